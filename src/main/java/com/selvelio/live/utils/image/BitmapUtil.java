package com.selvelio.live.utils.image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 转 Base64（"data:image/jpg;base64," 开头的 data URI）
 */
public class BitmapUtil {

    /**
     * JPEG at quality 80 as a data URI; null for a null bitmap (e.g. a file that could not be decoded).
     */
    public static String Bitmap2Base64(Bitmap bitmap) {
        return toDataUri(bitmap, 80);
    }

    /**
     * JPEG at quality 50 as a data URI, like the in-class copies in PhotoFragment and AddShowActivity;
     * null for a null bitmap.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        return toDataUri(bitmap, 50);
    }

    private static String toDataUri(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return "data:image/jpg;base64," + Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }
}
