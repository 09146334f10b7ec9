/*
 * Sends the video-show network requests with EasyHttp and reports each result through the listener
 * held by MvpModel. Request inputs live in fields set by the chained setters, so callers set them
 * before calling cancelLike, getRoomInfo, getVideo or like, and each method reads its fields when
 * it builds the request. Every failure passes the exception message to the matching error
 * callback.
 */
package com.selvelio.live.ui.video;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.RoomInfoApi;
import com.selvelio.live.http.request.rank.CancelLikeVideoApi;
import com.selvelio.live.http.request.rank.LikeVideoApi;
import com.selvelio.live.http.request.videoshow.VideoShowApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class VideoShowModel extends MvpModel<VideoShowListener> {
   /**
    * These fields are shared by all requests, and a later call on the same model overwrites them,
    * which is why like and cancelLike copy position into a local.
    */
   public String dynamic_id;
   public String host_id;
   public int page;
   public int position;
   public int type;

   public void cancelLike(Context context) {
      final int requestPosition = this.position;
      EasyHttp.post(context).api(new CancelLikeVideoApi().setDynamic_id(this.dynamic_id)).request(new OnHttpListener<BaseResponse>() {
         @Override
         public void onFail(Exception e) {
            // Exception.getMessage() may return null, so the view can receive a null message.
            VideoShowModel.this.getListener().cancelLikeError(e.getMessage());
         }

         @Override
         public void onSucceed(BaseResponse response) {
            // The position is read when the request is sent, so a later setPosition call does not
            // change which item is reported.
            VideoShowModel.this.getListener().cancelLikeSuccess(response.getMsg(), requestPosition);
         }
      }, true);
   }

   public void getRoomInfo(Context context) {
      EasyHttp.post(context).api(new RoomInfoApi().setHost_id(this.host_id)).request(new OnHttpListener<List<RoomData>>() {
         @Override
         public void onFail(Exception e) {
            VideoShowModel.this.getListener().getRoomInfoError(e.getMessage());
         }

         @Override
         public void onSucceed(List<RoomData> list) {
            // Forwards only the first room; an empty list is reported as an error.
            if (list.isEmpty()) {
               VideoShowModel.this.getListener().getRoomInfoError("No room data");
               return;
            }
            VideoShowModel.this.getListener().getRoomInfoSuccess(list.get(0));
         }
      }, true);
   }

   public void getVideo(Context context) {
      // type and page go into the request here; getVideoError carries no page number, so the
      // caller must remember which page it asked for.
      EasyHttp.post(context).api(new VideoShowApi().setType(this.type).setPage(this.page)).request(new OnHttpListener<List<VideoShowData>>() {
         @Override
         public void onFail(Exception e) {
            VideoShowModel.this.getListener().getVideoError(e.getMessage());
         }

         @Override
         public void onSucceed(List<VideoShowData> list) {
            // The list is passed on unchanged, including when it is empty.
            VideoShowModel.this.getListener().getVideoSuccess(list);
         }
      }, false);
   }

   public void like(Context context) {
      // Captured at send time as in cancelLike, so overlapping likes on items 3 and 5 each report
      // their own index.
      final int requestPosition = this.position;
      EasyHttp.post(context).api(new LikeVideoApi().setDynamic_id(this.dynamic_id)).request(new OnHttpListener<BaseResponse>() {
         @Override
         public void onFail(Exception e) {
            VideoShowModel.this.getListener().likeError(e.getMessage());
         }

         @Override
         public void onSucceed(BaseResponse response) {
            VideoShowModel.this.getListener().likeSuccess(response.getMsg(), requestPosition);
         }
      }, true);
   }

   /**
    * Each setter returns this so calls can be chained, for example setType(1).setPage(2).
    */
   public VideoShowModel setDynamic_id(String dynamic_id) {
      this.dynamic_id = dynamic_id;
      return this;
   }

   public VideoShowModel setHost_id(String host_id) {
      this.host_id = host_id;
      return this;
   }

   public VideoShowModel setPage(int page) {
      this.page = page;
      return this;
   }

   public VideoShowModel setPosition(int position) {
      this.position = position;
      return this;
   }

   public VideoShowModel setType(int type) {
      this.type = type;
      return this;
   }
}
