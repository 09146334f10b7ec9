/*
 * Links RankCategoryFragment's tab strip and view pager fields to the views inside the fragment's
 * own root. Construction fills both fields, and unbind clears them once.
 */
package com.selvelio.live.ui.mine.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvelio.live.R;

public class RankCategoryFragment_ViewBinding implements Unbinder {
  private RankCategoryFragment target;

  @UiThread
  public RankCategoryFragment_ViewBinding(RankCategoryFragment target, View source) {
    this.target = target;

    // Throws if the fragment's layout lacks these ids or the views there have a different type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tl, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankCategoryFragment target = this.target;
    // Rejects a second unbind, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
