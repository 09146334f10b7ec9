/*
 * Lists the user's withdrawal groups. initView sets up a vertical RecyclerView with
 * DrawListAdapter inside a pull-to-refresh layout. initData posts DrawListApi and hands the
 * returned groups to that adapter, and pulling down calls initData again.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvelio.live.R;
import com.selvelio.live.http.request.user.DrawListApi;
import com.selvelio.live.http.response.user.DrawListData;
import com.selvelio.live.mvp.MvpActivity;

import java.util.List;

@Route(path = "/live/user/draw/list")
public class DrawListActivity extends MvpActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    
    /**
     * Created in initView. onSucceed writes into it, so a response must arrive after initView has
     * run.
     */
    public DrawListAdapter mAdapter;

    @Override
    public void initData() {
        EasyHttp.post(getActivity())
                .api(new DrawListApi())
                .request(new OnHttpListener<List<DrawListData>>() {

                    @Override
                    public void onFail(Exception e) {
                        // On failure, showEmpty runs and the adapter keeps its current rows.
                        toast(e.getMessage());
                        showEmpty();
                    }

                    @Override
                    public void onSucceed(List<DrawListData> result) {
                        // Ends the refresh spinner immediately, ahead of the 2000 ms fallback set
                        // in onRefresh.
                        refreshLayout.finishRefresh();
                        // A null or empty list calls showEmpty and leaves the adapter unchanged.
                        if (result == null || result.size() == 0) {
                            showEmpty();
                            return;
                        }
                        mAdapter.setNewInstance(result);
                    }
                }, false);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DrawListAdapter();
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This parameter shadows the field. finishRefresh(2000) closes the spinner after
                // two seconds even if the request fails, because onFail never finishes it.
                refreshLayout.finishRefresh(2000);
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_list;
    }
}
