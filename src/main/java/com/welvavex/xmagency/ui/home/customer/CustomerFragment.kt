/*
 * Shows one period's customer invite list in a RecyclerView. The period comes from the type
 * argument set by newInstance. initView maps it to a cycle string, asks CustomerViewModel to load
 * that cycle, and observes customerData to fill the adapter.
 */
package com.welvavex.xmagency.ui.home.customer

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.InviteBean
import com.welvavex.xmagency.ui.adapter.CustomerAdapter

import kotlinx.android.synthetic.main.agency_fragment_customer.*

class CustomerFragment : BaseFragment() {


    private val viewModel: CustomerViewModel by lazy {
        initViewModel(this, CustomerViewModel::class, CustomerRepository::class) as CustomerViewModel
    }

    override fun initLayoutResID(): Int {
        return R.layout.agency_fragment_customer
    }

    companion object {
        const val TYPE = "type"
        fun newInstance(type: Int): CustomerFragment {
            val fragment = CustomerFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }


    var type = 1
    lateinit var customerAdapter: CustomerAdapter

    override fun initView() {
        // Without arguments type stays 1; if a bundle lacks the key, getInt returns 0 and the year
        // cycle is used.
        arguments?.let {
            type = it.getInt(TYPE)
        }
        customerAdapter = CustomerAdapter(arrayListOf())
        rvCustomer.layoutManager =
            LinearLayoutManager(activity)
        rvCustomer.adapter = customerAdapter
        customerAdapter.setEmptyView(R.layout.view_empty_list)
        // For example, type 2 requests "month"; any value other than 1 or 2, including 3, requests
        // "year".
        when(type){
            1->{
                viewModel.customerList("today")
            }
            2->{
                viewModel.customerList("month")
            }
            else->{
                viewModel.customerList("year")
            }
        }

        viewModel.customerData.observe(this) {
            hideLoading()
            // A null result only hides loading and leaves the previous list on screen.
            it?.let {
                customerAdapter.setNewInstance(it as MutableList<InviteBean>)
            }

        }
    }

    override fun initData() {

    }
}
