package com.tormeren.main;

/**
 * layout resource ids of the module; each field copies the R.layout field of the same name.
 */
public final class LayoutRes {
    public static final int base_layout_view_placehoder_empty = R.layout.base_layout_view_placehoder_empty;
    public static final int base_layout_view_placehoder_error = R.layout.base_layout_view_placehoder_error;
    public static final int base_layout_view_placeholder_loading = R.layout.base_layout_view_placeholder_loading;
    public static final int main_activity_home = R.layout.main_activity_home;
    public static final int main_layout_main_title_view = R.layout.main_layout_main_title_view;
}
