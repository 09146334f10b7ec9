/*
 * Shows the user's profile page and its entry views, keeping them in step with MineViewModel.
 * initData requests the user info and observes viewModel.userBean. Each emission stores the bean
 * in userBean, saves it through SPUtil, and redraws the avatar, name, ID, agent level and union
 * entries. Pull-to-refresh and each UserEvent call viewModel.userInfo() again, so all three paths
 * end in the same observer. initView wires each entry view to open its screen and disables the
 * view for 400 ms after each tap.
 */
package com.welvavex.xmagency.ui.mine

import androidx.core.view.isVisible

import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.UserBean
import com.welvavex.xmagency.event.UserEvent
import com.welvavex.xmagency.ui.mine.agent.AgentActivity
import com.welvavex.xmagency.ui.mine.apply.ApplyActivity
import com.welvavex.xmagency.ui.mine.bank.BankActivity
import com.welvavex.xmagency.ui.mine.draw.DrawListActivity
import com.welvavex.xmagency.ui.mine.help.HelpActivity
import com.welvavex.xmagency.ui.mine.setting.SettingActivity
import com.welvavex.xmagency.ui.union.detail.UnionActivity
import com.welvavex.xmagency.util.ImageLoader
import com.welvavex.xmagency.util.SPUtil
import com.blankj.utilcode.util.ActivityUtils

import kotlinx.android.synthetic.main.agency_fragment_mine.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment() {

    companion object {
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            return fragment
        }
    }

    private val viewModel by lazy { initViewModel(MineViewModel::class, MineRepository::class) }
    /**
     * Holds the last bean the observer received; the agent click handler reads it, and it stays
     * null until the first emission.
     */
    var userBean: UserBean? = null

    override fun initData() {
        viewModel.userInfo()

        // A null emission still hides loading and stops the refresh animation, but it leaves every
        // view as it was.
        viewModel.userBean.observe(this, {
            hideLoading()
            userBean = it
            smartRefreshLayout.finishRefresh()
            userBean?.let { it1 ->
                SPUtil.setUser(it1)

                ImageLoader.loadCircle(mContext, it1.avatar, avatar)
                name.text = it1.nickname
                // For example, showId 1024 is shown as "ID：1024".
                userId.text = "ID：${it1.showId}"

                // Both views are shown again first, so a user whose level changes from 0 to 1 gets
                // them back on the next refresh.
                agentLevel.isVisible = true
                agentView.isVisible = true
                // Levels 1 to 3 map to C, B and A. Any other value above 0 keeps both views
                // visible with their previous text.
                when (it1.agentLevel) {
                    0 -> {
                        agentLevel.isVisible = false
                        agentView.isVisible = false
                    }
                    1 -> agentLevel.text = "C级代理"
                    2 -> agentLevel.text = "B级代理"
                    3 -> agentLevel.text = "A级代理"
                }
                // Only isUnion == 1 shows the union and apply entries; every other value hides
                // both.
                if (it1.isUnion == 1) {
                    unionView.isVisible = true
                    applyView.isVisible = true
                } else {
                    unionView.isVisible = false
                    applyView.isVisible = false
                }
            }
        })
    }

    override fun initLayoutResID(): Int {
        return R.layout.agency_fragment_mine
    }

    override fun initView() {

        leftBack?.setOnClickListener {
            // Disabling the view drops repeated taps until the delayed post turns it back on 400
            // ms later. The same pattern is used on every entry below.
            leftBack.isClickable = false
            activity!!.finish()
            leftBack.postDelayed({
                leftBack.isClickable = true
            }, 400)
        }

        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            viewModel.userInfo()
            // The refresh animation stops after 2000 ms even if no response arrives; a response
            // that comes earlier stops it through the observer.
            it.finishRefresh(2000)
        }

        agentView.setOnClickListener {
            agentView.isClickable = false
            userBean?.let {
                // Nothing opens if no user info has arrived yet or the level is 0, but the view is
                // still re-enabled.
                if (it.agentLevel > 0){
                    ActivityUtils.startActivity(AgentActivity::class.java)
                }
            }
            agentView.postDelayed({
                agentView.isClickable = true
            }, 400)
        }

        unionView.setOnClickListener {
            unionView.isClickable = false
            UnionActivity.start(mContext,1,0)
            unionView.postDelayed({
                unionView.isClickable = true
            }, 400)
        }

        applyView.setOnClickListener {
            applyView.isClickable = false
            ActivityUtils.startActivity(ApplyActivity::class.java)
            applyView.postDelayed({
                applyView.isClickable = true
            }, 400)
        }

        bankView.setOnClickListener {
            bankView.isClickable = false
            BankActivity.start(mContext,1)
            bankView.postDelayed({
                bankView.isClickable = true
            }, 400)
        }

        withdrawView.setOnClickListener {
            withdrawView.isClickable = false
            ActivityUtils.startActivity(DrawListActivity::class.java)
            withdrawView.postDelayed({
                withdrawView.isClickable = true
            }, 400)
        }

        helpView.setOnClickListener {
            helpView.isClickable = false
            ActivityUtils.startActivity(HelpActivity::class.java)
            helpView.postDelayed({
                helpView.isClickable = true
            }, 400)
        }
        settingView.setOnClickListener {
            settingView.isClickable = false
            ActivityUtils.startActivity(SettingActivity::class.java)
            settingView.postDelayed({
                settingView.isClickable = true
            }, 400)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        viewModel.userInfo()
    }

    /**
     * Returning true lets the base class register this fragment with EventBus, so onEvent can
     * receive UserEvent posts.
     */
    override fun registerEventBus(): Boolean {
        return true
    }
}
