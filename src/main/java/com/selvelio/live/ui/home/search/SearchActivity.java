/*
 * Runs the keyword search screen, where two wrapping flexbox lists show saved search history and
 * hot terms loaded through SearchPresenter. Tapping a term or pressing Enter in the search field
 * opens the search-result route for that keyword. History lives in datas, which the history
 * adapter shares. Each edit writes it back as JSON under the "search_history" preference key, the
 * same key SearchModel reads when loading history. Enter moves the keyword to the front of
 * history, which holds at most 20 entries.
 */
package com.selvelio.live.ui.home.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HotSearchData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索
 */
@Route(path = "/live/home/search")
public class SearchActivity extends MvpActivity implements SearchContract.View, OnItemClickListener, View.OnKeyListener {

    @BindView(R.id.search_content)
    public ClearEditText searchContent;

    @BindView(R.id.search_history)
    public RecyclerView searchHistory;

    @BindView(R.id.search_hot)
    public RecyclerView searchHot;

    /**
     * Search history, newest first. After getHistorySuccess it is the history adapter's backing
     * list, so it is changed in place rather than replaced.
     */
    public List<String> datas = new ArrayList<>();
    public SearchHistoryAdapter mHistoryAdapter;
    public SearchHotAdapter mHotAdapter;

    @MvpInject
    public SearchPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void getHistorySuccess(List<String> list) {
        if (list != null) {
            datas.addAll(list);
        }
        // datas becomes the history adapter's data (also with no saved history); onKey and
        // onSearchDelClicked change datas and then only notify the adapter.
        mHistoryAdapter.setNewInstance(datas);
    }

    @Override
    public void getHotSuccess(List<HotSearchData> list) {
        mHotAdapter.setNewInstance(list);
    }

    @Override
    public void initData() {
        // getHot runs first because, in SearchPresenter, that is where the presenter registers as
        // the model's listener. getHistory then reports back through that same listener before it
        // returns.
        presenter.getHot();
        presenter.getHistory();
    }

    @Override
    public void initView() {
        // Row direction with wrapping lets history chips flow left to right onto new lines. The
        // hot list below gets an identical setup.
        FlexboxLayoutManager mLayoutManager = new FlexboxLayoutManager(this);
        mLayoutManager.setFlexDirection(FlexDirection.ROW);
        mLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        searchHistory.setLayoutManager(mLayoutManager);
        mHistoryAdapter = new SearchHistoryAdapter();
        searchHistory.setAdapter(mHistoryAdapter);

        FlexboxLayoutManager mHotLayoutManager = new FlexboxLayoutManager(this);
        mHotLayoutManager.setFlexDirection(FlexDirection.ROW);
        mHotLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mHotLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        searchHot.setLayoutManager(mHotLayoutManager);
        mHotAdapter = new SearchHotAdapter();
        searchHot.setAdapter(mHotAdapter);
        // Both adapters use this activity as their click listener, and onItemClick tells them
        // apart by identity.
        mHistoryAdapter.setOnItemClickListener(this);
        mHotAdapter.setOnItemClickListener(this);
        searchContent.setOnKeyListener(this);
    }

    @Override
    public void getError() {
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.search_del)
    public void onSearchDelClicked() {
        // There is nothing to clear or persist when history is already empty.
        if (datas == null || datas.size() == 0) {
            return;
        }
        datas.clear();
        mHistoryAdapter.notifyDataSetChanged();
        SPUtils.getInstance().put("search_history", FastJsonUtils.toJsonString(datas));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A history tap searches the stored string as it is and does not reorder history. A hot
        // tap searches the item's name.
        if (mHistoryAdapter.equals(adapter)) {
            ARouter.getInstance().build(ARouteConfig.getSearchResult(mHistoryAdapter.getItem(position))).navigation();
        } else {
            ARouter.getInstance().build(ARouteConfig.getSearchResult(mHotAdapter.getItem(position).getName())).navigation();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press triggers one search. The event
        // is consumed even when the field is blank.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            String key = searchContent.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                // Removing an existing copy first means a re-searched term moves to the front
                // instead of appearing twice.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).equals(key)) {
                        datas.remove(i);
                    }
                }
                // Caps history at 20. With 20 entries and a new term, the oldest (last) entry is
                // dropped and the term goes to index 0, leaving 20. A re-searched term has already
                // shrunk the list to 19, so nothing is dropped.
                if (datas.size() >= 20) {
                    datas.remove(datas.size() - 1);
                }
                datas.add(0, key);
                mHistoryAdapter.notifyDataSetChanged();
                SPUtils.getInstance().put("search_history", FastJsonUtils.toJsonString(datas));
                ARouter.getInstance().build(ARouteConfig.getSearchResult(key)).navigation();
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.search_input_null));
            }
            return true;
        }
        return false;
    }
}
