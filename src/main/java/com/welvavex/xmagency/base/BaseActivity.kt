/*
 * Base activity that fixes the start-up order for subclasses. onCreate sets the layout, applies
 * the immersion bar, and calls initView, initData and initListener; only after that does it
 * register with EventBus, and only if registerEventBus returns true. onDestroy undoes that
 * registration. Opening a screen for a result and finishing one play paired slide animations. A
 * shared loading popup and an optional title bar give screens common helpers that work on the
 * views set by getLayoutId.
 */
package com.welvavex.xmagency.base

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContext: BaseActivity

    val TAG: String = javaClass.simpleName

    fun getLogTag(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // A subclass that returns 0 gets no content view here and must set one itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
        initImmersionBar()
        ImmersionBar.with(this).init()
        initView()
        initData()
        initListener()
        // Registration comes after initView, initData and initListener, so events cannot reach a
        // half-built screen; subclasses opt in by overriding registerEventBus.
        if (registerEventBus()) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * 获取布局 ID
     */
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun initListener() {}

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .apply { showStatusBar() }
            .init()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_left_in,
            R.anim.activity_left_out
        )
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
    }

    open fun registerEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first because registration is optional and depends on registerEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    var loading: LoadingPopupView? = null

    fun showLoading(msg: String? = "正在加载中") {
        // Each call dismisses any earlier popup before building a new one and replacing the
        // reference, so hideLoading dismisses the one that is showing.
        loading?.dismiss()
        loading = XPopup.Builder(mContext)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading(msg)
        loading!!.show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    /**
     * 初始化标题栏
     */
    fun initTitleBar(title: String?) {
        // Each view lookup may return null, so a layout without the title bar, back button or
        // title is left alone.
        val titleBar = findViewById<RelativeLayout>(R.id.titleBar)
        if (titleBar != null) {
            // 返回按钮
            val leftBack = findViewById<RelativeLayout>(R.id.leftBack)
            if (leftBack != null) {
                leftBack.setOnClickListener {
                    // The back button is disabled for 400 ms after a tap, so a quick double tap
                    // cannot call finish twice.
                    it.isClickable = false
                    finish()
                    it.postDelayed({ it.isClickable = true }, 400)
                }
            }
            // 标题
            val centerTitle = findViewById<TextView>(R.id.centerTitle)
            if (centerTitle != null) {
                centerTitle.text = title
            }

        }
    }
}
