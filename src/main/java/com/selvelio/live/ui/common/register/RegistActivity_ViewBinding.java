/*
 * Connects RegistActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and casts it into the activity's field. It also
 * attaches a debounced listener that forwards each click to the matching handler, and unbind
 * undoes all of it. Views that only carry a click handler are held in fields of this class so
 * their listeners can be removed later.
 */
package com.selvelio.live.ui.common.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.selvelio.live.R;

public class RegistActivity_ViewBinding implements Unbinder {
  public RegistActivity target;

  public View getVerCodeView;

  public View yonghuView;

  public View registView;

  public View goSignInView;

  public View yinsiView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'verCode'", ClearEditText.class);
    // The verification-code view is looked up once and serves as both a field and a click source;
    // the description text names both and is used in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'getVerCode' and method 'onGetVerCodeClicked'");
    target.getVerCode = Utils.castView(view, R.id.get_ver_code, "field 'getVerCode'", CountdownView.class);
    getVerCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerCodeClicked();
      }
    });
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", ClearEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", PasswordEditText.class);
    target.repeatPwd = Utils.findRequiredViewAsType(source, R.id.repeat_pwd, "field 'repeatPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.yonghu, "field 'yonghu' and method 'onYonghu'");
    target.yonghu = Utils.castView(view, R.id.yonghu, "field 'yonghu'", TextView.class);
    yonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYonghu();
      }
    });
    // These three views have no field in the activity; the reference kept here is the only way
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.regist, "method 'onRegistClicked'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_sign_in, "method 'onGoSignInClicked'");
    goSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onYinsi'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYinsi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below so the guard above catches any later call.
    this.target = null;

    target.phone = null;
    target.verCode = null;
    target.getVerCode = null;
    target.inviteCode = null;
    target.pwd = null;
    target.repeatPwd = null;
    target.yonghu = null;

    // Listeners are removed so the views stop holding the anonymous classes, each of which
    // captures the activity.
    getVerCodeView.setOnClickListener(null);
    getVerCodeView = null;
    yonghuView.setOnClickListener(null);
    yonghuView = null;
    registView.setOnClickListener(null);
    registView = null;
    goSignInView.setOnClickListener(null);
    goSignInView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
