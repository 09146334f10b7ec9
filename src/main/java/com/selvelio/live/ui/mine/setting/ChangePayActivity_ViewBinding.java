/*
 * Connects ChangePayActivity to its layout. Each view field is filled by looking up its id in the
 * given root view. The code button and the main button are wired to onViewClicked through
 * debounced listeners. The one-argument constructor uses the activity window's decor view as the
 * root. unbind clears the activity's view fields and detaches both listeners, and it may run only
 * once per binding.
 */
package com.selvelio.live.ui.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.kenny.separatededittext.SeparatedEditText;
import com.selvelio.live.R;

public class ChangePayActivity_ViewBinding implements Unbinder {
  private ChangePayActivity target;

  /**
   * Kept so unbind can still remove the click listeners after the activity's own fields have been
   * nulled.
   */
  private View codeBtnView;
  private View buttonView;

  @UiThread
  public ChangePayActivity_ViewBinding(ChangePayActivity target) {
    // Using the decor view means the activity's content must already be set before this runs, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayActivity_ViewBinding(final ChangePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The view is fetched as a plain View first so that the same object serves both as the cast
    // field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", CountdownView.class);
    codeBtnView = view;
    // The clicked view is passed through, so onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", SeparatedEditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", SeparatedEditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayActivity target = this.target;
    // A second call throws instead of silently passing, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.codeBtn = null;
    target.editText = null;
    target.editText2 = null;
    target.button = null;
    target.view1 = null;
    target.view2 = null;

    // Listeners are detached here because they keep a reference to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
