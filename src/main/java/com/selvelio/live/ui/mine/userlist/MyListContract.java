/*
 * Declares both sides of the user list screen: the view receives list pages, room data and unblock
 * results or error messages, and the presenter takes page loads, room lookups and remove requests
 * by user id.
 */
package com.selvelio.live.ui.mine.userlist;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserListData;
import com.selvelio.live.mvp.IMvpView;

public class MyListContract {
    public interface View  extends IMvpView {
        void getDataSuccess(UserListData data);

        void getRoomInfoSuccess(RoomData data, int position);

        void removeBlackError(String msg);

        void removeBlackSuccess(String msg);

        void getRoomInfoError(String msg);

        void getDataError(String msg);
    }

    public interface Presenter{
        void getData(int page,int type);

        void getRoomInfo(String anchor_id,int position);

        void remove(String id);
    }
}
