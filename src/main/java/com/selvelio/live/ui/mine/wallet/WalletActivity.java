/*
 * Shows the user's diamond balance and a list of recharge packages, and takes payment for a chosen
 * package through WeChat or Alipay. initData asks the presenter for wallet data, and the presenter
 * answers through getWallerSuccess or getWallerError, which fill in the balance and list or show
 * the error state. Tapping a package opens a pay dialog. The chosen method posts an order request
 * and hands the returned order to that payment SDK. Alipay results and WeChat successes come back
 * through MyHandler, and each success reloads the wallet data.
 */
package com.selvelio.live.ui.mine.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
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
import com.selvelio.live.http.request.user.WXRechargeApi;
import com.selvelio.live.http.response.user.AuthResult;
import com.selvelio.live.http.response.user.WalletData;
import com.selvelio.live.http.response.user.WeChatPayData;
import com.selvelio.live.message.WeChatMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.view.dialog.PayDialog;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/user/wallet")
public class WalletActivity extends MvpActivity implements WalletContract.View, OnItemClickListener{

    /**
     * Set through the MvpInject annotation rather than built here; initData and paySuccess both
     * call getWallerData on it.
     */
    @MvpInject
    public WalletPresenter presenter;
    @BindView(R.id.last_diamond_num)
    public AppCompatTextView lastDiamondNum;
    @BindView(R.id.diamond)
    public RecyclerView diamond;
    public WalletAdapter mAdapter;
    /**
     * Message codes that MyHandler routes to paySuccess and payFail.
     */
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 2;
    /**
     * Created in initView with a null app id; weChatPay registers the real id before each request.
     */
    public IWXAPI wxAPI;
    /**
     * Lets the Alipay background thread get its result back to the thread that created the handler
     * in initView.
     */
    public MyHandler mHandler;

    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that builds it, so
     * messages posted from the payment thread are handled there.
     */
    public static class MyHandler extends Handler {
        /**
         * Weakly held so a queued or delayed message does not keep the activity alive; if the
         * activity has been collected, the message is dropped.
         */
        public WeakReference<WalletActivity> reference;

        public MyHandler(WalletActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WalletActivity activity = reference.get();
            if (activity == null) {
                return;
            }
            // Any other message code is ignored.
            switch (msg.what) {
                case PAY_SUCCESS:
                    activity.paySuccess();
                    break;
                case PAY_FAIL:
                    activity.payFail();
                    break;
            }

        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread after the
     * loading dialog is shown. A success is posted 1000 ms later and a failure at once; both paths
     * end in hideLoading.
     */
    private void aliPay(String orderInfo) {
        showLoading(StringUtils.getString(R.string.paying));
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                // TextUtils.equals tolerates a null status, which falls into the failure branch
                // like any status other than the fixed success code.
                if (TextUtils.equals(resultStatus, "9000")) {
                    mHandler.sendEmptyMessageDelayed(PAY_SUCCESS, 1000);
                } else {
                    mHandler.sendEmptyMessage(PAY_FAIL);
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payFail() {
        hideLoading();
        toast(StringUtils.getString(R.string.pay_fail));
    }

    /**
     * Reloads the wallet so the new balance shows; the result arrives later in getWallerSuccess or
     * getWallerError.
     */
    private void paySuccess() {
        hideLoading();
        presenter.getWallerData();
        toast(StringUtils.getString(R.string.pay_success));
    }

    /**
     * Builds the PayReq from the server's prepay fields, with the app id from Constant and a fixed
     * package value. The timestamp becomes a string by concatenation. The loading dialog shown
     * after sendReq is only hidden once onEvent receives the result.
     */
    private void weChatPay(WeChatPayData payData) {

        PayReq req = new PayReq();
        req.appId = Constant.WECHAT_APPID;
        req.nonceStr = payData.getNoncestr();
        req.packageValue = "Sign=WXPay";
        req.sign = payData.getSign();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.timeStamp = payData.getTimestamp() + "";
        // The app id is registered before every request because wxAPI was created without one.
        wxAPI.registerApp(Constant.WECHAT_APPID);
        wxAPI.sendReq(req);
        showLoading(StringUtils.getString(R.string.paying));

    }

    /**
     * Receives WeChat results through EventBus on the main thread and handles only messages of
     * type 3. An error code of 0 is treated like an Alipay success, with the same 1000 ms delay.
     * Any other code calls payFail directly instead of going through the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatMessage message) {

        if (message.getType() == 3) {
            if (message.getErrCode() == 0) {
                mHandler.sendEmptyMessageDelayed(PAY_SUCCESS, 1000);
            } else {
                payFail();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        // The handler and WeChat API are created here, before any item click can reach aliPay or
        // weChatPay.
        mHandler = new MyHandler(this);
        wxAPI = WXAPIFactory.createWXAPI(this, null);
        diamond.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When an adapter already exists it is kept and only refreshed; the click listener below
        // is attached in both cases.
        if (mAdapter == null) {
            mAdapter = new WalletAdapter();
            diamond.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        // The loading state stays until getWallerSuccess shows content or the empty state, or
        // getWallerError shows the error state.
        showLoading();
        presenter.getWallerData();
    }

    @Override
    public void onRightClick(View view) {
        ARouter.getInstance().build(ARouteConfig.getWalletDetail()).navigation();
    }

    @Override
    public void getWallerSuccess(WalletData data) {
        lastDiamondNum.setText(data.getUser_wallets_number());
        // The balance is set either way. An empty list leaves the adapter's old items in place and
        // switches to the empty state.
        if (data.getRecharge_list().size() > 0) {
            mAdapter.setNewInstance(data.getRecharge_list());
            showComplete();
        } else {
            showEmpty();
        }

    }

    @Override
    public void getWallerError(String error) {
        showError();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps within DoubleClickHelper's window are ignored, so only one pay dialog
        // opens.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }

        // Dialog option 1 pays with WeChat and 2 with Alipay; any other value does nothing. The
        // package is looked up by the clicked position only when an option is chosen.
        new PayDialog.Builder(this)
                .setListener(new PayDialog.Builder.OnListener() {
                    @Override
                    public void onSelect(BaseDialog dialog, int pos) {
                        switch (pos) {
                            case 1:
                                // Checked before the order request, so no order is created when
                                // WeChat is absent.
                                if (!wxAPI.isWXAppInstalled()) {
                                    toast("您的手机尚未安装微信");
                                    return;
                                }
                                // Sends the package id as a string with a fixed recharge type of
                                // "1". The success callback passes the prepay data on to
                                // weChatPay, and a failure shows the exception message.
                                EasyHttp.post(getActivity())
                                        .api(new WXRechargeApi()
                                                .setRecharge_id(mAdapter.getData().get(position).getId() + "")
                                                .setRecharge_type("1"))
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
                                // The Alipay response is read as a raw string and parsed here.
                                // When its code field matches the fixed success value, the data
                                // field is passed to aliPay as the order info. Otherwise the
                                // server's msg is shown.
                                EasyHttp.post(getActivity())
                                        .api(new ALiRechargeApi()
                                                .setRecharge_id(mAdapter.getData().get(position).getId() + "")
                                                .setRecharge_type("1"))
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String result) {
                                                JSONObject jsonObject = JSON.parseObject(result);
                                                if (jsonObject.getString("code").equals("20000")) {
                                                    aliPay(jsonObject.getString("data"));
                                                } else {
                                                    toast(jsonObject.getString("msg"));
                                                }

                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                toast(e.getMessage());
                                            }
                                        }, true);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Closing the dialog without a choice only shows a cancel toast.
                        toast(StringUtils.getString(R.string.have_cancel));
                    }
                })
                .show();
    }
}
