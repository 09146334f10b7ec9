/*
 * Shows one chat conversation using the Tencent IM ChatLayout, built from the ChatInfo passed in
 * the fragment's arguments. initView sets up the layout, hides the library's own title bar in
 * favour of the screen's TitleBar, and installs the avatar and click handlers. initData loads the
 * other party's profile. If that party is someone else, is a host and has room status 1 or 2, a
 * video icon appears on the right of the title bar. Tapping the right side of the bar calls
 * chatLive, which enters that user's room only after the profile has loaded. Leaving or pausing
 * the screen ends the chat and stops audio playback.
 */
package com.selvelio.live.ui.msg;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.selvelio.live.R;
import com.selvelio.live.http.request.user.UserInfoApi;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;

import java.util.List;

public class ChatFragment extends MvpLazyFragment {

    public ChatInfo mChatInfo;
    public ChatLayout mChatLayout;
    /**
     * Stays null until the profile request returns at least one entry; chatLive checks it before
     * entering a room.
     */
    public UserData userData;
    @BindView(R.id.title_tb)
    public TitleBar titleTar;

    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Expects the arguments ChatActivity sets, which carry "chatInfo"; without that bundle
        // this line fails.
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");

        mChatLayout = findViewById(R.id.chat_layout);
        // initDefault runs before setChatInfo so the default message and input setup exists before
        // the conversation is attached.
        mChatLayout.initDefault();

        mChatLayout.setChatInfo(mChatInfo);
        // The library title bar is hidden and the fragment's own TitleBar shows the chat name
        // instead.
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        titleTar.setTitle(mChatInfo.getChatName());


        // This sets the placeholder on the shared MessageLayoutUI.Properties singleton, so it also
        // applies to other chat screens, as well as on this message layout.
        MessageLayoutUI.Properties.getInstance().setAvatar(R.drawable.placeholder);
        mChatLayout.getMessageLayout().setAvatar(R.drawable.placeholder);
        mChatLayout.getMessageLayout().setAvatarRadius(24);
        mChatLayout.getMessageLayout().setAvatarSize(new int[]{48, 48});

        //获取消息列表扩展
        //长按消息列表Item触发
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The menu is shown for position - 1 rather than the position the listener
                // received.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // A null message opens no profile.
                if (null == messageInfo) {
                    return;
                }
                // Opens the profile of the message's sender.
                ARouter.getInstance().build(ARouteConfig.getUserInfo(messageInfo.getFromUser())).navigation();
            }
        });
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup icustomMessageViewGroup, MessageInfo messageInfo) {
            }
        });

    }

    /**
     * Reads mChatInfo, so it relies on initView having already run.
     */
    @Override
    public void initData() {
        //判断是否是主播
        EasyHttp.post(getActivity())
                .api(new UserInfoApi()
                        .setHostId(mChatInfo.getId())
                )
                .request(new OnHttpListener<List<UserData>>() {
                    @Override
                    public void onSucceed(List<UserData> result) {
                        // An empty result leaves userData null, so the video icon stays hidden and
                        // chatLive does nothing.
                        if (result.isEmpty()) {
                            return;
                        }
                        // Only the first entry is used. It is stored even when the user is not a
                        // host, which is enough for chatLive's non-null check.
                        userData = result.get(0);
                        if (!StringUtils.equals(UserUtil.getUserId(), mChatInfo.getId())) {//不是我自己的聊天
                            if (userData.getIs_host() == 1) {//是主播
                                if (userData.getRoom_status() == 1 || userData.getRoom_status() == 2) {//开播
                                    titleTar.setRightIcon(R.drawable.chat_video);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, true);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the parent class returns for the status bar.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the chat session in the layout after the fragment's own teardown.
        mChatLayout.exitChat();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message that is still playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }


    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Closes the host activity, because this fragment is the whole content of ChatActivity.
        getActivity().finish();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        chatLive();
    }

    public void chatLive() {
        // Drops a repeated tap so the room is not opened twice.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        String id = mChatInfo.getId();
        // The room is entered only for another user whose profile has loaded. The id is the
        // conversation id, which is the same id sent as the host id in initData.
        if (!StringUtils.equals(UserUtil.getUserId(), id) && userData != null) {
            RoomHelper.enterRoom(getActivity(), id);
        }
    }
}
