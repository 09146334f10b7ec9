/*
 * Forwards profile-edit and label requests from the view to an injected EditInfoModel and relays
 * the model's results back to the view. Each request first registers this presenter as the model's
 * listener and then starts the model call. Success and error results then arrive through the
 * EditInfoListener methods below and go unchanged to getView().
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class EditInfoPresenter extends MvpPresenter<EditInfoContract.View>
        implements EditInfoContract.Presenter, EditInfoListener {

    @MvpInject
    public EditInfoModel editInfoModel;


    @Override
    public void getLabel() {
        editInfoModel.setListener(this);
        editInfoModel.getLabel(getContext());
    }

    /**
     * Every field is copied onto the model before the listener is registered and editInfo is
     * called, so the model request sees this call's values. sincerity and wx_switch are passed as
     * plain ints.
     */
    @Override
    public void editInfo(String nickname, String sex, String birthday, String area, String labels,
                         String avatar, String signature, String work, String feeling, int sincerity,int wx_switch) {
        editInfoModel.setNickname(nickname);
        editInfoModel.setSex(sex);
        editInfoModel.setBirthday(birthday);
        editInfoModel.setArea(area);
        editInfoModel.setLabels(labels);
        editInfoModel.setAvatar(avatar);
        editInfoModel.setSignature(signature);
        editInfoModel.setWork(work);
        editInfoModel.setFeeling(feeling);
        editInfoModel.setSincerity(sincerity);
        editInfoModel.setWx_switch(wx_switch);
        editInfoModel.setListener(this);
        editInfoModel.editInfo(getContext());
    }

    @Override
    public void getLabelSuccess(List<String> items) {
        getView().getLabelSuccess(items);
    }

    @Override
    public void editSuccess(String data) {
        getView().editSuccess(data);
    }

    @Override
    public void onError(String msg) {
        getView().onError(msg);
    }

}
