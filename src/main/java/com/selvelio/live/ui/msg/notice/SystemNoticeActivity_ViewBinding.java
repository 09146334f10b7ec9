/*
 * Finds the activity's title bar, list and refresh layout by id and assigns them to its fields,
 * then sets those fields back to null on unbind.
 */
package com.selvelio.live.ui.msg.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
    private SystemNoticeActivity target;

    @UiThread
    public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in the message.
        target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
        target.mRvListCommon = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'mRvListCommon'", RecyclerView.class);
        target.mSrlListCommon = Utils.findRequiredViewAsType(source, R.id.srl_list_common, "field 'mSrlListCommon'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemNoticeActivity target = this.target;
        // Setting target to null first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTb = null;
        target.mRvListCommon = null;
        target.mSrlListCommon = null;
    }
}
