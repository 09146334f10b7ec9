/**
 * Stand-in for the Tencent TRTC SDK (the served LiteAVSDK_TRTC is native ARM code that talks to
 * the vendor's cloud, so it cannot run here): the constants and value classes of TRTCCloudDef that
 * the app and its TRTC adapter layer use.
 */
package com.tencent.trtc;

import android.opengl.EGLContext;

import java.util.ArrayList;

public class TRTCCloudDef {

    /** Stream types: camera stream, small stream, screen-share sub stream. */
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    /** Pixel formats of a custom video frame. */
    public static final int TRTC_VIDEO_PIXEL_FORMAT_I420 = 1;
    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 2;

    /** Buffer types of a custom video frame. */
    public static final int TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY = 2;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    /** Encoder resolutions and resolution modes. */
    public static final int TRTC_VIDEO_RESOLUTION_960_540 = 110;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /** Audio qualities for startLocalAudio. */
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    /** Network quality levels reported in TRTCQuality.quality. */
    public static final int TRTC_QUALITY_UNKNOWN = 0;
    public static final int TRTC_QUALITY_Good = 2;
    public static final int TRTC_QUALITY_Bad = 4;

    /** Parameters for entering a room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String privateMapKey;
        public String businessInfo;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /** An OpenGL texture carried by a video frame, with the EGL context it lives in. */
    public static class TRTCTexture {
        public int textureId;
        public EGLContext eglContext14;
    }

    /** One video frame: either pixel data (I420 bytes) or a texture. */
    public static class TRTCVideoFrame {
        public int pixelFormat;
        public int bufferType;
        public TRTCTexture texture;
        public byte[] data;
        public int width;
        public int height;
    }

    /** Video encoder settings. */
    public static class TRTCVideoEncParam {
        public int videoResolution = TRTC_VIDEO_RESOLUTION_960_540;
        public int videoResolutionMode = TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        public int videoFps = 15;
        public int videoBitrate = 900;
    }

    /** Volume of one user (0-100) as reported by onUserVoiceVolume. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    /** Network quality of one user as reported by onNetworkQuality. */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    /** One picture in a cloud mixing layout. */
    public static class TRTCMixUser {
        public String userId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int streamType;
    }

    /** Cloud mixing (transcoding) settings. */
    public static class TRTCTranscodingConfig {
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public ArrayList<TRTCMixUser> mixUsers = new ArrayList<>();
    }
}
