/*
 * Binds ShareActivity's list and button fields and two debounced click handlers: the button calls
 * onButtonClicked and the share view calls onShareClicked. unbind clears the activity's fields and
 * these listeners, and it throws if it has already run.
 */
package com.selvelio.live.ui.mine.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View buttonView;

  public View shareView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button id is used by both a field and a click handler, so the view is looked up once.
    // castView then casts it and throws if it is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", AppCompatButton.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    // The share view is kept only so its listener can be removed later, since the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments go through the local copy, because this.target is already null.
    target.recyclerView = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
