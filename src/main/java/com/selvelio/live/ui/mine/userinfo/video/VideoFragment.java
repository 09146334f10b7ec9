/*
 * Shows one user's videos in a two-column paged grid. It adds a follow/message bar when the
 * profile belongs to someone else and an upload bar when it belongs to the viewer. The arguments
 * from newInstance drive initView, which sets up the bars, asks the presenter for page 1 and wires
 * the click, load-more and, on one's own profile, long-press delete handlers. Presenter results
 * come back through the VideoContract.View methods, which update mPage, the adapter and the follow
 * state. Page 1 is reloaded after a matching AttentionMessage, after an AddVideoMessage, and on
 * resume once the first page has loaded.
 */
package com.selvelio.live.ui.mine.userinfo.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.base.BaseDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.selvelio.live.R;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.VideoData;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.message.AddVideoMessage;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.view.dialog.MessageDialog;
import com.selvelio.live.view.widget.PhotoSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class VideoFragment extends MvpLazyFragment implements VideoContract.View {

    @MvpInject
    public VideoPresenter presenter;

    @BindView(R.id.rv_list_common)
    public RecyclerView recyclerView;
    @BindView(R.id.bottom)
    public LinearLayout bottom;
    @BindView(R.id.attention_tv)
    public AppCompatTextView attentionTv;
    @BindView(R.id.attention_iv)
    public AppCompatImageView attentionIv;
    @BindView(R.id.up_tv)
    public AppCompatTextView tvUpload;
    @BindView(R.id.my_bottom)
    public LinearLayout myBottom;

    public VideoAdapter mAdapter;
    /**
     * Holds the last page number the server reported, not the next one; load-more asks for mPage +
     * 1.
     */
    public int mPage = 1;
    public String id;
    /**
     * Value of "is_follow"; 1 means the viewer already follows this user.
     */
    public int isFollow;
    public String nickName;
    /**
     * Holds the first-page items, which go to the adapter on a page-1 load and are serialized for
     * the player on an item click.
     */
    public List<VideoShowData> mVideoList = new ArrayList<>();
    /**
     * Follow state shown on the button; onAttentionClicked uses it to choose between unfollow and
     * follow.
     */
    public boolean isAttention = false;
    /**
     * Stays true until the first getVideoSuccess, so onResume does not repeat the load that
     * initView starts.
     */
    public boolean isStart = true;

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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void initView() {
        // These keys must match the ones newInstance writes. getArguments() returns null for an
        // instance created without arguments, and this line would then throw a
        // NullPointerException.
        id = getArguments().getString("id");
        isFollow = getArguments().getInt("is_follow");
        nickName = getArguments().getString("nickname");
        tvUpload.setText(StringUtils.getString(R.string.up_video));

        // For another user's profile, the follow bar is styled from is_follow, and any value other
        // than 1 shows "not followed".
        if (!StringUtils.equals(UserUtil.getUserId(), id)) {
            bottom.setVisibility(View.VISIBLE);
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
            // On one's own profile, id is replaced with the stored user id, so the later checks
            // and requests use that value.
            id = UserUtil.getUserId();
            bottom.setVisibility(View.GONE);
        }
        presenter.getVideos(id, mPage);

        // This own-profile check settles both bars: the upload bar for oneself, the follow/message
        // bar for others.
        if (StringUtils.equals(UserUtil.getUserId(), id)) {
            bottom.setVisibility(View.GONE);
            myBottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.VISIBLE);
            myBottom.setVisibility(View.GONE);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // The gap between cells is 10dp converted to pixels.
        recyclerView.addItemDecoration(new PhotoSpaceDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics())));
        recyclerView.setLayoutManager(manager);
        mAdapter = new VideoAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The player receives the whole mVideoList as JSON together with the tapped
                // position.
                ARouter.getInstance()
                        .build(ARouteConfig.getPlayShow())
                        .withString("datas", FastJsonUtils.toJsonString(mVideoList))
                        .withInt("mCurrentPosition", position)
                        .navigation();
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page, mPage + 1, is requested after 500 ms. mPage moves forward only
                // when getVideoSuccess records the server's current page.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getVideos(id, mPage + 1);
                    }
                }, 500);

            }
        });

        // Delete by long press is attached only when the profile is one's own.
        if (StringUtils.equals(UserUtil.getUserId(), id)) {
            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    new MessageDialog.Builder(getActivity())
                            .setMessage(StringUtils.getString(R.string.is_video))
                            .setConfirm(StringUtils.getString(R.string.common_confirm))
                            .setCancel(StringUtils.getString(R.string.common_cancel))
                            .setAutoDismiss(true)
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The item is read at confirm time. The same position travels
                                    // through the presenter back to deleteSuccess to remove the
                                    // row.
                                    VideoShowData data = (VideoShowData) adapter.getItem(position);
                                    log(data.getId() + "--------" + position);
                                    // Appending "" turns the id into the String the presenter
                                    // expects.
                                    presenter.delete(data.getId() + "", position);
                                }
                            })
                            .show();
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public void initData() {
        // The loading state stays until getVideoSuccess calls showComplete or getError calls
        // showError.
        showLoading();
    }

    /**
     * Builds the fragment with the three arguments that initView reads; an isFollow of 1 means the
     * user is already followed.
     */
    public static VideoFragment newInstance(String id, int isFollow, String nickName) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("nickname", nickName);
        bundle.putInt("is_follow", isFollow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getError(String msg) {
        toast(msg);
        // Marks load-more as failed, so the footer lets the user retry, then switches to the error
        // state.
        mAdapter.getLoadMoreModule().loadMoreFail();
        showError();
    }

    @Override
    public void getVideoSuccess(VideoData data) {
        isStart = false;
        // Example: with current_page 2 and last_page 3, the rows are appended, loadMoreComplete is
        // called and the next load asks for page 3. Page 3 of 3 is then appended and loadMoreEnd
        // stops further loading.
        mPage = data.getCurrent_page();
        if (data.getCurrent_page() < data.getLast_page()) {
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // Page 1 replaces the list; later pages are appended to the adapter.
            if (data.getCurrent_page() == 1) {
                mVideoList.clear();
                mVideoList.addAll(data.getData());
                mAdapter.setNewInstance(mVideoList);
            } else {
                mAdapter.addData(data.getData());
            }
        } else {
            if (data.getCurrent_page() == 1) {
                mVideoList.clear();
                mVideoList.addAll(data.getData());
                // An empty first page shows the empty state and refreshes the adapter's rows.
                if (data.getData().size() == 0) {
                    mAdapter.notifyDataSetChanged();
                    showEmpty();
                } else {
                    mAdapter.setNewInstance(mVideoList);
                }
            } else {
                mAdapter.addData(data.getData());
            }
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }

        showComplete();
    }

    @OnClick(R.id.attention)
    public void onAttentionClicked() {
        // Sends the opposite of the current state for the user in id.
        if (isAttention)
            presenter.cancelAttention(id);
        else
            presenter.attention(id);
    }

    /**
     * Sticky, so the latest AttentionMessage is also delivered when this subscriber registers.
     * Either way a message for this user sets the button and reloads the list from page 1; others
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionMessage message) {
        if (!StringUtils.equals(id, message.getHostId())) {
            return;
        }
        if (message.isAttention()) {
            isAttention = true;
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            isAttention = false;
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
        mPage = 1;
        presenter.getVideos(id, mPage);
    }

    @Override
    public void attentionSuccess(AttentionData data) {
        // The new state is the flip of the old one and is not read from data, which supplies only
        // the fan count.
        isAttention = !isAttention;

        if (isAttention) {
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
        // Tells other subscribers that the follow state changed. If this fragment is registered,
        // its own onEvent also receives the AttentionMessage, sets the same state and reloads page
        // 1.
        EventBus.getDefault().post(new UserInfoMessage());
        EventBus.getDefault().post(new AttentionMessage(id, isAttention, data.getFans_number()));
    }

    @Override
    public void attentionError(String message) {
        toast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first page has loaded; after that, every resume reloads from page 1.
        if (!isStart) {
            mPage = 1;
            presenter.getVideos(id, mPage);
        }
    }

    @OnClick(R.id.send_msg)
    public void onSendMsgClicked() {
        // Opens a chat with the profile user, titled with the nickname from the arguments.
        ChatInfo info = new ChatInfo();
        info.setType(1);//单聊
        info.setId(id + "");
        info.setChatName(nickName);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.up_img)
    public void onUpImgClicked() {
        // Opens the add-video screen; the grid reloads when an AddVideoMessage reaches
        // upDataEventBus.
        ARouter.getInstance().build(ARouteConfig.getAddShow()).navigation();
    }

    /**
     * Sticky, so an AddVideoMessage posted before registration is delivered too. Any such message
     * reloads from page 1, whatever it contains.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void upDataEventBus(AddVideoMessage message) {
        mPage = 1;
        presenter.getVideos(id, mPage);
    }

    @Override
    public void upVideoSuccess(String message) {

    }

    @Override
    public void upVideoError(String message) {
        toast(message);
    }

    @Override
    public void deleteSuccess(String msg,int position) {
        toast(msg);
        // Removes the adapter row at the position captured when the delete was confirmed.
        mAdapter.remove(position);
    }

    @Override
    public void deleteError(String msg) {
        toast(msg);
    }
}
