/*
 * The synchronized onRenderVideoFrame turns each frame into the shared bitmap, then paints it. It
 * goes through readTexture for GL textures or convertI420 for I420 bytes, and both fill the bitmap
 * through ensureBitmap. It then paints the bitmap onto the locked TextureView canvas with one
 * matrix that scales, centres and, for textures, flips it. The bitmap, ARGB array, pixel buffer
 * and framebuffer are kept between frames and are only replaced when the size or EGL context needs
 * it.
 */
package com.selvelio.live.view.live.customCapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.view.TextureView;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Custom renderer for TRTC video frames: draws each frame it gets into the TextureView given to
 * start, filling it (centre crop). It takes 2D-texture frames (read back on the calling thread,
 * whose EGL context holds the texture) and I420 byte-array frames. Frames that arrive while the
 * TextureView has no surface are dropped.
 */
public class TestRenderVideoFrame implements TRTCCloudListener.TRTCVideoRenderListener {

    /**
     * Volatile so a view set by start on one thread is seen by the thread that delivers frames.
     */
    private volatile TextureView mTextureView;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();
    /**
     * The output of both conversion paths; it is replaced only when the frame size changes.
     */
    private Bitmap mBitmap;
    private int[] mArgb;
    private ByteBuffer mPixels;
    /**
     * The framebuffer name is valid only in the EGL context it was made in, which
     * mFrameBufferContext records.
     */
    private int mFrameBuffer;
    private EGLContext mFrameBufferContext;

    public TestRenderVideoFrame(Context context) {
    }

    public void start(TextureView textureView) {
        mTextureView = textureView;
    }

    @Override
    public synchronized void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        // Read once so that a start call during the frame cannot switch views between lock and
        // unlock.
        TextureView textureView = mTextureView;
        // isAvailable is false while the TextureView has no surface, so the frame is dropped.
        if (textureView == null || !textureView.isAvailable() || frame == null || frame.width <= 0 || frame.height <= 0) {
            return;
        }
        boolean flipVertically;
        if (frame.bufferType == TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE && frame.texture != null) {
            readTexture(frame);
            // glReadPixels gives the rows bottom-up
            flipVertically = true;
        } else if (frame.pixelFormat == TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420 && frame.data != null) {
            if (!convertI420(frame)) {
                return;
            }
            flipVertically = false;
        } else {
            return;
        }
        // lockCanvas may return null; the frame is then dropped after the bitmap was already
        // filled.
        Canvas canvas = textureView.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK);
            // The larger ratio makes the frame cover the canvas, and the overflow is cropped.
            // Example: 1280x720 into 1080x1920 gives max(0.84, 2.67) = 2.67, about 3413px wide.
            float scale = Math.max((float) canvas.getWidth() / frame.width, (float) canvas.getHeight() / frame.height);
            mMatrix.reset();
            // A negative y scale mirrors rows around y = 0, so the translation adds the scaled
            // height back. Example: height 1280 at scale 1.5 maps to -1920..0 and is shifted by
            // +1920.
            mMatrix.postScale(scale, flipVertically ? -scale : scale);
            mMatrix.postTranslate((canvas.getWidth() - frame.width * scale) / 2f,
                    (canvas.getHeight() - frame.height * scale) / 2f + (flipVertically ? frame.height * scale : 0f));
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        } finally {
            // Posting in finally releases the canvas even if drawing throws.
            textureView.unlockCanvasAndPost(canvas);
        }
    }

    private void readTexture(TRTCCloudDef.TRTCVideoFrame frame) {
        int[] previous = new int[1];
        // The caller's framebuffer binding is saved and restored after the read, so its GL state
        // is left as it was.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        // A different EGL context needs a new framebuffer, because names from another context do
        // not apply.
        if (mFrameBuffer == 0 || mFrameBufferContext != frame.texture.eglContext14) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            mFrameBuffer = ids[0];
            mFrameBufferContext = frame.texture.eglContext14;
        }
        // RGBA uses 4 bytes per pixel; 720x1280 needs 3,686,400 bytes, and the buffer only grows.
        int size = frame.width * frame.height * 4;
        if (mPixels == null || mPixels.capacity() < size) {
            mPixels = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        }
        mPixels.clear();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frame.texture.textureId, 0);
        GLES20.glReadPixels(0, 0, frame.width, frame.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        // The buffer is rewound and limited so copyPixelsFromBuffer reads exactly this frame's
        // bytes from the start, even from a larger buffer.
        mPixels.rewind();
        mPixels.limit(size);
        ensureBitmap(frame.width, frame.height).copyPixelsFromBuffer(mPixels);
    }

    /** I420 (BT.601) to ARGB; false when the data is shorter than the frame size needs. */
    private boolean convertI420(TRTCCloudDef.TRTCVideoFrame frame) {
        int width = frame.width;
        int height = frame.height;
        // Chroma planes are half size, rounded up: a width of 5 gives 3 chroma columns.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        // Example: a 4x2 frame has Y at 0..7, U at 8..9 and V at 10..11, so it needs 12 bytes.
        int uOffset = width * height;
        int vOffset = uOffset + chromaWidth * chromaHeight;
        byte[] data = frame.data;
        if (data.length < vOffset + chromaWidth * chromaHeight) {
            return false;
        }
        // The ARGB array only grows and is reused across frames.
        if (mArgb == null || mArgb.length < width * height) {
            mArgb = new int[width * height];
        }
        for (int row = 0; row < height; row++) {
            // Two luma rows share one chroma row, and two columns share one chroma sample through
            // col / 2.
            int chromaRow = (row / 2) * chromaWidth;
            for (int col = 0; col < width; col++) {
                // Luma below 16 is treated as 16.
                int c = Math.max((data[row * width + col] & 0xff) - 16, 0);
                int d = (data[uOffset + chromaRow + col / 2] & 0xff) - 128;
                int e = (data[vOffset + chromaRow + col / 2] & 0xff) - 128;
                // The fixed-point coefficients are scaled by 256, and +128 rounds before >> 8.
                // Example: Y=235, U=V=128 gives c=219, (65262+128)>>8 = 255, which is white.
                int r = clamp((298 * c + 409 * e + 128) >> 8);
                int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                int b = clamp((298 * c + 516 * d + 128) >> 8);
                // The alpha is set fully opaque.
                mArgb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        ensureBitmap(width, height).setPixels(mArgb, 0, width, 0, 0, width, height);
        return true;
    }

    private Bitmap ensureBitmap(int width, int height) {
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return mBitmap;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
