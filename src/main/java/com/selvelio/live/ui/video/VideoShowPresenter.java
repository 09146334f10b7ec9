/*
 * Runs each screen request by copying its arguments into the injected VideoShowModel, registering
 * itself as the model's listener and starting the call with the current context. The model's
 * results come back through the VideoShowListener methods, each of which forwards its arguments
 * unchanged to the attached view.
 */
package com.selvelio.live.ui.video;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class VideoShowPresenter extends MvpPresenter<VideoShowContract.View> implements VideoShowContract.Presenter, VideoShowListener {
   @MvpInject
   public VideoShowModel model;

   @Override
   public void cancelLike(String dynamicId, int position) {
      // The id and position must be set before the call: the model reads both when the request
      // starts.
      this.model.setDynamic_id(dynamicId);
      this.model.setPosition(position);
      // The listener is set again on each request so that the model's result is routed back to
      // this presenter.
      this.model.setListener(this);
      this.model.cancelLike(this.getContext());
   }

   @Override
   public void cancelLikeError(String msg) {
      this.getView().cancelLikeError(msg);
   }

   @Override
   public void cancelLikeSuccess(String msg, int position) {
      this.getView().cancelLikeSuccess(msg, position);
   }

   @Override
   public void getData(int type, int page) {
      // Type and page must be set before getVideo, which reads them when it builds the request.
      this.model.setType(type);
      this.model.setPage(page);
      this.model.setListener(this);
      this.model.getVideo(this.getContext());
   }

   @Override
   public void getRoomInfo(String hostId) {
      // The host id must be set first because getRoomInfo reads it when the request starts.
      this.model.setHost_id(hostId);
      this.model.setListener(this);
      this.model.getRoomInfo(this.getContext());
   }

   @Override
   public void getRoomInfoError(String msg) {
      this.getView().getRoomInfoError(msg);
   }

   @Override
   public void getRoomInfoSuccess(RoomData data) {
      this.getView().getRoomInfoSuccess(data);
   }

   @Override
   public void getVideoError(String msg) {
      this.getView().getVideoError(msg);
   }

   @Override
   public void getVideoSuccess(List<VideoShowData> list) {
      // Reaches the view even when the list is empty, so the view decides how to handle no
      // results.
      this.getView().getVideoSuccess(list);
   }

   @Override
   public void like(String dynamicId, int position) {
      this.model.setDynamic_id(dynamicId);
      this.model.setPosition(position);
      this.model.setListener(this);
      this.model.like(this.getContext());
   }

   @Override
   public void likeError(String msg) {
      this.getView().likeError(msg);
   }

   @Override
   public void likeSuccess(String msg, int position) {
      this.getView().likeSuccess(msg, position);
   }
}
