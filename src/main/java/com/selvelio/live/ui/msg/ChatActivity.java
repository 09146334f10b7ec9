/*
 * Hosts ChatFragment for one conversation, which is passed in as the "chatInfo" extra.
 */
package com.selvelio.live.ui.msg;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

public class ChatActivity extends MyActivity {
    public ChatInfo mChatInfo;
    public ChatFragment mChatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // If the extras or the ChatInfo are missing, the stored user is cleared, every activity is
        // closed and the login route is opened.
        if (extras == null) {
            startSplashActivity();
            return;
        }
        mChatInfo = (ChatInfo) extras.getSerializable("chatInfo");
        if (mChatInfo == null) {
            startSplashActivity();
            return;
        }

        mChatFragment = new ChatFragment();
        // The fragment gets the same extras bundle, so it reads "chatInfo" from its arguments
        // under the same key.
        mChatFragment.setArguments(extras);
        // commitAllowingStateLoss lets the fragment be placed even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    /**
     * Despite its name, this routes to ARouteConfig.getLogin1() after clearing UserUtil and
     * finishing all activities.
     */
    private void startSplashActivity() {
        UserUtil.clear();
        ActivityUtils.finishAllActivities();
        ARouter.getInstance().build(ARouteConfig.getLogin1()).navigation();

    }
}
