/** Stand-in for the Tencent IM SDK (not runnable here): result of an operation without a value. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
