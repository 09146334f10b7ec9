/*
 * Asks for a whole-number value in a centered dialog that back press and outside taps cannot
 * close, and hands the parsed number to the listener. The constructor seeds the field from the
 * caller's value. The close view just dismisses, and the button validates the text before
 * dismissing and calling onConfirm.
 */
package com.selvelio.live.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.helper.DoubleClickHelper;

/**
 * @文 件 名 : CyzDialog
 * @描述 : 诚意值弹框
 */
public class CyzDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<CyzDialog.Builder>
            implements View.OnClickListener {

        public OnListener mListener;
        public EditText editText;
        public Builder(FragmentActivity activity,int value) {
            super(activity);
            setContentView(R.layout.dialog_cyz);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            editText = findViewById(R.id.editText);
            // Only positive values prefill the field, e.g. 5 shows "5", while 0 or -2 leave it
            // empty.
            if(value>0){
                editText.setText(value+"");
            }else{
                editText.setText("");
            }
            findViewById(R.id.close).setOnClickListener(this);
            findViewById(R.id.button).setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            return this;
        }

        @Override
        public void onClick(View v) {
            if(DoubleClickHelper.isOnDoubleClick()){
                return ;
            }
            // The dialog is dismissed only after the input is checked, so an empty or zero entry
            // keeps it open and shows a toast.
            if (v.getId() != R.id.button){
                // Any registered view other than the button, here close, dismisses with no
                // callback.
                dismiss();
            }
            if (v.getId() == R.id.button){
                String money = editText.getText().toString();
                if(TextUtils.isEmpty(money)){
                    toast("请输入诚意值");
                    return ;
                }

                // cyz stays 0 when parsing fails, so text like "12a" or a number beyond int range
                // such as "3000000000" falls into the zero check below and shows the same toast as
                // "0".
                int cyz = 0;
                try {
                    cyz = Integer.parseInt(money);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                if(cyz == 0){
                    toast("诚意值不能为0");
                    return ;
                }
                dismiss();
                // Negative entries such as "-4" are nonzero and are delivered as they are.
                mListener.onConfirm(cyz);

            }

        }
    }

    public interface OnListener {
        void onConfirm(int money);
    }

}
