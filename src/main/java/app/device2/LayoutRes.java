/*
 * Gives the device module's layout resource ids under one class: each constant holds the value of
 * the R.layout field with the same name, so screens and dialogs can name a layout through
 * LayoutRes instead of R. No method reads or changes them; each is a public static final int that
 * stays fixed once set.
 */
package app.device2;

import com.tormeren.main.R;

/**
 * Layout resource ids of the device module; each field copies the R.layout field of the same name.
 */
public final class LayoutRes {
    /**
     * The fields follow the alphabetical order of the R.layout names, so a new entry belongs at
     * its sorted place.
     */
    public static final int activity_fragment = R.layout.activity_fragment;
    public static final int activity_fragment_with_toolbar = R.layout.activity_fragment_with_toolbar;
    /**
     * Each field name has to match its R.layout field exactly, spelling included, or this class no
     * longer compiles; a renamed layout must be renamed here too.
     */
    public static final int base_layout_view_placehoder_empty = R.layout.base_layout_view_placehoder_empty;
    public static final int base_layout_view_placehoder_error = R.layout.base_layout_view_placehoder_error;
    public static final int base_layout_view_placeholder_loading = R.layout.base_layout_view_placeholder_loading;
    /**
     * The remaining ids all start with device_, followed by the kind of layout: activity, dialog,
     * fragment, item, layout or view.
     */
    public static final int device_activity_remove_bond = R.layout.device_activity_remove_bond;
    public static final int device_cjzc_dialog_vertical = R.layout.device_cjzc_dialog_vertical;
    public static final int device_cjzc_item_action = R.layout.device_cjzc_item_action;
    public static final int device_cjzc_item_config = R.layout.device_cjzc_item_config;
    public static final int device_dialog_connection_failed = R.layout.device_dialog_connection_failed;
    public static final int device_fragment_device_connection_detail = R.layout.device_fragment_device_connection_detail;
    public static final int device_fragment_device_type_list = R.layout.device_fragment_device_type_list;
    public static final int device_fragment_dfu_scan = R.layout.device_fragment_dfu_scan;
    public static final int device_fragment_firmware_upgrade = R.layout.device_fragment_firmware_upgrade;
    public static final int device_fragment_fly_active_1 = R.layout.device_fragment_fly_active_1;
    public static final int device_fragment_fly_active_2 = R.layout.device_fragment_fly_active_2;
    public static final int device_fragment_fly_active_3 = R.layout.device_fragment_fly_active_3;
    public static final int device_fragment_fly_active_huawei = R.layout.device_fragment_fly_active_huawei;
    public static final int device_fragment_open_dev_page = R.layout.device_fragment_open_dev_page;
    public static final int device_fragment_stinger_test = R.layout.device_fragment_stinger_test;
    public static final int device_item_device_type = R.layout.device_item_device_type;
    public static final int device_item_firmware_info = R.layout.device_item_firmware_info;
    public static final int device_layout_connection_show_view = R.layout.device_layout_connection_show_view;
    public static final int device_layout_fragment_change_mode_result = R.layout.device_layout_fragment_change_mode_result;
    public static final int device_layout_fragment_choose_mode = R.layout.device_layout_fragment_choose_mode;
    public static final int device_layout_fragment_connect_succeed = R.layout.device_layout_fragment_connect_succeed;
    public static final int device_layout_fragment_device_switch_mapping_mode = R.layout.device_layout_fragment_device_switch_mapping_mode;
    public static final int device_layout_fragment_firmware_history = R.layout.device_layout_fragment_firmware_history;
    public static final int device_layout_fragment_firmware_match = R.layout.device_layout_fragment_firmware_match;
    public static final int device_layout_fragment_firmware_update = R.layout.device_layout_fragment_firmware_update;
    public static final int device_layout_fragment_keyboard_mouse_connect_guide = R.layout.device_layout_fragment_keyboard_mouse_connect_guide;
    public static final int device_layout_fragment_swithc_device_mode = R.layout.device_layout_fragment_swithc_device_mode;
    public static final int device_layout_view_info = R.layout.device_layout_view_info;
    public static final int device_layout_view_special_notice = R.layout.device_layout_view_special_notice;
    public static final int device_layout_view_switch_mode = R.layout.device_layout_view_switch_mode;
    /**
     * A layout added to R.layout cannot be reached through LayoutRes until a field for it is added
     * here.
     */
    public static final int device_view_stinger_test = R.layout.device_view_stinger_test;
}
