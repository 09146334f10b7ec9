/*
 * Butter Knife binding for CutDiamondTipActivity. The constructor finds the cancel and confirm
 * views under the given root, stores the cancel view in the activity's mTvMessageCancel and routes
 * clicks on both views to onViewClicked. The views are also kept here so that unbind can detach
 * the listeners and drop the field. unbind may run once per binding; a second call throws.
 */
package com.selvelio.live.ui.live.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class CutDiamondTipActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public CutDiamondTipActivity target;

  public View cancelView;

  public View confirmButtonView;

  @UiThread
  public CutDiamondTipActivity_ViewBinding(CutDiamondTipActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutDiamondTipActivity_ViewBinding(final CutDiamondTipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method so
    // that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mTvMessageCancel' and method 'onViewClicked'");
    // castView also throws if the found view is not an AppCompatTextView.
    target.mTvMessageCancel = Utils.castView(view, R.id.cancel, "field 'mTvMessageCancel'", AppCompatTextView.class);
    cancelView = view;
    // Both listeners pass the clicked view through, letting onViewClicked tell the two buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onViewClicked'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutDiamondTipActivity target = this.target;
    // Guards against a second unbind, whose null target would otherwise fail further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageCancel = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
