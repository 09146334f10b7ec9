/*
 * Provides a centered two-button prompt that shows a user-level badge, a message, and confirm and
 * cancel labels. Callers build it with the level, set the texts through the setters (string
 * resource or CharSequence), attach an OnListener, then create it. create refuses to proceed while
 * the message text is empty. A tap on either button closes the dialog and then calls the matching
 * listener method.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;

/**
 * 选择对话框
 */
public final class LiveDialog {
    public interface OnListener {
        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog);

        /***
         * 点击取消
         * @param dialog
         */
        void onCancel(BaseDialog dialog, int confirm);


    }

    public static final class Builder
            extends MyDialogFragment.Builder<LiveDialog.Builder>
            implements android.view.View.OnClickListener {
        public LiveDialog.OnListener mListener;
        public final ImageView mLevelImg;
        public final TextView mMessageView;
        public final TextView mCancelView;
        public final TextView mConfirmView;


        public Builder(FragmentActivity activity, int level) {
            super(activity);
            setContentView(R.layout.dialog_live);
            setGravity(Gravity.CENTER);
            setAnimStyle(com.hjq.base.BaseDialog.AnimStyle.IOS);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            mLevelImg = findViewById(R.id.user_level);
            mMessageView = findViewById(R.id.tx_content);
            mCancelView = findViewById(R.id.tx_cancel);
            mConfirmView = findViewById(R.id.tx_ensure);
            // The badge image comes from UserUtil.getUserLevel for the given level; it is set once
            // here, and no setter changes it.
            mLevelImg.setImageResource(UserUtil.getUserLevel(level));
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }



        @Override
        public com.hjq.base.BaseDialog create() {
            // setMessage must run before create: an unset or empty message makes create throw
            // IllegalArgumentException instead of showing a blank prompt.
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        /**
         * The resource overloads resolve the string with getString and then delegate to the
         * CharSequence setters.
         */
        public LiveDialog.Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public LiveDialog.Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public LiveDialog.Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }


        public LiveDialog.Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public LiveDialog.Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public LiveDialog.Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public LiveDialog.Builder setListener(LiveDialog.OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // A tap counted as a double click is dropped entirely, so the dialog stays open.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }

            dismiss();

            // This check runs after dismiss, so the buttons still close the dialog when no
            // listener is set.
            if (mListener == null) {
                return;
            }

            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (v == mCancelView) {
                // The second argument passed from this dialog is always 0.
                mListener.onCancel(getDialog(), 0);
            }
        }
    }

}
