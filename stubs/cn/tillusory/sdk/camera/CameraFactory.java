/**
 * Stand-in for the Tillusory beauty SDK's camera factory (not served on any public registry).
 */
package cn.tillusory.sdk.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;

public class CameraFactory {

    public CameraFactory(Context context) {
    }

    /** A camera on the android.hardware.Camera API that previews into a SurfaceTexture. */
    public TiCamera<SurfaceTexture> produceCamera1() {
        return new Camera1();
    }
}
