/*
 * Binds RankData entries to leaderboard rows: an avatar, a nickname, a rank number and a level
 * badge. The type given to the constructor decides whether the badge comes from the host level or
 * from the user level.
 */
package com.selvelio.live.ui.mine.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allen.library.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.rank.RankData;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.image.ImageLoader;

public class RankAdapter extends BaseQuickAdapter<RankData, BaseViewHolder> {

    /**
     * This value is fixed at construction. A value of 2 selects host-level badges, and any other
     * value selects user-level badges.
     */
    private int type;

    /**
     * The adapter starts empty; rows appear only once data is set through the base adapter.
     */
    public RankAdapter(int type){
        super(R.layout.item_rank);
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RankData item) {
        CircleImageView imageView = helper.getView(R.id.user_head);
        // The placeholder drawable is shown both while the avatar loads and when loading fails.
        ImageLoader.with(this.getContext())
                .load(item.getAvatar())
                .error(getContext().getResources().getDrawable(R.drawable.placeholder))
                .placeholder(getContext().getResources().getDrawable(R.drawable.placeholder))
                .into(imageView);

        helper.setText(R.id.nick_name, item.getNickname());
        // The shown rank is the adapter position plus 3. For example, position 0 shows "3" and
        // position 5 shows "8".
        helper.setText(R.id.rank, "" + (helper.getAdapterPosition() + 3));

        ImageView level_img = helper.getView(R.id.user_level);
        setLevelImg(level_img, item);
    }

    private void setLevelImg(ImageView imageView, RankData data) {
        // For type 2 the badge is hidden when UserUtil.getHostLevel returns 0 or less. Since rows
        // are recycled, it is shown again whenever a later row has a resource.
        if (type == 2) {
            int h = UserUtil.getHostLevel(data.getHost_level());
            if (h > 0) {
                imageView.setImageResource(h);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            // The user-level badge is always made visible, which undoes a GONE left by a recycled
            // row.
            imageView.setImageResource(UserUtil.getUserLevel(data.getUser_level()));
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
