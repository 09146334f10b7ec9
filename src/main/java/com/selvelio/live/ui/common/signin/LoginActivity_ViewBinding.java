/*
 * Binds the login screen's log_in button to its field and gives six views (log_in, sign_in,
 * service, privacy, sign_in_wechat, sign_in_qq) click listeners that each call one method on the
 * activity. The constructor looks up every view under the given root. It keeps the target and each
 * view so that unbind can detach the listeners and drop the references. unbind works once; a
 * second call throws.
 */
package com.selvelio.live.ui.common.signin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Each of these six view fields holds the view whose listener unbind must clear.
   */
  public View viewLogIn;

  public View viewSignIn;

  public View viewService;

  public View viewPrivacy;

  public View viewSignInWechat;

  public View viewSignInQq;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the whole window's decor view is searched, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.log_in, "field 'log_in' and method 'onClick'");
    target.log_in = Utils.castView(view, R.id.log_in, "field 'log_in'", AppCompatButton.class);
    viewLogIn = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onSignInClicked'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'onService'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_wechat, "method 'onSignInWechatClicked'");
    viewSignInWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_qq, "method 'onSignInQqClicked'");
    viewSignInQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInQqClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only log_in was injected into the activity, so it is the only activity field cleared.
    target.log_in = null;

    // Listeners are removed before each reference is dropped, so the anonymous listeners no longer
    // hold the target.
    viewLogIn.setOnClickListener(null);
    viewLogIn = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewSignInWechat.setOnClickListener(null);
    viewSignInWechat = null;
    viewSignInQq.setOnClickListener(null);
    viewSignInQq = null;
  }
}
