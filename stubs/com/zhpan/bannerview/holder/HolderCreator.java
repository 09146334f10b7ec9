/**
 * Stand-in for BannerViewPager 2.x (com.zhpan.bannerview, not served on Maven Central): makes one
 * ViewHolder per banner page.
 */
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
