/*
 * Shows a centred reward card with the amount text passed to the constructor, and back presses and
 * outside taps cannot close it. The open button posts a reward request for the constructor's
 * reward id and stays disabled while the request runs. close() is the single exit: it hands
 * closing to the listener when one is set.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.RewardApi;

/**
 * 福利红包：显示金额，点“领取”通过 reward 接口领取
 * A successful claim shows the server's message and closes through the listener; a failed one shows the
 * error and leaves the dialog open for another try. The close button also goes through the listener.
 */
public final class RedPacketDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Sent with every claim and fixed at construction.
         */
        public final String mRewardId;
        public OnListener mListener;
        public TextView mNumberView;
        public View mOpenView;
        public View mCloseView;

        public Builder(FragmentActivity activity, String number, String rewardId) {
            super(activity);
            mRewardId = rewardId;
            setContentView(R.layout.dialog_red_packet);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            // With back and outside taps blocked, the dialog only ends through close().
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            mNumberView = findViewById(R.id.red_packet_number);
            mOpenView = findViewById(R.id.red_packet_open);
            mCloseView = findViewById(R.id.red_packet_close);
            mNumberView.setText(number);
            mOpenView.setOnClickListener(this);
            mCloseView.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == mCloseView) {
                close();
                return;
            }
            // Disabling the button stops repeated taps from sending a second claim while one is in
            // flight; onFail turns it back on.
            mOpenView.setEnabled(false);
            EasyHttp.post(getActivity())
                    .api(new RewardApi().setRewardId(mRewardId))
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            // On success the button stays disabled, so no second claim can start
                            // before close runs.
                            toast(result.getMsg());
                            close();
                        }

                        @Override
                        public void onFail(Exception e) {
                            mOpenView.setEnabled(true);
                            toast(e.getMessage());
                        }
                    });
        }

        /**
         * When a listener is set, dismissing is left entirely to it, because close() does not call
         * dismiss in that case.
         */
        private void close() {
            if (mListener != null) {
                mListener.dismiss();
            } else {
                dismiss();
            }
        }
    }

    public interface OnListener {
        /**
         * Called instead of the dialog's own dismiss, so the implementer has to close the dialog.
         */
        void dismiss();
    }
}
