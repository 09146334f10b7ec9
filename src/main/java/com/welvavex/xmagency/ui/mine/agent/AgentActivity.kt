/*
 * Shows the agent level screen. initData draws the stored user's avatar, asks the view model to
 * fetch the agent data, then observes agentBean. Each non-null value sets the level label, fills a
 * progress bar out of 200000 and places a value label along the bar in proportion to the recharge
 * amount. A null value leaves the screen as it was.
 */
package com.welvavex.xmagency.ui.mine.agent

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.AgentBean
import com.welvavex.xmagency.util.ImageLoader
import com.welvavex.xmagency.util.SPUtil
import java.text.DecimalFormat
import java.lang.Math.rint

class AgentActivity : BaseActivity() {

    private val viewModel by lazy { initViewModel(this, AgentViewModel::class, AgentRepository::class) }

    override fun getLayoutId(): Int {
        return R.layout.agency_activity_agent
    }

    override fun initData() {
        // The avatar is skipped when no user is stored or the avatar string is empty.
        SPUtil.getUser()?.apply { if (avatar.isNotEmpty()) ImageLoader.loadCircle(mContext, avatar, findViewById<ImageView>(R.id.avatar)) }
        viewModel.agentLevel()
        viewModel.agentBean.observe(this, Observer<AgentBean> {
            if (it != null) {
                // Levels other than 1, 2 or 3 leave the label text unchanged.
                when (it.level) {
                    1 -> findViewById<TextView>(R.id.agentLevel).text = "C级代理"
                    2 -> findViewById<TextView>(R.id.agentLevel).text = "B级代理"
                    3 -> findViewById<TextView>(R.id.agentLevel).text = "A级代理"
                }
                findViewById<ProgressBar>(R.id.progressBar).max = 200000
                // rint rounds to the nearest integer, so 12345.6 gives 12346; ProgressBar clamps
                // anything above the 200000 max to a full bar.
                findViewById<ProgressBar>(R.id.progressBar).progress = rint(it.recharge.toDouble()).toInt()
                // Below 100000 the amount shows directly, e.g. 12.34 as 12.3. Otherwise it is
                // divided by 10000, so 150000 shows as 15w.
                if (it.recharge.toDouble() < 100000) {
                    findViewById<TextView>(R.id.progressValue).text = DecimalFormat("#.#").format(it.recharge.toDouble())
                } else {
                    val money = (it.recharge.toDouble() / 10000.0f)
                    findViewById<TextView>(R.id.progressValue).text = "${DecimalFormat("#.#").format(money)}w"
                }
                // setMargins needs MarginLayoutParams, so the existing params are reused when they
                // already are one and wrapped otherwise.
                val params = findViewById<TextView>(R.id.progressValue).layoutParams.let { layoutParams ->
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams
                    } else {
                        ViewGroup.MarginLayoutParams(layoutParams)
                    }
                }

                // Move the value label along the bar in proportion to the recharge amount
                val margin = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(32f) - params.width
                // The offset is recharge/200000 of the free width, capped at the full width, so
                // 100000 places the label halfway.
                params.setMargins((minOf(it.recharge.toDouble(), 200000.0) * margin / 200000.0f).toInt(), 0, 0, 0)
                // Reassigning layoutParams requests a new layout so that the margin takes effect.
                findViewById<TextView>(R.id.progressValue).layoutParams = params
            }
        })
    }

    override fun initView() {
        initTitleBar("代理等级")
    }

}
