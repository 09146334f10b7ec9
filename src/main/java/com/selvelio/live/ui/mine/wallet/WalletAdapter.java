/*
 * Shows each recharge package as an item_diamond row with its diamond count and price.
 */
package com.selvelio.live.ui.mine.wallet;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.WalletData;

public class WalletAdapter extends BaseQuickAdapter<WalletData.RechargeListBean, BaseViewHolder> {


    public WalletAdapter() {
        super(R.layout.item_diamond);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WalletData.RechargeListBean item) {
        holder.setText(R.id.num, item.getNumber());
        // The price is the rmb string resource followed directly by getRMB's value, with no
        // separator added.
        holder.setText(R.id.money, StringUtils.getString(R.string.rmb) + item.getRMB());
    }
}
