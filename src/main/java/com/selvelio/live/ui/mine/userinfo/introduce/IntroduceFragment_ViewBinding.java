/*
 * Connects the introduction fragment to its inflated layout. It fills the fragment's view fields
 * and routes taps on five views to the fragment's click handlers through debouncing listeners. The
 * constructor does all the lookups and keeps each clickable view. unbind reverses this by clearing
 * the fields, detaching the listeners and dropping the target, so it can run only once.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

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

public class IntroduceFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    public IntroduceFragment target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    public View viewLook;

    public View viewWeixin;

    public View viewUpImg;

    public View viewSendMsg;

    public View viewAttention;

    @UiThread
    public IntroduceFragment_ViewBinding(final IntroduceFragment target, View source) {
        this.target = target;

        target.rvIntimate = Utils.findRequiredViewAsType(source, R.id.intimate_list, "field 'rvIntimate'", RecyclerView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", AppCompatTextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", AppCompatTextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatTextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'tvJob'", AppCompatTextView.class);
        target.tvAffection = Utils.findRequiredViewAsType(source, R.id.affection, "field 'tvAffection'", AppCompatTextView.class);
        // The weixin and look views are both fields and click targets. Each is looked up once,
        // cast for its field, stored for unbind and then given its listener.
        View view = Utils.findRequiredView(source, R.id.weixin, "field 'tvWeixin' and method 'onWeixin'");
        target.tvWeixin = Utils.castView(view, R.id.weixin, "field 'tvWeixin'", AppCompatTextView.class);
        viewWeixin = view;
        // The debouncing listener drops a tap that arrives while a previous one is still being
        // handled, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.look, "field 'tvLook' and method 'onLook'");
        target.tvLook = Utils.castView(view, R.id.look, "field 'tvLook'", AppCompatTextView.class);
        viewLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLook();
            }
        });
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", AppCompatTextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'rvLabel'", RecyclerView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'rvPhoto'", RecyclerView.class);
        target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", AppCompatImageView.class);
        target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", AppCompatTextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.myBottom = Utils.findRequiredViewAsType(source, R.id.my_bottom, "field 'myBottom'", LinearLayout.class);
        target.llQmb = Utils.findRequiredViewAsType(source, R.id.ll_qmb, "field 'llQmb'", LinearLayout.class);
        target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
        // The attention, send_msg and up_img views are click targets only, so no fragment field
        // receives them.
        view = Utils.findRequiredView(source, R.id.attention, "method 'onAttentionClicked'");
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_msg, "method 'onSendMsgClicked'");
        viewSendMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMsgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.up_img, "method 'onUpImgClicked'");
        viewUpImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpImgClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroduceFragment target = this.target;
        // A second call throws, because the first call sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are reset to null so it no longer holds the views after
        // unbind.
        target.rvIntimate = null;
        target.sex = null;
        target.age = null;
        target.address = null;
        target.tvJob = null;
        target.tvAffection = null;
        target.tvWeixin = null;
        target.tvLook = null;
        target.sign = null;
        target.rvLabel = null;
        target.rvPhoto = null;
        target.attentionIv = null;
        target.attentionTv = null;
        target.bottom = null;
        target.myBottom = null;
        target.llQmb = null;
        target.ll_weixin = null;

        // Each stored view loses its listener, so it can no longer call into the fragment.
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewLook.setOnClickListener(null);
        viewLook = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewSendMsg.setOnClickListener(null);
        viewSendMsg = null;
        viewUpImg.setOnClickListener(null);
        viewUpImg = null;
    }
}
