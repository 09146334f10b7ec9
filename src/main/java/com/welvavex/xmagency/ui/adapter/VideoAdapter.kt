/*
 * Binds one video per row, showing its cover image loaded from imgUrl, its title, and a play-count
 * label.
 */
package com.welvavex.xmagency.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.VideoBean
import com.welvavex.xmagency.util.ImageLoader

class VideoAdapter(data: List<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(
        R.layout.agency_adapter_video, data as MutableList<VideoBean>
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        ImageLoader.load(context, item.imgUrl, holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.title, item.title)
        // The play count is fixed text that always reads 0 and does not come from the bound item.
        holder.setText(R.id.num, "播放 0 次")
    }
}
