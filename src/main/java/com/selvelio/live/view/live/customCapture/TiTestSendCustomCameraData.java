/*
 * Captures camera frames on a GL thread, runs each texture through the Tillusory SDK and sends the
 * result to TRTC as custom video. start() creates a GLThread with this object as its listener.
 * When the thread's surface texture is ready, the camera opens and previews into it. Each texture
 * callback then builds and sends a TRTC frame while mIsSending is true. The synchronized control
 * methods and the GL callbacks share that flag and the camera state.
 */
package com.selvelio.live.view.live.customCapture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;

import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selvelio.live.view.live.customCapture.openGLBaseModule.GLThread;

public class TiTestSendCustomCameraData implements GLThread.IGLSurfaceTextureListener {

    public TRTCCloud mTRTCCloud;

    /**
     * Volatile because onTextureProcess reads it on the GL thread while the synchronized methods
     * write it.
     */
    public volatile boolean mIsSending;
    public GLThread mGLThread;

    public SurfaceTexture mSurfaceTexture;

    public Context mContext;
    public TiCamera tiCamera;

    /**
     * When not sending, switchCamera flips this so the next opened camera uses the other facing.
     */
    public int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public TiTestSendCustomCameraData(Context context) {
        mContext = context;

        mTRTCCloud = TRTCCloud.sharedInstance(context);

        mIsSending = false;

        tiCamera = new TiCamera(mContext);
    }


    /**
     * Relies on mSurfaceTexture being set, which onSurfaceTextureAvailable does before calling
     * here.
     */
    private void openCamera(int cameraId) {
        mCameraId = cameraId;
        tiCamera.openCamera(cameraId);
        tiCamera.setPreviewSurface(mSurfaceTexture);
        tiCamera.startPreview();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface) {

        mGLThread.setInputSize(tiCamera.getWidth(), tiCamera.getHeight());
        mSurfaceTexture = surface;
        openCamera(mCameraId);
    }

    @Override
    public void onSurfaceTextureDestroy(SurfaceTexture surface) {
        TiSDKManager.getInstance().destroy(); // 销毁缓存
    }

    @Override
    public int onTextureProcess(int texture, EGLContext eglContext) {

        // While not sending, the texture passes through untouched and no frame is built.
        if (!mIsSending)
            return texture;


        TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
        frame.texture = new TRTCCloudDef.TRTCTexture();
        frame.texture.eglContext14 = eglContext;

        // For a 1280x720 camera this gives a 720x1280 frame.
        frame.width = tiCamera.getHeight(); //横竖屏切换要考虑宽高需要反转一下
        frame.height = tiCamera.getWidth();

        // 调用接口处理图像
        frame.texture.textureId = TiSDKManager.getInstance().renderTexture2D(texture, frame.width, frame.height, TiRotation.CLOCKWISE_ROTATION_0, false);

        frame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
        frame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;

        mTRTCCloud.sendCustomVideoData(frame);

        // Returns the input texture, not the processed one sent to TRTC.
        return texture;
    }

    public synchronized void start() {
        if (mIsSending) {
            return;
        }

        mGLThread = new GLThread();
        mGLThread.setListener(this);
        mGLThread.start();

        // The early return above makes repeated start calls no-ops.
        mIsSending = true;

    }

    public synchronized void stop() {
        if (!mIsSending) {
            return;
        }

        // Cleared before releasing the camera so GL callbacks stop sending first.
        mIsSending = false;

        tiCamera.releaseCamera();

        if (mGLThread != null) {
            mGLThread.stop();
        }
    }

    public synchronized void switchCamera() {
        if (!mIsSending) {
            mCameraId = (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            return;
        }
        mIsSending = false;  // 切换镜头时停止向 SDK 发送 texture
        tiCamera.releaseCamera();

        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        // Reopens on the stored surface texture, then sending resumes.
        openCamera(mCameraId);
        mIsSending = true;
    }
}
