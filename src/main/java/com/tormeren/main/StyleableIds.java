package com.tormeren.main;

/**
 * Styleable attribute ids of the module; each field copies the R.styleable field of the same name.
 */
public final class StyleableIds {
    public static final int[] GameSettingView = R.styleable.GameSettingView;
    public static final int GameSettingView_gsv_icon = R.styleable.GameSettingView_gsv_icon;
    public static final int GameSettingView_gsv_notice = R.styleable.GameSettingView_gsv_notice;
    public static final int GameSettingView_gsv_showArrow = R.styleable.GameSettingView_gsv_showArrow;
    public static final int GameSettingView_gsv_title = R.styleable.GameSettingView_gsv_title;
}
