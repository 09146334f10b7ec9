/*
 * Connects ApplyAnchorActivity's bound view fields and click methods to the views under a root
 * view. The constructor looks up each id, assigns the typed field and, for clickable ids, attaches
 * a listener that calls the matching handler. unbind undoes all of it. Lookups fail at bind time
 * when an id is missing or has the wrong type, so layout ids, these lookups and the activity's
 * annotations must change together.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.selvelio.live.R;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; it also serves as the marker that bindings are still active.
   */
  private ApplyAnchorActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View videoBgView;

  private View getVerCodeView;

  private View agreeView;

  private View commitVerifyView;

  private View addVideoView;

  private View idCardView;

  private View deelView;

  @UiThread
  public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target) {
    // The single-argument form binds against the window's decor view, which covers the whole
    // layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAnchorActivity_ViewBinding(final ApplyAnchorActivity target, View source) {
    this.target = target;

    View view;
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    // video_bg is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.video_bg, "field 'videoBg' and method 'onVideoClicked'");
    target.videoBg = Utils.castView(view, R.id.video_bg, "field 'videoBg'", AppCompatImageView.class);
    videoBgView = view;
    // Each handler is wrapped in ButterKnife's debouncing listener, which sits on top of the
    // activity's own DoubleClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClicked();
      }
    });
    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'verCode'", ClearEditText.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'getVerCode' and method 'onGetCodeClicked'");
    target.getVerCode = Utils.castView(view, R.id.get_ver_code, "field 'getVerCode'", CountdownView.class);
    getVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClicked();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", ClearEditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", TextView.class);
    target.agree_iv = Utils.findRequiredViewAsType(source, R.id.agree_iv, "field 'agree_iv'", AppCompatImageView.class);
    // agree, commit_verify, add_video, id_card and deel have click methods but no field, so only
    // their listeners are stored.
    view = Utils.findRequiredView(source, R.id.agree, "method 'onAgreeClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_verify, "method 'onCommitVerifyClicked'");
    commitVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitVerifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video, "method 'onAddVideoClicked'");
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "method 'onIdCard'");
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.deel, "method 'onDeelClicked'");
    deelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAnchorActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after it is unbound.
    target.notice = null;
    target.videoBg = null;
    target.titleTb = null;
    target.phone = null;
    target.verCode = null;
    target.weixin = null;
    target.getVerCode = null;
    target.name = null;
    target.id = null;
    target.idCard = null;
    target.agree_iv = null;

    // Removing the listeners breaks the link from each view back to the activity.
    videoBgView.setOnClickListener(null);
    videoBgView = null;
    getVerCodeView.setOnClickListener(null);
    getVerCodeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    commitVerifyView.setOnClickListener(null);
    commitVerifyView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    deelView.setOnClickListener(null);
    deelView = null;
  }
}
