/*
 * Connects AddShowActivity to its layout: each view is looked up by id under the given root,
 * stored in the activity's fields, and the add-show, play-show, back and release views get
 * debouncing click listeners that call the matching activity methods. The clickable views are kept
 * in fields so unbind can detach their listeners later.
 */
package com.selvelio.live.ui.video.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;

public class AddShowActivity_ViewBinding implements Unbinder {
  public AddShowActivity target;

  public View addShowClickView;

  public View playShowClickView;

  public View backClickView;

  public View releaseClickView;

  @UiThread
  public AddShowActivity_ViewBinding(AddShowActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShowActivity_ViewBinding(final AddShowActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing or the view has
    // the wrong type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.add_show, "field 'addShow' and method 'onAddShowClicked'");
    target.addShow = Utils.castView(view, R.id.add_show, "field 'addShow'", AppCompatImageView.class);
    addShowClickView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddShowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_show, "field 'playShow' and method 'onPlayShowClicked'");
    target.playShow = Utils.castView(view, R.id.play_show, "field 'playShow'", AppCompatImageView.class);
    playShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayShowClicked();
      }
    });
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'onReleaseClicked'");
    releaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShowActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.addShow = null;
    target.playShow = null;
    target.addPhoto = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    addShowClickView.setOnClickListener(null);
    addShowClickView = null;
    playShowClickView.setOnClickListener(null);
    playShowClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;
  }
}
