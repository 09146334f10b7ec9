/*
 * Fills each row of the home dialog list with the first host's avatar and nickname. It also sets a
 * status label and a video indicator, both chosen by the room status.
 */
package com.selvelio.live.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.utils.image.ImageLoader;

public class HomeDialogAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {
    public HomeDialogAdapter() {
        super(R.layout.item_home_dialog);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeData item) {
        // Reads host_info at index 0 with no size check, so each item is expected to carry at
        // least one host.
        ImageView ivImg = holder.getView(R.id.iv_img);
        ImageLoader.with(getContext())
                .load(item.getHost_info().get(0).getAvatar())
                .into(ivImg);

        holder.setText(R.id.nick_name, item.getHost_info().get(0).getNickname());

        AppCompatTextView status = holder.getView(R.id.home_status);
        // Status 1 shows the idle text on a white background with the video indicator visible; any
        // other value shows the busy text and hides the indicator.
        if (item.getRoom_status() == 1) {
            holder.setText(R.id.home_status, StringUtils.getString(R.string.idle));
            status.setBackgroundResource(R.drawable.shape_white_50);
            holder.getView(R.id.video).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.home_status, StringUtils.getString(R.string.busying));
            holder.getView(R.id.video).setVisibility(View.GONE);
        }
    }
}
