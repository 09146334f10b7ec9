/*
 * Connects RankActivity's three tab labels to their layout views and sends clicks on three
 * separate tab containers to the matching handlers. The labels are the only fields set on the
 * activity. The clickable views are kept here only so their listeners can be removed. unbind
 * clears everything and may run only once.
 */
package com.selvelio.live.ui.mine.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public final class RankActivity_ViewBinding implements Unbinder {
  /**
   * This field is nulled by unbind and is the marker used to reject a second call.
   */
  private RankActivity target;

  /**
   * These are the clickable views for rank_rq, rank_fh and rank_mq. They are separate from the
   * tv_* label views whose selected state the handlers change.
   */
  private View rankRqView;
  private View rankFhView;
  private View rankMqView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the layout lacks one of these ids or the view there is not a
    // TextView.
    target.tvRq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tvRq'", TextView.class);
    target.tvFh = Utils.findRequiredViewAsType(source, R.id.tv_fh, "field 'tvFh'", TextView.class);
    target.tvMq = Utils.findRequiredViewAsType(source, R.id.tv_mq, "field 'tvMq'", TextView.class);
    // This view only needs a listener, so there is no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.rank_rq, "method 'onRankRqClicked'");
    rankRqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankRqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_fh, "method 'onRankFhClicked'");
    rankFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankFhClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_mq, "method 'onRankMqClicked'");
    rankMqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankMqClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // Calling unbind twice throws instead of clearing null references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRq = null;
    target.tvFh = null;
    target.tvMq = null;

    // The listeners are detached so the views stop referencing the activity through the anonymous
    // listeners.
    rankRqView.setOnClickListener(null);
    rankRqView = null;
    rankFhView.setOnClickListener(null);
    rankFhView = null;
    rankMqView.setOnClickListener(null);
    rankMqView = null;
  }
}
