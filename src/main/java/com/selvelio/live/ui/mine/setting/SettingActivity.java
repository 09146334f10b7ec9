/*
 * Settings menu. Most rows navigate to another screen through ARouter. The beauty row first asks
 * for camera, audio and storage permissions and opens the live screen. Clearing the cache asks for
 * confirmation in a dialog before it deletes anything. Quitting logs out of the chat service and
 * then tears down local session state the same way whether that logout succeeds or fails.
 */
package com.selvelio.live.ui.mine.setting;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.welvavex.xmagency.util.CacheDataManager;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.dialog.MessageDialog;

import java.util.List;

@SuppressWarnings({"unchecked"})
@Route(path = "/live/user/setting")
public class SettingActivity extends MvpActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.about)
    public void onAbout() {
        ARouter.getInstance().build(ARouteConfig.getAbout()).navigation();
    }

    @OnClick(R.id.beauty)
    public void onBeauty() {
        // All four permissions are requested together; the result callbacks decide what happens
        // next.
        XXPermissions.with(getActivity())
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"
                )
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Only camera and audio are required to continue. For example, if
                        // everything except the storage permissions is granted, the live screen
                        // still opens.
                        if (granted.contains("android.permission.CAMERA") && granted.contains("android.permission.RECORD_AUDIO")) {
                            ARouter.getInstance().build(ARouteConfig.getOpenLive()).navigation();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // On denial the user is told why and taken to the app's permission
                        // settings page.
                        toast(StringUtils.getString(R.string.refuse_camera));
                        XXPermissions.gotoPermissionSettings(getActivity());
                    }
                });
    }

    @OnClick(R.id.black_list)
    public void onBlackList() {
        // The argument 3 is passed as it stands.
        ARouter.getInstance().build(ARouteConfig.getMyAttention(3)).navigation();
    }

    @OnClick(R.id.clear_cache)
    public void onClearCacheClicked() {
        new MessageDialog.Builder(this)
                .setTitle(StringUtils.getString(R.string.clear_cache))
                .setMessage(StringUtils.getString(R.string.clear_cache_sure))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Cancelling only shows a notice; nothing is deleted.
                        toast(StringUtils.getString(R.string.have_cancel));
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Image loader data is cleared first, then the app's cache files.
                        ImageLoader.clear(SettingActivity.this);
                        CacheDataManager.clearAllCache(SettingActivity.this);
                    }
                }).show();
    }

    @OnClick(R.id.quit)
    public void onQuitClicked() {
        // Both callbacks call logout, so the local session is torn down even when the chat server
        // logout fails.
        TIMManager.getInstance().logout(new TIMCallBack() {//登出操作
            @Override
            public void onError(int code, String desc) {
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }
        });
    }

    // Order matters: user data is cleared and the chat kit shut down before all activities finish.
    // The HTTP client is then re-initialised without the old session, and only then does the login
    // screen open.
    private void logout() {
        UserUtil.clear();
        TUIKit.unInit();
        ActivityUtils.finishAllActivities();
        MyApplication.initHttp();
        ARouter.getInstance().build(ARouteConfig.getLogin1()).navigation();
    }

    @OnClick({R.id.safe_setting})
    public void onSafeSetting() {
        ARouter.getInstance().build(ARouteConfig.getSafeSetting()).navigation();
    }
}
