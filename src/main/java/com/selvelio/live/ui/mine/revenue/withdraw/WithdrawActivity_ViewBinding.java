/*
 * Finds WithdrawActivity's views by id under a root view and sends clicks on qbtx and sure to
 * onViewClicked through debouncing listeners. unbind reverses both steps. Binding throws if a
 * required id is missing from the layout or a view has the wrong type. unbind works once, and a
 * second call throws IllegalStateException. The sure view has no field on the activity, so only
 * this binding keeps a reference to it, for removing its listener.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  public WithdrawActivity target;

  public View qbtxView;

  public View sureView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", AppCompatTextView.class);
    target.withdrawNum = Utils.findRequiredViewAsType(source, R.id.withdraw_num, "field 'withdrawNum'", ClearEditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", AppCompatTextView.class);
    target.txbl = Utils.findRequiredViewAsType(source, R.id.txbl, "field 'txbl'", AppCompatTextView.class);
    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    // qbtx is both a field and a click target, so it is looked up once, then cast into the field
    // and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.qbtx, "field 'qbtx' and method 'onViewClicked'");
    target.qbtx = Utils.castView(view, R.id.qbtx, "field 'qbtx'", AppCompatTextView.class);
    qbtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the activity's fields can still be cleared after this.target is
    // nulled.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankName = null;
    target.withdrawNum = null;
    target.money = null;
    target.txbl = null;
    target.titleTb = null;
    target.qbtx = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    qbtxView.setOnClickListener(null);
    qbtxView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
