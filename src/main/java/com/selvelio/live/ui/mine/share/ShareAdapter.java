/*
 * Renders each ShareData.ResultBean as a row in item_my_share showing its rank, number, nickname
 * and avatar, with the avatar loaded through ImageLoader.
 */
package com.selvelio.live.ui.mine.share;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.ShareData;
import com.selvelio.live.utils.image.ImageLoader;

public class ShareAdapter extends BaseQuickAdapter<ShareData.ResultBean, BaseViewHolder> {
    public ShareAdapter() {
        super(R.layout.item_my_share);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShareData.ResultBean item) {
        // The rank is the adapter position plus one, so the first row shows "1" and the tenth
        // shows "10".
        helper.setText(R.id.rank, (helper.getAdapterPosition() + 1) + "");
        // Joining the number with "" turns it into text, so it is not passed to setText as an int
        // resource id.
        helper.setText(R.id.money, item.getNumber() + "");
        helper.setText(R.id.nickname, item.getNickname());
        ImageLoader.with(getContext())
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.head));
    }
}
