/** Stand-in for the TUIKit UI module of Tencent IM (not served): IM events; override what you need. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    /** Every message the logged-in user receives (main thread). */
    public void onNewMessage(V2TIMMessage msg) {
    }
}
