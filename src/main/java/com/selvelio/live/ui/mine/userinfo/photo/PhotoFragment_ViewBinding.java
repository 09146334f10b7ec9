/*
 * Connects PhotoFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns the five widget fields and attaches debounced click listeners that call
 * onAttentionClicked, onSendMsgClicked and onUpImgClicked. unbind reverses this by clearing the
 * fragment's fields, detaching the listeners and dropping the references, and it may run only once
 * per binding.
 */
package com.selvelio.live.ui.mine.userinfo.photo;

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

public class PhotoFragment_ViewBinding implements Unbinder {
    public PhotoFragment target;

    /**
     * Clickable views, kept only so that unbind can remove their listeners.
     */
    public View view2131296388;
    public View view2131297491;
    public View view2131297867;

    @UiThread
    public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or has another type, so the
        // layout must contain all these views.
        target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", AppCompatImageView.class);
        target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", AppCompatTextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomLayout'", LinearLayout.class);
        target.bottomUpload = Utils.findRequiredViewAsType(source, R.id.my_bottom, "field 'bottomUpload'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_common, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.attention, "method 'onAttentionClicked'");
        view2131296388 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a
        // fast double tap from sending two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttentionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_msg, "method 'onSendMsgClicked'");
        view2131297491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMsgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.up_img, "method 'onUpImgClicked'");
        view2131297867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpImgClicked();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so the check above catches any later call.
        this.target = null;

        target.attentionIv = null;
        target.attentionTv = null;
        target.bottomLayout = null;
        target.bottomUpload = null;
        target.recyclerView = null;

        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
        view2131297867.setOnClickListener(null);
        view2131297867 = null;
    }
}
