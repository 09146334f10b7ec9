/*
 * Wraps VideoActivity's playVideo and downloadFile in runtime storage-permission checks. Each
 * WithPermissionCheck function calls its target at once when both permissions are held, or
 * requests them under its own request code. onRequestPermissionsResult maps that code back to its
 * action and calls the target only if the grants verify. A denial or an unknown code does nothing.
 */
package com.welvavex.xmagency.ui.promotion.video

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The separate request codes, 4 and 5, are how the result callback tells which action asked for
 * permissions.
 */
private const val REQUEST_DOWNLOADFILE = 4

private val PERMISSION_DOWNLOADFILE = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

private const val REQUEST_PLAYVIDEO = 5

private val PERMISSION_PLAYVIDEO = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

fun VideoActivity.downloadFileWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADFILE)) {
        downloadFile()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

fun VideoActivity.playVideoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PLAYVIDEO)) {
        playVideo()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PLAYVIDEO, REQUEST_PLAYVIDEO)
    }
}

fun VideoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            // verifyPermissions needs every entry in grantResults to be granted; if any is denied,
            // the download does not start.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downloadFile()
            }
        }
        REQUEST_PLAYVIDEO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                playVideo()
            }
        }
    }
}
