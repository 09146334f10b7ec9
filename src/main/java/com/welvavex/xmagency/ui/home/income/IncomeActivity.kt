/*
 * Shows one of two income lists in a RecyclerView, chosen by the TYPE intent extra: 1 loads the
 * consume list, and any other value loads the recharge list. initView reads the extra, sets the
 * title and builds the adapter. initData then starts the matching IncomeViewModel request and
 * observes its LiveData, replacing the adapter contents on each non-null result. The companion
 * start method packs the type into the intent.
 */
package com.welvavex.xmagency.ui.home.income

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.IncomeBean
import com.welvavex.xmagency.ui.adapter.IncomeAdapter
import kotlinx.android.synthetic.main.agency_activity_income.*

class IncomeActivity : BaseActivity() {

    private lateinit var incomeAdapter: IncomeAdapter

    private val viewModel: IncomeViewModel by lazy {
        initViewModel(
            this,
            IncomeViewModel::class,
            IncomeRepository::class
        )
    }

    // Defaults to 1, so a missing extra shows the consume list.
    private var type = 1

    override fun getLayoutId(): Int {
        return R.layout.agency_activity_income
    }

    override fun initData() {
        // Needs initView to have run first, because it sets type and creates the lateinit
        // incomeAdapter.
        if (type == 1) {
            viewModel.consumeList()
            viewModel.consumeData.observe(this, Observer {
                hideLoading()
                // A null value from the fallback path leaves the current rows in place; only the
                // loading indicator is hidden.
                if (it != null) {
                    incomeAdapter.setNewInstance(it as MutableList<IncomeBean>?)
                }
            })
        } else {
            viewModel.rechargeList()
            viewModel.rechargeData.observe(this, Observer {
                hideLoading()
                if (it != null) {
                    incomeAdapter.setNewInstance(it as MutableList<IncomeBean>?)
                }
            })
        }
    }

    override fun initView() {
        if (intent.hasExtra(TYPE)) {
            type = intent.getIntExtra(TYPE, 1)
        }
        if (type == 1) {
            initTitleBar("来自主播收益")
        } else {
            initTitleBar("来自用户收益")
        }
        incomeAdapter = IncomeAdapter(ArrayList())

        rvIncome.apply {
            layoutManager = LinearLayoutManager(this@IncomeActivity)
        }
        rvIncome.adapter = incomeAdapter
    }

    companion object {
        const val TYPE = "TYPE"
        fun start(mContext: Context?, type: Int? = 1) {
            val intent = Intent(mContext, IncomeActivity::class.java)
            intent.putExtra(TYPE, type)
            ActivityUtils.startActivity(intent)
        }
    }
}
