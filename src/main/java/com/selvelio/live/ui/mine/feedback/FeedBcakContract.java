/*
 * Declares the view's success and error callbacks for feedback, and the presenter's single submit
 * call that takes the text.
 */
package com.selvelio.live.ui.mine.feedback;

import com.selvelio.live.mvp.IMvpView;

/**
 * 描述   : 意见反馈
 */
public class FeedBcakContract {

    public interface view extends IMvpView {

        void feedBcakSuccess(String str);

        void feedBcakError(String str);

    }

    public interface Presenter {

        void feedBcak(String content);

    }
}
