/*
 * Draws a row of five stars for a score. Each star is first drawn in the empty colour, then the
 * fill colour is clipped to the share of it that the score covers, so 3.5 fills three stars and
 * the left half of the fourth. Star size and gap are dp values turned into pixels once in the
 * constructor, and setStarNum clamps the score to 0–5 before it redraws.
 */
package com.cyreto.compass.znzlibray.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * <pre>
 *     desc   : 五角星评分，按分数填充（可填充半颗等小数部分）
 * </pre>
 */
public class ZnzStarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starGap;
    private float starNum;

    public ZnzStarView(Context context) {
        this(context, null);
    }

    public ZnzStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Both values are truncated to whole pixels; at density 2 a star is 28 px and the gap 8
        // px.
        starSize = (int) (14 * density);
        starGap = (int) (4 * density);
        emptyPaint.setColor(0xFFDDDDDD);
        fullPaint.setColor(0xFFFFB400);
    }

    public void setStarNum(float starNum) {
        this.starNum = Math.max(0, Math.min(STAR_COUNT, starNum));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding the wanted width is 5*28 + 4*8 = 172 px; resolveSize then
        // fits it to the parent's spec.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // For score 3.5, stars 0–2 get fill 1, star 3 gets 0.5, and star 4 gets -0.5 and stays
            // empty.
            float fill = Math.min(1f, starNum - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            // The ten points are 36 degrees apart, starting straight up at -90 degrees, and
            // alternate between the outer radius and 0.4 of it to form the inner corners.
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
