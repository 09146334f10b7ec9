/*
 * Shows a vertically paged video feed in which a PagerSnapHelper makes each ShowAdapter row fill
 * one screen. The presenter loads pages and reports back through getVideoSuccess or getVideoError.
 * When a scroll settles, the snapped row becomes mCurrentPosition, other players are released and
 * that row's player starts. Settling on the last row requests the next page, and isLoadingPage
 * keeps requests from piling up. Likes (by double tap or the like button), follows and attention
 * events change both the data item and the visible views in place instead of rebinding the row.
 * onPause stops all playback and drops pending handler messages, and onResume starts the current
 * row again.
 */
package com.selvelio.live.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yqw.hotheart.HeartRelativeLayout;
import com.yqw.hotheart.minterface.DoubleClickListener;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.home.AttentionApi;
import com.selvelio.live.http.request.rank.CancelLikeVideoApi;
import com.selvelio.live.http.request.rank.LikeVideoApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.widget.video.JzvdStdTikTok;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*************************
 *
 *
 *视秀首页页面
 *
 *************************/
@SuppressLint("ValidFragment")
public class ShowFragment extends MvpLazyFragment implements VideoShowContract.View
        , OnRefreshListener
        , OnItemChildClickListener {
    public static final String TAG="ShowFragment";
    /**
     * MSG_VIDEO carries a row position in arg1 and leads to clickVideo; MSG_AUTO_PLAY leads to
     * autoPlayVideo.
     */
    public static final int MSG_VIDEO=10;
    public static final int MSG_AUTO_PLAY=11;

    @BindView(R.id.srl_list_common)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list_common)
    public RecyclerView mRecyclerView;
    @BindView(R.id.heart_view)
    public HeartRelativeLayout heartView;

    @MvpInject
    public VideoShowPresenter presenter;
    /**视频类型*/
    public int videoType=2;
    /**页码*/
    public int videoPage;
    public PagerSnapHelper snapHelper;
    public ShowAdapter mAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Index of the row currently snapped on screen. The double tap, autoplay, attention events and
     * the scroll listener all read it, and a refresh resets it to 0.
     */
    public int mCurrentPosition = 0;
    /**
     * Set by the double-tap listener and consumed by clickVideo, which skips its single-tap action
     * once and then clears the flag.
     */
    public boolean isDoubleClick = false;
    /**
     * Each instance has its own, so its messages reach only this fragment.
     */
    public final MyHandler myHandler = new MyHandler(this);
    /** True while a next-page request is pending. */
    private boolean isLoadingPage = false;

    /**
     * initView reads the "type" argument stored here, so the fragment needs to be created through
     * this method to carry its arguments.
     */
    public static ShowFragment newInstance(int type){
         ShowFragment fragment=new ShowFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
         return fragment;
    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep a destroyed
     * fragment alive; if the fragment has been collected, messages are dropped.
     */
    public static class MyHandler extends Handler{

        public WeakReference<ShowFragment> reference;

        public MyHandler(ShowFragment fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ShowFragment fragment = reference.get();
            if (fragment != null) {
                if(msg.what==MSG_VIDEO){
                    fragment.clickVideo(msg.arg1);
                }else if(msg.what==MSG_AUTO_PLAY){
                    fragment.autoPlayVideo();
                }
            }
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show;
    }

    @Override
    public void initView() {
        videoType=getArguments().getInt("type");

        mAdapter = new ShowAdapter();
        // Type 1 gives the adapter position -1; every other type gives it 0.
        if(videoType==1){
            mAdapter.setCurrentPosition(-1);
        }else{
            mAdapter.setCurrentPosition(0);
        }
        // The snap helper stops each fling on exactly one row; findSnapView in the scroll listener
        // depends on this.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Taps on these child views go to onItemChildClick together with the row's adapter
        // position.
        mAdapter.addChildClickViewIds(R.id.recharge
                ,R.id.share
                ,R.id.chat
                ,R.id.living
                ,R.id.host_view
                ,R.id.iv_follow
                ,R.id.close
                ,R.id.like);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        break;
                    // Only the idle state does any work. Once scrolling stops, the snap view is
                    // the row that now fills the screen.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // With no data there is no row to play, so the listener returns early.
                            if (mAdapter.getData() == null || mAdapter.getData().size() == 0) return;
                            View snapView = snapHelper.findSnapView(layoutManager);
                            RecyclerView.ViewHolder p = recyclerView.getChildViewHolder(snapView);
                            final JzvdStdTikTok playerView = snapView.findViewById(R.id.player_view);
                            int p_num = p.getAdapterPosition();
                            // All players are released only when the snapped row changed. Settling
                            // back on the same row still calls the start method below.
                            if (mCurrentPosition != p_num) {
                                if (p != null) {
                                    Jzvd.releaseAllVideos();
                                }
                                mCurrentPosition = p_num;
                            }
                            if (playerView != null) {
                                playerView.startVideoAfterPreloading();
                            }
                            // The poster is loaded again only while the position is inside the
                            // data list.
                            if(getActivity()!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>p_num){
                                ImageLoader.with(getActivity()).load(mAdapter.getItem(p_num).getImg()).into(playerView.posterImageView);
                            }
                            // Settling on the last row requests the next page. For example, with
                            // 10 rows loaded, index 9 raises videoPage from 0 to 1 and asks for
                            // page 1. isLoadingPage blocks repeat requests until a success or
                            // error callback clears it.
                            if (p_num == mAdapter.getData().size() - 1 && !isLoadingPage) {
                                isLoadingPage = true;
                                videoPage++;
                                presenter.getData(videoType,videoPage);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + newState);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        // The refresh layout's own load-more is turned off; further pages come only from the
        // scroll listener.
        smartRefreshLayout.setEnableLoadMore(false);
        // First request, for page 0.
        presenter.getData(videoType,videoPage);

        heartView.setOnDoubleClickListener(new DoubleClickListener() {

            @Override
            public void onDoubleClick(View view) {
                // The flag is set before any check, so clickVideo skips its single-tap action for
                // this tap even when the double tap changes nothing.
                isDoubleClick = true;
                if (mCurrentPosition >= mAdapter.getItemCount())
                    return;
                final VideoShowData video = mAdapter.getItem(mCurrentPosition);
                // A double tap only likes and never unlikes, so an item that is already liked is
                // left alone.
                if (video.getIs_awesome()==1) {
                    return;
                }

                // The item is marked liked before the request, so further double taps during the
                // request return early; onFail sets it back to 0.
                video.setIs_awesome(1);
                // The position is captured here because mCurrentPosition can change while the
                // request is pending.
                final int likePosition = mCurrentPosition;
                EasyHttp.post(getActivity())
                        .api(new LikeVideoApi().setDynamic_id(video.getId()+""))
                        .request(new OnHttpListener<BaseResponse>(){

                            @Override
                            public void onSucceed(BaseResponse result) {
                                try{
                                    // Views are looked up when the response arrives. If the row is
                                    // not on screen, a null view makes the text update throw into
                                    // the catch. The item fields are already set by then, so a
                                    // later bind shows the new state.
                                    final AppCompatImageView ivLike = (AppCompatImageView) mAdapter.getViewByPosition(likePosition, R.id.iv_like);
                                    final AppCompatTextView tvLike = (AppCompatTextView) mAdapter.getViewByPosition(likePosition, R.id.tv_like);
                                    // The server returns the new like total as a string.
                                    String  count=result.getData();
                                    video.setTotal_awesome(count);
                                    video.setIs_awesome(1);
                                    mAdapter.getItem(likePosition).setTotal_awesome(count);
                                    mAdapter.getItem(likePosition).setIs_awesome(1);
                                    tvLike.setText(count);
                                    ivLike.setImageResource(R.drawable.video_show_like2);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                ToastUtils.showShort(e.getMessage());
                                // Resetting the flag lets a later double tap try again.
                                video.setIs_awesome(0);
                            }
                        }, false);
            }
        });
    }

    @Override
    public void initData() {
        showComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counterpart of the release in onPause: the current row's player starts again when the
        // fragment comes back.
        autoPlayVideo();
    }

    /**自动开始视频*/
    public void autoPlayVideo(){
        //开始播放视频
        if(mAdapter!=null&&mRecyclerView!=null&&mAdapter.getViewByPosition(mCurrentPosition, R.id.player_view)!=null){
            // Besides the bounds check, the outer condition needs the row's player view to be laid
            // out; if it is not, nothing plays.
            if(mCurrentPosition<mAdapter.getItemCount()){
                final JzvdStdTikTok playerView = (JzvdStdTikTok) mAdapter.getViewByPosition(mCurrentPosition, R.id.player_view);
                if (playerView!=null) {
                    playerView.startVideoAfterPreloading();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the players and clearing every queued message keeps a delayed autoplay from
        // starting after the fragment is paused.
        Jzvd.releaseAllVideos();
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * These state callbacks leave the screen unchanged.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoading() {

    }

    /**点击视频*/
    public void clickVideo(int position){
        // The first tap after a double tap is skipped; the flag is cleared afterwards in either
        // case.
        if(!isDoubleClick){
            // Only a tap on the current row is passed to its player, as a click on the player
            // view.
            if(position==mCurrentPosition&&position<=mAdapter.getItemCount()){
                final JzvdStdTikTok playerView= (JzvdStdTikTok) mAdapter.getViewByPosition(position,R.id.player_view);
                if(playerView!=null){
                    playerView.performClick();
                }
            }
        }
        isDoubleClick=false;
    }

    //==================================================获取数据================================================

    @Override
    public void getVideoSuccess(List<VideoShowData> list) {
        // The flag is cleared before the empty check. After an empty page, videoPage stays
        // incremented, so settling on the last row again asks for the page after it.
        isLoadingPage=false;
        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
        }
        // An empty result leaves the existing rows and the list's visibility unchanged.
        if (list.size()==0) {
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        // Page 0 (first load or refresh) replaces the list and stops playback; any later page is
        // appended to the end.
        if (videoPage==0) {
            Jzvd.releaseAllVideos();
            mAdapter.setNewInstance(list);
        }else{
            mAdapter.addData(list);
        }
        mAdapter.setCurrentPosition(mCurrentPosition);
        // After a refresh this scrolls back to row 0; after an append, the position stays the
        // same.
        mRecyclerView.scrollToPosition(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
        //第一次进来触发播放视频
        if(videoType==2&&videoPage==0){
            // Only type 2 starts automatically on page 0. The start is posted 800 ms later because
            // autoPlayVideo needs the row's player view to exist.
            myHandler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, 800);
        }

    }

    @Override
    public void getVideoError(String msg) {
        toast(msg);
        // The page number is rolled back only for a failed next-page request. For example, if page
        // 3 fails, the count returns to 2, so the next attempt asks for 3 again; a failed refresh
        // keeps page 0.
        if(isLoadingPage&&videoPage>0){
            videoPage--;
        }
        isLoadingPage=false;
        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
        }
        showComplete();
    }

    /**
     * Likes are sent directly from this fragment, so the presenter's like and cancel-like success
     * callbacks do nothing here; their error callbacks only show a toast.
     */
    @Override
    public void likeSuccess(String msg, int position) {

    }

    @Override
    public void likeError(String msg) {
        toast(msg);

    }

    @Override
    public void cancelLikeSuccess(String msg , int position) {

    }

    @Override
    public void cancelLikeError(String msg) {
        toast(msg);

    }

    /**
     * Room info results are not used here; only an error is shown as a toast.
     */
    @Override
    public void getRoomInfoSuccess(RoomData roomData) {
    }

    @Override
    public void getRoomInfoError(String msg) {
        toast(msg);

    }

    //===================================================监听===================================================
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh starts over from row 0 and page 0; isLoadingPage is not changed here.
        mCurrentPosition=0;
        videoPage=0;
        presenter.getData(videoType,videoPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionMessage event) {
        try{
            // Only the current row is compared with the event's host; other rows by the same host
            // keep their follow state until they are bound again.
            if(mCurrentPosition<mAdapter.getItemCount()){
                VideoShowData video=mAdapter.getItem(mCurrentPosition);
                if(event.getHostId().equals(video.getHost_id())){
                    final AppCompatImageView ivFollow = (AppCompatImageView) mAdapter.getViewByPosition(mCurrentPosition, R.id.iv_follow);
                    if(event.isAttention()){
                        video.setIs_follows(1);
                        mAdapter.getItem(mCurrentPosition).setIs_follows(1);
                        ivFollow.setImageResource(R.drawable.video_show_followed);
                    }else{
                        video.setIs_follows(0);
                        mAdapter.getItem(mCurrentPosition).setIs_follows(0);
                        ivFollow.setImageResource(R.drawable.video_show_follow);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Taps repeated too quickly are ignored.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        final VideoShowData video=mAdapter.getItem(position);
        switch (view.getId()){
            case R.id.recharge:
                //充值
                ARouter.getInstance().build(ARouteConfig.getWallet()).navigation();
                break;
            case R.id.share:
                //分享
                ARouter.getInstance().build(ARouteConfig.getShare()).navigation();
                break;
            case R.id.living:
                //正在直播
                if(video.getRoom_status()==1||video.getRoom_status()==2){
                    RoomHelper.enterRoom(getActivity(),video.getHost_id());
                }
                break;
            case R.id.chat:
                //私聊
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                // The chat uses the item's user id, while the other actions use the host id.
                chatInfo.setId(video.getUser_id());
                chatInfo.setChatName(video.getNickname());
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                break;
            case R.id.host_view:
                //进入个人信息主页
                ARouter.getInstance().build(ARouteConfig.getUserInfo(video.getHost_id())).navigation();
                break;
            case R.id.iv_follow:
                // This button only follows; tapping it when the host is already followed does
                // nothing.
                if(video.getIs_follows()==0){
                    EasyHttp.post(getActivity())
                            .api(new AttentionApi().setAttentionId(video.getHost_id()))  //关注
                            .request(new OnHttpListener<BaseResponse>(){

                                @Override
                                public void onSucceed(BaseResponse result) {
                                    try{
                                        video.setIs_follows(1);
                                        mAdapter.getItem(position).setIs_follows(1);
                                        final AppCompatImageView ivFollow = (AppCompatImageView) mAdapter.getViewByPosition(position, R.id.iv_follow);
                                        ivFollow.setImageResource(R.drawable.video_show_followed);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }, true);
                }
                break;
            case R.id.like:
                //点赞
                if(video.getIs_awesome()==1){
                    EasyHttp.post(getActivity())
                            .api(new CancelLikeVideoApi().setDynamic_id(video.getId()+""))
                            .request(new OnHttpListener<BaseResponse>(){

                                @Override
                                public void onSucceed(BaseResponse result) {
                                    try{
                                        final AppCompatImageView ivLike = (AppCompatImageView) mAdapter.getViewByPosition(position, R.id.iv_like);
                                        final AppCompatTextView tvLike = (AppCompatTextView) mAdapter.getViewByPosition(position, R.id.tv_like);
                                        String  count=result.getData();
                                        video.setTotal_awesome(count);
                                        video.setIs_awesome(0);
                                        mAdapter.getItem(position).setTotal_awesome(count);
                                        mAdapter.getItem(position).setIs_awesome(0);
                                        tvLike.setText(count);
                                        ivLike.setImageResource(R.drawable.video_show_like);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }, false);
                }else{
                    EasyHttp.post(getActivity())
                            .api(new LikeVideoApi().setDynamic_id(video.getId()+""))
                            .request(new OnHttpListener<BaseResponse>(){

                                @Override
                                public void onSucceed(BaseResponse result) {
                                    try{
                                        final AppCompatImageView ivLike = (AppCompatImageView) mAdapter.getViewByPosition(position, R.id.iv_like);
                                        final AppCompatTextView tvLike = (AppCompatTextView) mAdapter.getViewByPosition(position, R.id.tv_like);
                                        String  count=result.getData();
                                        video.setTotal_awesome(count);
                                        video.setIs_awesome(1);
                                        mAdapter.getItem(position).setTotal_awesome(count);
                                        mAdapter.getItem(position).setIs_awesome(1);
                                        tvLike.setText(count);
                                        ivLike.setImageResource(R.drawable.video_show_like2);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }, false);
                }

                break;
        }
    }

}
