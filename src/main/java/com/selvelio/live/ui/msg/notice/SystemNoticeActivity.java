/*
 * Shows a paged list of system notices with pull-to-refresh and load-more, opens a notice's detail
 * screen on tap, and deletes a notice after a confirm dialog on long press. A refresh or load-more
 * gesture asks the presenter for page mPage, and the answer comes back in getDataSuccess or
 * getDataError. getDataSuccess fills the adapter and moves mPage forward. The datas list and mPage
 * are the state these callbacks share, and onRefresh resets both before asking for page 1.
 */
package com.selvelio.live.ui.msg.notice;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.msg.SystemNoticeDelApi;
import com.selvelio.live.http.response.home.HomeBannerData;
import com.selvelio.live.http.response.msg.SystemNoticeData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/msg/system")
public class SystemNoticeActivity extends MvpActivity implements SystemNoticeContract.View, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemLongClickListener {

    @MvpInject
    SystemNoticePresenter presenter;

    @BindView(R.id.title_tb)
    TitleBar titleTb;
    @BindView(R.id.rv_list_common)
    RecyclerView mRvListCommon;
    @BindView(R.id.srl_list_common)
    SmartRefreshLayout mSrlListCommon;

    private SystemNoticeAdapter mAdapter;
    /**
     * Page the next request asks for. It starts at 1, onRefresh resets it to 1, and it goes up
     * only when a response reports pages after the current one.
     */
    private int mPage = 1;
    /**
     * Notices that the tap and long-press handlers look up by position. getDataSuccess replaces it
     * with the list from page 1.
     */
    private List<SystemNoticeData.SystemNotice> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        titleTb.setTitle(StringUtils.getString(R.string.system_notice));
        // Refresh and load-more gestures reach this activity only through the two listeners set
        // below, and those listeners send the actual requests.
        mSrlListCommon.autoRefresh();
        mSrlListCommon.setHeaderHeight(60);
        mSrlListCommon.setFooterHeight(60);
        mSrlListCommon.setOnRefreshListener(this);
        mSrlListCommon.setOnLoadMoreListener(this);
        mRvListCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // If initView runs again, the existing adapter is redrawn instead of a second one being
        // attached.
        if (mAdapter == null) {
            mAdapter = new SystemNoticeAdapter();
            mRvListCommon.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Hands the tapped notice to the detail screen as a JSON string under the key system_info,
        // which the detail activity parses back into a SystemNotice.
        ARouter.getInstance().build(ARouteConfig.getSystemNoticeDetail())
                .withString("system_info", FastJsonUtils.toJsonString(datas.get(position)))
                .navigation();
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        new MessageDialog.Builder(this)
                .setConfirm(StringUtils.getString(R.string.del))
                .setTitle(StringUtils.getString(R.string.system_notice_delete))
                .setMessage(StringUtils.getString(R.string.enable_del_system_notice_msg))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Uses the position captured at long press; that row's server id is sent
                        // as a string.
                        EasyHttp.post(getActivity())
                                .api(new SystemNoticeDelApi()
                                        .setOfficial_message_id(datas.get(position).getId() + ""))
                                .request(new OnHttpListener<BaseResponse>() {
                                    @Override
                                    public void onFail(Exception e) {
                                        toast(e.getMessage());
                                    }

                                    @Override
                                    public void onSucceed(BaseResponse response) {
                                        toast(response.getMsg());
                                        // The row is removed locally only after the server reports
                                        // success, so the list and the server stay in step.
                                        datas.remove(position);
                                        mAdapter.notifyItemRemoved(position);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }, true);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        toast(StringUtils.getString(R.string.have_cancel));
                    }
                })
                .show();
        // Returning true consumes the long press so no click follows.
        return true;
    }

    @Override
    public void getBannerSuccess(List<HomeBannerData> datas) {

    }

    @Override
    public void getDataSuccess(SystemNoticeData data) {
        mSrlListCommon.finishRefresh();
        // More pages remain, so mPage moves on and load-more stays open. For example, current_page
        // 1 of last_page 3 sets mPage to 2.
        if (data.getCurrent_page() < data.getLast_page()) {
            mPage++;
            mSrlListCommon.finishLoadMore();
            // Page 1 replaces the whole list; any later page is appended to it.
            if (data.getCurrent_page() == 1) {
                datas = data.getData();
                mAdapter.setNewInstance(datas);
            } else {
                mAdapter.addData(data.getData());
            }
        } else {
            // The last page has arrived, e.g. current_page 3 of 3. mPage is left as is, and
            // load-more closes as having no more data once the rows are added.
            if (data.getCurrent_page() == 1) {
                datas = data.getData();
                // An empty first page shows the empty state instead of handing the list to the
                // adapter.
                if (data.getData().size() == 0)
                    showEmpty();
                else {
                    mAdapter.setNewInstance(datas);
                }
            } else {
                mAdapter.addData(data.getData());
            }
            mSrlListCommon.finishLoadMoreWithNoMoreData();
        }
        showComplete();
    }

    /**
     * A failed load also ends the refresh animation and load-more, leaving load-more open for
     * another try.
     */
    @Override
    public void getDataError(String msg) {
        showError();
        mSrlListCommon.finishRefresh();
        mSrlListCommon.finishLoadMore(false);
    }

    @Override
    public void getError(String msg) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page recorded by the last successful load.
        presenter.getData(mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drops the old rows and restarts paging, so the request below asks for page 1.
        datas.clear();
        mPage = 1;
        showLoading();
        presenter.getData(mPage);
    }
}
