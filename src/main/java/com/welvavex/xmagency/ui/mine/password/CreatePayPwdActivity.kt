/*
 * Sets a payment password in two steps with one shared button. The first entry (view1) collects
 * the password, a press swaps to the confirmation entry (view2), and a second press compares the
 * two values and submits them through createPayPwd. The step field records the stage, and the
 * button stays dimmed and disabled until the visible entry is complete. When createPaySuccess
 * emits true, PayPwdEvent and UserEvent are posted on EventBus and the screen closes.
 */
package com.welvavex.xmagency.ui.mine.password

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kenny.separatededittext.SeparatedEditText
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.event.PayPwdEvent
import com.welvavex.xmagency.event.UserEvent
import kotlinx.android.synthetic.main.agency_activity_create_pay_pwd.*
import org.greenrobot.eventbus.EventBus

class CreatePayPwdActivity : BaseActivity(){

    private val viewModel: PasswordViewModel by lazy { initViewModel(this, PasswordViewModel::class, PasswordRepository::class) }
    /**
     * Holds 0 while the first entry is shown and 1 once the confirmation is shown; nothing sets it
     * back to 0.
     */
    private var step = 0
    /**
     * Both are assigned only in textCompleted, and the button stays disabled until then, so the
     * click handler does not read them unset.
     */
    lateinit var password1 : String
    lateinit var password2 : String

    override fun getLayoutId(): Int = R.layout.agency_activity_create_pay_pwd

    override fun initData() {
        viewModel.createPaySuccess.observe(this, Observer {
            // Runs on every emission, so the loading dialog closes on false too; only true leaves
            // the screen.
            hideLoading()
            if (it){
                EventBus.getDefault().post(PayPwdEvent())
                EventBus.getDefault().post(UserEvent())
                ToastUtils.showLong("设置成功")
                finish()
            }
        })
    }

    override fun initView() {
        initTitleBar("设置支付密码")
        findViewById<ImageView>(R.id.titleBack).setImageResource(R.mipmap.black_back)
        findViewById<TextView>(R.id.centerTitle).setTextColor(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.titleBar).setBackgroundColor(resources.getColor(R.color.white))

        view1.visibility = View.VISIBLE
        view2.visibility = View.GONE

        button.isEnabled = false
        button.isClickable = false
        button.alpha = 0.6f

        editText.setTextChangedListener(object : SeparatedEditText.TextChangedListener{
            // Fires once every box of the separated field is filled, and only then is the button
            // enabled.
            override fun textCompleted(text: CharSequence?) {
                password1 = text.toString()
                KeyboardUtils.hideSoftInput(mContext)
                button.isEnabled = true
                button.isClickable = true
                button.alpha = 1f
            }

            override fun textChanged(text: CharSequence?) {

            }
        })

        editText2.setTextChangedListener(object : SeparatedEditText.TextChangedListener{
            override fun textCompleted(text: CharSequence?) {
                password2 = text.toString()
                KeyboardUtils.hideSoftInput(mContext)
                button.isEnabled = true
                button.isClickable = true
                button.alpha = 1f
            }

            override fun textChanged(text: CharSequence?) {

            }
        })

        button.setOnClickListener {
            it.isClickable = false
            if (step == 0){
                if (password1.isEmpty()){
                    ToastUtils.showLong("请输入支付密码")
                }else{
                    view1.visibility = View.GONE
                    view2.visibility = View.VISIBLE
                    // Disabled again so the confirmation cannot be submitted until editText2 is
                    // filled.
                    button.isEnabled = false
                    button.isClickable = false
                    button.alpha = 0.6f
                    step = 1
                }
            }else{
                // On a mismatch the step stays at 1 and the button stays enabled, so the user can
                // retype the confirmation and press again.
                if (password1 != password2){
                    ToastUtils.showLong("两次密码不一致")
                }else{
                    showLoading()
                    KeyboardUtils.hideSoftInput(mContext)
                    viewModel.createPayPwd(password1)
                }
            }
            // Clickability comes back after 400 ms to drop double taps. After the switch to step
            // 1, isEnabled is still false, so the button stays inactive.
            it.postDelayed({ it.isClickable = true }, 400)
        }
    }
}
