/*
 * Adapter for the VIP plan grid: each row shows a plan's remark, price, struck-through original
 * price, per-day price and duration. The row whose layout position equals position gets the
 * border_vip2 background, and every other row gets border_vip1.
 */
package com.selvelio.live.ui.mine.vip;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.VipData;

public class VipAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {
    public VipAdapter(){
        super(R.layout.item_vip_center);
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first plan is highlighted before any
     * tap.
     */
    public int position = 0;

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipData vipData) {
        if(holder.getLayoutPosition() == position){
            holder.setBackgroundResource(R.id.item_bg, R.drawable.border_vip2);
        }else {
            holder.setBackgroundResource(R.id.item_bg, R.drawable.border_vip1);
        }
        holder.setText(R.id.title, vipData.getRemark());
        holder.setText(R.id.money, vipData.getPrice());
        TextView old = holder.getView(R.id.old);
        old.setText("￥" + vipData.getOriginal_price());
        // setFlags replaces all paint flags with the strike-through flag, so the original price is
        // drawn crossed out.
        old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.price, vipData.getEveryDay());
        holder.setText(R.id.time, vipData.getDay());
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinds every row, so the old highlighted row reverts to border_vip1 and the new one
        // takes border_vip2. For example, moving from 0 to 2 redraws both rows.
        notifyDataSetChanged();
    }
}
