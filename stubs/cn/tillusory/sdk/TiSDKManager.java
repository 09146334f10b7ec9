/**
 * Stand-in for the Tillusory beauty SDK (TiSDKManager; not served on any public registry): the
 * per-frame render entry points. No licence is held (see TiSDK) and the beauty filters are the
 * vendor's native code: each render call returns the texture it was given, unchanged.
 */
package cn.tillusory.sdk;

import cn.tillusory.sdk.bean.TiRotation;

public class TiSDKManager {

    private static final TiSDKManager INSTANCE = new TiSDKManager();

    public static TiSDKManager getInstance() {
        return INSTANCE;
    }

    /** Renders a camera (external OES) texture; returns the texture to show. */
    public synchronized int renderOESTexture(int textureId, int width, int height, TiRotation rotation, boolean isMirror) {
        return textureId;
    }

    /** Renders a 2D texture; returns the texture to show or send. */
    public synchronized int renderTexture2D(int textureId, int width, int height, TiRotation rotation, boolean isMirror) {
        return textureId;
    }

    /** Drops the per-session state (none is kept). */
    public synchronized void destroy() {
    }
}
