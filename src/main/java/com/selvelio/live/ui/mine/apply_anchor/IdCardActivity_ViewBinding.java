/*
 * Connects IdCardActivity's two preview images and two camera icons to views found by id, and
 * routes clicks on both images and the button to onViewClicked through debouncing listeners. Views
 * that carry listeners are kept in fields so unbind can detach those listeners and drop the
 * references together with the activity's fields.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class IdCardActivity_ViewBinding implements Unbinder {
  public IdCardActivity target;

  public View image1View;
  public View image2View;
  /**
   * Held only so unbind can remove its click listener, since the activity has no field for the
   * button.
   */
  public View buttonView;

  @UiThread
  public IdCardActivity_ViewBinding(IdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the listener, so image1View holds the same
    // view instance as target.image1.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.camera1 = Utils.findRequiredViewAsType(source, R.id.camera1, "field 'camera1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.camera2 = Utils.findRequiredViewAsType(source, R.id.camera2, "field 'camera2'", ImageView.class);
    // The button is looked up only to attach its click handler, yet findRequiredView still throws
    // if it is absent.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.camera1 = null;
    target.image2 = null;
    target.camera2 = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
