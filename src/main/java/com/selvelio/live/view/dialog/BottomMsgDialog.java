/*
 * Shows a caller-supplied message in a bottom-anchored dialog with confirm and cancel buttons.
 * Either button dismisses it, but only confirm reaches the listener. Back press and outside
 * touches also close it, with no callback.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.helper.DoubleClickHelper;

/**
 * @文 件 名 : BottomMsgDialog
 * @描述 : 底部公告框
 */
public class BottomMsgDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<BottomMsgDialog.Builder>
            implements View.OnClickListener {

        public OnListener mListener;

        public Builder(FragmentActivity activity,String message) {
            super(activity);
            setContentView(R.layout.dialog_bottom_msg);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCancelable(true);//点击返回
            setCanceledOnTouchOutside(true);//点击空白処
            ((TextView)findViewById(R.id.text)).setText(message);
            findViewById(R.id.confirm).setOnClickListener(this);
            findViewById(R.id.cancel).setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // A click the helper reports as a repeat is dropped before dismiss, so one tap cannot
            // fire confirm twice.
            if(DoubleClickHelper.isOnDoubleClick()){
                return ;
            }
            dismiss();
            // Cancel only dismisses. Confirm calls the listener directly, so setListener must have
            // been called before the user confirms.
            if (v.getId() == R.id.confirm){
                mListener.onConfirm();
            }

        }
    }

    public interface OnListener {
        void onConfirm();

    }

}
