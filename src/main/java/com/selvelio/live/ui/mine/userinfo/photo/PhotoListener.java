/*
 * Callbacks through which the photo screen's requests report back, with one success and one error
 * method per operation and follow and unfollow sharing the attention pair.
 */
package com.selvelio.live.ui.mine.userinfo.photo;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;

import java.util.List;

public interface PhotoListener {

    void getPhotoSuccess(List<PhotoData> data);

    void getError(String errMsg);

    void attentionError(String errMsg);

    void attentionSuccess(AttentionData attentionData);

    void upImgError(String errMsg);

    void upImgSuccess(String message);

    void photoDeleteError(String errMsg);

    void photoDeleteSuccess(String message);
}
