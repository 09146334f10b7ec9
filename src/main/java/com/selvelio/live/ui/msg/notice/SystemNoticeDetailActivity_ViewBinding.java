/*
 * Finds the detail screen's title bar and its title, time and content text views by id and assigns
 * them to the activity's fields, then sets them back to null on unbind.
 */
package com.selvelio.live.ui.msg.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selvelio.live.R;

public class SystemNoticeDetailActivity_ViewBinding implements Unbinder {
    private SystemNoticeDetailActivity target;

    @UiThread
    public SystemNoticeDetailActivity_ViewBinding(SystemNoticeDetailActivity target) {
        // Searches from the window's decor view, so the layout from getLayoutId must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemNoticeDetailActivity_ViewBinding(SystemNoticeDetailActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name if an id is absent from the layout or maps to a view
        // of another type.
        target.titleTb = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTb'", TitleBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemNoticeDetailActivity target = this.target;
        // target is cleared before the fields, so calling unbind twice throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTb = null;
        target.title = null;
        target.time = null;
        target.content = null;
    }
}
