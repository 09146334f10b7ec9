/*
 * Butter Knife binding for LiveActivity. The constructor looks up each view by id under the given
 * root, writes 18 of them into the activity's fields and attaches debounced click listeners to
 * nine views, each calling an argument-free handler on the activity. Views that only get a
 * listener, and those that are both field and listener, are also kept in this object so unbind can
 * detach them. unbind nulls the 18 activity fields, clears the nine listeners, and may run only
 * once.
 */
package com.selvelio.live.ui.live.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public LiveActivity target;

  /**
   * These nine view fields exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  public View hostHeadView;

  public View liveBoxView;

  public View giftTimeView;

  public View attentionView;

  public View moreButtonView;

  public View exitView;

  public View changeCameraView;

  public View sendGiftView;

  public View cameraBlackView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Binds against the decor view, so every id in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // host_head is both a field and a click target, so it is found once, cast, stored and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.host_head, "field 'hostHead' and method 'onHostInfo'");
    target.hostHead = Utils.castView(view, R.id.host_head, "field 'hostHead'", AppCompatImageView.class);
    hostHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostInfo();
      }
    });
    // Field-only views use findRequiredViewAsType, which finds and casts in one call and throws if
    // the id is missing or the type is wrong.
    target.hostNick = Utils.findRequiredViewAsType(source, R.id.host_nick, "field 'hostNick'", AppCompatTextView.class);
    target.hostId = Utils.findRequiredViewAsType(source, R.id.host_id, "field 'hostId'", AppCompatTextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    // The id and field names differ here and below (time to tvTotalTime, user_time to
    // countTimeView); the mapping is by id, so layout changes must keep these ids.
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTotalTime'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.say_rv, "field 'recyclerView'", RecyclerView.class);
    target.saySomething = Utils.findRequiredViewAsType(source, R.id.say_something, "field 'saySomething'", EditText.class);
    view = Utils.findRequiredView(source, R.id.live_box, "field 'liveBox' and method 'onLiveBox'");
    target.liveBox = Utils.castView(view, R.id.live_box, "field 'liveBox'", LinearLayout.class);
    liveBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveBox();
      }
    });
    target.boxTime = Utils.findRequiredViewAsType(source, R.id.box_time, "field 'boxTime'", TextView.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'countTimeView'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tx_usertime, "field 'tvCountTime'", TextView.class);
    target.tvGifTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tvGifTime'", TextView.class);
    // The clickable image is bound by R.id.img_time, while the text next to it comes from
    // R.id.tx_time.
    view = Utils.findRequiredView(source, R.id.img_time, "field 'ivGifTime' and method 'onGiftTime'");
    target.ivGifTime = Utils.castView(view, R.id.img_time, "field 'ivGifTime'", ImageView.class);
    giftTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftTime();
      }
    });
    target.ivSendGif = Utils.findRequiredViewAsType(source, R.id.img_tixing, "field 'ivSendGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attention_tx, "field 'tvAttention' and method 'onAttentionClicked'");
    target.tvAttention = Utils.castView(view, R.id.attention_tx, "field 'tvAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttentionClicked();
      }
    });
    // R.id.live_right fills the luckyView field.
    target.luckyView = Utils.findRequiredViewAsType(source, R.id.live_right, "field 'luckyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'moreView' and method 'onMore'");
    target.moreView = Utils.castView(view, R.id.more, "field 'moreView'", LinearLayout.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    // exit, change_camera, send_gift and camera_black have no field on the activity; they are kept
    // here only for their listeners.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExitRoom'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera, "method 'onSwitchCamera'");
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_gift, "method 'onSendGift'");
    sendGiftView = view;
    // Each handler is called without the clicked view, so one handler per view is needed rather
    // than a shared switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_black, "method 'onCloseCamera'");
    cameraBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views after unbind; any code that
    // touches them later will get null.
    target.hostHead = null;
    target.hostNick = null;
    target.hostId = null;
    target.userLevel = null;
    target.tvTotalTime = null;
    target.recyclerView = null;
    target.saySomething = null;
    target.liveBox = null;
    target.boxTime = null;
    target.countTimeView = null;
    target.tvCountTime = null;
    target.tvGifTime = null;
    target.ivGifTime = null;
    target.ivSendGif = null;
    target.tvAttention = null;
    target.luckyView = null;
    target.moreView = null;
    target.giftImg = null;

    // Each stored view loses its listener and then its reference, leaving no path from the views
    // back to the activity.
    hostHeadView.setOnClickListener(null);
    hostHeadView = null;
    liveBoxView.setOnClickListener(null);
    liveBoxView = null;
    giftTimeView.setOnClickListener(null);
    giftTimeView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    cameraBlackView.setOnClickListener(null);
    cameraBlackView = null;
  }
}
