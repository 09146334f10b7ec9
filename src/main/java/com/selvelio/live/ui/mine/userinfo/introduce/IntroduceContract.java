/*
 * Defines the requests the introduction screen makes of its presenter and the callbacks the
 * presenter answers with. The requests are follow, unfollow, image upload, photo loading and photo
 * deletion. Each outcome has a success or error callback; photo loading reports failure through
 * getError.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class IntroduceContract {
    public interface Presenter {
        void attention(String userId);

        void cancelAttention(String userId);

        void upImg(String images);

        void getPhotos(String userId);

        void deletePhoto(String photoId);
    }

    public interface View extends IMvpView {
        void upImgSuccess(String msg);

        void upImgError(String msg);

        void attentionSuccess(AttentionData data);

        void attentionError(String msg);

        void getPhotoSuccess(List<PhotoData> data);

        void getError(String msg);

        void photoDeleteSuccess(String msg);

        void photoDeleteError(String msg);
    }
}
