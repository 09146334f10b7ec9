/*
 * Spins the first RotatePan found among its descendants by animating View.ROTATION with a
 * decelerating ObjectAnimator. It works out the end angle from the pan's sector count and current
 * rotation. When the animation ends, the listener receives the index exactly as passed in, not the
 * wrapped one. A call made while a spin is running is dropped. With no pan, or a pan without
 * sectors, the listener is still called, but posted. Detaching the view removes the listeners
 * before cancelling, so a spin cut short reports nothing.
 */
package com.selvelio.live.view.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * 转盘容器：包含一个 RotatePan（指针固定在正上方）
 * rotate(index, speed) spins the RotatePan inside this layout several turns and stops with sector index under
 * the top pointer, then reports index to the AnimationEndListener.
 */
public class LuckPanLayout extends RelativeLayout {

    /** Full turns before the wheel settles. */
    private static final int TURNS = 5;

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private AnimationEndListener animationEndListener;
    private ObjectAnimator animator;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * @param index sector to stop on (0 = first name given to RotatePan.setStr)
     * @param speed higher is faster: the spin lasts 300000 / speed ms (3 s at 100), kept within 1-10 s
     */
    public void rotate(final int index, int speed) {
        // The dropped call's index is never reported; only the running spin's index reaches the
        // listener.
        if (animator != null && animator.isRunning()) {
            return;
        }
        RotatePan pan = findPan(this);
        if (pan == null || pan.getCount() == 0) {
            // Posting runs the listener after rotate has returned, from the view's message queue,
            // just as the animated path reports later.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyEnd(index);
                }
            });
            return;
        }
        int n = pan.getCount();
        // Wraps any index into 0 to n-1. For example, with n = 6, index -1 gives ((-1 % 6) + 6) %
        // 6 = 5, and index 8 gives 2.
        int target = ((index % n) + n) % n;
        float sweep = 360f / n;
        float current = pan.getRotation();
        // Strips the partial turn: a rotation of 750 gives 750 % 360 = 30, so base is 720.
        float base = current - (current % 360f);
        // The centre of sector target lies target*sweep + sweep/2 degrees clockwise from the top.
        // Turning the pan by 360 minus that angle brings it under the pointer. For example, with n
        // = 6, target 2 and base 720: the centre is 150 and end = 720 + 1800 + 210 = 2730. The
        // travel from current is always between four and six turns.
        float end = base + TURNS * 360f + (360f - (target * sweep + sweep / 2f));
        // A speed of zero or below counts as 1, which gives 300000 ms, capped at 10000. Speed 100
        // gives 3000 ms. Speed 500 gives 600 ms, raised to 1000.
        long duration = Math.max(1000L, Math.min(10000L, 300000L / Math.max(speed, 1)));
        // Starting at the current rotation lets each new spin carry on forward from where the last
        // one stopped, with no jump.
        animator = ObjectAnimator.ofFloat(pan, View.ROTATION, current, end);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyEnd(index);
            }
        });
        animator.start();
    }

    private void notifyEnd(int index) {
        if (animationEndListener != null) {
            animationEndListener.endAnimation(index);
        }
    }

    /**
     * Searches depth-first in child order and returns the first RotatePan, so a second pan is
     * never spun.
     */
    private static RotatePan findPan(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
            if (child instanceof ViewGroup) {
                RotatePan pan = findPan((ViewGroup) child);
                if (pan != null) {
                    return pan;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // cancel() would call onAnimationEnd, so the listeners are removed first to keep it
            // from reporting a result after detach.
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
