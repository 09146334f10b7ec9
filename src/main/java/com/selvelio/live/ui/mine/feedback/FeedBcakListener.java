/*
 * Callback pair the feedback model uses to report a submit's result or its error message.
 */
package com.selvelio.live.ui.mine.feedback;

public interface FeedBcakListener {

    void feedBcakSuccess(String str);

    void feedBcakError(String str);

}
