/*
 * Shows a number and a paged list from the server, with pull-to-refresh and load-more. initView
 * sets up the list and refresh callbacks, and initData asks the presenter for the number and page
 * 1. Results return through getDataSuccess, getListSuccess or getError. The page field holds the
 * last page the server confirmed, and both load-more requests and list responses use it.
 */
package com.selvelio.live.ui.mine.cyz;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.CyzData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;

@Route(path = "/live/user/cyz")
public class CyzActivity extends MvpActivity implements CyzContract.View {

    @MvpInject
    public CyzPresenter presenter;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Only a list response changes this, so if a load-more request fails, the next load-more asks
     * for the same page again.
     */
    private int page = 1;
    private CyzAdapter mAdapter;

    @Override
    public void initData() {
        // Resetting to 1 and turning load-more back on lets a refresh recover after reaching the
        // last page switched load-more off.
        page = 1;
        presenter.getData();
        presenter.getList(page);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CyzAdapter();
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last confirmed one; page itself changes only when
                // the response arrives.
                presenter.getList(page + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cyz;
    }

    @Override
    public void getDataSuccess(String number) {
        tvNum.setText(number);
    }

    @Override
    public void getListSuccess(CyzData organization) {
        refreshLayout.finishRefresh();
        // Page 1 replaces the list and shows the empty state when it has no items. Later pages
        // append their items, or end load-more when they come back empty. Example: with last_page
        // 3, a response for page 3 sets page to 3 and turns load-more off until the next refresh.
        page = organization.getCurrent_page();
        if (organization.getCurrent_page() == 1) {
            mAdapter.setNewInstance(organization.getData());
            showComplete();
            if (organization.getData().size() == 0) {
                showEmpty();
            }
        } else {
            if (organization.getData().size() != 0) {
                mAdapter.addData(organization.getData());
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        if (page == organization.getLast_page()) {
            refreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void getError(String e) {
        // Both loaders are stopped as failed, since the error may come from the number request, a
        // refresh or a load-more.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        toast(e);
    }
}
