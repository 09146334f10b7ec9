/*
 * Callbacks through which VideoShowModel reports each request's outcome; VideoShowPresenter
 * implements them and passes each one on to its view.
 */
package com.selvelio.live.ui.video;

import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.videoshow.VideoShowData;

import java.util.List;

public interface VideoShowListener {
   void cancelLikeError(String msg);

   void cancelLikeSuccess(String msg, int position);

   void getRoomInfoError(String msg);

   void getRoomInfoSuccess(RoomData data);

   void getVideoError(String msg);

   void getVideoSuccess(List<VideoShowData> list);

   void likeError(String msg);

   void likeSuccess(String msg, int position);
}
