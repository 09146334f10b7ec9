/*
 * Shows a centered VIP info dialog built from one VipInfoData, with an icon, name and description.
 * The user cannot dismiss it by tapping outside or pressing back, so it closes only through its
 * two buttons. Both buttons close it, and only button2 then asks the OnListener to start payment.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.http.response.user.VipInfoData;
import com.selvelio.live.utils.helper.DoubleClickHelper;

public
class VipInfoDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<VipInfoDialog.Builder>
            implements View.OnClickListener {
        public Builder(FragmentActivity activity, VipInfoData vipInfoData) {
            super(activity);
            setContentView(R.layout.dialog_vip_info);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            icon = findViewById(R.id.icon);
            name = findViewById(R.id.name);
            desc = findViewById(R.id.desc);

            // getIcon is used as a drawable resource id, not a URL.
            icon.setImageResource(vipInfoData.getIcon());
            name.setText(vipInfoData.getName());
            desc.setText(vipInfoData.getDesc());

            findViewById(R.id.button1).setOnClickListener(this);
            findViewById(R.id.button2).setOnClickListener(this);
        }


        public ImageView icon;
        public TextView name;
        public TextView desc;

        public OnListener mListener;

        @Override
        public void onClick(View view) {
            // Repeat taps within the double-click window are ignored, so toPay cannot fire twice
            // from one quick double tap.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            dismiss();
            switch (view.getId()) {
                // button1 has no case, so it only closes the dialog. button2 needs setListener to
                // have been called first, since mListener is used without a null check.
                case R.id.button2:
                    mListener.toPay();
                    break;
            }

        }


        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }


    public interface OnListener {
        void toPay();
    }


}
