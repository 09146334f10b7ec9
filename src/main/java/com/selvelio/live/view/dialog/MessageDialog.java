/*
 * Shows a centred confirm box with a title, a message and cancel and confirm buttons, labelled
 * from the common string resources until a setter overrides them. Setters fill the views before
 * the dialog is shown, and an empty title or cancel text hides that view. A button click closes
 * the dialog unless auto-dismiss was turned off. It then calls onConfirm or onCancel on the
 * listener, if one is set.
 */
package com.selvelio.live.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

/**
 * 消息确认框：标题、内容、取消/确定
 */
public final class MessageDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;
        /**
         * When false, a click leaves the dialog showing and closing it is up to the listener.
         */
        public boolean mAutoDismiss = true;

        public TextView mTitleView;
        public TextView mMessageView;
        public TextView mCancelView;
        public TextView mConfirmView;
        public View mLineView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.message_title);
            mMessageView = findViewById(R.id.message_text);
            mCancelView = findViewById(R.id.message_cancel);
            mConfirmView = findViewById(R.id.message_confirm);
            mLineView = findViewById(R.id.message_line);

            // Default labels, so a dialog built without setConfirm or setCancel still shows both
            // buttons.
            mCancelView.setText(R.string.common_cancel);
            mConfirmView.setText(R.string.common_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /** An empty title hides the title line. */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /** An empty text hides the cancel button, leaving confirm alone. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            // findViewById gives null when the layout has no such id, hence the check; the divider
            // follows the cancel button so no stray separator remains once cancel is hidden.
            if (mLineView != null) {
                mLineView.setVisibility(visibility);
            }
            return this;
        }

        /** Whether a button closes the dialog before the listener runs (default true). */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes before the callback, so the dialog is already closing when the
            // listener runs.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (v == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
