/*
 * Resets the login password with an SMS code. The phone field is prefilled from SPUtil, and the
 * smsCode button requests a code, then stays disabled while the view model's smsTime countdown
 * runs. The login button checks the phone, the code and the new password in that order before it
 * calls updatePassword. On success, every open activity is finished before LoginActivity starts.
 * The eye icon toggles whether the password is shown in plain text.
 */
package com.welvavex.xmagency.ui.mine.password

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.common.login.LoginActivity
import com.welvavex.xmagency.util.SPUtil
import kotlinx.android.synthetic.main.agency_activity_forget_pwd.*

class ForgetPwdActivity : BaseActivity(){

    // False means the password is masked; each tap on the eye flips it.
    private var isEye = false
    private val viewModel: PasswordViewModel by lazy { initViewModel(this, PasswordViewModel::class, PasswordRepository::class) }

    override fun getLayoutId(): Int = R.layout.agency_activity_forget_pwd

    @SuppressLint("SetTextI18n")
    override fun initData() {
        viewModel.smsTime.observe(this, Observer {
            hideLoading()
            // smsTime counts down. Each positive value is shown as seconds, for example "42S", and
            // 0 or less re-enables the button with its original label.
            if (it > 0){
                smsCode.text = "${it}S"
            }else{
                smsCode.isEnabled = true
                smsCode.isClickable = true
                smsCode.alpha = 1f
                smsCode.text = "获取验证码"
            }
        })

        viewModel.updatePwdSuccess.observe(this, Observer {
            hideLoading()
            if (it){
                ToastUtils.showLong("修改成功")
                // Finishing everything first means back from the login screen cannot return to an
                // earlier screen.
                ActivityUtils.finishAllActivities()
                ActivityUtils.startActivity(LoginActivity::class.java)
            }
        })
    }

    override fun initView() {
        initTitleBar("忘记密码")

        phone.setText(SPUtil.getPhone())

        eye.setOnClickListener {
            it.isClickable = false
            isEye = !isEye
            if (isEye){
                eye.setImageResource(R.mipmap.eye_open)
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                eye.setImageResource(R.mipmap.eye_close)
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            it.postDelayed({ it.isClickable = true }, 400)
        }

        smsCode.setOnClickListener {
            it.isClickable = false
            val phoneNumber = phone.text
            if (phoneNumber.isEmpty()){
                ToastUtils.showLong("请输入手机号")
            }else{
                showLoading()
                // Stays disabled until smsTime reaches 0. The 400 ms reset below restores only
                // isClickable, so the button remains inactive until then.
                smsCode.isEnabled = false
                smsCode.isClickable = false
                smsCode.alpha = 0.6f
                viewModel.smsCode(3, phone.text.toString())
            }
            it.postDelayed({ it.isClickable = true }, 400)
        }

        login.setOnClickListener {
            it.isClickable = false
            val phoneNumber = phone.text
            if (phoneNumber.isEmpty()){
                ToastUtils.showLong("请输入手机号")
            }else{
                // This local val shadows the code view, so code.toString() in the call below
                // passes the entered text rather than the view.
                val code = code.text
                if (code.isEmpty()){
                    ToastUtils.showLong("请输入验证码")
                }else{
                    val pwd = password.text
                    if (pwd.isEmpty()){
                        ToastUtils.showLong("请输入密码")
                    }else{
                        //show loading
                        showLoading()
                        //隐藏键盘
                        KeyboardUtils.hideSoftInput(mContext)
                        // Argument order is phone, code, new password.
                        viewModel.updatePassword(phone.text.toString(), code.toString(), pwd.toString())
                    }
                }
            }
            it.postDelayed({ it.isClickable = true }, 400)
        }
    }
}
