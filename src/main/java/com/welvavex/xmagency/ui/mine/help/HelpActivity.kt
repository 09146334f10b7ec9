/*
 * Help screen that only sets its layout and title bar and loads no data.
 */
package com.welvavex.xmagency.ui.mine.help

import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity

class HelpActivity : BaseActivity(){

    override fun getLayoutId(): Int = R.layout.agency_activity_help

    override fun initView() {
        initTitleBar("帮助")
    }

    override fun initData() {

    }
}
