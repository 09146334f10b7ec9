/*
 * Runs a withdrawal screen. It loads withdrawal info through the view model, then shows the
 * balance, the service-fee text and any bound bank card. It sets the submit button enabled only
 * when a card is present and the balance is at least 200. Tapping the bank row opens a bank list,
 * and a chosen card comes back as an EventBus BankBean event. Submit checks the card, the amount
 * and the pay-password state, then opens password creation or a PasswordPopup whose completed
 * input calls drawMoney.
 */
package com.welvavex.xmagency.ui.mine.draw

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.BankBean
import com.welvavex.xmagency.bean.DrawInfoBean
import com.welvavex.xmagency.ui.mine.bank.BankActivity
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity
import com.welvavex.xmagency.ui.mine.password.UpdatePayPwdActivity
import com.welvavex.xmagency.widget.PasswordPopup
import kotlinx.android.synthetic.main.agency_activity_draw.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrawActivity : BaseActivity() {
    var bankBean: BankBean? = null
    private val viewModel by lazy { initViewModel(this, DrawViewModel::class, DrawRepository::class) }
    /**
     * Set only when the drawInfo LiveData delivers a non-null value; the click handler checks
     * isInitialized first, so a tap before loading finishes does not throw.
     */
    lateinit var drawInfo: DrawInfoBean

    override fun getLayoutId() = R.layout.agency_activity_draw

    override fun initData() {
        showLoading()
        // The request starts before the observer is attached; LiveData still hands over a value
        // already set once the activity is active.
        viewModel.drawInfo()
        viewModel.drawInfo.observe(this, Observer {
            hideLoading()
            if (it != null) {
                drawInfo = it
                money.setText(it.money)
                // For example, a ratio of 5 shows the fee as 5 percent in the label.
                ratio.text = "提现金额（收取" + it.ratio + "%服务费）"
                tag.text = "服务费" + it.fee + "元"
                bankBean = it.bank
                if (bankBean != null) {
                    bankName.text = bankBean!!.bankName
                    bankCard.visibility = View.VISIBLE
                    bankCard.text = "卡号：" + bankBean!!.number
                    it.money?.let {
                        if (it.toDouble() >= 200) {
                            button.isEnabled = true
                            button.isClickable = true
                            button.alpha = 1f
                        } else {
                            tag.text = "满200元方可提现"
                            tag.setTextColor(resources.getColor(R.color.red))
                        }
                    }
                }

            }
        })
        viewModel.drawSuccess.observe(this, Observer {
            hideLoading()
            if (it) {
                successView.visibility = View.VISIBLE
            }
        })
    }

    override fun initView() {
        initTitleBar("提现")
        // Each click disables the view for 400 ms to ignore repeated taps
        bankView.setOnClickListener {
            bankView.isClickable = false
            BankActivity.start(mContext, 0)
            bankView.postDelayed({
                bankView.isClickable = true
            }, 400)
        }
        button.setOnClickListener {
            button.isClickable = false
            // bankBean can come from drawInfo or a later event, so both must exist before any
            // check.
            if (bankBean != null && ::drawInfo.isInitialized) {
                // A bankId of 0 counts as no card chosen and gets the same toast as a missing
                // card.
                if (bankBean!!.bankId != 0) {
                    if (drawInfo.money.toDouble() < 200) {
                        ToastUtils.showLong("体现金额不能低于200元")
                    } else {
                        // Without a pay password the user is sent to create one instead of seeing
                        // the popup.
                        if (!drawInfo.payPassword) {
                            ActivityUtils.startActivity(CreatePayPwdActivity::class.java)
                        } else {
                            PasswordPopup(mContext).setMoney("提现金额" + drawInfo.money + "元")
                                .setListener(object : PasswordPopup.Listener {
                                    override fun onForget() {
                                        ActivityUtils.startActivity(UpdatePayPwdActivity::class.java)
                                    }

                                    override fun textCompleted(text: CharSequence?) {
                                        val pwd = text.toString()
                                        showLoading()
                                        // Reads bankBean when input completes, so a card picked
                                        // meanwhile is the one used.
                                        viewModel.drawMoney(bankBean!!.bankId, drawInfo.money, pwd)
                                    }

                                    override fun textChanged(text: CharSequence?) {}
                                }).showPopup()
                        }
                    }
                } else {
                    ToastUtils.showLong("请选择银行卡")
                }
            } else {
                ToastUtils.showLong("请选择银行卡")
            }
            // Runs on every path, toasts included, so the button never stays unclickable.
            button.postDelayed({
                button.isClickable = true
            }, 400)
        }
    }

    /**
     * Opting into EventBus is what lets onEvent receive the card picked in BankActivity.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BankBean) {
        bankBean = bean
        bankCard.visibility = View.VISIBLE
        bankName.text = bankBean!!.bankName
        bankCard.text = "卡号：" + bankBean!!.number
    }
}
