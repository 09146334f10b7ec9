/*
 * Callbacks through which WithdrawModel reports the outcome of its request to WithdrawPresenter.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

public interface WithdrawListener {
    void withdrawError(String message);

    void withdrawSuccess(String message);
}
