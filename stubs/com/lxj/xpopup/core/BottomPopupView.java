/**
 * Stand-in for the XPopup library (com.lxj.xpopup, not served on Maven Central): a popup whose content
 * sits at the bottom of the screen. See {@link com.lxj.xpopup.XPopup} for the stand-in's API.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
