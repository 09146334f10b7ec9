/**
 * Stand-in for PageMenuLayout's holder (com.stx.xhb.pagemenulibrary, JitPack only, not served on Maven
 * Central): a RecyclerView holder for one cell of a menu page; initView runs from the constructor, bindView
 * for every bind.
 */
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    /** pos is the item's index in the whole data list, not in its page. */
    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
