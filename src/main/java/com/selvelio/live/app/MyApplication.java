/*
 * Sets up the app's global services and turns incoming IM signals into dialogs and server calls.
 * onCreate sets up language, routing, HTTP defaults, the IM kit with per-brand offline push and
 * other SDKs. It then registers a global IM message listener and an activity lifecycle counter.
 * For a host, the listener shows a join-request dialog with a 20-second auto-refuse timer; for a
 * viewer, it shows an invite dialog. applyJoin, agreeJoin and cancelJoin share liveDialog,
 * myTimer, joinMsg and isBusying. The lifecycle counter flips isForeground, reports status to the
 * server and swaps IM notification listeners whenever the app moves between foreground and
 * background.
 */
package com.selvelio.live.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.heytap.msp.push.HeytapPushManager;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.language.LanguagesManager;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.welvavex.xmagency.app.App;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.model.RequestHandler;
import com.selvelio.live.http.request.common.AppApi;
import com.selvelio.live.http.request.live.GetRoomApi;
import com.selvelio.live.http.request.live.HostCloseRoomApi;
import com.selvelio.live.http.request.live.UserCloseRoomApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.http.server.ReleaseServer;
import com.selvelio.live.message.ExitRoomMessage;
import com.selvelio.live.message.RedPacketMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.thirdpush.HUAWEIHmsMessageService;
import com.selvelio.live.thirdpush.ThirdPushTokenMgr;
import com.selvelio.live.ui.live.call.CallActivity;
import com.selvelio.live.ui.live.live.LiveActivity;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.RoomHelper;
import com.selvelio.live.utils.im.BrandUtil;
import com.selvelio.live.utils.im.ConfigHelper;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.utils.im.IMHelper;
import com.selvelio.live.utils.im.MessageNotification;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.video.MediaUtil;
import com.selvelio.live.view.dialog.InviteJoinDialog;
import com.selvelio.live.view.dialog.LiveDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as a process-wide singleton: onCreate stores the instance in app, and the static helpers
 * initSDK and initHttp read that field, so they can only run after onCreate has assigned it.
 */
public class MyApplication extends App {
    public static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Assigned in onCreate and stays null until then; getInstance returns it unchanged.
     */
    public static MyApplication app;

    /**
     * Counts activities that are started but not yet stopped. onActivityStarted increments it and
     * onActivityStopped decrements it, so a move from or to 0 marks the foreground or background
     * transition.
     */
    public int activityCount = 0;
    /**
     * Starts true, so checks made before the first lifecycle callback treat the app as foreground;
     * afterwards it changes only through setForeground in the lifecycle callbacks.
     */
    public boolean isForeground = true;

    /**
     * True while a host has a join request pending. applyJoin sets it; agreeJoin, cancelJoin or a
     * type 70 message clears it. The global listener reads it to decide whether to answer a new
     * request with a busy reply.
     */
    public boolean isBusying = false;
    /**
     * Static, so the pending join dialog outlives the activity that showed it; null means no
     * request is on screen, and applyJoin relies on that to drop a second request while one is
     * open.
     */
    public static BaseDialog liveDialog = null;
    /**
     * Non-null while an invite dialog is showing; inviteJoin builds nothing new until one of its
     * buttons clears it.
     */
    public static BaseDialog inviteJoinDialog = null;
    public static BaseDialog redPacketDialog = null;
    /**
     * Auto-refuse countdown for the pending join request; every path that ends the request cancels
     * and nulls it, so a leftover timer cannot call cancelJoin afterwards.
     */
    public static Timer myTimer = null;
    //保存请求连麦者的信息
    public CustomMsg joinMsg;
    /**
     * Read on the background transition: a host with this flag set gets an ExitRoomMessage posted
     * on EventBus.
     */
    public static boolean isLiving = false;

    static {
        // Runs once at class load, before any SmartRefreshLayout can be inflated, so every refresh
        // layout gets the classic header and a footer with 20-unit drawables unless it sets its
        // own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    /**
     * These static accessors take the instance as an argument, so the anonymous listeners call
     * them as isAppForeground(MyApplication.this).
     */
    public static boolean isAppForeground(MyApplication application){
      return application.isForeground;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setForeground(MyApplication application, boolean isForeground) {
        application.isForeground = isForeground;
        return isForeground;
    }

    public static boolean isBusying(MyApplication application) {
        return application.isBusying;
    }

    public static int getActivityCount(MyApplication application) {
        return application.activityCount;
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Shows the host a join-request dialog and arms a timer that refuses the request after 20
     * seconds. isBusying is set even when a dialog is already open; in that case the new request
     * is dropped with no reply and joinMsg keeps the earlier request.
     */
    private void applyJoin(FragmentActivity fa, CustomMsg customMsg) {
        isBusying = true;
        if (liveDialog == null) {
            // Clears any leftover countdown before arming a new one, so only one timer can ever
            // reach cancelJoin.
            if (myTimer != null) {
                myTimer.cancel();
                myTimer = null;
            }

            // agreeJoin and cancelJoin take no argument and act on this saved request instead.
            joinMsg = customMsg;
            // 如果20秒之后选手不作应答则默认为拒绝
            myTimer = new Timer();
            // The task runs on the Timer's own thread after 20000 ms. Exceptions from cancelJoin
            // are caught and printed there rather than thrown out of the timer thread.
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        cancelJoin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 20000);

            // The dialog builder gets the requester's user level, and the dialog text is the
            // message's gif_url followed by the start_lm string. Touches outside the dialog don't
            // close it, so the host must confirm, cancel or let the timer run out.
            liveDialog = new LiveDialog.Builder(fa, customMsg.getUser_info().getUser_level())
                    .setMessage(customMsg.getGif_url()+StringUtils.getString(R.string.start_lm))
                    .setCanceledOnTouchOutside(false)
                    .setListener(new LiveDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            try {
                                agreeJoin();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog, int which) {
                            try {
                                cancelJoin();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Accepts the pending request: dismisses the dialog, stops the timer and ringtone, then calls
     * roomInfo, which opens LiveActivity with joinMsg. Unlike cancelJoin, it sends no reply
     * message.
     */
    private void agreeJoin() {
        if (liveDialog != null) {
            liveDialog.dismiss();
            liveDialog = null;
        }
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
        MediaUtil.stopRing();

        // joinMsg is never reset in this class, so after the first request has arrived this always
        // proceeds with the most recently saved one.
        if (joinMsg != null) {
            roomInfo(joinMsg);
        }

        isBusying = false;
    }

    /**
     * Refuses the pending request. It replies to the requester with a type 101 message carrying
     * refuse_lm, then clears the dialog, timer, busy flag and ringtone and calls outRoom. Both the
     * dialog's cancel button and the 20-second timer reach it.
     */
    private void cancelJoin() {
        // 返回拒绝应答
        if (joinMsg != null) {
            CustomMsg msg = new CustomMsg();
            msg.setType("101");
            msg.setCurrentPage("1");
            msg.setMy_user_id(UserUtil.getUserId());
            msg.setContent(StringUtils.getString(R.string.refuse_lm));
            // Addressed to the requester's my_user_id; the null callback means the send result is
            // never observed.
            IMHelper.sendMsgC2C(joinMsg.getMy_user_id(), msg, null);
        }
        if (liveDialog != null) {
            liveDialog.dismiss();
            liveDialog = null;
        }
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
        isBusying = false;
        MediaUtil.stopRing();
        outRoom();
    }


    /**
     * Answers peerUid with a type 102 message carrying refuse_busy. It changes no local state, so
     * a busy reply never disturbs a request that is already pending.
     */
    private void sendBusyMsg(String peerUid) {
        CustomMsg busyMsg = new CustomMsg();
        busyMsg.setType("102");
        busyMsg.setCurrentPage("1");
        busyMsg.setMy_user_id(UserUtil.getUserId());
        busyMsg.setContent(StringUtils.getString(R.string.refuse_busy));
        IMHelper.sendMsgC2C(peerUid, busyMsg, null);
    }


    /**
     * Shows a viewer an invite built from the message's nickname, city, avatar and the sender's
     * host level. Confirm enters the room of the message's host_id through RoomHelper.enterRoom.
     * Both buttons dismiss and null the dialog so the next invite can show; invites arriving while
     * one is open are dropped.
     */
    private void inviteJoin(FragmentActivity fa, CustomMsg customMsg){
        if (inviteJoinDialog==null){
            UserData data =customMsg.getUser_info();
            inviteJoinDialog= new InviteJoinDialog.Builder(fa, customMsg.getNickname(),
                    customMsg.getCity(),
                    customMsg.getAvatar(),
                    data.getHost_level())
                    .setListener(new InviteJoinDialog.OnListener() {
                        @Override
                        public void onCancel() {
                            inviteJoinDialog.dismiss();
                            inviteJoinDialog=null;
                        }

                        @Override
                        public void onConfirm() {
                            inviteJoinDialog.dismiss();
                            inviteJoinDialog=null;
                            RoomHelper.enterRoom(fa,customMsg.getHost_id());
                        }
                    })
                    .create();
            inviteJoinDialog.show();
        }
    }



    /**
     * Posts HostCloseRoomApi for the current user only when UserUtil.needCloseRoom holds. On
     * success it posts a UserInfoMessage and stores room status 5; a failure is ignored and leaves
     * the stored status as it was.
     */
    private void closeRoom() {
        if (UserUtil.needCloseRoom()) {
            EasyHttp.post(getApplicationContext())
                    .api(new HostCloseRoomApi()
                    .setHost_id(UserUtil.getUserId())
                    )
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            EventBus.getDefault().post(new UserInfoMessage());
                            UserUtil.setRoomStatus(5);
                        }
                        @Override
                        public void onFail(Exception e) {
                        }
                    }, false);
        }
    }

    public static String getTag() {
        return TAG;
    }


    public static MyApplication getInstance() {
        return app;
    }

    /**
     * Wraps the base context so the language chosen through LanguagesManager applies from the
     * first resource lookup, before onCreate runs.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguagesManager.attach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because initHttp and initSDK read the static app field.
        app = this;
        MultiDex.install(this);
        /*初始化语言框架*/
        LanguagesManager.init(this);
        /*初始化工具类*/
        Utils.init(this);
        /*初始化arouter*/
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);

        // Runs after Utils.init because it uses SPUtils; the token and user id it attaches to
        // every request are the values stored at this moment.
        initHttp();
        initTUIKit();
        initSDK();
        // 全局IM消息监听器
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                /* 发起连麦通知 101对方拒绝 102 被连麦者忙
                 * 私聊消息
                 * */
                TIMMessage message = list.get(0);
                // The element type check looks only at the first element of the first message in
                // the batch.
                TIMElem elem = message.getElement(0);
                // Cast because the dialogs need a FragmentActivity; with no top activity nothing
                // is shown.
                FragmentActivity mFragmentActivity = (FragmentActivity) ActivityUtils.getTopActivity();
                if (null == mFragmentActivity) {
                   return false;
                }
                // While a call or live screen is on top, this listener returns without acting on
                // the message.
                if (mFragmentActivity instanceof CallActivity){
                    return false;
                }
                if (mFragmentActivity instanceof LiveActivity){
                    return false;
                }
                // Ordinary chat content only plays a notice sound, and only in foreground with no
                // chat screen on top; it never reaches the custom-signal handling below.
                if (TIMElemType.Text == elem.getType() || TIMElemType.Image == elem.getType() || TIMElemType.Video == elem.getType() || TIMElemType.Sound == elem.getType() || TIMElemType.File == elem.getType()) {
                    if (mFragmentActivity instanceof ChatActivity) {
                        return false;
                    }
                    if (isAppForeground(MyApplication.this)) {
                        MediaUtil.playNotice(MyApplication.this);
                    }
                    return false;
                }
                // Everything else is parsed as a custom signal; a null result is ignored.
                CustomMsg customMsg = IMHelper.parseToMsgTest(list);
                if (null != customMsg) {
                    LogUtils.e("MyApplication:onNewMessages");
                    LogUtils.e(customMsg.toString());
                    // Red packets are handled the same way for hosts and viewers and end
                    // processing before the role check.
                    if (CustomMsg.TYPE_RED_PACKET.equals(customMsg.getType())) {
                        // A red packet: number is its diamonds, content the reward id that "reward" claims.
                        EventBus.getDefault().post(new RedPacketMessage(customMsg.getNumber(), customMsg.getContent()));
                        return false;
                    }
                    // Hosts act on types 1, 70 and 71, and viewers act only on type 1000. Every
                    // path through this listener returns false.
                    if (UserUtil.isHost()) {
                        /*主播*/
                        if (customMsg.getType().equals("1")) {
                            /* 如果自己忙, 返回占线消息 */
                            if (!isAppForeground(MyApplication.this) || (isBusying(MyApplication.this) &&  UserUtil.getRoomStatus()!=1)) {
                                // A type 1 request gets a busy reply when the app is in
                                // background, or when a request is already pending and the stored
                                // room status isn't 1. Example: isBusying true with room status 5
                                // sends 102; with status 1 the ring plays and applyJoin runs,
                                // which drops the request if a dialog is already open.
                                sendBusyMsg(customMsg.getMy_user_id());
                                return false;
                            }
                            // The ring starts before the dialog; every path that ends the request
                            // calls MediaUtil.stopRing.
                            MediaUtil.playSoundRing(MyApplication.this);
                            applyJoin(mFragmentActivity, customMsg);
                        }
                        else if (customMsg.getType().equals("70")) {
                            // Type 70 gets the same cleanup as cancelJoin, but no refusal is sent
                            // back; outRoom follows. It is ignored when nothing is pending.
                            if (isBusying(MyApplication.this)) {
                                if (liveDialog != null) {
                                    liveDialog.dismiss();
                                    liveDialog = null;
                                }
                                if (myTimer != null) {
                                    myTimer.cancel();
                                    myTimer = null;
                                }
                                isBusying = false;
                                MediaUtil.stopRing();
                                outRoom();
                            }
                        }
                        else if (customMsg.getType().equals("71")) {
                            // Type 71 always gets a busy reply, whatever the local state.
                            sendBusyMsg(customMsg.getMy_user_id());
                        }
                    } else {
                        /*非主播*/
                        if (customMsg.getType().equals("1000")) {
                            inviteJoin(mFragmentActivity, customMsg);
                        }
                    }
                }
                return false;
            }
        });

        // Registered in onCreate, before any activity starts, so activityCount begins at 0 and
        // tracks the real count.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

    }



    /**
     * Static and reads app, so it works only after onCreate has set it. It initializes analytics,
     * toasts, image loading, Fresco, one-click verification and crash reporting on the application
     * instance.
     */
    public static void initSDK() {
        // 必要的初始化
        UmengClient.init(app);
        ToastUtils.init(app);
        ImageLoader.init(app);
        Fresco.initialize(app);
        //极光认证
        JVerificationInterface.init(app);
        JVerificationInterface.setDebugMode(true);
        CrashReport.initCrashReport(app, "user_data", false);
    }

    // 及时通讯初始化
    private void initTUIKit() {
        // Builds the kit config with a default V2TIMSDKConfig before TUIKit.init reads it.
        TUIKitConfigs configs = ConfigHelper.getInstance().getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        // SDKAppID 占位值
        TUIKit.init(this, 0, configs);

        // The Heytap manager is initialized on every device. After that, the brand checks run in
        // order and register at most one offline push channel.
        HeytapPushManager.init(this, true);
        if (BrandUtil.isBrandXiaoMi()) {
            // 小米离线推送初始化
            MiPushClient.registerPush(this,
                    PrivateConstants.XM_PUSH_APPID,
                    PrivateConstants.XM_PUSH_APPKEY);
        } else if (BrandUtil.isBrandHuawei()) {
            // 华为离线推送
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
            // Turning on push completes asynchronously, and its result is only logged.
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(new com.huawei.hmf.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        LogUtils.i(MyApplication.getTag(), "huawei turnOnPush Complete");
                    } else {
                        LogUtils.e(MyApplication.getTag(), "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } else if (MzSystemUtils.isBrandMeizu(this)) {
            //注册魅族推送
            PushManager.register(this, PrivateConstants.MZ_PUSH_APPID, PrivateConstants.MZ_PUSH_APPKEY);
        } else if (BrandUtil.isBrandVivo()) {
            //vivo离线推送生效
            PushClient.getInstance(getApplicationContext()).initialize();
        }
        else if (!HeytapPushManager.isSupportPush() && BrandUtil.isGoogleServiceSupport()) {
            // FCM is the fallback only when Heytap push is unsupported and Google services are
            // present. On success the token goes to ThirdPushTokenMgr; a failure is logged and no
            // token is stored.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(com.google.android.gms.tasks.Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        LogUtils.w(MyApplication.getTag(), "getInstanceId failed exception = " + task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    LogUtils.i(MyApplication.getTag(), "google fcm getToken success");
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                }
            });
        }
    }

    /**
     * On first run the stored language is 0: it becomes 1 when the locale language is zh and 2
     * otherwise. Example: an en device with no saved value stores 2 and sends language=2 on every
     * request.
     */
    public static void initHttp() {
        int currentLanguage = SPUtils.getInstance().getInt("language", 0);
        if (currentLanguage == 0) {
            //是否是中文
            if (app.getCurrentLanguageUse().equals("zh")) {
                SPUtils.getInstance().put("language", 1);
            } else {
                SPUtils.getInstance().put("language", 2);
            }
        }
        ReleaseServer server = new ReleaseServer();
        // Allows TLS 1.0 through 1.2 with all enabled cipher suites, and adds a cleartext spec so
        // the same client can reach both https and plain http servers.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2,TlsVersion.TLS_1_1,TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build();
        //android 9.0 以后不支持http 为了兼容http
        ConnectionSpec ccs = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
                .build();
        // Failed requests are retried 3 times, and language, token and user_id are added to every
        // request as they stood when this method ran.
        EasyConfig.with(new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(cs,ccs))
                .build())
                .setLog(true)
                .setServer(server)
                .setHandler(new RequestHandler())
                .setRetryCount(3)//重试数量
                .addParam("language", String.valueOf(SPUtils.getInstance().getInt("language", 1)))
                .addParam("token", UserUtil.getToken())
                .addParam("user_id",UserUtil.getUserId())
                .into();
    }

    /**
     * Tracks visible activities: the first start moves the app to foreground and the last stop
     * moves it to background. Android starts the next activity before it stops the previous one,
     * so moving between screens keeps the count above 0 and triggers neither branch.
     */
    public android.app.Application.ActivityLifecycleCallbacks lifecycleCallbacks = new android.app.Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // On the foreground transition with a saved token, it posts status 1 and calls
            // closeRoom. It then tells the IM offline push service the app is in front and removes
            // the notification listener and unread watcher added on the background transition.
            if (getActivityCount(MyApplication.this) == 0) {
                setForeground(MyApplication.this,true);
                //从后台到前台
                if (!TextUtils.isEmpty(UserUtil.getToken())) {
                    // 进程到前台即在线
                    EasyHttp.post(MyApplication.this.getApplicationContext())
                            .api(new AppApi().setStatus("1"))
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onSucceed(BaseResponse result) {
                                }
                                @Override
                                public void onFail(Exception e) {
                                }
                            }, false);
                    closeRoom();
                }
                LogUtils.i(MyApplication.getTag(), "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e(MyApplication.getTag(), "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i(MyApplication.getTag(), "doForeground success");
                    }
                });

                TUIKit.removeIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher);
                MessageNotification.getInstance().cancelTimeout();
            }
            // Incremented after the check, so the check sees the count without this activity.
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented before the check, so stopping the last visible activity brings the count
            // to 0.
            activityCount--;
            if (getActivityCount(MyApplication.this) == 0) {
                setForeground(MyApplication.this,false);
                // With a saved token, it posts status 2 and calls closeRoom, mirroring the
                // foreground branch.
                if (!TextUtils.isEmpty(UserUtil.getToken())) {
                    // 标记为离线状态
                    EasyHttp.post(MyApplication.this.getApplicationContext())
                            .api(new AppApi().setStatus("2"))
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onSucceed(BaseResponse result) {
                                }

                                @Override
                                public void onFail(Exception e) {
                                }
                            }, false);
                    closeRoom();
                }

                /*如果为主播且正在直播中，进入后台时退出房间*/
                if (UserUtil.isHost() && isLiving) {
                    EventBus.getDefault().post(new ExitRoomMessage());
                }

                LogUtils.i(MyApplication.getTag(), "application enter background");
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                // Passes the current unread total from ConversationManagerKit along with the
                // background notice.
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e(MyApplication.getTag(), "doBackground err = " + code + ", desc = " + desc);
                    }
                    @Override
                    public void onSuccess() {
                        LogUtils.i(MyApplication.getTag(), "doBackground success");
                    }
                });
                // While in background, new IM messages go to MessageNotification and unread
                // changes update the badge through HUAWEIHmsMessageService; onActivityStarted
                // removes both again.
                TUIKit.addIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        // Held as a field of the callbacks object, so the add and remove calls in the start and
        // stop callbacks use the same instance.
        public IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                MessageNotification.getInstance().notify(msg);
            }
        };

        public ConversationManagerKit.MessageUnreadWatcher mUnreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                HUAWEIHmsMessageService.updateBadge(MyApplication.this, count);
            }
        };
    };

    /**
     * Reports the current user's room closed with type 0 and every total set to zero. On success
     * it posts a UserInfoMessage; a failure is ignored. cancelJoin and a type 70 message call it.
     */
    public void outRoom() {
        UserCloseRoomApi req = new UserCloseRoomApi();
        req.setType("0");
        req.setHost_id(UserUtil.getUserId());
        req.setVip_number_total(0);
        req.setTurntable_number_total(0);
        req.setTime_total(0);
        EasyHttp.post(this.getApplicationContext())
                .api(req)
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        EventBus.getDefault().post(new UserInfoMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }, false);
    }


    /**
     * Returns the language code of the current configuration locale, which initHttp compares with
     * zh.
     */
    private String getCurrentLanguageUse() {
        //获取当前语言环境
        return getResources().getConfiguration().locale.getLanguage();
    }


    /**
     * Fetches the room list and opens LiveActivity for the first room, passing the room and the
     * join message as JSON extras; an empty list does nothing. FLAG_ACTIVITY_NEW_TASK is required
     * because it starts from the application context, not from an activity.
     */
    public void roomInfo(CustomMsg customMsg) {
        EasyHttp.post(getApplicationContext())
                .api(new GetRoomApi())
                .request(new OnHttpListener<List<RoomData>>() {
                    @Override
                    public void onSucceed(List<RoomData> data) {
                        RoomData roomData = data.isEmpty() ? null : data.get(0);
                        if (roomData == null) {
                            return;
                        }

                        Intent intent = new Intent(getApplicationContext(), LiveActivity.class);
                        intent.putExtra("room_data", FastJsonUtils.toJsonString(roomData));
                        intent.putExtra("room_msg", FastJsonUtils.toJsonString(customMsg));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }, false);
    }


    /**
     * These static getters and setters expose the shared dialog and timer slots, and each setter
     * returns the value it just stored.
     */
    public static BaseDialog getLiveDialog() {
        return liveDialog;
    }

    public static BaseDialog setLiveDialog(BaseDialog liveDialog) {
        MyApplication.liveDialog = liveDialog;
        return liveDialog;
    }

    public static Timer getMyTimer() {
        return myTimer;
    }

    public static Timer setMyTimer(Timer myTimer) {
        MyApplication.myTimer = myTimer;
        return myTimer;
    }

    public static BaseDialog getInviteJoinDialog() {
        return inviteJoinDialog;
    }

    public static BaseDialog setInviteJoinDialog(BaseDialog inviteJoinDialog) {
        MyApplication.inviteJoinDialog = inviteJoinDialog;
        return inviteJoinDialog;
    }
}
