/** Stand-in for the Tencent IM SDK V2 API (not runnable here): a custom element with the app's bytes. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
