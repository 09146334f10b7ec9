/*
 * Declares the view's release-result callbacks and the presenter's release call taking video, text
 * and image.
 */
package com.selvelio.live.ui.video.add;

import com.selvelio.live.mvp.IMvpView;

public class AddShowContract {

    public interface View extends IMvpView {

        void releaseSuccess(String msg);

        void releaseError(String msg);
    }

    public interface Presenter {

        void relesae(String video, String content, String img);
    }
}
