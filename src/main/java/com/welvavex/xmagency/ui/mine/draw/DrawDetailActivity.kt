/*
 * Shows the details of one withdrawal, identified by an id passed in the launching Intent. start()
 * puts the id under DRAW_ID, initView reads it into drawId, and initData asks the view model for
 * that record and observes the result. initView must run before initData, because drawId is
 * lateinit and is only assigned in initView. Each emitted record fills the text fields, resets the
 * three-step progress indicator to its grey, unchecked state, and then lights up the steps that
 * match its status code.
 */
package com.welvavex.xmagency.ui.mine.draw

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel

class DrawDetailActivity : BaseActivity() {
    /**
     * Assigned only in initView, so reading it before then throws.
     */
    lateinit var drawId: String

    override fun getLayoutId() = R.layout.agency_activity_draw_detail

    private val viewModel by lazy {
        initViewModel(this, DrawViewModel::class, DrawRepository::class)
    }

    /**
     * The loading indicator is hidden on the first emission, even when that emission is null.
     */
    override fun initData() {
        showLoading()
        viewModel.drawDetail(drawId)
        viewModel.drawData.observe(this) {
            hideLoading()
            it?.apply {
                // Produces text such as "BankName(1234)".
                findViewById<TextView>(R.id.bankName).text = "$bankName($bankNumber)"
                findViewById<TextView>(R.id.money).text = money
                findViewById<TextView>(R.id.charge).text = fee
                findViewById<TextView>(R.id.info).text = memo
                findViewById<TextView>(R.id.name).text = "$bankName   $name"
                findViewById<TextView>(R.id.time).text = time
                findViewById<TextView>(R.id.stepTime1).text = startTime
                findViewById<TextView>(R.id.stepTime2).text = processTime
                findViewById<TextView>(R.id.stepTime3).text = endTime

                // Every step widget is reset to unchecked and grey before the status is applied,
                // so a later emission never keeps highlights left from an earlier status.
                findViewById<ImageView>(R.id.stepCheck2).setImageResource(R.mipmap.draw_uncheck)
                findViewById<ImageView>(R.id.stepCheck3).setImageResource(R.mipmap.draw_uncheck)
                findViewById<TextView>(R.id.stepTime2).visibility = View.GONE
                findViewById<TextView>(R.id.stepTime3).visibility = View.GONE
                findViewById<TextView>(R.id.stepText2).setTextColor(resources.getColor(R.color.c868686))
                findViewById<TextView>(R.id.stepText3).setTextColor(resources.getColor(R.color.c868686))
                findViewById<View>(R.id.line2).setBackgroundColor(resources.getColor(R.color.c868686))

                // Defaults for the result area: the result view and memo are hidden, the amount is
                // shown and the status text is dark. Status 2 changes these below.
                findViewById<LinearLayout>(R.id.resultView).visibility = View.GONE
                findViewById<TextView>(R.id.info).visibility = View.GONE
                findViewById<TextView>(R.id.money).visibility = View.VISIBLE
                findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.c151515))
                // 0 highlights step two and line one, 1 highlights all steps and both lines, and 2
                // shows the memo in place of the amount and turns the status red. Any other value
                // keeps the defaults and leaves the status text unchanged.
                when (status) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.resultView).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.stepCheck2).setImageResource(R.mipmap.draw_checked)
                        findViewById<TextView>(R.id.stepText2).setTextColor(resources.getColor(R.color.c7D75F1))
                        findViewById<TextView>(R.id.stepTime2).visibility = View.VISIBLE
                        findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(R.color.c7D75F1))
                        findViewById<TextView>(R.id.status).text = "人工处理中"
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.resultView).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.stepCheck2).setImageResource(R.mipmap.draw_checked)
                        findViewById<ImageView>(R.id.stepCheck3).setImageResource(R.mipmap.draw_checked)
                        findViewById<TextView>(R.id.stepText2).setTextColor(resources.getColor(R.color.c7D75F1))
                        findViewById<TextView>(R.id.stepText3).setTextColor(resources.getColor(R.color.c7D75F1))
                        findViewById<TextView>(R.id.stepTime2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.stepTime3).visibility = View.VISIBLE
                        findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(R.color.c7D75F1))
                        findViewById<View>(R.id.line2).setBackgroundColor(resources.getColor(R.color.c7D75F1))
                        findViewById<TextView>(R.id.status).text = "转账成功"
                    }
                    2 -> {
                        findViewById<TextView>(R.id.info).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.money).visibility = View.GONE
                        findViewById<TextView>(R.id.status).text = "转账失败"
                        findViewById<TextView>(R.id.status).setTextColor(resources.getColor(R.color.red))
                    }
                }
            }
        }
    }

    override fun initView() {
        initTitleBar("提现详情")
        if (intent != null) {
            // If the extra is missing, getStringExtra returns null and toString() turns it into
            // the text "null", which is then sent as the id.
            drawId = intent.getStringExtra(DRAW_ID).toString()
        }
    }

    companion object {
        const val DRAW_ID = "DRAW_ID"

        /**
         * The activity is launched through ActivityUtils, so the context given here is used only
         * to build the Intent.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, DrawDetailActivity::class.java)
            intent.putExtra(DRAW_ID, id)
            ActivityUtils.startActivity(intent)
        }
    }
}
