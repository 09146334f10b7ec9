/*
 * Connects SafeSettingActivity to its layout. It fills the one label field and attaches debounced
 * click listeners to three rows, each calling its own activity method. unbind may run only once;
 * it clears the field and all three listeners.
 */
package com.selvelio.live.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  /**
   * Kept so unbind can remove the listeners; these rows have no activity field of their own.
   */
  private View changePasswordView;
  private View changePhoneView;
  private View payPasswordView;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // The decor view root requires the activity's content to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if the id is missing or the view is not a TextView.
    target.tvPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_pay_password, "field 'tvPayPassword'", TextView.class);
    // Looked up without a cast, since the row is only used as a click source.
    view = Utils.findRequiredView(source, R.id.change_password, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'changePhone'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password, "method 'payPassword'");
    payPasswordView = view;
    // Debounced, so a quick double tap does not open the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPassword = null;

    // Clearing the listeners drops their references to the activity.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
  }
}
