/**
 * Stand-in for BannerViewPager 2.x (com.zhpan.bannerview, not served on Maven Central): binds one banner
 * page, inflated from getLayoutId(), to its data item.
 */
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
