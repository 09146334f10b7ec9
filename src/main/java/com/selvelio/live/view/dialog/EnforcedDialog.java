/*
 * Shows a centered prompt saying another user has started a forced mic link with the named anchor
 * and that keeping the current link costs 20 diamonds; each of the two buttons closes it and
 * reports the choice through OnListener.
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

public class EnforcedDialog {

    public interface OnListener {
        void onConfirm();
        void onCancel();
    }


    public static final class Builder extends MyDialogFragment.Builder<EnforcedDialog.Builder> implements View.OnClickListener {


        public TextView txContent;
        public TextView txEnforce;
        public TextView txCancel;


        public OnListener mListener;


        /**
         * Back presses and outside touches are both disabled, so the two buttons are the only way
         * out. String.valueOf turns a null anchorName into the text "null" instead of failing.
         */
        public Builder(FragmentActivity activity, String anchorName) {
            super(activity);
            setContentView(R.layout.dialog_enforced);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);


            txContent = findViewById(R.id.tx_content);
            txEnforce = findViewById(R.id.tx_enforce);
            txCancel = findViewById(R.id.tx_cancel);

            txEnforce.setOnClickListener(this);
            txCancel.setOnClickListener(this);

            // 主播名称转义后再嵌入 HTML
            String s = "抱歉！当前正有用户向主播<font color='#ED61F9'>"+TextUtils.htmlEncode(String.valueOf(anchorName))+"</font>发起强制连麦，如果您想继续保持连麦，需要花费<font color='#ED61F9'>20颗钻石</font>";

            txContent.setText(Html.fromHtml(s));
        }

        public Builder setMessage(CharSequence text) {
            return this;
        }

        public Builder setListener(final OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // A tap that DoubleClickHelper counts as a repeat is dropped, so one quick double
            // press cannot fire a callback twice.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            // The dialog closes before the callback runs. mListener is called without a null
            // check, so setListener must be called before the dialog is shown.
            dismiss();
            int id = view.getId();
            if (id == R.id.tx_cancel) {
                mListener.onCancel();

            } else if (id == R.id.tx_enforce) {
                mListener.onConfirm();
            }

        }
    }
}
