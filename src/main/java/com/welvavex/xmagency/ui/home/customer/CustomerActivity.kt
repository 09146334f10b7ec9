/*
 * Hosts three CustomerFragment pages in a ViewPager2 and keeps three custom tabs in step with the
 * pager. Swipes arrive through the page-change callback and tab taps through click listeners. Both
 * paths write pageIndex and call selectTab, which moves the pager and restyles the tabs, so
 * pageIndex is the single value they share.
 */
package com.welvavex.xmagency.ui.home.customer

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.ui.adapter.MyFragmentPageAdapter

import kotlinx.android.synthetic.main.agency_activity_customer.*

class CustomerActivity : BaseActivity() {

    // Shared by the pager callback and the tab listeners; the values 0 to 2 map to tabView1 to
    // tabView3 and to the pager pages of the same position.
    private var pageIndex = 0
    // Page 0 gets type 1, so in order the pages show today, month and year customer data.
    private var fragment1 = CustomerFragment.newInstance(1)
    private var fragment2 = CustomerFragment.newInstance(2)
    private var fragment3 = CustomerFragment.newInstance(3)
    private var fragmentList = arrayListOf<Fragment>()
    lateinit var pageAdapter: MyFragmentPageAdapter
    // Resets all three tabs to the normal style first, then highlights only the tab that matches
    // pageIndex; a value outside 0 to 2 leaves every tab normal.
    private fun selectTab() {
        viewPager.currentItem = pageIndex
        tvTab1.setTextColor(resources.getColor(R.color.text))
        tvTab1.background = resources.getDrawable(R.drawable.bg_tab_normal)
        tvTab2.setTextColor(resources.getColor(R.color.text))
        tvTab2.background = resources.getDrawable(R.drawable.bg_tab_normal)
        tvTab3.setTextColor(resources.getColor(R.color.text))
        tvTab3.background = resources.getDrawable(R.drawable.bg_tab_normal)
        when (pageIndex) {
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

    override fun getLayoutId(): Int {
        return R.layout.agency_activity_customer
    }

    override fun initListener() {
        super.initListener()
        // Keeps the tab styling correct when the user swipes instead of tapping.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndex = position
                selectTab()
            }
        })
        tabView1.setOnClickListener {
            // Disabling the tab for 400 ms ignores repeated taps while the pager moves;
            // postDelayed turns it back on.
            tabView1.isClickable = false
            pageIndex = 0
            selectTab()
            tabView1.postDelayed({
                tabView1.isClickable = true
            }, 400)
        }
        tabView2.setOnClickListener {
            tabView2.isClickable = false
            pageIndex = 1
            selectTab()
            tabView2.postDelayed({
                tabView2.isClickable = true
            }, 400)
        }
        tabView3.setOnClickListener {
            tabView3.isClickable = false
            pageIndex = 2
            selectTab()
            tabView3.postDelayed({
                tabView3.isClickable = true
            }, 400)
        }
    }

    override fun initView() {
        initTitleBar("客户数据")
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)
        // The adapter takes the list in this order, so pager position n shows fragment n+1.
        pageAdapter = MyFragmentPageAdapter(this, fragmentList)
        viewPager.adapter = pageAdapter
    }

    override fun initData() {

    }
}
