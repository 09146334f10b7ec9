/*
 * Base fragment whose host must be a BaseActivity: onAttach stores the host as mContext, which the
 * loading popup uses. onCreateView inflates initLayoutResID. onViewCreated registers with EventBus
 * when registerEventBus returns true and then runs initView and initData, and onDestroy
 * unregisters before calling the base. The immersion bar setup overrides a SimpleImmersionFragment
 * hook, and initTitleBar wires the back button and title inside the fragment's own view.
 */
package com.welvavex.xmagency.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionFragment
import com.gyf.immersionbar.ktx.showStatusBar
import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : SimpleImmersionFragment() {

    // 声明一个上下文变量
    lateinit var mContext: BaseActivity

    val TAG: String = javaClass.simpleName

    fun getLogTag(): String {
        return TAG
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to an activity that does not
        // extend BaseActivity.
        mContext = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(initLayoutResID(), container, false)
    }

    @LayoutRes
    abstract fun initLayoutResID(): Int

    //--------------------- 初始化 ----------------------

    abstract fun initView()

    abstract fun initData()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .apply { showStatusBar() }
            .init()
    }

    /**
     * 是否使用 EventBus
     */
    open fun registerEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Guarded because registration only happens when registerEventBus returns true.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    var loading: LoadingPopupView? = null

    fun showLoading(msg: String? = "正在加载中") {
        // mContext is only set in onAttach, so loading cannot be shown before the fragment is
        // attached. An earlier popup is dismissed first, so hideLoading dismisses the one showing.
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
    fun initTitleBar(title: String) {
        // Call this only once the view exists, for example from initView; before onCreateView
        // returns, view is null and this line throws.
        val titleBar = view!!.findViewById<RelativeLayout>(R.id.titleBar)
        if (titleBar != null) {
            // 返回按钮
            val leftBack = view!!.findViewById<RelativeLayout>(R.id.leftBack)
            leftBack?.setOnClickListener {
                // Tapping back finishes the whole host activity, not just this fragment, and the
                // button stays disabled for 400 ms so a double tap cannot repeat it.
                it.isClickable = false
                activity!!.finish()// 返回上一个界面
                it.postDelayed({ it.isClickable = true }, 400)
            }
            // 标题
            val centerTitle = view!!.findViewById<TextView>(R.id.centerTitle)
            if (centerTitle != null) {
                centerTitle.text = title
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens once the view exists, before initView and initData. It is removed
        // in onDestroy, not onDestroyView, so a recreated view finds it already registered.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
