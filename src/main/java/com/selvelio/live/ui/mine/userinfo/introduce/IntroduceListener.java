/*
 * Callbacks that report the outcome of the photo load, follow, upload and delete requests, with
 * one success method and one error method carrying the failure message for each.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;

import java.util.List;

public interface IntroduceListener {


    void getPhotoSuccess(List<PhotoData> data);

    void getError(String errMsg);

    void attentionError(String errMsg);

    void attentionSuccess(AttentionData attentionData);

    void upImgError(String errMsg);

    void upImgSuccess(String message);

    void photoDeleteError(String errMsg);

    void photoDeleteSuccess(String message);

}
