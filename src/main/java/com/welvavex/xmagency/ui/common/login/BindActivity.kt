/*
 * Phone-binding screen whose one button closes every open activity and then opens MainActivity.
 */
package com.welvavex.xmagency.ui.common.login

import android.widget.Button
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.common.main.MainActivity

class BindActivity : BaseActivity() {

    private val viewModel by lazy { initViewModel(this, LoginViewModel::class, LoginRepository::class) }

    override fun getLayoutId(): Int {
        return R.layout.agency_activity_bind
    }

    override fun initData() {

    }

    override fun initView() {
        initTitleBar("绑定手机号码")

        val bind = findViewById<Button>(R.id.bind)
        bind.setOnClickListener {
            // The button is disabled and re-enabled 400 ms later so repeat taps are ignored;
            // finishAllActivities runs before MainActivity.start, so the old screens are closed
            // before the main screen opens.
            bind.isClickable = false
            ActivityUtils.finishAllActivities()
            MainActivity.start(mContext)
            bind.postDelayed({ bind.isClickable = true },400)
        }

    }
}
