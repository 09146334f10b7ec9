/*
 * Shows a list of unions: the first three entries from the view model fill three fixed header
 * rows, and any further entries go into a RecyclerView backed by UnionAdapter. initView wires the
 * back, create, header, list-item and pull-to-refresh handlers, and initData requests data and
 * observes the view model's state and unionData LiveData. A refresh reloads both the list and the
 * state, while a UnionEvent from EventBus reloads only the list. The state value decides whether
 * the create button is visible.
 */
package com.welvavex.xmagency.ui.union

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.UnionBean
import com.welvavex.xmagency.event.UnionEvent
import com.welvavex.xmagency.ui.adapter.UnionAdapter
import com.welvavex.xmagency.ui.union.detail.CreateActivity
import com.welvavex.xmagency.ui.union.detail.UnionActivity
import com.welvavex.xmagency.util.FastClickUtil
import com.welvavex.xmagency.util.ImageLoader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnionFragment : BaseFragment() {
    companion object {
        fun newInstance(): UnionFragment {
            return UnionFragment()
        }
    }

    /**
     * Created lazily on first access, which is the first click or refresh in initView or the
     * isSubmit call in initData.
     */
    private val viewModel by lazy { initViewModel(this, UnionViewModel::class, UnionRepository::class) }
    private lateinit var unionAdapter: UnionAdapter
    /**
     * Assigned in the unionData observer only when the list has an entry at index 0, 1 or 2
     * respectively, and that observer shows the matching header row right after the assignment.
     */
    private lateinit var unionBean1: UnionBean
    private lateinit var unionBean2: UnionBean
    private lateinit var unionBean3: UnionBean

    override fun initLayoutResID(): Int {
        return R.layout.agency_fragment_union
    }

    override fun initView() {
        requireView().findViewById<RelativeLayout?>(R.id.leftBack)?.apply {
            setOnClickListener {
                // Disabling the view and re-enabling it after 400 ms drops repeated taps, so one
                // tap cannot start the action twice.
                it.isClickable = false
                activity!!.finish()
                it.postDelayed({
                    it.isClickable = true
                }, 400)
            }
        }
        unionAdapter = UnionAdapter(arrayListOf())
        // Vertical scrolling is disabled on the list itself, so it never scrolls its own rows.
        requireView().findViewById<RecyclerView>(R.id.rvUnion).layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvUnion).adapter = unionAdapter
        //创建公会
        requireView().findViewById<TextView>(R.id.create).apply {
            this.setOnClickListener {
                it.isClickable = false
                ActivityUtils.startActivity(CreateActivity::class.java)
                it.postDelayed({
                    it.isClickable = true
                }, 400)
            }
        }
        // Each header row opens UnionActivity with 0 and the unionId of the entry shown in that
        // row.
        requireView().findViewById<LinearLayout>(R.id.unionView1).setOnClickListener {
            it.isClickable = false
            UnionActivity.start(mContext, 0, unionBean1.unionId)
            it.postDelayed({
                it.isClickable = true
            }, 400)
        }
        requireView().findViewById<LinearLayout>(R.id.unionView2).setOnClickListener {
            it.isClickable = false
            UnionActivity.start(mContext, 0, unionBean2.unionId)
            it.postDelayed({
                it.isClickable = true
            }, 400)
        }
        requireView().findViewById<LinearLayout>(R.id.unionView3).setOnClickListener {
            it.isClickable = false
            UnionActivity.start(mContext, 0, unionBean3.unionId)
            it.postDelayed({
                it.isClickable = true
            }, 400)
        }
        //公会列表点击
        unionAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            // The position indexes the adapter's data, which holds only the entries from index 3
            // onward of the received list.
            val item = adapter.getItem(position) as UnionBean
            UnionActivity.start(mContext, 0, item.unionId)
        }
        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            viewModel.unionList()
            viewModel.isSubmit()
            // Closes the refresh indicator after 2 seconds even if no data arrives; the unionData
            // observer also closes it when a result comes in.
            it.finishRefresh(2000)
        }
    }

    override fun initData() {
        // State 1 shows the create button; 0 and every other value hide it.
        viewModel.isSubmit()
        viewModel.state.observe(this, Observer {
            when (it) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.create).visibility = View.GONE
                }
                1 -> {
                    requireView().findViewById<TextView>(R.id.create).visibility = View.VISIBLE
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.create).visibility = View.GONE
                }
            }
        })
        viewModel.unionList()
        viewModel.unionData.observe(this, Observer {
            hideLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // On a null result only the loading and refresh indicators are cleared, and the rows
            // from the last result stay as they were.
            if (it != null) {
                // All three headers are hidden first, so a list shorter than the last one leaves
                // no stale header visible.
                requireView().findViewById<LinearLayout>(R.id.unionView1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.unionView2).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.unionView3).visibility = View.GONE
                // Example: with 5 entries the headers show indices 0 to 2 and the adapter gets
                // indices 3 and 4; with 2 entries only the first two headers show and the
                // RecyclerView is hidden.
                var unionBeans: List<UnionBean> = arrayListOf()
                if (!it.isEmpty()) {
                    unionBean1 = it[0]
                    requireView().findViewById<LinearLayout>(R.id.unionView1).visibility = View.VISIBLE
                    ImageLoader.loadCircle(mContext, unionBean1.avatar, requireView().findViewById<ImageView>(R.id.unionImg1))
                    requireView().findViewById<TextView>(R.id.unionName1).text = unionBean1.name
                    requireView().findViewById<TextView>(R.id.unionText1).text = "人数：" + unionBean1.num + "   财富值：" + unionBean1.money
                }
                if (it.size > 1) {
                    unionBean2 = it[1]
                    requireView().findViewById<LinearLayout>(R.id.unionView2).visibility = View.VISIBLE
                    ImageLoader.loadCircle(mContext, unionBean2.avatar, requireView().findViewById<ImageView>(R.id.unionImg2))
                    requireView().findViewById<TextView>(R.id.unionName2).text = unionBean2.name
                    requireView().findViewById<TextView>(R.id.unionText2).text = "人数：" + unionBean2.num + "   财富值：" + unionBean2.money
                }
                if (it.size > 2) {
                    unionBean3 = it[2]
                    requireView().findViewById<LinearLayout>(R.id.unionView3).visibility = View.VISIBLE
                    ImageLoader.loadCircle(mContext, unionBean3.avatar, requireView().findViewById<ImageView>(R.id.unionImg3))
                    requireView().findViewById<TextView>(R.id.unionName3).text = unionBean3.name
                    requireView().findViewById<TextView>(R.id.unionText3).text = "人数：" + unionBean3.num + "   财富值：" + unionBean3.money
                }
                if (it.size > 3) {
                    // subList returns a view backed by the received list, not a copy.
                    unionBeans = it.subList(3, it.size)
                }
                // An empty remainder hides the RecyclerView and leaves the adapter's earlier data
                // in place.
                if (unionBeans.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rvUnion).visibility = View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rvUnion).visibility = View.VISIBLE
                    // setNewInstance replaces the adapter's whole data set with the remainder.
                    unionAdapter.setNewInstance(unionBeans as MutableList<UnionBean>)
                }
            }
        })
    }

    /**
     * MAIN thread mode delivers the event on the main thread, and the handler reloads only the
     * list, not the state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnionEvent) {
        viewModel.unionList()
    }

    override fun registerEventBus(): Boolean {
        return true
    }

}
