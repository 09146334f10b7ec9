/*
 * Shows a search query's results as a two-column grid of host cards. The query arrives in content
 * through ARouter injection, is shown in the header, and is posted once from initData to the
 * search endpoint. A non-empty response fills datas, which becomes the adapter's list. An empty
 * response switches the page to its empty state and a failure to its error state. Tapping a card
 * opens the host's profile route, and tapping its video child enters the room for room status 1 or
 * 2.
 */
package com.selvelio.live.ui.home.search.searchResult;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.R;
import com.selvelio.live.http.request.home.SearchDataApi;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.ui.category.AnchorAdapter;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;
import com.selvelio.live.view.widget.HomeDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/home/search_result")
public class SearchResultActivity extends MvpActivity implements OnItemChildClickListener , OnItemClickListener {
    @BindView(R.id.search_content)
    AppCompatTextView searchContent;
    @BindView(R.id.search_result)
    RecyclerView searchResult;


    /**
     * Set from the "content" intent extra by the ARouter injector. It is read both as the header
     * text and as the search term, and it is null when the extra is missing.
     */
    @Autowired
    String content;

    /**
     * Handed to the adapter through setNewInstance, so onItemClick can index it with the adapter
     * position. Each successful response appends to it rather than replacing it.
     */
    private List<HomeData> datas = new ArrayList<>();

    private AnchorAdapter mVAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        searchContent.setText(content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        searchResult.addItemDecoration(new HomeDividerItemDecoration(getActivity()));
        searchResult.setLayoutManager(gridLayoutManager);
        // On a repeated initView the existing adapter is kept and refreshed instead of replaced.
        // The divider decoration is still added again on every call.
        if (mVAdapter == null) {
            mVAdapter = new AnchorAdapter();
        } else {
            mVAdapter.notifyDataSetChanged();
        }
        // Registering the video view id makes taps on that child reach onItemChildClick instead of
        // onItemClick.
        mVAdapter.addChildClickViewIds(R.id.video);
        searchResult.setAdapter(mVAdapter);
        mVAdapter.setOnItemChildClickListener(this);
        mVAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        data();
    }

    private void data() {
        EasyHttp.post(getContext())
                .api(new SearchDataApi().setWhere(content))
                .request(new OnHttpListener<HomeInfo>() {
                    @Override
                    public void onFail(Exception e) {
                        showError();
                        toast(e.getMessage());
                    }

                    @Override
                    public void onSucceed(HomeInfo result) {
                        //获取请求成功
                        if (result.getData().size() > 0) {
                            datas.addAll(result.getData());
                            mVAdapter.setNewInstance(datas);
                            showComplete();
                        } else {
                            // With zero results, datas and the adapter stay as they were and only
                            // the empty state is shown.
                            showEmpty();
                        }
                    }
                }, true);
    }

    /**
     * Ignores taps the double-click helper flags as too fast. For room status 1 or 2 it enters the
     * room by host id as a string, so id 42 becomes "42". Any other status ignores the tap.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //快速点击抛弃
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }

        HomeData data = mVAdapter.getItem(position);
        if (data.getRoom_status() == 1 || data.getRoom_status() == 2) {
            // This local shadows the content field, so the search query is untouched.
            String content = String.valueOf(data.getHost_id());
            RoomHelper.enterRoom(getActivity(), content);
        }
    }

    /**
     * Not debounced. It reads datas at the adapter position, which holds the same items the
     * adapter shows, and turns the host id into a string for the user-info route.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build(ARouteConfig.getUserInfo(datas.get(position).getHost_id() + "")).navigation();

    }

    /**
     * The cancel view closes the results screen.
     */
    @OnClick({ R.id.cancel})
    public void onViewClicked() {
        finish();
    }
}
