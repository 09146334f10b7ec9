/*
 * Lists income records for one period in a RecyclerView, choosing the period from the type
 * argument that newInstance sets. initView reads the argument, sets up the adapter with an
 * empty-list view, requests the data and then observes amountData. It replaces the list only when
 * a non-null value arrives.
 */
package com.welvavex.xmagency.ui.home.amount

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.IncomeBean
import com.welvavex.xmagency.ui.adapter.AmountAdapter
import kotlinx.android.synthetic.main.agency_fragment_amount.*

class AmountFragment : BaseFragment() {
    private val viewModel by lazy { initViewModel(this, AmountViewModel::class, AmountRepository::class) }
    lateinit var amountAdapter:AmountAdapter
    // Stays 1 (today) when the fragment has no arguments.
    var type: Int = 1


    companion object {
        const val TYPE = "type"
        fun newInstance(type: Int) = AmountFragment().apply {
            arguments = Bundle().apply {
                putInt(TYPE, type)
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        arguments?.let {
            type = it.getInt(TYPE)
        }
        amountAdapter = AmountAdapter(arrayListOf())
        rvAmount.layoutManager = LinearLayoutManager(activity)
        rvAmount.adapter = amountAdapter
        amountAdapter.setEmptyView(R.layout.view_empty_list)

        // Type 1 maps to today and 2 to month. Any other value, including 3, maps to year.
        when(type) {
            1 -> {
                viewModel.amountList("today")
            }
            2 -> {
                viewModel.amountList("month")
            }
            else -> {
                viewModel.amountList("year")
            }
        }

        viewModel.amountData.observe(this, Observer {
            hideLoading()
            // A null result leaves the current list and its empty view in place.
            if (it != null) {
                amountAdapter.setNewInstance(it as MutableList<IncomeBean>?)
            }
        })
    }

    override fun initLayoutResID(): Int = R.layout.agency_fragment_amount
}
