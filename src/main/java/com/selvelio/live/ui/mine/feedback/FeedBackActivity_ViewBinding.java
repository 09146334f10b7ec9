/*
 * Finds the title bar, input field and submit button by id and wires the button to
 * onCommitClicked. On unbind it removes that listener and clears every reference it set.
 */
package com.selvelio.live.ui.mine.feedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view7f090131;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", ClearEditText.class);
    // The button is kept in a field so that unbind can later detach its click listener.
    view7f090131 = Utils.findRequiredView(source, R.id.commit, "method 'onCommitClicked'");
    // The debouncing listener drops rapid repeated clicks, which keeps a double tap from sending
    // the feedback twice.
    view7f090131.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTb = null;
    target.feedbackContent = null;

    view7f090131.setOnClickListener(null);
    view7f090131 = null;
  }
}
