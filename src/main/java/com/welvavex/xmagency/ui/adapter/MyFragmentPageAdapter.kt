/*
 * Feeds a ViewPager2 from a fragment list given at construction. The page count is the list size,
 * and page i returns the fragment at index i.
 */
package com.welvavex.xmagency.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyFragmentPageAdapter(activity: FragmentActivity, fragmentList: ArrayList<Fragment>) :
    FragmentStateAdapter(
        activity
    ) {
    /**
     * Public and replaceable, so the page count follows whichever list is assigned.
     */
    var fragmentList = ArrayList<Fragment>()

    init {
        this.fragmentList = fragmentList
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
