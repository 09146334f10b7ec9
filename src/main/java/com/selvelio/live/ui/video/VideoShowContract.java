/*
 * Pairs the requests a video-show screen can make (fetch a page, look up a host's room, like or
 * unlike an item) with the success and error callbacks its view receives.
 */
package com.selvelio.live.ui.video;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class VideoShowContract {
   public interface Presenter {
      /**
       * position is carried through unchanged to cancelLikeSuccess or likeSuccess so the view
       * knows which item to update.
       */
      void cancelLike(String dynamicId, int position);

      void getData(int type, int page);

      void getRoomInfo(String hostId);

      void like(String dynamicId, int position);
   }

   public interface View extends IMvpView {
      void cancelLikeError(String msg);

      void cancelLikeSuccess(String msg, int position);

      void getRoomInfoError(String msg);

      void getRoomInfoSuccess(RoomData data);

      void getVideoError(String msg);

      void getVideoSuccess(List<VideoShowData> list);

      void likeError(String msg);

      void likeSuccess(String msg, int position);
   }
}
