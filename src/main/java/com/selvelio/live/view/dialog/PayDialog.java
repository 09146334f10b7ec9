/*
 * Shows a bottom-anchored sheet with two payment choices and a cancel button. The clicked view's
 * id is mapped to TYPE_WECHAT or TYPE_ALIPAY for the listener. Every click dismisses the dialog
 * first; without a listener nothing else happens.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

/**
 * 支付方式选择：微信（1）或支付宝（2）
 */
public final class PayDialog {

    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 2;

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_pay);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            // The views are not kept in fields; onClick tells them apart by their id.
            findViewById(R.id.pay_wechat).setOnClickListener(this);
            findViewById(R.id.pay_alipay).setOnClickListener(this);
            findViewById(R.id.pay_cancel).setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (mListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.pay_wechat) {
                mListener.onSelect(getDialog(), TYPE_WECHAT);
            } else if (id == R.id.pay_alipay) {
                mListener.onSelect(getDialog(), TYPE_ALIPAY);
            } else {
                mListener.onCancel(getDialog());
            }
        }

        public interface OnListener {

            /** type 1 WeChat Pay, 2 Alipay. */
            void onSelect(BaseDialog dialog, int type);

            void onCancel(BaseDialog dialog);
        }
    }
}
