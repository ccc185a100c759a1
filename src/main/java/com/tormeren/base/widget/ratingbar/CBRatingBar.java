/*
 * Draws five stars in a row, each first in grey and then, clipped from its left edge, in amber by
 * the part of the rating that falls on it. setStar clamps the value to 0..5 and redraws. onMeasure
 * asks for exactly five 14dp stars with 4dp gaps plus padding. buildStar rebuilds the one shared
 * path at each star's position before that star is drawn.
 */
package com.tormeren.base.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Read-only row of five stars, filled up to the star count, which may be fractional.
 */
public class CBRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize = SizeUtils.dp2px(14);
    private final int starSpacing = SizeUtils.dp2px(4);
    private float star;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB300"));
    }

    public void setStar(float star) {
        // The clamp keeps each star's fill within 0..1; for example, 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 14dp stars and 4dp gaps this is 5*14 + 4*4 = 86dp plus the side padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // For a rating of 3.4, stars 0 to 2 get 1 (full), star 3 gets 0.4 so its left 40% is
            // filled, and star 4 gets -0.6, so its fill is skipped.
            float filled = Math.min(1f, star - i);
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Ten points alternate between the outer radius and an inner one of 40% of it. They step 36
     * degrees at a time, starting straight up at -90 degrees, around the star's centre.
     */
    private void buildStar(float left, float top) {
        float centerX = left + starSize / 2f;
        float centerY = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        // The path is shared, so the previous star's outline must be cleared first.
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = (float) (centerX + radius * Math.cos(angle));
            float y = (float) (centerY + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
