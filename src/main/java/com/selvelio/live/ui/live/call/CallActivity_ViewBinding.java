/*
 * Binds CallActivity's views by id within a root view, which is the window's decor view by
 * default, and stores them in the activity's fields. The tx_cancel view is both stored as ivCancel
 * and wired through a debouncing click listener to onCancel. unbind clears every bound field and
 * detaches that listener, and calling it a second time throws IllegalStateException.
 */
package com.selvelio.live.ui.live.call;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.selvelio.live.R;

public class CallActivity_ViewBinding implements Unbinder {
  private CallActivity target;

  /**
   * Holds the clickable cancel view so unbind can remove its listener.
   */
  private View view2131297836;

  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
    target.hostHead = Utils.findRequiredViewAsType(source, R.id.host_head, "field 'hostHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.txId = Utils.findRequiredViewAsType(source, R.id.tx_id, "field 'txId'", TextView.class);
    // One lookup serves both the field and the click handler; castView then requires the view to
    // be an ImageView and throws with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.tx_cancel, "field 'ivCancel' and method 'onCancel'");
    target.ivCancel = Utils.castView(view, R.id.tx_cancel, "field 'ivCancel'", ImageView.class);
    view2131297836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallActivity target = this.target;
    // Clearing the target before nulling the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.hostHead = null;
    target.tvName = null;
    target.txId = null;
    target.ivCancel = null;
    target.userLevel = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    view2131297836.setOnClickListener(null);
    view2131297836 = null;
  }
}
