/*
 * Shows a host's income entries for the current month. start puts the host id in an Intent,
 * initView reads it and sets up the list, and initData requests the data.
 */
package com.welvavex.xmagency.ui.union.wealth

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.IncomeBean
import com.welvavex.xmagency.ui.adapter.WealthAdapter
import kotlinx.android.synthetic.main.agency_activity_wealth.*

class WealthActivity : BaseActivity() {
    private val viewModel by lazy { initViewModel(WealthViewModel::class, WealthRepository::class) }
    // Stays 0 when the Intent has no extras, and that 0 is then sent as the id.
    var hostId = 0
    lateinit var wealthAdapter : WealthAdapter
    override fun getLayoutId(): Int = R.layout.agency_activity_wealth
    // Needs initView to have run first, since hostId and wealthAdapter are set there.
    override fun initData() {
        showLoading()
        viewModel.hostAmount(hostId)
        viewModel.listData.observe(this) {
            // Runs on every post, including the null sent on failure, so loading always ends and
            // the list keeps its current content.
            hideLoading()
            it?.apply {
                // setNewInstance replaces the adapter's whole list instead of appending.
                wealthAdapter.setNewInstance(this as MutableList<IncomeBean>)
            }
        }
    }

    override fun initView() {
        initTitleBar("本月财富值详情")
        if (intent.extras != null){
            hostId = intent.getIntExtra(HOST_ID, 0)
        }
        wealthAdapter = WealthAdapter(arrayListOf())
        rvWealth.layoutManager = LinearLayoutManager(this)
        rvWealth.adapter = wealthAdapter
        wealthAdapter.setEmptyView(R.layout.view_empty_list)
    }

    companion object{
        const val HOST_ID = "HOST_ID"
        fun start(mContext: Context?, hostId:Int?) {
            val intent = Intent(mContext, WealthActivity::class.java)
            intent.putExtra(HOST_ID, hostId)
            ActivityUtils.startActivity(intent)
        }
    }
}
