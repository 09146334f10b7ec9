/** Stand-in for the TUIKit UI module of Tencent IM (not served): result of a TUIKit operation. */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
