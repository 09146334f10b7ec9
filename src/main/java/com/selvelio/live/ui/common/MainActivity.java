/*
 * Hosts the five bottom tabs and starts session-wide work once the user reaches the main screen.
 * initView pairs each title with its selected and unselected icons and gives the five fragments to
 * the tab layout, which places them in the fragment container. initData checks the app version,
 * restores the IM login, starts AppService, closes any room still open, registers for unread
 * counts and registers a vendor push token. Location is requested on every onStart and stopped on
 * onStop. EventBus subscriber methods handle logout and red-packet messages.
 */
package com.selvelio.live.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.heytap.msp.push.HeytapPushManager;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.welvavex.xmagency.event.LogoutEvent;
import com.welvavex.xmagency.event.UserEvent;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.app.PrivateConstants;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.LocationApi;
import com.selvelio.live.http.request.common.VersionApi;
import com.selvelio.live.http.request.live.HostCloseRoomApi;
import com.selvelio.live.message.RedPacketMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.service.AppService;
import com.selvelio.live.thirdpush.HUAWEIHmsMessageService;
import com.selvelio.live.thirdpush.OPPOPushImpl;
import com.selvelio.live.thirdpush.ThirdPushTokenMgr;
import com.selvelio.live.ui.category.CateFragment;
import com.selvelio.live.ui.home.HomeFragment;
import com.selvelio.live.ui.mine.center.MineFragment;
import com.selvelio.live.ui.msg.MsgFragment;
import com.selvelio.live.ui.video.VideoShowFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.im.BrandUtil;
import com.selvelio.live.view.dialog.RedPacketDialog;
import com.selvelio.live.view.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 首页界面
 */
@Route(path = "/live/mian")
public class MainActivity extends MvpActivity implements ConversationManagerKit.MessageUnreadWatcher {

    /**
     * Log tag used by the push-token code.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Titles are resolved from string resources when the activity object is constructed, before
     * any lifecycle method runs.
     */
    public String home=StringUtils.getString(R.string.home_nav_index);
    public String category=StringUtils.getString(R.string.category);
    public String video=StringUtils.getString(R.string.home_video_show);
    public String msg=StringUtils.getString(R.string.home_nav_message);
    public String mine=StringUtils.getString(R.string.home_nav_me);


    /**
     * mTitles, both icon arrays and mFragments are parallel: initView indexes them all with the
     * same i, so adding a tab means adding an entry to each at the same position.
     */
    public String[] mTitles = {home,category,video,msg,mine};
    public int[] mIconUnSelectIds = {
            R.drawable.tab_home, R.drawable.tab_type,
            R.drawable.tab_video,R.drawable.tab_message, R.drawable.tab_mine};
    public int[] mIconSelectIds = {
            R.drawable.tab_home_selected, R.drawable.tab_type_selected,
            R.drawable.tab_video_selected,R.drawable.tab_message_selected, R.drawable.tab_mine_selected};
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    public ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * One instance of each tab fragment is created with the activity and passed to the tab layout
     * in initView; onTabSelect also calls their lifecycle methods directly.
     */
    public HomeFragment mHomeFragment=new HomeFragment();
    public CateFragment mCateFragment=new CateFragment();
    public VideoShowFragment mVideoShowFragment=new VideoShowFragment();
    public MsgFragment mMsgFragment=new MsgFragment();
    public MineFragment mMineFragment=new MineFragment();

    @BindView(R.id.tl_home)
    public CommonTabLayout commonTabLayout;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; the starting value
     * of 0 makes the first press always show the toast.
     */
    public long quitTime = 0;

    /**
     * Created in startLocation each time permission is granted and null until then, which is why
     * onStop and onDestroy check it.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Filled from the "index" route parameter when ARouter injection runs for this activity;
     * otherwise 2, the third tab (video).
     */
    @Autowired(name = "index")
    public int tabIndex=2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        //菜单绑定
        for (int i = 0; i < mTitles.length; i++) {
            // The selected icon comes before the unselected one, matching the TabHomeEntity
            // constructor order.
            mTabEntities.add(new TabHomeEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        //--fragment添加
        mFragments.add(mHomeFragment);
        mFragments.add(mCateFragment);
        mFragments.add(mVideoShowFragment);
        mFragments.add(mMsgFragment);
        mFragments.add(mMineFragment);
        // Gives the layout the activity, the container id and the fragment list, so switching tabs
        // swaps fragments inside R.id.fragment_container.
        commonTabLayout.setTabData(mTabEntities,this,R.id.fragment_container,mFragments);
        // Must follow setTabData, because the index refers to the entries just supplied.
        commonTabLayout.setCurrentTab(tabIndex);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int tabId) {
                // On every selection the chosen fragment gets onResume and every other one gets
                // onPause, called directly; selecting tab 3, for example, resumes mMsgFragment and
                // pauses the other four.
                for(int i=0;i<mFragments.size();i++){
                    if(i==tabId){
                        mFragments.get(i).onResume();
                    }else{
                        mFragments.get(i).onPause();
                    }
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int tabId) {
            }
        });
    }

    @Override
    public void initData() {
        //检测更新
        checkVersion();
        //自动登录到IM
        autoLoginIM();
        startService(new Intent(this, AppService.class));
        //关闭已开启的房间
        closeRoom();
        //IM消息
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        //初始化IMSDKLiteAVSDK
        GroupChatManagerKit.getInstance();
        // Runs after the IM auto-login attempt, so the token is handed to IM once the session is
        // being restored.
        prepareThirdPushToken();
    }

    //------------------自定义tab底部菜单---------
    public static class TabHomeEntity implements CustomTabEntity {
        /**
         * Holds one tab's title and two drawable ids for the CustomTabEntity interface that the
         * tab layout reads.
         */
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabHomeEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
    //----------------------------------------


//-------------------版本检查-----------------

    private void checkVersion(){
        // Posts VersionApi and parses result.getData() as JSON. Any difference between its
        // "number" field and the installed version name, not only a newer number, opens a
        // non-cancelable forced-update dialog built from "link_url", "number" and "content".
        EasyHttp.post(getActivity())
                .api(new VersionApi())
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        JSONObject jsonObject=JSON.parseObject(result.getData());
                        if(!jsonObject.getString("number").equals(AppUtils.getAppVersionName())){
                            new UpdateDialog.Builder(getActivity())
                                    .setDownloadUrl(jsonObject.getString("link_url"))
                                    .setForceUpdate(true)
                                    .setVersionName(jsonObject.getString("number"))
                                    .setUpdateLog(jsonObject.getString("content"))
                                    .setCancelable(false)
                                    .show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed check is only logged, and the app carries on without an update
                        // prompt.
                        Log.e("lmg",String.valueOf(e.getMessage()));
                    }
                },false);
    }
    //----------------------------------------

    //IM处于未登录状态时自动登录
    private void autoLoginIM() {
        // Runs only when a user id is stored and the IM login status equals 3; the null callback
        // means the result is ignored.
        if (!TextUtils.isEmpty(UserUtil.getUserId()) &&
                TIMManager.getInstance().getLoginStatus() == 3) {
            TIMManager.getInstance().autoLogin(UserUtil.getUserId(), null);
        }
    }

    //连按两次返回键退出程序
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A first press at t=10000 shows the toast and stores
        // 10000; a second at t=11500 (1500 ms later) exits, while one at t=12500 shows the toast
        // again.
        if ((System.currentTimeMillis() - quitTime) > 2000) {
            ToastUtils.showShort(getResources().getString(R.string.app_name) + StringUtils.getString(R.string.twice_quie));
            quitTime = System.currentTimeMillis();
        } else {
            // If a room still needs closing, the server is told before exiting. Both callbacks
            // exit, so the exit waits for the request, and only success records room status 5
            // locally.
            if(UserUtil.needCloseRoom()){
                EasyHttp.post(getActivity())
                        .api(new HostCloseRoomApi().setHost_id(UserUtil.getUserId()))
                        .request(new OnHttpListener<BaseResponse>() {
                            @Override
                            public void onSucceed(BaseResponse result) {
                                UserUtil.setRoomStatus(5);
                                System.exit(0);
                            }

                            @Override
                            public void onFail(Exception e) {
                                System.exit(0);
                            }
                        },false);
            }else{
                System.exit(0);
            }
        }
    }


    /**
     * 开启定位
     */
    private void startLocation(){
        // Asks for coarse and fine location each time. A denial is ignored silently, so no fix is
        // taken.
        XXPermissions.with(getActivity())
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Any earlier client is destroyed before a new one is built, so repeated
                        // onStart calls keep only one client alive.
                        if(mLocationClient!=null)
                            mLocationClient.onDestroy();
                        mLocationClient = new AMapLocationClient(getApplicationContext());
                        mLocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation location) {
                                // Stops after the first callback, which makes each startLocation
                                // call a one-shot fix.
                                mLocationClient.stopLocation();
                                if(location!=null){
                                    // Error code 0 takes the upload path; any other code toasts
                                    // and logs the code and error info.
                                    if(location.getErrorCode()==0){
                                        // Sends latitude and longitude as strings, plus province,
                                        // city and district (as the county field). On success the
                                        // cached user's city is updated and a UserEvent is posted
                                        // so listeners refresh.
                                        EasyHttp.post(getActivity())
                                                .api(new LocationApi().setLatitude(String.valueOf(location.getLatitude()))
                                                        .setLongitude(String.valueOf(location.getLongitude()))
                                                        .setProvince(location.getProvince())
                                                        .setCity(location.getCity())
                                                        .setCounty(location.getDistrict()))
                                                .request(new OnHttpListener<BaseResponse>() {
                                                    @Override
                                                    public void onSucceed(BaseResponse result) {
                                                        if(UserUtil.getUser()!=null){
                                                            UserUtil.getUser().setCity(location.getCity());
                                                            EventBus.getDefault().post(new UserEvent());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(Exception e) {
                                                    }
                                                },false);
                                        // Separately from the HTTP result, the city is written to
                                        // the IM self profile under a custom key, with no
                                        // callback.
                                        HashMap<String, Object> profileParams = new HashMap<>();
                                        profileParams.put("Tag_Profile_IM_Location", location.getCity());
                                        TIMFriendshipManager.getInstance().modifySelfProfile(profileParams, null);
                                    }else{
                                        toast("获取位置失败");
                                        LogUtils.e(location.getErrorCode()+", "+location.getErrorInfo());
                                    }
                                }
                            }
                        });
                        // Stopping before starting resets any request still running on this
                        // client.
                        mLocationClient.stopLocation();
                        mLocationClient.startLocation();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocationClient!=null)
            mLocationClient.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location is refreshed each time the activity returns to the foreground, each time
        // through a new permission request and a new client.
        startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts a pending location request while in the background; the client itself is kept
        // until the next startLocation or onDestroy.
        if(mLocationClient!=null)
            mLocationClient.stopLocation();
    }

    /**
     * 退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The local logout runs in both callbacks, so a failed IM logout never keeps the user
        // signed in to the app.
        TIMManager.getInstance().logout(new TIMCallBack(){
            @Override
            public void onError(int i, String s) {
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }
        });
    }

    /**
     * Clears stored user data, tears down the IM UI kit, finishes every activity, re-runs the HTTP
     * setup, then opens the login route.
     */
    private void logout(){
        UserUtil.clear();
        TUIKit.unInit();
        ActivityUtils.finishAllActivities();
        MyApplication.initHttp();
        ARouter.getInstance().build(ARouteConfig.getLogin1()).navigation();
    }

    /**
     * IM未读消息监听回调
     */
    @Override
    public void updateUnread(int count) {
        // 设置icon上红色角标的数目
        // huawei
        HUAWEIHmsMessageService.updateBadge(this, count);
    }

    /**
     * 红包消息接收
     */
    public static BaseDialog redPacketDialog;
    /**
     * Shows the dialog on whichever activity is on top rather than on this one, and returns if
     * there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPacketEvent(RedPacketMessage event) {
        FragmentActivity activity = (FragmentActivity) ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }

        // A dialog already showing is dismissed first, so at most one red packet dialog is tracked
        // and shown.
        if (redPacketDialog != null){
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }

        redPacketDialog = new RedPacketDialog.Builder(activity,event.getNumber(),event.getRewardId())
                .setListener(new RedPacketDialog.OnListener() {
            @Override
            public void dismiss() {
                // Clears the static reference through the accessors, so a later event does not
                // dismiss a dialog that is already gone.
                getRedPacketDialog().dismiss();
                setRedPacketDialog(null);
            }
        }).create();
        redPacketDialog.show();

    }

    public static BaseDialog getRedPacketDialog(){
        return redPacketDialog;
    }

    /**
     * Returns the value just stored.
     */
    public static BaseDialog setRedPacketDialog(BaseDialog baseDialog){
        redPacketDialog=baseDialog;
        return redPacketDialog;
    }

    private void closeRoom(){
        // Unlike the back-press path, status 5 is written before the request, so it is recorded
        // even if the call fails; success posts a UserInfoMessage to refresh profile data.
        if(UserUtil.needCloseRoom()){
            UserUtil.setRoomStatus(5);
            EasyHttp.post(getActivity())
                    .api(new HostCloseRoomApi().setHost_id(UserUtil.getUserId()))
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            //通知个人资料更新
                            EventBus.getDefault().post(new UserInfoMessage());
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    },false);
        }
    }

    private void prepareThirdPushToken() {
        // The stored token goes to IM right away; each vendor branch then fetches a fresh token
        // and sends it again once it has one.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        if (BrandUtil.isBrandHuawei()) {
            // The Huawei token is fetched on a plain background thread because getToken blocks.
            // The app id comes from the AGConnect config, and an empty token is ignored.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                        LogUtils.i(TAG, "huawei appId:" + appId);
                        String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, "HCM");
                        LogUtils.i(TAG, "huawei get token:" + (TextUtils.isEmpty(token) ? "empty" : "ok"));
                        if (!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        LogUtils.e(TAG, "huawei get token failed, " + e);
                    }
                }
            };
            thread.start();
        } else if (BrandUtil.isBrandVivo()) {
            //打印当前机型是否支持vivo推送
            LogUtils.i(TAG, "vivo support push: " + PushClient.getInstance(getApplicationContext()).isSupport());
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // 开关状态处理， 0代表成功
                    if (state == 0) {
                        // Only on state 0 is the registration id read, stored as the third-party
                        // token and sent to IM; other states are only logged.
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        LogUtils.i(TAG, "vivopush open vivo push success");
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        LogUtils.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if (HeytapPushManager.isSupportPush()) {
            //注册接口
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            //创建notification channel
            oppoPush.createNotificationChannel(this);
            // OPPOPushImpl receives the registration callbacks; this branch itself sends no token
            // to IM.
            HeytapPushManager.register(this, PrivateConstants.OPPO_PUSH_APPKEY, PrivateConstants.OPPO_PUSH_APPSECRET, oppoPush);
            //打开push开关
            HeytapPushManager.requestNotificationPermission();
        } else {
            // Other brands only run the Google service support check, and its result is not used
            // here.
            BrandUtil.isGoogleServiceSupport();
        }
    }
}
