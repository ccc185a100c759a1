package app.floatview.res;

import com.tormeren.main.R;

/**
 * 布局 ID 常量
 */
public final class LayoutRes {
    public static final int floatview_layout_connect_state = R.layout.floatview_layout_connect_state;
    public static final int floatview_layout_cursor = R.layout.floatview_layout_cursor;
    public static final int floatview_layout_developer_check = R.layout.floatview_layout_developer_check;
    public static final int floatview_layout_toast = R.layout.floatview_layout_toast;
}
