/*
 * Callbacks the model uses to hand network results to the presenter, which relays each one to the
 * matching view method; getInfoError becomes getError.
 */
package com.selvelio.live.ui.mine.userinfo;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;

public interface UserInfoListener {
    void getInfoSuccess(UserData userData);
    void getInfoError(String msg);
    void getRoomInfoSuccess(RoomData roomData);
    void getRoomInfoError(String msg);
    void addBlackListSuccess(String msg);
    void addBlackListError(String msg);
}
