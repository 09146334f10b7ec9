/**
 * Stand-in for the XPopup library (com.lxj.xpopup, not served on Maven Central): a popup whose content
 * sits in the middle of the screen. See {@link com.lxj.xpopup.XPopup} for the stand-in's API.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }
}
