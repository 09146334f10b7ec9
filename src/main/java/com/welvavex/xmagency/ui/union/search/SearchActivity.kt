/*
 * Shows the search layout; initView and initData do nothing, so the screen loads no data.
 */
package com.welvavex.xmagency.ui.union.search

import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity

class SearchActivity : BaseActivity()  {
    override fun getLayoutId(): Int = R.layout.agency_activity_search

    override fun initView() = Unit

    override fun initData() = Unit
}
