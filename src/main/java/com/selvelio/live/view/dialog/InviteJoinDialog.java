/*
 * Builds a centered invite dialog that shows a person's name, an optional city, an optional
 * host-level badge and a round avatar, with cancel and join buttons. The constructor fills every
 * view from its arguments, so the builder only needs setListener before it is shown. A tap on
 * either button closes the dialog and then reports the choice through OnListener.
 */
package com.selvelio.live.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.image.ImageLoader;

public class InviteJoinDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<InviteJoinDialog.Builder>
            implements android.view.View.OnClickListener {

        public OnListener mListener;
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvCity;
        public ImageView hostLevel;

        /**
         * A null or empty city hides the city line rather than leaving a blank row.
         */
        public Builder(FragmentActivity activity,String name,String city,String avatar,int level) {
            super(activity);
            setContentView(R.layout.dialog_apply_join);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            // Back press and outside taps are both blocked, so the two buttons are the only way to
            // close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            hostLevel = findViewById(R.id.host_level);
            tvName = findViewById(R.id.name);
            tvCity = findViewById(R.id.city);
            tvName.setText(name);
            ivAvatar = findViewById(R.id.avatar);

            // The badge resource is looked up for every level but applied only when level is above
            // zero. For example, level 3 shows its badge, while level 0 or a negative level hides
            // the view.
            int level_img = UserUtil.getHostLevel(level);
            if (level>0){
                hostLevel.setImageResource(level_img);
                hostLevel.setVisibility(View.VISIBLE);
            }else {
                hostLevel.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city)){
                tvCity.setText(city);
                tvCity.setVisibility(View.VISIBLE);
            }else {
                tvCity.setVisibility(View.GONE);
            }
            ImageLoader.with(activity)
                    .circle()
                    .load(avatar)
                    .into(ivAvatar);

            findViewById(R.id.cancel).setOnClickListener(this);
            findViewById(R.id.join).setOnClickListener(this);
        }

        public Builder setMessage(CharSequence id) {
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // A tap that DoubleClickHelper treats as a repeat is dropped, so a fast double tap
            // cannot report twice.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }

            dismiss();

            // mListener is used without a null check, so setListener must be called before either
            // button is tapped.
            int viewId = v.getId();
            if (viewId == R.id.cancel) {
                dismiss();
                mListener.onCancel();
            } else if (viewId == R.id.join) {
                dismiss();
                mListener.onConfirm();
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm();

        /**
         * 点击取消
         */
        void onCancel();
    }
}
