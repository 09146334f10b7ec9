/*
 * Sends the screen's four HTTP requests with EasyHttp and reports each result to the listener set
 * through MvpModel. Request parameters are not method arguments: callers first store them with the
 * chained setters and then call the request method, which reads those fields when it builds the
 * API object. Every failure is reported as the exception's message. List responses report only
 * their first element, and a null or empty list is reported as an error.
 */
package com.selvelio.live.ui.live.openlive;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.GameDataApi;
import com.selvelio.live.http.request.live.OpenRoomApi;
import com.selvelio.live.http.request.live.SetGameApi;
import com.selvelio.live.http.request.live.UserSigApi;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class OpenLiveModel extends MvpModel<OpenLiveListener> {

    /**
     * Request state shared by all requests on this instance; a later setter call overwrites what
     * an earlier request used.
     */
    public String UserID;
    public String price;
    public String content;
    public String lun_number;

    public OpenLiveModel setUserID(String userID) {
        UserID = userID;
        return this;
    }

    /**
     * Uses UserID as last set by setUserID; the response data string is passed on unchanged.
     */
    public void getUserSig(Context context) {

        EasyHttp.post(context)
                .api(new UserSigApi()
                        .setUserID(UserID))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().getUserSigError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().getUserSigSuccess(result.getData());
                    }
                }, false);
    }

    public OpenLiveModel setPrice(String price) {
        this.price = price;
        return this;
    }

    public OpenLiveModel setContent(String content) {
        this.content = content;
        return this;
    }

    public OpenLiveModel setLun_number(String lun_number) {
        this.lun_number = lun_number;
        return this;
    }

    /**
     * Builds SetGameApi from lun_number, content and price as they are at the moment of the call.
     */
    public void setGame(Context context) {

        EasyHttp.post(context)
                .api(new SetGameApi()
                        .setLun_number(lun_number)
                        .setContent(content)
                        .setPrice(price))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().setGameError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse result) {
                        // Success carries the response message, not its data.
                        getListener().setGameSuccess(result.getMsg());
                    }
                }, true);
    }

    public void getGameData(Context context) {
        EasyHttp.post(context)
                .api(new GameDataApi()
                        .setLun_number(lun_number))
                .request(new OnHttpListener<List<GameData>>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().getGameDataError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<GameData> result) {
                        // A null or empty list becomes an error, so the listener never gets a null
                        // GameData here.
                        if (result == null || result.isEmpty()) {
                            getListener().getGameDataError("No game data");
                            return;
                        }
                        // lun_number is read when the response arrives, not when the request was
                        // sent, so it names the right round only if nothing called setLun_number
                        // in between; the activity asks for the next round only after the previous
                        // one succeeds.
                        getListener().getGameDataSuccess(result.get(0), lun_number);
                    }
                }, false);
    }

    /**
     * Takes no parameters from the model's fields; success hands on only the first RoomData.
     */
    public void openRoom(Context context) {

        EasyHttp.post(context)
                .api(new OpenRoomApi())
                .request(new OnHttpListener<List<RoomData>>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().getRoomInfoError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<RoomData> result) {
                        if (result == null || result.isEmpty()) {
                            getListener().getRoomInfoError("No room data");
                            return;
                        }
                        getListener().getRoomInfoSuccess(result.get(0));
                    }
                }, true);
    }
}
