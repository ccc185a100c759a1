/*
 * Holds one named int constant per drawable, as the class name presents them, with no methods or
 * state, so callers only ever read a field. Each value is larger than the one on the field above
 * it. Within a prefix group, the order follows the string order of the names, not any number
 * written inside a name. Some groups are unbroken runs, where a value is the group's first value
 * plus a position. Other stretches skip values, so arithmetic on a value is sound only inside a
 * run shown to be unbroken. Each field is a compile-time constant that javac copies into every
 * class that reads it, so a changed number reaches those classes only after they are recompiled.
 */
package com.tormeren.main;

/**
 * Marked final, so no subclass can add or hide names. Every member is a static final int set from
 * a literal, which makes each one a constant expression that can serve as a switch case label.
 * Each value is strictly larger than the one above it, so no two fields share a number. A switch
 * over any mix of these fields therefore cannot fail with a duplicate label, and mapping a number
 * back to a field name in this class gives at most one answer.
 */
public final class DrawableResourceIds {

    /**
     * First of 86 abc_ fields whose values run without a gap from 2131165190 here to 2131165275 on
     * abc_vector_test, one apart in name order. Inside this run a value is 2131165190 plus the
     * field's zero-based position. For example, abc_btn_check_material is the fourth name, so it
     * holds 2131165190 + 3 = 2131165193. The digit groups inside some abc_ names take no part in
     * this arithmetic; only the position counts.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    /**
     * The _000 and _015 endings sort side by side, so these two fields are just one apart,
     * 2131165195 and 2131165196, even though the digits in their names differ by fifteen. The
     * radio pair below repeats this at 2131165201 and 2131165202, so a value cannot be computed
     * from the digits in a name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    /**
     * Same pattern for the switch frames: the endings 00001 and 00012 give 2131165203 and
     * 2131165204. No field has an ending in between, so a name built from any other frame number
     * matches no field here.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    /**
     * The three full-star sizes come first, at 2131165223, 2131165224 and 2131165225, and the
     * three half-star sizes follow, because star_black sorts before star_half. So the half-star
     * field for a size is three above the full-star field of the same size: 2131165223 + 3 =
     * 2131165226 for 16dp. The sizes 16, 36 and 48 do not enter the values.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;

    public static final int abc_ic_star_black_36dp = 2131165224;

    public static final int abc_ic_star_black_48dp = 2131165225;

    public static final int abc_ic_star_half_black_16dp = 2131165226;

    public static final int abc_ic_star_half_black_36dp = 2131165227;

    public static final int abc_ic_star_half_black_48dp = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    /**
     * Each field ending in _dark from here through the text select handles is followed directly by
     * its _light partner one higher, because dark sorts before light. That gives 2131165230 and
     * 2131165231 here, and 2131165264 and 2131165265 for the left select handle. Fields without a
     * dark and light pair, such as the focused and long-pressed list items at 2131165234 and
     * 2131165235, sit between the pairs.
     */
    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    public static final int abc_ratingbar_indicator_material = 2131165246;

    public static final int abc_ratingbar_material = 2131165247;

    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    /**
     * The _000 and _005 endings again sort next to each other, at 2131165250 and 2131165251. The
     * off, primary and track fields around them fill 2131165249 to 2131165253 in name order with
     * no gap.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_switch_thumb_material = 2131165259;

    public static final int abc_switch_track_mtrl_alpha = 2131165260;

    public static final int abc_tab_indicator_material = 2131165261;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

    public static final int abc_text_cursor_material = 2131165263;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

    /**
     * Plain and search textfield fields interleave by name: activated is 2131165270, default is
     * 2131165271, and then the three search_ names take 2131165272 to 2131165274. So the search
     * form of a state is two above the plain one: 2131165270 + 2 = 2131165272 for activated, and
     * 2131165271 + 2 = 2131165273 for default.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

    public static final int abc_textfield_default_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

    public static final int abc_textfield_search_material = 2131165274;

    public static final int abc_vector_test = 2131165275;

    /**
     * all_disable takes 2131165276, directly after the last abc_ value, so there is no gap where
     * the abc_ run ends. The first break in the whole sequence comes after the second field below
     * this one.
     */
    public static final int all_disable = 2131165276;

    public static final int apex_bg_white_5_stroke_blue = 2131165277;

    public static final int apex_bg_white_5_stroke_gray = 2131165278;

    /**
     * The value jumps from 2131165278 on the field above to 2131165288 here. No field in this
     * class holds 2131165279 through 2131165287, so stepping by one from a known field does not
     * reliably reach the next name. The hide and show pair itself is consecutive.
     */
    public static final int avd_hide_password = 2131165288;

    public static final int avd_show_password = 2131165289;

    public static final int base_shape_bg_gradient_primary_color = 2131165290;

    /**
     * Another skip comes first: base_shape_bg_gradient_primary_color holds 2131165290 and this
     * field holds 2131165297. The six bg_button_ fields are consecutive. For each colour the
     * normal state comes just before the pressed one: blue at 2131165297 and 2131165298, gray at
     * 2131165299 and 2131165300. The two state_ fields follow at 2131165301 and 2131165302,
     * because state sorts after the colour names.
     */
    public static final int bg_button_blue_normal = 2131165297;

    public static final int bg_button_blue_pressed = 2131165298;

    public static final int bg_button_gray_normal = 2131165299;

    public static final int bg_button_gray_pressed = 2131165300;

    public static final int bg_button_state_blue = 2131165301;

    public static final int bg_button_state_gray = 2131165302;

    public static final int bg_ciji_round_left = 2131165303;

    public static final int bg_ciji_round_right = 2131165304;

    /**
     * bg_dialog_loading is two above bg_ciji_round_right, so 2131165305 has no field, and
     * bg_fz_dialog below skips 2131165308 and 2131165309. In the bg_ group, only short stretches
     * are consecutive.
     */
    public static final int bg_dialog_loading = 2131165306;

    public static final int bg_empty_holder = 2131165307;

    /**
     * The six bg_fz_dialog fields run from 2131165310 to 2131165315. The bare dialog field comes
     * first. Its pressed form lands between the left and right groups at 2131165313, because
     * _pressed sorts after _left_ and before _right_, so that pressed form is three above the bare
     * field rather than one. Within each side, normal is one below pressed.
     */
    public static final int bg_fz_dialog = 2131165310;

    public static final int bg_fz_dialog_left_normal = 2131165311;

    public static final int bg_fz_dialog_left_pressed = 2131165312;

    public static final int bg_fz_dialog_pressed = 2131165313;

    public static final int bg_fz_dialog_right_normal = 2131165314;

    public static final int bg_fz_dialog_right_pressed = 2131165315;

    /**
     * bg_gray_4 at 2131165319 is four above bg_fz_dialog_right_pressed, and bg_progress below is
     * thirteen further on at 2131165332. The bg_progress, bg_round and bg_toast fields then fill
     * 2131165332 to 2131165337, except 2131165336, which has no field.
     */
    public static final int bg_gray_4 = 2131165319;

    public static final int bg_progress = 2131165332;

    public static final int bg_progress_loading = 2131165333;

    public static final int bg_round_gray_stroke = 2131165334;

    public static final int bg_round_white_stroke = 2131165335;

    public static final int bg_toast = 2131165337;

    public static final int bg_white_10 = 2131165338;

    /**
     * One value, 2131165339, is skipped before this pair. The two brvah_ fields are adjacent, and
     * the one ending in _progress is the higher because a name that extends another sorts right
     * after it.
     */
    public static final int brvah_sample_footer_loading = 2131165340;

    public static final int brvah_sample_footer_loading_progress = 2131165341;

    /**
     * Eight consecutive btn_ fields take 2131165342 to 2131165349. Each still state is followed
     * directly by the field whose name extends it with a transition: checked is 2131165342 and
     * checked_to_unchecked is 2131165343; unchecked is 2131165344 and unchecked_to_checked is
     * 2131165345. The radio off and on pairs repeat this layout at 2131165346 to 2131165349.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165342;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165343;

    public static final int btn_checkbox_unchecked_mtrl = 2131165344;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165345;

    public static final int btn_radio_off_mtrl = 2131165346;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165347;

    public static final int btn_radio_on_mtrl = 2131165348;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165349;

    /**
     * Forty action icons fill 2131165350 to 2131165389 with no gap, but in the string order of
     * their endings, so the number in a name does not give its position. _1 is 2131165350, _10 to
     * _19 are 2131165351 to 2131165359, and _2 only comes at 2131165361, eleven above _1. The
     * endings _5 and _32 have no field, so a name built from either of those numbers matches
     * nothing here.
     */
    public static final int cjzc_action_icon_1 = 2131165350;

    public static final int cjzc_action_icon_10 = 2131165351;

    public static final int cjzc_action_icon_11 = 2131165352;

    public static final int cjzc_action_icon_12 = 2131165353;

    public static final int cjzc_action_icon_13 = 2131165354;

    public static final int cjzc_action_icon_14 = 2131165355;

    public static final int cjzc_action_icon_15 = 2131165356;

    public static final int cjzc_action_icon_16 = 2131165357;

    public static final int cjzc_action_icon_17 = 2131165358;

    public static final int cjzc_action_icon_18 = 2131165359;

    public static final int cjzc_action_icon_19 = 2131165360;

    public static final int cjzc_action_icon_2 = 2131165361;

    public static final int cjzc_action_icon_20 = 2131165362;

    public static final int cjzc_action_icon_21 = 2131165363;

    public static final int cjzc_action_icon_22 = 2131165364;

    public static final int cjzc_action_icon_23 = 2131165365;

    public static final int cjzc_action_icon_24 = 2131165366;

    public static final int cjzc_action_icon_25 = 2131165367;

    public static final int cjzc_action_icon_26 = 2131165368;

    public static final int cjzc_action_icon_27 = 2131165369;

    public static final int cjzc_action_icon_28 = 2131165370;

    public static final int cjzc_action_icon_29 = 2131165371;

    public static final int cjzc_action_icon_3 = 2131165372;

    public static final int cjzc_action_icon_30 = 2131165373;

    public static final int cjzc_action_icon_31 = 2131165374;

    /**
     * _33 follows _31 directly, at 2131165374 then 2131165375, since no field has the ending _32.
     * Likewise, _6 at 2131165386 directly follows _42 at 2131165385, with no _5 between.
     */
    public static final int cjzc_action_icon_33 = 2131165375;

    public static final int cjzc_action_icon_34 = 2131165376;

    public static final int cjzc_action_icon_35 = 2131165377;

    public static final int cjzc_action_icon_36 = 2131165378;

    public static final int cjzc_action_icon_37 = 2131165379;

    public static final int cjzc_action_icon_38 = 2131165380;

    public static final int cjzc_action_icon_39 = 2131165381;

    public static final int cjzc_action_icon_4 = 2131165382;

    public static final int cjzc_action_icon_40 = 2131165383;

    public static final int cjzc_action_icon_41 = 2131165384;

    public static final int cjzc_action_icon_42 = 2131165385;

    public static final int cjzc_action_icon_6 = 2131165386;

    public static final int cjzc_action_icon_7 = 2131165387;

    public static final int cjzc_action_icon_8 = 2131165388;

    public static final int cjzc_action_icon_9 = 2131165389;

    /**
     * The cjzc_bg_ fields continue the same run from 2131165390, and the four other cjzc_ fields
     * below take 2131165396 to 2131165399. So the whole cjzc_ prefix is one unbroken block of 50
     * values, from 2131165350 to 2131165399.
     */
    public static final int cjzc_bg_area_left = 2131165390;

    public static final int cjzc_bg_area_right = 2131165391;

    public static final int cjzc_bg_item_action_normal = 2131165392;

    public static final int cjzc_bg_listen_big = 2131165393;

    public static final int cjzc_bg_listen_blue = 2131165394;

    public static final int cjzc_bg_listen_white = 2131165395;

    public static final int cjzc_clear_button = 2131165396;

    public static final int cjzc_notice_connect_gamepad = 2131165397;

    public static final int cjzc_question_circle_mark = 2131165398;

    public static final int cjzc_top_warn = 2131165399;

    /**
     * The community_ fields break the run twice: the value jumps from 2131165399 to 2131165435
     * here, then to 2131165444 for the next field. Only the last two community_ fields are
     * adjacent.
     */
    public static final int community_ic_video_play_mark = 2131165435;

    public static final int community_recommend_bg_banner_place_holder = 2131165444;

    public static final int community_shape_article_background = 2131165445;

    /**
     * The data_ prefix is one unbroken run of 22 fields, from 2131165450 to 2131165471. A data_
     * value is therefore 2131165450 plus its zero-based position in name order. For example,
     * data_ic_empty, the fifth name, is 2131165450 + 4 = 2131165454.
     */
    public static final int data_ic_article_config_game_pad = 2131165450;

    public static final int data_ic_article_config_game_pad_half = 2131165451;

    public static final int data_ic_article_config_keyboard = 2131165452;

    public static final int data_ic_download_empty = 2131165453;

    public static final int data_ic_empty = 2131165454;

    /**
     * Each numbered key field is followed by its _adjust field one higher, and the four pairs sit
     * back to back. So for n from 1 to 4 the plain key is 2131165455 + 2(n - 1), and its _adjust
     * is one more. For n = 3 that gives 2131165459 and 2131165460. Here the digit does give the
     * position, because only single digits occur.
     */
    public static final int data_ic_key_g1 = 2131165455;

    public static final int data_ic_key_g1_adjust = 2131165456;

    public static final int data_ic_key_g2 = 2131165457;

    public static final int data_ic_key_g2_adjust = 2131165458;

    public static final int data_ic_key_g3 = 2131165459;

    public static final int data_ic_key_g3_adjust = 2131165460;

    public static final int data_ic_key_g4 = 2131165461;

    public static final int data_ic_key_g4_adjust = 2131165462;

    public static final int data_ic_l3_logo = 2131165463;

    public static final int data_ic_loading = 2131165464;

    public static final int data_ic_loading_rotation = 2131165465;

    public static final int data_ic_main_search_empty = 2131165466;

    public static final int data_ic_mapping_icon_l3_logo = 2131165467;

    public static final int data_ic_net_error = 2131165468;

    public static final int data_ic_no_update = 2131165469;

    public static final int data_ic_notification_small_icon = 2131165470;

    public static final int data_ic_vivo_full_screen_notice = 2131165471;

    /**
     * The six design_ fields continue straight on from the data_ run, at 2131165472 to 2131165477,
     * and device_ carries on at 2131165478. So 2131165450 through 2131165564 is one unbroken
     * stretch of 115 values.
     */
    public static final int design_bottom_navigation_item_background = 2131165472;

    public static final int design_fab_background = 2131165473;

    public static final int design_ic_visibility = 2131165474;

    public static final int design_ic_visibility_off = 2131165475;

    public static final int design_password_eye = 2131165476;

    public static final int design_snackbar_background = 2131165477;

    /**
     * The device_ prefix runs from here to 2131165665, and its only holes lie among the device_ic_
     * fields. Several stems below repeat with one field per device suffix, and those suffixes
     * recur in the same order from group to group.
     */
    public static final int device_active_wasp2_step2 = 2131165478;

    public static final int device_active_wasp2_step3 = 2131165479;

    public static final int device_bg_connection_failed_situation = 2131165480;

    public static final int device_bg_connection_failed_situation_item = 2131165481;

    public static final int device_bg_device_blue_stroke = 2131165482;

    public static final int device_bg_device_item = 2131165483;

    public static final int device_bg_dfu_success = 2131165484;

    /**
     * The five open_dev fields are consecutive, from 2131165485 to 2131165489. They are ordered by
     * the full text after open_dev_, including the extra page_ part that two of them carry, so
     * that part, not only the final suffix, decides their place.
     */
    public static final int device_bg_open_dev_meizu = 2131165485;

    public static final int device_bg_open_dev_page_huawei = 2131165486;

    public static final int device_bg_open_dev_page_samsung = 2131165487;

    public static final int device_bg_open_dev_vivo = 2131165488;

    public static final int device_bg_open_dev_xiaomi = 2131165489;

    public static final int device_bg_round_corner_white = 2131165490;

    public static final int device_bg_special_notice_normal = 2131165491;

    public static final int device_bg_special_notice_pressed = 2131165492;

    public static final int device_bg_special_notice_view = 2131165493;

    public static final int device_bluetooth_remove_bond = 2131165494;

    public static final int device_button_a = 2131165495;

    public static final int device_button_mouse_left = 2131165496;

    public static final int device_change_mode_not_support_btn_bg = 2131165497;

    public static final int device_change_mode_support_btn_bg = 2131165498;

    public static final int device_cjzc_bg_gray_4_stroke_gray_2 = 2131165499;

    public static final int device_cjzc_seekbar_thumb = 2131165500;

    public static final int device_cjzc_seekbar_value = 2131165501;

    public static final int device_color_selector = 2131165502;

    public static final int device_connection_succeed = 2131165503;

    public static final int device_connection_usb_bg = 2131165504;

    public static final int device_connection_warn = 2131165505;

    /**
     * This group, the turn_on group and the fast_flash_disconnect group each hold one field for
     * the same nine suffixes in the same order, starting at 2131165506, 2131165523 and 2131165626.
     * The k-th suffix, counting from zero, maps to its group's start plus k; for k = 6 that gives
     * 2131165512 here, 2131165529 and 2131165632. The offset between groups is 17 from here to
     * turn_on, but 103 from turn_on to fast_flash_disconnect.
     */
    public static final int device_detail_bright_disconnect_apex = 2131165506;

    public static final int device_detail_bright_disconnect_d1 = 2131165507;

    public static final int device_detail_bright_disconnect_q1 = 2131165508;

    public static final int device_detail_bright_disconnect_wasp = 2131165509;

    public static final int device_detail_bright_disconnect_wasp2 = 2131165510;

    public static final int device_detail_bright_disconnect_wee = 2131165511;

    public static final int device_detail_bright_disconnect_wee2 = 2131165512;

    public static final int device_detail_bright_disconnect_x8 = 2131165513;

    public static final int device_detail_bright_disconnect_x9 = 2131165514;

    public static final int device_detail_firmware_upgrade = 2131165515;

    /**
     * Only two suffixes have an other_light field, at 2131165516 and 2131165517. Five have a
     * detail power_supply field, at 2131165518 to 2131165522. Those five share no suffix with the
     * three situation_power_supply fields further down, so for any suffix at most one of the two
     * power-supply groups has a field.
     */
    public static final int device_detail_other_light_apex = 2131165516;

    public static final int device_detail_other_light_x9 = 2131165517;

    public static final int device_detail_power_supply_apex = 2131165518;

    public static final int device_detail_power_supply_wee = 2131165519;

    public static final int device_detail_power_supply_wee2 = 2131165520;

    public static final int device_detail_power_supply_x8 = 2131165521;

    public static final int device_detail_power_supply_x9 = 2131165522;

    public static final int device_detail_turn_on_apex = 2131165523;

    public static final int device_detail_turn_on_d1 = 2131165524;

    public static final int device_detail_turn_on_q1 = 2131165525;

    public static final int device_detail_turn_on_wasp = 2131165526;

    public static final int device_detail_turn_on_wasp2 = 2131165527;

    public static final int device_detail_turn_on_wee = 2131165528;

    public static final int device_detail_turn_on_wee2 = 2131165529;

    public static final int device_detail_turn_on_x8 = 2131165530;

    public static final int device_detail_turn_on_x9 = 2131165531;

    public static final int device_gamepad_connection_succeed = 2131165532;

    /**
     * The device_gif_ fields run unbroken from 2131165533 to 2131165561, 29 in all, in plain
     * string order of the full name. Stems such as active, dfu and open_usb interleave by their
     * letters instead of forming one block per device suffix.
     */
    public static final int device_gif_active_common = 2131165533;

    public static final int device_gif_active_huawei = 2131165534;

    public static final int device_gif_d1_active = 2131165535;

    /**
     * The nine dfu fields use the same nine suffixes in the same order as the bright_disconnect
     * and turn_on groups, starting at 2131165536. The k-th suffix, counting from zero, has dfu
     * value 2131165536 + k. The seventh, with k = 6, is 2131165542, matching 2131165512 and
     * 2131165529 in the other two groups.
     */
    public static final int device_gif_dfu_apex = 2131165536;

    public static final int device_gif_dfu_d1 = 2131165537;

    public static final int device_gif_dfu_q1 = 2131165538;

    public static final int device_gif_dfu_wasp = 2131165539;

    public static final int device_gif_dfu_wasp2 = 2131165540;

    public static final int device_gif_dfu_wee = 2131165541;

    public static final int device_gif_dfu_wee2 = 2131165542;

    public static final int device_gif_dfu_x8 = 2131165543;

    public static final int device_gif_dfu_x9 = 2131165544;

    /**
     * The six open_usb fields take 2131165545 to 2131165550, and the three names containing _debug
     * come first by string order. In the last three, the numbered forms _1 and _2 sit one and two
     * above their unnumbered base at 2131165548, because a name that extends another sorts right
     * after it.
     */
    public static final int device_gif_open_usb_debug  = 2131165545;

    public static final int device_gif_open_usb_debug_vivo = 2131165546;

    public static final int device_gif_open_usb_debug_xiaomi   = 2131165547;

    public static final int device_gif_open_usb_huawei   = 2131165548;

    public static final int device_gif_open_usb_huawei_1 = 2131165549;

    public static final int device_gif_open_usb_huawei_2 = 2131165550;

    public static final int device_gif_q1_active_second = 2131165551;

    public static final int device_gif_q1_active_third = 2131165552;

    public static final int device_gif_q1_keyboard_mouse_1 = 2131165553;

    public static final int device_gif_wasp_a_2 = 2131165554;

    public static final int device_gif_wee2_keyboard_mouse_1 = 2131165555;

    public static final int device_gif_wee2_keyboard_mouse_2 = 2131165556;

    public static final int device_gif_wee2_keyboard_mouse_3 = 2131165557;

    public static final int device_gif_wee_active_second = 2131165558;

    public static final int device_gif_wee_active_third = 2131165559;

    public static final int device_gif_wee_active_third_new = 2131165560;

    public static final int device_gif_xiao_you_active = 2131165561;

    /**
     * The device_ic_ run has holes: no field here holds 2131165565, 2131165573, 2131165582,
     * 2131165585, 2131165587, 2131165588, 2131165590, 2131165596, 2131165598 or 2131165604. A
     * suffix's plain icon and its _simple form are therefore one or two apart depending on the
     * suffix. For example, they are 2131165564 and 2131165566 here, but 2131165606 and 2131165607
     * for a pair further down.
     */
    public static final int device_ic_action_fire_left = 2131165562;

    public static final int device_ic_action_fire_right = 2131165563;

    public static final int device_ic_apex = 2131165564;

    public static final int device_ic_apex_simple = 2131165566;

    public static final int device_ic_back_black = 2131165567;

    public static final int device_ic_blue_question_mark = 2131165568;

    public static final int device_ic_bluetooth_active = 2131165569;

    public static final int device_ic_bluetooth_inactive = 2131165570;

    public static final int device_ic_close_cross = 2131165571;

    public static final int device_ic_d1 = 2131165572;

    public static final int device_ic_d1_simple = 2131165574;

    public static final int device_ic_d1_step_1 = 2131165575;

    public static final int device_ic_device_disconnected = 2131165576;

    public static final int device_ic_double_arrow_right = 2131165577;

    public static final int device_ic_error = 2131165578;

    public static final int device_ic_fc = 2131165579;

    public static final int device_ic_flash_play_image_mark = 2131165580;

    public static final int device_ic_flash_play_mark = 2131165581;

    public static final int device_ic_other = 2131165583;

    public static final int device_ic_q1 = 2131165584;

    public static final int device_ic_q1_simple = 2131165586;

    public static final int device_ic_setting_modify = 2131165589;

    public static final int device_ic_success = 2131165591;

    public static final int device_ic_update_failed = 2131165592;

    public static final int device_ic_update_success = 2131165593;

    /**
     * Where one suffix is another with a digit added, the longer suffix and its _simple form come
     * before the shorter suffix's own _ forms, because '2' sorts before '_'. The plain icon at
     * 2131165594 is followed by the longer suffix's fields at 2131165595 and 2131165597, then a
     * _bt form at 2131165599. Only after those does its own _simple form come, at 2131165600. The
     * fields at 2131165601 to 2131165605 split the same way.
     */
    public static final int device_ic_wasp = 2131165594;

    public static final int device_ic_wasp2 = 2131165595;

    public static final int device_ic_wasp2_simple = 2131165597;

    public static final int device_ic_wasp_bt = 2131165599;

    public static final int device_ic_wasp_simple = 2131165600;

    public static final int device_ic_wee = 2131165601;

    public static final int device_ic_wee2 = 2131165602;

    public static final int device_ic_wee2_simple = 2131165603;

    public static final int device_ic_wee_simple = 2131165605;

    public static final int device_ic_x8 = 2131165606;

    public static final int device_ic_x8_simple = 2131165607;

    public static final int device_ic_x9 = 2131165608;

    public static final int device_ic_x9_simple = 2131165609;

    public static final int device_ic_zip = 2131165610;

    /**
     * From 2131165605 on, the values have no hole until fast_scroller_handle at 2131165669. This
     * field at 2131165611 and every device_ field after it, up to device_usb_exchange_adapter at
     * 2131165665, are one apart. divider_line, fab_add and the two fast_scroller_ fields take the
     * next four values.
     */
    public static final int device_pic_stinger_click = 2131165611;

    public static final int device_pic_stinger_install = 2131165612;

    public static final int device_progress_update = 2131165613;

    public static final int device_selector_bg_stinger_test_area = 2131165614;

    public static final int device_selector_check = 2131165615;

    public static final int device_shape_bg_button_gradint = 2131165616;

    public static final int device_shape_bg_item_device = 2131165617;

    public static final int device_shape_bg_stinger_test_area = 2131165618;

    public static final int device_shape_bg_stinger_test_area_pressed = 2131165619;

    public static final int device_shape_bg_stinger_test_title = 2131165620;

    public static final int device_shape_blue_dash_line_horizontal = 2131165621;

    public static final int device_shape_blue_dash_line_vertical = 2131165622;

    public static final int device_shape_btn_bg_color = 2131165623;

    public static final int device_shape_btn_bg_gray_stroke = 2131165624;

    public static final int device_shape_round_rect = 2131165625;

    /**
     * Third group with the nine suffixes of the bright_disconnect list, in the same order, from
     * 2131165626 to 2131165634. A suffix's position found in any one of the three groups gives its
     * field in the other two.
     */
    public static final int device_situation_fast_flash_disconnect_apex = 2131165626;

    public static final int device_situation_fast_flash_disconnect_d1 = 2131165627;

    public static final int device_situation_fast_flash_disconnect_q1 = 2131165628;

    public static final int device_situation_fast_flash_disconnect_wasp = 2131165629;

    public static final int device_situation_fast_flash_disconnect_wasp2 = 2131165630;

    public static final int device_situation_fast_flash_disconnect_wee = 2131165631;

    public static final int device_situation_fast_flash_disconnect_wee2 = 2131165632;

    public static final int device_situation_fast_flash_disconnect_x8 = 2131165633;

    public static final int device_situation_fast_flash_disconnect_x9 = 2131165634;

    /**
     * The three situation_power_supply fields follow directly at 2131165635 to 2131165637. Their
     * suffixes are ones that have no detail_power_supply field above.
     */
    public static final int device_situation_power_supply_d1 = 2131165635;

    public static final int device_situation_power_supply_wasp = 2131165636;

    public static final int device_situation_power_supply_wasp2 = 2131165637;

    public static final int device_stinger_test_blue_arrow = 2131165638;

    public static final int device_switch_checkbox_no = 2131165639;

    public static final int device_switch_checkbox_yes = 2131165640;

    /**
     * The 24 test_button_state fields run unbroken from 2131165641 to 2131165664 in name order. So
     * the seven mouse_ states sit together at 2131165649 to 2131165655, while the plain left and
     * right states are split from them, at 2131165647 and 2131165659. wheelm and wheelp are
     * adjacent at 2131165654 and 2131165655, and rect_long is one below rect_short.
     */
    public static final int device_test_button_state_alt = 2131165641;

    public static final int device_test_button_state_circle = 2131165642;

    public static final int device_test_button_state_ctrl = 2131165643;

    public static final int device_test_button_state_down = 2131165644;

    public static final int device_test_button_state_joystick = 2131165645;

    public static final int device_test_button_state_lb = 2131165646;

    public static final int device_test_button_state_left = 2131165647;

    public static final int device_test_button_state_lt = 2131165648;

    public static final int device_test_button_state_mouse_backward = 2131165649;

    public static final int device_test_button_state_mouse_forward = 2131165650;

    public static final int device_test_button_state_mouse_left = 2131165651;

    public static final int device_test_button_state_mouse_middle = 2131165652;

    public static final int device_test_button_state_mouse_right = 2131165653;

    public static final int device_test_button_state_mouse_wheelm = 2131165654;

    public static final int device_test_button_state_mouse_wheelp = 2131165655;

    public static final int device_test_button_state_rb = 2131165656;

    public static final int device_test_button_state_rect_long = 2131165657;

    public static final int device_test_button_state_rect_short = 2131165658;

    public static final int device_test_button_state_right = 2131165659;

    public static final int device_test_button_state_rt = 2131165660;

    public static final int device_test_button_state_shift = 2131165661;

    public static final int device_test_button_state_text = 2131165662;

    public static final int device_test_button_state_up = 2131165663;

    public static final int device_test_button_state_win = 2131165664;

    public static final int device_usb_exchange_adapter = 2131165665;

    public static final int divider_line = 2131165666;

    public static final int fab_add = 2131165667;

    public static final int fast_scroller_bubble = 2131165668;

    public static final int fast_scroller_handle = 2131165669;

    /**
     * After fast_scroller_handle at 2131165669, the float_ fields scatter: 2131165673, 2131165683,
     * 2131165684 and 2131165686. Only the middle two are adjacent, and none of the four can be
     * reached from another by stepping one at a time.
     */
    public static final int float_bg_float_check = 2131165673;

    public static final int float_ic_other_open_float_window = 2131165683;

    public static final int float_ic_ov_open_float_window = 2131165684;

    public static final int float_ic_xiaomi_open_float_window = 2131165686;

    /**
     * The two floating_guide_ fields are far apart, at 2131165727 and 2131165743, and the
     * tormeren_ block below starts at 2131165767. So between 2131165686 and 2131165767 only these
     * two values have a name in this class.
     */
    public static final int floating_guide_circle_big_apply_unreal = 2131165727;

    public static final int floating_guide_finish = 2131165743;

    /**
     * The six tormeren_btn_ fields are adjacent from 2131165767 to 2131165772: decrease blue and
     * gray, increase blue and gray, then switch off and on. Within each pair the two fields are
     * one apart, with blue below gray and off below on, as string order gives.
     */
    public static final int tormeren_btn_decrease_blue = 2131165767;

    public static final int tormeren_btn_decrease_gray = 2131165768;

    public static final int tormeren_btn_increase_blue = 2131165769;

    public static final int tormeren_btn_increase_gray = 2131165770;

    public static final int tormeren_btn_switch_off = 2131165771;

    public static final int tormeren_btn_switch_on = 2131165772;

    /**
     * The 28 tormeren_gp_key_ fields run unbroken from 2131165773 to 2131165800 in string order of
     * the key names, so a key's value is 2131165773 plus its zero-based position. For example, lb,
     * the eighth name, is 2131165773 + 7 = 2131165780. Unlike the flymapping_gp_ sets further
     * down, this set has no lb or lt combination keys.
     */
    public static final int tormeren_gp_key_a = 2131165773;

    public static final int tormeren_gp_key_b = 2131165774;

    public static final int tormeren_gp_key_back = 2131165775;

    public static final int tormeren_gp_key_c = 2131165776;

    public static final int tormeren_gp_key_down = 2131165777;

    public static final int tormeren_gp_key_home = 2131165778;

    public static final int tormeren_gp_key_l3 = 2131165779;

    public static final int tormeren_gp_key_lb = 2131165780;

    public static final int tormeren_gp_key_left = 2131165781;

    public static final int tormeren_gp_key_leftstick = 2131165782;

    public static final int tormeren_gp_key_lt = 2131165783;

    public static final int tormeren_gp_key_m1 = 2131165784;

    public static final int tormeren_gp_key_m2 = 2131165785;

    public static final int tormeren_gp_key_m3 = 2131165786;

    public static final int tormeren_gp_key_m4 = 2131165787;

    public static final int tormeren_gp_key_menu = 2131165788;

    /**
     * null here is only the ending of a field name. The field holds an ordinary int, 2131165789,
     * and sorts between menu and r3 like any other key name, so reading it never yields a Java
     * null reference.
     */
    public static final int tormeren_gp_key_null = 2131165789;

    public static final int tormeren_gp_key_r3 = 2131165790;

    public static final int tormeren_gp_key_rb = 2131165791;

    public static final int tormeren_gp_key_right = 2131165792;

    public static final int tormeren_gp_key_rightstick = 2131165793;

    public static final int tormeren_gp_key_rt = 2131165794;

    public static final int tormeren_gp_key_select = 2131165795;

    public static final int tormeren_gp_key_start = 2131165796;

    public static final int tormeren_gp_key_up = 2131165797;

    public static final int tormeren_gp_key_x = 2131165798;

    public static final int tormeren_gp_key_y = 2131165799;

    /**
     * z ends the gamepad run at 2131165800, and the keyboard set starts at 2131165801. So the
     * tormeren_btn_, tormeren_gp_key_, tormeren_km_key_ and tormeren_sync_ fields together form
     * one gap-free block of 144 values, from 2131165767 to 2131165910.
     */
    public static final int tormeren_gp_key_z = 2131165800;

    /**
     * Digit keys are consecutive: tormeren_km_key_n is 2131165801 + n for n from 0 to 9. The
     * letters are not consecutive, because names such as alt, asdw and backslash sort in between.
     */
    public static final int tormeren_km_key_0 = 2131165801;

    public static final int tormeren_km_key_1 = 2131165802;

    public static final int tormeren_km_key_2 = 2131165803;

    public static final int tormeren_km_key_3 = 2131165804;

    public static final int tormeren_km_key_4 = 2131165805;

    public static final int tormeren_km_key_5 = 2131165806;

    public static final int tormeren_km_key_6 = 2131165807;

    public static final int tormeren_km_key_7 = 2131165808;

    public static final int tormeren_km_key_8 = 2131165809;

    public static final int tormeren_km_key_9 = 2131165810;

    public static final int tormeren_km_key_a = 2131165811;

    public static final int tormeren_km_key_alt = 2131165812;

    public static final int tormeren_km_key_asdw = 2131165813;

    public static final int tormeren_km_key_b = 2131165814;

    public static final int tormeren_km_key_backslash = 2131165815;

    /**
     * backspace exists only in this keyboard set. Neither flymapping_km_ set has it, while each of
     * those opens with a field named by its prefix alone. So the flymapping_km_front_ field for a
     * key is 348 above the tormeren_km_key_ field for the digits through backslash: 2131165801 +
     * 348 = 2131166149 for 0. From c through z the difference is 347, and that includes the arrow
     * keys.
     */
    public static final int tormeren_km_key_backspace = 2131165816;

    public static final int tormeren_km_key_c = 2131165817;

    public static final int tormeren_km_key_capslock = 2131165818;

    public static final int tormeren_km_key_comma = 2131165819;

    public static final int tormeren_km_key_ctrl = 2131165820;

    public static final int tormeren_km_key_d = 2131165821;

    public static final int tormeren_km_key_delete = 2131165822;

    /**
     * The arrow keys in this set end in plain down, left, right and up, as in
     * flymapping_km_after_. The flymapping_km_front_ set spells them downarrow, leftarrow,
     * rightarrow and uparrow, so for those four a key name taken from this set does not name a
     * front field.
     */
    public static final int tormeren_km_key_down = 2131165823;

    public static final int tormeren_km_key_e = 2131165824;

    public static final int tormeren_km_key_end = 2131165825;

    public static final int tormeren_km_key_enter = 2131165826;

    public static final int tormeren_km_key_esc = 2131165827;

    public static final int tormeren_km_key_f = 2131165828;

    /**
     * F keys sort as text: f1 is 2131165829, f10 to f12 take 2131165830 to 2131165832, and f2 to
     * f9 follow at 2131165833 to 2131165840. So fn is 2131165831 + n for n from 2 to 9 (f5 is
     * 2131165836), and 2131165820 + n for n from 10 to 12; f1 fits neither rule.
     */
    public static final int tormeren_km_key_f1 = 2131165829;

    public static final int tormeren_km_key_f10 = 2131165830;

    public static final int tormeren_km_key_f11 = 2131165831;

    public static final int tormeren_km_key_f12 = 2131165832;

    public static final int tormeren_km_key_f2 = 2131165833;

    public static final int tormeren_km_key_f3 = 2131165834;

    public static final int tormeren_km_key_f4 = 2131165835;

    public static final int tormeren_km_key_f5 = 2131165836;

    public static final int tormeren_km_key_f6 = 2131165837;

    public static final int tormeren_km_key_f7 = 2131165838;

    public static final int tormeren_km_key_f8 = 2131165839;

    public static final int tormeren_km_key_f9 = 2131165840;

    public static final int tormeren_km_key_fullstop = 2131165841;

    public static final int tormeren_km_key_g = 2131165842;

    public static final int tormeren_km_key_graveaccent = 2131165843;

    public static final int tormeren_km_key_h = 2131165844;

    public static final int tormeren_km_key_home = 2131165845;

    public static final int tormeren_km_key_i = 2131165846;

    public static final int tormeren_km_key_insert = 2131165847;

    public static final int tormeren_km_key_j = 2131165848;

    public static final int tormeren_km_key_k = 2131165849;

    public static final int tormeren_km_key_l = 2131165850;

    public static final int tormeren_km_key_left = 2131165851;

    public static final int tormeren_km_key_leftbrackets = 2131165852;

    /**
     * The mouse fields are spread out by string order rather than grouped. leftmouse is here at
     * 2131165853, the three middle fields at 2131165855 to 2131165857, and mouse, mousebackward
     * and mouseforward at 2131165859 to 2131165861. rightmouse sits far down, at 2131165893. The
     * flymapping_km_ sets spread their mouse fields the same way.
     */
    public static final int tormeren_km_key_leftmouse = 2131165853;

    public static final int tormeren_km_key_m = 2131165854;

    public static final int tormeren_km_key_middledownmouse = 2131165855;

    public static final int tormeren_km_key_middlemouse = 2131165856;

    public static final int tormeren_km_key_middleupmouse = 2131165857;

    public static final int tormeren_km_key_minussign = 2131165858;

    public static final int tormeren_km_key_mouse = 2131165859;

    public static final int tormeren_km_key_mousebackward = 2131165860;

    public static final int tormeren_km_key_mouseforward = 2131165861;

    public static final int tormeren_km_key_n = 2131165862;

    /**
     * Keypad digits are consecutive: tormeren_km_key_num(n) is 2131165863 + n, so num9 is
     * 2131165872.
     */
    public static final int tormeren_km_key_num0 = 2131165863;

    public static final int tormeren_km_key_num1 = 2131165864;

    public static final int tormeren_km_key_num2 = 2131165865;

    public static final int tormeren_km_key_num3 = 2131165866;

    public static final int tormeren_km_key_num4 = 2131165867;

    public static final int tormeren_km_key_num5 = 2131165868;

    public static final int tormeren_km_key_num6 = 2131165869;

    public static final int tormeren_km_key_num7 = 2131165870;

    public static final int tormeren_km_key_num8 = 2131165871;

    public static final int tormeren_km_key_num9 = 2131165872;

    /**
     * The keypad operator fields continue straight after num9, from numasterisk at 2131165873 to
     * numplus at 2131165879. So the whole keypad from num0 forms one run of 17 values, with
     * numlock among the operators between numforwardslash and numminussign.
     */
    public static final int tormeren_km_key_numasterisk = 2131165873;

    public static final int tormeren_km_key_numdel = 2131165874;

    public static final int tormeren_km_key_numenter = 2131165875;

    public static final int tormeren_km_key_numforwardslash = 2131165876;

    public static final int tormeren_km_key_numlock = 2131165877;

    public static final int tormeren_km_key_numminussign = 2131165878;

    public static final int tormeren_km_key_numplus = 2131165879;

    public static final int tormeren_km_key_o = 2131165880;

    public static final int tormeren_km_key_p = 2131165881;

    public static final int tormeren_km_key_pagedown = 2131165882;

    public static final int tormeren_km_key_pageup = 2131165883;

    public static final int tormeren_km_key_pausebreak = 2131165884;

    public static final int tormeren_km_key_plus = 2131165885;

    public static final int tormeren_km_key_prtscrsysrq = 2131165886;

    public static final int tormeren_km_key_q = 2131165887;

    public static final int tormeren_km_key_questionmark = 2131165888;

    public static final int tormeren_km_key_quotationmarks = 2131165889;

    public static final int tormeren_km_key_r = 2131165890;

    public static final int tormeren_km_key_right = 2131165891;

    public static final int tormeren_km_key_rightbrackets = 2131165892;

    public static final int tormeren_km_key_rightmouse = 2131165893;

    public static final int tormeren_km_key_s = 2131165894;

    public static final int tormeren_km_key_scrolllock = 2131165895;

    public static final int tormeren_km_key_semicolon = 2131165896;

    public static final int tormeren_km_key_shift = 2131165897;

    public static final int tormeren_km_key_space = 2131165898;

    public static final int tormeren_km_key_t = 2131165899;

    public static final int tormeren_km_key_tab = 2131165900;

    public static final int tormeren_km_key_u = 2131165901;

    public static final int tormeren_km_key_up = 2131165902;

    public static final int tormeren_km_key_v = 2131165903;

    public static final int tormeren_km_key_w = 2131165904;

    public static final int tormeren_km_key_win = 2131165905;

    public static final int tormeren_km_key_x = 2131165906;

    public static final int tormeren_km_key_y = 2131165907;

    public static final int tormeren_km_key_z = 2131165908;

    /**
     * The two sync fields end the tormeren_ block at 2131165910, and flymapping_after_def takes
     * 2131165911 next. So although tormeren_ sorts after flymapping_ by name, its block sits
     * before the flymapping_ fields in value. Across the whole class, values do not follow the
     * alphabetical order of the prefixes.
     */
    public static final int tormeren_sync_no = 2131165909;

    public static final int tormeren_sync_yes = 2131165910;

    /**
     * flymapping_after_def holds 2131165911 and flymapping_front_def holds 2131165916, so
     * 2131165912 to 2131165915 have no field here. From flymapping_front_def on, the values are
     * unbroken through 2131166040, at the end of the gamepad front set.
     */
    public static final int flymapping_after_def = 2131165911;

    public static final int flymapping_front_def = 2131165916;

    /**
     * The 50 flymapping_gp_after_ fields run from 2131165917 to 2131165966. Each is a bare key
     * name with no state ending, so the value is 2131165917 plus the key's zero-based position in
     * string order. For example, l3, the seventh name, is 2131165923.
     */
    public static final int flymapping_gp_after_a = 2131165917;

    public static final int flymapping_gp_after_b = 2131165918;

    public static final int flymapping_gp_after_back = 2131165919;

    public static final int flymapping_gp_after_c = 2131165920;

    public static final int flymapping_gp_after_down = 2131165921;

    public static final int flymapping_gp_after_home = 2131165922;

    public static final int flymapping_gp_after_l3 = 2131165923;

    public static final int flymapping_gp_after_lb = 2131165924;

    /**
     * The eight lb combination fields, lba to lbz, follow lb directly at 2131165925 to 2131165932.
     * The eight lt combinations repeat the same endings in the same order at 2131165935 to
     * 2131165942. So an lt field is ten above the lb field with the same ending, for example
     * 2131165925 + 10 = 2131165935 for the a ending; lt and lb themselves also differ by ten.
     */
    public static final int flymapping_gp_after_lba = 2131165925;

    public static final int flymapping_gp_after_lbb = 2131165926;

    public static final int flymapping_gp_after_lbc = 2131165927;

    public static final int flymapping_gp_after_lbrb = 2131165928;

    public static final int flymapping_gp_after_lbrt = 2131165929;

    public static final int flymapping_gp_after_lbx = 2131165930;

    public static final int flymapping_gp_after_lby = 2131165931;

    public static final int flymapping_gp_after_lbz = 2131165932;

    public static final int flymapping_gp_after_left = 2131165933;

    public static final int flymapping_gp_after_lt = 2131165934;

    public static final int flymapping_gp_after_lta = 2131165935;

    public static final int flymapping_gp_after_ltb = 2131165936;

    public static final int flymapping_gp_after_ltc = 2131165937;

    public static final int flymapping_gp_after_ltrb = 2131165938;

    public static final int flymapping_gp_after_ltrt = 2131165939;

    public static final int flymapping_gp_after_ltx = 2131165940;

    public static final int flymapping_gp_after_lty = 2131165941;

    public static final int flymapping_gp_after_ltz = 2131165942;

    /**
     * In this set the bare m sorts before m1, so m is 2131165943 and m1 is 2131165944. In the
     * front set, m exists only as m_normal, which sorts after the m4 pair because '_' comes after
     * every digit, giving 2131166025. The position of m among the numbered m keys therefore
     * differs between the two sets, and no single offset maps one set onto the other.
     */
    public static final int flymapping_gp_after_m = 2131165943;

    public static final int flymapping_gp_after_m1 = 2131165944;

    public static final int flymapping_gp_after_m1a = 2131165945;

    public static final int flymapping_gp_after_m1b = 2131165946;

    public static final int flymapping_gp_after_m1x = 2131165947;

    public static final int flymapping_gp_after_m1y = 2131165948;

    public static final int flymapping_gp_after_m2 = 2131165949;

    public static final int flymapping_gp_after_m2a = 2131165950;

    public static final int flymapping_gp_after_m2b = 2131165951;

    public static final int flymapping_gp_after_m2x = 2131165952;

    public static final int flymapping_gp_after_m2y = 2131165953;

    public static final int flymapping_gp_after_m3 = 2131165954;

    public static final int flymapping_gp_after_m4 = 2131165955;

    public static final int flymapping_gp_after_menu = 2131165956;

    public static final int flymapping_gp_after_r3 = 2131165957;

    public static final int flymapping_gp_after_rb = 2131165958;

    public static final int flymapping_gp_after_right = 2131165959;

    public static final int flymapping_gp_after_rt = 2131165960;

    public static final int flymapping_gp_after_select = 2131165961;

    public static final int flymapping_gp_after_start = 2131165962;

    public static final int flymapping_gp_after_up = 2131165963;

    public static final int flymapping_gp_after_x = 2131165964;

    public static final int flymapping_gp_after_y = 2131165965;

    public static final int flymapping_gp_after_z = 2131165966;

    /**
     * Front gamepad fields come in three forms. A key has either a bare name (14 keys, this one
     * included), a lone _normal (16 keys), or a _disable and _normal pair (22 keys), for 74 fields
     * in all from 2131165967 to 2131166040. In every pair _disable is one below _normal, as with
     * back at 2131165969 and 2131165970. A field name derived from a key must use that key's form,
     * since appending _normal to a bare key such as a names no field.
     */
    public static final int flymapping_gp_front_a = 2131165967;

    public static final int flymapping_gp_front_b = 2131165968;

    public static final int flymapping_gp_front_back_disable = 2131165969;

    public static final int flymapping_gp_front_back_normal = 2131165970;

    public static final int flymapping_gp_front_c_disable = 2131165971;

    public static final int flymapping_gp_front_c_normal = 2131165972;

    public static final int flymapping_gp_front_down = 2131165973;

    public static final int flymapping_gp_front_home_disable = 2131165974;

    public static final int flymapping_gp_front_home_normal = 2131165975;

    /**
     * l3 has only a _normal form here, at 2131165976, while r3 further down has both _disable and
     * _normal, at 2131166028 and 2131166029. A name built by adding _disable to l3 therefore
     * matches no field.
     */
    public static final int flymapping_gp_front_l3_normal = 2131165976;

    public static final int flymapping_gp_front_lb = 2131165977;

    public static final int flymapping_gp_front_lba_normal = 2131165978;

    public static final int flymapping_gp_front_lbb_normal = 2131165979;

    public static final int flymapping_gp_front_lbc_disable = 2131165980;

    public static final int flymapping_gp_front_lbc_normal = 2131165981;

    public static final int flymapping_gp_front_lbrb_normal = 2131165982;

    public static final int flymapping_gp_front_lbrt_normal = 2131165983;

    public static final int flymapping_gp_front_lbx_normal = 2131165984;

    public static final int flymapping_gp_front_lby_normal = 2131165985;

    public static final int flymapping_gp_front_lbz_disable = 2131165986;

    public static final int flymapping_gp_front_lbz_normal = 2131165987;

    public static final int flymapping_gp_front_left = 2131165988;

    /**
     * leftstick at 2131165989 and rightstick at 2131166032 exist only in the front gamepad set.
     * The after set above has neither, so flymapping_gp_after_ plus either key name matches no
     * field.
     */
    public static final int flymapping_gp_front_leftstick = 2131165989;

    public static final int flymapping_gp_front_lt = 2131165990;

    public static final int flymapping_gp_front_lta_normal = 2131165991;

    public static final int flymapping_gp_front_ltb_normal = 2131165992;

    public static final int flymapping_gp_front_ltc_disable = 2131165993;

    public static final int flymapping_gp_front_ltc_normal = 2131165994;

    public static final int flymapping_gp_front_ltrb_normal = 2131165995;

    public static final int flymapping_gp_front_ltrt_normal = 2131165996;

    public static final int flymapping_gp_front_ltx_normal = 2131165997;

    public static final int flymapping_gp_front_lty_normal = 2131165998;

    public static final int flymapping_gp_front_ltz_disable = 2131165999;

    public static final int flymapping_gp_front_ltz_normal = 2131166000;

    public static final int flymapping_gp_front_m1_disable = 2131166001;

    public static final int flymapping_gp_front_m1_normal = 2131166002;

    public static final int flymapping_gp_front_m1a_disable = 2131166003;

    public static final int flymapping_gp_front_m1a_normal = 2131166004;

    public static final int flymapping_gp_front_m1b_disable = 2131166005;

    public static final int flymapping_gp_front_m1b_normal = 2131166006;

    public static final int flymapping_gp_front_m1x_disable = 2131166007;

    public static final int flymapping_gp_front_m1x_normal = 2131166008;

    public static final int flymapping_gp_front_m1y_disable = 2131166009;

    public static final int flymapping_gp_front_m1y_normal = 2131166010;

    public static final int flymapping_gp_front_m2_disable = 2131166011;

    public static final int flymapping_gp_front_m2_normal = 2131166012;

    public static final int flymapping_gp_front_m2a_disable = 2131166013;

    public static final int flymapping_gp_front_m2a_normal = 2131166014;

    public static final int flymapping_gp_front_m2b_disable = 2131166015;

    public static final int flymapping_gp_front_m2b_normal = 2131166016;

    public static final int flymapping_gp_front_m2x_disable = 2131166017;

    public static final int flymapping_gp_front_m2x_normal = 2131166018;

    public static final int flymapping_gp_front_m2y_disable = 2131166019;

    public static final int flymapping_gp_front_m2y_normal = 2131166020;

    public static final int flymapping_gp_front_m3_disable = 2131166021;

    public static final int flymapping_gp_front_m3_normal = 2131166022;

    public static final int flymapping_gp_front_m4_disable = 2131166023;

    public static final int flymapping_gp_front_m4_normal = 2131166024;

    public static final int flymapping_gp_front_m_normal = 2131166025;

    public static final int flymapping_gp_front_menu_disable = 2131166026;

    public static final int flymapping_gp_front_menu_normal = 2131166027;

    public static final int flymapping_gp_front_r3_disable = 2131166028;

    public static final int flymapping_gp_front_r3_normal = 2131166029;

    public static final int flymapping_gp_front_rb = 2131166030;

    public static final int flymapping_gp_front_right = 2131166031;

    public static final int flymapping_gp_front_rightstick = 2131166032;

    public static final int flymapping_gp_front_rt = 2131166033;

    public static final int flymapping_gp_front_select_normal = 2131166034;

    public static final int flymapping_gp_front_start_normal = 2131166035;

    public static final int flymapping_gp_front_up = 2131166036;

    public static final int flymapping_gp_front_x = 2131166037;

    public static final int flymapping_gp_front_y = 2131166038;

    public static final int flymapping_gp_front_z_disable = 2131166039;

    public static final int flymapping_gp_front_z_normal = 2131166040;

    /**
     * Named by the prefix alone, with no key part, and holding 2131166042; 2131166041 is skipped
     * after flymapping_gp_front_z_normal at 2131166040. As the shortest name in the set it sorts
     * first, so every key field of this set lies above it.
     */
    public static final int flymapping_km_after_ = 2131166042;

    /**
     * Digits here are consecutive: flymapping_km_after_n is 2131166043 + n. The matching
     * flymapping_km_front_ field is 106 higher for the prefix-only field, the digits, a and alt.
     * It is 107 higher from b through minussign, and 108 higher from mousebackward through z. For
     * example, after_b at 2131166055 maps to front_b at 2131166162.
     */
    public static final int flymapping_km_after_0 = 2131166043;

    public static final int flymapping_km_after_1 = 2131166044;

    public static final int flymapping_km_after_2 = 2131166045;

    public static final int flymapping_km_after_3 = 2131166046;

    public static final int flymapping_km_after_4 = 2131166047;

    public static final int flymapping_km_after_5 = 2131166048;

    public static final int flymapping_km_after_6 = 2131166049;

    public static final int flymapping_km_after_7 = 2131166050;

    public static final int flymapping_km_after_8 = 2131166051;

    public static final int flymapping_km_after_9 = 2131166052;

    public static final int flymapping_km_after_a = 2131166053;

    public static final int flymapping_km_after_alt = 2131166054;

    public static final int flymapping_km_after_b = 2131166055;

    public static final int flymapping_km_after_backslash = 2131166056;

    public static final int flymapping_km_after_c = 2131166057;

    public static final int flymapping_km_after_capslock = 2131166058;

    public static final int flymapping_km_after_comma = 2131166059;

    public static final int flymapping_km_after_ctrl = 2131166060;

    public static final int flymapping_km_after_d = 2131166061;

    public static final int flymapping_km_after_delete = 2131166062;

    public static final int flymapping_km_after_down = 2131166063;

    public static final int flymapping_km_after_e = 2131166064;

    public static final int flymapping_km_after_end = 2131166065;

    public static final int flymapping_km_after_enter = 2131166066;

    public static final int flymapping_km_after_esc = 2131166067;

    public static final int flymapping_km_after_f = 2131166068;

    /**
     * The F keys follow string order here too: f1 is 2131166069, and f10 to f12 take 2131166070 to
     * 2131166072. So for n from 2 to 9, fn is 2131166071 + n (f2 is 2131166073), and for n from 10
     * to 12 it is 2131166060 + n.
     */
    public static final int flymapping_km_after_f1 = 2131166069;

    public static final int flymapping_km_after_f10 = 2131166070;

    public static final int flymapping_km_after_f11 = 2131166071;

    public static final int flymapping_km_after_f12 = 2131166072;

    public static final int flymapping_km_after_f2 = 2131166073;

    public static final int flymapping_km_after_f3 = 2131166074;

    public static final int flymapping_km_after_f4 = 2131166075;

    public static final int flymapping_km_after_f5 = 2131166076;

    public static final int flymapping_km_after_f6 = 2131166077;

    public static final int flymapping_km_after_f7 = 2131166078;

    public static final int flymapping_km_after_f8 = 2131166079;

    public static final int flymapping_km_after_f9 = 2131166080;

    public static final int flymapping_km_after_fullstop = 2131166081;

    public static final int flymapping_km_after_g = 2131166082;

    public static final int flymapping_km_after_graveaccent = 2131166083;

    public static final int flymapping_km_after_h = 2131166084;

    public static final int flymapping_km_after_home = 2131166085;

    public static final int flymapping_km_after_i = 2131166086;

    public static final int flymapping_km_after_insert = 2131166087;

    public static final int flymapping_km_after_j = 2131166088;

    public static final int flymapping_km_after_k = 2131166089;

    public static final int flymapping_km_after_l = 2131166090;

    public static final int flymapping_km_after_left = 2131166091;

    public static final int flymapping_km_after_leftbrackets = 2131166092;

    public static final int flymapping_km_after_leftmouse = 2131166093;

    public static final int flymapping_km_after_m = 2131166094;

    public static final int flymapping_km_after_middledownmouse = 2131166095;

    public static final int flymapping_km_after_middlemouse = 2131166096;

    public static final int flymapping_km_after_middleupmouse = 2131166097;

    public static final int flymapping_km_after_minussign = 2131166098;

    /**
     * This set has mousebackward and mouseforward but no plain mouse field. Both
     * flymapping_km_front_ and tormeren_km_key_ have one.
     */
    public static final int flymapping_km_after_mousebackward = 2131166099;

    public static final int flymapping_km_after_mouseforward = 2131166100;

    public static final int flymapping_km_after_n = 2131166101;

    /**
     * Keypad digits are consecutive: num n is 2131166102 + n. The seven keypad operator fields
     * follow directly at 2131166112 to 2131166118, in the same order as in the tormeren_km_key_
     * set.
     */
    public static final int flymapping_km_after_num0 = 2131166102;

    public static final int flymapping_km_after_num1 = 2131166103;

    public static final int flymapping_km_after_num2 = 2131166104;

    public static final int flymapping_km_after_num3 = 2131166105;

    public static final int flymapping_km_after_num4 = 2131166106;

    public static final int flymapping_km_after_num5 = 2131166107;

    public static final int flymapping_km_after_num6 = 2131166108;

    public static final int flymapping_km_after_num7 = 2131166109;

    public static final int flymapping_km_after_num8 = 2131166110;

    public static final int flymapping_km_after_num9 = 2131166111;

    public static final int flymapping_km_after_numasterisk = 2131166112;

    public static final int flymapping_km_after_numdel = 2131166113;

    public static final int flymapping_km_after_numenter = 2131166114;

    public static final int flymapping_km_after_numforwardslash = 2131166115;

    public static final int flymapping_km_after_numlock = 2131166116;

    public static final int flymapping_km_after_numminussign = 2131166117;

    public static final int flymapping_km_after_numplus = 2131166118;

    public static final int flymapping_km_after_o = 2131166119;

    public static final int flymapping_km_after_p = 2131166120;

    public static final int flymapping_km_after_pagedown = 2131166121;

    public static final int flymapping_km_after_pageup = 2131166122;

    public static final int flymapping_km_after_pausebreak = 2131166123;

    public static final int flymapping_km_after_plus = 2131166124;

    public static final int flymapping_km_after_prtscrsysrq = 2131166125;

    public static final int flymapping_km_after_q = 2131166126;

    public static final int flymapping_km_after_questionmark = 2131166127;

    public static final int flymapping_km_after_quotationmarks = 2131166128;

    public static final int flymapping_km_after_r = 2131166129;

    public static final int flymapping_km_after_right = 2131166130;

    public static final int flymapping_km_after_rightbrackets = 2131166131;

    public static final int flymapping_km_after_rightmouse = 2131166132;

    public static final int flymapping_km_after_s = 2131166133;

    public static final int flymapping_km_after_scrolllock = 2131166134;

    public static final int flymapping_km_after_semicolon = 2131166135;

    public static final int flymapping_km_after_shift = 2131166136;

    public static final int flymapping_km_after_space = 2131166137;

    public static final int flymapping_km_after_t = 2131166138;

    public static final int flymapping_km_after_tab = 2131166139;

    public static final int flymapping_km_after_u = 2131166140;

    public static final int flymapping_km_after_up = 2131166141;

    public static final int flymapping_km_after_v = 2131166142;

    public static final int flymapping_km_after_w = 2131166143;

    public static final int flymapping_km_after_win = 2131166144;

    public static final int flymapping_km_after_x = 2131166145;

    public static final int flymapping_km_after_y = 2131166146;

    public static final int flymapping_km_after_z = 2131166147;

    /**
     * The front keyboard set begins at 2131166148, directly after flymapping_km_after_z at
     * 2131166147, so the two keyboard sets form one unbroken run of 214 values from 2131166042.
     * Like the after set, it opens with a field named by the prefix alone, followed by digits at
     * 2131166149 + n.
     */
    public static final int flymapping_km_front_ = 2131166148;

    public static final int flymapping_km_front_0 = 2131166149;

    public static final int flymapping_km_front_1 = 2131166150;

    public static final int flymapping_km_front_2 = 2131166151;

    public static final int flymapping_km_front_3 = 2131166152;

    public static final int flymapping_km_front_4 = 2131166153;

    public static final int flymapping_km_front_5 = 2131166154;

    public static final int flymapping_km_front_6 = 2131166155;

    public static final int flymapping_km_front_7 = 2131166156;

    public static final int flymapping_km_front_8 = 2131166157;

    public static final int flymapping_km_front_9 = 2131166158;

    public static final int flymapping_km_front_a = 2131166159;

    public static final int flymapping_km_front_alt = 2131166160;

    /**
     * asdw is in this set and in tormeren_km_key_ but not in flymapping_km_after_. This is one
     * reason the front set has 108 fields and the after set 106.
     */
    public static final int flymapping_km_front_asdw = 2131166161;

    public static final int flymapping_km_front_b = 2131166162;

    public static final int flymapping_km_front_backslash = 2131166163;

    public static final int flymapping_km_front_c = 2131166164;

    public static final int flymapping_km_front_capslock = 2131166165;

    public static final int flymapping_km_front_comma = 2131166166;

    public static final int flymapping_km_front_ctrl = 2131166167;

    public static final int flymapping_km_front_d = 2131166168;

    public static final int flymapping_km_front_delete = 2131166169;

    /**
     * The arrow names end in arrow here but still sort to the same spot as down, left, right and
     * up would. So this field lines up with the after set's down field by the 107 offset:
     * 2131166063 + 107 = 2131166170.
     */
    public static final int flymapping_km_front_downarrow = 2131166170;

    public static final int flymapping_km_front_e = 2131166171;

    public static final int flymapping_km_front_end = 2131166172;

    public static final int flymapping_km_front_enter = 2131166173;

    public static final int flymapping_km_front_esc = 2131166174;

    public static final int flymapping_km_front_f = 2131166175;

    public static final int flymapping_km_front_f1 = 2131166176;

    public static final int flymapping_km_front_f10 = 2131166177;

    public static final int flymapping_km_front_f11 = 2131166178;

    public static final int flymapping_km_front_f12 = 2131166179;

    public static final int flymapping_km_front_f2 = 2131166180;

    public static final int flymapping_km_front_f3 = 2131166181;

    public static final int flymapping_km_front_f4 = 2131166182;

    public static final int flymapping_km_front_f5 = 2131166183;

    public static final int flymapping_km_front_f6 = 2131166184;

    public static final int flymapping_km_front_f7 = 2131166185;

    public static final int flymapping_km_front_f8 = 2131166186;

    public static final int flymapping_km_front_f9 = 2131166187;

    public static final int flymapping_km_front_fullstop = 2131166188;

    public static final int flymapping_km_front_g = 2131166189;

    public static final int flymapping_km_front_graveaccent = 2131166190;

    public static final int flymapping_km_front_h = 2131166191;

    public static final int flymapping_km_front_home = 2131166192;

    public static final int flymapping_km_front_i = 2131166193;

    public static final int flymapping_km_front_insert = 2131166194;

    public static final int flymapping_km_front_j = 2131166195;

    public static final int flymapping_km_front_k = 2131166196;

    public static final int flymapping_km_front_l = 2131166197;

    public static final int flymapping_km_front_leftarrow = 2131166198;

    public static final int flymapping_km_front_leftbrackets = 2131166199;

    public static final int flymapping_km_front_leftmouse = 2131166200;

    public static final int flymapping_km_front_m = 2131166201;

    public static final int flymapping_km_front_middledownmouse = 2131166202;

    public static final int flymapping_km_front_middlemouse = 2131166203;

    public static final int flymapping_km_front_middleupmouse = 2131166204;

    public static final int flymapping_km_front_minussign = 2131166205;

    /**
     * At 2131166206, between minussign at 2131166205 and mousebackward at 2131166207. From this
     * point on, front keyboard values stand 108 above the matching after values. They are also 347
     * above the matching tormeren_km_key_ values, whose own plain mouse field is 2131165859.
     */
    public static final int flymapping_km_front_mouse = 2131166206;

    public static final int flymapping_km_front_mousebackward = 2131166207;

    public static final int flymapping_km_front_mouseforward = 2131166208;

    public static final int flymapping_km_front_n = 2131166209;

    /**
     * Keypad digits are consecutive: flymapping_km_front_num n is 2131166210 + n. The keypad
     * operators continue at 2131166220 to 2131166226.
     */
    public static final int flymapping_km_front_num0 = 2131166210;

    public static final int flymapping_km_front_num1 = 2131166211;

    public static final int flymapping_km_front_num2 = 2131166212;

    public static final int flymapping_km_front_num3 = 2131166213;

    public static final int flymapping_km_front_num4 = 2131166214;

    public static final int flymapping_km_front_num5 = 2131166215;

    public static final int flymapping_km_front_num6 = 2131166216;

    public static final int flymapping_km_front_num7 = 2131166217;

    public static final int flymapping_km_front_num8 = 2131166218;

    public static final int flymapping_km_front_num9 = 2131166219;

    public static final int flymapping_km_front_numasterisk = 2131166220;

    public static final int flymapping_km_front_numdel = 2131166221;

    public static final int flymapping_km_front_numenter = 2131166222;

    public static final int flymapping_km_front_numforwardslash = 2131166223;

    public static final int flymapping_km_front_numlock = 2131166224;

    public static final int flymapping_km_front_numminussign = 2131166225;

    public static final int flymapping_km_front_numplus = 2131166226;

    public static final int flymapping_km_front_o = 2131166227;

    public static final int flymapping_km_front_p = 2131166228;

    public static final int flymapping_km_front_pagedown = 2131166229;

    public static final int flymapping_km_front_pageup = 2131166230;

    public static final int flymapping_km_front_pausebreak = 2131166231;

    public static final int flymapping_km_front_plus = 2131166232;

    public static final int flymapping_km_front_prtscrsysrq = 2131166233;

    public static final int flymapping_km_front_q = 2131166234;

    public static final int flymapping_km_front_questionmark = 2131166235;

    public static final int flymapping_km_front_quotationmarks = 2131166236;

    public static final int flymapping_km_front_r = 2131166237;

    public static final int flymapping_km_front_rightarrow = 2131166238;

    public static final int flymapping_km_front_rightbrackets = 2131166239;

    public static final int flymapping_km_front_rightmouse = 2131166240;

    public static final int flymapping_km_front_s = 2131166241;

    public static final int flymapping_km_front_scrolllock = 2131166242;

    public static final int flymapping_km_front_semicolon = 2131166243;

    public static final int flymapping_km_front_shift = 2131166244;

    public static final int flymapping_km_front_space = 2131166245;

    public static final int flymapping_km_front_t = 2131166246;

    public static final int flymapping_km_front_tab = 2131166247;

    public static final int flymapping_km_front_u = 2131166248;

    public static final int flymapping_km_front_uparrow = 2131166249;

    public static final int flymapping_km_front_v = 2131166250;

    public static final int flymapping_km_front_w = 2131166251;

    public static final int flymapping_km_front_win = 2131166252;

    public static final int flymapping_km_front_x = 2131166253;

    public static final int flymapping_km_front_y = 2131166254;

    public static final int flymapping_km_front_z = 2131166255;

    /**
     * The 84 gamepad_test_keymapping_ fields run unbroken from 2131166256 to 2131166339. Most
     * names are a key followed by a colour ending, sorted by key first and colour second. So each
     * key's variants are adjacent, in the order blue, border, gray, then green or white where they
     * exist; alt, for example, takes 2131166256 to 2131166258 in that order.
     */
    public static final int gamepad_test_keymapping_alt_blue = 2131166256;

    public static final int gamepad_test_keymapping_alt_border = 2131166257;

    public static final int gamepad_test_keymapping_alt_gray = 2131166258;

    /**
     * The common_ fields reverse that order, with colour before shape in the name. So all blue
     * shapes (circle, rect_long and rect_short) come first, at 2131166259 to 2131166261, then
     * border, gray, the lone green circle at 2131166268, and white. Within a colour, the
     * rect_short field is two above the circle field, for example 2131166262 and 2131166264 for
     * border.
     */
    public static final int gamepad_test_keymapping_common_blue_circle = 2131166259;

    public static final int gamepad_test_keymapping_common_blue_rect_long = 2131166260;

    public static final int gamepad_test_keymapping_common_blue_rect_short = 2131166261;

    public static final int gamepad_test_keymapping_common_border_circle = 2131166262;

    public static final int gamepad_test_keymapping_common_border_rect_long = 2131166263;

    public static final int gamepad_test_keymapping_common_border_rect_short = 2131166264;

    public static final int gamepad_test_keymapping_common_gray_circle = 2131166265;

    public static final int gamepad_test_keymapping_common_gray_rect_long = 2131166266;

    public static final int gamepad_test_keymapping_common_gray_rect_short = 2131166267;

    /**
     * Only two names in this group carry a green ending: this common circle and the mouseleft key
     * at 2131166305. A green name built for any other key or shape matches no field.
     */
    public static final int gamepad_test_keymapping_common_green_circle = 2131166268;

    public static final int gamepad_test_keymapping_common_white_circle = 2131166269;

    public static final int gamepad_test_keymapping_common_white_rect_long = 2131166270;

    public static final int gamepad_test_keymapping_common_white_rect_short = 2131166271;

    public static final int gamepad_test_keymapping_ctrl_blue = 2131166272;

    public static final int gamepad_test_keymapping_ctrl_border = 2131166273;

    public static final int gamepad_test_keymapping_ctrl_gray = 2131166274;

    /**
     * down is one of the keys with four variants, ending in white at 2131166278. alt, ctrl, shift,
     * win and six of the seven mouse keys have only blue, border and gray. For every key in the
     * group, blue is two below gray, but a white name built for those eleven keys matches no
     * field.
     */
    public static final int gamepad_test_keymapping_down_blue = 2131166275;

    public static final int gamepad_test_keymapping_down_border = 2131166276;

    public static final int gamepad_test_keymapping_down_gray = 2131166277;

    public static final int gamepad_test_keymapping_down_white = 2131166278;

    public static final int gamepad_test_keymapping_joystick_blue = 2131166279;

    public static final int gamepad_test_keymapping_joystick_border = 2131166280;

    public static final int gamepad_test_keymapping_joystick_gray = 2131166281;

    public static final int gamepad_test_keymapping_joystick_white = 2131166282;

    public static final int gamepad_test_keymapping_lb_blue = 2131166283;

    public static final int gamepad_test_keymapping_lb_border = 2131166284;

    public static final int gamepad_test_keymapping_lb_gray = 2131166285;

    public static final int gamepad_test_keymapping_lb_white = 2131166286;

    public static final int gamepad_test_keymapping_left_blue = 2131166287;

    public static final int gamepad_test_keymapping_left_border = 2131166288;

    public static final int gamepad_test_keymapping_left_gray = 2131166289;

    public static final int gamepad_test_keymapping_left_white = 2131166290;

    public static final int gamepad_test_keymapping_lt_blue = 2131166291;

    public static final int gamepad_test_keymapping_lt_border = 2131166292;

    public static final int gamepad_test_keymapping_lt_gray = 2131166293;

    public static final int gamepad_test_keymapping_lt_white = 2131166294;

    /**
     * motion is the one name in the group with no colour ending. It sits at 2131166295, between
     * the lt and mouse keys, so adding any colour ending to motion names no field.
     */
    public static final int gamepad_test_keymapping_motion = 2131166295;

    public static final int gamepad_test_keymapping_mousebackward_blue = 2131166296;

    public static final int gamepad_test_keymapping_mousebackward_border = 2131166297;

    public static final int gamepad_test_keymapping_mousebackward_gray = 2131166298;

    public static final int gamepad_test_keymapping_mouseforward_blue = 2131166299;

    public static final int gamepad_test_keymapping_mouseforward_border = 2131166300;

    public static final int gamepad_test_keymapping_mouseforward_gray = 2131166301;

    /**
     * mouseleft has a green form at 2131166305 after its gray one, so its four fields end in
     * green, while every other four-field key ends in white.
     */
    public static final int gamepad_test_keymapping_mouseleft_blue = 2131166302;

    public static final int gamepad_test_keymapping_mouseleft_border = 2131166303;

    public static final int gamepad_test_keymapping_mouseleft_gray = 2131166304;

    public static final int gamepad_test_keymapping_mouseleft_green = 2131166305;

    public static final int gamepad_test_keymapping_mousemiddle_blue = 2131166306;

    public static final int gamepad_test_keymapping_mousemiddle_border = 2131166307;

    public static final int gamepad_test_keymapping_mousemiddle_gray = 2131166308;

    public static final int gamepad_test_keymapping_mouseright_blue = 2131166309;

    public static final int gamepad_test_keymapping_mouseright_border = 2131166310;

    public static final int gamepad_test_keymapping_mouseright_gray = 2131166311;

    public static final int gamepad_test_keymapping_mousewheelm_blue = 2131166312;

    public static final int gamepad_test_keymapping_mousewheelm_border = 2131166313;

    public static final int gamepad_test_keymapping_mousewheelm_gray = 2131166314;

    public static final int gamepad_test_keymapping_mousewheelp_blue = 2131166315;

    public static final int gamepad_test_keymapping_mousewheelp_border = 2131166316;

    public static final int gamepad_test_keymapping_mousewheelp_gray = 2131166317;

    public static final int gamepad_test_keymapping_rb_blue = 2131166318;

    public static final int gamepad_test_keymapping_rb_border = 2131166319;

    public static final int gamepad_test_keymapping_rb_gray = 2131166320;

    public static final int gamepad_test_keymapping_rb_white = 2131166321;

    public static final int gamepad_test_keymapping_right_blue = 2131166322;

    public static final int gamepad_test_keymapping_right_border = 2131166323;

    public static final int gamepad_test_keymapping_right_gray = 2131166324;

    public static final int gamepad_test_keymapping_right_white = 2131166325;

    public static final int gamepad_test_keymapping_rt_blue = 2131166326;

    public static final int gamepad_test_keymapping_rt_border = 2131166327;

    public static final int gamepad_test_keymapping_rt_gray = 2131166328;

    public static final int gamepad_test_keymapping_rt_white = 2131166329;

    public static final int gamepad_test_keymapping_shift_blue = 2131166330;

    public static final int gamepad_test_keymapping_shift_border = 2131166331;

    public static final int gamepad_test_keymapping_shift_gray = 2131166332;

    public static final int gamepad_test_keymapping_up_blue = 2131166333;

    public static final int gamepad_test_keymapping_up_border = 2131166334;

    public static final int gamepad_test_keymapping_up_gray = 2131166335;

    public static final int gamepad_test_keymapping_up_white = 2131166336;

    public static final int gamepad_test_keymapping_win_blue = 2131166337;

    public static final int gamepad_test_keymapping_win_border = 2131166338;

    public static final int gamepad_test_keymapping_win_gray = 2131166339;

    /**
     * The ic_ fields take 2131166340 to 2131166371, except 2131166343 and 2131166355, which have
     * no field here. ic_action_notify_cancel comes right after the gamepad test group, so only
     * those two holes break this stretch.
     */
    public static final int ic_action_notify_cancel = 2131166340;

    public static final int ic_arrow_back = 2131166341;

    public static final int ic_arrow_drop_down_white_24dp = 2131166342;

    public static final int ic_check_white_18dp = 2131166344;

    public static final int ic_check_white_48dp = 2131166345;

    public static final int ic_clear_white_48dp = 2131166346;

    public static final int ic_close_cross_gray = 2131166347;

    public static final int ic_copy = 2131166348;

    public static final int ic_empty_dracula = 2131166349;

    public static final int ic_empty_zhihu = 2131166350;

    public static final int ic_error_outline_white_48dp = 2131166351;

    public static final int ic_expand_less = 2131166352;

    public static final int ic_expand_more = 2131166353;

    public static final int ic_feizhi_share_icon = 2131166354;

    public static final int ic_gif = 2131166356;

    public static final int ic_info_outline_white_48dp = 2131166357;

    public static final int ic_more_right = 2131166358;

    public static final int ic_mtrl_chip_checked_black = 2131166359;

    public static final int ic_mtrl_chip_checked_circle = 2131166360;

    public static final int ic_mtrl_chip_close_circle = 2131166361;

    public static final int ic_photo_camera_white_24dp = 2131166362;

    public static final int ic_place_holder = 2131166363;

    public static final int ic_place_holder_w2h1 = 2131166364;

    public static final int ic_play_circle_outline_white_48dp = 2131166365;

    /**
     * The off and on preview radio fields are adjacent at 2131166366 and 2131166367, with off
     * first since it sorts before on. Three share fields follow at 2131166368 to 2131166370.
     */
    public static final int ic_preview_radio_off = 2131166366;

    public static final int ic_preview_radio_on = 2131166367;

    public static final int ic_share_qq = 2131166368;

    public static final int ic_share_wechat = 2131166369;

    public static final int ic_share_wechat_moments = 2131166370;

    public static final int ic_stat_notify_dfu = 2131166371;

    /**
     * The 48 jz_ fields run with no gap from 2131166372 to 2131166419, so a jz_ value is
     * 2131166372 plus its zero-based position in name order.
     */
    public static final int jz_add_volume = 2131166372;

    public static final int jz_back_normal = 2131166373;

    public static final int jz_back_pressed = 2131166374;

    public static final int jz_back_tiny_normal = 2131166375;

    public static final int jz_back_tiny_pressed = 2131166376;

    public static final int jz_backward_icon = 2131166377;

    /**
     * Battery levels sort as text, not as numbers: 10 is 2131166378, 100 is 2131166379, then 30,
     * 50, 70 and 90 take 2131166380 to 2131166383. A level n from 30 to 90 maps to 2131166380 + (n
     * - 30) / 20, so 70 gives 2131166382, while 10 and 100 sit before 30.
     */
    public static final int jz_battery_level_10 = 2131166378;

    public static final int jz_battery_level_100 = 2131166379;

    public static final int jz_battery_level_30 = 2131166380;

    public static final int jz_battery_level_50 = 2131166381;

    public static final int jz_battery_level_70 = 2131166382;

    public static final int jz_battery_level_90 = 2131166383;

    public static final int jz_bottom_bg = 2131166384;

    public static final int jz_bottom_progress = 2131166385;

    public static final int jz_bottom_seek_progress = 2131166386;

    public static final int jz_bottom_seek_thumb = 2131166387;

    public static final int jz_brightness_video = 2131166388;

    public static final int jz_clarity_popwindow_bg = 2131166389;

    public static final int jz_click_back_selector = 2131166390;

    public static final int jz_click_back_tiny_selector = 2131166391;

    public static final int jz_click_error_selector = 2131166392;

    public static final int jz_click_pause_selector = 2131166393;

    public static final int jz_click_play_selector = 2131166394;

    public static final int jz_click_replay_selector = 2131166395;

    public static final int jz_click_share_selector = 2131166396;

    public static final int jz_close_volume = 2131166397;

    public static final int jz_dialog_progress = 2131166398;

    public static final int jz_dialog_progress_bg = 2131166399;

    public static final int jz_enlarge = 2131166400;

    public static final int jz_error_normal = 2131166401;

    public static final int jz_error_pressed = 2131166402;

    public static final int jz_forward_icon = 2131166403;

    public static final int jz_loading = 2131166404;

    public static final int jz_loading_bg = 2131166405;

    /**
     * Each normal field in the pause, play, restart, seek_thumb and share groups is followed by
     * its pressed form one higher, from 2131166406 to 2131166415, because normal sorts before
     * pressed. The back, back_tiny and error pairs above follow the same rule, so pressed equals
     * normal plus one for all eight jz_ pairs.
     */
    public static final int jz_pause_normal = 2131166406;

    public static final int jz_pause_pressed = 2131166407;

    public static final int jz_play_normal = 2131166408;

    public static final int jz_play_pressed = 2131166409;

    public static final int jz_restart_normal = 2131166410;

    public static final int jz_restart_pressed = 2131166411;

    public static final int jz_seek_thumb_normal = 2131166412;

    public static final int jz_seek_thumb_pressed = 2131166413;

    public static final int jz_share_normal = 2131166414;

    public static final int jz_share_pressed = 2131166415;

    public static final int jz_shrink = 2131166416;

    public static final int jz_title_bg = 2131166417;

    public static final int jz_volume_icon = 2131166418;

    public static final int jz_volume_progress_bg = 2131166419;

    /**
     * main_ values start at 2131166421, after 2131166420, which has no field. The 89 main_ fields
     * then run without a hole to 2131166509. The three mian_ fields continue at 2131166510 to
     * 2131166512, so the last of them is main_bg_account_decoration plus 91.
     */
    public static final int main_bg_account_decoration = 2131166421;

    public static final int main_bg_add = 2131166422;

    public static final int main_bg_banner_place_holder = 2131166423;

    public static final int main_bg_gradient_shadow = 2131166424;

    public static final int main_bg_gray_round_reactangle = 2131166425;

    public static final int main_bg_pop_more = 2131166426;

    public static final int main_bg_round_blue_stroke = 2131166427;

    public static final int main_bg_round_gray_stroke = 2131166428;

    public static final int main_bg_round_gray_stroke_white_solid = 2131166429;

    public static final int main_bg_round_white = 2131166430;

    public static final int main_bg_round_white_stroke = 2131166431;

    public static final int main_bg_search = 2131166432;

    public static final int main_bg_storage_free = 2131166433;

    public static final int main_bg_storage_use = 2131166434;

    public static final int main_bg_tv_game_cat_normal = 2131166435;

    public static final int main_bg_tv_game_cat_pressed = 2131166436;

    public static final int main_bg_update_dialog = 2131166437;

    public static final int main_bg_user_account = 2131166438;

    public static final int main_down_status_solid = 2131166439;

    public static final int main_down_status_stroke = 2131166440;

    public static final int main_game_select_config = 2131166441;

    public static final int main_home_tab_text_selector = 2131166442;

    public static final int main_ic_about = 2131166443;

    public static final int main_ic_add_game = 2131166444;

    public static final int main_ic_add_game_square = 2131166445;

    public static final int main_ic_big_logo = 2131166446;

    /**
     * check_no and check_yes are adjacent, at 2131166447 and 2131166448, with no below yes as
     * string order gives.
     */
    public static final int main_ic_check_no = 2131166447;

    public static final int main_ic_check_yes = 2131166448;

    public static final int main_ic_cijizhanchang = 2131166449;

    public static final int main_ic_circle_close = 2131166450;

    public static final int main_ic_cloud_gray = 2131166451;

    public static final int main_ic_customer_service = 2131166452;

    public static final int main_ic_customer_service_circle_mark = 2131166453;

    public static final int main_ic_default_avatar = 2131166454;

    public static final int main_ic_delete = 2131166455;

    /**
     * The active and inactive device icons are four apart, at 2131166456 and 2131166460, because
     * three game pad and sync names sort between them. The keyboard_mouse pair further down is
     * only one apart, at 2131166480 and 2131166481. The distance between an active and an inactive
     * field therefore differs per feature.
     */
    public static final int main_ic_device_active = 2131166456;

    public static final int main_ic_device_cloud_sync = 2131166457;

    public static final int main_ic_device_game_pad_gray = 2131166458;

    public static final int main_ic_device_game_pad_half_gray = 2131166459;

    public static final int main_ic_device_inactive = 2131166460;

    public static final int main_ic_device_keyboard_mouse_gray = 2131166461;

    /**
     * The four download icons are adjacent at 2131166462 to 2131166465, in the order disable,
     * enable, selector, white. Disable comes before enable because 'd' sorts before 'e'.
     */
    public static final int main_ic_download_disable = 2131166462;

    public static final int main_ic_download_enable = 2131166463;

    public static final int main_ic_download_selector = 2131166464;

    public static final int main_ic_download_white = 2131166465;

    public static final int main_ic_extra_display = 2131166466;

    /**
     * Each home tab has a normal field followed by its selected field, one higher: account at
     * 2131166467 and 2131166468, category at 2131166471 and 2131166472, community at 2131166473
     * and 2131166474, and recommend at 2131166477 and 2131166478. The arrow, help, download and
     * search fields between them have no such pair.
     */
    public static final int main_ic_home_account_normal = 2131166467;

    public static final int main_ic_home_account_selected = 2131166468;

    public static final int main_ic_home_arrow_down = 2131166469;

    public static final int main_ic_home_arrow_up = 2131166470;

    public static final int main_ic_home_category_normal = 2131166471;

    public static final int main_ic_home_category_selected = 2131166472;

    public static final int main_ic_home_community_normal = 2131166473;

    public static final int main_ic_home_community_selected = 2131166474;

    public static final int main_ic_home_device_help = 2131166475;

    public static final int main_ic_home_download = 2131166476;

    public static final int main_ic_home_recommend_normal = 2131166477;

    public static final int main_ic_home_recommend_selected = 2131166478;

    public static final int main_ic_home_search = 2131166479;

    public static final int main_ic_keyboard_mouse_active = 2131166480;

    public static final int main_ic_keyboard_mouse_inactive = 2131166481;

    public static final int main_ic_local_gray = 2131166482;

    public static final int main_ic_main_device_manager_blue = 2131166483;

    public static final int main_ic_main_device_manager_gray = 2131166484;

    public static final int main_ic_mapping_inactive = 2131166485;

    public static final int main_ic_mapping_loading = 2131166486;

    public static final int main_ic_mapping_switch = 2131166487;

    public static final int main_ic_more = 2131166488;

    public static final int main_ic_my_message = 2131166489;

    public static final int main_ic_my_zan = 2131166490;

    public static final int main_ic_open_app_stats_usage = 2131166491;

    public static final int main_ic_open_usb = 2131166492;

    public static final int main_ic_product = 2131166493;

    public static final int main_ic_quit = 2131166494;

    public static final int main_ic_quit_mapping = 2131166495;

    public static final int main_ic_recommend = 2131166496;

    public static final int main_ic_rename_white = 2131166497;

    public static final int main_ic_reset = 2131166498;

    public static final int main_ic_save_to_flash = 2131166499;

    public static final int main_ic_setting = 2131166500;

    public static final int main_ic_stinger_test = 2131166501;

    public static final int main_ic_update = 2131166502;

    public static final int main_ic_update_app = 2131166503;

    public static final int main_ic_upload_white = 2131166504;

    public static final int main_image_message = 2131166505;

    public static final int main_image_zan = 2131166506;

    public static final int main_recommend_bg_banner_place_holder = 2131166507;

    public static final int main_selector_tv_bg_cat = 2131166508;

    public static final int main_selector_tv_text_cat = 2131166509;

    /**
     * These three use the prefix mian_, so they sort after every main_ field and continue its run
     * at 2131166510 to 2131166512. A search by the main_ prefix does not list them.
     */
    public static final int mian_bg_edit_text_rename = 2131166510;

    public static final int mian_default_avatar = 2131166511;

    public static final int mian_ic_delete_white = 2131166512;

    /**
     * The mtrl_, navigation_, notification_ and notify_ fields continue the run straight on from
     * 2131166513 to 2131166527 with no hole. So the stretch from 2131166421 to here is unbroken.
     */
    public static final int mtrl_snackbar_background = 2131166513;

    public static final int mtrl_tabs_default_indicator = 2131166514;

    public static final int navigation_empty_icon = 2131166515;

    public static final int notification_action_background = 2131166516;

    /**
     * The notification background fields sort by the text after notification_bg. The bare one is
     * at 2131166517, the low forms at 2131166518 to 2131166520, and the normal forms at 2131166521
     * and 2131166522. In both groups the pressed form is one above its normal form: 2131166519 and
     * 2131166520, and 2131166521 and 2131166522.
     */
    public static final int notification_bg = 2131166517;

    public static final int notification_bg_low = 2131166518;

    public static final int notification_bg_low_normal = 2131166519;

    public static final int notification_bg_low_pressed = 2131166520;

    public static final int notification_bg_normal = 2131166521;

    public static final int notification_bg_normal_pressed = 2131166522;

    public static final int notification_icon_background = 2131166523;

    public static final int notification_template_icon_bg = 2131166524;

    public static final int notification_template_icon_low_bg = 2131166525;

    public static final int notification_tile_bg = 2131166526;

    public static final int notify_panel_notification_icon_bg = 2131166527;

    /**
     * The next four fields hold 2131166528 to 2131166531 in two adjacent pairs. 2131166532 is then
     * skipped before popup_window_transparent.
     */
    public static final int objectbox_notification = 2131166528;

    public static final int objectbox_stop = 2131166529;

    public static final int pic_device_fy = 2131166530;

    public static final int pic_device_zt = 2131166531;

    public static final int popup_window_transparent = 2131166533;

    /**
     * The four selector_ fields are adjacent at 2131166534 to 2131166537: the dialog button comes
     * first, followed by its left and right forms. The values then skip 2131166538 to 2131166542
     * before the shape_ fields.
     */
    public static final int selector_bg_action_button = 2131166534;

    public static final int selector_fz_dialog_button = 2131166535;

    public static final int selector_fz_dialog_left_button = 2131166536;

    public static final int selector_fz_dialog_right_button = 2131166537;

    /**
     * The four shape_bg_action_button_ fields are adjacent at 2131166543 to 2131166546, in the
     * order disabled, normal, pressed, r24. 2131166547 is skipped before shape_divider_list_item,
     * and the last three shape_ fields run on to 2131166550.
     */
    public static final int shape_bg_action_button_disabled = 2131166543;

    public static final int shape_bg_action_button_normal = 2131166544;

    public static final int shape_bg_action_button_pressed = 2131166545;

    public static final int shape_bg_action_button_r24 = 2131166546;

    public static final int shape_divider_list_item = 2131166548;

    public static final int shape_point_keymapping = 2131166549;

    public static final int shape_red_dot_notice = 2131166550;

    /**
     * The tooltip pair closes the class at 2131166551 and 2131166552, dark before light. The
     * largest value here is 2131166552 and the smallest is 2131165190, so every field's value lies
     * between those two and well below Integer.MAX_VALUE.
     */
    public static final int tooltip_frame_dark = 2131166551;

    public static final int tooltip_frame_light = 2131166552;

}
