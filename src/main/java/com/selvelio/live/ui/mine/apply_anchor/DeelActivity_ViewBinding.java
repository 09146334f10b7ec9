/*
 * Binds DeelActivity's title bar and content text view to views found by id, and clears both
 * fields on unbind. The one-argument constructor searches the activity's window decor view, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selvelio.live.R;

public class DeelActivity_ViewBinding implements Unbinder {
  public DeelActivity target;

  @UiThread
  public DeelActivity_ViewBinding(DeelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeelActivity_ViewBinding(DeelActivity target, View source) {
    this.target = target;

    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content, "field 'content_tv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeelActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTb = null;
    target.content_tv = null;
  }
}
