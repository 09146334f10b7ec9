/*
 * Declares the add-card view's callbacks for the success or error message and the presenter call
 * that takes name, card number and bank name.
 */
package com.selvelio.live.ui.mine.revenue.addbankcard;

import com.selvelio.live.mvp.IMvpView;

public class AddBankCardContract {
    public interface View extends IMvpView {
        void addBankCardSuccess(String msg);

        void addBankCardError(String msg);
    }

    public interface Presenter {
        void addBankCard(String name,String cardnum,String bankname);
    }
}
