/*
 * Keeps checking the IM login state while a user token is stored. onCreate posts the first check
 * after one second to a handler that holds the service through a weak reference. Each check stops
 * the service if there is no token. Otherwise it warns when the network is down, or, when the
 * login status is 3, fetches a fresh user signature over HTTP and logs in again through TUIKit. It
 * then schedules the next check five seconds later, and onDestroy clears any pending check so the
 * loop ends.
 */
package com.selvelio.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMNetworkStatus;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.UserSigApi;
import com.selvelio.live.utils.com.UserUtil;

import java.lang.ref.WeakReference;

public class AppService extends Service {
    public static String LiveId = "";

    public static void setLiveId(String liveId) {
        LiveId = liveId;
    }

    /**
     * Stays null until onCreate runs, and is the handler that every later check is scheduled on.
     */
    public MyHandler handler = null;

    public AppService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new MyHandler(this);
        handler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * Static, and holds the service only weakly, so queued delayed messages do not keep the
     * service reachable after it is gone.
     */
    public static class MyHandler extends Handler {
        public WeakReference<AppService> reference = null;

        public MyHandler(AppService appService) {
            reference = new WeakReference<>(appService);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the service has been collected, the message is dropped and no further check is
            // scheduled, which ends the loop.
            if (reference != null && reference.get() != null) {
                runIMStatusCheck(reference.get());
            }
        }
    }


    public static void runIMStatusCheck(AppService appService) {
        appService.checkIMStatus();
    }

    private void checkIMStatus() {
        // Returning here skips the reschedule at the end, so logging out ends the polling for
        // good.
        if (TextUtils.isEmpty(UserUtil.getToken())) {
            stopSelf();
            return;
        }
        Log.d("AppService","用户状态" + TIMManager.getInstance().getLoginStatus());
        // A disconnected network only raises a warning; no relogin is attempted until a later
        // check sees status 3 with the network up.
        if (TIMManager.getInstance().getNetworkStatus() == TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED) {
            ToastUtil.toastLongMessage("网络连接异常，请检查网络或重新登录");
        } else if (TIMManager.getInstance().getLoginStatus() == 3) {
            // 已离线：重新获取 UserSig 并登录
            ToastUtil.toastLongMessage("用户离线正在重新登录");
            // Captured as final so both the HTTP callback and the TUIKit login use the same user
            // id that the signature was requested for.
            final String userId = UserUtil.getUserId();
            EasyHttp.post(getApplicationContext())
                    .api(new UserSigApi().setUserID(userId))
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            // The response data is used as the signature for this user id.
                            TUIKit.login(userId, result.getData(), new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                }

                                @Override
                                public void onError(String module, int code, String desc) {
                                    ToastUtil.toastLongMessage(desc);
                                }
                            });
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastUtil.toastLongMessage(e.getMessage());
                        }
                    }, false);
        }
        // This reschedule runs whether or not the relogin request above has finished, so the next
        // check happens five seconds later either way.
        handler.sendEmptyMessageDelayed(0,5000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending message and callback, which stops the
            // self-rescheduling check loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the system kills the service, it is not recreated automatically; it runs again only
        // when it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
