/*
 * Shows the same long success toast when a video share, started by SharePopup, reports success.
 */
package com.welvavex.xmagency.widget

import com.blankj.utilcode.util.ToastUtils
import com.hjq.umeng.Platform
import com.hjq.umeng.UmengShare

object ShareSucceededVideoListener : UmengShare.OnShareListener {
    override fun onSucceed(platform: Platform?) {
        ToastUtils.showLong("分享成功")
    }

}
