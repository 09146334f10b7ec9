/*
 * Passes a 5 dp spacing, converted to whole pixels, and true as the second argument to
 * PhotoSpaceDecoration.
 */
package com.selvelio.live.view.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * 主播网格分隔：格子之间和四周 5dp
 */
public class HomeDividerItemDecoration extends PhotoSpaceDecoration {

    public HomeDividerItemDecoration(Context context) {
        super((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), true);
    }
}
