/*
 * Binds the activity's view fields by resource id, looking up each view in a root view and casting
 * it to the field's type, and sets the fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as the root, so the activity's content must already be set when it
 * runs.
 */
package com.selvelio.live.ui.mine.videoprice;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.selvelio.live.R;

public class VideoPriceActivity_ViewBinding implements Unbinder {
  public VideoPriceActivity target;

  @UiThread
  public VideoPriceActivity_ViewBinding(VideoPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPriceActivity_ViewBinding(VideoPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tvUserNum'", TextView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.fansProgressBar = Utils.findRequiredViewAsType(source, R.id.fans_progress_bar, "field 'fansProgressBar'", ProgressBar.class);
    target.fansFlexLayout1 = Utils.findRequiredViewAsType(source, R.id.fans_flexLayout1, "field 'fansFlexLayout1'", FlexboxLayout.class);
    target.fansFlexLayout2 = Utils.findRequiredViewAsType(source, R.id.fans_flexLayout2, "field 'fansFlexLayout2'", FlexboxLayout.class);
    target.userProgressBar = Utils.findRequiredViewAsType(source, R.id.user_progress_bar, "field 'userProgressBar'", ProgressBar.class);
    target.userFlexLayout1 = Utils.findRequiredViewAsType(source, R.id.user_flexLayout1, "field 'userFlexLayout1'", FlexboxLayout.class);
    target.userFlexLayout2 = Utils.findRequiredViewAsType(source, R.id.user_flexLayout2, "field 'userFlexLayout2'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: the second call finds target null and throws. Nulling each field
    // stops the activity from holding on to its views.
    VideoPriceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivAvatar = null;
    target.tvFansNum = null;
    target.tvUserNum = null;
    target.rvLevel = null;
    target.tvLevel = null;
    target.fansProgressBar = null;
    target.fansFlexLayout1 = null;
    target.fansFlexLayout2 = null;
    target.userProgressBar = null;
    target.userFlexLayout1 = null;
    target.userFlexLayout2 = null;
  }
}
