/*
 * Shows a bottom-anchored invite sheet and provides the static share helper that both this dialog
 * and ShareDialog1 use. A platform click dismisses the dialog and shares the stored url with a
 * title built from the invite code and no picture. The cancel button goes to a separate cancel
 * listener, which then owns closing the dialog. share checks that the platform's app is installed
 * before handing the link to UmengClient.
 */
package com.selvelio.live.view.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengShare;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

/**
 * 邀请分享：显示邀请码，把下载链接分享到微信、朋友圈或 QQ
 */
public final class ShareDialog2 {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public String mUrl;
        public String mCode;
        public TextView mCodeView;
        /**
         * Receives share results, including the not-installed error raised in share.
         */
        public UmengShare.OnShareListener mListener;
        /**
         * When set, the cancel button does not dismiss; the listener receives the dialog and must
         * close it.
         */
        public OnListener mCancelListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share2);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            mCodeView = findViewById(R.id.share_code);
            findViewById(R.id.share_wechat).setOnClickListener(this);
            findViewById(R.id.share_circle).setOnClickListener(this);
            findViewById(R.id.share_qq).setOnClickListener(this);
            findViewById(R.id.share_cancel).setOnClickListener(this);
        }

        /** The link that is shared. */
        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /** The user's invite code, shown and put in the share title. */
        public Builder setCode(String code) {
            mCode = code;
            mCodeView.setText(code);
            return this;
        }

        public Builder setCancelListener(OnListener listener) {
            mCancelListener = listener;
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.share_cancel) {
                if (mCancelListener != null) {
                    mCancelListener.onCancel(getDialog());
                } else {
                    dismiss();
                }
                return;
            }
            dismiss();
            Platform platform = id == R.id.share_qq ? Platform.QQ : id == R.id.share_circle ? Platform.CIRCLE : Platform.WECHAT;
            // A null code gives the prefix on its own rather than the text null; no picture url is
            // passed.
            share(getActivity(), platform, mUrl, "邀请码：" + (mCode == null ? "" : mCode), null, mListener);
        }

        public interface OnListener {
            void onCancel(BaseDialog dialog);
        }
    }

    /**
     * Shares a link with a title and an optional picture url. A missing app is reported to the listener
     * as a NameNotFoundException.
     */
    static void share(Activity activity, Platform platform, String url, String title, String image,
                      UmengShare.OnShareListener listener) {
        // A null listener is swapped for one that overrides only onSucceed, so the calls below
        // need no null check.
        UmengShare.OnShareListener callback = listener != null ? listener : new UmengShare.OnShareListener() {
            @Override
            public void onSucceed(Platform p) {
            }
        };
        // Checked first, so a missing app is reported through onError instead of reaching
        // shareVideo.
        if (!UmengClient.isAppInstalled(activity, platform)) {
            callback.onError(platform, new PackageManager.NameNotFoundException(
                    activity.getString(platform == Platform.QQ ? R.string.install_qq_not : R.string.no_wechat)));
            return;
        }
        UmengClient.shareVideo(activity, platform, url, title, image, callback);
    }
}
