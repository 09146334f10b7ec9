/*
 * Tells the user that a host is still busy with another user and asks them to come back later. The
 * centered dialog cannot be closed by back press or outside taps. It has one button, whose click
 * dismisses the dialog and calls the single onConfirm callback.
 */
package com.selvelio.live.view.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.helper.DoubleClickHelper;

public class EnforceEndDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;
        public TextView tx_content;
        public TextView tx_enforce;

        public Builder(FragmentActivity activity,String name) {
            super(activity);
            setContentView(R.layout.dialog_enforcend);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            tx_content = findViewById(R.id.tx_content);
            tx_enforce = findViewById(R.id.tx_enforce);

            tx_enforce.setOnClickListener(this);
            // the name is escaped so it cannot inject markup into the HTML text
            String content = "抱歉！让您久等了！当前主播<font color='#ED61F9'>"+TextUtils.htmlEncode(String.valueOf(name))+"</font>与其他用户正在热聊中，请您下次再来。";
            // The message uses only font color spans, so no image getter is passed.
            tx_content.setText(Html.fromHtml(content));


        }

        public Builder setListener(OnListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View v){
            // A second tap that the helper reports as a repeat returns early, so it neither
            // dismisses again nor calls onConfirm again.
            if(DoubleClickHelper.isOnDoubleClick()){
                return ;
            }
            dismiss();
            // The callback runs without a null check, so a listener must be set before the button
            // is tapped.
            if(v.getId() == R.id.tx_enforce){
                mListener.onConfirm();
            }


        }
    }

    public interface OnListener {

        void onConfirm();


    }
}
