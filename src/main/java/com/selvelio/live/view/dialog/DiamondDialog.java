/*
 * Asks the user to approve a per-minute charge before starting a video chat with a host, in a
 * centered dialog that only its buttons can close. The constructor builds an HTML message holding
 * the host's name and level and the per-minute count, with an inline diamond image, and renders it
 * through an image getter. Confirm and cancel share one click handler, which dismisses the dialog
 * and then calls the matching listener method.
 */
package com.selvelio.live.view.dialog;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.helper.DoubleClickHelper;

/**
 * @文 件 名 : DiamondDialog
 * @描述 : 扣费弹窗
 */
public class DiamondDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;
        public TextView txContent;
        public TextView txEnsure;
        public TextView txCancel;

        /**
         * needDo is the number shown in the colored span after the diamond image, e.g. 3 renders
         * as "3颗".
         */
        public Builder(FragmentActivity activity,String name,String level,int needDo) {
            super(activity);
            setContentView(R.layout.dialog_diamond);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            txContent = findViewById(R.id.tx_content);
            txEnsure = findViewById(R.id.tx_ensure);
            txCancel = findViewById(R.id.tx_cancel);

            txEnsure.setOnClickListener(this);
            txCancel.setOnClickListener(this);
            // name and level are escaped so they cannot inject markup into the HTML text
            String content = "您好，当前主播<font color='#ED61F9'>"+TextUtils.htmlEncode(String.valueOf(name))+"</font>为"+TextUtils.htmlEncode(String.valueOf(level))+"，如果您想发起视频聊天，需要每分钟花费<img src='"+R.drawable.diamond+"'/><font color='#ED61F9'>"+needDo+"颗</font>";
            // The image getter is passed so the img tag becomes the diamond drawable rather than a
            // placeholder; no tag handler is needed.
            txContent.setText(Html.fromHtml(content,getImageGetter(),null));


        }
        // the img source is a drawable resource id
        private Html.ImageGetter getImageGetter(){
            return new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = MyApplication.getInstance().getResources().getDrawable(Integer.parseInt(source));
                    // Bounds are set to the drawable's own size; without bounds the image span
                    // would take no space and the diamond would not show.
                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    return  drawable;
                }
            };
        }


        @Override
        public BaseDialog create() {
            return super.create();
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if(DoubleClickHelper.isOnDoubleClick()){
                return ;
            }
            // Dismissal runs before dispatch for both buttons. Both branches call the listener
            // directly, so it must be set before a click.
            dismiss();
            switch (v.getId()){
                case R.id.tx_cancel:
                    mListener.onCancel();
                    break;
                case R.id.tx_ensure:
                    mListener.onConfirm();
                    break;
                default:
                    break;
            }


        }

        /**
         * Changes the cancel button's label after construction, for callers that need different
         * wording.
         */
        public void setCancelText(String cancelText){
            if(txCancel != null){
                txCancel.setText(cancelText);
            }
        }

    }

    public interface OnListener {


        void onCancel();

        void onConfirm();


    }

}
