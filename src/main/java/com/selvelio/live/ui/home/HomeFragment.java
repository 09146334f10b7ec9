/*
 * Shows a home screen that splits a fetched list of HomeData entries into up to five horizontal
 * rows of ten and keeps those rows drifting sideways beside a counter that changes every second.
 * One MyHandler runs three self-reposting loops. MSG_START resets the row positions and starts
 * MSG_SCROLL, which moves the rows one pixel every 10 ms, and MSG_RANDOM, which shows a new number
 * every second. onResume and initRecycler post to the handler that initView creates. Tapping a row
 * item, or an entry in the dialog opened from getDialogDataSuccess, opens a user info page by host
 * id. The recommend button asks the presenter for a host and enters that host's room.
 */
package com.selvelio.live.ui.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.welvavex.xmagency.event.UserEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.home.HomeRecommendData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;
import com.selvelio.live.view.dialog.HomeDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the presenter's results through the HomeContract.View callbacks below.
 */
public class HomeFragment extends MvpLazyFragment implements HomeContract.View{


    /**
     * Holds the number that setRandomNum rewrites every second.
     */
    @BindView(R.id.num_tx)
    public TextView tvNum;

    /**
     * Disabled while a recommend request is pending; both getRecommendSuccess and
     * getRecommendError enable it again.
     */
    @BindView(R.id.tx_recommend)
    public TextView txRecommend;
    @BindView(R.id.city)
    public TextView tvCity;

    /**
     * Made INVISIBLE rather than GONE when there is no city, so it keeps its space in the layout.
     */
    @BindView(R.id.view_city)
    public LinearLayout viewCity;

    @BindView(R.id.finger)
    public ImageView ivFinger;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Every network call goes through this presenter, and its answers come back through the
     * callbacks in this class.
     */
    @MvpInject
    public HomePresenter presenter;
    /**
     * Rows 1, 3 and 5 scroll one way, and rows 2 and 4 scroll the other way.
     */
    @BindView(R.id.recycler1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recycler2)
    public RecyclerView recyclerView2;
    @BindView(R.id.recycler3)
    public RecyclerView recyclerView3;
    @BindView(R.id.recycler4)
    public RecyclerView recyclerView4;
    @BindView(R.id.recycler5)
    public RecyclerView recyclerView5;

    /**
     * One adapter per row; initRecycler gives each adapter at most ten entries.
     */
    public HomeRecyclerAdapter recyclerAdapter1;
    public HomeRecyclerAdapter recyclerAdapter2;
    public HomeRecyclerAdapter recyclerAdapter3;
    public HomeRecyclerAdapter recyclerAdapter4;
    public HomeRecyclerAdapter recyclerAdapter5;

    /**
     * All three message loops run on this handler. onDestroy removes their pending messages to
     * stop them.
     */
    public MyHandler myHandler;

    /**
     * Keeps only a weak reference to the fragment, so queued delayed messages do not keep it in
     * memory.
     */
    public static class MyHandler extends Handler {

        public WeakReference<HomeFragment> reference;

        public MyHandler(HomeFragment fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once the fragment is gone the message is dropped. The handler method that would have
            // reposted it never runs, so that loop ends.
            HomeFragment fragment = reference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RANDOM:
                    fragment.setRandomNum();
                    break;

                case MSG_SCROLL:
                    fragment.scrollRecycler();
                    break;

                case MSG_START:
                    fragment.startScroll();
                    break;
            }
        }
    }

    /**
     * The three codes only need to differ from each other so that each loop can be removed on its
     * own.
     */
    public static final int MSG_RANDOM = 10;
    public static final int MSG_SCROLL = 11;
    public static final int MSG_START = 12;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initView() {
        // Created first because later code in this method and the data callbacks post to it.
        myHandler = new MyHandler(this);
        // Each row gets its own horizontal, non-reversed layout manager, because one layout
        // manager cannot serve two RecyclerViews.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView3.setLayoutManager(layoutManager3);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView4.setLayoutManager(layoutManager4);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView5.setLayoutManager(layoutManager5);
        recyclerAdapter1 = new HomeRecyclerAdapter(getContext());
        recyclerAdapter1.setOnItemClickListener((view, position) -> {
            // The position is reduced modulo the current data size before the lookup. With 10
            // entries, a tap at position 50003 opens entry 3.
            ARouter.getInstance().build(ARouteConfig.getUserInfo(recyclerAdapter1.getData().get(position % recyclerAdapter1.getData().size()).getHost_id() + ""))
                    .navigation();
        });
        recyclerAdapter2 = new HomeRecyclerAdapter(getContext());
        recyclerAdapter2.setOnItemClickListener((view, position) -> {
            ARouter.getInstance().build(ARouteConfig.getUserInfo(recyclerAdapter2.getData().get(position % recyclerAdapter2.getData().size()).getHost_id() + ""))
                    .navigation();
        });
        recyclerAdapter3 = new HomeRecyclerAdapter(getContext());
        recyclerAdapter3.setOnItemClickListener((view, position) -> {
            ARouter.getInstance().build(ARouteConfig.getUserInfo(recyclerAdapter3.getData().get(position % recyclerAdapter3.getData().size()).getHost_id() + ""))
                    .navigation();
        });
        recyclerAdapter4 = new HomeRecyclerAdapter(getContext());
        recyclerAdapter4.setOnItemClickListener((view, position) -> {

            ARouter.getInstance().build(ARouteConfig.getUserInfo(recyclerAdapter4.getData().get(position % recyclerAdapter4.getData().size()).getHost_id() + ""))
                    .navigation();
        });
        recyclerAdapter5 = new HomeRecyclerAdapter(getContext());
        recyclerAdapter5.setOnItemClickListener((view, position) -> {

            ARouter.getInstance().build(ARouteConfig.getUserInfo(recyclerAdapter5.getData().get(position % recyclerAdapter5.getData().size()).getHost_id() + ""))
                    .navigation();
        });

        recyclerView1.setAdapter(recyclerAdapter1);
        recyclerView2.setAdapter(recyclerAdapter2);
        recyclerView3.setAdapter(recyclerAdapter3);
        recyclerView4.setAdapter(recyclerAdapter4);
        recyclerView5.setAdapter(recyclerAdapter5);

        // 实例化一个缩放动画对象
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE combined with INFINITE makes the finger grow from 0.8 to 1.2 and shrink back,
        // around its own centre, 200 ms each way, for as long as the view shows.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(200);
        ivFinger.startAnimation(scaleAnimation);
        // Shows the cached user's city at once; onEvent refreshes it later.
        setCity();
        // Only pull-to-refresh is allowed, and it reloads the same first page through initData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // The dialog data is requested separately from the list load, once each time the view is
        // set up.
        presenter.getDialogData();
    }

    @Override
    public void initData() {
        showLoading();
        // HomeModel passes these as type, page and the value given to setRom. With 65 requested,
        // initRecycler still shows no more than fifty entries.
        presenter.getData("1", "0", "65");
    }

    @OnClick({R.id.tx_recommend})
    public void onRecommend() {
        //防止快速点击
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // A user who is not allowed video only sees a toast; no request is sent.
        if (!UserUtil.canVideo()) {
            toast(StringUtils.getString(R.string.forbid_video));
        } else {
            // Disabled before the request so that a second tap cannot start a second recommend
            // call before the first one answers.
            txRecommend.setEnabled(false);
            presenter.getRecommend();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first leaves a single pending start, even if onResume runs again within the
        // one-second delay.
        myHandler.removeMessages(MSG_START);
        myHandler.sendEmptyMessageDelayed(MSG_START, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each loop reposts only from its own handler method, so once no message is pending,
        // nothing starts the loop again.
        myHandler.removeMessages(MSG_START);
        myHandler.removeMessages(MSG_RANDOM);
        myHandler.removeMessages(MSG_SCROLL);
    }

    @Override
    public void getDataSuccess(HomeInfo info) {
        showComplete();
        refreshLayout.finishRefresh();
        // On a null or empty list the empty state shows, and the rows keep whatever they displayed
        // before.
        if (info.getData() == null || info.getData().size() == 0) {
            showEmpty();
        } else {
            initRecycler(info.getData());
        }
    }

    @Override
    public void getError(String msg) {
        // The refresh indicator is also stopped on failure, otherwise the pull spinner keeps
        // showing.
        refreshLayout.finishRefresh();
        showError();
    }

    @Override
    public void getDialogDataSuccess(List<HomeData> data) {
        // A new dialog is built each time data arrives. Only onSelected acts, opening the chosen
        // host's user info page. Cancel and child selection do nothing.
        new HomeDialog.Builder(getActivity()).setList(data).setListener(new HomeDialog.OnListener<HomeData>() {

            @Override
            public void onCancel(BaseDialog dialog) {

            }

            @Override
            public void onSelected(BaseDialog dialog, int position, HomeData item) {
                ARouter.getInstance().build(ARouteConfig.getUserInfo(item.getHost_id() + ""))
                        .navigation();
            }

            @Override
            public void onChildSelected(BaseDialog dialog, int position, HomeData item) {

            }

        }).show();
    }

    /**
     * Runs on the main thread because it changes views. Any UserEvent makes the city text load
     * again from the stored user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        setCity();
    }


    @Override
    public void getRecommendSuccess(HomeRecommendData data) {
        // Enters the recommended host's room, then enables the button again for the next request.
        RoomHelper.enterRoom(getActivity(), data.getHost_id() + "");
        txRecommend.setEnabled(true);
    }

    @Override
    public void getRecommendError(String msg) {
        toast(msg);
        txRecommend.setEnabled(true);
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

    @Override
    public void onComplete() {

    }

    /**
     * Reads the user from UserUtil on each call, so it picks up changes that an event reports.
     */
    public void setCity() {
        UserData user = UserUtil.getUser();
        if (user == null || TextUtils.isEmpty(user.getCity())) {
            viewCity.setVisibility(View.INVISIBLE);
        } else {
            viewCity.setVisibility(View.VISIBLE);
            tvCity.setText(user.getCity());
        }
    }

    private void initRecycler(List<HomeData> data) {
        // Copies the list into a fixed-size array-backed list. The subList views below then refer
        // to this copy and not to the list inside the response.
        List<HomeData> allData = Arrays.asList(new HomeData[data.size()]);
        Collections.copy(allData, data);
        // Any exception here is printed and then ignored. The scroll restart at the end of the
        // block is then skipped for this load.
        try {

            // Hides every row first, so a row that got data on an earlier load but has none now
            // stays hidden.
            recyclerView1.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            recyclerView4.setVisibility(View.GONE);
            recyclerView5.setVisibility(View.GONE);
            List<HomeData> data1 = new ArrayList<>();
            List<HomeData> data2 = new ArrayList<>();
            List<HomeData> data3 = new ArrayList<>();
            List<HomeData> data4 = new ArrayList<>();
            List<HomeData> data5 = new ArrayList<>();
            // Example with 23 entries: row 1 gets entries 0–9, row 2 gets 10–19 and row 3 gets
            // 20–22. Rows 4 and 5 stay hidden and get empty lists. Entries after the fiftieth are
            // never shown.
            if (allData.size() > 0) {
                data1 = allData.size() > 10 ? allData.subList(0, 10) : allData;
                recyclerView1.setVisibility(View.VISIBLE);
            }
            if (allData.size() > 10) {
                data2 = allData.size() > 20 ? allData.subList(10, 20) : allData.subList(10, allData.size());
                recyclerView2.setVisibility(View.VISIBLE);
            }
            if (allData.size() > 20) {
                data3 = allData.size() > 30 ? allData.subList(20, 30) : allData.subList(20, allData.size());
                recyclerView3.setVisibility(View.VISIBLE);
            }
            if (allData.size() > 30) {
                data4 = allData.size() > 40 ? allData.subList(30, 40) : allData.subList(30, allData.size());
                recyclerView4.setVisibility(View.VISIBLE);
            }
            if (allData.size() > 40) {
                data5 = allData.size() > 50 ? allData.subList(40, 50) : allData.subList(40, allData.size());
                recyclerView5.setVisibility(View.VISIBLE);
            }
            // Rows without data get an empty list, which clears the items left from the previous
            // load.
            recyclerAdapter1.setNewInstance(data1);
            recyclerAdapter2.setNewInstance(data2);
            recyclerAdapter3.setNewInstance(data3);
            recyclerAdapter4.setNewInstance(data4);
            recyclerAdapter5.setNewInstance(data5);

            // Restarts the scroll one second after the new data is set, replacing any start that
            // is already pending.
            myHandler.removeMessages(MSG_START);
            myHandler.sendEmptyMessageDelayed(MSG_START, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Odd-numbered rows move +1 pixel and even-numbered rows −1 pixel on each tick. With the 10 ms
     * repost this is at most about 100 pixels per second, since handler delays are minimums.
     */
    private void scrollRecycler() {
        recyclerView1.scrollBy(1, 0);
        recyclerView2.scrollBy(-1, 0);
        recyclerView3.scrollBy(1, 0);
        recyclerView4.scrollBy(-1, 0);
        recyclerView5.scrollBy(1, 0);
        // Reposts itself on every tick; only removeMessages(MSG_SCROLL) or the loss of the
        // fragment stops it.
        myHandler.sendEmptyMessageDelayed(MSG_SCROLL, 10);
    }

    private void setRandomNum() {
        Random random = new Random();
        // Example: afterInt 37 gives 937 when the coin is 0 and 863 when it is 1. The result
        // ranges from 801 to 999, and 900 is twice as likely as any other value.
        int afterInt = random.nextInt(100);
        int num;
        if (random.nextInt(2) == 0) {
            num = 900 + afterInt;
        } else {
            num = 900 - afterInt;
        }
        tvNum.setText(String.valueOf(num));
        myHandler.sendEmptyMessageDelayed(MSG_RANDOM, 1000);
    }

    /**
     * Rows 2 and 4 scroll toward lower positions, so they start at position 50000 and not at 0,
     * where there would be nothing further back to move into.
     */
    private void startScroll() {
        recyclerView1.scrollToPosition(0);
        recyclerView2.scrollToPosition(500 * 100);
        recyclerView3.scrollToPosition(0);
        recyclerView4.scrollToPosition(500 * 100);
        recyclerView5.scrollToPosition(0);
        // Removing before sending keeps exactly one loop of each kind. Each handled message
        // reposts itself, so a second send would add a parallel loop and double the rate.
        myHandler.removeMessages(MSG_SCROLL);
        myHandler.sendEmptyMessage(MSG_SCROLL);

        myHandler.removeMessages(MSG_RANDOM);
        myHandler.sendEmptyMessage(MSG_RANDOM);
    }
}
