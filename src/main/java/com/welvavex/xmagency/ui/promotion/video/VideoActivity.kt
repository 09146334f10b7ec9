/*
 * Plays one promotion video passed in through intent extras, and lets the user share or download
 * it. initView copies the URL, title and image extras into fields, and playback, sharing and
 * download all read those fields. Playback and download both go through the WithPermissionCheck
 * helpers. When both storage permissions are held, the helper calls playVideo or downloadFile at
 * once; otherwise it calls them only after a grant comes back through onRequestPermissionsResult.
 * A download first checks for an existing file, then collects a status flow in a background
 * coroutine and reports the result on the UI thread.
 */
package com.welvavex.xmagency.ui.promotion.video

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.welvavex.xmagency.app.App
import com.welvavex.xmagency.base.BaseActivity
import com.welvavex.xmagency.http.download.DownloadTools
import com.welvavex.xmagency.widget.SharePopup
import kotlinx.android.synthetic.main.agency_activity_video.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import java.io.File

@RuntimePermissions
class VideoActivity : BaseActivity() {

    /**
     * These are nullable because getStringExtra returns null when an extra is absent.
     */
    private var videoUrl: String? = ""
    private var videoTitle: String? = ""
    private var videoImg: String? = ""

    override fun getLayoutId(): Int = R.layout.agency_activity_video

    override fun initData() {
        // If both storage permissions are held, playback starts at once; otherwise they are
        // requested and playback waits for a grant.
        playVideoWithPermissionCheck()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun playVideo(){
        videoPlayer.setUp(videoUrl,"",0)
        videoPlayer.startVideoAfterPreloading()
    }

    override fun initView() {
        videoUrl = intent.getStringExtra(URL)
        videoTitle = intent.getStringExtra(TITLE)
        videoImg = intent.getStringExtra(IMAGE)

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the fixed
        // title.
        if (TextUtils.isEmpty(videoTitle)) initTitleBar("推广视频") else initTitleBar(videoTitle)

        rightMore.setOnClickListener {
            // Disabling the button for 400 ms stops a burst of taps from opening several share
            // popups; postDelayed turns it back on from the main thread.
            rightMore.isClickable = false
            SharePopup(mContext).setVideo(videoUrl, videoTitle, videoImg).showPopup()
            rightMore.postDelayed({ rightMore.isClickable = true }, 400)
        }

        download.setOnClickListener {
            // The same 400 ms guard keeps repeated taps from starting several permission requests
            // or downloads.
            download.isClickable = false
            downloadFileWithPermissionCheck()
            download.postDelayed({ download.isClickable = true }, 400)
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun downloadFile() {
        // videoUrl must be non-null here. DownloadBuild's isDownLoad decides whether a new
        // download is needed.
        val downloadBuild = DownloadTools.DownloadBuild(App.app, videoUrl!!)
        // If the file is already downloaded, downloadFile is taken as non-null and its path is
        // shown instead of downloading again.
        if (downloadBuild.isDownLoad) {
            val file: File = downloadBuild.downloadFile!!
            ToastUtils.showLong("已下载到：${file.absolutePath}")
        } else {
            // The loading indicator stays up until a success or error status arrives.
            showLoading("下载中...")
            // GlobalScope is not tied to this activity's lifecycle, so each UI update has to move
            // to the main thread through runOnUiThread.
            GlobalScope.launch {
                DownloadTools.downloadFile(videoUrl!!, downloadBuild).collect {
                    // Only success and error statuses change the UI; every other DownloadStatus is
                    // ignored.
                    when (it) {
                        is DownloadTools.DownloadStatus.DownloadSuccess -> {
                            runOnUiThread {
                                hideLoading()
                                ToastUtils.showLong("下载地址：${it.uri}")
                            }
                        }
                        is DownloadTools.DownloadStatus.DownloadError -> {
                            runOnUiThread {
                                hideLoading()
                                ToastUtils.showLong("下载失败")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // If Jzvd.backPress reports that it handled the press, the activity stays open; otherwise
        // normal back navigation runs.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Every Jzvd player is released each time the activity pauses.
        Jzvd.releaseAllVideos()
    }


    /**
     * Forwards the result to the dispatcher's overload, which runs playVideo or downloadFile again
     * only when everything was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {

        const val URL = "URL"
        const val TITLE = "TITLE"
        const val IMAGE = "IMAGE"

        /**
         * The extras go under the same keys that initView reads; ActivityUtils starts the
         * activity, so context is only used to build the intent.
         */
        fun start(context: Context, title: String, img: String, url: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(IMAGE, img)
            intent.putExtra(URL, url)
            ActivityUtils.startActivity(intent)
        }
    }

}
