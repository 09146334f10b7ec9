/*
 * Callbacks the model uses to report each load or removal back to the presenter, with one success
 * and one failure method per request.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import com.selvelio.live.http.response.user.BankData;

public interface BankCardListListener {

    void getDataError(String msg);

    void getDataSuccess(BankData data);
    void removeCardError(String msg);

    void removeCardSuccess(String msg);

}
