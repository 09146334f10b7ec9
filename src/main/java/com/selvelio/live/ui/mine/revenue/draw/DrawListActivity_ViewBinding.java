/*
 * Binds DrawListActivity's recyclerView and refreshLayout by id from a source view, and nulls them
 * on unbind. unbind works only once.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class DrawListActivity_ViewBinding implements Unbinder {
  public DrawListActivity target;

  @UiThread
  public DrawListActivity_ViewBinding(DrawListActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawListActivity_ViewBinding(DrawListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawListActivity target = this.target;
    // A cleared target marks a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
