/*
 * Draws a QR code bitmap with ZXing. The content is first encoded into a bit matrix, then each
 * cell is copied to a black or white pixel in an int array, and the array becomes an ARGB bitmap.
 */
package com.welvavex.xmagency.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR codes drawn with ZXing.
 */
object QRCodeUtil {

    /**
     * A black-on-white QR code of [content], [sizePx] pixels square; null for empty content, a size below 1
     * or content too long to encode.
     */
    @JvmStatic
    fun createQRCode(content: String?, sizePx: Int): Bitmap? {
        if (content.isNullOrEmpty() || sizePx <= 0) return null
        return try {
            // UTF-8 keeps non-ASCII text such as Chinese intact, and a margin of 1 keeps a thin
            // quiet zone around the code.
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
            // Row-major pixels: at 300 pixels square, point (5, 2) lands at index 2 × 300 + 5 =
            // 605.
            val pixels = IntArray(sizePx * sizePx)
            for (y in 0 until sizePx) {
                for (x in 0 until sizePx) {
                    pixels[y * sizePx + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
