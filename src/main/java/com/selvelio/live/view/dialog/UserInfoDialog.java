/*
 * Builds a bottom-anchored profile dialog for one user: the Builder constructor finds every view
 * in the layout, fills them from a single UserData snapshot, and wires the clicks in one pass, so
 * later changes to that UserData are not shown. Follow and block-list clicks close the dialog and
 * are passed to the OnListener given through setListener. The copy view instead puts the weixin
 * string on the clipboard. When the data's wx_switch is 1, a sincerity panel either shows the
 * weixin string or a progress bar with the sincerity still missing.
 */
package com.selvelio.live.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.image.ImageLoader;

public
class UserInfoDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<UserInfoDialog.Builder>
            implements View.OnClickListener {
        /**
         * Views must be looked up right after setContentView, because every later step in this
         * constructor reads them.
         */
        public Builder(FragmentActivity activity, UserData userData) {
            super(activity);
            setContentView(R.layout.dialog_user_info);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            tvNickname = findViewById(R.id.nickname);
            tvFans = findViewById(R.id.fans);
            tvFollow = findViewById(R.id.follow);
            tvRealName = findViewById(R.id.real_name);
            tvSign = findViewById(R.id.sign);
            tvAttention = findViewById(R.id.attention);
            tvBlackList = findViewById(R.id.blackList);
            ivAvatar = findViewById(R.id.avatar);
            ivSex = findViewById(R.id.sex);
            ivLevel = findViewById(R.id.level);
            ivSex = findViewById(R.id.sex);
            tvProgress = findViewById(R.id.progress);

            sincerity = findViewById(R.id.sincerity);
            tvText = findViewById(R.id.text);
            tvCopy = findViewById(R.id.copy);


            ImageLoader.with(activity).circle().load(
                    userData.getAvatar()
            ).into(ivAvatar);
            tvNickname.setText(userData.getNickname());
            tvFans.setText("粉丝" + userData.getFans_number());
            tvFollow.setText("关注" + userData.getFollows_number());
            tvSign.setText(userData.getSignature());

            // A real_name flag of 1 shows the verified badge. Any other value hides it.
            if (userData.getReal_name() == 1) {
                tvRealName.setVisibility(View.VISIBLE);
            } else {
                tvRealName.setVisibility(View.GONE);
            }


            // Only a sex value of 1 picks the male icon. Every other value, including unset ones,
            // falls through to the female icon.
            if (userData.getSex() == 1) {
                ivSex.setImageResource(R.drawable.man);
            } else {
                ivSex.setImageResource(R.drawable.woman);
            }
            if (userData.getIs_follows() == 1) {
                tvAttention.setText("√关注");
            } else {
                tvAttention.setText("+关注");
            }
            // Hosts with a host_level above 0 show the host level icon, and hosts at level 0 hide
            // it. Non-hosts always show the user level icon.
            if (userData.getIs_host() == 1) {
                if (userData.getHost_level() > 0) {
                    ivLevel.setVisibility(View.VISIBLE);
                    ivLevel.setImageResource(UserUtil.getHostLevel(userData.getHost_level()));
                } else {

                    ivLevel.setVisibility(View.GONE);
                }
            } else {
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageResource(UserUtil.getUserLevel(userData.getUser_level()));
            }

            if (userData.getWx_switch() == 1) {
                sincerity.setVisibility(View.VISIBLE);

                // Progress stays at 100 when a weixin string is present or the viewer already has
                // the required sincerity.
                int progress = 100;

                if (TextUtils.isEmpty(userData.getWeixin()) && userData.getUserSincerity() < userData.getSincerity()) {//未填写微信的情况
                    // Integer division rounds down. For example, a userSincerity of 30 against a
                    // sincerity of 120 gives 30*100/120 = 25.
                    progress = userData.getUserSincerity() * 100 / userData.getSincerity();//进度
                }

                tvProgress.setText(progress + "%");
                // The bar is scaled to a 240dp track, so 25 percent gives 60dp. The 30dp floor
                // keeps the percentage text readable. For example, 10 percent would be 24dp and is
                // raised to 30dp.
                int progressW = SizeUtils.dp2px(240) * progress / 100;
                if (progressW < SizeUtils.dp2px(30)) {
                    progressW = SizeUtils.dp2px(30);
                }
                tvProgress.getLayoutParams().width = progressW;
            } else {
                sincerity.setVisibility(View.GONE);
            }


            findViewById(R.id.attention).setOnClickListener(this);
            findViewById(R.id.blackList).setOnClickListener(this);
            // For a non-empty weixin, the anonymous listener set below replaces this one on the
            // copy view. For an empty weixin, the copy view is hidden.
            findViewById(R.id.copy).setOnClickListener(this);

            // The final local lets the anonymous click listener capture the weixin value.
            final String weixin = userData.getWeixin();

            if (!TextUtils.isEmpty(weixin)) {
                tvCopy.setVisibility(View.VISIBLE);


                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("weixin", weixin));
                        toast("复制成功");
                    }
                });


                tvText.setText("微信号：" + weixin);
            } else {
                tvCopy.setVisibility(View.GONE);


                // The gap is sincerity minus userSincerity. For example, 120 - 30 shows 90.
                tvText.setText("还差" + (userData.getSincerity() - userData.getUserSincerity()) + "诚意值可查看主播联系方式");
            }
        }


        public OnListener mListener;
        public ImageView ivAvatar;
        public ImageView ivSex;
        public ImageView ivLevel;
        public TextView tvAttention;
        public TextView tvNickname;
        public TextView tvFans;
        public TextView tvFollow;
        public TextView tvSign;
        public TextView tvProgress;
        public TextView tvRealName;
        public TextView tvBlackList;
        public LinearLayout sincerity;
        public TextView tvText;
        public TextView tvCopy;

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are dropped before the dialog is dismissed, so a callback fires at
            // most once per accepted tap.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            // Dismissal happens before dispatch, so any click on a registered view closes the
            // dialog, even one with no case below.
            dismiss();
            // Follow and block-list clicks call mListener without a null check, so setListener
            // must have been called before the dialog is shown.
            switch (view.getId()) {
                case R.id.attention:
                    mListener.onAttention();
                    break;
                case R.id.blackList:
                    mListener.onBlackList();
                    break;
            }

        }


        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }


    public interface OnListener {


        void onAttention();

        void onBlackList();

    }


}
