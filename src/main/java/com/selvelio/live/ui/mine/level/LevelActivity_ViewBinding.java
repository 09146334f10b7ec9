/*
 * Connects LevelActivity's annotated fields to the views in its layout and wires its two switch
 * views to the click handlers. Construction looks up every view at once, and unbind clears them
 * all. The views that carry listeners are also kept here so their listeners can be removed later.
 * unbind may be called only once per instance.
 */
package com.selvelio.live.ui.mine.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.selvelio.live.R;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled in unbind, which is how a second unbind is detected.
   */
  private LevelActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View ysOnlineView;
  private View ysRankView;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or has a different view type, and the quoted field
    // name appears in that error.
    target.levelLeft = Utils.findRequiredViewAsType(source, R.id.level_left, "field 'levelLeft'", AppCompatTextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", AppCompatTextView.class);
    target.levelProgress = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'levelProgress'", AppCompatTextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.level_progress_length, "field 'length'", LinearLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    // One lookup serves two purposes: it fills the ysOnline field, and its click listener calls
    // onYsOnlineClicked.
    view = Utils.findRequiredView(source, R.id.ys_online, "field 'ysOnline' and method 'onYsOnlineClicked'");
    target.ysOnline = Utils.castView(view, R.id.ys_online, "field 'ysOnline'", AppCompatImageView.class);
    ysOnlineView = view;
    // ButterKnife's debouncing listener drops quick repeat clicks before the handler runs, on top
    // of the DoubleClickHelper check inside the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYsOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ys_rank, "field 'ysRank' and method 'onYsRankClicked'");
    target.ysRank = Utils.castView(view, R.id.ys_rank, "field 'ysRank'", AppCompatImageView.class);
    ysRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYsRankClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    // A second unbind fails loudly here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelLeft = null;
    target.level = null;
    target.levelProgress = null;
    target.length = null;
    target.userImg = null;
    target.userLevel = null;
    target.ysOnline = null;
    target.ysRank = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    ysOnlineView.setOnClickListener(null);
    ysOnlineView = null;
    ysRankView.setOnClickListener(null);
    ysRankView = null;
  }
}
