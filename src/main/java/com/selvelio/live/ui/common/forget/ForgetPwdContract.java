/*
 * Pairs the view callbacks for code and reset results with the presenter requests that trigger
 * them; ForgetPwdActivity implements View, ForgetPwdPresenter implements Presenter.
 */
package com.selvelio.live.ui.common.forget;

import com.selvelio.live.mvp.IMvpView;

public class ForgetPwdContract {

    public interface View extends IMvpView {

        void getCodeError(String msg);

        void getCodeSuccess(String msg);

        void reSetPwdError(String msg);

        void reSetPwdSuccess(String msg);

    }

    public interface Presenter {

        void getCode(String phone);

        void reSetPwd(String phone, String code, String newPassword);

    }
}
