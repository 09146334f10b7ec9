/*
 * Looks up the activity's views by id and stores them in its fields, then attaches a debounced
 * click listener to the add button that calls onAddClick; unbind undoes all of this. The
 * single-argument constructor searches the window's decor view, so it only finds views after the
 * content view has been set.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  public BankCardListActivity target;

  /**
   * Keeps the add button so that unbind can detach its click listener.
   */
  public View view7f090060;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.mRvListCommon = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'mRvListCommon'", RecyclerView.class);
    target.mSrlListCommon = Utils.findRequiredViewAsType(source, R.id.srl_list_common, "field 'mSrlListCommon'", SmartRefreshLayout.class);
    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    // A required lookup throws when the id is missing; the message names both the field and the
    // click method bound to this view.
    view = Utils.findRequiredView(source, R.id.add, "field 'button' and method 'onAddClick'");
    target.button = Utils.castView(view, R.id.add, "field 'button'", AppCompatButton.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later unbind hits the check above.
    this.target = null;

    target.mRvListCommon = null;
    target.mSrlListCommon = null;
    target.titleTb = null;
    target.button = null;

    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
