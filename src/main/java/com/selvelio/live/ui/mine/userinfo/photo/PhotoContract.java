/*
 * Declares the photo screen's MVP pair. Presenter starts the load, follow, unfollow, upload and
 * delete requests. View receives one success and one error callback per request, with follow and
 * unfollow sharing the attention pair.
 */
package com.selvelio.live.ui.mine.userinfo.photo;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class PhotoContract {
    public interface View extends IMvpView {

        void getPhotoSuccess(List<PhotoData> data);

        void getError(String errMsg);

        void attentionError(String errMsg);

        void attentionSuccess(AttentionData attentionData);

        void upImgError(String errMsg);

        void upImgSuccess(String message);

        void photoDeleteError(String errMsg);

        void photoDeleteSuccess(String message);
    }

    public interface Presenter {

        void getPhotos(String id);

        void attention(String id);

        void cancelAttention(String id);

        /**
         * Takes the whole upload payload as one string.
         */
        void upImg(String images);

        void deletePhoto(String photoId);
    }
}
