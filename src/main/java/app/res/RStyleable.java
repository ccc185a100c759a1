/*
 * Exposes styleable attribute data as static fields copied from R.styleable. Each int[] field is
 * meant to be passed to obtainStyledAttributes, and the int fields that follow it, named after the
 * array, are positions in the TypedArray that call returns. The values are read when the class is
 * first initialised.
 */
package app.res;

import com.tormeren.main.R;

/**
 * Styleable attribute ids of the module; each field copies the R.styleable field of the same name.
 */
public final class RStyleable {
    /**
     * This is the same array object as R.styleable.ExpandableTextView, not a copy, so writing to
     * its elements changes that array too. Treat it as read-only.
     */
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    /**
     * Every ExpandableTextView_ index below is only meaningful in a TypedArray obtained with the
     * ExpandableTextView array.
     */
    public static final int ExpandableTextView_DrawableAndTextGravity = R.styleable.ExpandableTextView_DrawableAndTextGravity;
    public static final int ExpandableTextView_animDuration = R.styleable.ExpandableTextView_animDuration;
    public static final int ExpandableTextView_collapseDrawable = R.styleable.ExpandableTextView_collapseDrawable;
    public static final int ExpandableTextView_collapseText = R.styleable.ExpandableTextView_collapseText;
    public static final int ExpandableTextView_contentLineSpacingMultiplier = R.styleable.ExpandableTextView_contentLineSpacingMultiplier;
    public static final int ExpandableTextView_contentTextColor = R.styleable.ExpandableTextView_contentTextColor;
    public static final int ExpandableTextView_contentTextSize = R.styleable.ExpandableTextView_contentTextSize;
    public static final int ExpandableTextView_expandCollapseTextColor = R.styleable.ExpandableTextView_expandCollapseTextColor;
    public static final int ExpandableTextView_expandDrawable = R.styleable.ExpandableTextView_expandDrawable;
    public static final int ExpandableTextView_expandText = R.styleable.ExpandableTextView_expandText;
    public static final int ExpandableTextView_maxCollapsedLines = R.styleable.ExpandableTextView_maxCollapsedLines;
    /**
     * IndicatorView's attribute set. The indices that follow only apply to a TypedArray obtained
     * with this array.
     */
    public static final int[] IndicatorView = R.styleable.IndicatorView;
    public static final int IndicatorView_currentColor = R.styleable.IndicatorView_currentColor;
    public static final int IndicatorView_defaultColor = R.styleable.IndicatorView_defaultColor;
    public static final int IndicatorView_height = R.styleable.IndicatorView_height;
    public static final int IndicatorView_radius = R.styleable.IndicatorView_radius;
    public static final int IndicatorView_space = R.styleable.IndicatorView_space;
    public static final int IndicatorView_stepsNumber = R.styleable.IndicatorView_stepsNumber;
    public static final int IndicatorView_strokeWidth = R.styleable.IndicatorView_strokeWidth;
    public static final int IndicatorView_type = R.styleable.IndicatorView_type;
    public static final int IndicatorView_width = R.styleable.IndicatorView_width;
    /**
     * OperateView's attributes use the ov_ prefix. Their indices only apply to a TypedArray
     * obtained with this array.
     */
    public static final int[] OperateView = R.styleable.OperateView;
    public static final int OperateView_ov_icon = R.styleable.OperateView_ov_icon;
    public static final int OperateView_ov_notice = R.styleable.OperateView_ov_notice;
    public static final int OperateView_ov_showArrow = R.styleable.OperateView_ov_showArrow;
    public static final int OperateView_ov_title = R.styleable.OperateView_ov_title;
}
