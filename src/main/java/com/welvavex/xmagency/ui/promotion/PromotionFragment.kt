/*
 * Shows the promotion tab, where three images each open one screen: the agency rules, the
 * promotion video list and the share screen. Every tap disables the image for 400 ms, so a quick
 * double tap starts only one activity.
 */
package com.welvavex.xmagency.ui.promotion

import com.blankj.utilcode.util.ActivityUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseFragment
import com.welvavex.xmagency.ui.promotion.share.ShareActivity
import com.welvavex.xmagency.ui.promotion.video.VideoListActivity
import kotlinx.android.synthetic.main.agency_fragment_promotion.*

class PromotionFragment : BaseFragment() {
    companion object {
        /**
         * Takes no arguments and only constructs the fragment; all setup happens later in
         * initView.
         */
        fun newInstance(): PromotionFragment {
            return PromotionFragment()
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.agency_fragment_promotion
    }

    override fun initView() {
        initTitleBar("推广")

        image1.setOnClickListener {
            it.isClickable = false
            ActivityUtils.startActivity(RuleActivity::class.java)
            it.postDelayed({ it.isClickable = true }, 400)
        }

        image2.setOnClickListener {
            it.isClickable = false
            ActivityUtils.startActivity(VideoListActivity::class.java)
            it.postDelayed({ it.isClickable = true }, 400)
        }

        image3.setOnClickListener {
            it.isClickable = false
            ActivityUtils.startActivity(ShareActivity::class.java)
            it.postDelayed({ it.isClickable = true }, 400)
        }
    }

    // Loads nothing; apart from the three click handlers the screen is static.
    override fun initData() {
    }
}
