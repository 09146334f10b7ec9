/*
 * Butter Knife binding for GiftFragment. The constructor looks up each required view in the
 * inflated layout, assigns it to the fragment's fields and attaches debounced click listeners that
 * call onAttentionClicked and onSendMsgClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class GiftFragment_ViewBinding implements Unbinder {
  public GiftFragment target;

  /**
   * Kept so that unbind can detach the click listeners set in the constructor.
   */
  public View attentionView;
  public View sendMsgView;

  @UiThread
  public GiftFragment_ViewBinding(final GiftFragment fragment, View source) {
    target = fragment;

    // The quoted text names the field in the failure raised when a required view is missing or has
    // another type.
    fragment.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", AppCompatImageView.class);
    fragment.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", AppCompatTextView.class);
    fragment.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'recyclerView'", RecyclerView.class);
    fragment.giftNum = Utils.findRequiredViewAsType(source, R.id.gift_num, "field 'giftNum'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.attention, "method 'onAttentionClicked'");
    attentionView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so rapid taps
    // do not start several follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'onSendMsgClicked'");
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSendMsgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionIv = null;
    target.attentionTv = null;
    target.bottom = null;
    target.recyclerView = null;
    target.giftNum = null;

    attentionView.setOnClickListener(null);
    attentionView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
