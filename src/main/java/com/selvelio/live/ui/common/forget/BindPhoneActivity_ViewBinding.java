/*
 * Connects BindPhoneActivity's view fields and click handlers to the inflated layout, and undoes
 * that on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * one looks up each required ID, casts it, keeps the two clickable views, and wraps their clicks
 * in debouncing listeners. unbind can succeed only once: a second call throws because target is
 * already null.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  public View getVerCodeView;

  public View bindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'verCode'", ClearEditText.class);
    // get_ver_code is both a field and a click source, so the view is found once, cast for the
    // field, and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'getVerCode' and method 'onGetVerCodeClicked'");
    target.getVerCode = Utils.castView(view, R.id.get_ver_code, "field 'getVerCode'", CountdownView.class);
    getVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerCodeClicked();
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", PasswordEditText.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", ClearEditText.class);
    // The bind button has no field; it is held in bindView only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bind, "method 'onBindClicked'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.verCode = null;
    target.getVerCode = null;
    target.pwd = null;
    target.inviteCode = null;

    getVerCodeView.setOnClickListener(null);
    getVerCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
