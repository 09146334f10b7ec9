/*
 * Finds the heart view and the video list by id in a view hierarchy, checks each one's type, and
 * assigns it to the activity's fields. The one-argument constructor searches the activity window's
 * decor view. unbind sets both fields to null and throws if called again on the same binding.
 */
package com.selvelio.live.ui.video.play;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yqw.hotheart.HeartRelativeLayout;
import com.selvelio.live.R;

public class PlayShowActivity_ViewBinding implements Unbinder {
  public PlayShowActivity target;

  @UiThread
  public PlayShowActivity_ViewBinding(PlayShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayShowActivity_ViewBinding(PlayShowActivity target, View source) {
    this.target = target;

    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", HeartRelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartView = null;
    target.mRecyclerView = null;
  }
}
