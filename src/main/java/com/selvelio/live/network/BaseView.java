/*
 * View contract that adds a UI refresh hook to the toast method of IBaseView.
 */
package com.selvelio.live.network;

/**
 * 订阅的View的接口
 */

public interface BaseView extends IBaseView {

    void  notifyUI();
}
