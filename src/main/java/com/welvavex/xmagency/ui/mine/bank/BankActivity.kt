/*
 * Shows the user's bank cards in a list and works in two modes set by the BANK_TYPE extra. In mode
 * 0 the user taps a card to select it, and the confirm button then posts that BankBean on EventBus
 * and closes the screen. In any other mode the list is for managing cards, and the button opens
 * AddBankActivity. initView reads the mode and builds bankAdapter, initData requests the list and
 * observes the view model's list and delete results, and initListener wires up the clicks. Any
 * BankEvent posted on EventBus makes the screen fetch the list again.
 */
package com.welvavex.xmagency.ui.mine.bank

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.BankBean
import com.welvavex.xmagency.event.BankEvent
import com.welvavex.xmagency.ui.adapter.BankAdapter
import com.welvavex.xmagency.util.FastClickUtil
import kotlinx.android.synthetic.main.agency_activity_bank.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BankActivity : BaseActivity() {

    /**
     * 0 means selection mode. It is read from the intent in initView and decides both the screen
     * setup and what the item and button clicks do.
     */
    private var bankType = 0

    private val viewModel by lazy { initViewModel(BankViewModel::class, BankRepository::class) }

    companion object {
        const val BANK_TYPE = "BANK_TYPE"

        /**
         * The type defaults to 0, so callers that pass nothing open the screen in selection mode.
         */
        fun start(mContext: Context?, type: Int? = 0) {
            val intent = Intent(mContext, BankActivity::class.java)
            intent.putExtra(BANK_TYPE, type)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.agency_activity_bank

    override fun initData() {
        viewModel.banksList()
        viewModel.listData.observe(this) {
            hideLoading()
            if (it != null) {
                // Replaces the adapter's whole list with the fetched cards. A null result leaves
                // the current list showing.
                bankAdapter.setNewInstance(it as MutableList<BankBean>)
            }
        }
        viewModel.deleteSuccess.observe(this) {
            hideLoading()
            if (it) {
                ToastUtils.showLong("删除成功")
                // Removes the card last stored in bankBean, which the unbind click set before it
                // started the delete request.
                bankAdapter.remove(bankBean)
            }
        }
    }

    /**
     * Assigned in initView, while initListener and the observers read it, so initView has to run
     * before them.
     */
    private lateinit var bankAdapter: BankAdapter
    private lateinit var bankBean: BankBean

    override fun initListener() {
        bankAdapter.addChildClickViewIds(R.id.unbind)

        bankAdapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            bankBean = bankAdapter.getItem(position)
            // Only selection mode highlights the tapped card and enables the confirm button that
            // initView left disabled.
            if (bankType == 0) {
                bankAdapter.setSelect(position)

                button.isEnabled = true
                button.isClickable = true
                button.alpha = 1.0f
            }
        }
        bankAdapter.setOnItemChildClickListener { _, view, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemChildClickListener
            bankBean = bankAdapter.getItem(position)
            when (view.id) {
                R.id.unbind -> {
                    showLoading()
                    viewModel.deleteBanks(bankBean.bankId)
                }
            }
        }
        addBank.setOnClickListener {
            addBank.isClickable = false
            ActivityUtils.startActivity(AddBankActivity::class.java)
            // Blocks repeated taps for 400 ms, so one tap opens only one AddBankActivity.
            addBank.postDelayed({ addBank.isClickable = true }, 400)
        }

        button.setOnClickListener {
            button.isClickable = false
            if (bankType == 0) {
                // 选择银行卡
                if (bankBean != null) {
                    EventBus.getDefault().post(bankBean)
                    finish()
                }
            } else {
                // 添加银行卡
                ActivityUtils.startActivity(AddBankActivity::class.java)
            }
            button.postDelayed({ button.isClickable = true }, 400)
        }
    }

    override fun initView() {
        if (intent.extras != null) {
            bankType = intent.getIntExtra(BANK_TYPE, 0)
        }
        if (bankType == 0) {
            initTitleBar("选择银行卡")
            addBank.visibility=View.VISIBLE
            button.text="确定"

            button.isEnabled = false
            button.isClickable = false
            button.alpha = 0.6f
        } else {
            initTitleBar("我的银行卡")
            addBank.visibility=View.GONE
            button.text="添加银行卡"
        }

        bankAdapter = BankAdapter(arrayListOf(), bankType)
        rvBank.layoutManager = LinearLayoutManager(this)
        rvBank.adapter = bankAdapter
        bankAdapter.setEmptyView(R.layout.view_empty_list)
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, and this screen only receives events because registerEventBus
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BankEvent) {
        // 更新银行卡列表
        viewModel.banksList()
    }
}
