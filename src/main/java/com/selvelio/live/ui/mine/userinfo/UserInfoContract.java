/*
 * Pairs the profile screen's presenter requests with the view callbacks that report their results.
 * Profile errors arrive through getError, and an empty profile arrives as a null argument to
 * getUserInfoSuccess.
 */
package com.selvelio.live.ui.mine.userinfo;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.IMvpView;

public class UserInfoContract {

    public interface Presenter {
        void getUserInfo(String hostId);
        void getRoomInfo(String hostId);
        void addBlackList(String id);
    }

    public interface View extends IMvpView{
        void getUserInfoSuccess(UserData userData);
        void getRoomInfoSuccess(RoomData roomData);
        void getError(String msg);
        void getRoomInfoError(String msg);
        void addBlackListSuccess(String msg);
        void addBlackListError(String msg);
    }

}
