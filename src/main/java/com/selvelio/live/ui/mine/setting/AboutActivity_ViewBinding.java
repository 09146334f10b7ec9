/*
 * Attaches debouncing click listeners to AboutActivity's service, privacy and feedback views, each
 * calling its own handler. The views are kept here so unbind can detach them, and none is stored
 * on the activity. Lookup throws if an id is missing from the layout. A second unbind throws
 * IllegalStateException.
 */
package com.selvelio.live.ui.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View serviceView;

  public View privacyView;

  public View feedbackView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.service, "method 'onService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, since each handler serves a single id.
        target.onService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind fails the null check instead of touching cleared
    // views.
    target = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
