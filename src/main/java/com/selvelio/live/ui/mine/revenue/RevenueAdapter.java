/*
 * Binds each RevenueData.Revenue record to an item_revenue row: the avatar loaded through
 * ImageLoader, a description made of nickname plus remark, the amount with a plus sign and the 钻石
 * unit, and the creation time. Header views added by the activity sit above these rows.
 */
package com.selvelio.live.ui.mine.revenue;

import androidx.annotation.NonNull;

import com.allen.library.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.RevenueData;
import com.selvelio.live.utils.image.ImageLoader;

public class RevenueAdapter extends BaseQuickAdapter<RevenueData.Revenue, BaseViewHolder> {

    public RevenueAdapter() {
        super(R.layout.item_revenue);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RevenueData.Revenue item) {
        //用户头像
        CircleImageView img = helper.getView(R.id.img);
        ImageLoader.with(getContext()).load(item.getAvatar()).into(img);
        //描述
        helper.setText(R.id.desc, item.getUser_nickname() + item.getRemark());
        //收益数额
        helper.setText(R.id.content, "+"+item.getNumber() + "钻石");
        //收益时间
        helper.setText(R.id.time, item.getCreated_at());

    }
}
