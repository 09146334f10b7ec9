/*
 * Renders each price level as a grid cell showing its number followed by "/分钟", its name, and a
 * switch image. The image is open only when state is 1 and closed for any other value.
 */
package com.selvelio.live.ui.mine.videoprice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.VideoPriceData;

public class VideoPriceAdapter extends BaseQuickAdapter<VideoPriceData.LevelBean, BaseViewHolder> {

    public VideoPriceAdapter() {
        super(R.layout.item_video_price);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoPriceData.LevelBean item) {
        helper.setText(R.id.price, item.getNumber() + "/分钟");
        helper.setText(R.id.name, item.getName());

        if (item.getState() == 1) {
            helper.setImageResource(R.id.status, R.drawable.switch_open);
        } else {
            helper.setImageResource(R.id.status, R.drawable.switch_close);
        }
    }
}
