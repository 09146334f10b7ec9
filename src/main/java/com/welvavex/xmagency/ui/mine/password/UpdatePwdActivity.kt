/*
 * Lets the signed-in user change their login password by requesting an SMS code for the stored
 * phone number and then submitting that code with a new password. Click handlers set up in
 * initView call PasswordViewModel, and the LiveData observers registered in initData react to the
 * results. smsTime drives the countdown label on the code button, and updatePwdSuccess ends the
 * session and restarts the app at StartActivity. phoneNum is lateinit, so it must be assigned in
 * initView before either button sends a request. Each click handler makes its view unclickable and
 * restores it 400 ms later, which absorbs rapid repeated taps.
 */
package com.welvavex.xmagency.ui.mine.password

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.common.login.StartActivity
import com.welvavex.xmagency.util.SPUtil

@SuppressLint("SetTextI18n")
class UpdatePwdActivity: BaseActivity() {

    /**
     * Built lazily, so whichever of the observers or click handlers touches it first creates it.
     */
    private val viewModel: PasswordViewModel by lazy { initViewModel(this, PasswordViewModel::class, PasswordRepository::class) as PasswordViewModel }

    override fun getLayoutId(): Int = R.layout.agency_activity_update_pwd

    private lateinit var phoneNum: String

    /**
     * True while the password field shows plain text; each eye tap flips it.
     */
    var isEye: Boolean = false

    override fun initData() {
        // Each emission hides the loading indicator, including the one shown by the code-button
        // tap. A positive count such as 5 shows "5S", and zero or less re-enables the button and
        // restores its label.
        viewModel.smsTime.observe(this, { t: Int ->
            hideLoading()
            if (t > 0) {
                findViewById<TextView>(R.id.codeBtn).text = "${t}S"
            } else {
                findViewById<TextView>(R.id.codeBtn).apply {
                    isEnabled = true
                }
                findViewById<TextView>(R.id.codeBtn).text = "获取验证码"
            }
        })

        // On true, the stored login is cleared and every activity is finished before StartActivity
        // opens, so back navigation cannot return into the old session. False only hides the
        // loading indicator.
        viewModel.updatePwdSuccess.observe(this, { t: Boolean ->
            hideLoading()
            if (t) {
                ToastUtils.showLong("修改成功")
                SPUtil.logout()
                ActivityUtils.finishAllActivities()
                ActivityUtils.startActivity(StartActivity::class.java)
            }
        })
    }

    override fun initView() {

        initTitleBar("修改登录密码")

        // Read once here; both the SMS request and the password update send this value.
        phoneNum = SPUtil.getPhone()
        findViewById<TextView>(R.id.phone).text = "请为当前账户${phoneNum}"


        findViewById<ImageView>(R.id.eye).apply {
            setOnClickListener {
                it as ImageView
                isClickable = false
                isEye = !isEye

                if (isEye) {
                    findViewById<ImageView>(R.id.eye).setImageResource(R.mipmap.eye_open)
                    // HideReturnsTransformationMethod shows the characters, and
                    // PasswordTransformationMethod below masks them again.
                    this@UpdatePwdActivity.findViewById<EditText>(R.id.password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<ImageView>(R.id.eye).setImageResource(R.mipmap.eye_close)
                    this@UpdatePwdActivity.findViewById<EditText>(R.id.password).transformationMethod = PasswordTransformationMethod.getInstance()
                }

                it.postDelayed({
                    it.isClickable = true
                }, 400)
            }
        }


        findViewById<TextView>(R.id.codeBtn).apply {
            setOnClickListener {
                it as TextView
                isClickable = false
                // isEnabled stays false after the 400 ms clickable reset, so the button stays
                // locked through the countdown until smsTime emits zero or less.
                it.isEnabled = false
                showLoading()
                viewModel.smsCode(3, phoneNum)
                it.postDelayed({
                    isClickable = true
                }, 400)
            }
        }


        findViewById<Button>(R.id.button).apply {
            setOnClickListener {
                it as Button
                isClickable = false

                // The password is checked before the code; each failed check shows a toast,
                // restores clickability and returns without calling the ViewModel.
                if (this@UpdatePwdActivity.findViewById<EditText>(R.id.password).text.isEmpty()) {
                    ToastUtils.showLong("请输入密码")
                    it.postDelayed({
                        isClickable = true
                    }, 400)
                    return@setOnClickListener
                }

                if (this@UpdatePwdActivity.findViewById<EditText>(R.id.code).text.isEmpty()) {
                    ToastUtils.showLong("请输入验证码")
                    it.postDelayed({
                        isClickable = true
                    }, 400)
                    return@setOnClickListener
                }

                // Stays visible until updatePwdSuccess emits.
                showLoading()
                KeyboardUtils.hideSoftInput(this@UpdatePwdActivity.mContext)
                viewModel.updatePassword(
                    phoneNum,
                    this@UpdatePwdActivity.findViewById<EditText>(R.id.code).text.toString(),
                    this@UpdatePwdActivity.findViewById<EditText>(R.id.password).text.toString()
                )
                it.postDelayed({
                    isClickable = true
                }, 400)
            }
        }
    }
}
