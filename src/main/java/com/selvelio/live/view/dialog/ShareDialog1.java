/*
 * Shows a bottom-anchored live share sheet with an avatar, share text and an invite code. A
 * platform choice is handed to ShareDialog2.share along with the stored url, share text and avatar
 * url. The mShared flag links onClick to the dismiss listener: onClick sets it before dismissing,
 * so the listener can tell a platform choice from a cancel.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.image.ImageLoader;

/**
 * 直播分享：头像、分享语、邀请码，把链接分享到微信、朋友圈或 QQ
 * Closing the dialog without choosing a platform (cancel, back, outside) reports onCancel(null).
 */
public final class ShareDialog1 {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public String mUrl;
        public String mCode;
        public String mHead;
        public ImageView mHeadView;
        public TextView mCodeView;
        public TextView mMyCodeView;
        public UmengShare.OnShareListener mListener;
        /** Set once a platform is chosen; closing the dialog otherwise counts as a cancelled share. */
        public boolean mShared;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share1);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            mHeadView = findViewById(R.id.share_head);
            mCodeView = findViewById(R.id.share_code);
            mMyCodeView = findViewById(R.id.share_my_code);
            findViewById(R.id.share_wechat).setOnClickListener(this);
            findViewById(R.id.share_circle).setOnClickListener(this);
            findViewById(R.id.share_qq).setOnClickListener(this);
            findViewById(R.id.share_cancel).setOnClickListener(this);
            // Registered once here, so it also runs for back presses and outside taps, which never
            // reach onClick.
            addOnDismissListener(new BaseDialog.OnDismissListener() {
                @Override
                public void onDismiss(BaseDialog dialog) {
                    if (!mShared && mListener != null) {
                        mListener.onCancel(null);
                    }
                }
            });
        }

        /** The link that is shared. */
        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /** The share text, shown and used as the share title. */
        public Builder setCode(String code) {
            mCode = code;
            mCodeView.setText(code);
            return this;
        }

        /** Avatar url, shown and used as the share picture. */
        public Builder setHead(String head) {
            mHead = head;
            // The avatar is loaded into the view with a circular crop, while the raw url is kept
            // separately for sharing.
            ImageLoader.with(getActivity()).circle().load(head).into(mHeadView);
            return this;
        }

        /** The user's invite code. */
        public Builder setMyCode(String myCode) {
            mMyCodeView.setText(myCode);
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Must be set before dismiss(), because dismiss runs the dismiss listener, which reads
            // this flag.
            mShared = id != R.id.share_cancel;
            dismiss();
            if (!mShared) {
                return;
            }
            // Ids other than QQ and circle fall back to WECHAT; for example, share_wechat yields
            // Platform.WECHAT.
            Platform platform = id == R.id.share_qq ? Platform.QQ : id == R.id.share_circle ? Platform.CIRCLE : Platform.WECHAT;
            // Sharing starts after the dialog is dismissed and uses the activity rather than the
            // dialog; mShared is true here, so the dismiss listener has reported nothing.
            ShareDialog2.share(getActivity(), platform, mUrl, mCode, mHead, mListener);
        }
    }
}
