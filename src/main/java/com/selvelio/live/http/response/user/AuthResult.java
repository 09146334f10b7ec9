package com.selvelio.live.http.response.user;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2; resultStatus "9000" means paid. With removeBrackets,
 * a value wrapped as "{…}" is unwrapped.
 */
public class AuthResult {

    public String resultStatus;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        if (removeBrackets && !TextUtils.isEmpty(resultStatus)
                && resultStatus.startsWith("{") && resultStatus.endsWith("}")) {
            resultStatus = resultStatus.substring(1, resultStatus.length() - 1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
