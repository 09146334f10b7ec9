/*
 * Binds one invited user per row, showing a circular avatar, the nickname, the user id with a "D:"
 * prefix, and the time.
 */
package com.welvavex.xmagency.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.InviteInfo
import com.welvavex.xmagency.util.ImageLoader

class InviteUserAdapter(data: List<InviteInfo>) : BaseQuickAdapter<InviteInfo, BaseViewHolder>(R.layout.agency_adapter_invite_user, data as MutableList<InviteInfo>) {

    override fun convert(holder: BaseViewHolder, item: InviteInfo) {
        ImageLoader.loadCircle(context, item.avatar, holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.name, item.nickname)
        // A userId of 1024 shows as D:1024, with no space after the colon.
        holder.setText(R.id.userId, "D:"+item.userId)
        holder.setText(R.id.time, item.time)
    }
}
