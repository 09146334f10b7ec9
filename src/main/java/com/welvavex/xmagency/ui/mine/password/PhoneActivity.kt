/*
 * Screen for changing the stored phone number in two stages: first it shows the saved number, then
 * it asks for a new number and an SMS code. A single button moves through both stages using
 * `step`. The code button asks the view model for an SMS, and `smsTime` then drives its countdown
 * label. When `phoneSuccess` emits true, the new number is saved through `SPUtil` and the screen
 * closes.
 */
package com.welvavex.xmagency.ui.mine.password

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.util.SPUtil
import kotlinx.android.synthetic.main.agency_activity_phone.*

class PhoneActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.agency_activity_phone
    private val viewModel: PasswordViewModel by lazy { initViewModel(PasswordViewModel::class, PasswordRepository::class) }
    // 0: showing the current number, 1: entering the new number and code
    private var step = 0
    override fun initData() {
        // Every tick hides the loading indicator. A value above zero shows as seconds, so 60
        // becomes "60S". Zero or below enables the button again.
        viewModel.smsTime.observe(this, Observer {
            hideLoading()
            if (it > 0) {
                codeBtn.text = it.toString() + "S"
            } else {
                codeBtn.isEnabled = true
                codeBtn.text = "获取验证码"
            }
        })
        viewModel.phoneSuccess.observe(this, Observer {
            hideLoading()
            if (it) {
                ToastUtils.showLong("修改成功")
                // The number saved is whatever the input field holds when success arrives.
                SPUtil.setPhone(phone.text.toString())
                finish()
            }
        })
    }

    override fun initView() {
        initTitleBar("更改手机号码")
        view1.visibility = View.VISIBLE
        view2.visibility = View.GONE
        button.text = "更改手机号码"
        tvPhone.text = SPUtil.getPhone()
        codeBtn.setOnClickListener {
            // `isClickable` comes back after 400 ms to stop double taps. `isEnabled` stays false
            // until the countdown reaches zero.
            it.isClickable = false
            codeBtn.isEnabled = false
            showLoading()
            viewModel.smsCode(5, phone.text.toString())
            it.postDelayed({ it.isClickable = true }, 400)
        }
        button.setOnClickListener {
            it.isClickable = false
            // The first press only swaps the visible views and sends no request.
            if (step == 0) {
                step = 1
                view1.visibility = View.GONE
                view2.visibility = View.VISIBLE
                button.text = "确认更改"
            } else {
                // The phone field is checked before the code field. Each early return restores
                // clickability itself, because it skips the final `postDelayed`.
                if (phone.text.isEmpty()) {
                    ToastUtils.showLong("请输入手机号码")
                    it.postDelayed({ it.isClickable = true }, 400)
                    return@setOnClickListener
                }
                if (code.text.isEmpty()) {
                    ToastUtils.showLong("请输入验证码")
                    it.postDelayed({ it.isClickable = true }, 400)
                    return@setOnClickListener
                }
                // The loading indicator is hidden only by the `phoneSuccess` or `smsTime`
                // observers.
                showLoading()
                KeyboardUtils.hideSoftInput(mContext)
                viewModel.updatePhone(code.text.toString(), phone.text.toString())
            }
            it.postDelayed({ it.isClickable = true }, 400)
        }
    }
}
