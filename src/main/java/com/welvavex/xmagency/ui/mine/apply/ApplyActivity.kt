/*
 * Shows three ApplyFragment pages in a ViewPager2, with three tab views that stay in step with the
 * current page. The shared state is pageIndex. Swiping sets it through the page callback, and
 * tapping a tab sets it directly. Either path then calls selectTab, which moves the pager and
 * repaints the tabs. When a tab tap really changes the page, onPageSelected runs selectTab a
 * second time with the same index, and the tabs repaint the same way.
 */
package com.welvavex.xmagency.ui.mine.apply

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.ui.adapter.MyFragmentPageAdapter
import kotlinx.android.synthetic.main.agency_activity_apply.*

class ApplyActivity : BaseActivity() {
    // Each fragment's status argument matches its position in fragmentList, so pager position,
    // pageIndex and list status are the same number.
    val fragment1 = ApplyFragment.newInstance(0)
    val fragment2 = ApplyFragment.newInstance(1)
    val fragment3 = ApplyFragment.newInstance(2)
    var pageIndex = 0
    val fragmentList = ArrayList<Fragment>()
    // Assigned in initView. Reading it before then throws.
    lateinit var pageAdapter: MyFragmentPageAdapter

    override fun getLayoutId() = R.layout.agency_activity_apply

    override fun initView() {
        initTitleBar("主播提现申请")
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)
        pageAdapter = MyFragmentPageAdapter(this, fragmentList)
        viewPager.adapter = pageAdapter

    }

    // Resets all three tabs to the unselected colour and background, then highlights only the tab
    // matching pageIndex. An index outside 0 to 2 leaves every tab unselected.
    fun selectTab() {
        viewPager.setCurrentItem(pageIndex)
        tvTab1.setTextColor(resources.getColor(R.color.text))
        tvTab1.background = resources.getDrawable(R.drawable.solid_white14)
        tvTab2.setTextColor(resources.getColor(R.color.text))
        tvTab2.background = resources.getDrawable(R.drawable.solid_white14)
        tvTab3.setTextColor(resources.getColor(R.color.text))
        tvTab3.background = resources.getDrawable(R.drawable.solid_white14)
        // Each selected tab has its own background drawable, so each case sets its own drawable as
        // well as the white text.
        when (pageIndex) {
            0 -> {
                tvTab1.setTextColor(resources.getColor(R.color.white))
                tvTab1.background = resources.getDrawable(R.drawable.bg_tab_select1)
            }
            1 -> {
                tvTab2.setTextColor(resources.getColor(R.color.white))
                tvTab2.background = resources.getDrawable(R.drawable.bg_tab_select2)
            }
            2 -> {
                tvTab3.setTextColor(resources.getColor(R.color.white))
                tvTab3.background = resources.getDrawable(R.drawable.bg_tab_select3)
            }
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        // Covers swipes, so the tabs follow the page even when no tab was tapped.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndex = position
                selectTab()
            }
        })
        // Each tab is disabled for 400 ms after a click to ignore repeated taps
        tabView1.setOnClickListener {
            // Setting clickable to false inside the listener makes further taps on this view do
            // nothing until the delayed reset runs.
            it.isClickable = false
            pageIndex = 0
            selectTab()
            it.postDelayed({ it.isClickable = true }, 400)
        }
        tabView2.setOnClickListener {
            it.isClickable = false
            pageIndex = 1
            selectTab()
            it.postDelayed({ it.isClickable = true }, 400)
        }
        tabView3.setOnClickListener {
            it.isClickable = false
            pageIndex = 2
            selectTab()
            it.postDelayed({ it.isClickable = true }, 400)
        }
    }


}
