/**
 * Stand-in for the Tencent LiteAV SDK's video view (the served LiteAVSDK_TRTC is native ARM code,
 * so it is not used): a FrameLayout that TRTC renders a local or remote stream into. A custom
 * renderer adds its own TextureView with addVideoView.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given TextureView in this view, filling it, in place of any earlier one. */
    public void addVideoView(TextureView videoView) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof TextureView) {
                removeViewAt(i);
            }
        }
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
