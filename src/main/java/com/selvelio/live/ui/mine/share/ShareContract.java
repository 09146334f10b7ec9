/*
 * Defines both sides of the share feature: the requests a presenter accepts (share data, rules and
 * binding a code) and the callbacks a view receives with each result or an error message.
 */
package com.selvelio.live.ui.mine.share;

import com.selvelio.live.http.response.user.RuleData;
import com.selvelio.live.http.response.user.ShareData;
import com.selvelio.live.mvp.IMvpView;

public class ShareContract {

    public interface Presenter {
        void getShare();

        void getRule();

        void bindBode(String code);
    }

    public interface View extends IMvpView {

        void getShareSuccess(ShareData shareData);

        void getRuleSuccess(RuleData ruleData);

        void bindCodeSucces();

        void getDataError(String message);
    }
}
