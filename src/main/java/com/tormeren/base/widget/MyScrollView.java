/*
 * A ScrollView capped at half the display height. The height is read on every measure from the
 * hosting Activity's default display, and the parent's height spec is replaced.
 */
package com.tormeren.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自定义ScrollView 最大只展示当前屏幕的一半的高度
 */
public class MyScrollView extends ScrollView {

    /**
     * Used to reach the WindowManager, which works only when it is an Activity.
     */
    private Context context;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Display mWindowManager = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mWindowManager.getMetrics(mDisplayMetrics);
            // A display 1920 px tall gives AT_MOST 960, whatever the parent allowed.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mDisplayMetrics.heightPixels / 2, View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the context is not an Activity, the cast fails, this catches it, and the parent's
            // original height spec is used.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
