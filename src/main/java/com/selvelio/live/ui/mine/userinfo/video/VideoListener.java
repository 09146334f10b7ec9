/*
 * Callbacks through which a video-tab model reports results; deleteSuccess carries the list
 * position back with the message so the row can be removed.
 */
package com.selvelio.live.ui.mine.userinfo.video;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.VideoData;

public interface VideoListener {
    void getVideoSuccess(VideoData data);

    void getError(String msg);

    void attentionSuccess(AttentionData data);

    void attentionError(String message);

    void upVideoSuccess(String message);

    void upVideoError(String message);

    void deleteSuccess(String msg,int position);

    void deleteError(String msg);


}
