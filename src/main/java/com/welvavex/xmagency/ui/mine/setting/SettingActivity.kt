/*
 * Builds the settings screen, whose rows open the safety-settings screen, confirm and clear
 * caches, or sign out to the start screen. Each click handler disables its view and re-enables it
 * 400 ms later to absorb repeated taps.
 */
package com.welvavex.xmagency.ui.mine.setting

import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.ui.common.login.StartActivity
import com.welvavex.xmagency.util.CacheDataManager
import com.welvavex.xmagency.util.ImageLoader
import com.welvavex.xmagency.util.SPUtil
import com.welvavex.xmagency.widget.ConfirmPopup
import kotlinx.android.synthetic.main.agency_activity_setting.*

class SettingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.agency_activity_setting
    }

    override fun initView() {
        initTitleBar("设置")

        safeView.setOnClickListener {
            it.isClickable = false
            ActivityUtils.startActivity(SafeSetActivity::class.java)
            it.postDelayed({ it.isClickable = true }, 400)
        }

        clearView.setOnClickListener {
            it.isClickable = false
            ConfirmPopup(mContext)
                    .setContent("确定要清除缓存吗？")
                    .setConfirm("清除缓存")
                    .setCancel("取消")
                    .setListener(object : ConfirmPopup.Listener {
                        override fun onConfirm() {
                            // Runs only on confirm; both the data cache and the image loader cache
                            // are cleared with the application context.
                            CacheDataManager.clearAllCache(applicationContext)
                            ImageLoader.clearAllCache(applicationContext)
                        }

                        override fun onCancel() {
                        }
                    })
                    .showPopup()
            // The 400 ms re-enable counts from when the popup is shown, not from when it is
            // dismissed.
            it.postDelayed({ it.isClickable = true }, 400)
        }

        logout.setOnClickListener {
            it.isClickable = false
            // Stored login state is cleared before every activity is finished, and the start
            // screen is launched last so it is the only screen left.
            SPUtil.logout()
            ActivityUtils.finishAllActivities()
            ActivityUtils.startActivity(StartActivity::class.java)
            it.postDelayed({ it.isClickable = true }, 400)
        }
    }

    override fun initData() {
    }
}
