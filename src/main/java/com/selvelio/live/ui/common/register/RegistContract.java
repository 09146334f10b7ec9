/*
 * Pairs the registration view callbacks with the presenter requests that trigger them, so each
 * side depends only on these interfaces.
 */
package com.selvelio.live.ui.common.register;

import com.selvelio.live.mvp.IMvpView;

public class RegistContract {

    public interface View extends IMvpView {

        void getCodeSuccess(String msg);

        void getCodeError(String msg);

        void registSuccess(String msg);

        void registError(String msg);
    }

    public interface Presenter {

        void getCode(String phone);

        /**
         * invitationCode may be empty, since the activity passes it unchecked.
         */
        void regist(String phone,String code,String invitationCode,String pwd);
    }
}
