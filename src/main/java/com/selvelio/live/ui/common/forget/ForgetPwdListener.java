/*
 * Callbacks ForgetPwdModel invokes with each request's message; ForgetPwdPresenter relays them.
 */
package com.selvelio.live.ui.common.forget;

public interface ForgetPwdListener {

    void onGetCodeError(String msg);

    void onGetCodeSuccess(String msg);

    void onReSetPwdError(String msg);

    void onReSetPwdSuccess(String msg);

}
