/*
 * Holds the camera switch and the encoder resolution, frame rate and bitrate. Their defaults are
 * the 960×540 resolution constant, 15 fps and 900 kbps, until loadCache replaces them with stored
 * values. Only the camera switch has a setter here. The three encoder values are only read, so
 * they stay at their defaults unless something else has written their keys.
 */
package com.selvelio.live.view.live.sdkadapter.feature;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Video settings of a call, kept in the SharedPreferences file "per_data_video". loadCache reads
 * them; each setter writes its value back at once.
 */
public class VideoConfig {
    private static final String PER_DATA = "per_data_video";
    private static final String PER_ENABLE_VIDEO = "enable_video";
    private static final String PER_RESOLUTION = "video_resolution";
    private static final String PER_FPS = "video_fps";
    private static final String PER_BITRATE = "video_bitrate";

    /** 是否开启本地视频（摄像头） */
    private boolean mEnableVideo = true;
    /** 编码分辨率、帧率、码率（kbps） */
    private int mVideoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
    private int mVideoFps = 15;
    private int mVideoBitrate = 900;

    public void loadCache() {
        SPUtils sp = SPUtils.getInstance(PER_DATA);
        mEnableVideo = sp.getBoolean(PER_ENABLE_VIDEO, mEnableVideo);
        // The resolution is stored as the int value of the TRTCCloudDef constant, not as a width
        // and height. A missing key keeps the field value, so an empty preferences file leaves
        // 960×540, 15 fps and 900 kbps.
        mVideoResolution = sp.getInt(PER_RESOLUTION, mVideoResolution);
        mVideoFps = sp.getInt(PER_FPS, mVideoFps);
        mVideoBitrate = sp.getInt(PER_BITRATE, mVideoBitrate);
    }

    public boolean isEnableVideo() {
        return mEnableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        // The field is set first and then written at once, so isEnableVideo and the next loadCache
        // agree.
        mEnableVideo = enableVideo;
        SPUtils.getInstance(PER_DATA).put(PER_ENABLE_VIDEO, enableVideo);
    }

    public int getVideoResolution() {
        return mVideoResolution;
    }

    public int getVideoFps() {
        return mVideoFps;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }
}
