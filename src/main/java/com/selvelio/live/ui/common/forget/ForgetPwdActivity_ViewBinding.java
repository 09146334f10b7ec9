/*
 * Binds ForgetPwdActivity's four view fields and four click handlers to the layout, routes the
 * clicks through debouncing listeners, and clears everything on unbind. The one-argument
 * constructor uses the window's decor view as the search root. Each required ID must exist with
 * the right type. unbind can succeed only once, because target is nulled first and a repeat call
 * throws.
 */
package com.selvelio.live.ui.common.forget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.selvelio.live.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  public View getVerCodeView;

  public View signInView;

  public View signInWechatView;

  public View signInQqView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'verCode'", ClearEditText.class);
    // get_ver_code is fetched once, cast into the getVerCode field, and kept in getVerCodeView so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'getVerCode' and method 'onGetVerCodeClicked'");
    target.getVerCode = Utils.castView(view, R.id.get_ver_code, "field 'getVerCode'", CountdownView.class);
    getVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerCodeClicked();
      }
    });
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", PasswordEditText.class);
    // The three sign-in buttons have no fields; each view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onSignInClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_wechat, "method 'onSignInWechatClicked'");
    signInWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_qq, "method 'onSignInQqClicked'");
    signInQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInQqClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.verCode = null;
    target.getVerCode = null;
    target.newPwd = null;

    // Listeners are removed before the references are dropped, so clicks after unbind no longer
    // reach the activity.
    getVerCodeView.setOnClickListener(null);
    getVerCodeView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    signInWechatView.setOnClickListener(null);
    signInWechatView = null;
    signInQqView.setOnClickListener(null);
    signInQqView = null;
  }
}
