/*
 * Declares the contract between the application screen and its presenter: three requests on the
 * Presenter side, and on the View side a success and an error callback for each, each carrying a
 * message.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class ApplyAnchorContract {

    public interface View extends IMvpView {
        void getCodeSuccess(String msg);

        void getCodeError(String msg);

        void applySuccess(String msg);

        void applyError(String msg);

        void getDeelSuccess(String msg);

        void getDeelError(String msg);

    }

    public interface Presenter {
        void getCode(String phone);

        void getDeel();

        void apply(String phone, String name, String id, String code, String weixin, String video, List<String> idCardList);
    }
}
