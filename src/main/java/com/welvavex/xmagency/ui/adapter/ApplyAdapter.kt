/*
 * Binds one withdrawal application per row. The tab status passed to the constructor, not any
 * field of the item, decides which controls a row shows. So every row in one adapter looks the
 * same, apart from its own avatar, name, bank details, amount and time.
 */
package com.welvavex.xmagency.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.ApplyBean
import com.welvavex.xmagency.util.ImageLoader

/**
 * Anchors' withdrawal applications of one tab: status 0 (waiting) shows the approve (status1) and reject
 * (status2) buttons, the other tabs show the outcome instead.
 */
class ApplyAdapter(data: List<ApplyBean>, private val status: Int) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.agency_adapter_apply, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ApplyBean) {
        ImageLoader.loadCircle(context, item.avatar, holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.name, item.name)
        holder.setText(R.id.bankName, item.bankName + "  " + item.bankNumber)
        holder.setText(R.id.money, "提现数额：" + item.number)
        holder.setText(R.id.time, item.createdAt)
        // Status 0 is the waiting tab; every other tab shows the outcome view instead of the two
        // buttons.
        val waiting = status == 0
        holder.getView<View>(R.id.status1).visibility = if (waiting) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.status2).visibility = if (waiting) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.status).visibility = if (waiting) View.GONE else View.VISIBLE
        // Only status 1 gives the approved text and every other value gives the rejected one; on
        // the waiting tab this view is hidden anyway.
        holder.setText(R.id.status, if (status == 1) "已同意" else "已拒绝")
    }
}
