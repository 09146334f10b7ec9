/*
 * Fills RevenueActivity's two bound fields with views found by id under the activity's decor view
 * or a given root, and clears them in unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type. unbind works once; a second call throws IllegalStateException.
 */
package com.selvelio.live.ui.mine.revenue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class RevenueActivity_ViewBinding implements Unbinder {
  public RevenueActivity target;

  @UiThread
  public RevenueActivity_ViewBinding(RevenueActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevenueActivity_ViewBinding(RevenueActivity target, View source) {
    this.target = target;

    target.mRvListCommon = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'mRvListCommon'", RecyclerView.class);
    target.mSrlListCommon = Utils.findRequiredViewAsType(source, R.id.srl_list_common, "field 'mSrlListCommon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind fails the null check above.
    this.target = null;

    target.mRvListCommon = null;
    target.mSrlListCommon = null;
  }
}
