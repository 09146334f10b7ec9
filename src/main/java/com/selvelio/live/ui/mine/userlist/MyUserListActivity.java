/*
 * Shows a paged list of the user's follows, fans or blocked users, chosen by the type extra, with
 * pull-to-refresh and load-more. Refresh and load-more ask MyListPresenter for a page, and
 * getDataSuccess merges the answer into userList and the adapter, taking the server's current page
 * as mPage. Tapping a row opens that user's profile; tapping the status button enters a live room
 * for follows or unblocks a user in the blocked list, after which the list reloads from page 1.
 */
package com.selvelio.live.ui.mine.userlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserListData;
import com.selvelio.live.message.BlackListMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/user/my_attention")
public class MyUserListActivity
        extends MvpActivity
        implements OnRefreshListener, OnLoadMoreListener, MyListContract.View,
        OnItemClickListener, OnItemChildClickListener {
    //1为我的关注，2为我的粉丝，3为我的拉黑

    @Autowired
    int type;

    @BindView(R.id.rv_list_common)
    RecyclerView recyclerView;

    @BindView(R.id.srl_list_common)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_tb)
    TitleBar titleBar;

    MyListAdapter mAdapter;
    /**
     * Starts at 1; for example, once page 2 has arrived, load-more asks for page 3.
     */
    private int mPage =1;
    /**
     * Mirrors the adapter's rows and is what both click handlers index by position, so it must
     * stay in the same order as the adapter.
     */
    List<UserListData.User> userList = new ArrayList<>();

    @MvpInject
    MyListPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        if (type==1){
            titleBar.setTitle(StringUtils.getString(R.string.attention));
        }else if (type == 2){
            titleBar.setTitle(StringUtils.getString(R.string.fans));
        }else if (type==3){
            titleBar.setTitle(StringUtils.getString(R.string.blacklist));
        }
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setFooterHeight(60);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyListAdapter(type);
        recyclerView.setAdapter(mAdapter);
        // Only the status view gets child-click events; onItemChildClick decides per list type
        // what a tap does.
        mAdapter.addChildClickViewIds(R.id.status);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.getData(mPage+1,type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1. The local list and the adapter's rows are replaced only
        // when page 1 arrives.
        mPage = 1;
        showLoading();
        presenter.getData(mPage,type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Page 1 replaces both userList and the adapter's rows, while later pages are appended to
     * both. An empty later page ends load-more with no more data, and an empty page 1 shows the
     * empty state.
     */
    @Override
    public void getDataSuccess(UserListData data) {
        if (data.getCurrent_page()==1){
            userList.clear();
        }
        userList.addAll(data.getData());
        // mPage follows the page the server reports rather than a local counter, so a failed
        // load-more leaves it unchanged and the next try asks for the same page again.
        mPage = data.getCurrent_page();
        smartRefreshLayout.finishRefresh();
        if (data.getCurrent_page()==1){
            mAdapter.setNewInstance(data.getData());
            showComplete();
            if (data.getData().size()==0){
                showEmpty();
            }
        }else {
            if (data.getData().size()!=0) {
                log(data.getData().size());
                mAdapter.addData(data.getData());
                smartRefreshLayout.finishLoadMore();
            }else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getRoomInfoSuccess(RoomData data, int position) {

    }

    @Override
    public void removeBlackError(String msg) {
        toast(msg);
    }

    @Override
    public void removeBlackSuccess(String msg) {
        toast(msg);
        // After an unblock succeeds, other screens are told through a BlackListMessage on the
        // default EventBus, and the list reloads from page 1 so the removed user drops out.
        EventBus.getDefault().post(new BlackListMessage());
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void getRoomInfoError(String msg) {
        toast(msg);
    }

    @Override
    public void getDataError(String msg) {
        // On failure the error view is shown and both the header and the footer stop; load-more
        // stays open for another try.
        showError();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position indexes userList, so this relies on userList matching the adapter; the
        // id is turned into a string for the profile route.
        ARouter.getInstance().build(ARouteConfig.getUserInfo(userList.get(position).getId()+"")).navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when DoubleClickHelper flags the tap, so that tap does not start a second
        // request.
        if (DoubleClickHelper.isOnDoubleClick()){
            return;
        }
        UserListData.User user = userList.get(position);
        if (user ==null){
            return;
        }
        if (view.getId() ==R.id.status){
            //关注的
            if (type ==1){
                if (user.getRoom_status()==1||user.getRoom_status()==2){
                    RoomHelper.enterRoom(getActivity(),user.getId());
                }
            }else if (type==3){
                presenter.remove(user.getId());
            }
        }
    }
}
