/*
 * Draws the prize wheel as n equal pie sectors, each with its name, inside a circle that fits the
 * shorter side of the padded area and is centred in it. The sectors alternate between two colours,
 * and a third colour breaks up an odd count. Each label sits on its sector's centre line at 62% of
 * the radius and is turned so its top faces the rim. getCount gives LuckPanLayout the n it uses
 * for its angles. An empty or null name list draws nothing.
 */
package com.selvelio.live.view.luckpan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 转盘盘面：每个奖项一个扇区
 * Sector i spans clockwise from 12 o'clock + i * 360/n, so with the pointer at the top, rotating this view
 * (LuckPanLayout.rotate) brings a chosen sector under the pointer.
 */
public class RotatePan extends View {

    /**
     * The third colour is used only for the last sector when the count is odd and above one.
     */
    private static final int[] COLORS = {Color.parseColor("#FFC84B"), Color.parseColor("#FF8E5C"), Color.parseColor("#FFE7A8")};

    private String[] strs = new String[0];
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatePan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sectorPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#7A3B00"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    /**
     * The prize names, one sector each, in clockwise order from the top.
     */
    public void setStr(String[] strs) {
        // The caller's array is stored itself, not copied, so later edits to it show on the next
        // redraw.
        this.strs = strs == null ? new String[0] : strs;
        invalidate();
    }

    public int getCount() {
        return strs.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = strs.length;
        // Taking the smaller padded side keeps the wheel a circle, not an oval. A view with no
        // room draws nothing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (n == 0 || size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / n;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < n; i++) {
            // an odd count would put two sectors of the same colour side by side at the top
            int color = (n % 2 == 1 && i == n - 1 && n > 1) ? COLORS[2] : COLORS[i % 2];
            sectorPaint.setColor(color);
            // Canvas arc angles start at 3 o'clock and run clockwise, so -90 puts sector 0 at 12
            // o'clock.
            float start = -90f + i * sweep;
            canvas.drawArc(oval, start, sweep, true, sectorPaint);
            double mid = Math.toRadians(start + sweep / 2f);
            float tx = (float) (cx + radius * 0.62f * Math.cos(mid));
            float ty = (float) (cy + radius * 0.62f * Math.sin(mid));
            canvas.save();
            // Turns the text about its own anchor. The top sector, whose centre line is at -90,
            // gets 0 and stays upright. A sector centred at 0 degrees (pointing right) gets 90, so
            // the top of its text faces outward.
            canvas.rotate(start + sweep / 2f + 90f, tx, ty);
            // The ascent is negative and the descent positive, so subtracting half their sum
            // centres the text vertically on (tx, ty). A null name is drawn as an empty string.
            canvas.drawText(strs[i] == null ? "" : strs[i], tx, ty - (fm.ascent + fm.descent) / 2f, textPaint);
            canvas.restore();
        }
    }
}
