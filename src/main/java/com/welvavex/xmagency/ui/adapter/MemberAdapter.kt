/*
 * Binds one host per row with a circular avatar, nickname, level, displayed id, follow and fan
 * counts, and this month's wealth value. Each number is turned into text with a fixed Chinese
 * label.
 */
package com.welvavex.xmagency.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.HostInfo
import com.welvavex.xmagency.util.ImageLoader

class MemberAdapter(data: List<HostInfo>) :
    BaseQuickAdapter<HostInfo, BaseViewHolder>(
        R.layout.agency_adapter_member, data as MutableList<HostInfo>) {

    override fun convert(holder: BaseViewHolder, item: HostInfo) {
        ImageLoader.loadCircle(context, item.avatar, holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.name, item.nickname)
        // Converted to a string because setText with an Int argument is taken as a string resource
        // id.
        holder.setText(R.id.level, item.userLevel.toString())
        holder.setText(R.id.userId, "ID:" + item.showId)
        holder.setText(R.id.follow, item.follows.toString() + " 关注")
        holder.setText(R.id.fans, item.fans.toString() + " 粉丝")
        holder.setText(R.id.wealth, "本月财富值：" + item.money)
    }

}
