/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): a 1.x header
 * is a 2.x kernel header.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
