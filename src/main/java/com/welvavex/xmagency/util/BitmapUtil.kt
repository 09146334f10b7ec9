package com.welvavex.xmagency.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Bitmaps made from views.
 */
object BitmapUtil {

    /**
     * Draws [view] as it is laid out now into a new bitmap; null if it has no size yet.
     */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
