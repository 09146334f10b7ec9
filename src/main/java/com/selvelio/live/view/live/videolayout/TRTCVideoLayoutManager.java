package com.selvelio.live.view.live.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;

/**
 * The video area of a call. It hands out one TXCloudVideoView per user and stream type and lays
 * them out: the first remote camera stream fills the area (the local one until a remote user
 * shows up), the others are small windows down the right edge. Each window has a cover shown
 * while that user's video is off, a volume bar and a network quality dot.
 */
public class TRTCVideoLayoutManager extends FrameLayout {
    /** 最多同时显示的画面数 */
    private static final int MAX_USER = 4;
    private static final int SMALL_WIDTH_DP = 100;
    private static final int SMALL_HEIGHT_DP = 150;
    private static final int SMALL_TOP_DP = 80;
    private static final int MARGIN_DP = 10;
    private static final int VOLUME_BAR_HEIGHT_DP = 4;
    private static final int QUALITY_DOT_DP = 8;

    private final List<VideoItem> mItems = new ArrayList<>();
    private String mSelfUserId;
    private boolean mVolumeBarVisible;

    private static class VideoItem {
        String userId;
        int streamType;
        FrameLayout container;
        TXCloudVideoView videoView;
        View cover;
        ProgressBar volumeBar;
        View qualityDot;
    }

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    /**
     * The view for userId's stream, made if it does not exist yet; null when userId is empty or
     * every window is taken.
     */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        VideoItem item = find(userId, streamType);
        if (item != null) {
            return item.videoView;
        }
        if (mItems.size() >= MAX_USER) {
            return null;
        }
        item = createItem(userId, streamType);
        mItems.add(item);
        addView(item.container);
        layoutItems();
        return item.videoView;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        VideoItem item = find(userId, streamType);
        return item == null ? null : item.videoView;
    }

    /** Takes userId's window for that stream type away (nothing happens if there is none). */
    public void recyclerCloudViewView(String userId, int streamType) {
        VideoItem item = find(userId, streamType);
        if (item == null) {
            return;
        }
        mItems.remove(item);
        removeView(item.container);
        layoutItems();
    }

    /** Shows userId's camera picture, or the cover when the video is off. */
    public void updateVideoStatus(String userId, boolean available) {
        VideoItem item = find(selfIfEmpty(userId), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (item != null) {
            item.cover.setVisibility(available ? GONE : VISIBLE);
        }
    }

    /** volume 0-100; an empty userId is the local user. */
    public void updateAudioVolume(String userId, int volume) {
        VideoItem item = find(selfIfEmpty(userId), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (item != null) {
            item.volumeBar.setProgress(volume);
        }
    }

    /** quality as in TRTCQuality; an empty userId is the local user. */
    public void updateNetworkQuality(String userId, int quality) {
        VideoItem item = find(selfIfEmpty(userId), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (item == null) {
            return;
        }
        if (quality == TRTCCloudDef.TRTC_QUALITY_UNKNOWN) {
            item.qualityDot.setVisibility(GONE);
            return;
        }
        int color;
        if (quality <= TRTCCloudDef.TRTC_QUALITY_Good) {
            color = Color.GREEN;
        } else if (quality <= TRTCCloudDef.TRTC_QUALITY_Bad) {
            color = Color.YELLOW;
        } else {
            color = Color.RED;
        }
        item.qualityDot.setBackgroundColor(color);
        item.qualityDot.setVisibility(VISIBLE);
    }

    public void showAllAudioVolumeProgressBar() {
        mVolumeBarVisible = true;
        for (VideoItem item : mItems) {
            item.volumeBar.setVisibility(VISIBLE);
        }
    }

    public void hideAllAudioVolumeProgressBar() {
        mVolumeBarVisible = false;
        for (VideoItem item : mItems) {
            item.volumeBar.setVisibility(GONE);
        }
    }

    private VideoItem createItem(String userId, int streamType) {
        Context context = getContext();
        VideoItem item = new VideoItem();
        item.userId = userId;
        item.streamType = streamType;
        item.container = new FrameLayout(context);

        item.videoView = new TXCloudVideoView(context);
        item.container.addView(item.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        item.cover = new View(context);
        item.cover.setBackgroundColor(Color.DKGRAY);
        item.cover.setVisibility(GONE);
        item.container.addView(item.cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        item.volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        item.volumeBar.setMax(100);
        item.volumeBar.setVisibility(mVolumeBarVisible ? VISIBLE : GONE);
        item.container.addView(item.volumeBar,
                new LayoutParams(LayoutParams.MATCH_PARENT, dp(VOLUME_BAR_HEIGHT_DP), Gravity.BOTTOM));

        item.qualityDot = new View(context);
        item.qualityDot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(QUALITY_DOT_DP), dp(QUALITY_DOT_DP), Gravity.TOP | Gravity.START);
        dotParams.setMargins(dp(4), dp(4), 0, 0);
        item.container.addView(item.qualityDot, dotParams);
        return item;
    }

    /** The main window fills the area; the rest stack down the right edge, drawn above it. */
    private void layoutItems() {
        VideoItem main = null;
        for (VideoItem item : mItems) {
            if (item.streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG && !item.userId.equals(mSelfUserId)) {
                main = item;
                break;
            }
        }
        if (main == null && !mItems.isEmpty()) {
            main = mItems.get(0);
        }
        int index = 0;
        for (VideoItem item : mItems) {
            if (item == main) {
                item.container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                continue;
            }
            LayoutParams params = new LayoutParams(dp(SMALL_WIDTH_DP), dp(SMALL_HEIGHT_DP), Gravity.TOP | Gravity.END);
            params.setMargins(0, dp(SMALL_TOP_DP) + index * (dp(SMALL_HEIGHT_DP) + dp(MARGIN_DP)), dp(MARGIN_DP), 0);
            item.container.setLayoutParams(params);
            index++;
        }
        for (VideoItem item : mItems) {
            if (item != main) {
                item.container.bringToFront();
            }
        }
        requestLayout();
        invalidate();
    }

    private VideoItem find(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        for (VideoItem item : mItems) {
            if (item.userId.equals(userId) && item.streamType == streamType) {
                return item;
            }
        }
        return null;
    }

    private String selfIfEmpty(String userId) {
        return TextUtils.isEmpty(userId) ? mSelfUserId : userId;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
