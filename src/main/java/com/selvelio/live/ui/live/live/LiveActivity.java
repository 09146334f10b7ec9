/*
 * Runs a live video room between a host and one connected viewer. Room data arrives as JSON in the
 * launching intent, a user signature is fetched over HTTP, and only after that succeeds is TRTC
 * set up, local preview started and the room entered. Control travels as C2C IM messages whose
 * string type field picks a branch in timMessageListener: join requests, gifts, chat, the wheel
 * game, forced seat takeover and exit. Most replies go back the same way. A MyHandler drives a
 * one-second elapsed-time tick, a 60-second gift countdown and the takeover timeouts, all sharing
 * the fields mSeeId, secondId, isBusying and currentPage. Leaving goes through
 * presenter.userCloseRoom, whose success and error callbacks both call quitRoom, which notifies
 * the peer and tears TRTC down before finish.
 */
package com.selvelio.live.ui.live.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tillusory.sdk.TiSDK;
import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.tiui.TiPanelLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.BoxApi;
import com.selvelio.live.http.request.live.UserSigApi;
import com.selvelio.live.http.request.user.CyzApi;
import com.selvelio.live.http.request.user.UserInfoApi;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.GiftClassData;
import com.selvelio.live.http.response.live.GiftData;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.ExitRoomMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.TimeUtil;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.SoftHideKeyBoardUtil;
import com.selvelio.live.utils.im.ConfigHelper;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.utils.im.IMHelper;
import com.selvelio.live.utils.image.BitmapUtil;
import com.selvelio.live.utils.image.GifUtil;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.utils.video.MediaUtil;
import com.selvelio.live.utils.video.VibrateUtil;
import com.selvelio.live.view.dialog.BottomMsgDialog;
import com.selvelio.live.view.dialog.EnforcedDialog;
import com.selvelio.live.view.dialog.GiftDialog;
import com.selvelio.live.view.dialog.HostPanDialog;
import com.selvelio.live.view.dialog.LiveDialog;
import com.selvelio.live.view.dialog.LiveMoreDialog;
import com.selvelio.live.view.dialog.LuckPanDialog;
import com.selvelio.live.view.dialog.ReportDialog;
import com.selvelio.live.view.dialog.UserInfoDialog;
import com.selvelio.live.view.live.customCapture.TestRenderVideoFrame;
import com.selvelio.live.view.live.customCapture.TiTestSendCustomCameraData;
import com.selvelio.live.view.live.sdkadapter.TRTCCloudManager;
import com.selvelio.live.view.live.sdkadapter.TRTCCloudManagerListener;
import com.selvelio.live.view.live.sdkadapter.feature.AudioConfig;
import com.selvelio.live.view.live.sdkadapter.feature.VideoConfig;
import com.selvelio.live.view.live.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.selvelio.live.view.live.videolayout.TRTCVideoLayoutManager;
import com.selvelio.live.view.luckpan.LuckPanLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for both roles of a live room, host and viewer, with isHost chosen in initData. It
 * receives TRTC callbacks through the implemented listener interfaces and presenter results
 * through the LiveContract.View methods. IM traffic is handled by the timMessageListener field,
 * which initView registers.
 */
@Route(path = "/live/live/live")
public class LiveActivity extends MvpActivity implements LiveContract.View, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView, TIMMessageListener {
    /**
     * Injected presenter for all server calls: charging, gifts, follow, report, blacklist, game
     * record and closing the room. Each call answers through one of the Success/Error callbacks
     * further down.
     */
    @MvpInject
    public LivePresenter presenter;

    public final String TAG = "LiveActivity";
    /**
     * "what" codes for MyHandler. handleMessage maps each one to an activity method: the elapsed
     * tick, a gift countdown tick, the takeover timeout, the auto-exit and the auto-yield.
     */
    public static final int MSG_TIMER = 100;
    public static final int MSG_GIFT = 101;
    public static final int MSG_FORCE_JOIN = 102;
    public static final int MSG_AUTO_LEAVE = 103;
    public static final int MSG_AUTO_CANCEL = 104;

    // TRTC SDKAppID, set before use
    private static final int TRTC_SDK_APP_ID = 0;

    @BindView(R.id.live_box)
    public LinearLayout liveBox;

    @BindView(R.id.host_head)
    public AppCompatImageView hostHead;
    @BindView(R.id.user_level)
    public ImageView userLevel;
    @BindView(R.id.host_id)
    public AppCompatTextView hostId;
    @BindView(R.id.host_nick)
    public AppCompatTextView hostNick;
    /**
     * Elapsed room time, rewritten once per second by countTime.
     */
    @BindView(R.id.time)
    public AppCompatTextView tvTotalTime;
    /**
     * Countdown shown only during the first 60 seconds after entry; while it is visible, onLiveBox
     * ignores taps.
     */
    @BindView(R.id.box_time)
    public TextView boxTime;
    @BindView(R.id.attention_tx)
    public TextView tvAttention;
    @BindView(R.id.img_tixing)
    public ImageView ivSendGif;
    /**
     * Host-only button that starts the 60-second gift countdown; it stays disabled until a partner
     * is connected.
     */
    @BindView(R.id.img_time)
    public ImageView ivGifTime;
    @BindView(R.id.live_right)
    public LinearLayout luckyView;
    @BindView(R.id.more)
    public LinearLayout moreView;
    /**
     * Host-side countdown text, written by onTickCount.
     */
    @BindView(R.id.tx_time)
    public TextView tvGifTime;
    /**
     * Viewer-side countdown container, shown when a type "60" message arrives.
     */
    @BindView(R.id.user_time)
    public LinearLayout countTimeView;
    @BindView(R.id.tx_usertime)
    public TextView tvCountTime;
    @BindView(R.id.gift_img)
    public AppCompatImageView giftImg;
    @BindView(R.id.say_something)
    public EditText saySomething;
    @BindView(R.id.say_rv)
    public RecyclerView recyclerView;
    /**
     * Set when initData accepts the room data; getTotalTime reports 0 while it is still null.
     */
    public Date beginDate = null;
    public SayAdapter mAdapter;
    public TRTCVideoLayoutManager mTRTCVideoLayout;
    public TRTCCloudManager mTRTCCloudManager;
    public TRTCRemoteUserManager mTRTCRemoteUserManager;
    public TRTCCloud mTRTCCloud;
    public TRTCCloudDef.TRTCParams mTRTCParams;
    public TiTestSendCustomCameraData mCustomCapture;
    public TestRenderVideoFrame mCustomRender;
    /**
     * Created only for the host and filled by startCustomRender with one renderer per remote user
     * id.
     */
    public HashMap<String, TestRenderVideoFrame> mCustomRemoteRenderMap;

    /**
     * Time of the last takeover decision. applyForceJoin refuses new takeover requests for 60000
     * ms after it. For example, with a lock at 100000 ms, a request at 150000 ms is refused (50000
     * < 60000), while one at 170000 ms proceeds.
     */
    public long lockJoinTime = 0;
    /**
     * True while a join request or a takeover is pending. applyJoin and applyForceJoin answer with
     * a type "102" refusal while it is set.
     */
    public boolean isBusying = false;
    public boolean isHost = false;
    /**
     * mHostId comes from room data. mSeeId is the connected viewer: a viewer sets it to its own
     * id, and a host takes it from the join message it accepted.
     */
    public String mHostId, mSeeId, mSeeName;
    public RoomData mRoomData;
    public UserData userInfo;
    /**
     * The challenger in a pending takeover, held here until agreeForceJoin promotes them into
     * mSeeId, mSeeName and userInfo.
     */
    public String secondId;
    public String secondName;
    public UserData secondUser;
    /**
     * Copied from incoming join or takeover messages and echoed back in every reply, so the peer
     * can match the reply to its request.
     */
    public String currentPage = "";
    /**
     * gameIndex is the wheel slot picked for the current spin. gameTurn is a numeric string sent
     * with each game record and incremented after each recorded spin.
     */
    public int gameIndex = 0;
    public String gameTurn = "1";

    public GiftData giftData;
    public String giftNum;
    /**
     * Raw data string from CyzApi, passed into GiftDialog; it keeps its previous value when that
     * request fails.
     */
    public String cydNumber = "";
    /**
     * These counters are reported to the server on every userCloseRoom call.
     */
    public int vipNum;
    public int gameNum = 0;
    /**
     * Set to 1 or 0 after each recorded spin, depending on isHaveFreeGameNum; also reported on
     * close.
     */
    public int haveFreeGameNum = 0;
    public boolean isHaveFreeGameNum = false;
    public List<GiftClassData> giftClassList = null;
    /**
     * Seconds left in the gift countdown. isCounting keeps giftCount from starting a second
     * countdown chain.
     */
    public int giftTime = 60;
    public boolean isCounting = false;
    /**
     * 1 marks that the pending cutDiamond is the viewer paying to refuse a takeover, so both
     * cutDiamond callbacks also send a type "72" reply to the host and reset it to 0.
     */
    public int diamondType = 0;
    /**
     * Non-null while the join-request dialog is showing; applyJoin returns early while it exists.
     */
    public BaseDialog applyDialog;
    public MyHandler myHandler;
    /**
     * muteVideo tracks the viewer's own preview, and hostMuteVideo tracks the host's view of
     * mSeeId. In both, true means the video is showing.
     */
    public boolean muteVideo = true, hostMuteVideo = true;

    /**
     * Base64 text of the image picked in onActivityResult, sent with the report.
     */
    public String reportUrl = "";//举报
    public ReportDialog.Builder reportDialog = null;
    public List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Global flag marking that a live room is open; onDestroy clears it.
        MyApplication.isLiving = true;
        // The list starts with a rule notice, which is also sent to mHostId.
        mAdapter = new SayAdapter(this);
        CustomMsg customMsg = new CustomMsg();
        customMsg.setContent("视频过程中严禁出现任何涉及色情,淫秽,政治,赌博,暴力等违反国家法律法规的内容，一旦发现用户可截图举报该直播间，已经核实我们将对违规账号进行封号处理，情节严重的平台将移交公安机关依法处理。");
        customMsg.setMy_user_id(UserUtil.getUser().getNickname());
        IMHelper.sendMsgC2C(mHostId, customMsg, null);
        mAdapter.addData(customMsg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Tapping a chat entry that carries user info opens that user's profile, except when the
        // entry is the current user's own.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserData userData = mAdapter.getItem(position).getUser_info();
                UserData myUser = UserUtil.getUser();
                if (userData != null) {
                    if (userData.getId() != myUser.getId()) {
                        showHostInfo("" + userData.getId());
                    }
                }
            }
        });
        saySomething.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done or an Enter key event all submit the text; empty text is ignored. The
                // method returns false in every case, so the editor's default action handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    String say = saySomething.getText().toString();
                    if (TextUtils.isEmpty(say)) {
                        return false;
                    }
                    // Chat is sent as type "6". A viewer sends it to mHostId with currentPage "1",
                    // and a host sends it to mSeeId with "2". The sender's VIP level rides in the
                    // gif_url field, and the local copy is shown right away.
                    if (!isHost) {
                        CustomMsg message = new CustomMsg();
                        message.setType("6");
                        message.setContent(say);
                        message.setMy_user_id(UserUtil.getUser().getNickname());
                        message.setCurrentPage("1");
                        message.setHost(false);
                        message.setGif_url("" + UserUtil.getUser().getVip_level());
                        IMHelper.sendMsgC2C(mHostId, message, null);
                        mAdapter.addData(message);
                        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        saySomething.setText("");
                        saySomething.setCursorVisible(false);
                    } else {
                        CustomMsg message = new CustomMsg();
                        message.setType("6");
                        message.setContent(say);
                        message.setMy_user_id("" + UserUtil.getUser().getNickname());
                        message.setCurrentPage("2");
                        message.setHost(true);
                        message.setGif_url("" + UserUtil.getUser().getVip_level());
                        IMHelper.sendMsgC2C(mSeeId, message, null);
                        mAdapter.addData(message);
                        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        saySomething.setText("");
                        saySomething.setCursorVisible(false);
                    }
                }
                return false;
            }
        });
        // The layout manager allocates and recycles the video views for each user and stream type
        // used below.
        mTRTCVideoLayout = findViewById(R.id.video_manager);
        mTRTCVideoLayout.setMySelfUserId(UserUtil.getUserId());
        // Must be registered before any control message can be handled; it is removed again in
        // exitRoom and onDestroy.
        TIMManager.getInstance().addMessageListener(timMessageListener);// 注册消息监听
    }

    @Override
    public void initData() {
        // The room arrives as a JSON extra. If it fails to parse, the activity closes before any
        // timer or SDK is started.
        String roomData = getIntent().getStringExtra("room_data");
        log(roomData);
        mRoomData = FastJsonUtils.toObject(roomData, RoomData.class);
        if (mRoomData == null) {
            toast("房间信息错误");
            finish();
            return;
        }
        // Elapsed time and per-minute charging both count from this moment.
        beginDate = new Date();
        priceTime = System.currentTimeMillis();
        myHandler = new MyHandler(this);
        // Clearing first keeps a single MSG_TIMER chain, because countTime re-posts itself each
        // tick.
        myHandler.removeMessages(MSG_TIMER);
        myHandler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
        // More-menu and gift-timer controls stay inactive until a partner's video arrives; the
        // viewer branch re-enables the menu at once.
        moreView.setClickable(false);
        ivGifTime.setEnabled(false);

        mHostId = String.valueOf(mRoomData.getHost_id());
        // The current user is the host when their id equals the room's host id.
        if (UserUtil.getUserId().equals(mHostId)) {//判断是否是主播
            isHost = true;
            tvAttention.setVisibility(View.GONE);
            luckyView.setVisibility(View.GONE);
            liveBox.setVisibility(View.GONE);
            ivGifTime.setVisibility(View.VISIBLE);
            // Host-only setup: the TiSDK panel is laid over the content, and the custom capture
            // and render objects created here replace TRTC's own camera preview in
            // startLocalPreview.
            TiSDK.init("YOUR_TI_SDK_KEY", this);
            TiPanelLayout tiPanelLayout = new TiPanelLayout(LiveActivity.this);
            addContentView(tiPanelLayout.init(TiSDKManager.getInstance()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomCapture = new TiTestSendCustomCameraData(this);
            mCustomRender = new TestRenderVideoFrame(this);
            mCustomRemoteRenderMap = new HashMap<>();
        } else {
            isHost = false;
            moreView.setClickable(true);
            tvAttention.setVisibility(View.VISIBLE);
            mSeeId = UserUtil.getUserId();
            mSeeName = UserUtil.getUser().getNickname();
            luckyView.setVisibility(View.GONE);
            // The box entry is offered only when the room's broadcast_box value is 0.
            if (mRoomData.getBroadcast_box() == 0) {
                liveBox.setVisibility(View.VISIBLE);
            } else {
                liveBox.setVisibility(View.GONE);
            }
            ivGifTime.setVisibility(View.GONE);
            vipNum = mRoomData.getVip_number();
            gameNum = mRoomData.getTurntable_number();
            // A turntable count of exactly 1 marks that a free spin is available.
            if (gameNum == 1) {
                isHaveFreeGameNum = true;
            }
            // When launched with type 1, an up-front charge is made with arguments "10" and "1".
            // diamondType is reset to 0 first, so the success callback does not send a takeover
            // reply.
            if (getIntent().getIntExtra("type", 0) == 1) {
                diamondType = 0;
                presenter.cutDiamond(mHostId, "10", "1");
            }
            // The first per-minute charge happens on entry; countTime repeats it every 60 seconds.
            chatPrice();
            if (mRoomData.getIs_follows() == 0) {
                tvAttention.setText("关注");
            } else {
                tvAttention.setText("已关注");
            }
            // The viewer's own list gets a local "joined" entry; it is not sent to anyone.
            CustomMsg message = new CustomMsg();
            message.setType("1");
            message.setContent("加入连麦");
            message.setMy_user_id(UserUtil.getUser().getNickname());
            message.setCurrentPage("1");
            message.setHost(false);
            message.setGif_url(UserUtil.getUser().getNickname());
            mAdapter.addData(message);
            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            saySomething.setText("");
            saySomething.setCursorVisible(false);
        }
        ImageLoader.with(this).load(mRoomData.getAvatar()).circle().into(hostHead);
        hostNick.setText(mRoomData.getNickname());
        // getHostLevel returns a drawable resource id; a value of 0 or below hides the level
        // badge.
        int level = UserUtil.getHostLevel(mRoomData.getHost_level());
        if (level > 0) {
            userLevel.setVisibility(View.VISIBLE);
            userLevel.setImageResource(level);
        } else {
            userLevel.setVisibility(View.GONE);
        }

        hostId.setText("ID: " + mRoomData.getShowId());
        // Preloads gift categories so the gift dialog can open without waiting.
        presenter.getGift();
        // TRTC needs a user signature. On success its data goes to initTRTCSDK; on failure the
        // viewer or host leaves through the normal close path, so no half-initialised room
        // remains.
        EasyHttp.post(getActivity())
                .api(new UserSigApi()
                        .setUserID(UserUtil.getUserId())
                ).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
            }

            @Override
            public void onSucceed(BaseResponse response) {
                initTRTCSDK(response.getData());
            }
        }, false);
    }

    /**
     * Builds the TRTC params (app id, own user id, signature, room id), creates the manager
     * objects and wires this activity as both listeners. It then starts preview and audio, enters
     * the room and finally handles any join request carried in the intent.
     */
    private void initTRTCSDK(String sig) {
        // 创建 trtc sdk 实例
        mTRTCParams = new TRTCCloudDef.TRTCParams(TRTC_SDK_APP_ID, UserUtil.getUserId(), sig, mRoomData.getId(), "", "");
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloudManager = new TRTCCloudManager(mTRTCCloud, mTRTCParams, 0);
        mTRTCCloudManager.setViewListener(this);
        mTRTCCloudManager.setTRTCListener(this);

        // Custom capture is switched on before preview starts, because for the host
        // startLocalPreview feeds frames from mCustomCapture instead of starting TRTC's camera
        // preview.
        if (isHost) {//开启自定义视频采集
            mTRTCCloud.enableCustomVideoCapture(true);
        }
        mTRTCCloudManager.initTRTCManager(false, true, true);
        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this, false);
        // The mix user is the local user id.
        mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        // These flags are set on the shared config objects held by ConfigHelper, not on copies
        // local to this room.
        videoConfig.setEnableVideo(true);
        audioConfig.setEnableAudio(true);
        //打开本地预览
        startLocalPreview();
        //开启音频
        mTRTCCloudManager.startLocalAudio();
        //设置音频相关参数
        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());
        //进入房间
        mTRTCCloudManager.enterRoom();
        // Runs after enterRoom so that the agreement it may send reaches the viewer once the host
        // is already in the room.
        addJoinUser();
    }

    /**
     * Used when the host was launched from a join request, carried as the "room_msg" extra. The
     * host adopts the sender as mSeeId, replies with a type "100" agreement, enables the partner
     * controls and logs the request. Nothing happens when the current user is not the host.
     */
    private void addJoinUser() {
        if (getIntent().getExtras().containsKey("room_msg")) {
            CustomMsg customMsg = FastJsonUtils.toObject(getIntent().getStringExtra("room_msg"), CustomMsg.class);
            if (customMsg != null) {
                userInfo = customMsg.getUser_info();
                if (UserUtil.getUserId().equals(mHostId)) {
                    mSeeId = customMsg.getMy_user_id();
                    mSeeName = customMsg.getGif_url();
                    currentPage = customMsg.getCurrentPage();
                    CustomMsg message = new CustomMsg();
                    message.setType("100");
                    message.setCurrentPage(currentPage);
                    message.setContent(StringUtils.getString(R.string.agree_lm));
                    message.setMy_user_id(UserUtil.getUserId());
                    IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
                    moreView.setClickable(true);
                    ivGifTime.setEnabled(true);
                    mAdapter.addData(customMsg);
                    recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Allocates the view for the local user's stream 0. The host starts the custom capture and
     * draws the local frames through mCustomRender onto a TextureView added to that view; a viewer
     * uses TRTC's own preview in the same view.
     */
    private void startLocalPreview() {
        TXCloudVideoView localPreviewView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);
        if (isHost) {
            if (mCustomCapture != null) {
                mCustomCapture.start();
            }
            mTRTCCloud.setLocalVideoRenderListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, mCustomRender);
            if (mCustomRender != null) {
                TextureView tv = new TextureView(this);
                localPreviewView.addVideoView(tv);
                mCustomRender.start(tv);
            }
        } else {
            mTRTCCloudManager.setLocalPreviewView(localPreviewView);
            mTRTCCloudManager.startLocalPreview();
        }


    }

    /**
     * Handles a type "71" takeover request for either role. The host refuses with "102" when it is
     * in the background or busy, agrees with "100" when the sender already is the partner, and
     * refuses when locked. Otherwise it stores the challenger, forwards "71" to the current
     * viewer, and after 25 s without an answer MSG_FORCE_JOIN calls agreeForceJoin. A VIP viewer
     * refuses automatically. Any other viewer gets a dialog and a 15 s auto-yield.
     */
    private void applyForceJoin(CustomMsg customMsg) {
        if (isHost) {
            if (!MyApplication.getInstance().isForeground() || isBusying) {
                CustomMsg message = new CustomMsg();
                message.setType("102");
                message.setCurrentPage(currentPage);
                message.setContent(StringUtils.getString(R.string.refuse_busy));
                message.setMy_user_id(UserUtil.getUserId());
                IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
            } else {
                if (TextUtils.equals(customMsg.getMy_user_id(), mSeeId)) {
                    CustomMsg message = new CustomMsg();
                    message.setType("100");
                    message.setCurrentPage(currentPage);
                    message.setContent(StringUtils.getString(R.string.agree_lm));
                    message.setMy_user_id(UserUtil.getUserId());
                    IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
                    return;
                }
                // Lock check. With lockJoinTime 100000 and now 130000, the difference is 30000 <
                // 60000, so the request is refused.
                if (System.currentTimeMillis() - lockJoinTime < 60000) {
                    CustomMsg message = new CustomMsg();
                    message.setType("102");
                    message.setCurrentPage(currentPage);
                    message.setContent("房间已锁定，60S内不被抢麦");
                    message.setMy_user_id(UserUtil.getUserId());
                    IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
                    return;
                }
                // From here until forceJoinResult or the timeout, other join and takeover requests
                // get a busy refusal.
                isBusying = true;

                secondId = customMsg.getMy_user_id();
                secondName = customMsg.getGif_url();
                secondUser = customMsg.getUser_info();
                currentPage = customMsg.getCurrentPage();
                CustomMsg message = new CustomMsg();
                message.setType("71");
                message.setCurrentPage(currentPage);
                // The forwarded request names the challenger through my_user_id and gif_url, not
                // the host.
                message.setMy_user_id(secondId);
                message.setGif_url(secondName);
                message.setContent(StringUtils.getString(R.string.force_chat));
                IMHelper.sendMsgC2C(mSeeId, message, null);
                // The host's own list records the request under the challenger's profile.
                customMsg.setUser_info(secondUser);
                mAdapter.addData(customMsg);
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                myHandler.removeMessages(MSG_FORCE_JOIN);
                myHandler.sendEmptyMessageDelayed(MSG_FORCE_JOIN, 25000);//25s 无回复则自动抢麦
            }
        } else {
            if (UserUtil.getUser().getVip_level() > 0) {
                CustomMsg message = new CustomMsg();
                message.setType("102");
                message.setCurrentPage(currentPage);
                message.setMy_user_id(UserUtil.getUserId());
                message.setContent("对方是vip，无法被插麦");
                IMHelper.sendMsgC2C(mHostId, message, null);
            } else {
                // If the viewer does nothing for 15 s, MSG_AUTO_CANCEL calls forceJoin, and the
                // viewer yields the seat.
                myHandler.removeMessages(MSG_AUTO_CANCEL);
                myHandler.sendEmptyMessageDelayed(MSG_AUTO_CANCEL, 15000);//15s 无操作则自动让麦
                new EnforcedDialog.Builder(getActivity(), mRoomData.getNickname()).setListener(new EnforcedDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming means paying ("20", "2") to keep the seat. diamondType 1
                        // makes cutDiamondSuccess send a refusal, or cutDiamondError an agreement
                        // followed by exit.
                        diamondType = 1;
                        presenter.cutDiamond(mHostId, "20", "2");
                    }

                    @Override
                    public void onCancel() {
                        forceJoin();
                    }
                }).show();
            }
        }
    }

    /**
     * Host handling of a type "1" join request. When the app is in the foreground and not busy, it
     * rings, stores the requester and shows an accept/refuse dialog. Accepting replies "100" and
     * enables the partner controls; refusing replies "101" and clears the partner fields. In any
     * other state a "102" busy refusal is sent at once.
     */
    private void applyJoin(CustomMsg customMsg) {
        if (MyApplication.getInstance().isForeground() && !isBusying) {
            if (applyDialog != null) {
                return;
            }
            // Stays true until one of the dialog buttons is pressed.
            isBusying = true;
            VibrateUtil.vibrateCancel(getActivity(), 1000);
            MediaUtil.playSoundRing(getActivity());
            mSeeId = customMsg.getMy_user_id();
            mSeeName = customMsg.getGif_url();
            userInfo = customMsg.getUser_info();
            currentPage = customMsg.getCurrentPage();
            applyDialog = new LiveDialog.Builder(getActivity(), customMsg.getUser_info().getUser_level())
                    .setMessage(customMsg.getGif_url() + StringUtils.getString(R.string.start_lm))
                    .setCanceledOnTouchOutside(false)
                    .setListener(new LiveDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            if (applyDialog != null) {
                                applyDialog.dismiss();
                                applyDialog = null;
                            }
                            MediaUtil.stopRing();
                            CustomMsg message = new CustomMsg();
                            message.setType("100");
                            message.setCurrentPage(currentPage);
                            message.setMy_user_id(UserUtil.getUserId());
                            message.setContent(StringUtils.getString(R.string.agree_lm));
                            IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
                            moreView.setClickable(true);
                            ivGifTime.setEnabled(true);
                            mAdapter.addData(customMsg);
                            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                            isBusying = false;
                        }

                        @Override
                        public void onCancel(BaseDialog dialog, int refresh) {
                            if (applyDialog != null) {
                                applyDialog.dismiss();
                                applyDialog = null;
                            }
                            MediaUtil.stopRing();
                            CustomMsg message = new CustomMsg();
                            message.setType("101");
                            message.setCurrentPage(currentPage);
                            message.setContent(StringUtils.getString(R.string.refuse_lm));
                            message.setMy_user_id(UserUtil.getUserId());
                            IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
                            mSeeId = null;
                            mSeeName = null;
                            userInfo = null;
                            currentPage = "";
                            moreView.setClickable(false);
                            ivGifTime.setEnabled(false);
                            tvGifTime.setVisibility(View.GONE);
                            ivSendGif.setVisibility(View.GONE);
                            isBusying = false;
                        }
                    }).show();
        } else {
            CustomMsg message = new CustomMsg();
            message.setType("102");
            message.setCurrentPage(currentPage);
            message.setContent(StringUtils.getString(R.string.refuse_busy));
            message.setMy_user_id(UserUtil.getUserId());
            IMHelper.sendMsgC2C(customMsg.getMy_user_id(), message, null);
        }


    }

    /**
     * Per-minute charge, made only by a viewer and only when the room's number is above 0. It
     * leaves diamondType as it is, so it never triggers a takeover reply.
     */
    private void chatPrice() {
        if (!isHost && mRoomData.getNumber() > 0) {
            presenter.cutDiamond(mHostId, "0", "3");
        }
    }

    /**
     * Leaving always starts with the server call; the actual teardown happens in
     * userCloseRoomSuccess or userCloseRoomError.
     */
    @OnClick(2131296685)
    public void onExitRoom() {
        presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
    }

    /**
     * The host toggles its view of the partner's remote video, and a viewer toggles its own local
     * preview. Each role uses its own flag.
     */
    @OnClick(2131296482)
    public void onCloseCamera() {
        if (isHost) {
            if (hostMuteVideo) {
                mTRTCCloud.stopRemoteView(mSeeId);
                hostMuteVideo = false;
            } else {
                mTRTCCloud.startRemoteView(mSeeId, getRemoteUserViewById(mSeeId, 0));
                hostMuteVideo = true;
            }
        } else {
            if (muteVideo) {
                mTRTCCloudManager.stopLocalPreview();
                muteVideo = false;
            } else {
                mTRTCCloudManager.startLocalPreview();
                muteVideo = true;
            }
        }
    }

    @OnClick(2131296505)
    public void onSwitchCamera() {
        // Only the host has mCustomCapture, so the host switches the custom camera and a viewer
        // switches TRTC's camera.
        if (mCustomCapture != null) {

            mCustomCapture.switchCamera();
        } else {
            mTRTCCloudManager.switchCamera();
        }
    }

    /**
     * Static handler holding the activity weakly, so delayed messages do not keep a finished
     * activity alive. Messages that arrive after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<LiveActivity> reference;

        public MyHandler(LiveActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveActivity activity = reference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == MSG_FORCE_JOIN) {
                activity.agreeForceJoin();
            } else if (msg.what == MSG_TIMER) {
                activity.countTime();
            } else if (msg.what == MSG_GIFT) {
                activity.onTickCount();
            } else if (msg.what == MSG_AUTO_LEAVE) {
                activity.onExitRoom();
            } else if (msg.what == MSG_AUTO_CANCEL) {
                activity.forceJoin();
            }
        }
    }

    /**
     * Time of the last per-minute charge, reset each time countTime charges.
     */
    public long priceTime = 0;

    /**
     * One-second tick. It shows the elapsed time and, during the first minute, the box countdown:
     * at 15000 ms elapsed, 45000 ms is shown. It then re-posts itself and charges once 60000 ms
     * have passed since priceTime. For example, with priceTime P, the tick at P + 60000 charges
     * and moves priceTime to that moment.
     */
    public void countTime() {
        long diff = new Date().getTime() - beginDate.getTime();
        if (tvTotalTime != null) {
            tvTotalTime.setText(TimeUtil.getTimeFormat(diff));
        }
        if (boxTime != null) {
            if (diff < 60 * 1000) {
                boxTime.setVisibility(View.VISIBLE);
                boxTime.setText(TimeUtil.getTimeFormat2(60 * 1000 - diff));
            } else {
                boxTime.setVisibility(View.GONE);
            }
        }
        myHandler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
        long t = System.currentTimeMillis();
        if (t - priceTime >= 1000 * 60) {
            priceTime = t;
            chatPrice();
        }
    }

    /**
     * Ignored while a countdown runs. Otherwise it restarts from 60 and runs the first tick at
     * once rather than after a delay.
     */
    public void giftCount() {
        if (isCounting) return;
        giftTime = 60;
        isCounting = true;
        myHandler.sendEmptyMessage(MSG_GIFT);
    }

    /**
     * Each tick shows giftTime, then decrements it, so "60s" down to "1s" are shown about a second
     * apart. At 0 the countdown ends: the host's timer button is re-enabled, while a viewer who
     * has not sent a gift by then leaves the room.
     */
    public void onTickCount() {
        if (giftTime <= 0) {
            finishCount();
            if (isHost) {
                ivGifTime.setEnabled(true);
                ivGifTime.setImageResource(R.drawable.time61);
                tvGifTime.setVisibility(View.GONE);
                ivSendGif.setVisibility(View.GONE);
            } else {
                countTimeView.setVisibility(View.GONE);
                presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
            }
        } else {
            isCounting = true;
            if (isHost) {
                tvGifTime.setText(giftTime + "s");
                giftTime--;
            } else {
                tvCountTime.setText(giftTime + "s");
                giftTime--;
            }
            myHandler.sendEmptyMessageDelayed(MSG_GIFT, 1000);
        }

    }

    /**
     * Stops the countdown and drops any pending tick; it is called when a gift is sent or
     * received, as well as at expiry.
     */
    public void finishCount() {
        giftTime = 60;
        isCounting = false;
        myHandler.removeMessages(MSG_GIFT);
    }

    @OnClick(2131296836)
    public void onHostInfo() {
        showHostInfo(mHostId);
    }

    /**
     * The current follow flag picks between follow and unfollow; attentionSuccess then flips the
     * flag locally.
     */
    @OnClick(R.id.attention_tx)
    public void onAttentionClicked() {
        if (mRoomData.getIs_follows() == 1) {
            presenter.cancelAttention(mHostId);
        } else {
            presenter.attention(mHostId);
        }
    }

    /**
     * Double taps are ignored, and so are taps while the first-minute countdown is still visible.
     * A response code of "20000" shows the returned data and hides the box; any other code shows
     * the server message.
     */
    @OnClick(R.id.live_box)
    public void onLiveBox() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        if (boxTime.isShown()) {
            return;
        }
        EasyHttp.post(getActivity()).api(new BoxApi().setHostId(mHostId)).request(new OnHttpListener<String>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                String code = jsonObject.getString("code");
                if (code.equals("20000")) {
                    toast(jsonObject.getString("data"));
                    liveBox.setVisibility(View.GONE);
                } else {
                    toast(jsonObject.getString("msg"));
                }
            }
        }, true);
    }

    /**
     * Report and blacklist target the other party: the host targets mSeeId and a viewer targets
     * the host. The report image comes back through onActivityResult.
     */
    @OnClick(R.id.more)
    public void onMore() {
        new LiveMoreDialog.Builder(this).setListener(new LiveMoreDialog.OnListener() {
            @Override
            public void onReport() {
                reportDialog = new ReportDialog.Builder(LiveActivity.this).setListener(new ReportDialog.OnListener() {
                    @Override
                    public void onSelectImg(ImageView imageView) {
                        PictureUtil.openImage(getActivity(), selectList, 1);
                    }

                    @Override
                    public void onReport(String content) {
                        if (isHost) {
                            presenter.report(content, mSeeId, mSeeName, reportUrl);
                        } else {
                            presenter.report(content, mHostId, mRoomData.getNickname(), reportUrl);
                        }
                    }
                });
                reportDialog.show();
            }

            @Override
            public void onBlack() {
                new BottomMsgDialog.Builder(getActivity(), "确定拉黑吗？").setListener(new BottomMsgDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        if (isHost) {
                            presenter.addBlackList(mSeeId);
                        } else {
                            presenter.addBlackList(mHostId);
                        }
                    }
                }).show();
            }
        }).show();
    }

    /**
     * Back does not close the activity directly; it goes through the server close call like the
     * exit button.
     */
    @Override
    public void onBackPressed() {
        presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound after super.onCreate and before initView and initData touch them.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Final cleanup: clears the live flag, unregisters the IM listener, drops pending timer, gift,
     * takeover and auto-yield messages, stops the ring and dismisses any open join dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.isLiving = false;
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        if (myHandler != null) {
            myHandler.removeMessages(MSG_TIMER);
            myHandler.removeMessages(MSG_FORCE_JOIN);
            myHandler.removeMessages(MSG_GIFT);
            myHandler.removeMessages(MSG_AUTO_CANCEL);
        }
        MediaUtil.stopRing();
        mSeeId = null;
        userInfo = null;
        mSeeName = null;
        if (applyDialog != null) {
            applyDialog.dismiss();
            applyDialog = null;
        }
    }

    /**
     * Only the host reacts to this event, closing through the server like the other exit paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitRoomMessage exitRoomMessage) {
        if (isHost) {
            presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
        }
    }

    /**
     * Tells the peer before tearing down: the host sends "5" to the partner, if one is connected,
     * and a viewer sends "4" to the host.
     */
    private void quitRoom() {
        if (isHost) {
            if (!StringUtils.isEmpty(mSeeId)) {
                CustomMsg customMsg = new CustomMsg();
                customMsg.setType("5");
                customMsg.setContent(StringUtils.getString(R.string.quit_room));
                customMsg.setMy_user_id(UserUtil.getUserId());
                IMHelper.sendMsgC2C(mSeeId, customMsg, null);
            }
        } else {
            if (!StringUtils.isEmpty(mHostId)) {
                CustomMsg customMsg = new CustomMsg();
                customMsg.setType("4");
                customMsg.setContent(StringUtils.getString(R.string.quit_room));
                customMsg.setMy_user_id(UserUtil.getUserId());
                IMHelper.sendMsgC2C(mHostId, customMsg, null);
            }
        }
        exitRoom();
    }

    /**
     * Local teardown shared by every exit path. When the signature request failed,
     * mTRTCCloudManager is still null and the TRTC steps are skipped. Otherwise audio and preview
     * stop, the room is left and both managers are destroyed, in that order.
     */
    private void exitRoom() {
        TIMManager.getInstance().removeMessageListener(timMessageListener);// 注销消息监听
        if (mCustomCapture != null) {
            mCustomCapture.stop();
        }
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.stopLocalAudio();
            mTRTCCloudManager.stopLocalPreview();
            mTRTCCloudManager.exitRoom();
            mTRTCCloudManager.destroy();
            mTRTCRemoteUserManager.destroy();
        }
        isBusying = false;
        finish();
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        log("onUserAudioAvailable userId:" + userId + "  available:" + available);
    }

    /**
     * Any user's video arriving enables the partner controls. A viewer who loses the host's video
     * leaves the room. Either way, the big-stream view is updated.
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        log("onUserVideoAvailable userId:" + userId + "  available:" + available);
        if (available) {
            moreView.setClickable(true);
            ivGifTime.setEnabled(true);
        } else {
            if (!isHost && userId.equals(mHostId)) {
                presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
            }
        }
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.i(TAG, "onFirstVideoFrame: userId = " + userId + " streamType = " + streamType + " width = " + width + " height = " + height);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        log("onUserSubStreamAvailable userId:" + userId + "  available:" + available);
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);
    }

    /**
     * Pushes each reported user's volume to their video tile.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (int i = 0; i < userVolumes.size(); ++i) {
            mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
        }
    }

    /**
     * Finds or allocates the view for the stream and hands it to the remote-user manager, or
     * releases it; only sub-stream views are recycled here. Users who are neither the partner nor
     * the host are then removed, for example a challenger before a takeover completes. On the
     * host, the host id gets the custom renderer, and any other available user triggers a remote
     * view for mSeeId.
     */
    private void onVideoChange(String userId, int streamType, boolean available) {
        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        if (available) {
            if (videoView == null) {
                videoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            if (videoView != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, videoView);
            }
        } else {
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(userId, available);
        }
        mTRTCRemoteUserManager.updateCloudMixtureParams();

        if (!userId.equals(mSeeId) && !userId.equals(mHostId)) {
            removeRemoteUser(userId);
        }
        if (isHost) {
            if (userId.equals(mHostId)) {
                startCustomRender(userId);
            } else {
                if (available) {
                    mTRTCCloud.startRemoteView(mSeeId, getRemoteUserViewById(mSeeId, 0));
                    hostMuteVideo = true;
                }
            }
        }
    }

    /**
     * Returns the existing view for the user and stream, allocating one when none exists.
     */
    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int streamType) {
        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        if (videoView == null) {
            videoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
        }
        return videoView;
    }

    /**
     * Drops the user from the remote manager and recycles both of their view slots, then refreshes
     * the mix parameters.
     */
    public void removeRemoteUser(String userId) {
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
        mTRTCVideoLayout.recyclerCloudViewView(userId, 2);
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean available) {
        mTRTCVideoLayout.updateVideoStatus(userId, available);
    }

    @Override
    public void onMuteLocalAudio(boolean mute) {

    }

    /**
     * The local tile shows video when it is not muted.
     */
    @Override
    public void onMuteLocalVideo(boolean mute) {
        mTRTCVideoLayout.updateVideoStatus(mTRTCParams.userId, !mute);
    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean isEnable) {
        if (isEnable == true) {
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }

    /**
     * A non-negative result is the time taken to enter, in milliseconds; a negative result means
     * failure and leaves through the server close path.
     */
    @Override
    public void onEnterRoom(long result) {
        log("加入房间成功，耗时 " + result + " 毫秒");
        if (result >= 0) {
            toast("加入房间成功");
            mTRTCRemoteUserManager.updateCloudMixtureParams();
        } else {
            toast("加入房间失败");
            presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
        }
    }

    @Override
    public void onError(int errCode, String param, Bundle bundle) {
        Toast.makeText(this, "onError: " + param + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String err) {
        toast(err);
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
    }

    @Override
    public void onDisConnectOtherRoom(int reason, String errMsg) {

    }

    @Override
    public void onConnectOtherRoom(String userId, int reason, String errMsg) {

    }

    @Override
    public void onStartLinkMic() {
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        log("onRemoteUserEnterRoom userId:" + userId);
    }

    /**
     * When the host leaves, a viewer closes too; the host stays when a viewer leaves.
     */
    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        log("onRemoteUserLeaveRoom userId:" + userId + "  reason:" + reason);
        removeRemoteUser(userId);
        if (!isHost && userId.equals(mHostId)) {
            presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
        }
    }

    /**
     * Updates the local user's quality first, then each remote user's.
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);
        for (TRTCCloudDef.TRTCQuality quality : arrayList) {
            mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
        }
    }

    @Override
    public void onAudioEffectFinished(int effect, int errorcode) {
        log("effect id = " + effect + " 播放结束 code = " + errorcode);
    }

    /**
     * Decodes the payload as UTF-8. If decoding throws, the toast still shows, with an empty text.
     */
    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        String message = "";
        if (null != data && data.length > 0) {
            try {
                message = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            toast("收到" + userId + "的消息：" + message);
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        String msg = "";
        if (null != message && message.length > 0) {
            try {
                msg = new String(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            toast("收到" + userId + "的消息：" + msg);
        }
    }


    @Override
    public void upGameRecordError(String err) {
        toast(err);
    }

    /**
     * Called after the server records a spin. gameTurn advances, for example "1" to "2". gameIndex
     * is sent to the host as type "3" so the host's wheel stops on the same slot, and the local
     * wheel then rotates to it.
     */
    @Override
    public void upGameRecordSuccess(LuckPanLayout layout, String content) {
        gameTurn = String.valueOf(Integer.parseInt(gameTurn) + 1);

        Log.e("result", "index:" + gameIndex);
        CustomMsg message = new CustomMsg();
        message.setType("3");
        message.setContent(content);
        message.setGif_url(mSeeName);
        message.setGame_index("" + gameIndex);
        message.setMy_user_id(UserUtil.getUserId());
        IMHelper.sendMsgC2C(mHostId, message, null);
        layout.rotate(gameIndex, 100);

        if (isHaveFreeGameNum) {
            haveFreeGameNum = 1;
        } else {
            haveFreeGameNum = 0;
        }
    }

    /**
     * Error and success both call quitRoom, so the room is torn down even when the server call
     * fails.
     */
    @Override
    public void userCloseRoomError(String err) {
        toast(err);
        quitRoom();
    }

    @Override
    public void userCloseRoomSuccess(String message) {
        toast(message);
        quitRoom();
    }

    @Override
    public void hostCloseRoomSuccess(String message) {

    }

    @Override
    public void hostCloseRoomError(String err) {
        toast(err);
    }

    @Override
    public void reportSuccess(String message) {
        toast(message);
    }

    @Override
    public void reportError() {
        toast("请求失败");
    }

    /**
     * After blacklisting, the room is left through the usual close path.
     */
    @Override
    public void addBlackListSuccess(String message) {
        toast(message);
        onExitRoom();
    }

    @Override
    public void addBlackListError(String err) {
        toast(err);
    }

    /**
     * Flips the local follow flag, restyles the button and posts an AttentionMessage with the new
     * fans count plus a UserInfoMessage over EventBus.
     */
    @Override
    public void attentionSuccess(AttentionData attentionData) {
        if (mRoomData.getIs_follows() == 1) {
            mRoomData.setIs_follows(0);
        } else {
            mRoomData.setIs_follows(1);
        }
        if (mRoomData.getIs_follows() == 1) {
            tvAttention.setText("已关注");
            tvAttention.setBackgroundResource(R.drawable.shape_grey_50);
            EventBus.getDefault().post(new AttentionMessage(mHostId, true, attentionData.getFans_number()));
        } else {
            tvAttention.setText("关注");
            tvAttention.setBackgroundResource(R.drawable.shape_white_50);
            EventBus.getDefault().post(new AttentionMessage(mHostId, false, attentionData.getFans_number()));
        }
        EventBus.getDefault().post(new UserInfoMessage());
    }

    @Override
    public void attentionError(String err) {
        toast(err);
    }

    /**
     * When the charge was the paid refusal (diamondType 1), the auto-yield is cancelled and a type
     * "72" refusal ("1") goes to the host. Every successful charge also sends a type "0" tip to
     * the host with a prefix, then changes the same object's content to the bare tip before adding
     * it to the local list.
     */
    @Override
    public void cutDiamondSuccess(String tip) {
        if (diamondType == 1) {
            myHandler.removeMessages(MSG_AUTO_CANCEL);
            CustomMsg message = new CustomMsg();
            message.setType("72");
            message.setGame_index("1");
            message.setCurrentPage(currentPage);
            message.setMy_user_id(UserUtil.getUserId());
            message.setContent("拒绝强制连麦");
            IMHelper.sendMsgC2C(mHostId, message, null);
            diamondType = 0;
        }
        CustomMsg message = new CustomMsg();
        message.setType("0");
        message.setContent("用户" + tip);
        message.setMy_user_id(UserUtil.getUser().getNickname());
        IMHelper.sendMsgC2C(mHostId, message, null);
        message.setContent(tip);
        mAdapter.addData(message);
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * When the paid refusal cannot be paid, the takeover is accepted by sending "72" with "2". Any
     * failed charge, including the per-minute one, ends the room locally through exitRoom, without
     * the server close call.
     */
    @Override
    public void cutDiamondError(String err) {
        if (diamondType == 1) {
            myHandler.removeMessages(MSG_AUTO_CANCEL);
            CustomMsg message = new CustomMsg();
            message.setType("72");
            message.setGame_index("2");
            message.setMy_user_id(UserUtil.getUserId());
            message.setContent("同意强制连麦");
            IMHelper.sendMsgC2C(mHostId, message, null);
            diamondType = 0;
        }
        exitRoom();
        toast(err);
    }

    /**
     * Only type "1" opens the gift dialog, with balance dnum and the preloaded categories. Sending
     * stores the chosen gift and count for sendGiftSuccess.
     */
    @Override
    public void getDiamondSuccess(String dnum, String type) {
        if (TextUtils.equals(type, "1")) {
            if (giftClassList != null && giftClassList.size() != 0) {
                new GiftDialog.Builder(this, giftClassList, dnum, cydNumber, isHost).setListener(new GiftDialog.OnListener() {
                    @Override
                    public void onAddDiamond(BaseDialog dialog) {
                        dialog.dismiss();
                        ARouter.getInstance().build(ARouteConfig.getWallet()).navigation();
                    }

                    @Override
                    public void onSend(BaseDialog dialog, GiftData data, String num) {
                        giftData = data;
                        giftNum = num;
                        presenter.sendGift("" + mRoomData.getId(), data.getPrice(), mHostId, data.getId(), data.getName(), num);
                        dialog.dismiss();
                    }
                }).show();
            } else {
                toast("暂无礼物数据");
            }
        }
    }

    @Override
    public void getDiamondError(String err) {
        toast(err);
    }

    /**
     * Plays the gift image once when it is a .gif. It then sends a type "2" gift message to the
     * host, which resets the host's countdown, and stops the local countdown.
     */
    @Override
    public void sendGiftSuccess(String msg) {
        final String url = giftData.getImage();
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            giftImg.setVisibility(View.VISIBLE);
            GifUtil.loadOneTimeGif(LiveActivity.this, url, giftImg, new GifUtil.GifListener() {
                @Override
                public void gifPlayComplete() {
                    giftImg.setVisibility(View.GONE);
                }
            });
        }
        CustomMsg message = new CustomMsg();
        message.setType("2");
        message.setGif_url(giftData.getImage());
        message.setGift_num(giftNum);
        message.setContent(giftNum + "个" + giftData.getName());
        message.setMy_user_id("" + UserUtil.getUser().getNickname());
        IMHelper.sendMsgC2C(mHostId, message, null);
        finishCount();
        countTimeView.setVisibility(View.GONE);
        mAdapter.addData(message);
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void sendGiftError(String err) {
        toast(err);
    }

    //得到游戏价格
    @Override
    public void getGameDataSuccess(GameData gameData, String numFree) {
        new LuckPanDialog.Builder(this).setList(gameData.getContent())
                .setContent(StringUtils.getString(R.string.pan_1) + gameData.getPrice() + StringUtils.getString(R.string.pan_2)).setListener(new LuckPanDialog.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, LuckPanLayout luckPanLayout) {
                List colorList = Arrays.asList(gameData.getContent().split(","));
                gameIndex = (int) (Math.random() * 4);
                log(getTotalTime());
                if ((int) getTotalTime() <= 60 && Integer.parseInt(numFree) == 1 && mRoomData.getIs_fee() == 1) {
                    presenter.upGameRecord(mHostId, "0", (String) colorList.get(gameIndex), gameTurn, luckPanLayout, gameData.getContent());
                } else {
                    presenter.upGameRecord(mHostId, gameData.getPrice(), (String) colorList.get(gameIndex), gameTurn, luckPanLayout, gameData.getContent());
                }
            }

            @Override
            public void onOver(BaseDialog dialog) {
                CustomMsg message = new CustomMsg();
                message.setContent(gameData.getContent());
                message.setType("3");
                message.setGame_index("" + gameIndex);
                message.setGif_url(mSeeName);
                mAdapter.addData(message);
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }).show();
    }

    @Override
    public void getGameDataError(String err) {
        toast(err);
    }

    @Override
    public void getGiftSuccess(List<GiftClassData> list) {
        this.giftClassList = list;
    }

    /**
     * Refreshes cydNumber first. Whether that request succeeds or fails, getDiamond("1") follows,
     * which leads to getDiamondSuccess opening the gift dialog.
     */
    @OnClick(R.id.send_gift)
    public void onSendGift() {
        EasyHttp.post(getActivity()).api(new CyzApi()).request(new OnHttpListener<String>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
                presenter.getDiamond("1");
            }

            @Override
            public void onSucceed(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                String code = jsonObject.getString("code");
                if (code.equals("20000")) {
                    cydNumber = jsonObject.getString("data");
                } else {
                    toast(jsonObject.getString("msg"));
                }
                presenter.getDiamond("1");
            }
        }, false);
    }

    /**
     * The host starts its own 60-second countdown and sends type "60" to the partner, who starts a
     * matching countdown and leaves if it runs out.
     */
    @OnClick(R.id.img_time)
    public void onGiftTime() {
        ivGifTime.setImageResource(R.drawable.time60);
        tvGifTime.setVisibility(View.VISIBLE);
        ivSendGif.setVisibility(View.VISIBLE);
        ivGifTime.setEnabled(false);
        giftCount();
        CustomMsg message = new CustomMsg();
        message.setType("60");
        message.setCurrentPage(currentPage);
        message.setMy_user_id(UserUtil.getUserId());
        message.setContent("送礼倒计时");
        IMHelper.sendMsgC2C(mSeeId, message, null);
    }

    public void uploadPic(File file) {

    }

    /**
     * The first picked image is decoded from its compressed path, encoded to Base64 into reportUrl
     * and previewed in the open report dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                    reportUrl = BitmapUtil.Bitmap2StrByBase64(myBitmap);   //得到字符串。
                    ImageLoader.with(this).circle().load(selectList.get(0).getCompressPath()).into(reportDialog.getImgPic());
                }
            }
        }
    }

    /**
     * Completes a takeover on the host. The challenger gets "72" with "2", and the old viewer gets
     * "103" and exits. The old viewer's views are removed, the challenger becomes mSeeId with its
     * name and profile, the second slots are cleared and busy is reset. It is called by the 25 s
     * timeout or by forceJoinResult.
     */
    public void agreeForceJoin() {
        myHandler.removeMessages(MSG_AUTO_CANCEL);
        CustomMsg message = new CustomMsg();
        message.setType("72");
        message.setContent("用户同意抢麦");
        message.setGame_index("2");
        message.setCurrentPage(currentPage);
        message.setGif_url(mRoomData.getNickname());
        message.setMy_user_id(UserUtil.getUserId());
        IMHelper.sendMsgC2C(secondId, message, null);

        CustomMsg customMsg = new CustomMsg();
        customMsg.setType("103");
        customMsg.setGame_index("0");
        customMsg.setMy_user_id(UserUtil.getUserId());
        customMsg.setContent(StringUtils.getString(R.string.quit_room));
        IMHelper.sendMsgC2C(mSeeId, customMsg, null);
        removeRemoteUser(mSeeId);
        mSeeId = secondId;
        mSeeName = secondName;
        userInfo = secondUser;
        secondName = "";
        secondId = "";
        secondUser = null;
        CustomMsg message12 = new CustomMsg();
        message12.setGif_url(mSeeName);
        message12.setContent(mSeeName + "加入连麦");
        message12.setType("1");
        message12.setUser_info(userInfo);
        mAdapter.addData(message12);
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        isBusying = false;
    }

    /**
     * Viewer yields the seat: it sends "72" with "2" to the host and leaves locally. Reached from
     * the dialog's cancel or the 15 s auto-yield.
     */
    private void forceJoin() {
        myHandler.removeMessages(MSG_AUTO_CANCEL);
        CustomMsg message = new CustomMsg();
        message.setType("72");
        message.setCurrentPage(currentPage);
        message.setGame_index("2");
        message.setMy_user_id(UserUtil.getUserId());
        message.setContent(StringUtils.getString(R.string.agree_lm));
        IMHelper.sendMsgC2C(mHostId, message, null);
        exitRoom();
    }

    /**
     * Host handling of a "72" reply from the current viewer, acted on only while a takeover is
     * pending. On a viewer, the "72" sent by agreeForceJoin lands here and is ignored. Either
     * outcome cancels the 25 s timeout and starts the 60 s lock. Game index "1" forwards the
     * refusal to the challenger; any other value completes the takeover.
     */
    private void forceJoinResult(CustomMsg customMsg) {
        myHandler.removeMessages(MSG_FORCE_JOIN);
        if (isHost && isBusying) {
            lockJoinTime = System.currentTimeMillis();
            customMsg.setUser_info(userInfo);
            mAdapter.addData(customMsg);
            if (customMsg.getGame_index().equals("1")) {//用户拒绝被插麦
                CustomMsg message = new CustomMsg();
                message.setType("72");
                message.setContent(customMsg.getContent());
                message.setGame_index("1");
                message.setCurrentPage(currentPage);
                message.setGif_url(mRoomData.getNickname());
                message.setMy_user_id(UserUtil.getUserId());
                message.setUser_info(userInfo);
                IMHelper.sendMsgC2C(secondId, message, null);
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            } else {
                agreeForceJoin();
            }
            isBusying = false;
        }
    }

    /**
     * Parses each incoming batch into at most one CustomMsg and branches on its type; messages
     * that fail to parse are skipped. It returns false in every case.
     */
    public TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            CustomMsg customMsg = IMHelper.parseToMsgTest(list);
            if (customMsg != null) {
                LogUtils.e("LiveActivity:onNewMessages");
                LogUtils.e(customMsg.toString());
                // Exit notices from either side close the room through the server.
                if (customMsg.getType().equals("4") || customMsg.getType().equals("5")) {//用户退出房间 5主播退出房间
                    presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
                } else if (customMsg.getType().equals("88")) {//房间禁播
                    if (!isHost) {
                        presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
                    }
                } else if (customMsg.getType().equals("3")) {// 3主播端收到用户游戏消息的返回  2普通礼物的发送 6房间弹幕
                    log("游戏转盘：" + customMsg.getGame_index());
                    new HostPanDialog.Builder(LiveActivity.this).setList(customMsg.getContent()).setListener(new HostPanDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, LuckPanLayout luckPanLayout) {
                            try {
                                if (customMsg.getGame_index() != null) {
                                    log("Game_index" + Integer.parseInt(customMsg.getGame_index()));
                                    luckPanLayout.rotate(Integer.parseInt(customMsg.getGame_index()), 100);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onOver(BaseDialog dialog) {
                            customMsg.setUser_info(userInfo);
                            mAdapter.addData(customMsg);
                            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }).show();
                } else if (customMsg.getType().equals("2")) {//普通礼物的发送
                    customMsg.setUser_info(userInfo);
                    mAdapter.addData(customMsg);
                    recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                    tvCountTime.setVisibility(View.GONE);
                    ivSendGif.setVisibility(View.GONE);
                    tvGifTime.setVisibility(View.GONE);
                    ivGifTime.setEnabled(true);
                    finishCount();
                    String url = customMsg.getGif_url();
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        giftImg.setVisibility(View.VISIBLE);
                        GifUtil.loadOneTimeGif(LiveActivity.this, url, giftImg, new GifUtil.GifListener() {
                            @Override
                            public void gifPlayComplete() {
                                giftImg.setVisibility(View.GONE);
                            }
                        });
                    }
                } else if (customMsg.getType().equals("6")) {//房间弹幕
                    if (isHost) {
                        customMsg.setHost(false);
                    } else {
                        customMsg.setHost(true);
                    }
                    customMsg.setUser_info(userInfo);
                    mAdapter.addData(customMsg);
                    recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                } else if (customMsg.getType().equals("60")) {// 60 用户端收到主播收到礼物60秒内到账的消息
                    if (!isHost) {
                        countTimeView.setVisibility(View.VISIBLE);
                        giftCount();
                    }
                } else if (customMsg.getType().equals("1")) {// 主播端收到用户发送过来的连麦信息类型
                    if (isHost) {
                        applyJoin(customMsg);
                    }
                } else if (customMsg.getType().equals("71")) {// 收到强制连麦请求
                    applyForceJoin(customMsg);
                } else if (customMsg.getType().equals("72")) {//主播端收到用户对于强制连麦的回复
                    forceJoinResult(customMsg);
                } else if (customMsg.getType().equals("70")) {// 收到取消当前连麦的消息类型
                    if (applyDialog != null) {
                        applyDialog.dismiss();
                        applyDialog = null;
                    }
                    myHandler.removeMessages(MSG_FORCE_JOIN);
                    toast(StringUtils.getString(R.string.cancel_lm));
                    presenter.userCloseRoom(mHostId, vipNum, haveFreeGameNum, (int) getTotalTime());
                    MediaUtil.stopRing();
                    isBusying = false;
                } else if (customMsg.getType().equals("103")) {//用户端收到强制连麦成功过后的指令
                    if (!isHost) {
                        exitRoom();
                    }
                } else if (customMsg.getType().equals("102")) {//主播端收到强制连麦拒绝
                    if (isHost) {
                        isBusying = false;
                        myHandler.removeMessages(MSG_FORCE_JOIN);
                        IMHelper.sendMsgC2C(secondId, customMsg, null);
                    }
                } else if (customMsg.getType().equals("0")) {
                    if (isHost) {
                        customMsg.setUser_info(userInfo);
                        mAdapter.addData(customMsg);
                        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Always returns false; IM traffic is handled by the timMessageListener field instead.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        return false;
    }

    /**
     * Whole seconds since entry, truncated: 125400 ms gives 125.
     */
    public long getTotalTime() {
        if (beginDate == null) {
            return 0;
        }
        long diff = (new Date().getTime() - beginDate.getTime()) / 1000;
        return diff;
    }

    /**
     * The parameter shadows the mHostId field, so any user id can be shown. The first returned
     * profile opens a dialog offering follow or blacklist for that user; an empty list shows
     * nothing.
     */
    private void showHostInfo(String mHostId) {
        EasyHttp.post(getActivity())
                .api(new UserInfoApi()
                        .setHostId(mHostId)
                ).request(new OnHttpListener<List<UserData>>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(List<UserData> list) {
                if (list != null && list.size() != 0) {
                    final UserData userData = list.get(0);
                    new UserInfoDialog.Builder(getActivity(), userData)
                            .setListener(new UserInfoDialog.OnListener() {
                                @Override
                                public void onAttention() {
                                    String userId = String.valueOf(userData.getId());
                                    if (userData.getIs_follows() == 1) {
                                        presenter.cancelAttention(userId);
                                    } else {
                                        presenter.attention(userId);
                                    }
                                }

                                @Override
                                public void onBlackList() {
                                    new BottomMsgDialog.Builder(getActivity(), "确定拉黑吗？").setListener(new BottomMsgDialog.OnListener() {
                                        @Override
                                        public void onConfirm() {
                                            String userId = String.valueOf(userData.getId());
                                            presenter.addBlackList(userId);
                                        }
                                    }).show();
                                }
                            })
                            .show();
                }
            }
        }, false);
    }

    /**
     * Host path for rendering a remote stream itself. It finds or allocates the big-stream view,
     * attaches a new TextureView, registers an I420 byte-array renderer for the user and records
     * it in mCustomRemoteRenderMap. The remote view starts with a null view, so frames reach the
     * screen only through the renderer.
     */
    private void startCustomRender(String userId) {
        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (videoView == null) {
            videoView = mTRTCVideoLayout.allocCloudVideoView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
        TestRenderVideoFrame render = new TestRenderVideoFrame(this);
        TextureView tv = new TextureView(this);
        videoView.addVideoView(tv);
        mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, render);
        render.start(tv);
        mCustomRemoteRenderMap.put(userId, render);
        mTRTCCloud.startRemoteView(userId, null);
    }
}
