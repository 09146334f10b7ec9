/*
 * Callbacks through which MyListModel reports each request's result; the presenter implements them
 * and passes every result on to the view unchanged.
 */
package com.selvelio.live.ui.mine.userlist;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserListData;

public interface MyListListener {
    void getDataSuccess(UserListData data);

    void getRoomInfoSuccess(RoomData data, int position);

    void removeBlackError(String msg);

    void removeBlackSuccess(String msg);

    void getRoomInfoError(String msg);

    void getDataError(String msg);
}
