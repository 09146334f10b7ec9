/*
 * Shows the home screen's figures and links. HomeViewModel exposes three LiveData results (income
 * totals, customer counts and amount counts) that fill nine TextViews, and tiles open detail
 * activities. initData starts a load and then registers the observers. Every observer hides the
 * loading indicator, but only the amount observer ends the pull-to-refresh. initView makes
 * pull-to-refresh call loadData again and gives every tap target the same 400 ms click lock.
 */
package com.welvavex.xmagency.ui.home

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.home.amount.AmountActivity
import com.welvavex.xmagency.ui.home.customer.CustomerActivity
import com.welvavex.xmagency.ui.home.income.IncomeActivity
import com.welvavex.xmagency.ui.mine.draw.DrawActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HomeFragment : BaseFragment() {
    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Created lazily on first access, pairing HomeViewModel with HomeRepository; initData and
     * initView share this one instance.
     */
    private val viewModel by lazy { initViewModel(HomeViewModel::class, HomeRepository::class) }


    override fun initData() {
        // Loading starts before the observers attach, but LiveData hands its current value to an
        // observer once it becomes active, so an early result is still shown.
        viewModel.loadData()
        viewModel.homeBean.observe(this, Observer {
            hideLoading()
            // A null result leaves the earlier texts in place, yet the loading indicator is still
            // hidden.
            if (it != null) {
                requireView().findViewById<TextView>(R.id.totalAmount).text = it.all
                requireView().findViewById<TextView>(R.id.amount1).text = it.consume
                requireView().findViewById<TextView>(R.id.amount2).text = it.recharge
            }

        })
        viewModel.customerData.observe(this, Observer {
            hideLoading()
            if (it != null) {
                requireView().findViewById<TextView>(R.id.yearNum).text = it.year
                requireView().findViewById<TextView>(R.id.monthNum).text = it.month
                requireView().findViewById<TextView>(R.id.todayNum).text = it.today
            }

        })
        viewModel.amountData.observe(this, Observer {
            hideLoading()
            // Only this observer finishes the refresh, so the spinner closes as soon as amount
            // data arrives, whether it is null or not.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            if (it != null) {
                requireView().findViewById<TextView>(R.id.yearAmount).text = it.year
                requireView().findViewById<TextView>(R.id.monthAmount).text = it.month
                requireView().findViewById<TextView>(R.id.todayAmount).text = it.today
            }
        })
    }

    override fun initLayoutResID() = R.layout.agency_fragment_home

    override fun initView() {

        // Each click disables the view for 400 ms to ignore repeated taps
        requireView().findViewById<RelativeLayout>(R.id.leftBack)?.run {
            setOnClickListener {
                isClickable = false
                // Finishes the host activity, not just this fragment.
                activity!!.finish()
                postDelayed({ isClickable = true }, 400L)
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).run {
            setEnableRefresh(true)
            // Pull-to-refresh is on and load-more is off, so only the refresh listener below ever
            // fires.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.loadData()
                // Ends the spinner after 2000 ms even when no amount result comes back to finish
                // it earlier.
                it.finishRefresh(2000)
            }
        }
        requireView().findViewById<TextView>(R.id.tvDraw).run {
            setOnClickListener {
                isClickable = false
                ActivityUtils.startActivity(DrawActivity::class.java)
                postDelayed({ isClickable = true }, 400L)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.tabAmount1).run {
            setOnClickListener {
                isClickable = false
                // IncomeActivity gets 1 from this tile and 2 from tabAmount2, and that number is
                // the only thing telling the two apart.
                IncomeActivity.start(mContext, 1)
                postDelayed({ isClickable = true }, 400L)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.tabAmount2).run {
            setOnClickListener {
                isClickable = false
                IncomeActivity.start(mContext, 2)
                postDelayed({ isClickable = true }, 400L)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.moreLayout1).run {
            setOnClickListener {
                isClickable = false
                ActivityUtils.startActivity(CustomerActivity::class.java)
                postDelayed({ isClickable = true }, 400L)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.moreLayout2).run {
            setOnClickListener {
                isClickable = false
                ActivityUtils.startActivity(AmountActivity::class.java)
                postDelayed({ isClickable = true }, 400L)
            }
        }

    }
}
