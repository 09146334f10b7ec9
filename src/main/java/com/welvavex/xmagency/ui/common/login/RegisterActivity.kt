/*
 * Registration screen that loads its layout and sets the title bar; it adds no other behaviour.
 */
package com.welvavex.xmagency.ui.common.login

import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity

class RegisterActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.agency_activity_register

    override fun initData() {

    }

    override fun initView() {

        initTitleBar("注册")



    }
}
