/*
 * Defines both sides of the bank card list screen: the view receives load and unbind results as
 * callbacks, and the presenter takes a page number to load and a card id to remove.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import com.selvelio.live.http.response.user.BankData;
import com.selvelio.live.mvp.IMvpView;

public class BankCardListContract {

    public interface View extends IMvpView {

        void getDataError(String msg);

        void getDataSuccess(BankData data);

        void removeCardError(String msg);

        void removeCardSuccess(String msg);

    }

    public interface Presenter  {

        void getData(int page);
        void removeCard(String id);

    }

}
