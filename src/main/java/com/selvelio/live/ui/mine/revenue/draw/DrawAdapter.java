/*
 * Binds one DrawListData.DrawBean to an item_draw row, showing its title, status, amount and time.
 * DrawListAdapter builds one of these adapters for each outer row to fill that row's nested list.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.DrawListData;

public class DrawAdapter extends BaseQuickAdapter<DrawListData.DrawBean, BaseViewHolder> {

    public DrawAdapter() {
        super(R.layout.item_draw);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DrawListData.DrawBean item) {
        baseViewHolder.setText(R.id.title, item.getTitle());
        baseViewHolder.setText(R.id.name, item.getStatus());
        // The amount gets a yuan prefix, so a money value of 50 shows as ￥50.
        baseViewHolder.setText(R.id.amount, "￥" + item.getMoney());
        baseViewHolder.setText(R.id.time, item.getTime());
    }

}
