/*
 * Binds each IncomeBean to one agency_adapter_wealth row, showing its date and a labelled amount,
 * and nests a list of its info entries drawn by AmountUserAdapter.
 */
package com.welvavex.xmagency.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.IncomeBean

class WealthAdapter(data: List<IncomeBean>) :
    BaseQuickAdapter<IncomeBean, BaseViewHolder>(R.layout.agency_adapter_wealth, data as MutableList<IncomeBean>) {
    override fun convert(holder: BaseViewHolder, item: IncomeBean) {
        holder.setText(R.id.tvTime, item.date)
        holder.setText(R.id.tvAmount, "财富值 ￥${item.money}")
        val rvUser = holder.getView<RecyclerView>(R.id.rvUser)
        // Vertical scrolling is switched off so the inner list doesn't scroll inside the outer
        // one; the layout manager and adapter are set on every bind because a recycled row must
        // show the new item's info.
        rvUser.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvUser.adapter = AmountUserAdapter(item.info)
    }
}
