/*
 * Callbacks that ShareModel uses to report each request's result or error; SharePresenter
 * implements them and forwards each one to its view.
 */
package com.selvelio.live.ui.mine.share;

import com.selvelio.live.http.response.user.RuleData;
import com.selvelio.live.http.response.user.ShareData;

public interface ShareListener {
    void getShareSuccess(ShareData shareData);

    void getRuleSuccess(RuleData ruleData);

    void bindSucces();

    void getDataError(String message);

}
