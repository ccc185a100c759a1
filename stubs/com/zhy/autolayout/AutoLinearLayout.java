// Stand-in for AutoLayout's AutoLinearLayout (com.zhy.autolayout), which no registry here serves:
// a LinearLayout whose children's px sizes from XML (design pixels) are scaled to the screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).px.applyOnce(getChildAt(i));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Sizes passed to the (int, int) constructor are screen pixels already and are kept as given. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        final PxAttributes px;

        public LayoutParams(int width, int height) {
            super(width, height);
            px = PxAttributes.read(null);
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            px = PxAttributes.read(attrs);
        }
    }
}
