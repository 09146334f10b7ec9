/*
 * Shows a long success toast when a picture share, started by SharePopup, reports success.
 */
package com.welvavex.xmagency.widget

import com.blankj.utilcode.util.ToastUtils
import com.hjq.umeng.Platform
import com.hjq.umeng.UmengShare

object ShareSucceededListener : UmengShare.OnShareListener {

    override fun onSucceed(platform: Platform?) {
        ToastUtils.showLong("分享成功")
    }
}
