package app.res;

import com.tormeren.main.R;

/**
 * layout resource ids of the module; each field copies the R.layout field of the same name.
 */
public final class RLayout {
    public static final int base_layout_view_placehoder_empty = R.layout.base_layout_view_placehoder_empty;
    public static final int base_layout_view_placehoder_error = R.layout.base_layout_view_placehoder_error;
    public static final int base_layout_view_placeholder_loading = R.layout.base_layout_view_placeholder_loading;
    public static final int expandabletextview = R.layout.expandabletextview;
    public static final int main_layout_view_operate = R.layout.main_layout_view_operate;
}
