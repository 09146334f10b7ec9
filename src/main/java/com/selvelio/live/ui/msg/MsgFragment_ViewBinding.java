/*
 * ButterKnife binder for MsgFragment. The constructor looks up each annotated view by id and
 * assigns it to the fragment's field. A missing view or a wrong type fails at once. It also wires
 * the system_notice view to onViewClicked through a debouncing listener. unbind can run only once:
 * it nulls every field and removes the click listener.
 */
package com.selvelio.live.ui.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.selvelio.live.R;
import com.zhpan.bannerview.BannerViewPager;

public class MsgFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings were already cleared.
   */
  public MsgFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View viewSystemNotice;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment fragment, View source) {
    target = fragment;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted name goes into that error message.
    fragment.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    fragment.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    fragment.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    fragment.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    fragment.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
    fragment.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    viewSystemNotice = Utils.findRequiredView(source, R.id.system_notice, "method 'onViewClicked'");
    // The debouncing listener drops clicks that follow too closely on a handled one, so the notice
    // page isn't opened twice by a double tap.
    viewSystemNotice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationLayout = null;
    target.title = null;
    target.content = null;
    target.time = null;
    target.titleTb = null;
    target.bannerView = null;

    viewSystemNotice.setOnClickListener(null);
    viewSystemNotice = null;
  }
}
