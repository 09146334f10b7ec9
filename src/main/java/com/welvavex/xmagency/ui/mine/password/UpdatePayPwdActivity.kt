/*
 * Runs a two-stage payment password change: the first view takes the new password and an SMS code,
 * and the second view asks for the password again. The step field records which stage the shared
 * button handler is in. Only the second stage sends the code and password to the view model. The
 * view model's LiveData then drives the code button countdown and, after the update, either closes
 * the screen or returns to the first stage.
 */
package com.welvavex.xmagency.ui.mine.password

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kenny.separatededittext.SeparatedEditText
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.util.SPUtil

class UpdatePayPwdActivity : BaseActivity() {

    /**
     * The two passwords are assigned only in their textCompleted callbacks, so the button handler
     * depends on those callbacks having run before it reads them.
     */
    lateinit var phoneNum: String
    lateinit var password1: String
    lateinit var password2: String

    /**
     * 0 means the first view is showing, and 1 means the confirmation view is showing. A failed
     * update resets it to 0.
     */
    var step = 0


    private val viewModel by lazy {
        initViewModel(this, PasswordViewModel::class, PasswordRepository::class)
    }

    override fun getLayoutId() = R.layout.agency_activity_update_pay_pwd

    override fun initData() {
        viewModel.run {
            // While the remaining seconds are positive, the button shows a countdown such as 59S.
            // Once it reaches 0 or below, the button is re-enabled with its original label.
            smsTime.observe(this@UpdatePayPwdActivity, Observer { t ->
                hideLoading()
                if (t > 0) {
                    findViewById<TextView>(R.id.codeBtn).text = "${t}S"
                } else {
                    findViewById<TextView>(R.id.codeBtn).isEnabled =  true
                    findViewById<TextView>(R.id.codeBtn).text = "获取验证码"
                }
            })

            // On failure the first view is shown again and step returns to 0. password1 keeps its
            // last value until the field is completed again.
            updatePaySuccess.observe(this@UpdatePayPwdActivity, Observer {
                hideLoading()
                if (it) {
                    ToastUtils.showLong("修改成功")
                    finish()
                } else {
                    findViewById<LinearLayout>(R.id.view1).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.view2).visibility = View.GONE
                    step = 0
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        initTitleBar("修改支付密码")
        findViewById<ImageView>(R.id.titleBack).setImageResource(R.mipmap.black_back)
        findViewById<TextView>(R.id.centerTitle).setTextColor(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.titleBar).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<LinearLayout>(R.id.view1).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.view2).visibility = View.GONE
        phoneNum = SPUtil.getPhone()
        findViewById<TextView>(R.id.phone).text = "请为当前账户" + phoneNum
        // The button starts disabled and dimmed to 0.6 alpha until a password field reports
        // completion.
        findViewById<Button>(R.id.button).run {
            isEnabled = false
            isClickable = false
            alpha = 0.6f
        }
        KeyboardUtils.hideSoftInput(mContext)
        // textCompleted fires once every box is filled. It stores the text and enables the button,
        // and since textChanged is empty, deleting digits afterwards does not disable it again.
        findViewById<SeparatedEditText>(R.id.editText).setTextChangedListener(object : SeparatedEditText.TextChangedListener{
            override fun textCompleted(editable: CharSequence?) {
                password1 = editable.toString()
                KeyboardUtils.hideSoftInput(mContext)
                findViewById<Button>(R.id.button).run {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
            }

            override fun textChanged(editable: CharSequence?) {

            }

        })
        // This is the confirmation field. It re-enables the button that the move to step 1
        // disabled.
        findViewById<SeparatedEditText>(R.id.editText2).setTextChangedListener(object : SeparatedEditText.TextChangedListener{
            override fun textCompleted(editable: CharSequence?) {
                password2 = editable.toString()
                KeyboardUtils.hideSoftInput(mContext)
                findViewById<Button>(R.id.button).run {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
            }

            override fun textChanged(editable: CharSequence?) {

            }

        })
        // After 400 ms only isClickable is restored. isEnabled stays false until the smsTime
        // observer sees the countdown end.
        findViewById<TextView>(R.id.codeBtn).setOnClickListener {
            findViewById<TextView>(R.id.codeBtn).run {
                isClickable = false
                isEnabled = false
            }
            showLoading()
            viewModel.smsCode(4, phoneNum)
            it.postDelayed({
                findViewById<TextView>(R.id.codeBtn).isClickable = true
            }, 400)
        }
        // Clearing isClickable debounces repeated taps. It is restored after 400 ms on every
        // branch, including the ones that show a toast.
        findViewById<Button>(R.id.button).setOnClickListener {
            findViewById<Button>(R.id.button).isClickable = false
            if (step == 0) {
                if (password1.isEmpty()) {
                    ToastUtils.showLong("请输入支付密码")
                } else {
                    // In the first stage the code is only checked for being non-empty. It is
                    // actually sent in the second stage.
                    val code = findViewById<EditText>(R.id.code)
                    if (code.text.isEmpty()) {
                        ToastUtils.showLong("请输入验证码")
                    } else {
                        findViewById<LinearLayout>(R.id.view1).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.view2).visibility = View.VISIBLE
                        findViewById<Button>(R.id.button).run {
                            isEnabled = false
                            isClickable = false
                            alpha = 0.6f
                        }
                        step = 1
                    }
                }
            } else {
                // A mismatch shows a toast and stays in step 1, so the user can re-enter the
                // confirmation.
                if (password1 != password2) {
                    ToastUtils.showLong("两次密码不一致")
                } else {
                    showLoading()
                    KeyboardUtils.hideSoftInput(mContext)
                    // The result comes back through the updatePaySuccess observer, which hides the
                    // loading indicator.
                    viewModel.updatePayPwd(findViewById<EditText>(R.id.code).text.toString(), password1)
                }
            }

            it.postDelayed({
                findViewById<Button>(R.id.button).isClickable = true
            }, 400)
        }
    }
}
