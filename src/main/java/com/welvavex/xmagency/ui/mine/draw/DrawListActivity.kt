/*
 * Shows the user's withdrawal records in a vertical list. initView creates an empty adapter with
 * an empty-state layout, and initData requests the list and passes each result to that adapter.
 * initView must run first, since mAdapter is lateinit.
 */
package com.welvavex.xmagency.ui.mine.draw

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.DrawListBean
import com.welvavex.xmagency.ui.adapter.DrawListAdapter

class DrawListActivity : BaseActivity() {
    lateinit var mAdapter: DrawListAdapter
    override fun getLayoutId() = R.layout.agency_activity_draw_list

    private val viewModel by lazy {
        initViewModel(this, DrawViewModel::class, DrawRepository::class)
    }

    override fun initData() {
        viewModel.drawList()
        viewModel.drawListData.observe(this) {
            hideLoading()
            // A null result leaves the current list as it is. Otherwise the adapter's data is
            // replaced, and the cast requires the emitted list to be a MutableList<DrawListBean>.
            it?.let { it1 -> mAdapter.setNewInstance(it1 as MutableList<DrawListBean>) }
        }
    }

    override fun initView() {
        initTitleBar("提现明细")
        mAdapter = DrawListAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.rvDraw).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDraw).adapter = mAdapter
        // This layout appears whenever the adapter holds no items, including before the first
        // result arrives.
        mAdapter.setEmptyView(R.layout.view_empty_list)
    }
}
