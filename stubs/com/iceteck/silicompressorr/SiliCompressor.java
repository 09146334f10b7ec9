/**
 * Stand-in for SiliCompressor (com.iceteck.silicompressorr, not served on Maven Central). There is no video
 * transcoder to be had here (the library wraps MediaCodec re-encoding), so compressVideo does NOT shrink
 * the video: it copies the source file (a path or a content:// uri) into the destination folder under a new
 * name and returns that new path, which is what callers read back.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * @param videoFilePath   source video: a file path or a content:// uri string
     * @param destinationDir  folder for the result; created when missing
     * @return the path of the new file in destinationDir
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        if (videoFilePath == null || destinationDir == null) {
            throw new FileNotFoundException("no video or no destination");
        }
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destinationDir);
        }
        String ext = ".mp4";
        int dot = videoFilePath.lastIndexOf('.');
        if (dot > videoFilePath.lastIndexOf('/') && videoFilePath.length() - dot <= 5) {
            ext = videoFilePath.substring(dot);
        }
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ext);
        InputStream in = videoFilePath.startsWith("content:")
                ? context.getContentResolver().openInputStream(Uri.parse(videoFilePath))
                : new FileInputStream(videoFilePath);
        if (in == null) {
            throw new FileNotFoundException(videoFilePath);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out.getAbsolutePath();
    }
}
