/*
 * Connects VideoFragment's view fields and click handlers to the views in its inflated layout. The
 * constructor looks up each required view by id, stores it in the fragment's fields and attaches
 * debounced click listeners that call the fragment's click methods. unbind reverses this by
 * nulling the fragment's view fields and removing the listeners, and it can succeed only once per
 * binding.
 */
package com.selvelio.live.ui.mine.userinfo.video;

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

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the check that detects a second unbind.
   */
  public VideoFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View viewAttention;

  public View viewSendMsg;

  public View viewUpImg;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", AppCompatImageView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", AppCompatTextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'tvUpload'", AppCompatTextView.class);
    target.myBottom = Utils.findRequiredViewAsType(source, R.id.my_bottom, "field 'myBottom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.attention, "method 'onAttentionClicked'");
    viewAttention = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap on follow calls onAttentionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'onSendMsgClicked'");
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_img, "method 'onUpImgClicked'");
    viewUpImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionIv = null;
    target.attentionTv = null;
    target.bottom = null;
    target.tvUpload = null;
    target.myBottom = null;
    target.recyclerView = null;

    // Clearing the listeners drops their references to the fragment.
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewUpImg.setOnClickListener(null);
    viewUpImg = null;
  }
}
