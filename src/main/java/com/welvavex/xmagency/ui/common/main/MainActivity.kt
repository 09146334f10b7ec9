/*
 * Main screen holding four tab fragments under a tab layout. initView pairs entry i of mTitles,
 * mIconSelectIds and mIconUnselectIds into a tab and matches it with fragment i of mFragments, so
 * all four sequences must keep the same order and length. initData asks for storage permission
 * through MainActivityPermissionsDispatcher, and start launches the screen from any context.
 */
package com.welvavex.xmagency.ui.common.main

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.bean.MainTabEntity
import com.welvavex.xmagency.ui.home.HomeFragment
import com.welvavex.xmagency.ui.mine.MineFragment
import com.welvavex.xmagency.ui.promotion.PromotionFragment
import com.welvavex.xmagency.ui.union.UnionFragment
import kotlinx.android.synthetic.main.agency_activity_main.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class MainActivity : BaseActivity() {

    private val viewModel by lazy {
        initViewModel(this, MainViewModel::class, MainRepository::class) as MainViewModel
    }

    override fun getLayoutId(): Int = R.layout.agency_activity_main

    /**
     * Index order here fixes the tab order and must match the order in which initView adds the
     * fragments.
     */
    val mTitles = arrayOf("首页", "推广", "工会", "我的")
    val mIconUnselectIds = intArrayOf(
            R.mipmap.main_home1, R.mipmap.main_promotion1,
            R.mipmap.main_union1, R.mipmap.main_mine1
    )
    val mIconSelectIds = intArrayOf(
            R.mipmap.main_home2, R.mipmap.main_promotion2,
            R.mipmap.main_union2, R.mipmap.main_mine2
    )
    val mTabEntities = ArrayList<CustomTabEntity>()
    val mFragments = ArrayList<Fragment>()
    /**
     * Each fragment is created once, when this activity instance is constructed.
     */
    var homeFragment: HomeFragment = HomeFragment.newInstance()
    var promotionFragment: PromotionFragment = PromotionFragment.newInstance()
    var unionFragment: UnionFragment = UnionFragment.newInstance()
    var mineFragment: MineFragment = MineFragment.newInstance()

    override fun initData() {
        initPermissionWithPermissionCheck()
    }

    override fun initView() {
        mFragments.add(homeFragment)
        mFragments.add(promotionFragment)
        mFragments.add(unionFragment)
        mFragments.add(mineFragment)

        // Loops over mTitles, so both icon arrays need at least as many entries or the indexing
        // throws.
        for (i in mTitles.indices) {
            mTabEntities.add(
                    MainTabEntity(
                            mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]
                    )
            )
        }
        // Hands the fragments to the tab layout together with the frameLayout container, where it
        // shows the fragment for the selected tab.
        tabLayout.setTabData(mTabEntities, this, R.id.frameLayout, mFragments)
    }

    @NeedsPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    fun initPermission() {

    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // The two-argument call goes to the dispatcher extension, which reruns initPermission once
        // every grant succeeds.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        fun start(context: Context) {
            var intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen; StartActivity calls this
            // right after finishing all activities.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
