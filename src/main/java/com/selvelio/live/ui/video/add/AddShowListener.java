/*
 * Callbacks a model uses to report release success or failure messages.
 */
package com.selvelio.live.ui.video.add;

public interface AddShowListener {

    void releaseSuccess( String msg);

    void releaseError( String msg);
}
