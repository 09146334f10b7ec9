/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK pays through the
 * Alipay app and, where that app is missing, through Alipay's H5 pay page online; neither can be reached
 * here, so this stand-in takes its place. It reads the signed order string the app's server built and
 * answers with the SDK's result map (resultStatus, result, memo). It never answers "9000" (paid): a
 * malformed order gives "4000" (order failed), a well-formed one "6002" (no connection to Alipay).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderInfo the order string from the app's server: form-encoded fields, biz_content and
     *                  sign among them
     * @param isShowPayLoading whether the SDK would show its loading view (nothing is shown here)
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("result", "");
        if (activity == null || orderInfo == null || !orderInfo.contains("=")) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
            return result;
        }
        Uri order = Uri.parse("alipay://pay?" + orderInfo);
        String biz = order.getQueryParameter("biz_content");
        String sign = order.getQueryParameter("sign");
        if (biz == null || biz.isEmpty() || sign == null || sign.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
        } else {
            result.put("resultStatus", "6002");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
