// Stand-in for AutoLayout's AutoFrameLayout (com.zhy.autolayout), which no registry here serves:
// a FrameLayout whose children's px sizes from XML (design pixels) are scaled to the screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    /**
     * This stub has only the three- and four-argument constructors; AutoLayout's AutoFrameLayout
     * also has (Context) and (Context, AttributeSet) ones.
     */
    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ScaledParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams() instanceof ScaledParams) {
                ((ScaledParams) getChildAt(i).getLayoutParams()).px.applyOnce(getChildAt(i));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static class ScaledParams extends FrameLayout.LayoutParams {
        final PxAttributes px;

        ScaledParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            px = PxAttributes.read(attrs);
        }
    }
}
