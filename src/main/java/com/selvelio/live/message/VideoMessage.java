/*
 * Event carrying a single show flag; setShow returns the same instance for chaining.
 */
package com.selvelio.live.message;

public class VideoMessage {

    public boolean isShow;//是否显示

    public VideoMessage(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public VideoMessage setShow(boolean show) {
        isShow = show;
        return this;
    }
}
