/*
 * Shows a bottom sheet with two rows, one for reporting and one for blocking, and forwards the
 * tapped row to OnListener after closing the sheet. Tapping outside also closes the sheet, but
 * without any callback.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

public final class LiveMoreDialog {
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements android.view.View.OnClickListener {

        public LinearLayout layoutBlack, layoutReport;
        public OnListener onListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_more);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true);
            layoutReport = findViewById(R.id.lay_jubao);
            layoutBlack = findViewById(R.id.lay_lahei);
            layoutReport.setOnClickListener(this);
            layoutBlack.setOnClickListener(this);
        }

        public LiveMoreDialog.Builder setListener(LiveMoreDialog.OnListener listener) {
            onListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes first, so the sheet is already closing when onReport or onBlack
            // runs.
            dismiss();
            switch (v.getId()) {
                case R.id.lay_jubao:
                    onListener.onReport();
                    break;
                case R.id.lay_lahei:
                    onListener.onBlack();
                    break;
                default:
                    break;
            }
        }
    }


    public interface OnListener {
        void onBlack();

        void onReport();
    }

}
