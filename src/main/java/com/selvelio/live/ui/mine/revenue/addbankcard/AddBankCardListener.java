/*
 * Callback the add-card model reports through, with the server message on success or the exception
 * message on failure.
 */
package com.selvelio.live.ui.mine.revenue.addbankcard;

public interface AddBankCardListener {
    void addBankCardSuccess(String msg);

    void addBankCardError(String msg);
}
