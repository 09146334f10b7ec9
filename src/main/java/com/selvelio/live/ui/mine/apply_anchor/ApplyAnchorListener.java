/*
 * Callbacks from ApplyAnchorModel to the presenter: one success and one error for each request.
 */
package com.selvelio.live.ui.mine.apply_anchor;

public interface ApplyAnchorListener {
    void onGetCodeSuccess(String msg);

    void onGetCodeError(String msg);

    void applySuccess(String msg);

    void applyError(String msg);

    void getDeelSuccess(String msg);

    void getDeelError(String msg);
}
