/*
 * Maps layout names to resource ids: each field takes the value of the R.layout field with the
 * same name when the class is first initialised. Callers read these constants in place of
 * R.layout. The class has no methods and keeps no other state.
 */
package app.floatview.res;

import com.tormeren.main.R;

/**
 * 布局 ID 常量
 */
public final class LayoutRes {
    /**
     * Field names match their R.layout source exactly, so renaming or deleting a layout resource
     * means changing the matching line here, or the class no longer compiles.
     */
    public static final int floatview_item_common_select_name = R.layout.floatview_item_common_select_name;
    public static final int floatview_item_common_select_name_with_edit = R.layout.floatview_item_common_select_name_with_edit;
    public static final int floatview_item_fast_import_config = R.layout.floatview_item_fast_import_config;
    public static final int floatview_item_property_mouse_switch_key = R.layout.floatview_item_property_mouse_switch_key;
    /**
     * The floatview_layout_ group follows, in alphabetical order like the rest of the class, which
     * makes a missing or doubled entry easy to spot.
     */
    public static final int floatview_layout_connect_state = R.layout.floatview_layout_connect_state;
    public static final int floatview_layout_cursor = R.layout.floatview_layout_cursor;
    public static final int floatview_layout_developer_check = R.layout.floatview_layout_developer_check;
    public static final int floatview_layout_dialog_common = R.layout.floatview_layout_dialog_common;
    public static final int floatview_layout_float_ball_guide = R.layout.floatview_layout_float_ball_guide;
    /**
     * The name keeps the resource's own spelling, stratefy, because it must be identical to the
     * R.layout field it reads.
     */
    public static final int floatview_layout_float_game_stratefy_ball = R.layout.floatview_layout_float_game_stratefy_ball;
    public static final int floatview_layout_game_strategy = R.layout.floatview_layout_game_strategy;
    public static final int floatview_layout_import_config = R.layout.floatview_layout_import_config;
    public static final int floatview_layout_macro_import = R.layout.floatview_layout_macro_import;
    public static final int floatview_layout_mapping_test = R.layout.floatview_layout_mapping_test;
    public static final int floatview_layout_permission_success = R.layout.floatview_layout_permission_success;
    public static final int floatview_layout_property_kb_joystick = R.layout.floatview_layout_property_kb_joystick;
    public static final int floatview_layout_property_kbmouse = R.layout.floatview_layout_property_kbmouse;
    public static final int floatview_layout_property_key = R.layout.floatview_layout_property_key;
    public static final int floatview_layout_property_submacro = R.layout.floatview_layout_property_submacro;
    public static final int floatview_layout_property_tool_joystick = R.layout.floatview_layout_property_tool_joystick;
    public static final int floatview_layout_property_tool_key = R.layout.floatview_layout_property_tool_key;
    public static final int floatview_layout_property_tradition_mouse = R.layout.floatview_layout_property_tradition_mouse;
    public static final int floatview_layout_saveas_config = R.layout.floatview_layout_saveas_config;
    public static final int floatview_layout_setting_config_function = R.layout.floatview_layout_setting_config_function;
    public static final int floatview_layout_setting_config_key_listen = R.layout.floatview_layout_setting_config_key_listen;
    public static final int floatview_layout_toast = R.layout.floatview_layout_toast;
    public static final int floatview_layout_webview = R.layout.floatview_layout_webview;
    /**
     * These floatview_property_key_ ids are still read from R.layout, even though their names lack
     * the layout_ part that the fields above carry.
     */
    public static final int floatview_property_key_flymouse = R.layout.floatview_property_key_flymouse;
    public static final int floatview_property_key_fps_assist_shoot = R.layout.floatview_property_key_fps_assist_shoot;
    public static final int floatview_property_key_fps_get_off_car = R.layout.floatview_property_key_fps_get_off_car;
    public static final int floatview_property_key_fps_motion_shoot = R.layout.floatview_property_key_fps_motion_shoot;
    public static final int floatview_property_key_fps_motion_view = R.layout.floatview_property_key_fps_motion_view;
    public static final int floatview_property_key_fps_mouse_relation = R.layout.floatview_property_key_fps_mouse_relation;
    public static final int floatview_property_key_macro = R.layout.floatview_property_key_macro;
    public static final int floatview_property_key_moba_attack = R.layout.floatview_property_key_moba_attack;
    public static final int floatview_property_key_moba_auto_joystick_relation = R.layout.floatview_property_key_moba_auto_joystick_relation;
    public static final int floatview_property_key_moba_cancel = R.layout.floatview_property_key_moba_cancel;
    public static final int floatview_property_key_moba_extend_view = R.layout.floatview_property_key_moba_extend_view;
    public static final int floatview_property_key_moba_left_joystick_relation = R.layout.floatview_property_key_moba_left_joystick_relation;
    public static final int floatview_property_key_moba_lock_view = R.layout.floatview_property_key_moba_lock_view;
    public static final int floatview_property_key_moba_look_map = R.layout.floatview_property_key_moba_look_map;
    public static final int floatview_property_key_moba_right_joystick_relation = R.layout.floatview_property_key_moba_right_joystick_relation;
    /**
     * The singletouch ids differ only in their last word. Pick one by that suffix: continue, fast,
     * normal or release.
     */
    public static final int floatview_property_key_singletouch_continue = R.layout.floatview_property_key_singletouch_continue;
    public static final int floatview_property_key_singletouch_fast = R.layout.floatview_property_key_singletouch_fast;
    public static final int floatview_property_key_singletouch_normal = R.layout.floatview_property_key_singletouch_normal;
    public static final int floatview_property_key_singletouch_release = R.layout.floatview_property_key_singletouch_release;
    /**
     * The slide ids differ only in their direction suffix. Each one reads the R.layout field with
     * exactly that suffix, so check the suffix when choosing one for a direction.
     */
    public static final int floatview_property_key_slide_down = R.layout.floatview_property_key_slide_down;
    public static final int floatview_property_key_slide_left = R.layout.floatview_property_key_slide_left;
    public static final int floatview_property_key_slide_left_down = R.layout.floatview_property_key_slide_left_down;
    public static final int floatview_property_key_slide_left_up = R.layout.floatview_property_key_slide_left_up;
    public static final int floatview_property_key_slide_right = R.layout.floatview_property_key_slide_right;
    public static final int floatview_property_key_slide_right_down = R.layout.floatview_property_key_slide_right_down;
    public static final int floatview_property_key_slide_right_up = R.layout.floatview_property_key_slide_right_up;
    public static final int floatview_property_key_slide_up = R.layout.floatview_property_key_slide_up;
}
