/*
 * Binds each VideoShowData into one item_video cell: a cover image with rounded corners, the text
 * content and a like counter. The counter's icon and colour show whether the current viewer liked
 * the video. Implementing LoadMoreModule gives the adapter the load-more module that the video
 * fragment uses for paging.
 */
package com.selvelio.live.ui.mine.userinfo.video;

import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.utils.image.ImageLoader;

public class VideoAdapter extends BaseQuickAdapter<VideoShowData, BaseViewHolder> implements LoadMoreModule {

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, VideoShowData data) {

        AppCompatImageView imageView = viewHolder.getView(R.id.img);
        // The corner value is 5dp converted to pixels for the current screen; at a density of 3.0
        // that is 15px.
        ImageLoader.with(getContext())
                .circle((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics()))
                .load(data.getImg())
                .into(imageView);

        viewHolder.setText(R.id.content, data.getContent());

        AppCompatImageView likeImg = viewHolder.getView(R.id.like_iv);
        AppCompatTextView like_tv = viewHolder.getView(R.id.like_num);
        like_tv.setText(data.getTotal_awesome());
        //已点赞
        if (data.getIs_awesome() == 1) {
            likeImg.setImageResource(R.drawable.ydz);
            like_tv.setTextColor(ColorUtils.getColor(R.color.zise));
        } else {
            likeImg.setImageResource(R.drawable.wdz);
            like_tv.setTextColor(ColorUtils.getColor(R.color.white));
        }

    }
}
