/*
 * A two-level list: each outer row is one date with its total, and holds a nested RecyclerView of
 * that date's withdrawals, bound by the private DrawInfoAdapter. A tap on an inner row opens
 * DrawDetailActivity with that withdrawal's extractId.
 */
package com.welvavex.xmagency.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.DrawInfo
import com.welvavex.xmagency.bean.DrawListBean
import com.welvavex.xmagency.ui.mine.draw.DrawDetailActivity

/**
 * Withdrawals grouped by date: the date, the total and the withdrawals; a tap on one opens its detail.
 */
class DrawListAdapter(data: List<DrawListBean>) :
    BaseQuickAdapter<DrawListBean, BaseViewHolder>(R.layout.agency_adapter_draw_list, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DrawListBean) {
        holder.setText(R.id.tvTime, item.date)
        holder.setText(R.id.tvAmount, "提现 ￥" + item.money)
        val rvInfo = holder.getView<RecyclerView>(R.id.rvInfo)
        // The inner list cannot scroll on its own, so the outer list does all the scrolling and
        // the inner one lays out every row.
        rvInfo.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        // A new inner adapter on each bind, so a recycled outer row shows only its current date's
        // withdrawals.
        val infoAdapter = DrawInfoAdapter(item.info)
        infoAdapter.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as DrawInfo
            DrawDetailActivity.start(context, info.extractId)
        }
        rvInfo.adapter = infoAdapter
    }

    /** One withdrawal: what it was, its status text, the amount and the time. */
    private class DrawInfoAdapter(data: List<DrawInfo>) :
        BaseQuickAdapter<DrawInfo, BaseViewHolder>(R.layout.agency_adapter_draw_info, data.toMutableList()) {

        override fun convert(holder: BaseViewHolder, item: DrawInfo) {
            holder.setText(R.id.title, item.title)
            // The status is shown as the text the item carries, with no mapping here.
            holder.setText(R.id.status, item.status)
            holder.setText(R.id.money, "￥" + item.money)
            holder.setText(R.id.time, item.time)
        }
    }
}
