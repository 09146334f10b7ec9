/*
 * Renders each DrawListData as a card with its amount and date, plus a nested list of its entries
 * drawn by DrawAdapter. Tapping an entry opens the detail screen for it.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.DrawListData;
import com.selvelio.live.utils.aroute.ARouteConfig;

public class DrawListAdapter extends BaseQuickAdapter<DrawListData, BaseViewHolder> {

    public DrawListAdapter() {
        super(R.layout.item_draw_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DrawListData item) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        // For example, money 100 shows as 提现 ￥100.
        baseViewHolder.setText(R.id.amount, "提现 ￥" + item.getMoney());
        baseViewHolder.setText(R.id.time, item.getDate());
        // Vertical scrolling is turned off so that drags go to the outer list instead of scrolling
        // the inner one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // a previous group's entries.
        BaseQuickAdapter<DrawListData.DrawBean, BaseViewHolder> mAdapter = new DrawAdapter();
        mAdapter.setNewInstance(item.getInfo());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DrawListData.DrawBean drawBean = (DrawListData.DrawBean) adapter.getItem(position);
                // Passes the entry's extract id under "detailId", the key that
                // DrawDetailActivity's injector reads.
                ARouter.getInstance().build(ARouteConfig.getDrawDetail())
                        .withString("detailId", drawBean.getExtractId())
                        .navigation();
            }
        });
    }
}
