/*
 * A message tab that combines a system-notice preview, an image banner and a Tencent IM
 * conversation list. On initView it asks the injected presenter for notice data and banners, sets
 * up the conversation list, and starts the conversation load. The presenter answers through the
 * SystemNoticeContract.View callbacks: getDataSuccess fills the notice preview and
 * getBannerSuccess builds the banner. Taps on a conversation open ChatActivity. Long presses offer
 * deletion. Taps on the notice area route to the system notice page.
 */
package com.selvelio.live.ui.msg;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.response.home.HomeBannerData;
import com.selvelio.live.http.response.msg.SystemNoticeData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.common.webview.WebActivity;
import com.selvelio.live.ui.msg.conversation.ConversationLayoutHelper;
import com.selvelio.live.ui.msg.conversation.MyConversationListAdapter;
import com.selvelio.live.ui.msg.notice.SystemNoticeContract;
import com.selvelio.live.ui.msg.notice.SystemNoticePresenter;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.view.banner.BannerViewHolder;
import com.selvelio.live.view.dialog.MessageDialog;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class MsgFragment extends MvpLazyFragment implements SystemNoticeContract.View {
    /**
     * View fields are filled by MsgFragment_ViewBinding from the layout ids, so they are usable
     * from initView on and are set to null again on unbind.
     */
    @BindView(R.id.conversation_layout)
    public ConversationLayout mConversationLayout;
    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.content)
    public AppCompatTextView content;
    @BindView(R.id.time)
    public AppCompatTextView time;
    @BindView(R.id.title_tb)
    public TitleBar titleTb;
    @BindView(R.id.banner_view)
    public BannerViewPager bannerView;
    /**
     * Created in initDefault and filled later, when loadConversation's success callback hands it a
     * ConversationProvider.
     */
    public MyConversationListAdapter adapter;
    /**
     * Injected by the MVP base class; its results come back asynchronously through getDataSuccess,
     * getBannerSuccess and getError.
     */
    @MvpInject
    public SystemNoticePresenter systemNoticePresenter;

    /**
     * 打开聊天页面
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        // The chat screen gets only the conversation id and title; ChatActivity reads the ChatInfo
        // from the "chatInfo" extra.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        // The activity is started from the application context rather than the fragment's
        // activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK, hence the flag below.
        Intent intent = new Intent(MyApplication.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView() {
        // Both requests are fired before the views are configured; their answers arrive later and
        // only touch content, time and bannerView.
        systemNoticePresenter.getData(1);
        systemNoticePresenter.getBanner();
        title.setTextSize(17.0f);
        content.setTextSize(15.0f);
        time.setTextSize(15.0f);

        // initDefault installs the adapter and starts loading first, then the helper applies sizes
        // and avatar radius, and finally the kit's own title bar is hidden, so the title and right
        // icon set in initDefault are not shown.
        initDefault();
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        mConversationLayout.getTitleBar().setVisibility(View.GONE);

        //会话界面内容
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Every plain tap opens a chat, whatever the conversation type.
                startChatActivity(conversationInfo);
            }
        });

        //会话界面长按事件
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversation) {
                //用户点击长按删除回话消息按钮
                if(!TUIKit.CHAT_ID.equals(conversation.getId())){
                    new MessageDialog.Builder(getActivity())
                            .setConfirm(StringUtils.getString(R.string.del))
                            .setTitle(StringUtils.getString(R.string.chat_delete))
                            .setMessage(StringUtils.getString(R.string.enable_del_chat_msg))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The position and conversation captured at long-press time
                                    // are used, so deletion happens only after the user confirms.
                                    mConversationLayout.deleteConversation(position,conversation);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    toast(StringUtils.getString(R.string.have_cancel));
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * 初始化默认的会话界面
     */
    public void initDefault() {
        //设置标题
        mConversationLayout.getTitleBar().setTitle(getResources().getString(R.string.conversation_title), ITitleBarLayout.POSITION.MIDDLE);
        //隐藏返回按钮
        mConversationLayout.getTitleBar().getLeftGroup().setVisibility(View.GONE);
        mConversationLayout.getTitleBar().setRightIcon(R.drawable.conversation_more);

        //使用自定义会话列表Adapter
        adapter = new MyConversationListAdapter();
        //为会话界面设置Adapter
        mConversationLayout.getConversationList().setAdapter(adapter);

        // Loading is asynchronous: until onSuccess runs, the adapter has no data provider and the
        // list stays empty.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //ConversationManagerKit加载会话列表成功之后更新页面
                ConversationProvider provider = (ConversationProvider) data;
                // The callback's Object is cast to ConversationProvider, which the adapter then
                // uses as its data source.
                adapter.setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
               // On failure only a long toast is shown, and the adapter is left without a
               // provider.
               ToastUtil.toastLongMessage("加载消息失败");
            }
        });

        // These are the same sizes (17 top, 15 bottom, 15 date) that ConversationLayoutHelper
        // applies right after.
        mConversationLayout.getConversationList().setItemTopTextSize(17);
        mConversationLayout.getConversationList().setItemBottomTextSize(15);
        mConversationLayout.getConversationList().setItemDateTextSize(15);
    }



    @Override
    public void initData() {

    }

    /**
     * Returns the opposite of the base class's setting, switching the immersive status bar on for
     * this page when the base default is off.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    @Override
    public void getDataSuccess(SystemNoticeData systemNoticeData) {
        // Only the newest-first element, index 0, is shown, as its title and creation time. An
        // empty list leaves the preview text unchanged.
        if (systemNoticeData.getData().size() != 0) {
            content.setText(systemNoticeData.getData().get(0).getTitle());
            time.setText(systemNoticeData.getData().get(0).getCreated_at());
        }
    }

    @Override
    public void getDataError(String message) {

    }

    @Override
    public void getError(String s) {
        // Presenter errors reported through getError become a toast; getDataError and the
        // load-state callbacks do nothing here.
        toast(s);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoading() {

    }

    @OnClick(R.id.system_notice)
    public void onViewClicked() {
        // Opens the system notice page through ARouter, using the path that ARouteConfig supplies.
        ARouter.getInstance().build(ARouteConfig.getSystemNotice()).navigation();
    }

    @Override
    public void getBannerSuccess(List<HomeBannerData> data) {
        // An empty banner list leaves bannerView as it was, with no pages created.
        if (data.size() != 0) {
            // Image URLs are collected in the same order as data, so a page index is also an index
            // into data.
            List<String> images = new ArrayList<>();
            for (HomeBannerData dataBean : data) {
                images.add(dataBean.getImage());
            }
            bannerView.setIndicatorSlideMode(2)
                    .setHolderCreator(() -> new BannerViewHolder(20,getActivity()))
                    .setIndicatorColor(ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.main))
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(int position) {

                            // For example, tapping the third page (position 2) opens
                            // data.get(2).getH5url() in WebActivity.
                            WebActivity.start(getContext(),data.get(position).getH5url());
                        }
                    })
                    .setInterval(5000);
            // create(images) builds the pages; they auto-advance every 5000 ms, as set above, with
            // 10dp margins and reveal width.
            bannerView.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setPageStyle(8)
                    .create(images);
        }
    }
}
