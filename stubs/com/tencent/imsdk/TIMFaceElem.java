/** Stand-in for the Tencent IM SDK (not runnable here): a face (sticker) element and its face name (the group index is taken and not kept). */
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    private byte[] data;

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    public void setIndex(int index) {
    }

    /** The face's name (UTF-8). */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
