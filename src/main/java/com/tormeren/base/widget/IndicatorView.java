/*
 * Draws a row of shapes, circles or rectangles, that marks one current step in currentColor and
 * the rest in defaultColor. The attributes are read once in the constructor. onMeasure sizes the
 * view from the count, radius or width, stroke and space, then rebuilds the centre points, and
 * onDraw paints one shape per point. Setters that change geometry request a layout so the points
 * are rebuilt, while colour and step setters only redraw.
 */
package com.tormeren.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res.RColor;
import app.res.RStyleable;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends View {

    // 点的类型常量
    private final static int TYPE_SHAPE_CIRCULAR = 1; // circle
    /**
     * For any type other than 1, onMeasure reserves rectangle space, but onDraw paints only types
     * 1 and 2.
     */
    private final static int TYPE_SHAPE_SQUARE = 2;   // 长方形
    // 点的数量
    private int stepsNumber;
    // 点的类型 ,默认圆形
    private int type;
    /**
     * Gap between shapes, also added above and below in the measured height.
     */
    private int space;
    /**
     * Circle radius. For rectangles it is the corner radius, and 0 or less gives sharp corners.
     */
    private int radius;// 半径

    /**
     * Centre points, rebuilt in every onMeasure.
     */
    private List<Point> points;
    /**
     * An index outside 0 to stepsNumber - 1 matches no point, so every shape uses defaultColor.
     */
    private int currentStep;
    private Paint paint;
    private int currentColor;
    private int defaultColor;
    /**
     * onDraw always fills, so this only affects spacing and size.
     */
    private int strokeWidth;
    /**
     * Rectangle size. onMeasure hides these with locals and reads them through this.
     */
    private int width, height;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
        initEditMode();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray stepView = context.obtainStyledAttributes(attrs, RStyleable.IndicatorView, defStyle, 0);
        this.type = stepView.getInt(RStyleable.IndicatorView_type, TYPE_SHAPE_CIRCULAR);//默认圆形
        stepsNumber = stepView.getInteger(RStyleable.IndicatorView_stepsNumber, 5);//默认点的数量5
        defaultColor = stepView.getColor(RStyleable.IndicatorView_defaultColor, getResources().getColor(android.R.color.darker_gray));
        currentColor = stepView.getColor(RStyleable.IndicatorView_currentColor, getResources().getColor(RColor.colorPrimary));
        // The fallbacks are raw pixels: space 10, stroke 1, radius 10, width 20, height 10.
        space = stepView.getDimensionPixelSize(RStyleable.IndicatorView_space, 10);
        strokeWidth = stepView.getDimensionPixelSize(RStyleable.IndicatorView_strokeWidth, 1);
        radius = stepView.getDimensionPixelSize(RStyleable.IndicatorView_radius, 10);
        width = stepView.getDimensionPixelSize(RStyleable.IndicatorView_width, 20);
        height = stepView.getDimensionPixelSize(RStyleable.IndicatorView_height, 10);

        stepView.recycle();//回收
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // onDraw replaces this with FILL on every shape.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);
        points = new ArrayList<>();
    }

    private void initEditMode() {
        if (isInEditMode()) {
            // In the layout editor a zero count becomes 4, so the preview shows something.
            if (stepsNumber == 0) {
                stepsNumber = 4;
            }
            setStepsNumber(stepsNumber);
        }
    }

    private void initPoints() {
        points.clear();
        float x = 0;
        for (int i = 0; i < stepsNumber; i++) {
            Point point = new Point();
            // 设置点到点之间的距离
            if (type == TYPE_SHAPE_CIRCULAR) {
                if (i == 0) {
                    // The first circle sits radius + stroke from the left edge, and each next one
                    // adds a full diameter plus space. Radius 10, stroke 1 and space 10 give
                    // centres at 11, 43 and 75.
                    x = radius + strokeWidth;
                } else {
                    x += (radius + strokeWidth) * 2 + space;
                }
            } else {
                if (i == 0) {
                    // The first rectangle's centre is at half of width + stroke. Width 20, stroke
                    // 1 and space 10 give 10.5, 41.5 and 72.5.
                    x = (width + strokeWidth) / 2f;
                } else {
                    x += width + strokeWidth + space;
                }
            }
            point.x = x;
            // Centred on the measured height, so this must run after setMeasuredDimension.
            point.y = getMeasuredHeight() / 2f;
            points.add(point);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 循环判断点的状态
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            float x = point.x;
            float y = point.y;
            //判断当前点
            if (currentStep == i) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(currentColor);
            } else {
                paint.setColor(defaultColor);
                paint.setStyle(Paint.Style.FILL);
            }

            if (type == TYPE_SHAPE_CIRCULAR) {
                canvas.drawCircle(x, y, radius, paint);
            } else if (type == TYPE_SHAPE_SQUARE) {
                // Sharp corners when radius is 0 or less, otherwise rounded with radius on both
                // axes.
                if (radius <= 0) {
                    canvas.drawRect(x - width / 2f,
                            y - height / 2f,
                            x + width / 2f,
                            y + height / 2f,
                            paint);
                } else {
                    RectF rectF = new RectF(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f);
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        if (type == TYPE_SHAPE_CIRCULAR) {
            // The parent's specs are ignored. 5 circles with radius 10, stroke 1 and space 10 give
            // 2*11*5 + 10*4 = 150 wide and 20 + 20 = 40 high.
            width = 2 * (radius + strokeWidth) * stepsNumber + space * (stepsNumber - 1);
            height = 2 * radius + 2 * space;
        } else {
            // 5 rectangles with width 20, height 10, stroke 1 and space 10 give 21*5 + 40 = 145
            // wide and 10 + 20 = 30 high.
            width = (this.width + strokeWidth) * stepsNumber + space * (stepsNumber - 1);
            height = this.height + 2 * space;
        }
        setMeasuredDimension(width, height);
        // Points depend on the measured height, so they are rebuilt here.
        initPoints();
    }

    /**
     * 设置点的数目
     */
    public void setStepsNumber(int stepsNumber) {
        this.stepsNumber = stepsNumber;
        // The count changes the size, so a new measure is needed.
        requestLayout();
        invalidate();
    }

    /**
     * 设置当前的点数的状态
     */
    public void setCurrentStep(int currentStep) {
        // No range check; see the currentStep field.
        this.currentStep = currentStep;
        invalidate();
    }

    /**
     * 设置当前的颜色
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        invalidate();
    }

    /**
     * 设置默认点的颜色
     */
    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    /**
     * 设置默认圆点的半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * 设置默认圆点的间距
     */
    public void setSpace(int space) {
        this.space = space;
        requestLayout();
        invalidate();
    }

    /**
     * 点的坐标
     **/
    public static class Point {
        float x;
        float y;
    }
}
