/*
 * Connects CateFragment to its inflated layout. The constructor looks up the tab layout, the pager
 * and the search view as required views, assigns the first two to the fragment's fields, and
 * routes search clicks to onSearch through a debouncing listener. unbind reverses all of this and
 * can run only once.
 */
package com.selvelio.live.ui.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvelio.live.R;

public class CateFragment_ViewBinding implements Unbinder {
  public CateFragment target;

  /**
   * Kept so that unbind can detach the click listener from the search view.
   */
  public View searchView;

  @UiThread
  public CateFragment_ViewBinding(final CateFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CateFragment target = this.target;
    // Because target is cleared on the next line, a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
