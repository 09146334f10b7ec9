/*
 * Binds QinMiData rows to the item_qmb layout, loading each avatar as a circle and marking the
 * first three positions with rank backgrounds.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.QinMiData;
import com.selvelio.live.utils.image.ImageLoader;

public class QMBAdapter extends BaseQuickAdapter<QinMiData, BaseViewHolder> {


    public QMBAdapter() {
        super(R.layout.item_qmb);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QinMiData item) {

        final AppCompatImageView avatar = helper.getView(R.id.rank_1_iv);

        final AppCompatImageView ivBg = helper.getView(R.id.iv_bg);

        ImageLoader.with(getContext())
                .circle()
                .load(item.getAvatar())
                .into(avatar);

        // Positions 0, 1 and 2 get rank_1, rank_2 and rank_3. Every other position, including -1
        // when the holder is not bound to a position, falls to default.
        switch (helper.getAdapterPosition()){

            case 0:

                ivBg.setVisibility(View.VISIBLE);

                ivBg.setImageResource(R.drawable.rank_1);

                break;

            case 1:

                ivBg.setVisibility(View.VISIBLE);

                ivBg.setImageResource(R.drawable.rank_2);

                break;

            case 2:

                ivBg.setVisibility(View.VISIBLE);

                ivBg.setImageResource(R.drawable.rank_3);

                break;

            default:

                // Hiding is needed because views are recycled. A view bound at position 0 and
                // reused at position 5 would otherwise keep the rank_1 badge.
                ivBg.setVisibility(View.GONE);

                break;

        }
    }
}
