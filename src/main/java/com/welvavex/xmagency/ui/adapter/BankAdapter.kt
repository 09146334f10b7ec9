package com.welvavex.xmagency.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.xmagency.R
import com.welvavex.xmagency.bean.BankBean

/**
 * Bank cards. Type 0 is the picker: a row shows whether it is the selected card ([setSelect]). Any other
 * type is the card list: a row shows its unbind button.
 */
class BankAdapter(data: List<BankBean>, private val type: Int) :
    BaseQuickAdapter<BankBean, BaseViewHolder>(R.layout.agency_adapter_bank, data.toMutableList()) {

    private var selected = -1

    /** Marks the card at [position] as the chosen one (picker only). */
    fun setSelect(position: Int) {
        val old = selected
        selected = position
        if (old in 0 until itemCount) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun setNewInstance(list: MutableList<BankBean>?) {
        selected = -1
        super.setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: BankBean) {
        holder.setText(R.id.bankName, item.bankName)
        holder.setText(R.id.name, item.name)
        holder.setText(R.id.bankCard, "卡号：" + item.number)
        val picker = type == 0
        holder.getView<View>(R.id.unbind).visibility = if (picker) View.GONE else View.VISIBLE
        val check = holder.getView<ImageView>(R.id.check)
        check.visibility = if (picker) View.VISIBLE else View.GONE
        check.setImageResource(
            if (holder.layoutPosition - headerLayoutCount == selected) R.mipmap.draw_checked else R.mipmap.draw_uncheck
        )
    }
}
