/*
 * Connects MyUserListActivity's requests to MyListModel and sends the model's results back to the
 * view. Each request method stores its arguments in the model, sets itself as the listener and
 * starts the call with getContext(); each callback forwards to getView() unchanged.
 */
package com.selvelio.live.ui.mine.userlist;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserListData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class MyListPresenter extends MvpPresenter<MyListContract.View> implements MyListContract.Presenter, MyListListener {


    @MvpInject
    MyListModel model;

    @Override
    public void getData(int page, int type) {
        model.setPage(page);
        model.setType(type);
        model.setListener(this);
        model.getData(getContext(),type);
    }

    @Override
    public void getDataError(String msg) {
        getView().getDataError(msg);
    }

    @Override
    public void getDataSuccess(UserListData data) {
        getView().getDataSuccess(data);
    }

    @Override
    public void getRoomInfo(String anchor_id,int position) {
        model.setPosition(position);
        model.setFollowed_user_id(anchor_id);
        model.setListener(this);
        model.getRoomInfo(getContext());

    }

    @Override
    public void getRoomInfoError(String msg) {
        getView().getRoomInfoError(msg);
    }

    @Override
    public void getRoomInfoSuccess(RoomData data, int position) {
        getView().getRoomInfoSuccess(data,position);
    }

    /**
     * Reuses followed_user_id for the id to unblock, the same field that getRoomInfo sets.
     */
    @Override
    public void remove(String id) {
        model.setFollowed_user_id(id);
        model.setListener(this);
        model.removeBlack(getContext());
    }

    @Override
    public void removeBlackError(String msg) {
        getView().removeBlackError(msg);
    }

    @Override
    public void removeBlackSuccess(String msg) {
        getView().removeBlackSuccess(msg);
    }
}
