/*
 * Pairs the view callbacks for a withdrawal result with the presenter call that starts a
 * withdrawal. WithdrawActivity implements View and WithdrawPresenter implements Presenter.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

import com.selvelio.live.mvp.IMvpView;

public class WithdrawContract {


    public interface View extends IMvpView {
        void withdrawError(String message);

        void withdrawSuccess(String message);

    }

    public interface Presenter {

        /**
         * bankStr carries the bank card's id.
         */
        void withdraw(String number, String type, String bankStr, String payPassword);
    }
}
