/*
 * Fills WalletActivity's two @BindView fields with views found by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails when
 * an id is missing or has the wrong type, naming the field in its message.
 */
package com.selvelio.live.ui.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class WalletActivity_ViewBinding implements Unbinder {
    public WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        target.lastDiamondNum = Utils.findRequiredViewAsType(source, R.id.last_diamond_num, "field 'lastDiamondNum'", AppCompatTextView.class);
        target.diamond = Utils.findRequiredViewAsType(source, R.id.diamond, "field 'diamond'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // unbind works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lastDiamondNum = null;
        target.diamond = null;
    }
}
