/*
 * Screen for adding a bank card. The button checks the three fields in order and then asks
 * BankViewModel to create the card. The createSuccess observer registered in initData handles the
 * outcome. On success it shows a toast, posts a BankEvent on the default EventBus and closes the
 * screen.
 */
package com.welvavex.xmagency.ui.mine.bank

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.event.BankEvent
import kotlinx.android.synthetic.main.agency_activity_add_bank.*
import org.greenrobot.eventbus.EventBus

class AddBankActivity : BaseActivity() {

    /**
     * The view model is built lazily on first access, so initData and initView share one instance.
     */
    val viewModel by lazy { initViewModel(this, BankViewModel::class, BankRepository::class) as BankViewModel }

    override fun getLayoutId() = R.layout.agency_activity_add_bank

    override fun initData() {
        viewModel.createSuccess.observe(this, Observer { success ->
            hideLoading()
            // Only true is handled. False or null leaves the screen open, with loading already
            // hidden above.
            when (success) {
                true -> {
                    ToastUtils.showLong("创建成功")
                    EventBus.getDefault().post(BankEvent())
                    finish()
                }
                else -> {}
            }
        })
    }

    override fun initView() {
        initTitleBar("添加银行卡")

        clearText.setOnClickListener {
            clearText.isClickable = false
            name.setText("")
            clearText.postDelayed({ clearText.isClickable = true }, 400)
        }
        button.setOnClickListener {
            // Every tap disables the button for 400 ms, whether or not validation passes, so
            // repeated taps in that window are ignored.
            button.isClickable = false
            if (name.text.isEmpty()) {
                ToastUtils.showLong("请输入持卡人姓名")
            } else {
                if (card.text.isEmpty()) {
                    ToastUtils.showLong("请输入银行卡号")
                } else {
                    if (bankName.text.isEmpty()) {
                        ToastUtils.showLong("请输入所属银行")
                    } else {
                        showLoading()
                        KeyboardUtils.hideSoftInput(mContext)
                        viewModel.createBanks(bankName.text.toString(), name.text.toString(), card.text.toString())
                    }
                }
            }
            button.postDelayed({ button.isClickable = true }, 400)
        }
    }

}
