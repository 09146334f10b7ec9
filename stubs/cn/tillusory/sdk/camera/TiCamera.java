/**
 * Stand-in for the Tillusory beauty SDK's camera helper (not served on any public registry): a
 * camera that previews into a surface of type T. Made by CameraFactory.
 */
package cn.tillusory.sdk.camera;

public abstract class TiCamera<T> {

    public enum CameraEnum {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    /** Opens the camera facing the given way with the preview size nearest width x height. */
    public abstract void openCamera(CameraEnum cameraEnum, int width, int height);

    public abstract void setPreviewSurface(T surface);

    public abstract void startPreview();

    public abstract void stopPreview();

    /** Stops the preview and closes the camera; openCamera opens it again. */
    public abstract void releaseCamera();
}
