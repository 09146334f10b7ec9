/*
 * Shows the create-union screen: the button starts disabled and dimmed, then the invite count is
 * requested and an InviteNumObserver decides whether to enable it.
 */
package com.welvavex.xmagency.ui.union.detail

import android.widget.LinearLayout
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel

class CreateActivity : BaseActivity() {

    private val viewModel: UnionInfoViewModel by lazy {
        initViewModel(UnionInfoViewModel::class, UnionInfoRepository::class)
    }

    override fun getLayoutId() = R.layout.agency_activity_create

    override fun initView() {
        initTitleBar("创建公会")


    }

    override fun initData() {
        val button = findViewById<LinearLayout>(R.id.button)
        // Only InviteNumObserver reverses this disabled state, and only when its conditions hold.
        button.isEnabled = false
        button.isClickable = false
        button.setAlpha(0.6f);
        viewModel.inviteNum(1)
        // Observing after the request is fired still works because LiveData delivers its latest
        // value to a newly active observer.
        viewModel.inviteNum.observe(this, InviteNumObserver(this))
    }

}
