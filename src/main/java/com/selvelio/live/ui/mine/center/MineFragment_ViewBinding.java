/*
 * Binds the views of MineFragment's inflated layout to the fragment's fields and wires its click
 * handlers, then tears both down again. The constructor looks up each required id under source,
 * casts it to the field's declared type and assigns it into the target. For each clickable id it
 * also installs a debouncing listener that forwards to a no-argument method on the fragment. Every
 * clickable view is kept in one of the view* fields so unbind can detach its listener later. The
 * constructor runs first, on the UI thread, and unbind is meant to run once afterwards, since a
 * second call throws.
 */
package com.selvelio.live.ui.mine.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

/**
 * Holds the fragment and the clicked views only between construction and unbind, where both are
 * nulled so this object keeps no reference to the old layout.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  public MineFragment target;

  /**
   * Each view* field keeps a view that was given a click listener, including ids such as ll_status
   * and mine_rank that the fragment never stores, so unbind can remove that listener.
   */
  public View viewUserImg;

  public View viewVipLevel;

  public View viewUserLevel;

  public View viewOpenLive;

  public View viewChangeLanguage;

  public View viewApplyForAnchor;

  public View viewRevenue;

  public View viewMineVip;

  public View viewMineSolj;

  public View viewLlStatus;

  public View viewMineRank;

  public View viewMyCyz;

  public View viewAttention;

  public View viewFans;

  public View viewInvite;

  public View viewEdit;

  public View viewMineWallet;

  public View viewLevelPrivilege;

  public View viewMakeMoney;

  public View viewFeedback;

  public View viewBlacklist;

  public View viewSetting;

  /**
   * source is the root searched for every id, and every id is required: a missing view makes
   * findRequiredView throw an IllegalStateException carrying the quoted description, and a view of
   * the wrong class makes castView throw, leaving the fields assigned before it in place.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same instance can both be cast into the fragment field
    // and receive the click listener.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onImgClicked'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", CircleImageView.class);
    viewUserImg = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap calls onImgClicked once; the
    // anonymous class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgClicked();
      }
    });
    // Views with no click handler are found and cast in a single call, and no view* field is kept
    // for them.
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_level, "field 'vipLevel' and method 'onVipClicked'");
    target.vipLevel = Utils.castView(view, R.id.vip_level, "field 'vipLevel'", AppCompatTextView.class);
    viewVipLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_level, "field 'userLevel' and method 'onLevelClicked'");
    target.userLevel = Utils.castView(view, R.id.user_level, "field 'userLevel'", ImageView.class);
    viewUserLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelClicked();
      }
    });
    target.hostStatus = Utils.findRequiredViewAsType(source, R.id.host_status, "field 'hostStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.open_live, "field 'openLive' and method 'onOpenLiveClicked'");
    target.openLive = Utils.castView(view, R.id.open_live, "field 'openLive'", AppCompatTextView.class);
    viewOpenLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenLiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_language, "field 'changeLanguage' and method 'onLanguageClicked'");
    target.changeLanguage = Utils.castView(view, R.id.change_language, "field 'changeLanguage'", AppCompatImageView.class);
    viewChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageClicked();
      }
    });
    target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", AppCompatTextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.apply_for_anchor, "field 'applyAnchor' and method 'onApplyForAnchorClicked'");
    target.applyAnchor = Utils.castView(view, R.id.apply_for_anchor, "field 'applyAnchor'", LinearLayout.class);
    viewApplyForAnchor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyForAnchorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.revenue, "field 'revenue' and method 'onRevenueClicked'");
    target.revenue = Utils.castView(view, R.id.revenue, "field 'revenue'", LinearLayout.class);
    viewRevenue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRevenueClicked();
      }
    });
    // The view at this id must be a SmartRefreshLayout or a subclass, otherwise the cast fails
    // during binding.
    target.mSrlListCommon = Utils.findRequiredViewAsType(source, R.id.srl_list_common, "field 'mSrlListCommon'", SmartRefreshLayout.class);
    // The description strings use the fragment's own member names, such as mine_vip and onMyVip,
    // so an error message points at the exact field or method to check.
    view = Utils.findRequiredView(source, R.id.mine_vip, "field 'mine_vip' and method 'onMyVip'");
    target.mine_vip = Utils.castView(view, R.id.mine_vip, "field 'mine_vip'", LinearLayout.class);
    viewMineVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyVip();
      }
    });
    // The handler onSpljClicked is named differently from the id and field mine_solj, so renaming
    // one does not rename the other.
    view = Utils.findRequiredView(source, R.id.mine_solj, "field 'mine_solj' and method 'onSpljClicked'");
    target.mine_solj = Utils.castView(view, R.id.mine_solj, "field 'mine_solj'", LinearLayout.class);
    viewMineSolj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpljClicked();
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tx_id, "field 'tvId'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    // signProgress is taken as a plain View, so no cast is done and any view class at this id is
    // accepted.
    target.signProgress = Utils.findRequiredView(source, R.id.sign_progress, "field 'signProgress'");
    // From here on the views only trigger handlers; the fragment holds no field for them, and the
    // view* fields are the only references this binding keeps.
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onStatusClicked'");
    viewLlStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rank, "method 'onRank'");
    viewMineRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cyz, "method 'onCyzClicked'");
    viewMyCyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCyzClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "method 'onAttentionClicked'");
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fans, "method 'onFansClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onInviteCode'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'onEditClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onMineWalletClicked'");
    viewMineWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.level_privilege, "method 'onLevelPrivilegeClicked'");
    viewLevelPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelPrivilegeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.make_money, "method 'onMakeMoneyClicked'");
    viewMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMakeMoneyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.blacklist, "method 'onBlacklistClicked'");
    viewBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlacklistClicked();
      }
    });
    // Adding a clickable id takes three matching edits: a view* field, a block like this one, and
    // a setOnClickListener(null) and null pair in unbind.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onSettingClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClicked();
      }
    });
  }

  /**
   * CallSuper means that a subclass which overrides unbind has to call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before the field is cleared, so the lines below can still null
    // the fragment's members.
    MineFragment target = this.target;
    // A second call ends here, because the first call set the field to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the old views after
    // unbind.
    target.userImg = null;
    target.userNick = null;
    target.vipLevel = null;
    target.userLevel = null;
    target.hostStatus = null;
    target.openLive = null;
    target.changeLanguage = null;
    target.attentionNum = null;
    target.fansNum = null;
    target.applyAnchor = null;
    target.revenue = null;
    target.mSrlListCommon = null;
    target.mine_vip = null;
    target.mine_solj = null;
    target.tvId = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.rvSign = null;
    target.signProgress = null;

    // Clearing each listener drops the anonymous listener that captured the fragment, and nulling
    // the field then leaves this binding holding no views either.
    viewUserImg.setOnClickListener(null);
    viewUserImg = null;
    viewVipLevel.setOnClickListener(null);
    viewVipLevel = null;
    viewUserLevel.setOnClickListener(null);
    viewUserLevel = null;
    viewOpenLive.setOnClickListener(null);
    viewOpenLive = null;
    viewChangeLanguage.setOnClickListener(null);
    viewChangeLanguage = null;
    viewApplyForAnchor.setOnClickListener(null);
    viewApplyForAnchor = null;
    viewRevenue.setOnClickListener(null);
    viewRevenue = null;
    viewMineVip.setOnClickListener(null);
    viewMineVip = null;
    viewMineSolj.setOnClickListener(null);
    viewMineSolj = null;
    viewLlStatus.setOnClickListener(null);
    viewLlStatus = null;
    viewMineRank.setOnClickListener(null);
    viewMineRank = null;
    viewMyCyz.setOnClickListener(null);
    viewMyCyz = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewMineWallet.setOnClickListener(null);
    viewMineWallet = null;
    viewLevelPrivilege.setOnClickListener(null);
    viewLevelPrivilege = null;
    viewMakeMoney.setOnClickListener(null);
    viewMakeMoney = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewBlacklist.setOnClickListener(null);
    viewBlacklist = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
