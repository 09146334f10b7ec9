package com.welvavex.xmagency.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.IncomeInfo
import com.welvavex.xmagency.util.ImageLoader

/**
 * The users inside one income, turnover or wealth row: avatar, nickname, "ID:" + showId, what it was for,
 * the amount and the time.
 */
class AmountUserAdapter(data: List<IncomeInfo>) :
    BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.agency_adapter_amount_user, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: IncomeInfo) {
        ImageLoader.loadCircle(context, item.avatar, holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.name, item.nickname)
        holder.setText(R.id.userId, "ID:" + item.showId)
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.money, "￥" + item.money)
        holder.setText(R.id.time, item.time)
    }
}
