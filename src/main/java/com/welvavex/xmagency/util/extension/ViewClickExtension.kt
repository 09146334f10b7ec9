/*
 * View helpers that dim and disable a view, or wrap a click action so the view stops being
 * clickable until a delay passes.
 */
package com.welvavex.xmagency.util.extension

import android.view.View

fun View.setAlphaEnable(enable: Boolean) {
    isEnabled = enable
    isClickable = enable
    alpha = if (enable) {
        1f
    } else {
        0.6f
    }
}

public inline fun View.setOnSingleClickListener(
    crossinline onClick: () -> Unit,
    delayMillis: Long
) {
    this.setOnClickListener {
        // If onClick throws, clickability is never restored, because the re-enable is posted after
        // it.
        isClickable = false
        onClick.invoke()
        postDelayed({
            isClickable = true
        }, delayMillis)
    }
}

public inline fun View.setOnSingleClickListener(
    crossinline onClick: () -> Unit
) {
    this.setOnClickListener {
        isClickable = false
        onClick.invoke()
        postDelayed({
            isClickable = true
        }, 400)
    }
}
