/*
 * Bottom-sheet popup that shares either a bitmap or a video to WeChat, Moments or QQ through
 * UmengClient. Callers chain setBitmap or setVideo, then call showPopup. The fields are read only
 * when a platform button is clicked. Each platform button dismisses the popup and then calls
 * share, which sends a picture when a bitmap is set and a video otherwise.
 */
package com.welvavex.xmagency.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.umeng.Platform
import com.hjq.umeng.UmengClient
import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class SharePopup(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_share

    /**
     * Takes priority: once this is non-null, share sends the picture and ignores the three video
     * fields.
     */
    private var bitmap: Bitmap? = null
    private var videoUrl: String? = null
    private var videoTitle: String? = null
    private var videoImg: String? = null

    override fun onCreate() {
        super.onCreate()
        // Each button is disabled for 400 ms after a click to block repeated taps
        val shareWeChat = findViewById<LinearLayout>(R.id.shareWeChat)
        shareWeChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = shareWeChat.apply { isClickable = false }

                dismiss()

                share(Platform.WECHAT)

                view.postDelayed(Runnable { view.isClickable = true }, 400)
            }

        })
        val shareMoments = findViewById<LinearLayout>(R.id.shareMoments)
        shareMoments.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = shareMoments.apply { isClickable = false }

                dismiss()

                share(Platform.CIRCLE)

                view.postDelayed(Runnable { view.isClickable = true }, 400)
            }

        })
        val shareQQ = findViewById<LinearLayout>(R.id.shareQQ)
        shareQQ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = shareQQ.apply { isClickable = false }

                dismiss()

                share(Platform.QQ)

                view.postDelayed(Runnable { view.isClickable = true }, 400)
            }

        })
        val shareCancel = findViewById<TextView>(R.id.shareCancel)
        shareCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = shareCancel.apply { isClickable = false }

                dismiss()

                // Cancel only dismisses the popup and starts no share.
                view.postDelayed(Runnable { view.isClickable = true }, 400)
            }

        })
    }

    /**
     * Returns this for chaining. Once a bitmap is set, every platform button shares the picture,
     * even if setVideo was also called.
     */
    fun setBitmap(bitmap: Bitmap): SharePopup {
        this.bitmap = bitmap
        return this
    }

    /**
     * Any argument may be null. The values are passed to UmengClient.shareVideo as they are, and
     * only when no bitmap is set.
     */
    fun setVideo(videoUrl: String?, videoTitle: String?, videoImg: String?): SharePopup {
        this.videoUrl = videoUrl
        this.videoTitle = videoTitle
        this.videoImg = videoImg
        return this
    }

    /**
     * Wraps this instance in an XPopup builder on the popup's own context and returns the shown
     * view.
     */
    fun showPopup(): BasePopupView {
        return XPopup.Builder(context).asCustom(this).show()
    }

    /**
     * The context is cast to Activity, so the popup must be built with an Activity context;
     * otherwise the cast throws ClassCastException when a platform is tapped.
     */
    private fun share(platform: Platform) {
        if (bitmap != null) {
            UmengClient.sharePic(context as Activity, platform, bitmap!!, ShareSucceededListener)
        } else {
            UmengClient.shareVideo(
                context as Activity,
                platform,
                videoUrl,
                videoTitle,
                videoImg,
                ShareSucceededVideoListener
            )
        }
    }
}
