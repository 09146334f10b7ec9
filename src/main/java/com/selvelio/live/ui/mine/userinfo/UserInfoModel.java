/*
 * Runs the profile screen's three network calls with EasyHttp and reports each outcome to its
 * listener. Callers set the id fields and the listener first, because each request reads them when
 * it is built; the presenter sets them just before every call. Successful profile and room answers
 * arrive as lists, and only the first element is used.
 */
package com.selvelio.live.ui.mine.userinfo;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.RoomInfoApi;
import com.selvelio.live.http.request.user.AddBlackListApi;
import com.selvelio.live.http.request.user.UserInfoApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class UserInfoModel extends MvpModel<UserInfoListener> {
    /**
     * Host id for both the profile request and the room request. It is shared, so the latest value
     * set is the one sent.
     */
    public String mHostId;

    /**
     * Id of the user to blacklist, read when addBlackList builds its request.
     */
    public String black_list_id;

    public UserInfoModel setBlcakListId(String blackListId) {
        this.black_list_id = blackListId;
        return this;
    }

    public UserInfoModel setHostId(String hostId) {
        this.mHostId = hostId;
        return this;
    }

    public void getInfo(Context context) {
        EasyHttp.post(context)
                .api(new UserInfoApi().setHostId(mHostId))
                .request(new OnHttpListener<List<UserData>>() {
            @Override
            public void onFail(Exception e) {
                getListener().getInfoError(e.getMessage());
            }

            @Override
            public void onSucceed(List<UserData> result) {
                // An empty list is passed on as null rather than as an error.
                getListener().getInfoSuccess(result.isEmpty() ? null : result.get(0));
            }
        },true);
    }

    public void getRoomInfo(Context context) {
        EasyHttp.post(context).api(new RoomInfoApi().setHost_id(mHostId)).request(new OnHttpListener<List<RoomData>>() {
            @Override
            public void onFail(Exception e) {
                getListener().getRoomInfoError(e.getMessage());
            }

            @Override
            public void onSucceed(List<RoomData> result) {
                // Unlike the profile call, an empty room list is reported as an error with a fixed
                // message.
                if (result.isEmpty()) {
                    getListener().getRoomInfoError("No room data");
                    return;
                }
                getListener().getRoomInfoSuccess(result.get(0));
            }
        },false);
    }

    public void addBlackList(Context context) {
        EasyHttp.post(context).api(new AddBlackListApi().setBlackListId(black_list_id)).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                getListener().addBlackListError(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse baseResponse) {
                // The server's message text is what the view shows before closing.
                getListener().addBlackListSuccess(baseResponse.getMsg());
            }
        },true);
    }
}
