/*
 * Fills the gift grid: each GiftData.Gift row loads its image into the img view through
 * ImageLoader and shows how many were received.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.GiftData;
import com.selvelio.live.utils.image.ImageLoader;

public class GiftAdapter extends BaseQuickAdapter<GiftData.Gift, BaseViewHolder> {

    public GiftAdapter() {
        super(R.layout.item_gift);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftData.Gift item) {
        ImageLoader.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.img));
        // The count is prefixed with "X", so a gift with number 3 shows as X3.
        helper.setText(R.id.num,"X"+item.getNumber());
    }
}
