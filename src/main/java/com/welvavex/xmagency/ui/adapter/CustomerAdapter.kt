package com.welvavex.xmagency.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.InviteBean

/**
 * Invited customers grouped by date: the date, the count, and the invited users (InviteUserAdapter).
 */
class CustomerAdapter(data: List<InviteBean>) :
    BaseQuickAdapter<InviteBean, BaseViewHolder>(R.layout.agency_adapter_customer, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: InviteBean) {
        holder.setText(R.id.tvTime, item.date)
        holder.setText(R.id.tvNum, "新增客户 ${item.num} 人")
        val rvUser = holder.getView<RecyclerView>(R.id.rvUser)
        // The outer list scrolls; the inner one only lays out its rows.
        rvUser.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        rvUser.adapter = InviteUserAdapter(item.info.toMutableList())
    }
}
