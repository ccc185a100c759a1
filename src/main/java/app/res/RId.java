package app.res;

import com.tormeren.main.R;

/**
 * View ids of the module; each field copies the R.id field of the same name.
 */
public final class RId {
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int expand_collapse = R.id.expand_collapse;
    public static final int expandable_text = R.id.expandable_text;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_notice = R.id.iv_notice;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_notice = R.id.tv_notice;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_toolbar = R.id.tv_title_toolbar;
}
