/*
 * Connects the category views to CategoryModel. Each request first sets this presenter as the
 * model's listener, then calls the model with the view's context. Every model callback is handed
 * unchanged to getView(). Both fragments in this package get their own instance through
 * @MvpInject.
 */
package com.selvelio.live.ui.category;

import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class CategoryPresenter extends MvpPresenter<CategoryContract.View> implements CategoryContract.Presenter, CategoryListener {

    @MvpInject
    public CategoryModel model;

    @Override
    public void getClass(String type) {
        // Setting the listener before each request ensures the response is delivered to this
        // presenter.
        model.setListener(this);
        model.getClass(getContext(),type);
    }

    @Override
    public void getData(String classId,String page) {
        model.setListener(this);
        // Only classId and page come from the view, while type "1" and rom "10" are fixed. For
        // example, getData("5","2") posts classId 5, type 1, page 2 and rom 10.
        model.getData(getContext(),classId,"1",page,"10");
    }

    @Override
    public void getRoomInfo(String host_id) {
        model.setListener(this);
        model.getRoomInfo(getContext(),host_id);
    }

    @Override
    public void getDataSuccess(HomeInfo homeData) {
        getView().getDataSuccess(homeData);
    }

    @Override
    public void getError(String msg) {
        getView().getError(msg);
    }

    @Override
    public void getClassSuccess(List<CateData> list){
        getView().getClassSuccess(list);
    }

    @Override
    public void getRoomInfoSuccess(RoomData data){
        getView().getRoomInfoSuccess(data);
    }

    @Override
    public void getRoomInfoError(String error){
        getView().getRoomInfoError(error);
    }

}
