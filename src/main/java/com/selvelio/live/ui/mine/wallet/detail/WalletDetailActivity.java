/*
 * Shows the user's wallet transaction history as a paged list with pull-to-refresh and load-more.
 * Each gesture calls the presenter with a page number, and the presenter answers through
 * getDataSuccess or getDataError. mPage links the two sides: a refresh resets it to 1, and every
 * successful reply overwrites it with the page number the server reports. A reply for page 1
 * replaces the list and may show the empty state. A reply for a later page appends rows, or marks
 * the footer as having no more data when the page comes back empty.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.WalletDetailData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;

/**
 * 钱包明细
 */
@Route(path = "/live/user/wallet_detail")
public class WalletDetailActivity extends MvpActivity implements
        OnRefreshListener, OnLoadMoreListener,
        WalletDetailContract.View {
    @BindView(R.id.rv_list_common)
    public RecyclerView mRvListCommon;
    @BindView(R.id.srl_list_common)
    public SmartRefreshLayout mSrlListCommon;
    @BindView(R.id.title_tb)
    public TitleBar titleTb;

    @MvpInject
    public WalletDetailPresenter presenter;
    /**
     * Created only once in initView; if the adapter already exists, the existing one is refreshed
     * instead of being replaced.
     */
    public WalletDetailAdapter mAdapter;

    /**
     * Holds the last page the server reported; load-more asks for mPage + 1, so after page 3 the
     * next request is for page 4.
     */
    public int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void getDataError(String message) {
        // Both indicators are stopped because the activity cannot tell whether the failed request
        // came from a refresh or from a load-more; mPage is left unchanged, so the next load-more
        // asks for the same page again.
        mSrlListCommon.finishRefresh();
        mSrlListCommon.finishLoadMore();
        showError();
    }

    @Override
    public void getDataSuccess(WalletDetailData data) {
        mSrlListCommon.finishRefresh();
        // Set before the empty check, so an empty page 5 still moves mPage to 5.
        mPage = data.getCurrent_page();
        if (data.getCurrent_page() == 1) {
            mAdapter.setNewInstance(data.getData());
            showComplete();
            if (data.getData().size() == 0) {
                // Runs after showComplete, so an empty first page ends in the empty state rather
                // than the content state.
                showEmpty();
            }
        } else {
            if (data.getData().size() != 0) {
                log(data.getData().size());
                mAdapter.addData(data.getData());
                mSrlListCommon.finishLoadMore();
            } else {
                mSrlListCommon.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleTb.setTitle(StringUtils.getString(R.string.detail));
        mSrlListCommon.autoRefresh();

        mSrlListCommon.setHeaderHeight(60);
        mSrlListCommon.setFooterHeight(60);
        mSrlListCommon.setOnRefreshListener(this);
        mSrlListCommon.setOnLoadMoreListener(this);
        mRvListCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mAdapter == null) {
            mAdapter = new WalletDetailAdapter();
            mRvListCommon.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is not advanced here; it only moves when the server's reply arrives in
        // getDataSuccess.
        presenter.getData(mPage + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the page so that the reply is treated as page 1 and replaces the list instead of
        // appending to it.
        mPage = 1;
        showLoading();
        presenter.getData(mPage);
    }

}
