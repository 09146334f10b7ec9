/*
 * Connects the activity and ApplyAnchorModel. Each Presenter call copies its arguments into the
 * model, registers itself as the listener and starts the request. Each ApplyAnchorListener
 * callback passes the message unchanged to the matching View method.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class ApplyAnchorPresenter extends MvpPresenter<ApplyAnchorContract.View> implements ApplyAnchorContract.Presenter, ApplyAnchorListener {

  @MvpInject
  ApplyAnchorModel mModel;

  @Override
  public void getCode(String phone) {
    mModel.setPhone(phone);
    // The listener is set again before each request, so the model always reports back to this
    // presenter.
    mModel.setListener(this);
    mModel.getCode(getContext());
  }

  @Override
  public void getDeel() {
    mModel.setListener(this);
    mModel.getDeel(getContext());
  }

  @Override
  public void apply(String phone, String name, String id, String code, String weixin, String video,List<String> idCardList) {
    // Chaining works because every setter returns the model. The values persist afterwards, and a
    // later getCode overwrites only the phone.
    mModel.setPhone(phone)
      .setName(name)
      .setID(id)
      .setCode(code)
      .setWeixin(weixin)
      .setVideo(video);
    mModel.setListener(this);
    mModel.apply(getContext(),idCardList);
  }

  @Override
  public void onGetCodeSuccess(String msg) {
    // The model's onGetCode names map to getCode on the view; the other four callbacks keep the
    // same names.
    getView().getCodeSuccess(msg);
  }

  @Override
  public void onGetCodeError(String msg) {
    getView().getCodeError(msg);
  }

  @Override
  public void applySuccess(String msg) {
    getView().applySuccess(msg);
  }

  @Override
  public void applyError(String msg) {
    getView().applyError(msg);
  }

  @Override
  public void getDeelSuccess(String msg) {
    getView().getDeelSuccess(msg);
  }

  @Override
  public void getDeelError(String msg) {
    getView().getDeelError(msg);
  }

}
