/*
 * Binds VipCenterActivity's view fields and pay button to the views of its layout, and clears them
 * again. The constructor looks up each view by id under a root view, stores it in the matching
 * public field and routes button clicks to onPay. unbind undoes this and may run only once.
 */
package com.selvelio.live.ui.mine.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.selvelio.live.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
    public VipCenterActivity target;

    public View view7f0900cc;

    @UiThread
    public VipCenterActivity_ViewBinding(VipCenterActivity target) {
        // With no root given, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field or method from the description string
        // if the id is absent or the view has another type.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
        target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", AppCompatTextView.class);
        target.vipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'vipLevel'", AppCompatTextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'recyclerView'", RecyclerView.class);
        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'onPay'");
        // Kept so that unbind can detach the click listener.
        view7f0900cc = view;
        // The debouncing listener drops further clicks until it resets, on top of the double-click
        // check inside onPay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCenterActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userImg = null;
        target.userNick = null;
        target.vipLevel = null;
        target.endTime = null;
        target.recyclerView = null;
        target.rvInfo = null;

        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
    }
}
