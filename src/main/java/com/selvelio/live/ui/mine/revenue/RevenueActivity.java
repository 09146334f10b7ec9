/*
 * Shows the revenue screen: a pull-to-refresh list of income records under a header that holds the
 * diamond balance, the withdrawable amount and two buttons opening the bank-card list route.
 * Refresh and load-more gestures call RevenuePresenter.getData with a page number. The presenter's
 * model posts the request, and the result returns through getDataSuccess or getDataError, which
 * fill the header and then replace or append list rows. mPage and handlingFee are set from each
 * successful response and read later by load-more and the withdraw button. A WithdrawMessage on
 * the event bus reruns the page-1 refresh.
 */
package com.selvelio.live.ui.mine.revenue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.RevenueData;
import com.selvelio.live.message.WithdrawMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益中心
 */
@Route(path = "/live/user/revenue")
public class RevenueActivity extends MvpActivity implements RevenueContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_list_common)
    public RecyclerView mRvListCommon;
    @BindView(R.id.srl_list_common)
    public SmartRefreshLayout mSrlListCommon;
    public AppCompatTextView mDiamondNum;
    public AppCompatTextView mWithdrawDiamondNum;
    /**
     * Page number last reported by the server; load-more asks for mPage + 1 and a refresh resets
     * it to 1.
     */
    public int mPage = 1;
    public RevenueAdapter mAdapter;
    /**
     * Fee from the latest successful response, sent as the "percent" extra when withdrawing; stays
     * empty until a load succeeds.
     */
    public String handlingFee ="";

    @MvpInject
    public RevenuePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_revenue;
    }

    @Override
    public void initView() {
        mSrlListCommon.autoRefresh();
        mSrlListCommon.setHeaderHeight(60);
        mSrlListCommon.setFooterHeight(60);
        mSrlListCommon.setOnRefreshListener(this);
        mSrlListCommon.setOnLoadMoreListener(this);
        // getHeaderView assigns mDiamondNum and mWithdrawDiamondNum, which getDataSuccess writes
        // into, so it must run before any response arrives.
        View header = getHeaderView();
        mRvListCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built and the header added only on the first call; a later call just
        // redraws, so the header is not added twice.
        if (mAdapter == null) {
            mAdapter = new RevenueAdapter();
            mRvListCommon.setAdapter(mAdapter);
            mAdapter.addHeaderView(header);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private View getHeaderView() {
        // Inflated against the list's parent for layout params but not attached (false), because
        // addHeaderView places it inside the adapter.
        View headerView = getLayoutInflater().inflate(R.layout.revenue_header,
                (ViewGroup) mRvListCommon.getParent(), false);
        mDiamondNum = headerView.findViewById(R.id.get_diamond_num);          //钻石余额
        mWithdrawDiamondNum = headerView.findViewById(R.id.withdraw_diamond_num);//提现 金额
        AppCompatButton myBankCard = headerView.findViewById(R.id.my_bank_card);       //我的银行卡
        AppCompatButton withdraw = headerView.findViewById(R.id.withdraw);             //立即提现
        myBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bank-card list with mType 2 and empty num, percent and bankinfo
                // extras.
                ARouter.getInstance().build(ARouteConfig.getBankCardList())
                        .withInt("mType",2).withString("type","1").withString("num","")
                        .withString("percent","").withString("bankinfo","").navigation();
            }
        });
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same route with mType 1, passing the withdrawable amount as shown in the header
                // text and the last fee; before any successful load, num is the header's initial
                // text and percent is empty.
                ARouter.getInstance().build(ARouteConfig.getBankCardList())
                        .withInt("mType",1).withString("type","1")
                        .withString("num",mWithdrawDiamondNum.getText().toString().trim())
                        .withString("percent",handlingFee).navigation();
            }
        });
        return headerView;
    }

    @Override
    public void initData() {


    }

    @Override
    public void getDataSuccess(RevenueData data) {
        // The refresh indicator stops before the null check, so it ends even when data is null and
        // nothing else is updated.
        mSrlListCommon.finishRefresh();
        if (data == null) return;
        mDiamondNum.setText(data.getIncome_total());
        mWithdrawDiamondNum.setText(String.valueOf(data.getCan_extract()));
        log(data.getIncome_total());
        handlingFee = data.getHandling_fee();   //提现手续费
        // Taking the server's page number keeps the next load-more exactly one page after what was
        // actually returned.
        mPage = data.getCurrent_page();
        // Page 1 replaces all rows, as after a pull-to-refresh; later pages append, and an empty
        // later page (say page 3 with zero rows) ends load-more in the no-more-data state.
        if (data.getCurrent_page() == 1) {
            mAdapter.setNewInstance(data.getData());
           showComplete();

            // The empty first page is applied to the adapter first, then the empty state replaces
            // the complete state set just above.
            if(data.getData().size()==0){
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
    public void getDataError(String msg) {
        // Both indicators are stopped because the failure may answer either a refresh or a
        // load-more request.
        mSrlListCommon.finishRefresh();
        mSrlListCommon.finishLoadMore();
        showEmpty();

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // mPage only advances in getDataSuccess, so after a failed load-more the next attempt asks
        // for the same page again.
        presenter.getData(mPage + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting mPage before the request makes the page-1 response take the replace branch in
        // getDataSuccess.
        this.mPage = 1;
        showLoading();
        presenter.getData(this.mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upInfoEventBus(WithdrawMessage message) {
        // Runs the same page-1 reload as a pull gesture, so header amounts and rows are fetched
        // again.
        onRefresh(mSrlListCommon);
    }



    @Override
    public void onRightClick(View v) {
        // The title bar's right button opens the draw-list route.
        ARouter.getInstance().build(ARouteConfig.getDrawList()).navigation();
    }
}
