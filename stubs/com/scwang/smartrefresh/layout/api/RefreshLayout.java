/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): the 1.x
 * RefreshLayout interface (the type the 1.x listeners are handed), laid over the served 2.x kernel's
 * interface; every member (finishRefresh, setEnableLoadMore, autoRefresh, ...) is the 2.x one.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
