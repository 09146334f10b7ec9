/*
 * Assigns AddBankCardActivity's title bar and three input fields from views found by id, and
 * routes the confirm button's click to onViewClicked. The click goes through
 * DebouncingOnClickListener, which drops clicks arriving in quick succession and so cuts down
 * duplicate submissions. unbind clears the fields, removes the click listener and throws if called
 * a second time.
 */
package com.selvelio.live.ui.mine.revenue.addbankcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  public AddBankCardActivity target;

  /**
   * Kept so unbind can detach the listener from the same button it was set on.
   */
  public View sureView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    target.cardholder = Utils.findRequiredViewAsType(source, R.id.cardholder, "field 'cardholder'", ClearEditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", ClearEditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", ClearEditText.class);
    // Looked up as a plain View because only its click is needed; the description names the method
    // for the exception thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTb = null;
    target.cardholder = null;
    target.cardNum = null;
    target.bankName = null;

    // Removing the listener drops the anonymous listener's reference to the activity held through
    // target.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
