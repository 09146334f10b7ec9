/*
 * Base model that holds one listener of type L, set and read through accessors.
 */
package com.selvelio.live.mvp;

/**
 * Mvp 的Model抽象类
 */

public abstract class MvpModel<L> {

    public L mListener;

    public L getListener() {
        return mListener;
    }

    public void setListener(L listener) {
        this.mListener = listener;
    }
}
