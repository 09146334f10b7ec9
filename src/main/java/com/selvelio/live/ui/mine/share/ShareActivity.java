/*
 * Shows a ranked list of users taken from the share data and opens a share dialog for the user's
 * invite link. initData asks SharePresenter for the share data. When it arrives, getShareSuccess
 * stores it in shareData, fills a non-scrolling list with ShareAdapter and makes each row open
 * that user's profile through ARouter. The title bar's right action and the share button both open
 * the same dialog, built from the stored link and invite code, and neither does anything until
 * shareData has loaded. getDataError ignores its message on this screen.
 */
package com.selvelio.live.ui.mine.share;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.welvavex.xmagency.ui.common.main.MainActivity;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.RuleData;
import com.selvelio.live.http.response.user.ShareData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.view.dialog.ShareDialog2;

@Route(path = "/live/user/share")
public class ShareActivity extends MvpActivity implements ShareContract.View {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.button)
    public AppCompatButton button;
    @MvpInject
    public SharePresenter presenter;
    /**
     * Null until the first getShareSuccess; the share handlers check it, and row clicks read it at
     * click time.
     */
    public ShareData shareData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        presenter.getShare();
    }

    @Override
    public void getShareSuccess(ShareData shareData) {
        this.shareData = shareData;
        // A new layout manager and adapter are created on every call, so a repeated response
        // replaces the list rather than adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        BaseQuickAdapter<ShareData.ResultBean, BaseViewHolder> adapter = new ShareAdapter();
        // The adapter is given the list from the response. Row clicks index into this.shareData
        // instead, which is the same list unless a later response replaces the field.
        adapter.setNewInstance(shareData.getResult());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The profile route is built from the clicked row's id turned into a string; for
                // example, id 42 gives getUserInfo("42").
                ARouter.getInstance().build(ARouteConfig.getUserInfo("" + ((ShareData.ResultBean) ShareActivity.this.shareData.getResult().get(position)).getId())).navigation();
            }
        });

    }

    @Override
    public void getRuleSuccess(RuleData ruleData) {

    }

    @Override
    public void bindCodeSucces() {

    }

    @Override
    public void getDataError(String message) {

    }

    @OnClick({R.id.button})
    public void onButtonClicked() {
        // Starts MainActivity with the application context rather than with this activity.
        MainActivity.Companion.start(getApplicationContext());
    }

    @Override
    public void onRightClick(View view) {
        // The base handler still runs even when no share data has loaded yet.
        super.onRightClick(view);
        if (shareData != null) {
            ShareDialog2.Builder shareDialog2 = new ShareDialog2.Builder(this.getActivity());
            // The builder calls are chained: the URL and invite code come from the server
            // response, and the cancel button only dismisses the dialog.
            shareDialog2.setUrl(shareData.getAndroid_url()).setCode(shareData.getMy_invite_code()).setCancelListener(new ShareDialog2.Builder.OnListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    dialog.dismiss();
                }
            }).setListener(new UmengShare.OnShareListener() {
                @Override
                public void onSucceed(Platform platform) {
                    toast("分享成功");
                }

                @Override
                public void onCancel(Platform platform) {
                    ToastUtils.show(StringUtils.getString(R.string.share_cancel));
                }

                @Override
                public void onError(Platform platform, Throwable throwable) {
                    // A missing-package error shows the exception's own message, and any other
                    // failure shows the generic share_error text.
                    if (throwable instanceof PackageManager.NameNotFoundException) {
                        toast(throwable.getMessage());
                    } else {
                        toast(StringUtils.getString(R.string.share_error));
                    }
                }
            }).show();
        }
    }

    @OnClick({R.id.share})
    public void onShareClicked() {
        // Opens the same dialog as the title-bar action; without loaded data the tap is ignored.
        if (shareData != null) {
            ShareDialog2.Builder shareDialog2 = new ShareDialog2.Builder(this.getActivity());
            shareDialog2.setUrl(shareData.getAndroid_url()).setCode(shareData.getMy_invite_code()).setCancelListener(new ShareDialog2.Builder.OnListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    dialog.dismiss();
                }
            }).setListener(new UmengShare.OnShareListener() {
                @Override
                public void onSucceed(Platform platform) {
                    toast("分享成功");
                }

                @Override
                public void onCancel(Platform platform) {
                    ToastUtils.show(StringUtils.getString(R.string.share_cancel));
                }

                @Override
                public void onError(Platform platform, Throwable throwable) {
                    if (throwable instanceof PackageManager.NameNotFoundException) {
                        toast(throwable.getMessage());
                    } else {
                        toast(StringUtils.getString(R.string.share_error));
                    }
                }
            }).show();
        }
    }
}
