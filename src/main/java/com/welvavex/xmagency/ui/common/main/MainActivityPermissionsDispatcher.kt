/*
 * Checks MainActivity's storage permissions. initPermission runs directly when both are held;
 * otherwise a request goes out under code 0, and the result handler runs it only if every grant
 * succeeded. Any other code is ignored.
 */
@file:JvmName("MainActivityPermissionsDispatcher")

package com.welvavex.xmagency.ui.common.main

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_INITPERMISSION = 0

private val PERMISSION_INITPERMISSION = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun MainActivity.initPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITPERMISSION)) {
        initPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION)
    }
}

fun MainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initPermission()
            }
        }
    }
}
