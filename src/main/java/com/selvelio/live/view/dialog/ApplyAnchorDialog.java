/*
 * Builds a centered dialog from the dialog_apply_anchor layout, and its only wired control is a
 * close view. Callers configure it through the chained setters. A click on close dismisses the
 * dialog when auto-dismiss is on, then reports to the listener if one was set.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

/**
 * @文 件 名 : ApplyAnchorDialog
 * @描述 : 申请主播弹框
 */
public class ApplyAnchorDialog {

    @SuppressWarnings("UnusedReturnValue")
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;
        /**
         * Defaults to true, so a click closes the dialog unless the caller turns this off with
         * setAutoDismiss(false).
         */
        public boolean mAutoDismiss = true;

        public LinearLayout close;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_apply_anchor);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            // Touching outside does not close the dialog, so the close view is the in-dialog way
            // out.
            setCanceledOnTouchOutside(false);

            close = findViewById(R.id.close);
            close.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissal comes before the listener check, so the dialog closes even when no
            // listener was set.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            if (view == close) {
                OnListener onListener = mListener;
                onListener.onClose(getDialog());
            }
        }
    }

    public interface OnListener {
        void onClose(BaseDialog dialog);
    }
}
