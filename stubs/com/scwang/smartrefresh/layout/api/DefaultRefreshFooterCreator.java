/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): creator of
 * the default footer of every refresh layout (see SmartRefreshLayout.setDefaultRefreshFooterCreator).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    /** layout is null when the layout asking is a plain 2.x one, which has no 1.x face. */
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
