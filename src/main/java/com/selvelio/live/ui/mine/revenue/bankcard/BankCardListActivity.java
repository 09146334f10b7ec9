/*
 * Lists the user's bank cards in a pull-to-refresh list. In mode 2 the screen manages cards (add
 * and unbind); in any other mode it lets the user pick one card to carry into the withdrawal
 * screen. initData sets up the list and starts a refresh. Refresh and load-more ask the presenter
 * for a page, and its callbacks fill datas and the adapter. Tapping a row's selector stores that
 * card as JSON in bank_info, which the bottom button forwards along with the withdrawal extras. A
 * successful unbind or an AddBankCardMessage event reloads the list from page 1.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.BankData;
import com.selvelio.live.message.AddBankCardMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/user/bankcard_list")
public class BankCardListActivity extends MvpActivity implements OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener, BankCardListContract.View, OnItemClickListener {

    @BindView(R.id.rv_list_common)
    public RecyclerView mRvListCommon;
    @BindView(R.id.srl_list_common)
    public SmartRefreshLayout mSrlListCommon;

    /**
     * Page last requested; refresh resets it to 1 and load-more increments it before each request.
     */
    public int mPage = 1;
    public BankCardAdapter mAdapter;
    @BindView(R.id.title_tb)
    public TitleBar titleTb;
    @Autowired(name = "type")
    public String withdrawType;
    @Autowired(name = "num")
    public String withdrawNum;
    @Autowired(name = "percent")
    public String withdrawPercent;
    /**
     * 2 selects manage mode; every other value, including the default 0, selects pick mode.
     */
    @Autowired(name = "mType")
    public int pageMode;

    @BindView(R.id.add)
    public AppCompatButton button;

    @MvpInject
    public BankCardListPresenter presenter;
    /**
     * Backing list for the rows; a page-1 response replaces the whole object.
     */
    public List<BankData.BankInfo> datas=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The same button adds a card in manage mode and confirms the choice in pick mode, so its
        // text and the title change with the mode.
        if (pageMode==2){
            button.setText(StringUtils.getString(R.string.add_bank_card));
            titleTb.setTitle(StringUtils.getString(R.string.my_bank_card));
        }else {
            button.setText(StringUtils.getString(R.string.sure));
            titleTb.setTitle(StringUtils.getString(R.string.sel_bank_card));
        }
        mSrlListCommon.autoRefresh();
        mSrlListCommon.setHeaderHeight(60);
        mSrlListCommon.setFooterHeight(60);
        mSrlListCommon.setOnRefreshListener(this);
        mSrlListCommon.setOnLoadMoreListener(this);
        mRvListCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same mode, so each row shows the control that matches the button.
        mAdapter=new BankCardAdapter(pageMode);
        mRvListCommon.setAdapter(mAdapter);
        // Child views must be registered here, or taps on unbind and xz never reach
        // onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.unbind, R.id.xz);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.add)
    public void onAddClick(){
        if (pageMode==2){
            ARouter.getInstance().build(ARouteConfig.getAddBankCard()).navigation();
        }else{
            // bank_info starts as "", so pick mode refuses to continue until a row has been
            // chosen.
            if (StringUtils.isEmpty(bank_info)){
                toast(StringUtils.getString(R.string.bank_info_null));
                return;
            }
            log(withdrawPercent);
            log(bank_info);
            // Passes the withdrawal extras received at launch through unchanged and adds the
            // chosen card's JSON as "bankinfo".
            ARouter.getInstance().build(ARouteConfig.getWithdraw()).withString("num",withdrawNum).withString("type",withdrawType).withString("percent",withdrawPercent).withString("bankinfo",bank_info).navigation();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()){
            case R.id.unbind:
                // Sends the tapped card's id to the presenter; the list reloads only after
                // removeCardSuccess.
                presenter.removeCard(datas.get(position).getId());
                break;
            case R.id.xz:
                // Clearing every flag first keeps exactly one card selected. For example, tapping
                // row 2 after row 0 leaves only row 2 checked.
                for (int i=0;i<datas.size();i++){
                    datas.get(i).setSelected(false);
                }
                datas.get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
                // Refreshing the list does not reset this value, so the last choice stays until
                // another row is tapped.
                bank_info=FastJsonUtils.toJsonString(datas.get(position));
                break;
        }
    }

    /**
     * Same steps as the listener version, but callable without a RefreshLayout, so unbind success
     * and the add-card event can reuse it.
     */
    public void onRefresh() {
        datas.clear();
        mAdapter.notifyDataSetChanged();
        mPage = 1;
        showLoading();
        presenter.getData(mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        datas.clear();
        mAdapter.notifyDataSetChanged();
        mPage = 1;
        showLoading();
        presenter.getData(mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        presenter.getData(mPage);
    }

    @Override
    public void getDataError(String msg) {
        // Both finish calls stop the header and footer animations, whichever of the two started
        // this request.
        showError();
        mSrlListCommon.finishRefresh();
        mSrlListCommon.finishLoadMore(false);
    }

    @Override
    public void getDataSuccess(BankData data) {
        mSrlListCommon.finishRefresh();
        // Every success ends the refresh and marks load-more as having no more data.
        mSrlListCommon.finishLoadMoreWithNoMoreData();
        // Page 1 takes the response's list object itself; later pages are appended to the current
        // list.
        if (mPage == 1) {
            datas=data.getData();
        } else {
            datas.addAll(data.getData());
        }
        // The adapter receives the datas object itself, so the clear() in onRefresh also empties
        // what the adapter shows.
        mAdapter.setNewInstance(datas);
        mAdapter.notifyDataSetChanged();
        showComplete();
    }
    @Override
    public void removeCardError(String msg) {
        toast(msg);
    }

    @Override
    public void removeCardSuccess(String msg) {
        toast(msg);
        // Reloads from page 1 so the removed card disappears.
        onRefresh();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    /**
     * Delivered on the main thread because onRefresh touches the adapter and shows loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upInfoEventBus(AddBankCardMessage addBankCardMessage) {
        onRefresh();
    }
    /**
     * JSON of the selected card; it stays empty until a row's selector is tapped.
     */
    public String bank_info="";
}
