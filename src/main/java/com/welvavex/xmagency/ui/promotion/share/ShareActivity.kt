/*
 * Displays the user's invite QR code and invite code, and shares a picture of the card after
 * runtime permission checks. On start it asks the view model to load share data, and the observer
 * turns its androidUrl into a QR bitmap and fills in the invite text. Both the title bar's more
 * button and the card itself go through showShareWithPermissionCheck. That calls showShare at once
 * when all four permissions are held, or later when the request result grants them. showShare
 * draws shareView into a bitmap and hands it to a SharePopup.
 */
package com.welvavex.xmagency.ui.promotion.share

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SizeUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.base.initViewModel
import com.welvavex.xmagency.util.BitmapUtil
import com.welvavex.xmagency.util.QRCodeUtil
import com.welvavex.xmagency.widget.SharePopup
import kotlinx.android.synthetic.main.agency_activity_share.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class ShareActivity : BaseActivity() {

    /**
     * Built by initViewModel from the view model and repository classes on first access, which
     * happens in initData.
     */
    private val viewModel by lazy { initViewModel(this, ShareViewModel::class, ShareRepository::class) }

    override fun getLayoutId() = R.layout.agency_activity_share

    override fun initData() {
        // share is called before observe, but LiveData still delivers the latest value once this
        // observer is active, so the result is not missed.
        viewModel.share()

        viewModel.shareData.observe(this, Observer {
            // A failed load posts null, so the views keep whatever they showed before.
            it?.let {
                // The size goes through dp2px, so 120 dp at density 3 gives 360 px.
                val createQRCode = QRCodeUtil.createQRCode(it.androidUrl, SizeUtils.dp2px(120f))
                qrCode.setImageBitmap(createQRCode)
                inviteCode.text = "我的邀请码：" + it.inviteCode
            }
        })
    }

    override fun initView() {
        initTitleBar("邀请码")

        // Click is disabled for 400 ms to prevent repeated taps
        rightMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps that arrive before the delayed post below re-enables the view are ignored.
                rightMore.isClickable = false
                showShareWithPermissionCheck()
                rightMore.postDelayed({ kotlin.run { rightMore.isClickable = true } }, 400)
            }
        })

        shareView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareView.isClickable = false
                showShareWithPermissionCheck()
                shareView.postDelayed({ kotlin.run { shareView.isClickable = true } }, 400)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 添加权限检测逻辑
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With two arguments this resolves to the extension in the dispatcher file, not to this
        // override, so it does not recurse.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE)
    fun showShare() {

        // 生成分享图
        val bitmap = BitmapUtil.viewToBitmap(shareView)
        // The !! throws if viewToBitmap returns null.
        SharePopup(mContext)
                .setBitmap(bitmap!!)
                .showPopup()
    }

}
