/*
 * The constructor registers the SDK listener, so events are forwarded from the first call onward.
 * The expected order is initTRTCManager, then enterRoom and the local preview and audio calls,
 * then exitRoom, then destroy. Settings are read from the ConfigHelper singleton at each call, not
 * cached. The custom-capture flag decides whether the preview methods touch the camera. Room
 * events reach the TRTCCloudManagerListener only while one is set, and otherwise they are dropped.
 */
package com.selvelio.live.view.live.sdkadapter;

import android.os.Bundle;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.selvelio.live.utils.im.ConfigHelper;
import com.selvelio.live.view.live.sdkadapter.feature.AudioConfig;
import com.selvelio.live.view.live.sdkadapter.feature.VideoConfig;

import java.util.ArrayList;

/**
 * Wraps TRTCCloud for one call: enters and leaves the room, drives the local camera preview and
 * microphone from the feature configs (ConfigHelper), and passes the room events on to a
 * TRTCCloudManagerListener. Changes of the local state are reported to the IView.
 */
public class TRTCCloudManager {
    private static final String TAG = "TRTCCloudManager";
    /** 音量提示的回调间隔（毫秒） */
    private static final int VOLUME_EVALUATION_INTERVAL = 300;

    /**
     * Called synchronously on the caller's thread from the mute methods and from volume-evaluation
     * setup.
     */
    public interface IView {
        void onMuteLocalAudio(boolean mute);

        void onMuteLocalVideo(boolean mute);

        void onAudioVolumeEvaluationChange(boolean isEnable);
    }

    /**
     * The cloud, room parameters and scene are fixed for the life of this object.
     */
    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    private final int mAppScene;
    private IView mViewListener;
    private TRTCCloudManagerListener mTRTCListener;
    /**
     * Should be set before startLocalPreview, which passes it to the SDK as the render target.
     */
    private TXCloudVideoView mLocalPreviewView;
    /** 自定义采集时摄像头由调用方负责，本类不打开本地预览 */
    private boolean mIsCustomCapture;
    /**
     * Starts as front and is flipped by switchCamera, so startLocalPreview reopens the camera last
     * chosen.
     */
    private boolean mIsFrontCamera = true;

    public TRTCCloudManager(TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams, int appScene) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = trtcParams;
        mAppScene = appScene;
        // mCloudListener is a field initializer, so it is already built when the constructor body
        // runs here.
        mTRTCCloud.setListener(mCloudListener);
    }

    public void setViewListener(IView viewListener) {
        mViewListener = viewListener;
    }

    public void setTRTCListener(TRTCCloudManagerListener trtcListener) {
        mTRTCListener = trtcListener;
    }

    /**
     * Applies the configs before entering the room.
     *
     * @param isCustomCapture true: the caller sends its own frames (custom capture is enabled and
     *                        start/stopLocalPreview leave the camera alone)
     * @param isAutoRecvAudio receive every remote user's audio automatically
     * @param isAutoRecvVideo receive every remote user's video automatically
     */
    public void initTRTCManager(boolean isCustomCapture, boolean isAutoRecvAudio, boolean isAutoRecvVideo) {
        // Stored first so later start/stopLocalPreview calls know whether to leave the camera
        // alone.
        mIsCustomCapture = isCustomCapture;
        if (isCustomCapture) {
            // Custom capture is only switched on here; a false argument leaves the SDK setting
            // unchanged.
            mTRTCCloud.enableCustomVideoCapture(true);
        }
        mTRTCCloud.setDefaultStreamRecvMode(isAutoRecvAudio, isAutoRecvVideo);

        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = videoConfig.getVideoResolution();
        // The encoder is always set to portrait, whatever resolution the config gives.
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        encParam.videoFps = videoConfig.getVideoFps();
        encParam.videoBitrate = videoConfig.getVideoBitrate();
        mTRTCCloud.setVideoEncoderParam(encParam);

        // Also notifies the IView, so setViewListener must be called before this method for that
        // callback to arrive.
        enableAudioVolumeEvaluation(ConfigHelper.getInstance().getAudioConfig().isAudioVolumeEvaluation());
    }

    public void setLocalPreviewView(TXCloudVideoView localPreviewView) {
        mLocalPreviewView = localPreviewView;
    }

    public void startLocalPreview() {
        // No preview is started in custom capture or when video is disabled in the config.
        if (mIsCustomCapture || !ConfigHelper.getInstance().getVideoConfig().isEnableVideo()) {
            return;
        }
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
    }

    public void stopLocalPreview() {
        if (mIsCustomCapture) {
            return;
        }
        mTRTCCloud.stopLocalPreview();
    }

    public void startLocalAudio() {
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        // Nothing starts when audio is disabled in the config; otherwise speech quality is used.
        if (!audioConfig.isEnableAudio()) {
            return;
        }
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
    }

    public void stopLocalAudio() {
        // Stops regardless of config or capture mode.
        mTRTCCloud.stopLocalAudio();
    }

    public void muteLocalAudio(boolean mute) {
        // The SDK is muted first, then the view is told, so the view reflects a state already
        // applied.
        mTRTCCloud.muteLocalAudio(mute);
        if (mViewListener != null) {
            mViewListener.onMuteLocalAudio(mute);
        }
    }

    public void muteLocalVideo(boolean mute) {
        mTRTCCloud.muteLocalVideo(mute);
        if (mViewListener != null) {
            mViewListener.onMuteLocalVideo(mute);
        }
    }

    public void enableEarMonitoring(boolean enable) {
        mTRTCCloud.enableAudioEarMonitoring(enable);
    }

    public void switchCamera() {
        // The flag is flipped with the SDK switch so both stay in step when every switch goes
        // through this method.
        mIsFrontCamera = !mIsFrontCamera;
        mTRTCCloud.switchCamera();
    }

    public void enterRoom() {
        // Uses the parameters and scene given to the constructor.
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    public void exitRoom() {
        mTRTCCloud.exitRoom();
    }

    /**
     * Drops the listeners and releases the shared TRTCCloud; call after exitRoom. The next
     * TRTCCloud.sharedInstance makes a new one.
     */
    public void destroy() {
        // Listeners are cleared first so no event arrives after destroy; mTRTCCloud must not be
        // used afterwards.
        mTRTCCloud.setListener(null);
        mTRTCListener = null;
        mViewListener = null;
        TRTCCloud.destroySharedInstance();
    }

    private void enableAudioVolumeEvaluation(boolean enable) {
        // Volume reports arrive every 300 ms when enabled; 0 turns them off.
        mTRTCCloud.enableAudioVolumeEvaluation(enable ? VOLUME_EVALUATION_INTERVAL : 0);
        if (mViewListener != null) {
            mViewListener.onAudioVolumeEvaluationChange(enable);
        }
    }

    /**
     * Each callback forwards its arguments unchanged while mTRTCListener is set; exit is only
     * logged.
     */
    private final TRTCCloudListener mCloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (mTRTCListener != null) {
                mTRTCListener.onEnterRoom(result);
                // Only a positive result also starts the link mic; the second null check covers a
                // listener cleared during onEnterRoom.
                if (result > 0 && mTRTCListener != null) {
                    mTRTCListener.onStartLinkMic();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            // The exit reason is only logged, not passed to the listener.
            Log.i(TAG, "onExitRoom reason:" + reason);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Errors are logged as well as forwarded, so they are recorded even when no listener
            // is set.
            Log.e(TAG, "onError " + errCode + " " + errMsg);
            if (mTRTCListener != null) {
                mTRTCListener.onError(errCode, errMsg, extraInfo);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (mTRTCListener != null) {
                mTRTCListener.onRemoteUserEnterRoom(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (mTRTCListener != null) {
                mTRTCListener.onRemoteUserLeaveRoom(userId, reason);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (mTRTCListener != null) {
                mTRTCListener.onUserVideoAvailable(userId, available);
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            if (mTRTCListener != null) {
                mTRTCListener.onUserSubStreamAvailable(userId, available);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (mTRTCListener != null) {
                mTRTCListener.onUserAudioAvailable(userId, available);
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            if (mTRTCListener != null) {
                mTRTCListener.onFirstVideoFrame(userId, streamType, width, height);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (mTRTCListener != null) {
                // These reports arrive only while volume evaluation is enabled.
                mTRTCListener.onUserVoiceVolume(userVolumes, totalVolume);
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (mTRTCListener != null) {
                mTRTCListener.onNetworkQuality(localQuality, remoteQuality);
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            if (mTRTCListener != null) {
                mTRTCListener.onStatistics(statistics);
            }
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            if (mTRTCListener != null) {
                mTRTCListener.onConnectOtherRoom(userId, errCode, errMsg);
            }
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            if (mTRTCListener != null) {
                mTRTCListener.onDisConnectOtherRoom(errCode, errMsg);
            }
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
            if (mTRTCListener != null) {
                mTRTCListener.onAudioEffectFinished(effectId, code);
            }
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
            if (mTRTCListener != null) {
                // The SEI bytes are passed on unchanged.
                mTRTCListener.onRecvSEIMsg(userId, data);
            }
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            if (mTRTCListener != null) {
                mTRTCListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
            }
        }
    };
}
