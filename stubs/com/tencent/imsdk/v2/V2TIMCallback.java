/** Stand-in for the Tencent IM SDK V2 API (not runnable here): result of an operation without a value. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
