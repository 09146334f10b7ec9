/*
 * Callbacks through which the model reports request outcomes to its listener.
 */
package com.selvelio.live.ui.common.register;

public interface RegistListener {

    void onGetCodeSuccess(String msg);

    void onGetCodeError(String msg);

    void onRegistSuccess(String msg);

    void onRegistError(String msg);
}
