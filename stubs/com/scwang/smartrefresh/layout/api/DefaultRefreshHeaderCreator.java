/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): creator of
 * the default header of every refresh layout (see SmartRefreshLayout.setDefaultRefreshHeaderCreator).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    /** layout is null when the layout asking is a plain 2.x one, which has no 1.x face. */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
