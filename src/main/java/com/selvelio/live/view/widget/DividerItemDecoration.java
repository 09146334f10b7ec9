/*
 * Passes a 5 dp spacing to PhotoSpaceDecoration, converted to whole pixels for the device's
 * density.
 */
package com.selvelio.live.view.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * 相册网格分隔：格子之间 5dp
 */
public class DividerItemDecoration extends PhotoSpaceDecoration {

    public DividerItemDecoration(Context context) {
        super((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
    }
}
