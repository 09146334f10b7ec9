/*
 * Screen where the user picks a VIP plan and pays for it with WeChat or Alipay. initView fills the
 * user header, the three-column plan grid and five fixed benefit tiles. initData loads the plans
 * and puts the first plan's id into rechargeId, and tapping a plan replaces that id. The pay
 * button and each benefit dialog's pay action both open the payment chooser, which asks the server
 * for an order using rechargeId and hands it to the chosen SDK. Alipay results come back on a
 * worker thread and reach the UI through MyHandler; WeChat results arrive later as a WeChatMessage
 * event.
 */
package com.selvelio.live.ui.mine.vip;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvelio.live.R;
import com.selvelio.live.app.Constant;
import com.selvelio.live.http.request.user.ALiRechargeApi;
import com.selvelio.live.http.request.user.VIPDataApi;
import com.selvelio.live.http.request.user.WXRechargeApi;
import com.selvelio.live.http.response.user.AuthResult;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.http.response.user.VipData;
import com.selvelio.live.http.response.user.VipInfoData;
import com.selvelio.live.http.response.user.WeChatPayData;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.message.WeChatMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.dialog.PayDialog;
import com.selvelio.live.view.dialog.VipInfoDialog;
import com.selvelio.live.view.dialog.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/live/user/vip_center")
public class VipCenterActivity extends MvpActivity {

    @BindView(R.id.user_img)
    public CircleImageView userImg;
    @BindView(R.id.user_nick)
    public AppCompatTextView userNick;
    @BindView(R.id.vip_level)
    public AppCompatTextView vipLevel;
    @BindView(R.id.end_time)
    public AppCompatTextView endTime;
    @BindView(R.id.vip_rv)
    public RecyclerView recyclerView;
    /**
     * Plan grid adapter. On a tap, its highlighted position and rechargeId are updated together,
     * so the highlighted plan is the one that gets paid for.
     */
    public VipAdapter mAdapter;
    @BindView(R.id.rv_info)
    public RecyclerView rvInfo;
    public VipInfoAdapter vipInfoAdapter;
    /**
     * Created in initView without an app id; weChatPay registers the id just before each request.
     */
    public IWXAPI wxAPI;
    /**
     * Receives the Alipay result posted from the payment thread. It is bound to the looper of the
     * thread that runs initView, so its messages are handled there.
     */
    public MyHandler mHandler;
    /**
     * 充值id
     */
    public String rechargeId = "";
    /**
     * Message what value that marks an Alipay result for MyHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView() {
        mHandler = new MyHandler(this);

        wxAPI = WXAPIFactory.createWXAPI(this, null);

        UserData userData = UserUtil.getUser();
        ImageLoader.with(this).load(userData.getAvatar()).into(userImg);
        userNick.setText(userData.getNickname());
        // Level 0 means no membership: the not-yet-opened text shows and the level badge is
        // hidden. Any other level shows the expiry time followed by the expire label.
        if (userData.getVip_level()==0){
            endTime.setText(StringUtils.getString(R.string.open_vip_noyet));
            vipLevel.setVisibility(View.GONE);
        }else {
            endTime.setText(userData.getExpired_vip_time() + " " + StringUtils.getString(R.string.expire));
            vipLevel.setVisibility(View.VISIBLE);
        }

        // Three fixed columns with vertical scrolling turned off, so the grid never scrolls by
        // itself. For example, six plans lay out as two rows of three.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new VipAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Highlight and selected id change together, and the id is kept as a string. For
                // example, tapping position 2 whose id is 15 highlights that row and sets
                // rechargeId to "15", which both payment requests then send.
                mAdapter.setPosition(position);
                rechargeId = mAdapter.getItem(position).getId()+"";
            }
        });

        rvInfo.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Benefit tiles are built here from drawables and fixed text rather than loaded from the
        // server. Five items fill one row of three and one row of two.
        List<VipInfoData> vipInfoDataList = new ArrayList<>();
        vipInfoDataList.add(new VipInfoData(R.drawable.vip_icon1, R.drawable.bg_vip1, "专属铭牌", "独享VIP专属勋章，让你在所有用户中“独树一帜”，比他人更特别"));
        vipInfoDataList.add(new VipInfoData(R.drawable.vip_icon2, R.drawable.bg_vip2, "无限畅聊", "成为会员每日可与主播无限连麦聊天，无须分享二维码"));
        vipInfoDataList.add(new VipInfoData(R.drawable.vip_icon3, R.drawable.bg_vip3, "签到翻倍", "开通会员签到可以获得更多奖励"));
        vipInfoDataList.add(new VipInfoData(R.drawable.vip_icon4, R.drawable.bg_vip4, "拒绝抢麦", "成为会员在与主播连麦聊天过程中不被别的用户抢麦"));
        vipInfoDataList.add(new VipInfoData(R.drawable.vip_icon5, R.drawable.bg_vip5, "专属红包", "开通会员领红包可以获得更多奖励"));
        vipInfoAdapter = new VipInfoAdapter();
        vipInfoAdapter.setNewInstance(vipInfoDataList);
        rvInfo.setAdapter(vipInfoAdapter);
        vipInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                VipInfoData item = vipInfoAdapter.getItem(position);
                // The dialog's pay action opens the same payment chooser as the main button, for
                // whatever plan is currently selected.
                new VipInfoDialog.Builder(getActivity(), item)
                        .setListener(new VipInfoDialog.OnListener() {
                            @Override
                            public void toPay() {
                                showPay();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void initData() {
        // Loads the plan list. On failure nothing happens, so the grid stays empty and rechargeId
        // keeps its empty value.
        EasyHttp.post(this)
                .api(new VIPDataApi())
                .request(new OnHttpListener<List<VipData>>() {
                    @Override
                    public void onSucceed(List<VipData> result) {
                        mAdapter.setNewInstance(result);
                        // Setting the first id matches the adapter's default highlight at position
                        // 0, so paying without tapping buys the highlighted plan. An empty list
                        // leaves rechargeId unchanged.
                        if (result.size() > 0){
                            rechargeId = result.get(0).getId()+"";
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }, false);
    }

    @OnClick({R.id.button})
    public void onPay() {
        // Rapid repeated taps return early so that only one chooser opens.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        showPay();
    }

    /**
     * Shows the payment chooser: type 1 is WeChat, type 2 is Alipay, and any other value does
     * nothing. Both requests send rechargeId with recharge_type "2", and on request failure the
     * exception message is shown as a toast.
     */
    private void showPay() {
        new PayDialog.Builder(getActivity())
                .setListener(new PayDialog.Builder.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        toast(StringUtils.getString(R.string.have_cancel));
                    }

                    @Override
                    public void onSelect(BaseDialog dialog, int type) {
                        switch (type){
                            case 1:
                                // WeChat pay is only attempted when the WeChat app package is
                                // installed; otherwise a toast shows and no order is requested.
                                if(!AppUtils.isAppInstalled("com.tencent.mm")){
                                    ToastUtils.showShort(StringUtils.getString(R.string.no_wechat));
                                    return;
                                }
                                EasyHttp.post(VipCenterActivity.this)
                                        .api(new WXRechargeApi()
                                                .setRecharge_id(rechargeId)
                                                .setRecharge_type("2")
                                        )
                                        .request(new OnHttpListener<WeChatPayData>() {
                                            @Override
                                            public void onSucceed(WeChatPayData result) {
                                                weChatPay(result);
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                toast(e.getMessage());
                                            }
                                        }, true);
                                break;
                            case 2:
                                EasyHttp.post(VipCenterActivity.this)
                                        .api(new ALiRechargeApi()
                                                .setRecharge_id(rechargeId)
                                                .setRecharge_type("2")
                                        )
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String result) {
                                                // The Alipay order arrives as raw JSON. Code "20000"
                                                // means data holds the order string for the SDK; any
                                                // other code shows msg instead.
                                                JSONObject json = JSON.parseObject(result);
                                                if (json.getString("code").equals("20000")){
                                                    aliPay(json.getString("data"));
                                                }else {
                                                    toast(json.getString("msg"));
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                toast(e.getMessage());
                                            }
                                        }, true);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Builds the WeChat payment request from the server's prepay data, with the fixed package
     * value Sign=WXPay and the numeric timestamp turned into a string. The app id is registered
     * before sending because wxAPI was created without one. The outcome is not returned here; it
     * arrives as a WeChatMessage handled by onEventMainThread.
     */
    private void weChatPay(WeChatPayData result) {
        PayReq payReq = new PayReq();
        payReq.appId = Constant.WECHAT_APPID;
        payReq.nonceStr = result.getNoncestr();
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = result.getSign();
        payReq.partnerId = result.getPartnerid();
        payReq.prepayId = result.getPrepayid();
        payReq.timeStamp = result.getTimestamp() + "";
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(payReq);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result is passed to
     * the UI thread through mHandler rather than touching views here.
     */
    private void aliPay(String payInfo) {
        final String orderInfo = payInfo;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipCenterActivity.this);
                // The second argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                // Only result status "9000" counts as success, and its toast is delayed 1000 ms.
                // Every other status is reported at once with the cancel text.
                if (TextUtils.equals(authResult.getResultStatus(), "9000")) {
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = StringUtils.getString(R.string.pay_success);
                    mHandler.sendMessageDelayed(msg, 1000);
                }else {
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = StringUtils.getString(R.string.cancel_pay);
                    mHandler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 监听微信支付结果回调
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(WeChatMessage message) {
        // Only type 3 messages are payment results. errCode 0 is success, and any other code shows
        // the failure toast.
        if (message.getType() == 3) {
            //微信支付结果返回
            //支付成功
            if (message.getErrCode() == 0) {
                Log.e("pay_debug", "微信支付成功.....");
                // On success a wait dialog shows for 1000 ms. Then a UserInfoMessage is posted so
                // subscribers can reload user data, the success toast shows and the screen closes.
                BaseDialog waitDialog = new WaitDialog.Builder(this)
                        .setMessage(StringUtils.getString(R.string.paying))
                        .show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitDialog.dismiss();
                        EventBus.getDefault().post(new UserInfoMessage());
                        ToastUtils.showShort(StringUtils.getString(R.string.pay_success));
                        finish();
                    }
                }, 1000);
            } else {//支付失败
                ToastUtils.showShort(StringUtils.getString(R.string.pay_fail));
            }
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity alive. If
     * the activity has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<VipCenterActivity> reference;

        public MyHandler(VipCenterActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                if(null != reference.get()){
                    reference.get().toast(msg.obj);
                }
            }
        }
    }
}
