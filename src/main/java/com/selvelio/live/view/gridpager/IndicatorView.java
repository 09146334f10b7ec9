/*
 * Draws a centred row of dots, one per page, with the current page drawn in the selected paint.
 * The view collapses to zero width when there are fewer than two pages. setIndicatorCount changes
 * the measured width, so it asks for a new layout and resets the highlight to the first dot.
 * setCurrentIndicator only needs a redraw.
 */
package com.selvelio.live.view.gridpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页指示器：每页一个圆点，当前页高亮
 */
public class IndicatorView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * radius and gap are stored in pixels: 3dp and 6dp scaled by the screen density, e.g. 6px and
     * 12px at density 2.
     */
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        normalPaint.setColor(Color.parseColor("#D8D8D8"));
        selectedPaint.setColor(Color.parseColor("#7D75F1"));
    }

    /** Number of dots; the first becomes current. A single page shows no dot. */
    public void setIndicatorCount(int count) {
        // Negative counts become 0, which hides every dot.
        this.count = Math.max(count, 0);
        this.current = 0;
        // The measured width depends on count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        // Out-of-range positions are ignored and the old highlight stays; with count 0 or 1 every
        // position is ignored.
        if (position < 0 || position >= count) {
            return;
        }
        this.current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = count > 1 ? count : 0;
        // Example: 3 dots at density 2 give 3*12 + 2*12 = 60px plus the horizontal padding; 0 or 1
        // dot gives 0 with no padding.
        int w = shown == 0 ? 0 : (int) (shown * 2 * radius + (shown - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // The height is always one dot diameter plus the vertical padding, even when no dot is
        // shown.
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // The row is centred in the full view width; x starts at the first dot's centre. Example:
        // width 100, total 60 gives x = 20 + 6 = 26.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            x += 2 * radius + gap;
        }
    }
}
