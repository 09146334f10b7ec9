/*
 * Adds a text content and a show flag to SelectedBean; its own setters return this, but the
 * inherited setters return void, so those must end a chain.
 */
package com.selvelio.live.http.response.common;

public class SimpleSelectedBean extends SelectedBean {

    public String content;

    public boolean isShow;

    public String getContent() {
        return content;
    }

    public boolean isShow() {
        return isShow;
    }

    public SimpleSelectedBean setContent(String content) {
        this.content = content;
        return this;
    }

    public SimpleSelectedBean setShow(boolean show) {
        isShow = show;
        return this;
    }
}
