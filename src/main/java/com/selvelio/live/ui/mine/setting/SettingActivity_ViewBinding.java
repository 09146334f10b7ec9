/*
 * Wires six clickable rows of the settings screen to handlers on SettingActivity in the
 * ButterKnife binding style. The constructor finds each view in the given root, keeps it in a
 * field and attaches a debounced click listener that calls the matching target method. unbind
 * later clears those listeners and references, and it may run only once.
 */
package com.selvelio.live.ui.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View clearCacheView;

  public View quitView;

  public View safeSettingView;

  public View blackListView;

  public View aboutView;

  public View beautyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The single-argument form binds against the window's decor view, so it can find any id in the
    // activity's whole hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text in its
    // error message names the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClearCacheClicked'");
    clearCacheView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.quit, "method 'onQuitClicked'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_setting, "method 'onSafeSetting'");
    safeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.blackList, "method 'onBlackList'");
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlackList();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty, "method 'onBeauty'");
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeauty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails this check because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    safeSettingView.setOnClickListener(null);
    safeSettingView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
  }
}
