/*
 * Adapter for the VIP benefit tiles: each row gets the item's background drawable, icon and name.
 * The item's description is not bound in the row.
 */
package com.selvelio.live.ui.mine.vip;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.VipInfoData;

public class VipInfoAdapter extends BaseQuickAdapter<VipInfoData, BaseViewHolder> {
    public VipInfoAdapter(){
        super(R.layout.item_vip_info);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipInfoData vipInfoData) {
        holder.setBackgroundResource(R.id.bg, vipInfoData.getBg());
        holder.setImageResource(R.id.icon, vipInfoData.getIcon());
        holder.setText(R.id.name, vipInfoData.getName());

    }
}
