/** Stand-in for the Tencent IM SDK (not runnable here): base of a message element. */
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
