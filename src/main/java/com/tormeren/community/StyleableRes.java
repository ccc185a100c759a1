package com.tormeren.community;

/**
 * Styleable attribute sets of the community module's custom views.
 */
public final class StyleableRes {

    public static final int[] PrizeStateView = R.styleable.PrizeStateView;
    public static final int PrizeStateView_psv_icon_active = R.styleable.PrizeStateView_psv_icon_active;
    public static final int PrizeStateView_psv_icon_normal = R.styleable.PrizeStateView_psv_icon_normal;
}
