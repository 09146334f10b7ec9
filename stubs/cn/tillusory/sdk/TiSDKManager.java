/**
 * Stand-in for the Tillusory beauty SDK (TiSDKManager; not served on any public registry): the
 * per-frame render entry points. The beauty filters are the vendor's native code and are not
 * reproduced: each render call returns the texture it was given, unchanged, and counts the frame.
 */
package cn.tillusory.sdk;

import cn.tillusory.sdk.bean.TiRotation;

public class TiSDKManager {

    private static final TiSDKManager INSTANCE = new TiSDKManager();

    private long mFrames;

    public static TiSDKManager getInstance() {
        return INSTANCE;
    }

    /** Renders a camera (external OES) texture; returns the texture to show. */
    public synchronized int renderOESTexture(int textureId, int width, int height, TiRotation rotation, boolean isMirror) {
        mFrames++;
        return textureId;
    }

    /** Renders a 2D texture; returns the texture to show or send. */
    public synchronized int renderTexture2D(int textureId, int width, int height, TiRotation rotation, boolean isMirror) {
        mFrames++;
        return textureId;
    }

    /** Drops the per-session state (the frame count). */
    public synchronized void destroy() {
        mFrames = 0;
    }

    /** Frames rendered since the last destroy (for tests). */
    public synchronized long getRenderedFrames() {
        return mFrames;
    }
}
