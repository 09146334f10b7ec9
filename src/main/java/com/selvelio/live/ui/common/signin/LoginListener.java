/*
 * Callback through which the login model reports its final outcome.
 */
package com.selvelio.live.ui.common.signin;

public interface LoginListener {
    void onLoginSuccess();

    void onLoginError(String msg);
}
