/*
 * Pairs the video tab's view callbacks with the requests its presenter accepts. getVideos takes
 * the page number to fetch. delete takes the list position and deleteSuccess hands it back, so the
 * view can remove the matching row without searching.
 */
package com.selvelio.live.ui.mine.userinfo.video;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.VideoData;
import com.selvelio.live.mvp.IMvpView;

public class VideoContract {

    public interface View extends IMvpView {

        void getError(String msg);

        void getVideoSuccess(VideoData data);

        void attentionSuccess(AttentionData data);

        void attentionError(String message);

        void upVideoSuccess(String message);

        void upVideoError(String message);

        void deleteSuccess(String msg,int position);

        void deleteError(String msg);
    }

    public interface Presenter {
        void getVideos(String mId,int page);

        void attention(String mId);

        void cancelAttention(String mId);

        void upVideo(String url);

        void delete(String id, int position);

    }
}
