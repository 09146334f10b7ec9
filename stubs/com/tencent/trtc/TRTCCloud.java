/**
 * Stand-in for the Tencent TRTC SDK (the served LiteAVSDK_TRTC is native ARM code that talks to
 * the vendor's cloud, so it cannot run here): an in-process TRTCCloud.
 *
 * Rooms live in this process (see {@link TRTCStandIn}): enterRoom calls back onEnterRoom with the
 * time it took (> 0) and then announces the users already in that room; exitRoom calls back
 * onExitRoom(0). Other users of a room are played through the public hooks of TRTCStandIn, whose
 * events reach the registered listener while this cloud is in the same room. All listener
 * callbacks run on the main thread. The preview, the camera in use and custom capture are
 * recorded (readable through the getters below); microphone and encoder calls are accepted; frames
 * sent with sendCustomVideoData are handed to the local render listener, as the SDK does for
 * custom capture; frames a played user sends (TRTCStandIn.sendVideoFrame) reach the render
 * listener set for that user.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {

    private static final String TAG = "TRTCCloud";

    /** Error code for enterRoom with missing or invalid parameters. */
    private static final int ERR_ENTER_ROOM_PARAM = -3316;

    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mDestroyed;

    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mParams;
    private boolean mInRoom;

    private boolean mCustomVideoCapture;
    private boolean mLocalPreview;
    private boolean mFrontCamera = true;

    private TRTCCloudListener.TRTCVideoRenderListener mLocalRenderListener;
    private final Map<String, TRTCCloudListener.TRTCVideoRenderListener> mRemoteRenderListeners = new HashMap<>();
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private final Set<String> mUsersWithFrames = new HashSet<>();

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    /** Releases the shared instance: it leaves its room without callbacks and stops all work. */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            TRTCCloud cloud = sInstance;
            sInstance = null;
            synchronized (cloud) {
                cloud.mDestroyed = true;
                cloud.mInRoom = false;
                cloud.mListener = null;
                cloud.mLocalRenderListener = null;
                cloud.mRemoteRenderListeners.clear();
                cloud.mRemoteViews.clear();
                cloud.mLocalPreview = false;
            }
        }
    }

    /** The shared instance if one exists (used by TRTCStandIn to route room events). */
    static synchronized TRTCCloud current() {
        return sInstance;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public synchronized void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        synchronized (this) {
            if (mDestroyed) {
                Log.w(TAG, "enterRoom on a destroyed instance");
                return;
            }
            if (params == null || params.userId == null || params.userId.isEmpty() || params.roomId <= 0) {
                final TRTCCloudListener listener = mListener;
                mMainHandler.post(() -> {
                    if (listener != null) {
                        listener.onError(ERR_ENTER_ROOM_PARAM, "enterRoom: invalid userId or roomId", new Bundle());
                        listener.onEnterRoom(ERR_ENTER_ROOM_PARAM);
                    }
                });
                return;
            }
            mParams = params;
            mInRoom = true;
        }
        final int roomId = params.roomId;
        mMainHandler.post(() -> {
            TRTCCloudListener listener;
            synchronized (TRTCCloud.this) {
                if (!isInRoom(roomId)) {
                    return;
                }
                listener = mListener;
            }
            if (listener == null) {
                return;
            }
            listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            // The users already in the room are announced after entering, as the SDK does.
            for (TRTCStandIn.RemoteUser user : TRTCStandIn.usersOf(roomId)) {
                if (!isInRoom(roomId)) {
                    return;
                }
                listener.onRemoteUserEnterRoom(user.userId);
                if (user.video) {
                    listener.onUserVideoAvailable(user.userId, true);
                }
                if (user.audio) {
                    listener.onUserAudioAvailable(user.userId, true);
                }
            }
        });
    }

    public void exitRoom() {
        final TRTCCloudListener listener;
        synchronized (this) {
            if (!mInRoom) {
                return;
            }
            mInRoom = false;
            mRemoteViews.clear();
            mUsersWithFrames.clear();
            listener = mListener;
        }
        mMainHandler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    /**
     * Sends a room event from TRTCStandIn to the listener if this cloud is in that room, both when
     * the event happens and when it is delivered.
     */
    void dispatchRoomEvent(final int roomId, final RoomEvent event) {
        if (!isInRoom(roomId)) {
            return;
        }
        mMainHandler.post(() -> {
            TRTCCloudListener listener;
            synchronized (TRTCCloud.this) {
                if (!isInRoom(roomId)) {
                    return;
                }
                listener = mListener;
            }
            if (listener != null) {
                event.deliver(listener);
            }
        });
    }

    interface RoomEvent {
        void deliver(TRTCCloudListener listener);
    }

    /** Drops the views and frame state of a user who left roomId. */
    synchronized void remoteUserLeft(int roomId, String userId) {
        if (!isInRoom(roomId)) {
            return;
        }
        mRemoteViews.remove(key(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        mRemoteViews.remove(key(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB));
        mUsersWithFrames.remove(userId);
    }

    /**
     * Hands a remote user's frame to the render listener set for that user, on the calling
     * thread, while this cloud is in the room and that user's view has been started; the first
     * frame of each user is also reported through onFirstVideoFrame.
     */
    void deliverRemoteFrame(final int roomId, final String userId, final TRTCCloudDef.TRTCVideoFrame frame) {
        TRTCCloudListener.TRTCVideoRenderListener render;
        boolean first;
        synchronized (this) {
            if (!isInRoom(roomId) || !mRemoteViews.containsKey(key(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG))) {
                return;
            }
            render = mRemoteRenderListeners.get(userId);
            first = mUsersWithFrames.add(userId);
        }
        if (render != null) {
            render.onRenderVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame);
        }
        if (first) {
            dispatchRoomEvent(roomId, l -> l.onFirstVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame.width, frame.height));
        }
    }

    public synchronized void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mFrontCamera = frontCamera;
        mLocalPreview = true;
    }

    public synchronized void stopLocalPreview() {
        mLocalPreview = false;
    }

    public synchronized void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public synchronized void startLocalAudio(int quality) {
    }

    public synchronized void stopLocalAudio() {
    }

    public synchronized void muteLocalAudio(boolean mute) {
    }

    public synchronized void muteLocalVideo(boolean mute) {
    }

    public synchronized void enableAudioEarMonitoring(boolean enable) {
    }

    public synchronized void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public synchronized void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public synchronized void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public synchronized void startRemoteView(String userId, TXCloudVideoView view) {
        startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
    }

    public synchronized void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        mRemoteViews.put(key(userId, streamType), view);
    }

    public synchronized void stopRemoteView(String userId) {
        stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    public synchronized void stopRemoteView(String userId, int streamType) {
        mRemoteViews.remove(key(userId, streamType));
    }

    public synchronized void enableCustomVideoCapture(boolean enable) {
        mCustomVideoCapture = enable;
    }

    /**
     * Takes one frame of custom capture. When a local render listener is set, it is handed to it
     * on the calling thread (for a texture frame that thread holds its EGL context). Ignored unless
     * custom capture is enabled.
     */
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
        TRTCCloudListener.TRTCVideoRenderListener render;
        String userId;
        synchronized (this) {
            if (mDestroyed || !mCustomVideoCapture || frame == null) {
                return;
            }
            render = mLocalRenderListener;
            userId = mParams != null ? mParams.userId : null;
        }
        if (render != null) {
            render.onRenderVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame);
        }
    }

    /** Returns 0 when set (format and buffer type are kept with the listener). */
    public synchronized int setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        mLocalRenderListener = listener;
        return 0;
    }

    public synchronized int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (listener == null) {
            mRemoteRenderListeners.remove(userId);
        } else {
            mRemoteRenderListeners.put(userId, listener);
        }
        return 0;
    }

    private static String key(String userId, int streamType) {
        return userId + "#" + streamType;
    }

    private synchronized boolean isInRoom(int roomId) {
        return !mDestroyed && mInRoom && mParams != null && mParams.roomId == roomId;
    }

    // ---- state getters (for tests) ----

    public synchronized boolean isInRoom() {
        return mInRoom;
    }

    public synchronized TRTCCloudDef.TRTCParams getParams() {
        return mParams;
    }

    public synchronized boolean isLocalPreviewStarted() {
        return mLocalPreview;
    }

    public synchronized boolean isFrontCamera() {
        return mFrontCamera;
    }

    public synchronized boolean isCustomVideoCaptureEnabled() {
        return mCustomVideoCapture;
    }
}
