/*
 * Gates showShare behind four runtime permissions. The check function shows the popup at once when
 * all are held, and otherwise requests them under code 1. The Activity's result callback forwards
 * here, and showShare runs only when the grants verify.
 */
@file:JvmName("ShareActivityPermissionsDispatcher")

package com.welvavex.xmagency.ui.promotion.share

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// 申请权限相关
@JvmField
val PERMISSION_SHOWSHARE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE")

const val REQUEST_SHOWSHARE = 1

fun ShareActivity.showShareWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOWSHARE)) {
        showShare()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SHOWSHARE, REQUEST_SHOWSHARE)
    }
}

fun ShareActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWSHARE -> {
            // A denial, or any other request code, does nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showShare()
            }
        }
    }
}
