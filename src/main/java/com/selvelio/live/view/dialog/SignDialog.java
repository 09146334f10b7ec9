/*
 * Builds a centered sign-in reward dialog that back presses and outside taps cannot close, so the
 * button is its only exit. The constructor shows the date, the normal and VIP reward counts of the
 * entry at index, and a horizontal list of all entries with that position passed to the adapter. A
 * click dismisses the dialog, and the button also calls onConfirm; repeat taps that
 * DoubleClickHelper reports are dropped.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.http.response.user.SignInfoData;
import com.selvelio.live.ui.mine.center.SignAdapter;
import com.selvelio.live.utils.helper.DoubleClickHelper;

import java.util.List;

public class SignDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<SignDialog.Builder>
            implements View.OnClickListener {

        public OnListener mListener;

        public TextView tvDate, tvNum1,tvNum2;
        public RecyclerView rvBox;

        /**
         * dataList must be non-null, and index must be a valid position in it, because the
         * constructor reads that entry directly.
         */
        public Builder(FragmentActivity activity, String date, List<SignInfoData> dataList, int index) {
            super(activity);

            setContentView(R.layout.dialog_sign);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            tvDate = findViewById(R.id.tv_date);
            tvNum1 = findViewById(R.id.tv_num1);
            tvNum2 = findViewById(R.id.tv_num2);
            rvBox = findViewById(R.id.rv_box);
            findViewById(R.id.button).setOnClickListener(this);

            tvDate.setText(date);
            SignInfoData signInfoData = dataList.get(index);

            // Counts are shown with an "x" prefix, e.g. number 5 shows "x5".
            tvNum1.setText("x" + signInfoData.getNumber());
            tvNum2.setText("x" + signInfoData.getVipNumber());
            SignAdapter adapter = new SignAdapter(dataList);
            rvBox.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            rvBox.setAdapter(adapter);
            // The position is set after setAdapter; how the entry is marked is up to SignAdapter.
            adapter.setPosition(index);
        }

        @Override
        public void onClick(View v) {
            // Ignores a click that DoubleClickHelper reports as a repeat, so quick double taps do
            // not send onConfirm twice.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            dismiss();
            if (v.getId() == R.id.button) {
                dismiss();
                // The listener must be set before the button is tapped; it is called without a
                // null check.
                mListener.onConfirm();
            }
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

    }

    public interface OnListener {
        // 点击确定按钮时回调
        void onConfirm();
    }

}
