/*
 * Binds InviteCodeActivity's code input field and its confirm button, whose debounced click calls
 * onBindcode. unbind nulls the field on the activity and detaches the button's listener.
 */
package com.selvelio.live.ui.mine.share;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  public InviteCodeActivity target;

  public View sureBtnView;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the id exists and casts the view to EditText, and it
    // throws with the quoted field name if either step fails.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onBindcode'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the activity's view fields can
    // still be nulled afterwards.
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
