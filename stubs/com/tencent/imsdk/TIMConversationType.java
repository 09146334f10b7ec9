/** Stand-in for the Tencent IM SDK (not runnable here): conversation types with their numeric values. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C(1),
    Group(2);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
