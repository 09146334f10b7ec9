/*
 * Shows the about screen. Its three click targets open the service terms page and the privacy page
 * in WebActivity, and open the feedback route that ARouteConfig provides. Nothing needs setting up
 * in initView or initData.
 */
package com.selvelio.live.ui.mine.setting;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.ui.common.webview.WebActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;

@Route(path = "/live/user/about")
public class AboutActivity extends MvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.service)
    public void onService() {
        // Opens a fixed address inside the in-app web page rather than an external browser.
        WebActivity.start(this, "https://api.app.example/service");
    }
    @OnClick(R.id.privacy)
    public void onPrivacy() {
        WebActivity.start(this, "https://api.app.example/privacy");
    }
    @OnClick(R.id.feedback)
    public void onFeedback() {
        // The feedback path comes from ARouteConfig rather than a string written here.
        ARouter.getInstance().build(ARouteConfig.getFeedback()).navigation();
    }
}
