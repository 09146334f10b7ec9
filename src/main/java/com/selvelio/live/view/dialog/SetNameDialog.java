/*
 * Builds a bottom sheet with one text input, cancel and submit buttons, an optional title, and a
 * text or hint set through chained setters. Both buttons only pass the current dialog to the
 * listener and neither dismisses it, so closing is up to the listener.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.selvelio.live.R;

public class SetNameDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener{

        /**
         * Required before any button tap, since onClick calls it without a null check.
         */
        public OnListener mListener;
        public TextView tv_submit,tv_cancel,tv_title;
        public EditText et_input;
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_set_name);
            et_input = findViewById(R.id.et_input);
            tv_cancel = findViewById(R.id.tv_cancel);
            tv_submit = findViewById(R.id.tv_submit);
            tv_title = findViewById(R.id.tv_title);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(false);
            tv_cancel.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Sets the input's actual text, which is returned on submit unless edited; setHint sets
         * placeholder text instead.
         */
        public Builder setContent( CharSequence hint) {
            et_input.setText(hint);
            return this;
        }

        /**
         * Also forces the title visible, so calling this alone is enough to show it.
         */
        public Builder setTitle(String title) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            return this;
        }
        public Builder setHint( CharSequence hint) {
            et_input.setHint(hint);
            return this;
        }

        /**
         * Resolves the string resource and delegates to the CharSequence overload.
         */
        public Builder setHint( @StringRes int id) {
            return setHint(getString(id));
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.tv_cancel){
                mListener.onCancel(getDialog());

            }else if(id == R.id.tv_submit){
                // Passes the raw text untrimmed, so empty or whitespace-only input reaches the
                // listener.
                mListener.onSubmitClick(getDialog(),et_input.getText().toString());
            }
        }
    }

    public interface OnListener {
        /**
         * 点击取消按钮时回调
         */
        void onCancel(BaseDialog dialog);
        /**
         * 点击提交按钮时回调
         */
        void onSubmitClick(BaseDialog dialog, String content);
    }
}
