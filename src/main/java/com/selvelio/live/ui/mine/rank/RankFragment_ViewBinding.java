/*
 * Binds RankFragment's three tab text views and routes clicks on the rank_rq, rank_fh and rank_mq
 * views to the fragment's matching handlers. Lookup fails at bind time if any required view is
 * missing. unbind clears the fragment's fields and removes the click listeners, and throws
 * IllegalStateException if it is called twice.
 */
package com.selvelio.live.ui.mine.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class RankFragment_ViewBinding implements Unbinder {
  public RankFragment target;

  /**
   * The clickable tab views are kept so unbind can remove their listeners; the text views only
   * show selection.
   */
  public View rankRqView;

  public View rankFhView;

  public View rankMqView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    target.tvRq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tvRq'", TextView.class);
    target.tvFh = Utils.findRequiredViewAsType(source, R.id.tv_fh, "field 'tvFh'", TextView.class);
    target.tvMq = Utils.findRequiredViewAsType(source, R.id.tv_mq, "field 'tvMq'", TextView.class);
    rankRqView = Utils.findRequiredView(source, R.id.rank_rq, "method 'onRankRqClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers one tab switch.
    rankRqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankRqClicked();
      }
    });
    rankFhView = Utils.findRequiredView(source, R.id.rank_fh, "method 'onRankFhClicked'");
    rankFhView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankFhClicked();
      }
    });
    rankMqView = Utils.findRequiredView(source, R.id.rank_mq, "method 'onRankMqClicked'");
    rankMqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankMqClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above instead of clearing fields
    // again.
    this.target = null;

    target.tvRq = null;
    target.tvFh = null;
    target.tvMq = null;

    // Removing each listener stops the anonymous listeners, which capture the fragment, from
    // keeping it reachable through the views.
    rankRqView.setOnClickListener(null);
    rankRqView = null;
    rankFhView.setOnClickListener(null);
    rankFhView = null;
    rankMqView.setOnClickListener(null);
    rankMqView = null;
  }
}
