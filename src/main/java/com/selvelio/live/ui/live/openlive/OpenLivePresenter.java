/*
 * Passes requests from the activity to OpenLiveModel and passes the results back. Each contract
 * method copies its arguments onto the model, makes this presenter the model's listener and starts
 * the request with the presenter's context. Each listener callback goes unchanged to the matching
 * method of the attached view, so the activity receives exactly what the model reported.
 */
package com.selvelio.live.ui.live.openlive;

import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class OpenLivePresenter extends MvpPresenter<OpenLiveContract.View> implements OpenLiveContract.Presenter, OpenLiveListener {

    @MvpInject
    public OpenLiveModel model;

    @Override
    public void getUserSig(String id) {

        model.setUserID(id);
        model.setListener(this);
        model.getUserSig(getContext());
    }

    @Override
    public void setGame(String lun_number, String content, String price) {

        model.setListener(this);
        // The setters return the model, so the parameters are stored and the request is sent in
        // one chain.
        model.setLun_number(lun_number).setContent(content).setPrice(price).setGame(getContext());
    }

    @Override
    public void getGameData(String lun_number) {

        // The round is stored before the request so the model can report it with the result.
        model.setLun_number(lun_number);
        model.setListener(this);
        model.getGameData(getContext());
    }

    @Override
    public void getRoomInfo() {
        model.setListener(this);
        model.openRoom(getContext());
    }

    @Override
    public void getUserSigSuccess(String UserSig) {
        // Relies on a view being attached when the response arrives, as do all the callbacks
        // below.
        getView().getUserSigSuccess(UserSig);
    }

    @Override
    public void getUserSigError(String error) {
        getView().getUserSigError(error);
    }

    @Override
    public void setGameSuccess(String msg) {
        getView().setGameSuccess(msg);
    }

    @Override
    public void setGameError(String error) {
        getView().setGameError(error);
    }

    @Override
    public void getGameDataSuccess(GameData gameData, String lun_number) {
        getView().getGameDataSuccess(gameData, lun_number);
    }

    @Override
    public void getGameDataError(String error) {
        getView().getGameDataError(error);
    }

    @Override
    public void getRoomInfoSuccess(RoomData data) {
        getView().getRoomInfoSuccess(data);
    }

    @Override
    public void getRoomInfoError(String error) {
        getView().getRoomInfoError(error);
    }
}
