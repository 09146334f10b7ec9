/*
 * Shows one union's detail screen, styled either as a public union page or as the user's own
 * union. initView reads the type and id from the launch extras, styles the screen for that type,
 * builds the member list and wires the clicks. initData asks the view model for the detail and
 * fills the header, banner and member list each time unionData delivers a value. A UnionEvent on
 * the bus requests the detail again, and the same observer redraws the screen. memberAdapter is
 * created in initView and used by that observer, so initView must run before any data arrives.
 */
package com.welvavex.xmagency.ui.union.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.HostInfo
import com.welvavex.xmagency.bean.UnionInfoBean
import com.welvavex.xmagency.event.UnionEvent
import com.welvavex.xmagency.ui.adapter.MemberAdapter
import com.welvavex.xmagency.ui.union.member.MemberActivity
import com.welvavex.xmagency.util.FastClickUtil
import com.welvavex.xmagency.util.ImageLoader
import com.welvavex.xmagency.widget.ContactPopup
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnionActivity : BaseActivity() {


    private val viewModel by lazy {
        initViewModel(this,
            UnionInfoViewModel::class,
            UnionInfoRepository::class)
    }
    lateinit var memberAdapter: MemberAdapter
    /**
     * 0 selects the public union styling and contact popup; any other value selects the own-union
     * styling and the edit button.
     */
    var unionType = 0
    @JvmField
    var unionId=0
    lateinit var unionInfo: UnionInfoBean
    override fun getLayoutId(): Int =
        R.layout.agency_activity_union

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun initData() {
        showLoading()
        viewModel.unionDetail(unionId)
        // Every later unionDetail call, including the one made from onEvent, comes back through
        // this observer, so the whole screen is redrawn from each result.
        viewModel.unionData.observe(this, Observer { result ->
            hideLoading()
            result?.let {
                // Set only when a non-null result arrives. The click handlers below read it; the
                // contact click does nothing until it is set.
                unionInfo = result
                // The banner adapter is rebuilt on every result, so a refresh replaces the images
                // instead of adding to them.
                initBanner()
                result.avatar?.let { avatar ->
                    ImageLoader.loadCircle(mContext, avatar, findViewById<ImageView>(R.id.avatar))
                }
                findViewById<TextView>(R.id.name).text = result.name
                findViewById<TextView>(R.id.location).text = result.area
                findViewById<TextView>(R.id.wealth).text = "本月财富值：" + result.money
                // With num = 3 and total = 10, this shows "3/10", the bar is three tenths full and
                // memberNum shows "（3/10）".
                findViewById<TextView>(R.id.progressValue).text =
                    result.num.toString() + "/" + result.total
                // max is set before progress because ProgressBar clamps progress to the current
                // max. With the default max of 100, total = 200 and num = 150, setting progress
                // first would stop it at 100.
                findViewById<ProgressBar>(R.id.progressBar).max = result.total
                findViewById<ProgressBar>(R.id.progressBar).progress = result.num
                findViewById<TextView>(R.id.info).text = "公会简介：" + result.introduction
                findViewById<TextView>(R.id.memberNum).text =
                    "（" + result.num.toString() + "/" + result.total + "）"
                // Replaces the whole member list with result.host. An empty list shows the empty
                // view set in initView.
                memberAdapter.setNewInstance(result.host)

            }

        })
    }

    override fun initView() {
        // A missing extra, or a null passed to start, leaves the value at 0, which means the
        // public union styling and id 0.
        if (intent.extras != null) {
            unionType = intent.getIntExtra(UNION_TYPE, 0)
            unionId = intent.getIntExtra(UNION_ID, 0)
        }
        if(unionType==0){
            findViewById<RelativeLayout>(R.id.rootView).setBackgroundResource(R.drawable.bg_title_bar)
            findViewById<RelativeLayout>(R.id.infoView).setBackgroundResource(R.drawable.bg_union_info)
            findViewById<Banner<*, *>>(R.id.banner).visibility = View.VISIBLE
            initTitleBar("公会")
            findViewById<TextView>(R.id.contact).setBackgroundResource(R.mipmap.contact_bg)
            findViewById<TextView>(R.id.contact).text = "联系方式"

        }else{
            findViewById<RelativeLayout>(R.id.rootView).setBackgroundResource(R.color.background)
            findViewById<RelativeLayout>(R.id.infoView).setBackgroundResource(R.drawable.bg_union_info1)
            findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
            initTitleBar("我的公会")
            findViewById<TextView>(R.id.contact).setBackgroundResource(R.mipmap.edit_bg)
            findViewById<TextView>(R.id.contact).text = "编辑资料"
        }
        memberAdapter = MemberAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rvMember).layoutManager =
            object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        findViewById<RecyclerView>(R.id.rvMember).adapter = memberAdapter
        memberAdapter.setEmptyView(R.layout.view_empty_list)
        findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(mContext)
        findViewById<Banner<*, *>>(R.id.banner).setIndicator(CircleIndicator(mContext))
        memberAdapter.setOnItemClickListener { _, _, pos ->
            if (FastClickUtil.isFastClick())return@setOnItemClickListener
            // A mine value of 0 only shows a notice. Any other value opens the tapped member's
            // detail with the union's maxProportion.
            if(unionInfo.mine==0){
                ToastUtils.showLong("只有公会成员才能查看成员详细资料")
            }else{
                MemberActivity.start(mContext, memberAdapter.getItem(pos).userId,unionInfo.maxProportion)
            }

        }
        val contact = findViewById<TextView>(R.id.contact)
        contact.setOnClickListener {
            // The button stays disabled for 400 ms after a tap, so repeated taps cannot open
            // several popups or screens.
            contact.isClickable = false
            if (unionType == 0) {
                if (::unionInfo.isInitialized) {
                    ContactPopup(mContext)
                        .setPhone(unionInfo.iphone)
                        .setWeChat(unionInfo.weixin)
                        .setQQ(unionInfo.qq)
                        .showPopup()
                }
            }else{
                UnionInfoActivity.start(mContext,1,unionId)
            }
            contact.postDelayed({ contact.isClickable = true }, 400)
        }
    }

    private fun initBanner() {
        // The banner images come from unionInfo.img, so this must only run after unionInfo has
        // been assigned.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(object : BannerImageAdapter<String>(unionInfo.img) {
            override fun onBindView(// 图片加载
                holder: BannerImageHolder,
                data: String,
                position: Int,
                size: Int,
            ) {
                ImageLoader.load(mContext,data,holder.imageView)

            }
        })
    }

    /**
     * Runs on the main thread. It reloads the detail without calling showLoading, so no loading
     * indicator appears during the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnionEvent) {
        viewModel.unionDetail(unionId)
    }

    companion object {
        const val UNION_TYPE = "UNION_TYPE"
        const val UNION_ID = "UNION_ID"
        /**
         * @param type 0--公会  1--我的公会
         * @param unionId 公会id
         */
        fun start(mContext: Context?, type: Int? = 0, unionId: Int?) {
            val intent = Intent(mContext, UnionActivity::class.java)
            intent.putExtra(UNION_TYPE, type)
            intent.putExtra(UNION_ID, unionId)
            ActivityUtils.startActivity(intent)
        }
    }
}
