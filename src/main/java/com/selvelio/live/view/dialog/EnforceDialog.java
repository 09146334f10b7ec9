/*
 * Offers a forced link-up with a host who is already in a video chat with someone else, in a
 * centered dialog that only its two buttons can close. The host name is escaped into an HTML
 * message that states a fixed cost of 10 diamonds. Each button click dismisses the dialog and then
 * calls onCancel or onConfirm.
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

/**
 * @文 件 名 : EnforceDialog
 * @描述 : 强制连麦弹窗
 */
public class EnforceDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;
        public TextView tx_content;
        public TextView tx_enforce;
        public TextView tx_cancel;

        public Builder(FragmentActivity activity,String name) {
            super(activity);
            setContentView(R.layout.dialog_enforce);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            tx_content = findViewById(R.id.tx_content);
            tx_enforce = findViewById(R.id.tx_enforce);
            tx_cancel = findViewById(R.id.tx_cancel);

            tx_enforce.setOnClickListener(this);
            tx_cancel.setOnClickListener(this);
            // the name is escaped so it cannot inject markup into the HTML text
            String content = "抱歉！当前主播<font color='#ED61F9'>"+TextUtils.htmlEncode(String.valueOf(name))+"</font>正在与其他用户视频聊天中，如果您想继续发起强制连麦。需要花费<font color='#ED61F9'>10颗钻石</font>";
            // Plain Html.fromHtml is enough here because the message has no img tag, only font
            // color spans.
            tx_content.setText(Html.fromHtml(content));


        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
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
        public void onClick(View v) {
            // A click the helper reports as a repeat is ignored entirely, so neither the dismissal
            // nor a callback happens twice.
            if(DoubleClickHelper.isOnDoubleClick()){
                return ;
            }
            // Dismissal happens first for both buttons. The switch then calls the listener
            // directly, so setListener must be called before a click.
            dismiss();
            switch (v.getId()){
                case R.id.tx_cancel:
                    mListener.onCancel();
                    break;
                case R.id.tx_enforce:
                    mListener.onConfirm();
                    break;
                default:
                    break;
            }


        }
    }

    public interface OnListener {


        void onCancel();

        void onConfirm();


    }

}
