/*
 * Shows one host's profile and lets the user change that host's commission rate. initView reads
 * hostId and maxRate from the launch intent and wires the label list and click handlers. initData,
 * which needs hostId already set, requests the host info and observes the view model's LiveData.
 * hostBean fills the views and seeds rate. A value confirmed in MemberRatePopup goes into
 * pendingRate and is sent to the server, and rateSuccess copies it into rate.
 */
package com.welvavex.xmagency.ui.union.member

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.ui.adapter.LabelAdapter
import com.welvavex.xmagency.ui.union.wealth.WealthActivity
import com.welvavex.xmagency.util.ImageLoader
import com.welvavex.xmagency.widget.MemberRatePopup
import kotlinx.android.synthetic.main.agency_activity_member.*

class MemberActivity : BaseActivity() {
    companion object {
        const val HOST_ID = "HOST_ID"
        const val MAX_RATE = "MAX_RATE"

        /**
         * Each extra is put as a nullable Int, so a null hostId or maxRate is stored as a null
         * extra and initView reads it back as 0.
         */
        fun start(mContext: Context?, hostId: Int?, maxRate: Int?) {
            Intent(mContext, MemberActivity::class.java)
                .apply {
                    putExtra(HOST_ID, hostId)
                    putExtra(MAX_RATE, maxRate)
                }
                .run { ActivityUtils.startActivity(this) }
        }
    }

    private lateinit var labelAdapter: LabelAdapter
    private var hostId = 0
    private var rate = 0
    // Value chosen in the popup, applied to rate once the server reports success.
    private var pendingRate = 0
    private var maxRate = 60

    // The view model is built on first access, which is the hostInfo call in initData.
    private val viewModel by lazy {
        initViewModel(
            this,
            MemberViewModel::class,
            MemberRepository::class
        ) as MemberViewModel
    }

    override fun getLayoutId(): Int = R.layout.agency_activity_member

    override fun initData() {
        showLoading()
        // The request starts before the observer is attached; its result arrives only through
        // hostBean.
        viewModel.hostInfo(hostId)
        viewModel.hostBean.observe(this, Observer {
            hideLoading()
            it?.let {
                // The server's extractProportion becomes the starting value shown in the rate
                // popup.
                rate = it.extractProportion
                tvRate.text = "收益提成：$rate%"
                ImageLoader.loadCircle(mContext, it.avatar, avatar)
                name.text = it.nickname
                level.text = it.userLevel.toString()
                findViewById<android.widget.TextView>(R.id.userId).text = "ID:${it.showId}"
                follow.text = "${it.followsCount} 关注"
                fans.text = "${it.fansCount} 粉丝"
                wealth.text = "本月财富值：${it.wealth}"
                tvId.text = it.showId

                if (it.sex == 1) {
                    sex.text = "男"
                } else {
                    sex.text = "女"
                }

                age.text = it.age.toString()
                city.text = it.area
                sign.text = it.signature

                // Labels come as one comma-separated string, so "a,b" becomes two chips; a null
                // string leaves the adapter's current list unchanged.
                val labels: List<String>? = it.labels?.split(",")

                if (labels != null) {
                    labelAdapter.setNewInstance(labels as MutableList<String>)
                }
            }
        })


        // pendingRate holds the value chosen in the popup; rate and the label are updated only once
        // the server reports success.
        viewModel.rateSuccess.observe(this, Observer {
            // Loading is hidden for any emitted value, but rate and its label change only on true.
            hideLoading()
            if (it) {
                ToastUtils.showLong("设置成功")
                rate = pendingRate
                tvRate.text = "收益提成：$rate%"
            }
        })
    }

    override fun initView() {
        initTitleBar("")

        // Without extras, hostId stays 0 and maxRate keeps 60; with extras but no MAX_RATE key,
        // maxRate becomes 0.
        intent.extras?.let {
            hostId = intent.getIntExtra(HOST_ID, 0)
            maxRate = intent.getIntExtra(MAX_RATE, 0)
        }

        // Row direction with wrapping lays labels left to right and moves them to a new line when
        // a row fills.
        FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP

            rvLabel.layoutManager = this
        }

        labelAdapter = LabelAdapter(arrayListOf())
        rvLabel.adapter = labelAdapter

        button.setOnClickListener {
            // Clicks are ignored for 400 ms so a quick double tap cannot open WealthActivity
            // twice.
            button.isClickable = false
            WealthActivity.start(mContext, hostId)
            button.postDelayed({
                button.isClickable = true
            }, 400)
        }

        rateView.setOnClickListener {
            // The same 400 ms guard keeps a double tap from stacking two popups.
            rateView.isClickable = false
            MemberRatePopup(mContext)
                .setRate(rate)
                .setMaxRate(maxRate)
                .setListener(object : MemberRatePopup.Listener {
                    // Sending pendingRate rather than rate means a failed request leaves the
                    // displayed rate unchanged.
                    override fun onConfirm(temp: Int) {
                        pendingRate = temp
                        showLoading()
                        KeyboardUtils.hideSoftInput(mContext)
                        viewModel.hostRate(hostId, pendingRate)
                    }
                })
                .showPopup()
            rateView.postDelayed({
                rateView.isClickable = true
            }, 400)
        }
    }
}
