/*
 * Builds a centered agreement dialog whose agree and cancel buttons close it and report the choice
 * through OnListener, while two text links open web pages in WebActivity. The constructor inflates
 * the layout and wires all four click targets, and setListener is expected to be called before a
 * button is tapped, since onClick calls the listener directly.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.ui.common.webview.WebActivity;
import com.selvelio.live.utils.helper.DoubleClickHelper;

public class AgreeDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<AgreeDialog.Builder>
            implements View.OnClickListener {

        public TextView txAgree;
        public TextView txCancel;

        public OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_agree);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            // Back presses and outside taps are both disabled, so the only ways to close the
            // dialog are the agree and cancel buttons.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            txAgree = findViewById(R.id.agree);
            txCancel = findViewById(R.id.cancel);

            txAgree.setOnClickListener(this);
            txCancel.setOnClickListener(this);
            findViewById(R.id.service).setOnClickListener(this);
            findViewById(R.id.privacy).setOnClickListener(this);

        }

        public Builder setMessage(CharSequence text) {
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Quick repeated taps are dropped here, so one choice does not reach the listener
            // twice.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.agree:
                    // The dialog closes before the listener runs, while the two links below leave
                    // it open.
                    dismiss();
                    mListener.onConfirm();
                    break;
                case R.id.cancel:
                    dismiss();
                    mListener.onCancel();
                    break;
                case R.id.service:
                    WebActivity.start(getActivity(),"https://api.app.example/service");
                    break;
                case R.id.privacy:
                    WebActivity.start(getActivity(),"https://api.app.example/privacy");
                    break;
            }
        }

    }

    public interface OnListener {

        void onConfirm();

        void onCancel();
    }
}
