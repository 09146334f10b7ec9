/*
 * Drives the phone-and-password login screen. initData subscribes to viewModel.loginBean, and
 * initView wires the eye, forget, register and login buttons and prefills the phone from
 * SPUtil.phone. The login tap shows a loading indicator and calls viewModel.login. The result
 * comes back through the observer, which hides the indicator and, on a non-null bean, clears all
 * activities and opens MainActivity.
 */
package com.welvavex.xmagency.ui.common.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.common.main.MainActivity
import com.welvavex.xmagency.ui.mine.password.ForgetPwdActivity
import com.welvavex.xmagency.util.SPUtil
import kotlinx.android.synthetic.main.agency_activity_login.*

class LoginActivity : BaseActivity() {

    private val viewModel by lazy { initViewModel(this, LoginViewModel::class, LoginRepository::class) }

    // Whether the password is shown as plain text; starts false and each eye tap flips it.
    var isEye = false

    override fun getLayoutId(): Int = R.layout.agency_activity_login

    override fun initData() {
        // hideLoading runs on every emission, including null, so a null value still ends the
        // loading started by the login tap; only a non-null bean navigates.
        viewModel.loginBean.observe(this, Observer {
            hideLoading()
            it?.let {
                ActivityUtils.finishAllActivities()
                MainActivity.start(mContext)
            }
        })
    }

    override fun initView() {
        initTitleBar("登录")

        // Each tap changes the icon and the transformation method together:
        // HideReturnsTransformationMethod shows the text and PasswordTransformationMethod masks
        // it.
        eye.setOnClickListener {
            eye.isClickable = false
            isEye = !isEye
            if (isEye) {
                eye.setImageResource(R.mipmap.eye_open)
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                eye.setImageResource(R.mipmap.eye_close)
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            eye.postDelayed({ eye.isClickable = true },400)
        }

        forget.setOnClickListener {
            forget.isClickable = false
            ActivityUtils.startActivity(ForgetPwdActivity::class.java)
            forget.postDelayed({ forget.isClickable = true },400)
        }

        register.setOnClickListener {
            register.isClickable = false
            ActivityUtils.startActivity(RegisterActivity::class.java)
            register.postDelayed({ register.isClickable = true },400)
        }

        // An empty phone or password stops with a toast before any request. Every path re-enables
        // the button after 400 ms, including the path that sends the request, so taps in that
        // window are ignored.
        login.setOnClickListener {
            login.isClickable = false
            if (phone.text.isEmpty()) {
                ToastUtils.showLong("请输入手机号码")
                login.postDelayed({ login.isClickable = true },400)
                return@setOnClickListener
            }
            if (password.text.isEmpty()) {
                ToastUtils.showLong("请输入密码")
                login.postDelayed({ login.isClickable = true },400)
                return@setOnClickListener
            }
            showLoading()
            KeyboardUtils.hideSoftInput(mContext)
            viewModel.login(phone.text.toString(), password.text.toString())
            login.postDelayed({ login.isClickable = true },400)
        }

        phone.setText(SPUtil.phone)
    }
}
