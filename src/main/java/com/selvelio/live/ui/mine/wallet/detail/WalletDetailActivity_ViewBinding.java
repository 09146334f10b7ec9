/*
 * Binds WalletDetailActivity's three view fields to views in the layout, and clears them again
 * when unbind is called.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  public WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // Uses the window's decor view as the root, so all three ids must be present in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
    // different type, so a layout change fails here immediately.
    target.mRvListCommon = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'mRvListCommon'", RecyclerView.class);
    target.mSrlListCommon = Utils.findRequiredViewAsType(source, R.id.srl_list_common, "field 'mSrlListCommon'", SmartRefreshLayout.class);
    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A second call to unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so that a repeated call hits
    // the check above.
    this.target = null;

    target.mRvListCommon = null;
    target.mSrlListCommon = null;
    target.titleTb = null;
  }
}
