package com.selvelio.live.view.live.sdkadapter.remoteuser;

import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of the remote users' video streams: shows a stream in its view when it becomes
 * available, stops it when it goes away, and (when cloud mixing is on) keeps the cloud mixing
 * layout in step with the streams on show.
 */
public class TRTCRemoteUserManager {

    public interface IView {
        void onRemoteViewStatusUpdate(String userId, boolean enable);

        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);
    }

    /** 混流画面（竖屏）尺寸、码率、帧率 */
    private static final int MIX_WIDTH = 540;
    private static final int MIX_HEIGHT = 960;
    private static final int MIX_BITRATE = 900;
    private static final int MIX_FPS = 15;
    /** 混流中远端小画面的尺寸与边距 */
    private static final int MIX_SMALL_WIDTH = 160;
    private static final int MIX_SMALL_HEIGHT = 288;
    private static final int MIX_MARGIN = 10;

    private final TRTCCloud mTRTCCloud;
    private IView mIView;
    private final boolean mIsCloudMixture;
    private String mMixUserId;
    /** userId + stream type -> stream on show */
    private final Map<String, RemoteStream> mStreams = new LinkedHashMap<>();

    private static class RemoteStream {
        final String userId;
        final int streamType;

        RemoteStream(String userId, int streamType) {
            this.userId = userId;
            this.streamType = streamType;
        }
    }

    /**
     * @param isCloudMixture true: mix the local and remote pictures in the cloud (see
     *                       updateCloudMixtureParams)
     */
    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView iView, boolean isCloudMixture) {
        mTRTCCloud = trtcCloud;
        mIView = iView;
        mIsCloudMixture = isCloudMixture;
    }

    /** The local user, whose picture fills the mixed picture. */
    public void setMixUserId(String mixUserId) {
        mMixUserId = mixUserId;
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView videoView) {
        if (videoView == null && mIView != null) {
            videoView = mIView.getRemoteUserViewById(userId, streamType);
        }
        if (videoView == null) {
            return;
        }
        mTRTCCloud.startRemoteView(userId, streamType, videoView);
        mStreams.put(key(userId, streamType), new RemoteStream(userId, streamType));
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG && mIView != null) {
            mIView.onRemoteViewStatusUpdate(userId, true);
        }
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
        mTRTCCloud.stopRemoteView(userId, streamType);
        mStreams.remove(key(userId, streamType));
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG && mIView != null) {
            mIView.onRemoteViewStatusUpdate(userId, false);
        }
    }

    public void removeRemoteUser(String userId) {
        Iterator<RemoteStream> it = mStreams.values().iterator();
        while (it.hasNext()) {
            RemoteStream stream = it.next();
            if (stream.userId.equals(userId)) {
                mTRTCCloud.stopRemoteView(stream.userId, stream.streamType);
                it.remove();
            }
        }
    }

    /**
     * With cloud mixing on: the local user fills the mixed picture and every remote stream on show
     * is a small picture down the right edge; with no remote stream there is nothing to mix and
     * mixing stops.
     */
    public void updateCloudMixtureParams() {
        if (!mIsCloudMixture || TextUtils.isEmpty(mMixUserId)) {
            return;
        }
        List<RemoteStream> remotes = new ArrayList<>(mStreams.values());
        if (remotes.isEmpty()) {
            mTRTCCloud.setMixTranscodingConfig(null);
            return;
        }
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.videoWidth = MIX_WIDTH;
        config.videoHeight = MIX_HEIGHT;
        config.videoBitrate = MIX_BITRATE;
        config.videoFramerate = MIX_FPS;

        TRTCCloudDef.TRTCMixUser local = new TRTCCloudDef.TRTCMixUser();
        local.userId = mMixUserId;
        local.width = MIX_WIDTH;
        local.height = MIX_HEIGHT;
        local.zOrder = 0;
        local.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        config.mixUsers.add(local);

        for (int i = 0; i < remotes.size(); i++) {
            RemoteStream stream = remotes.get(i);
            TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
            user.userId = stream.userId;
            user.streamType = stream.streamType;
            user.width = MIX_SMALL_WIDTH;
            user.height = MIX_SMALL_HEIGHT;
            user.x = MIX_WIDTH - MIX_SMALL_WIDTH - MIX_MARGIN;
            user.y = MIX_MARGIN + i * (MIX_SMALL_HEIGHT + MIX_MARGIN);
            user.zOrder = i + 1;
            config.mixUsers.add(user);
        }
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /** Stops every remote stream on show (and cloud mixing). */
    public void destroy() {
        for (RemoteStream stream : mStreams.values()) {
            mTRTCCloud.stopRemoteView(stream.userId, stream.streamType);
        }
        mStreams.clear();
        if (mIsCloudMixture) {
            mTRTCCloud.setMixTranscodingConfig(null);
        }
        mIView = null;
    }

    private static String key(String userId, int streamType) {
        return userId + "#" + streamType;
    }
}
