/*
 * Gates StartActivity's two @NeedsPermission methods. Each check function runs its target at once
 * when every listed permission is held; otherwise it requests them under that target's own code.
 * onRequestPermissionsResult maps the code back and reruns the target only if all grants
 * succeeded, so a denial ends the flow silently.
 */
@file:JvmName("StartActivityPermissionsDispatcher")

package com.welvavex.xmagency.ui.common.login

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Distinct codes let the result handler tell which target to resume, even though both arrays list
 * the same four permissions.
 */
private const val REQUEST_INITPERMISSION = 3

private const val REQUEST_AUTHLOGIN = 2

private val PERMISSION_INITPERMISSION = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)

private val PERMISSION_AUTHLOGIN = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)

fun StartActivity.initPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITPERMISSION)) {
        initPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION)
    }
}

fun StartActivity.authLoginWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_AUTHLOGIN)) {
        authLogin()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_AUTHLOGIN, REQUEST_AUTHLOGIN)
    }
}

/**
 * Codes other than 2 and 3 fall through the when with no effect.
 */
fun StartActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initPermission()
            }
        }
        REQUEST_AUTHLOGIN -> {
            if(PermissionUtils.verifyPermissions(*grantResults)) {
                authLogin()
            }
        }
    }
}
