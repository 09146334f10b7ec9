/*
 * Supplies the pages of a banner from the banner library: getLayoutId gives the layout inflated
 * for each page, and onBind fills that page's image view from the page's string data.
 */
package com.selvelio.live.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selvelio.live.R;
import com.selvelio.live.utils.image.ImageLoader;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<String> {
    public int roundCorner;
    public Context mContext;
    public BannerViewHolder(int roundCorner, Context mContext) {
        this.roundCorner = roundCorner;
        this.mContext=mContext;
    }

    @Override
    public void onBind(View itemView, String data, int position,int size) {
        ImageView image =  itemView.findViewById(R.id.iv_img);
        // The string is used as the image source, loaded with the rounding set by roundCorner
        // through the context passed to the constructor.
        ImageLoader.with(mContext).circle(roundCorner).load(data).into(image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_slide_mode;
    }


}
