/*
 * Binds EditInfoActivity's widget fields and click handlers to views found by id under a root
 * view. The constructor looks up each id, checks its type and writes it into the activity's public
 * fields. For the seven clickable ids it also sets a DebouncingOnClickListener that calls the
 * matching activity method, and it keeps those views so unbind can detach them. unbind clears the
 * fields and listeners once and refuses a second call.
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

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

import com.hjq.bar.TitleBar;
import com.selvelio.live.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding is already cleared.
   */
  public EditInfoActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  public View tvSwitchView;

  public View tvCyzView;

  public View headView;

  public View sexView;

  public View affectionView;

  public View birthdayView;

  public View addressView;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or its view has another type; the
    // description string names the field in that error.
    target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", AppCompatImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", EditText.class);
    target.viewWeixin = Utils.findRequiredViewAsType(source, R.id.view_weixin, "field 'viewWeixin'", LinearLayout.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    // tv_switch is both a field and a click target, so it is found once, cast for the field and
    // then given a listener; tv_cyz below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onSwitchClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cyz, "field 'tvCyz' and method 'onCyzClicked'");
    target.tvCyz = Utils.castView(view, R.id.tv_cyz, "field 'tvCyz'", TextView.class);
    tvCyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCyzClicked();
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", AppCompatTextView.class);
    target.tvAffection = Utils.findRequiredViewAsType(source, R.id.tv_affection, "field 'tvAffection'", AppCompatTextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", EditText.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'rvLabel'", RecyclerView.class);
    // head, sex, affection, birthday and address are click targets only, and no activity field
    // holds them.
    view = Utils.findRequiredView(source, R.id.head, "method 'onHeadClicked'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "method 'onSexClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.affection, "method 'onAffection'");
    affectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAffection();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "method 'onBirthdayClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onAddressClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind throws here instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    this.target = null;

    // Nulls every bound field, so the activity holds no view references after unbinding.
    target.titleTb = null;
    target.userHead = null;
    target.tvNick = null;
    target.viewWeixin = null;
    target.tvWeixin = null;
    target.tvSwitch = null;
    target.tvCyz = null;
    target.tvSex = null;
    target.tvAffection = null;
    target.tvJob = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvSign = null;
    target.rvLabel = null;

    // Detaches each listener before dropping the view, so a later click cannot call into the
    // activity.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvCyzView.setOnClickListener(null);
    tvCyzView = null;
    headView.setOnClickListener(null);
    headView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    affectionView.setOnClickListener(null);
    affectionView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
