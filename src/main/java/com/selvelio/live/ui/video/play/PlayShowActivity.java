/*
 * Shows a vertically paged list of short videos, one full-screen page per item, parsed from a JSON
 * string passed in at launch and opened at the passed position. A snap helper aligns pages. When a
 * scroll settles on a new page, all players are released and that page's player starts, and
 * currentPosition moves to it; the double-tap like handler and clickVideo both read
 * currentPosition. Child buttons on each page go to the wallet, chat, live room or profile, or
 * send follow and like requests whose replies update the item and the visible views. A static
 * handler relays MSG_VIDEO messages to clickVideo, and pausing releases the players and clears
 * queued messages.
 */
package com.selvelio.live.ui.video.play;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yqw.hotheart.HeartRelativeLayout;
import com.yqw.hotheart.minterface.DoubleClickListener;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.home.AttentionApi;
import com.selvelio.live.http.request.rank.CancelLikeVideoApi;
import com.selvelio.live.http.request.rank.LikeVideoApi;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.ui.video.ShowAdapter;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.widget.video.JzvdStdTikTok;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Callers reach this screen through this route path and pass the "datas" and "mCurrentPosition"
 * extras that the injector reads.
 */
@Route(path = "/live/show/play")
public class PlayShowActivity extends MvpActivity implements OnItemChildClickListener {

    /**
     * The ShowAdapter receives this value at construction, and MyHandler treats a message with
     * this what as a tap, calling clickVideo with arg1 as the position.
     */
    public static final int MSG_VIDEO = 10;


    @BindView(R.id.heart_view)
    public HeartRelativeLayout heartView;

    @BindView(R.id.rv_list_common)
    public RecyclerView mRecyclerView;

    /**
     * JSON array of VideoShowData from the "datas" extra; initView parses it once into videoList.
     */
    @Autowired
    public String dataJson;

    /**
     * Index of the page treated as on screen: it starts from the "mCurrentPosition" extra, or 0 if
     * that extra is absent, and the scroll listener moves it when a scroll settles on a different
     * page.
     */
    @Autowired
    public int currentPosition = 0;

    public ShowAdapter mAdapter;
    public PagerSnapHelper snapHelper;


    /**
     * Items read by adapter position in onItemChildClick and in the scroll listener, so its order
     * must match the adapter's list.
     */
    public List<VideoShowData> videoList;


    /**
     * Replaced on each initView call; it holds the activity only through a WeakReference, and
     * onPause removes its pending messages.
     */
    public static MyHandler myHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_show;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        myHandler = new MyHandler(this);


        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();


        // The adapter gets the message code and starting position before any data; the list is
        // attached later with setNewInstance.
        mAdapter = new ShowAdapter(MSG_VIDEO, currentPosition);

        // The snap helper makes each fling stop on exactly one page, and findSnapView later
        // reports which page that is.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        // Kept in a field because the scroll listener passes it to findSnapView to locate the
        // aligned page.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Parsed list of items; the adapter, the click handlers and the poster reload all index it
        // by the same positions.
        videoList = FastJsonUtils.toList(dataJson, VideoShowData.class);

        mAdapter.setNewInstance(videoList);

        // Only taps on these child ids reach onItemChildClick; taps elsewhere on a page are not
        // routed there.
        mAdapter.addChildClickViewIds(R.id.recharge, R.id.chat, R.id.living, R.id.host_view, R.id.iv_follow, R.id.close, R.id.like);
        mAdapter.setOnItemChildClickListener(this);

        // Jumps to the launch position without animating, so the first page shown matches
        // currentPosition.
        mRecyclerView.scrollToPosition(currentPosition);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Only a stopped list counts as having a current page; dragging and settling
                    // pass through unchanged.
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        try {
                            // Any exception in this block, such as a failed view lookup, is caught
                            // and printed rather than thrown out of the callback.
                            View center_pageView = snapHelper.findSnapView(layoutManager);
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(center_pageView);

                            JzvdStdTikTok player = center_pageView.findViewById(R.id.player_view);

                            int position = holder.getAdapterPosition();    // 当前屏幕的view的position
                            // Playback is restarted only when the settled page differs from the
                            // tracked one. Example: currentPosition is 2 and the user swipes to
                            // page 3, so all players are released, page 3's player starts, and
                            // currentPosition becomes 3. Settling back on page 3 leaves its player
                            // running.
                            if (currentPosition != position) {
                                if (holder != null) {   // 增加了一个播放视频的操作
                                    // 释放掉所有的视频
                                    Jzvd.releaseAllVideos();
                                    // 播放当前的视频
                                    player.startVideoAfterPreloading();

                                }
                                currentPosition = position;
                            }

                            // Runs on every settle, even without a page change, and reloads the
                            // current item's image into that page's poster view.
                            ImageLoader.with(getActivity())
                                    .load(videoList.get(currentPosition).getImg())
                                    .into(player.posterImageView);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;

                    default:
                        throw new IllegalStateException("Unexpected value: " + newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });

        //双击点赞
        heartView.setOnDoubleClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // Set first so the next clickVideo call returns without passing a tap to the
                // player, even when the guards below end this handler early.
                isDoubleClick = true;
                // With currentPosition at or past the item count, for example an empty list with
                // position 0, a double tap does nothing.
                if (currentPosition >= getShowAdapter(PlayShowActivity.this).getItemCount()) {
                    return;
                }
                final int likedPosition = currentPosition;
                VideoShowData data = getShowAdapter(PlayShowActivity.this).getItem(likedPosition);

                // A double tap only ever likes; an already liked item sends no request, while the
                // like button toggles.
                if (data.getIs_awesome() == 1) {
                    return;
                }

                EasyHttp.post(getActivity())
                        .api(new LikeVideoApi().setDynamic_id("" + data.getId()))
                        .request(new OnHttpListener<BaseResponse>() {
                            @Override
                            public void onFail(Exception e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSucceed(BaseResponse result) {
                                try {
                                    // likedPosition and data are the position and item captured
                                    // when the tap happened.
                                    AppCompatImageView iv = (AppCompatImageView) getShowAdapter(PlayShowActivity.this).getViewByPosition(likedPosition, R.id.iv_like);
                                    AppCompatTextView tv = (AppCompatTextView) getShowAdapter(PlayShowActivity.this).getViewByPosition(likedPosition, R.id.tv_like);
                                    // The reply's data string is the new like total and is stored
                                    // and shown exactly as received.
                                    String text = result.getData();
                                    data.setTotal_awesome(text);
                                    data.setIs_awesome(1);
                                    // The adapter's item at the same position gets the same total
                                    // and liked flag, so the page shows this state when it is
                                    // bound again.
                                    getShowAdapter(PlayShowActivity.this).getData().get(likedPosition).setTotal_awesome(text);
                                    getShowAdapter(PlayShowActivity.this).getData().get(likedPosition).setIs_awesome(1);
                                    tv.setText(text);
                                    iv.setImageResource(R.drawable.video_show_like2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, false);
            }
        });

    }

    /**
     * Set by the double-tap listener and reset by the next clickVideo call.
     */
    public boolean isDoubleClick = false;

    /**
     * Turns a single tap into a click on the current page's player, unless a double tap just set
     * isDoubleClick, in which case this one call is dropped. Positions other than currentPosition
     * are ignored, and no click is made when the adapter returns no player view for that position.
     */
    public void clickVideo(int position) {
        if (isDoubleClick) {
            isDoubleClick = false;
            return;
        }
        if (position == currentPosition && position <= mAdapter.getItemCount()) {
            FrameLayout view = (JzvdStdTikTok) mAdapter.getViewByPosition(position, R.id.player_view);
            if (view != null) {
                view.performClick();
            }
        }
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the activity's adapter.
     */
    public static ShowAdapter getShowAdapter(PlayShowActivity activity) {
        return activity.mAdapter;
    }

    /**
     * Vertical, non-reversed layout set in initView; the snap helper searches its children for the
     * aligned page.
     */
    public LinearLayoutManager layoutManager;


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // When DoubleClickHelper reports a double click, the whole tap is ignored and no
        // navigation or request happens.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // Read by adapter position and captured by the response callbacks, which write the result
        // back into this item.
        VideoShowData data = videoList.get(position);
        switch (view.getId()) {
            case R.id.recharge: {
                ARouter.getInstance().build(ARouteConfig.getWallet()).navigation();
                break;
            }
            case R.id.chat: {
                // Opens a chat with the video's author, passing the ChatInfo as the "chatInfo"
                // extra.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);  // 会话类型：单聊
                chatInfo.setId(data.getUser_id()); // 会话 ID
                chatInfo.setChatName(data.getNickname()); // 会话标题
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.living: {
                // The room opens only for room_status 1 or 2; for any other status the button does
                // nothing.
                if (data.getRoom_status() == 1 || data.getRoom_status() == 2) {
                    RoomHelper.enterRoom(getActivity(), data.getHost_id());

                }
                break;
            }
            case R.id.host_view: {
                ARouter.getInstance().build(ARouteConfig.getUserInfo(data.getUser_id())).navigation();
                break;
            }
            case R.id.close: {
                finish();
                break;
            }
            case R.id.iv_follow: {
                // Only follows: when is_follows is not 0 no request is sent, and this button has
                // no unfollow path.
                if (data.getIs_follows() == 0) {
                    EasyHttp.post(getActivity())
                            .api(new AttentionApi()
                                    .setAttentionId(data.getUser_id())
                            )
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onFail(Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }

                                @Override
                                public void onSucceed(BaseResponse result) {
                                    try {
                                        // The data is marked as followed before the icon is looked
                                        // up, so if the page is no longer laid out the printed
                                        // exception still leaves the item followed.
                                        data.setIs_follows(1);
                                        getShowAdapter(PlayShowActivity.this).getData().get(position).setIs_follows(1);
                                        AppCompatImageView iv = (AppCompatImageView) getShowAdapter(PlayShowActivity.this).getViewByPosition(position, R.id.iv_follow);
                                        iv.setImageResource(R.drawable.video_show_followed);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, true);
                }

                break;
            }
            case R.id.like: {
                // The like button toggles: when is_awesome is 1 the cancel request is sent and the
                // unliked icon returns; any other value sends a like.
                if (data.getIs_awesome() == 1) {
                    EasyHttp.post(getActivity())
                            .api(new CancelLikeVideoApi().setDynamic_id("" + data.getId()))
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onFail(Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }

                                @Override
                                public void onSucceed(BaseResponse result) {
                                    try {
                                        AppCompatImageView iv = (AppCompatImageView) getShowAdapter(PlayShowActivity.this).getViewByPosition(position, R.id.iv_like);
                                        AppCompatTextView tv = (AppCompatTextView) getShowAdapter(PlayShowActivity.this).getViewByPosition(position, R.id.tv_like);
                                        // After a cancel, the reply's data string replaces the
                                        // stored total exactly as received.
                                        String text = result.getData();
                                        data.setTotal_awesome(text);
                                        data.setIs_awesome(0);
                                        // The adapter's item at this position gets the same total
                                        // and cleared flag as the captured item.
                                        getShowAdapter(PlayShowActivity.this).getData().get(position).setTotal_awesome(text);
                                        getShowAdapter(PlayShowActivity.this).getData().get(position).setIs_awesome(0);
                                        tv.setText(text);
                                        iv.setImageResource(R.drawable.video_show_like);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, false);
                } else {
                    EasyHttp.post(getActivity())
                            .api(new LikeVideoApi().setDynamic_id("" + data.getId()))
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onFail(Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }

                                @Override
                                public void onSucceed(BaseResponse result) {
                                    try {
                                        AppCompatImageView iv = (AppCompatImageView) getShowAdapter(PlayShowActivity.this).getViewByPosition(position, R.id.iv_like);
                                        AppCompatTextView tv = (AppCompatTextView) getShowAdapter(PlayShowActivity.this).getViewByPosition(position, R.id.tv_like);
                                        // After a like, the reply's data string is taken as the
                                        // new total, just as in the double-tap path.
                                        String text = result.getData();
                                        data.setTotal_awesome(text);
                                        data.setIs_awesome(1);
                                        getShowAdapter(PlayShowActivity.this).getData().get(position).setTotal_awesome(text);
                                        getShowAdapter(PlayShowActivity.this).getData().get(position).setIs_awesome(1);
                                        tv.setText(text);
                                        iv.setImageResource(R.drawable.video_show_like2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, false);
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every player is stopped whenever the screen leaves the foreground, and queued MSG_VIDEO
        // messages are dropped, so clickVideo does not run while paused.
        Jzvd.releaseAllVideos();
        myHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onResume() {
        // Nothing here restarts the players that onPause released.
        super.onResume();
    }

    /**
     * Passes MSG_VIDEO messages to clickVideo with arg1 as the position. The activity is held only
     * weakly, so a message that arrives after it has been collected is dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<PlayShowActivity> reference;

        public MyHandler(PlayShowActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            PlayShowActivity activity = reference.get();

            if (activity == null) {
                return;
            }

            // Messages with any other what value are ignored.
            if (msg.what == MSG_VIDEO) {
                activity.clickVideo(msg.arg1);
            }
        }
    }
}
