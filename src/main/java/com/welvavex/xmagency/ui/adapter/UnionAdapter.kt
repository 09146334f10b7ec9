/*
 * Binds one union per row: a rank number, a circular avatar, the name, and a line with member
 * count and wealth value.
 */
package com.welvavex.xmagency.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.UnionBean
import com.welvavex.xmagency.util.ImageLoader

class UnionAdapter(data: List<UnionBean>) :
    BaseQuickAdapter<UnionBean, BaseViewHolder>(
        R.layout.agency_adapter_union, data as MutableList<UnionBean>
    ) {
    override fun convert(holder: BaseViewHolder, item: UnionBean) {
        val position = holder.layoutPosition
        // The rank is offset from the row's layout position, so the first row (position 0) shows 3
        // and the second shows 4.
        holder.setText(R.id.num, (position + 3).toString())
        ImageLoader.loadCircle(context, item.avatar, holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.title, item.name)
        holder.setText(R.id.content, "人数：" + item.num + "   财富值：" + item.money)
    }
}
