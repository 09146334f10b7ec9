/*
 * Shows a full-screen splash for one second, then routes the user: with no stored token it goes to
 * login, otherwise it restores the IM session and opens the main flow on success. A handler
 * holding the activity weakly delivers the delayed MSG_TIMER to checkToken, and onDestroy removes
 * the pending message. Opening main forwards a tapped offline push if there is one, otherwise
 * shows the guide on first launch or opens the main route on tab 2.
 */
package com.selvelio.live.ui.common;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.UserSigApi;
import com.selvelio.live.thirdpush.OfflineMessageDispatcher;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

import java.lang.ref.WeakReference;

public final class SplashActivity extends MyActivity {

    public static final int MSG_TIMER = 10 ;

    public static class MyHandler extends Handler {

        /**
         * Weak, so a pending message does not keep a finished splash alive.
         */
        public WeakReference<SplashActivity> reference ;

        public MyHandler(SplashActivity baseActivity){
            reference = new WeakReference<>(baseActivity) ;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only MSG_TIMER triggers checkToken, and only while the activity has not been
            // collected.
            if(msg.what==MSG_TIMER&&reference.get()!=null){
                reference.get().checkToken();
            }
        }
    }

    public MyHandler myHandler ;

    /**
     * 开启首页
     */
    public static void openMain(SplashActivity activity) {
        activity.toMain();
    }

    /**
     * 去登录
     *
     * @param activity      |Activity对象
     */
    public static void openLogin(SplashActivity activity) {
        activity.toLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        getStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public void initData() {
        myHandler = new MyHandler(this);
        // The one-second delay is the splash duration; checkToken then runs on the main thread.
        myHandler.sendEmptyMessageDelayed(MSG_TIMER,1000);
    }

    /**
     * Back is ignored, so the user cannot leave the splash before routing finishes.
     */
    @Override
    public void onBackPressed() {
    }

    private void toLogin() {
        ARouter.getInstance().build(ARouteConfig.getLogin1()).navigation();
        // Finishing after navigation keeps back on the login screen from returning to the splash.
        finish();
    }

    private void toMain() {
        // A tapped offline push starts the app here; once signed in it opens what the push is about.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
        if (bean != null) {
            OfflineMessageDispatcher.redirect(bean);
            finish();
            return;
        }
        // The "guide" flag is set before navigating, so the guide shows only on the first launch;
        // later launches open main on tab index 2.
        if(!SPUtils.getInstance().getBoolean("guide",false)){
            SPUtils.getInstance().put("guide",true);
            ARouter.getInstance().build(ARouteConfig.getGuide()).navigation();
        }else{
            ARouter.getInstance().build(ARouteConfig.getMain(2)).navigation();
        }
        finish();
    }

    public void autoLogin(){
        final String userId = UserUtil.getUserId();
        // When the login status equals 3, a fresh user signature is fetched for userId and passed
        // to TUIKit.login; otherwise TIMManager.autoLogin reuses the saved session. On either path
        // an error toasts its message and falls back to login.
        if(TIMManager.getInstance().getLoginStatus() == 3) {
            EasyHttp.post(getActivity())
                    .api(new UserSigApi().setUserID(userId))
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            TUIKit.login(userId, result.getData(), new IUIKitCallBack() {
                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    toast(errMsg);
                                    openLogin(SplashActivity.this);
                                }

                                @Override
                                public void onSuccess(Object data) {
                                   openMain(SplashActivity.this);
                                }
                            });
                        }

                        @Override
                        public void onFail(Exception e) {
                            toast(e.getMessage());
                            openLogin(SplashActivity.this);
                        }
                    },false);
        }else{
            TIMManager.getInstance().autoLogin(userId, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    //自动登录失败
                    toast(s);
                    openLogin(SplashActivity.this);
                }

                @Override
                public void onSuccess() {
                    openMain(SplashActivity.this);
                }
            });
        }
    }

    public void checkToken(){
        // A non-empty stored token leads to IM login; an empty or null token goes straight to
        // login.
        if(!TextUtils.isEmpty(UserUtil.getToken())){
            autoLogin();
        }else{
            toLogin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timer so checkToken cannot run after the splash is destroyed, for
        // example when it closes within the first second.
        myHandler.removeMessages(MSG_TIMER);
    }
}
