/*
 * Builds a non-cancelable loading dialog with no dimmed background and a toast-style animation,
 * holding one optional message line.
 */
package com.selvelio.live.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

public final class WaitDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        public final TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);

            mMessageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            // Resolves the string resource and delegates to the CharSequence overload, so both
            // paths share its visibility rule.
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // A null text hides the message view entirely. An empty string keeps it visible.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
