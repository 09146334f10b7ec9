/*
 * Injects the phone and password fields of the sign-in screen and wires debounced clicks on
 * sign_in, forget_pwd and go_regist to their handler methods. It keeps each clicked view so that
 * unbind can detach its listener. unbind may run once.
 */
package com.selvelio.live.ui.common.signin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.selvelio.live.R;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity target;

  public View viewSignIn;

  public View viewForgetPwd;

  public View viewGoRegist;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The window decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the view is absent or is not the expected widget type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onSignInClicked'");
    viewSignIn = view;
    // Debounced, so a rapid double tap starts only one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onForgetPwdClicked'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_regist, "method 'onGoRegistClicked'");
    viewGoRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoRegistClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A cleared target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer points at the detached views.
    target.phone = null;
    target.pwd = null;

    // Each listener is removed before its view reference is dropped.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewGoRegist.setOnClickListener(null);
    viewGoRegist = null;
  }
}
