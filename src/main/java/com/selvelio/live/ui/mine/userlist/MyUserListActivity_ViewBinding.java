/*
 * Looks up the activity's recycler view, refresh layout and title bar by id inside a given root
 * view, stores them in the activity's fields, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.selvelio.live.ui.mine.userlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class MyUserListActivity_ViewBinding implements Unbinder {
  private MyUserListActivity target;

  @UiThread
  public MyUserListActivity_ViewBinding(MyUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserListActivity_ViewBinding(MyUserListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_common, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserListActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.titleBar = null;
  }
}
