/*
 * Shows the agency rules page with a transparent title bar, which gets its background image once
 * the content scrolls past 48 dp and turns transparent again above that point.
 */
package com.welvavex.xmagency.ui.promotion

import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.SizeUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import kotlinx.android.synthetic.main.agency_activity_rule.*

class RuleActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.agency_activity_rule
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        initTitleBar("代理规则")
        titleBar.setBackgroundColor(mContext.resources.getColor(R.color.trans))

        // At 3x density the threshold is 144 px, so scrollY 150 shows the image and scrollY 144
        // keeps the bar transparent; this View listener is why initView needs API 23.
        scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > SizeUtils.dp2px(48f)) {
                // 滑动已经大于48dp，标题栏显示背景图
                titleBar.setBackgroundResource(R.drawable.bg_title_bar)
            } else {
                // 标题栏透明
                titleBar.setBackgroundColor(mContext.resources.getColor(R.color.trans))
            }
        }
    }

    override fun initData() {
    }
}
