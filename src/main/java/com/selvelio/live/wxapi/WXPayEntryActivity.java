/*
 * Receives WeChat's payment result and passes it on over EventBus, then closes at once without
 * showing a layout. onCreate and onNewIntent both hand the incoming intent to IWXAPI.handleIntent
 * with this activity as the handler. The handler's onResp then forwards only payment responses.
 */
package com.selvelio.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvelio.live.app.Constant;
import com.selvelio.live.message.WeChatMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：WeChat opens this screen with the result of a PayReq; the result is posted as
 * WeChatMessage type 3 with WeChat's errCode (0 paid) for the screen that started the payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created only here; onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID);
        api.handleIntent(getIntent(), this);
        // The intent is handled before finish, so the result is already posted when the screen
        // closes.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that first
        // opened the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other command type are dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeChatMessage(3, resp.errCode, null));
        }
    }
}
