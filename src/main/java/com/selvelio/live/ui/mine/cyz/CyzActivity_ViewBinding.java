/*
 * Looks up the activity's text view, list and refresh layout by id and assigns them to its fields,
 * then clears those fields on unbind.
 */
package com.selvelio.live.ui.mine.cyz;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class CyzActivity_ViewBinding implements Unbinder {
  private CyzActivity target;

  @UiThread
  public CyzActivity_ViewBinding(CyzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CyzActivity_ViewBinding(CyzActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the activity's
    // layout must be set before binding.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyzActivity target = this.target;
    // A second unbind throws, since target is cleared the first time; nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
