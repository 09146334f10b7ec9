/*
 * initView starts viewModel.splashTime(), and the observer on splashTime acts only when the value
 * is 0. It then opens StartActivity if no token is stored, or MainActivity if one is, and finishes
 * the splash.
 */
package com.welvavex.xmagency.ui.common.login

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.common.main.MainActivity
import com.welvavex.xmagency.util.SPUtil

class SplashActivity : BaseActivity() {

    private val viewModel by lazy { initViewModel(this, LoginViewModel::class, LoginRepository::class) }


    override fun getLayoutId(): Int {
        return R.layout.agency_activity_splash
    }

    override fun initData() {
        viewModel.splashTime.observe(this, Observer {
            // Any other value is ignored. TextUtils.isEmpty treats a null token and an empty token
            // alike as logged out.
            if (it == 0) {
                if (TextUtils.isEmpty(SPUtil.getToken())) {
                    ActivityUtils.startActivity(StartActivity::class.java)
                } else {
                    MainActivity.start(mContext)
                }
                finish()
            }
        })
    }

    override fun initView() {
        viewModel.splashTime()
    }

}
