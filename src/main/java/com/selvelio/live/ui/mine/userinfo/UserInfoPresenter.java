/*
 * Connects the profile screen to UserInfoModel. Each request sets the model's id and makes itself
 * the model's listener before starting the call, and each model callback is forwarded unchanged to
 * the view, except that getInfoError becomes the view's getError.
 */
package com.selvelio.live.ui.mine.userinfo;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class UserInfoPresenter extends MvpPresenter<UserInfoContract.View> implements UserInfoContract.Presenter, UserInfoListener {

    @MvpInject
    public UserInfoModel model;

    @Override
    public void getUserInfo(String hostId) {
        // The listener is set again on every request, so the model's answer always reaches this
        // presenter.
        model.setHostId(hostId);
        model.setListener(this);
        model.getInfo(getContext());
    }

    @Override
    public void getRoomInfo(String hostId) {
        model.setHostId(hostId);
        model.setListener(this);
        model.getRoomInfo(getContext());
    }

    @Override
    public void addBlackList(String id) {
        model.setBlcakListId(id);
        model.setListener(this);
        model.addBlackList(getContext());
    }

    /**
     * A null userData from an empty server list is passed through for the view to ignore.
     */
    @Override
    public void getInfoSuccess(UserData userData) {
        getView().getUserInfoSuccess(userData);
    }

    @Override
    public void getInfoError(String msg) {
        getView().getError(msg);
    }

    @Override
    public void getRoomInfoSuccess(RoomData roomData) {
        getView().getRoomInfoSuccess(roomData);
    }

    @Override
    public void getRoomInfoError(String msg) {
        getView().getRoomInfoError(msg);
    }

    @Override
    public void addBlackListSuccess(String msg) {
        getView().addBlackListSuccess(msg);
    }

    @Override
    public void addBlackListError(String msg) {
        getView().addBlackListError(msg);
    }
}
