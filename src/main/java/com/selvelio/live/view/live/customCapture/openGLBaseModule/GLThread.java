/*
 * Runs all GL work on one HandlerThread per start. initGL, each drawFrame and releaseGL are posted
 * to it in order, and the GL fields are touched only there. start and stop are synchronized and
 * may be called from any thread. A start after a stop makes a new thread, which first waits for
 * the old one to finish releasing, because both threads write the same fields. Frames use the
 * input size set through setInputSize, read on the GL thread, and are skipped until that size is
 * positive.
 */
package com.selvelio.live.view.live.customCapture.openGLBaseModule;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * An off-screen OpenGL thread for custom capture. On start it makes its own EGL context and a
 * SurfaceTexture on an external (OES) texture and hands the SurfaceTexture to the listener, which
 * points the camera at it. For every frame the camera delivers, it copies the picture into a 2D
 * texture turned upright (output size = input size with the sides swapped, e.g. 1280x720 in gives
 * 720x1280 out) and passes that texture with the EGL context to onTextureProcess. On stop it
 * reports onSurfaceTextureDestroy and releases everything.
 */
public class GLThread implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "GLThread";

    /**
     * All three callbacks run on the GL thread: from initGL, releaseGL and drawFrame respectively.
     */
    public interface IGLSurfaceTextureListener {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);

        void onSurfaceTextureDestroy(SurfaceTexture surfaceTexture);

        /** Called on the GL thread with its context current; returns the texture to show. */
        int onTextureProcess(int textureId, EGLContext eglContext);
    }

    /**
     * Passes each vertex position through unchanged and applies the SurfaceTexture transform
     * matrix to its texture coordinate.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";

    /**
     * The external OES sampler is needed to read the texture that SurfaceTexture fills.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * A full-screen quad drawn as a triangle strip: bottom-left, bottom-right, top-left,
     * top-right.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates turned by 90 degrees: the landscape camera picture becomes portrait. */
    private static final float[] TEX_COORDS_ROTATED = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    /**
     * Volatile because they are set on the caller's thread and read on the GL thread.
     */
    private volatile int mInputWidth;
    private volatile int mInputHeight;
    private volatile IGLSurfaceTextureListener mListener;

    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Holds the thread from the last stop until the next start joins it.
     */
    private HandlerThread mStoppingThread;

    // Everything below is used on the GL thread only.
    private EGLDisplay mEglDisplay;
    private EGLContext mEglContext;
    private EGLSurface mEglSurface;
    private SurfaceTexture mSurfaceTexture;
    private int mOesTextureId;
    private int mFrameBuffer;
    private int mOutTextureId;
    private int mOutWidth;
    private int mOutHeight;
    private int mProgram;
    private int mPositionHandle;
    private int mTexCoordHandle;
    private int mTexMatrixHandle;
    private int mTextureHandle;
    private final float[] mTexMatrix = new float[16];
    private FloatBuffer mPositionBuffer;
    private FloatBuffer mTexCoordBuffer;

    /** Size of the camera picture (landscape, as the camera gives it). */
    public void setInputSize(int width, int height) {
        mInputWidth = width;
        mInputHeight = height;
    }

    public void setListener(IGLSurfaceTextureListener listener) {
        mListener = listener;
    }

    /**
     * A second start while running does nothing.
     */
    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread(TAG);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // The new thread joins the old one before initGL, so the old releaseGL and eglTerminate
        // have finished before the shared fields are written again.
        final HandlerThread previous = mStoppingThread;
        mStoppingThread = null;
        mHandler.post(() -> {
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and initGL still runs.
                    Thread.currentThread().interrupt();
                }
            }
            initGL();
        });
    }

    public synchronized void stop() {
        if (mThread == null) {
            return;
        }
        final HandlerThread thread = mThread;
        // Posted behind any drawFrame already queued, so those frames are drawn before release;
        // the looper then quits once the queue is empty.
        mHandler.post(() -> {
            releaseGL();
            thread.quitSafely();
        });
        // Cleared at once so a start right after this stop makes a fresh thread instead of
        // returning.
        mStoppingThread = thread;
        mThread = null;
        mHandler = null;
    }

    /** A new camera frame is waiting in the SurfaceTexture: draw it on the GL thread. */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The handler is read under the lock because start and stop replace it from other threads;
        // after stop it is null and the frame is ignored.
        Handler handler;
        synchronized (this) {
            handler = mHandler;
        }
        if (handler != null) {
            handler.post(this::drawFrame);
        }
    }

    private void initGL() {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Failures throw on the GL thread, not in the caller of start.
        if (!EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed: " + EGL14.eglGetError());
        }
        // An RGBA8888, OpenGL ES 2 configuration that supports pbuffers; only the first match is
        // used.
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(mEglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed: " + EGL14.eglGetError());
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        // A 1x1 pbuffer only lets the context be made current; all drawing goes into
        // framebuffer-attached textures.
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        mEglSurface = EGL14.eglCreatePbufferSurface(mEglDisplay, configs[0], surfaceAttribs, 0);
        if (!EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new RuntimeException("eglMakeCurrent failed: " + EGL14.eglGetError());
        }

        mProgram = GLES20.glCreateProgram();
        int vertex = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        GLES20.glAttachShader(mProgram, vertex);
        GLES20.glAttachShader(mProgram, fragment);
        GLES20.glLinkProgram(mProgram);
        // Deleted shaders stay attached to the linked program and are freed when the program is
        // deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordHandle = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mTexMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        mTextureHandle = GLES20.glGetUniformLocation(mProgram, "uTexture");
        mPositionBuffer = floatBuffer(POSITIONS);
        mTexCoordBuffer = floatBuffer(TEX_COORDS_ROTATED);

        // The OES texture that SurfaceTexture writes camera frames into.
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mOesTextureId = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTextureId);
        setTextureParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // One framebuffer is reused for every frame and re-attached to the output texture each
        // time.
        GLES20.glGenFramebuffers(1, ids, 0);
        mFrameBuffer = ids[0];

        // updateTexImage is only ever called on this thread, where this context is current.
        mSurfaceTexture = new SurfaceTexture(mOesTextureId);
        // Each new camera frame calls onFrameAvailable, which posts drawFrame.
        mSurfaceTexture.setOnFrameAvailableListener(this);
        IGLSurfaceTextureListener listener = mListener;
        if (listener != null) {
            // The listener gets the SurfaceTexture here, still on the GL thread, to point the
            // camera at it.
            listener.onSurfaceTextureAvailable(mSurfaceTexture);
        }
    }

    private void drawFrame() {
        // After releaseGL the SurfaceTexture is null, so a late frame does nothing.
        if (mSurfaceTexture == null) {
            return;
        }
        // updateTexImage is called before the size check, so a frame is consumed even when it is
        // then skipped.
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mTexMatrix);
        // The sides are swapped because the quad is drawn rotated: a 1280x720 input gives a
        // 720x1280 output.
        int width = mInputHeight;
        int height = mInputWidth;
        if (width <= 0 || height <= 0) {
            return;
        }
        // The output texture is remade whenever the input size changes, e.g. after the camera
        // reopens at another size.
        if (mOutTextureId == 0 || width != mOutWidth || height != mOutHeight) {
            createOutputTexture(width, height);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mOutTextureId, 0);
        // The viewport matches the output texture, so the quad fills it exactly.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTextureId);
        GLES20.glUniform1i(mTextureHandle, 0);
        // The SurfaceTexture transform matrix applies the frame's orientation and crop in the
        // vertex shader.
        GLES20.glUniformMatrix4fv(mTexMatrixHandle, 1, false, mTexMatrix, 0);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glEnableVertexAttribArray(mTexCoordHandle);
        GLES20.glVertexAttribPointer(mTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTexCoordHandle);
        // Unbinding leaves the default framebuffer bound and no OES texture bound while the
        // listener runs.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        IGLSurfaceTextureListener listener = mListener;
        if (listener != null) {
            // The listener receives the texture and this context; the context is still current, so
            // it can use the texture directly.
            listener.onTextureProcess(mOutTextureId, mEglContext);
        }
    }

    private void createOutputTexture(int width, int height) {
        if (mOutTextureId != 0) {
            // The previous output texture is deleted before a new one replaces it.
            GLES20.glDeleteTextures(1, new int[]{mOutTextureId}, 0);
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mOutTextureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mOutTextureId);
        setTextureParameters(GLES20.GL_TEXTURE_2D);
        // Null data only reserves storage of the new size; the draw fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        mOutWidth = width;
        mOutHeight = height;
    }

    /**
     * The listener hears of the destroy before the SurfaceTexture is released, so it can detach
     * the camera first.
     */
    private void releaseGL() {
        IGLSurfaceTextureListener listener = mListener;
        if (mSurfaceTexture != null) {
            if (listener != null) {
                listener.onSurfaceTextureDestroy(mSurfaceTexture);
            }
            mSurfaceTexture.setOnFrameAvailableListener(null);
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // GL ignores zero names here, so an output texture that was never made is harmless.
        GLES20.glDeleteTextures(2, new int[]{mOesTextureId, mOutTextureId}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
        GLES20.glDeleteProgram(mProgram);
        mOesTextureId = 0;
        mOutTextureId = 0;
        if (mEglDisplay != null) {
            // The context is made non-current before the surface and context are destroyed.
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mEglDisplay);
            mEglDisplay = null;
        }
    }

    /**
     * Linear filtering without mipmaps and clamp-to-edge wrapping, as OpenGL ES 2 needs for
     * textures with non-power-of-two sizes.
     */
    private static void setTextureParameters(int target) {
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset to 0 so glVertexAttribPointer reads from the first value; the
        // buffer is direct and in native order as GL requires.
        buffer.put(values).position(0);
        return buffer;
    }
}
