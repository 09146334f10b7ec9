/*
 * Binds one monthly income row: the date, the turnover, the income with its share percentage, and
 * a nested list of per-user amounts built from the row's info.
 */
package com.welvavex.xmagency.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.IncomeBean

class IncomeAdapter(data: List<IncomeBean>) :
    BaseQuickAdapter<IncomeBean, BaseViewHolder>(
        R.layout.agency_adapter_income, data as MutableList<IncomeBean>
    ) {
    override fun convert(holder: BaseViewHolder, item: IncomeBean) {
        holder.setText(R.id.tvMonth, item.date)
        holder.setText(R.id.tvAmount, "流水 ￥" + item.money)
        // With proportion 10 and income 50, this shows 收益(流水x10%)￥50.
        holder.setText(R.id.tvIncome, "收益(流水x" + item.proportion + "%)￥" + item.income)

        val mRv = holder.getView<RecyclerView>(R.id.rvUser)
        // Vertical scrolling is off so the inner list takes no scroll gestures. A new layout
        // manager and AmountUserAdapter are built on every bind.
        val linearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRv.layoutManager = linearLayoutManager
        mRv.adapter = AmountUserAdapter(item.info)
    }
}
