/*
 * Shows three AmountFragment pages, built with type arguments 1, 2 and 3, in a ViewPager2 with a
 * matching row of three tabs. Swiping the pager and tapping a tab both set pageIndex and call
 * selectTab. selectTab moves the pager and restyles the tabs, which keeps the pager and tabs in
 * step. selectTab needs the adapter that initView installs on the pager.
 */
package com.welvavex.xmagency.ui.home.amount

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.ui.adapter.MyFragmentPageAdapter
import kotlinx.android.synthetic.main.agency_activity_amount.*

class AmountActivity : BaseActivity() {
    lateinit var pageAdapter: MyFragmentPageAdapter
    // Index of the selected page, 0 to 2. Both the page callback and the tab listeners write it.
    var pageIndex = 0
    // Types 1, 2 and 3 make the fragments load today, month and year data, matching tabs 0, 1 and
    // 2.
    var fragment1 = AmountFragment.newInstance(1)
    var fragment2 = AmountFragment.newInstance(2)
    var fragment3 = AmountFragment.newInstance(3)
    var fragmentList: ArrayList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.agency_activity_amount
    }

    override fun initData() {}

    override fun initListener() {
        super.initListener()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Also fires after selectTab's own setCurrentItem call, so selectTab runs a second
            // time with the same index and applies the same item and styles again.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndex = position
                selectTab()
            }
        })

        // Each tab is disabled for 400 ms after a tap to ignore repeated clicks
        tabView1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tabView1.isClickable = false
                // selectTab reads pageIndex instead of taking an argument, so the index must be
                // set before the call or the pager would not move.
                this@AmountActivity.pageIndex = 0
                selectTab()
                tabView1.postDelayed(object : Runnable {
                    override fun run() {
                        tabView1.isClickable = true
                    }
                }, 400)
            }
        })
        tabView2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tabView2.isClickable = false
                this@AmountActivity.pageIndex = 1
                selectTab()
                tabView2.postDelayed(object : Runnable {
                    override fun run() {
                        tabView2.isClickable = true
                    }
                }, 400)
            }
        })
        tabView3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tabView3.isClickable = false
                this@AmountActivity.pageIndex = 2
                selectTab()
                tabView3.postDelayed(object : Runnable {
                    override fun run() {
                        tabView3.isClickable = true
                    }
                }, 400)
            }
        })
    }

    override fun initView() {
        this.initTitleBar("流水数据")
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)
        pageAdapter = MyFragmentPageAdapter(this, fragmentList)
        viewPager.adapter = pageAdapter
    }

    // Resets all three tabs to the normal style first, then highlights only the one at pageIndex.
    // An index outside 0 to 2 leaves every tab normal.
    fun selectTab() {
        // The one-argument setCurrentItem scrolls smoothly, and the resulting page change triggers
        // onPageSelected.
        viewPager.setCurrentItem(pageIndex)
        tvTab1.setTextColor(resources.getColor(R.color.text))
        tvTab1.background = resources.getDrawable(R.drawable.bg_tab_normal)
        tvTab2.setTextColor(resources.getColor(R.color.text))
        tvTab2.background = resources.getDrawable(R.drawable.bg_tab_normal)
        tvTab3.setTextColor(resources.getColor(R.color.text))
        tvTab3.background = resources.getDrawable(R.drawable.bg_tab_normal)
        when(pageIndex) {
            0 -> {
                tvTab1.setTextColor(resources.getColor(R.color.white))
                tvTab1.background = resources.getDrawable(R.drawable.bg_tab_active)
            }
            1 -> {
                tvTab2.setTextColor(resources.getColor(R.color.white))
                tvTab2.background = resources.getDrawable(R.drawable.bg_tab_active)
            }
            2 -> {
                tvTab3.setTextColor(resources.getColor(R.color.white))
                tvTab3.background = resources.getDrawable(R.drawable.bg_tab_active)
            }
        }
    }
}
