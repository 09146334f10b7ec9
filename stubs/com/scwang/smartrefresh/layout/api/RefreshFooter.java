/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): a 1.x footer
 * is a 2.x kernel footer.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
