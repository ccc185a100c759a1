// Part of the AutoLayout stand-in (com.zhy.autolayout), which no registry here serves: remembers
// which of a child's XML sizes were written in px (design pixels) and scales them to the screen.
package com.zhy.autolayout;

import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

final class PxAttributes {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    // NONE means "not given in px": the value is then left exactly as the inflater set it.
    private static final int NONE = Integer.MIN_VALUE;

    private int width = NONE;
    private int height = NONE;
    private int marginLeft = NONE;
    private int marginTop = NONE;
    private int marginRight = NONE;
    private int marginBottom = NONE;
    private int marginStart = NONE;
    private int marginEnd = NONE;
    private int paddingLeft = NONE;
    private int paddingTop = NONE;
    private int paddingRight = NONE;
    private int paddingBottom = NONE;
    private int textSize = NONE;
    private boolean applied;

    static PxAttributes read(AttributeSet attrs) {
        PxAttributes px = new PxAttributes();
        if (attrs == null) {
            px.applied = true;
            return px;
        }
        px.width = pxValue(attrs, "layout_width");
        px.height = pxValue(attrs, "layout_height");
        int margin = pxValue(attrs, "layout_margin");
        px.marginLeft = pick(pxValue(attrs, "layout_marginLeft"), NONE, margin);
        px.marginRight = pick(pxValue(attrs, "layout_marginRight"), NONE, margin);
        px.marginStart = pxValue(attrs, "layout_marginStart");
        px.marginEnd = pxValue(attrs, "layout_marginEnd");
        px.marginTop = pick(pxValue(attrs, "layout_marginTop"), NONE, margin);
        px.marginBottom = pick(pxValue(attrs, "layout_marginBottom"), NONE, margin);
        int padding = pxValue(attrs, "padding");
        px.paddingLeft = pick(pxValue(attrs, "paddingLeft"), pxValue(attrs, "paddingStart"), padding);
        px.paddingRight = pick(pxValue(attrs, "paddingRight"), pxValue(attrs, "paddingEnd"), padding);
        px.paddingTop = pick(pxValue(attrs, "paddingTop"), NONE, padding);
        px.paddingBottom = pick(pxValue(attrs, "paddingBottom"), NONE, padding);
        px.textSize = pxValue(attrs, "textSize");
        return px;
    }

    /** Scales the child's px sizes once; later calls do nothing. */
    void applyOnce(View child) {
        if (applied) {
            return;
        }
        applied = true;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params != null) {
            if (width != NONE) {
                params.width = AutoUtils.getPercentWidthSize(width);
            }
            if (height != NONE) {
                params.height = AutoUtils.getPercentHeightSize(height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                if (marginLeft != NONE) {
                    margins.leftMargin = AutoUtils.getPercentWidthSize(marginLeft);
                }
                if (marginRight != NONE) {
                    margins.rightMargin = AutoUtils.getPercentWidthSize(marginRight);
                }
                if (marginTop != NONE) {
                    margins.topMargin = AutoUtils.getPercentHeightSize(marginTop);
                }
                if (marginBottom != NONE) {
                    margins.bottomMargin = AutoUtils.getPercentHeightSize(marginBottom);
                }
                // Start and end win over left and right when the layout direction is resolved.
                if (marginStart != NONE) {
                    margins.setMarginStart(AutoUtils.getPercentWidthSize(marginStart));
                }
                if (marginEnd != NONE) {
                    margins.setMarginEnd(AutoUtils.getPercentWidthSize(marginEnd));
                }
            }
        }
        if (paddingLeft != NONE || paddingTop != NONE || paddingRight != NONE || paddingBottom != NONE) {
            child.setPadding(
                    paddingLeft != NONE ? AutoUtils.getPercentWidthSize(paddingLeft) : child.getPaddingLeft(),
                    paddingTop != NONE ? AutoUtils.getPercentHeightSize(paddingTop) : child.getPaddingTop(),
                    paddingRight != NONE ? AutoUtils.getPercentWidthSize(paddingRight) : child.getPaddingRight(),
                    paddingBottom != NONE ? AutoUtils.getPercentHeightSize(paddingBottom) : child.getPaddingBottom());
        }
        if (textSize != NONE && textSize > 0 && child instanceof TextView) {
            ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(textSize));
        }
    }

    private static int pick(int first, int second, int fallback) {
        if (first != NONE) {
            return first;
        }
        return second != NONE ? second : fallback;
    }

    /**
     * The attribute's value in px, or NONE when it is absent or in another unit. Compiled layouts
     * hand dimensions back as text such as "32.0px" or "16.0dip".
     */
    private static int pxValue(AttributeSet attrs, String name) {
        String value = attrs.getAttributeValue(ANDROID_NS, name);
        if (value == null || !value.endsWith("px")) {
            return NONE;
        }
        try {
            return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
        } catch (NumberFormatException e) {
            return NONE;
        }
    }
}
