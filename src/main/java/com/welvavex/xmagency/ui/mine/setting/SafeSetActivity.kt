/*
 * Shows the security settings menu, with rows that open the phone, login-password and pay-password
 * screens. The pay-password row chooses between the create and update screens based on whether the
 * stored user already has a pay password. A PayPwdEvent received while this screen is open
 * switches that row to update mode. Each row is unclickable for 400 ms after a tap.
 */
package com.welvavex.xmagency.ui.mine.setting

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.event.PayPwdEvent
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity
import com.welvavex.xmagency.ui.mine.password.PhoneActivity
import com.welvavex.xmagency.ui.mine.password.UpdatePayPwdActivity
import com.welvavex.xmagency.ui.mine.password.UpdatePwdActivity
import com.welvavex.xmagency.util.SPUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SafeSetActivity: BaseActivity() {

    override fun getLayoutId(): Int = R.layout.agency_activity_safe_set

    var payPwd: String? = null

    override fun initView() {

        initTitleBar("安全设置")

        findViewById<RelativeLayout>(R.id.phoneView).apply {
            setOnClickListener {
                it as RelativeLayout
                isClickable = false

                ActivityUtils.startActivity(PhoneActivity::class.java)

                it.postDelayed({
                    isClickable = true
                }, 400)
            }
        }

        findViewById<RelativeLayout>(R.id.loginView).apply {
            setOnClickListener {
                it as RelativeLayout
                isClickable = false

                ActivityUtils.startActivity(UpdatePwdActivity::class.java)

                it.postDelayed({
                    isClickable = true
                }, 400)
            }
        }

        // The !! throws if no user is stored, so this screen needs a signed-in user. payPwd is
        // read only here and reflects the state when the screen was built.
        val userBean = SPUtil.getUser()!!
        payPwd = userBean.payPassword
        // TextUtils.isEmpty treats null and "" alike, and both give the create label.
        if (TextUtils.isEmpty(payPwd)) {
            findViewById<TextView>(R.id.payPwdText).text = "设置支付密码"
        } else {
            findViewById<TextView>(R.id.payPwdText).text = "修改支付密码"
        }

        findViewById<RelativeLayout>(R.id.payView).apply {
            setOnClickListener {
                it as RelativeLayout
                isClickable = false

                // Routed by the payPwd value captured in initView, which is not changed later.
                if (TextUtils.isEmpty(payPwd)) {
                    ActivityUtils.startActivity(CreatePayPwdActivity::class.java)
                } else {
                    ActivityUtils.startActivity(UpdatePayPwdActivity::class.java)
                }

                it.postDelayed({
                    isClickable = true
                }, 400)
            }
        }
    }

    override fun initData() {

    }

    /**
     * Delivered on the main thread because it edits views. It replaces the row's listener so taps
     * always open the update screen, since payPwd itself is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayPwdEvent){
        findViewById<TextView>(R.id.payPwdText).text = "修改支付密码"
        findViewById<RelativeLayout>(R.id.payView).apply {
            setOnClickListener {
                it as RelativeLayout
                isClickable = false
                ActivityUtils.startActivity(UpdatePayPwdActivity::class.java)
                it.postDelayed({
                    isClickable = true
                }, 400)
            }
        }
    }

    /**
     * Returning true opts this activity into EventBus delivery so that onEvent can receive
     * PayPwdEvent.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

}
