package com.selvelio.live.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 抖音式全屏播放器：不显示顶部/底部控制栏，单击画面（或 performClick）暂停/继续
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
        setUpTikTok();
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpTikTok();
    }

    /**
     * Runs after JzvdStd's field initialisers (which create its own gesture detector), so it cannot live
     * in init(), which the Jzvd constructor calls before them.
     */
    private void setUpTikTok() {
        // a tap on the picture toggles play/pause instead of showing the controls
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlay();
                return true;
            }
        });
        setOnClickListener(this);
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            togglePlay();
            return;
        }
        super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == cn.jzvd.R.id.surface_container) {
            // no seek/volume/brightness drags on the feed: only taps
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouch(v, event);
    }

    /** Start when idle/finished/failed, pause when playing, resume when paused. */
    private void togglePlay() {
        if (jzDataSource == null) {
            return;
        }
        clickStart();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(GONE, GONE, startBtn, loadingPro, posterImg, GONE, retryLayout);
    }

    @Override
    public void onClickUiToggle() {
        // controls stay hidden
    }
}
