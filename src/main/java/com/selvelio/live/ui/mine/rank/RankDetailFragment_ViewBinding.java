/*
 * Looks up RankDetailFragment's rv_list_common RecyclerView in the inflated layout and assigns it
 * to the fragment. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.selvelio.live.ui.mine.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class RankDetailFragment_ViewBinding implements Unbinder {
  public RankDetailFragment target;

  @UiThread
  public RankDetailFragment_ViewBinding(RankDetailFragment target, View source) {
    this.target = target;

    target.rvListCommon = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'rvListCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching a released
    // fragment.
    this.target = null;

    target.rvListCommon = null;
  }
}
