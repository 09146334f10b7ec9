/*
 * Shows one list of applications filtered by a status number and lets each row change its status.
 * initView reads the status argument and sets up the adapter. initData then uses that status and
 * that adapter, so it relies on initView having run first. Tapping a row's status1 or status2 view
 * sends status 1 or 2 for that row's userId and extractId. A successful change posts ApplyEvent.
 * Each ApplyFragment that receives the event in onEvent, including the one that posted it, reloads
 * its own list.
 */
package com.welvavex.xmagency.ui.mine.apply

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.ApplyBean
import com.welvavex.xmagency.event.ApplyEvent
import com.welvavex.xmagency.ui.adapter.ApplyAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyFragment : BaseFragment() {
    companion object {
        const val STATUS = "status"
        /**
         * Stores type under STATUS, which initView reads back.
         */
        fun newInstance(type: Int): ApplyFragment {
            val fragment = ApplyFragment()
            val bundle = Bundle()
            bundle.putInt(STATUS, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is built on first use, together with an ApplyRepository.
     */
    private val viewModel by lazy {
        initViewModel(ApplyViewModel::class, ApplyRepository::class)
    }
    /**
     * Stays 0 when the fragment has no arguments.
     */
    var status: Int = 0
    lateinit var applyAdapter: ApplyAdapter

    override fun initLayoutResID() = R.layout.agency_fragment_list

    override fun registerEventBus() = true

    override fun initData() {
        viewModel.applyList(status)
        viewModel.applyData.observe(this, Observer {
            hideLoading()
            // A null result only hides the loading indicator and leaves the list as it was.
            it?.let {
                applyAdapter.setNewInstance(it as MutableList<ApplyBean>)
            }
        })
        viewModel.applyStatus.observe(this, Observer {
            hideLoading()
            // A false result only hides the loading indicator, with no toast and no reload.
            if (it) {
                ToastUtils.showLong("操作成功")
                EventBus.getDefault().post(ApplyEvent())
            }
        })
    }

    override fun initView() {
        if (arguments != null) {
            status = arguments!!.getInt(STATUS)
        }
        applyAdapter = ApplyAdapter(arrayListOf(), status)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = applyAdapter
        applyAdapter.setEmptyView(R.layout.view_empty_list)
        // Only these two views trigger the child click listener below.
        applyAdapter.addChildClickViewIds(R.id.status1, R.id.status2)
        applyAdapter.setOnItemChildClickListener { _, view, position ->
            val data = applyAdapter.getItem(position)
            // This loading indicator is hidden by the applyStatus observer in initData.
            showLoading()
            when (view.id) {
                R.id.status1 -> {
                    viewModel.applyStatus(1, data.userId, data.extractId)
                }
                R.id.status2 -> {
                    viewModel.applyStatus(2, data.userId, data.extractId)
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the reload starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ApplyEvent) {
        viewModel.applyList(status)
    }
}
