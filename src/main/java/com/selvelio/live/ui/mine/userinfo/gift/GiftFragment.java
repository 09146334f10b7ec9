/*
 * Shows the gifts a user has received in a four-column grid and, when that user is not the
 * logged-in one, a bottom bar to follow or message them. newInstance puts the user id, nickname
 * and follow flag into the arguments. initView reads them and asks GiftPresenter for gifts, whose
 * callbacks fill the grid or show the empty or error state. Follow results flip isAttention and
 * are broadcast on EventBus, and the sticky AttentionMessage handler updates the same flag for
 * this user.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.selvelio.live.R;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.GiftData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.com.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class GiftFragment extends MvpLazyFragment implements GiftContract.View {

    @MvpInject
    public GiftPresenter giftPresenter;
    @BindView(R.id.gift_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.gift_num)
    public AppCompatTextView giftNum;
    @BindView(R.id.attention_iv)
    public AppCompatImageView attentionIv;
    @BindView(R.id.attention_tv)
    public AppCompatTextView attentionTv;
    @BindView(R.id.bottom)
    public LinearLayout bottom;

    public GiftAdapter mAdapter;
    public String id;
    public int isFollow;

    /**
     * Follow state behind the bottom bar; it decides which request onAttentionClicked sends.
     */
    public boolean isAttention = false;// 是否关注
    public String nickName;

    /**
     * initView reads these arguments back under the same keys: "id", "is_follow" and "nickname".
     */
    public static GiftFragment newInstance(String aims_user_id, int isFollow, String nickName) {
        GiftFragment fragment = new GiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", aims_user_id);
        bundle.putString("nickname", nickName);
        bundle.putInt("is_follow", isFollow);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getGiftSuccess(GiftData data) {
        // The total is shown even for an empty list. In that case the adapter is left untouched
        // and showEmpty is called.
        giftNum.setText(data.getTotal() + "");
        if (data.getGift_info().size() == 0) {
            showEmpty();
        } else {
            mAdapter.setNewInstance(data.getGift_info());
            showComplete();
        }
    }

    @Override
    public void getError(String msg) {
        // Gift-load failures show the error state, while follow failures in attentionError only
        // show a toast.
        toast(msg);
        showError();
    }

    @Override
    public void attentionError(String msg) {
        toast(msg);
    }

    @Override
    public void attentionSuccess(AttentionData data) {
        // Either success toggles the local flag rather than reading the state from AttentionData.
        // This holds only while each request matches the current flag, as onAttentionClicked sends
        // it. The fan count from the response is then posted together with the new state.
        isAttention = !isAttention;
        if (isAttention) {
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
        EventBus.getDefault().post(new UserInfoMessage());
        EventBus.getDefault().post(new AttentionMessage(id, isAttention, data.getFans_number()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initData() {
        // Only shows loading; the gift request itself starts in initView.
        showLoading();
    }

    @Override
    public void initView() {
        id = getArguments().getString("id");
        isFollow = getArguments().getInt("is_follow");
        nickName = getArguments().getString("nickname");

        // For another user, the bar is shown and seeded from is_follow, where only 1 counts as
        // followed. For the logged-in user, their own id is requested and the bar is hidden.
        if (!StringUtils.equals(UserUtil.getUserId(), id)) {
            bottom.setVisibility(View.VISIBLE);
            giftPresenter.getGift(id);
            if (isFollow == 1) {
                isAttention = true;
                attentionIv.setImageResource(R.drawable.right_white);
                attentionTv.setText(StringUtils.getString(R.string.have_attention));
            } else {
                isAttention = false;
                attentionIv.setImageResource(R.drawable.gz_white);
                attentionTv.setText(StringUtils.getString(R.string.add_attention));
            }
        } else {
            giftPresenter.getGift(UserUtil.getUserId());
            bottom.setVisibility(View.GONE);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        // When initView runs again, the existing adapter is reused and refreshed before being
        // attached to the current RecyclerView.
        if (mAdapter == null) {
            mAdapter = new GiftAdapter();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {

    }

    @OnClick(R.id.attention)
    public void onAttentionClicked() {
        // Unfollows when already following and follows otherwise; the outcome returns through
        // attentionSuccess or attentionError.
        if (isAttention) {
            giftPresenter.cancelAttention(id);
        } else {
            giftPresenter.attention(id);
        }
    }

    /**
     * 关注状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionMessage message) {
        if (!StringUtils.equals(id, message.getHostId())) {
            return;
        }
        // This is a sticky subscription, so the last posted AttentionMessage is delivered on
        // registration and can override the state seeded from is_follow. Messages for other users
        // are ignored.
        if (message.isAttention()) {
            isAttention = true;
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            isAttention = false;
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
    }

    @OnClick(R.id.send_msg)
    public void onSendMsgClicked() {
        // Opens a one-to-one chat with this user, passing the id and nickname in a ChatInfo under
        // the "chatInfo" extra.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(id);
        chatInfo.setChatName(nickName);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }
}
