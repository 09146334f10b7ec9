/*
 * Generated ButterKnife binder that looks up each view of UserInfoActivity by id, assigns it to
 * the matching field and hooks the open_live click to onOpenLiveClicked. unbind clears every field
 * and the click listener so the activity's views can be released, and it can succeed only once per
 * binder.
 */
package com.selvelio.live.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.selvelio.live.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  public View viewOpenLive;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tl, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_vp, "field 'viewPager'", ViewPager.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", AppCompatTextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", AppCompatTextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_live, "field 'openLive' and method 'onOpenLiveClicked'");
    target.openLive = Utils.castView(view, R.id.open_live, "field 'openLive'", AppCompatTextView.class);
    // Kept so unbind can detach the listener from the same view.
    viewOpenLive = view;
    // The debouncing listener ignores clicks on any debounced view until a main-thread post
    // re-enables them, which filters out double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenLiveClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleBar'", TitleBar.class);
    target.txId = Utils.findRequiredViewAsType(source, R.id.tx_id, "field 'txId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.userImg = null;
    target.userNick = null;
    target.userLevel = null;
    target.attention = null;
    target.fans = null;
    target.realName = null;
    target.openLive = null;
    target.titleBar = null;
    target.txId = null;

    viewOpenLive.setOnClickListener(null);
    viewOpenLive = null;
  }
}
