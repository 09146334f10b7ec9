/*
 * Start screen offering one-tap phone-number login through JVerificationInterface, plus buttons
 * that open LoginActivity or BindActivity. initView asks for storage and phone permissions. The
 * one-tap button reaches authLogin only once all four are held, either at once or after
 * onRequestPermissionsResult relays the grant. authLogin shows loading and hands the SDK's result
 * content to the view model. The observer set in initData then hides loading and, on a non-null
 * LoginBean, closes every activity and opens MainActivity.
 */
package com.welvavex.xmagency.ui.common.login

import android.Manifest
import androidx.lifecycle.Observer
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.LoginBean
import com.welvavex.xmagency.ui.common.main.MainActivity
import kotlinx.android.synthetic.main.agency_activity_start.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class StartActivity : BaseActivity() {

    /**
     * Built on first use; the cast throws if initViewModel returns anything other than a
     * LoginViewModel.
     */
    private val viewModel by lazy {
        initViewModel(this, LoginViewModel::class, LoginRepository::class) as LoginViewModel
    }

    override fun getLayoutId(): Int = R.layout.agency_activity_start

    override fun initData() {
        // Registered against this activity's lifecycle; a null bean only removes the loading
        // indicator and leaves the user on this screen.
        viewModel.loginBean.observe(this, Observer<LoginBean> {
            hideLoading()
            if (it != null) {
                // Clears the whole back stack first, so pressing back from MainActivity does not
                // return to the login screens.
                ActivityUtils.finishAllActivities()
                MainActivity.start(mContext)
            }
        })
    }

    override fun initView() {
        initPermissionWithPermissionCheck()
        loginBtn1.setOnClickListener {
            // Turning clicks off, then back on 400 ms later via postDelayed, drops repeated taps
            // in that window; the other three buttons repeat this pattern.
            loginBtn1.isClickable = false
            authLoginWithPermissionCheck()
            loginBtn1.postDelayed(object : Runnable {
                override fun run() {
                    loginBtn1.isClickable = true
                }
            }, 400)
        }

        loginBtn2.setOnClickListener {
            loginBtn2.isClickable = false
            ActivityUtils.startActivity(LoginActivity::class.java)
            loginBtn2.postDelayed(object : Runnable {
                override fun run() {
                    loginBtn2.isClickable = true
                }
            }, 400)
        }

        weChat.setOnClickListener {
            weChat.isClickable = false
            ActivityUtils.startActivity(BindActivity::class.java)
            weChat.postDelayed(object : Runnable {
                override fun run() {
                    weChat.isClickable = true
                }
            }, 400)
        }

        qq.setOnClickListener {
            qq.isClickable = false
            ActivityUtils.startActivity(BindActivity::class.java)
            qq.postDelayed(object : Runnable {
                override fun run() {
                    qq.isClickable = true
                }
            }, 400)
        }
    }

    @NeedsPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_PHONE_STATE)
    fun initPermission() {

    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // The two-argument call resolves to the extension in StartActivityPermissionsDispatcher,
        // not to this override.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_PHONE_STATE)
    fun authLogin() {
        showLoading()
        // Loading stays visible until the loginBean observer fires; any code other than 6000 hides
        // it here and shows a toast asking the user to log in with a password.
        JVerificationInterface.loginAuth(mContext, true) { code, content, _ ->
            if (code == 6000) {
                viewModel.authLogin(content)
            } else {
                hideLoading()
                ToastUtils.showLong("获取号码失败，请用密码登录！")
            }
        }
    }
}
