/*
 * Sends three kinds of POST request for the user lists: a page of follows, fans or blocked users,
 * the room of one host, and removal of a user from the blocked list. Inputs are stored by the
 * chained setters before each call, and results go to the MyListListener returned by
 * getListener().
 */
package com.selvelio.live.ui.mine.userlist;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.RoomInfoApi;
import com.selvelio.live.http.request.user.AttentionListApi;
import com.selvelio.live.http.request.user.BlackListApi;
import com.selvelio.live.http.request.user.FansListApi;
import com.selvelio.live.http.request.user.RemoveBlackApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserListData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class MyListModel extends MvpModel<MyListListener> {
    /**
     * Holds a host id for getRoomInfo and a blocked user's id for removeBlack; both requests share
     * this field, so each caller sets it right before its request.
     */
    private String followed_user_id;
    private int page;
    private int type;
    private int position;

    public MyListModel setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }

    public MyListModel setPage(int page) {
        this.page = page;
        return this ;
    }

    public MyListModel setPosition(int position) {
        this.position = position;
        return this ;
    }

    public MyListModel setType(int type) {
        this.type = type;
        return this ;
    }
    /**
     * Picks the endpoint from the type argument: 1 uses AttentionListApi, 2 FansListApi, 3
     * BlackListApi, each asking for the stored page.
     */
    public void getData(Context context,int type){
        IRequestApi api = null;
        if (type==1){
            api = new AttentionListApi()
                    .setPage(page);
        }else if (type==2){
            api = new FansListApi()
                    .setPage(page);
        }else if (type==3){
            api = new BlackListApi()
                    .setPage(page);
        }
        EasyHttp.post(context).api(api
        ).request(new OnHttpListener<UserListData>() {
            @Override
            public void onFail(Exception e) {
                getListener().getDataError(e.getMessage());
            }

            @Override
            public void onSucceed(UserListData data) {
                getListener().getDataSuccess(data);
            }
        },false);
    }



    public void getRoomInfo(Context context){
        EasyHttp.post(context).api(new RoomInfoApi()
                .setHost_id(followed_user_id)
        ).request(new OnHttpListener<List<RoomData>>() {
            @Override
            public void onFail(Exception e) {
                getListener().getRoomInfoError(e.getMessage());
            }

            // The server answers with a list of rooms; only the first is used, and an empty list
            // is reported through the error callback with a fixed message instead of as a success.
            @Override
            public void onSucceed(List<RoomData> data) {
                if (data.isEmpty()) {
                    getListener().getRoomInfoError("No room data");
                    return;
                }
                // The position is not sent; it is handed back so the caller can match the answer
                // to the row that was clicked.
                getListener().getRoomInfoSuccess(data.get(0),position);
            }
        },false);
    }

    public void removeBlack(Context context){
        EasyHttp.post(context).api(new RemoveBlackApi()
                .setId(followed_user_id)
        ).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                getListener().removeBlackError(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse response) {
                getListener().removeBlackSuccess(response.getMsg());
            }
        },true);
    }

}
