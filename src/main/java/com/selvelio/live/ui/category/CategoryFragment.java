/*
 * Shows one category as a paged two-column grid of anchors for the class id passed to newInstance.
 * Pull-to-refresh and load-more change mPage and call presenter.getData. Results come back through
 * getDataSuccess or getError. Tapping a cell opens that host's profile, and tapping its video
 * button enters the room when the anchor is idle or busy. Blacklist and follow events reload the
 * list from page 0.
 */
package com.selvelio.live.ui.category;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.BlackListMessage;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends MvpLazyFragment implements CategoryContract.View,OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @MvpInject
    public CategoryPresenter presenter;

    public AnchorAdapter anchorAdapter;
    public MyHandler myHandler;

    /**
     * Zero-based index of the page most recently requested. It is raised before a load-more, reset
     * to 0 by a refresh, and lowered again when a load-more fails.
     */
    public int mPage = 0;

    /**
     * Read from the fragment arguments in initView and sent with every data request.
     */
    public String classId = "";

    public int enterType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initView() {
        // Needs the argument bundle set by newInstance. Without it getArguments() returns null and
        // this call throws.
        classId = getArguments().getString("CLASS_ID");
        myHandler = new MyHandler(this);
        smartRefreshLayout.setHeaderHeight(60f);
        smartRefreshLayout.setFooterHeight(60f);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        anchorAdapter = new AnchorAdapter();
        recyclerView.setAdapter(anchorAdapter);
        anchorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                HomeData homeData = anchorAdapter.getItem(position);
                // The host id is concatenated with an empty string to build the route's String
                // parameter.
                ARouter.getInstance().build(ARouteConfig.getUserInfo(homeData.getHost_id()+"")).navigation();
            }
        });
        // Registers the video view as a child click target, so taps on it reach the child listener
        // below.
        anchorAdapter.addChildClickViewIds(R.id.video);
        anchorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                HomeData homeData = anchorAdapter.getItem(position);
                if(homeData.getRoom_status() == 1 || homeData.getRoom_status() == 2){//空闲中或繁忙中
                    String roomId = String.valueOf(homeData.getHost_id());
                    RoomHelper.enterRoom(getActivity(), roomId);
                }
            }
        });
    }


    @Override
    public void initData() {
        // The first load always asks for page 0, since mPage starts at 0.
        presenter.getData(classId,String.valueOf(mPage));
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }


    /**
     * The parameter is stored under CLASS_ID and read back as classId. CateFragment passes each
     * category's class_id here.
     */
    public static CategoryFragment newInstance(String tabName) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CLASS_ID", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getClassSuccess(List<CateData> list){

    }

    @Override
    public void getError(String msg) {
        // The refresh header is always finished. The footer is marked as a failed load-more only
        // when a page after the first was requested.
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            if(mPage > 0){
                smartRefreshLayout.finishLoadMore(false);
            }
        }
        // A failed load-more rolls the page back and keeps the rows already shown. For example, if
        // page 3 fails, mPage returns to 2 and the next load-more asks for 3 again. Only a failure
        // on page 0 shows the error state.
        if(mPage > 0){
            mPage--;
            return;
        }
        showError();
    }

    @Override
    public void getDataSuccess(HomeInfo homeData) {
        smartRefreshLayout.finishRefresh();
        // Page 0 replaces the list and is capped at ten items, so 15 returned items show the first
        // 10. Later pages are appended. A null or empty later page marks the footer as having no
        // more data.
        if(mPage == 0){
            showComplete();
            if(homeData.getData() == null || homeData.getData().size() == 0){
                showEmpty();
            }else{
                if(homeData.getData().size() > 10){
                    anchorAdapter.setNewInstance(homeData.getData().subList(0,10));
                }else{
                    anchorAdapter.setNewInstance(homeData.getData());
                }
            }
        }else{
            if(homeData.getData() == null || homeData.getData().size() == 0){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                smartRefreshLayout.finishLoadMore();
                anchorAdapter.addData(homeData.getData());
            }

        }
    }

    @Override
    public void getRoomInfoSuccess(RoomData data){

    }

    @Override
    public void getRoomInfoError(String error){
        toast(error);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(BlackListMessage message) {
        // Both events reload from page 0 on the main thread, using the same path as a
        // pull-to-refresh.
        onRefresh(smartRefreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(AttentionMessage message) {
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request, so the server gets the next page number.
        // getError undoes it if the request fails.
        mPage++;
        presenter.getData(classId,String.valueOf(mPage));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 0;
        // Resetting to 0 makes getDataSuccess replace the list rather than append to it.
        showLoading();
        presenter.getData(classId,String.valueOf(mPage));
    }



    /**
     * Holds the fragment only through a WeakReference, so messages waiting in the queue do not
     * keep it in memory. handleMessage returns early once the fragment has been collected.
     */
    public static class MyHandler extends Handler {

        public WeakReference<CategoryFragment> reference;

        public MyHandler(CategoryFragment context) {
            this.reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CategoryFragment categoryFragment = reference.get();
            if (categoryFragment == null) {
                return;
            }

        }
    }



}
