/*
 * Maps fixed names to int values in one final class made up of static final int fields and a
 * static block, so other code can refer to a value by name instead of by number. Most fields take
 * their value from an initializer on their own line. Thirty-five are declared without one and get
 * their value in the static block at the end, which runs once when the class is initialized. The
 * two kinds behave differently for callers: initialized fields are compile-time constants copied
 * into the code that uses them, while the block-assigned ones are read from this class at run
 * time. The class has no methods and no mutable state, so there is no call order to keep.
 */
package com.tormeren.community;

/**
 * Declared final, so no subclass can add to or hide these fields. No constructor is written, so
 * the implicit public one lets callers create an instance, but an instance holds no state. Every
 * member is reached through the class name, as in DrawableResources.ic_copy.
 */
public final class DrawableResources {
    /**
     * Values in this group rise by exactly one per line. This field holds 2131165190 and
     * abc_vector_test holds 2131165275, a difference of 85, which matches the 86 fields from here
     * to there. Because the initializer is a constant expression, the field is a constant variable
     * under Java rules. Each use in other classes has the number copied in when that code is
     * compiled, so changing the number here has no effect on already compiled callers until they
     * are compiled again.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * The zero-padded digits keep text order and numeric order the same, 000 before 015, and the
     * values follow that order: 2131165195, then 2131165196.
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
     * The five-digit suffixes 00001 and 00012 sort the same way. The pair holds 2131165203 and
     * 2131165204, consecutive values with no field between them.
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
     * Size variants sort by their digits as text, 16dp then 36dp then 48dp. The six star fields
     * from here on hold 2131165223 through 2131165228 in that order, so the plain and the half
     * forms each get three consecutive values.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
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
    /**
     * Left, middle and right handles each come in a dark and a light form, and dark sorts first.
     * The six values from 2131165264 to 2131165269 therefore pair up as 264 and 265, 266 and 267,
     * 268 and 269 in their last three digits.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * This line does not end the consecutive run that began at abc_ab_share_pack_mtrl_alpha. The
     * next field, all_disable, is again one higher at 2131165276, so the run reaches one line
     * further before the first gap.
     */
    public static final int abc_vector_test = 2131165275;
    public static final int all_disable = 2131165276;
    /**
     * A gap opens here. all_disable holds 2131165276 and this field holds 2131165288, so no field
     * in this class holds any of the eleven values from 2131165277 to 2131165287. Matching one of
     * those numbers against these fields finds no name.
     */
    public static final int avd_hide_password = 2131165288;
    public static final int avd_show_password = 2131165289;
    public static final int base_shape_bg_gradient_primary_color = 2131165290;
    /**
     * No initializer, so this is a blank final that the static block must assign exactly once. It
     * gets 2131165296 there, which keeps it in rising order between
     * base_shape_bg_gradient_primary_color at 2131165290 and bg_config_indicator at 2131165305.
     * Unlike its neighbours it is not a constant variable. Reads from other classes go to this
     * class at run time and trigger its static initialization on first use, and the field cannot
     * serve as a switch case label or an annotation element value.
     */
    public static final int bg_btn_start_game;
    /**
     * The values 2131165297 through 2131165304, eight in all, fall between bg_btn_start_game and
     * this field, and no field here holds them.
     */
    public static final int bg_config_indicator = 2131165305;
    public static final int bg_dialog_loading = 2131165306;
    public static final int bg_fz_dialog = 2131165310;
    public static final int bg_fz_dialog_left_normal = 2131165311;
    public static final int bg_fz_dialog_left_pressed = 2131165312;
    public static final int bg_fz_dialog_pressed = 2131165313;
    public static final int bg_fz_dialog_right_normal = 2131165314;
    public static final int bg_fz_dialog_right_pressed = 2131165315;
    public static final int bg_game_icon = 2131165316;
    public static final int bg_gradient_black = 2131165317;
    /**
     * Another gap: bg_gradient_black holds 2131165317 and this field holds 2131165332, which
     * leaves fourteen values with no name in this class.
     */
    public static final int bg_progress = 2131165332;
    public static final int bg_progress_loading = 2131165333;
    public static final int bg_round_gray_stroke = 2131165334;
    /**
     * 2131165335 is skipped between bg_round_gray_stroke at 2131165334 and this field, a gap of a
     * single value.
     */
    public static final int bg_round_white_stroke_tag = 2131165336;
    public static final int bg_toast = 2131165337;
    public static final int brvah_sample_footer_loading = 2131165340;
    public static final int brvah_sample_footer_loading_progress = 2131165341;
    /**
     * The checkbox and radio fields pair a still state with a transition out of it. The eight
     * values run without a gap from 2131165342 to 2131165349.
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
     * First of the community_ group, and a blank final set to 2131165400 in the static block. The
     * group covers 2131165400 through 2131165449 with no gap, 50 fields that mix initialized
     * constants with block-assigned ones. Code reading these names therefore gets compile-time
     * copies for some of them and run-time reads for others.
     */
    public static final int community_add_pic;
    public static final int community_bg_config_left = 2131165401;
    public static final int community_bg_config_right = 2131165402;
    public static final int community_bg_device_category = 2131165403;
    public static final int community_bg_divider_dash = 2131165404;
    public static final int community_bg_edittext = 2131165405;
    public static final int community_boxing_broken_image = 2131165406;
    public static final int community_boxing_default_image = 2131165407;
    /**
     * The seven lines from here down to community_expand are all blank finals. The static block
     * assigns them 2131165408 through 2131165414 in the same order, which fills the run between
     * community_boxing_default_image at 2131165407 and the next initialized field at 2131165415.
     */
    public static final int community_collapse;
    public static final int community_device_gamepad_half;
    public static final int community_device_gamepad_keyboard;
    public static final int community_device_gamepad_whole;
    /**
     * The normal form sorts before the select form, so these two hold 2131165412 and 2131165413.
     * The same normal-then-select order recurs in the zan and like pairs below.
     */
    public static final int community_donot_like_normal;
    public static final int community_donot_like_select;
    public static final int community_expand;
    public static final int community_feizhi_game_icon = 2131165415;
    public static final int community_ic_add_video_img = 2131165416;
    public static final int community_ic_article_comment = 2131165417;
    public static final int community_ic_article_download = 2131165418;
    public static final int community_ic_article_download_notice = 2131165419;
    public static final int community_ic_article_like = 2131165420;
    public static final int community_ic_article_no_bg = 2131165421;
    public static final int community_ic_config_no_bg = 2131165422;
    /**
     * Blank final assigned 2131165423 in the static block. That is the one value between
     * community_ic_config_no_bg at 2131165422 and community_ic_filter at 2131165424, both of which
     * are initialized on their own lines.
     */
    public static final int community_ic_download_mark;
    public static final int community_ic_filter = 2131165424;
    public static final int community_ic_more = 2131165425;
    /**
     * The two prize fields are blank finals holding 2131165426 and 2131165427. Because they are
     * not constant expressions, a switch over an int in another class cannot list them as case
     * labels, and that code has to compare them with if statements instead.
     */
    public static final int community_ic_prize;
    public static final int community_ic_prize_normal;
    public static final int community_ic_provider = 2131165428;
    public static final int community_ic_remove = 2131165429;
    public static final int community_ic_search = 2131165430;
    public static final int community_ic_share = 2131165431;
    public static final int community_ic_tiny_feizhi_logo = 2131165432;
    public static final int community_ic_trash = 2131165433;
    public static final int community_ic_video_no_bg = 2131165434;
    public static final int community_ic_video_play_mark = 2131165435;
    public static final int community_image_look = 2131165436;
    public static final int community_image_message = 2131165437;
    /**
     * The zan pair is block-assigned 2131165438 and 2131165439 and sits between
     * community_image_message at 2131165437 and community_iv_close_x at 2131165440.
     */
    public static final int community_image_zan_normal;
    public static final int community_image_zan_select;
    public static final int community_iv_close_x = 2131165440;
    /**
     * The four lines from here to community_recommend_bg_banner_place_holder are blank finals.
     * They get the consecutive values 2131165441 to 2131165444 from the static block, in
     * declaration order.
     */
    public static final int community_like_icon_normal;
    public static final int community_like_icon_select;
    public static final int community_pic_default_category;
    public static final int community_recommend_bg_banner_place_holder;
    public static final int community_shape_article_background = 2131165445;
    public static final int community_shape_bg_search_edit = 2131165446;
    public static final int community_shape_bg_search_keyword = 2131165447;
    /**
     * Last blank final in the community_ group, set to 2131165448 in the static block, between
     * 2131165447 above and 2131165449 below.
     */
    public static final int community_shape_divider_category_list_item;
    /**
     * Ends the community_ group at 2131165449. The data_ group continues at 2131165450 with no
     * gap.
     */
    public static final int community_up_to_top_bg = 2131165449;
    public static final int data_ic_article_config_game_pad = 2131165450;
    public static final int data_ic_article_config_game_pad_half = 2131165451;
    public static final int data_ic_article_config_keyboard = 2131165452;
    public static final int data_ic_download_empty = 2131165453;
    public static final int data_ic_empty = 2131165454;
    /**
     * The key fields alternate a plain form and an _adjust form for g1 to g4, and sorting puts
     * each plain name right before its _adjust name. The eight values from 2131165455 to
     * 2131165462 therefore go plain, adjust, plain, adjust.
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
    /**
     * data_ic_loading and data_ic_loading_rotation hold 2131165464 and 2131165465. The shorter
     * name is a prefix of the longer one, so it sorts first.
     */
    public static final int data_ic_loading = 2131165464;
    public static final int data_ic_loading_rotation = 2131165465;
    public static final int data_ic_main_search_empty = 2131165466;
    public static final int data_ic_mapping_icon_l3_logo = 2131165467;
    public static final int data_ic_net_error = 2131165468;
    public static final int data_ic_no_update = 2131165469;
    public static final int data_ic_notification_small_icon = 2131165470;
    public static final int data_ic_vivo_full_screen_notice = 2131165471;
    /**
     * The six design_ fields hold 2131165472 through 2131165477 and follow the data_ group with no
     * gap. The data_ group has 22 fields that end at 2131165471.
     */
    public static final int design_bottom_navigation_item_background = 2131165472;
    public static final int design_fab_background = 2131165473;
    public static final int design_ic_visibility = 2131165474;
    public static final int design_ic_visibility_off = 2131165475;
    public static final int design_password_eye = 2131165476;
    public static final int design_snackbar_background = 2131165477;
    /**
     * After design_snackbar_background at 2131165477 the values skip to 2131165485, which leaves
     * seven values unnamed here. The five device_bg_ fields then run from 2131165485 to
     * 2131165489.
     */
    public static final int device_bg_open_dev_meizu = 2131165485;
    public static final int device_bg_open_dev_page_huawei = 2131165486;
    public static final int device_bg_open_dev_page_samsung = 2131165487;
    public static final int device_bg_open_dev_vivo = 2131165488;
    public static final int device_bg_open_dev_xiaomi = 2131165489;
    /**
     * Large jumps separate the device_ fields here: 2131165489 to 2131165494, then 2131165515 and
     * 2131165533. Many values in this range have no name in this class.
     */
    public static final int device_bluetooth_remove_bond = 2131165494;
    public static final int device_detail_firmware_upgrade = 2131165515;
    public static final int device_gif_active_common = 2131165533;
    public static final int device_gif_active_huawei = 2131165534;
    /**
     * The six device_gif_open_usb fields hold the consecutive values 2131165545 to 2131165550.
     * Each _1 or _2 suffix follows its shorter base name.
     */
    public static final int device_gif_open_usb_debug = 2131165545;
    public static final int device_gif_open_usb_debug_vivo = 2131165546;
    public static final int device_gif_open_usb_debug_xiaomi = 2131165547;
    public static final int device_gif_open_usb_huawei = 2131165548;
    public static final int device_gif_open_usb_huawei_1 = 2131165549;
    public static final int device_gif_open_usb_huawei_2 = 2131165550;
    public static final int device_gif_xiao_you_active = 2131165561;
    /**
     * From here to device_ic_x9, 19 fields share the device_ic_ prefix, and 13 of them are blank
     * finals. Their values still rise in name order whether they are set on the line or in the
     * static block: apex 2131165564, apex_bg 2131165565, d1 2131165572, fc 2131165579, and so on
     * up to x9 at 2131165608.
     */
    public static final int device_ic_apex;
    public static final int device_ic_apex_bg;
    public static final int device_ic_d1;
    public static final int device_ic_d1_bg;
    public static final int device_ic_fc = 2131165579;
    public static final int device_ic_flash_play_image_mark = 2131165580;
    public static final int device_ic_q1;
    public static final int device_ic_q1_bg;
    public static final int device_ic_setting_modify = 2131165589;
    /**
     * wasp, wasp2, wasp2_bg, wasp_a_bg and wasp_bt sort by character code. The digit 2 comes
     * before the underscore, so the wasp2 entries precede the wasp_ entries. Their block-assigned
     * values 2131165594, 2131165595, 2131165596, 2131165598 and 2131165599 follow that order.
     */
    public static final int device_ic_wasp;
    public static final int device_ic_wasp2;
    public static final int device_ic_wasp2_bg;
    public static final int device_ic_wasp_a_bg;
    public static final int device_ic_wasp_bt;
    public static final int device_ic_wee;
    /**
     * device_ic_wee2 is initialized on its own line at 2131165602. Its neighbours device_ic_wee
     * and device_ic_wee_bg are block-assigned 2131165601 and 2131165604, so only this one of the
     * three is a compile-time constant.
     */
    public static final int device_ic_wee2 = 2131165602;
    public static final int device_ic_wee_bg;
    public static final int device_ic_x8 = 2131165606;
    public static final int device_ic_x9 = 2131165608;
    /**
     * The jump from device_ic_x9 at 2131165608 to this field at 2131165666 leaves 57 values
     * unnamed here.
     */
    public static final int divider_line = 2131165666;
    public static final int fab_add = 2131165667;
    public static final int fast_scroller_bubble = 2131165668;
    public static final int fast_scroller_handle = 2131165669;
    /**
     * Values jump within the float_ fields: 2131165673, then 2131165683, 2131165684 and
     * 2131165686, with 2131165685 unnamed.
     */
    public static final int float_bg_float_check = 2131165673;
    public static final int float_ic_other_open_float_window = 2131165683;
    public static final int float_ic_ov_open_float_window = 2131165684;
    public static final int float_ic_xiaomi_open_float_window = 2131165686;
    public static final int floating_guide_circle_big_apply_unreal = 2131165727;
    public static final int floating_guide_finish = 2131165743;
    /**
     * flymapping_after_def at 2131165911 and flymapping_front_def at 2131165916 have four values
     * between them that no field here holds. The gamepad group starts right after, at 2131165917.
     */
    public static final int flymapping_after_def = 2131165911;
    public static final int flymapping_front_def = 2131165916;
    /**
     * The gp_after_ group holds 50 fields, from here at 2131165917 to flymapping_gp_after_z at
     * 2131165966. 2131165966 minus 2131165917 is 49, so every value in that span belongs to
     * exactly one field here and none is skipped.
     */
    public static final int flymapping_gp_after_a = 2131165917;
    public static final int flymapping_gp_after_b = 2131165918;
    public static final int flymapping_gp_after_back = 2131165919;
    public static final int flymapping_gp_after_c = 2131165920;
    public static final int flymapping_gp_after_down = 2131165921;
    public static final int flymapping_gp_after_home = 2131165922;
    /**
     * Digits sort before letters, so l3 comes before lb, lba and the rest, and m comes before m1
     * and m1a. The values track this text order, not any button layout.
     */
    public static final int flymapping_gp_after_l3 = 2131165923;
    public static final int flymapping_gp_after_lb = 2131165924;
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
     * The gp_front_ group follows with no gap: 74 fields from 2131165967 to
     * flymapping_gp_front_z_normal at 2131166040, a difference of 73. Unlike the gp_after_ group,
     * many names here carry a _disable or _normal suffix, and some carry neither, as this one
     * does.
     */
    public static final int flymapping_gp_front_a = 2131165967;
    public static final int flymapping_gp_front_b = 2131165968;
    /**
     * Where a key has both forms, _disable sorts before _normal, so the disable value is one less
     * than the normal value. Examples are back_disable 2131165969 with back_normal 2131165970, and
     * m1_disable 2131166001 with m1_normal 2131166002.
     */
    public static final int flymapping_gp_front_back_disable = 2131165969;
    public static final int flymapping_gp_front_back_normal = 2131165970;
    public static final int flymapping_gp_front_c_disable = 2131165971;
    public static final int flymapping_gp_front_c_normal = 2131165972;
    public static final int flymapping_gp_front_down = 2131165973;
    public static final int flymapping_gp_front_home_disable = 2131165974;
    public static final int flymapping_gp_front_home_normal = 2131165975;
    /**
     * Some keys, such as l3 here and lba to lby below, appear only with _normal and have no
     * _disable field.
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
    /**
     * flymapping_gp_front_m_normal sorts after every m1 to m4 entry because the underscore comes
     * after the digits in character order. That is why its value 2131166025 follows m4_normal at
     * 2131166024.
     */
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
     * The km_after_ group holds 106 fields, from 2131166042 here to flymapping_km_after_z at
     * 2131166147, one per value with no gap. This first name ends in a bare underscore, which
     * sorts before the digit names that follow. 2131166041, between flymapping_gp_front_z_normal
     * and this field, has no name here.
     */
    public static final int flymapping_km_after_ = 2131166042;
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
     * Function-key names sort as text, not by number: f1, f10, f11, f12, then f2 up to f9. The
     * values follow that text order, so f1 holds 2131166069, f10 holds 2131166070 and f2 holds
     * 2131166073. Adding 1 to the f1 value gives the f10 value, not the f2 value.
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
    /**
     * middledownmouse, middlemouse and middleupmouse sort by the letter after middle, d before m
     * before u, and so hold 2131166095, 2131166096 and 2131166097.
     */
    public static final int flymapping_km_after_middledownmouse = 2131166095;
    public static final int flymapping_km_after_middlemouse = 2131166096;
    public static final int flymapping_km_after_middleupmouse = 2131166097;
    public static final int flymapping_km_after_minussign = 2131166098;
    public static final int flymapping_km_after_mousebackward = 2131166099;
    public static final int flymapping_km_after_mouseforward = 2131166100;
    public static final int flymapping_km_after_n = 2131166101;
    /**
     * The keypad names num0 to num9 sort in digit order and hold 2131166102 through 2131166111.
     * The other num names follow in text order: asterisk, del, enter, forwardslash, lock,
     * minussign, plus.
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
     * The km_front_ group has 108 fields, two more than km_after_, and runs from 2131166148 here
     * to flymapping_km_front_z at 2131166255 without a gap. It has asdw and mouse, which km_after_
     * lacks. It also names its arrow keys downarrow, leftarrow, rightarrow and uparrow where
     * km_after_ uses down, left, right and up, so swapping after for front in a name does not
     * always give an existing field.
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
    public static final int flymapping_km_front_asdw = 2131166161;
    public static final int flymapping_km_front_b = 2131166162;
    public static final int flymapping_km_front_backslash = 2131166163;
    public static final int flymapping_km_front_c = 2131166164;
    public static final int flymapping_km_front_capslock = 2131166165;
    public static final int flymapping_km_front_comma = 2131166166;
    public static final int flymapping_km_front_ctrl = 2131166167;
    public static final int flymapping_km_front_d = 2131166168;
    public static final int flymapping_km_front_delete = 2131166169;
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
     * flymapping_km_front_mouse is a prefix of the two names after it and so sorts first, at
     * 2131166206, before mousebackward at 2131166207.
     */
    public static final int flymapping_km_front_mouse = 2131166206;
    public static final int flymapping_km_front_mousebackward = 2131166207;
    public static final int flymapping_km_front_mouseforward = 2131166208;
    public static final int flymapping_km_front_n = 2131166209;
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
     * The ic_ group has 30 fields, from 2131166341 here to the last ic_ field at 2131166370. It
     * comes after a jump from flymapping_km_front_z at 2131166255 that leaves 85 values unnamed.
     */
    public static final int ic_arrow_back = 2131166341;
    public static final int ic_arrow_drop_down_white_24dp = 2131166342;
    public static final int ic_cancel_transparent_2dp = 2131166343;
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
    public static final int ic_file_download_black_24dp = 2131166355;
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
    public static final int ic_preview_radio_off = 2131166366;
    public static final int ic_preview_radio_on = 2131166367;
    public static final int ic_share_qq = 2131166368;
    public static final int ic_share_wechat = 2131166369;
    public static final int ic_share_wechat_moments = 2131166370;
    /**
     * The jz_ group holds 48 consecutive values, 2131166372 to 2131166419. 2131166371, between the
     * ic_ group and this one, has no name here.
     */
    public static final int jz_add_volume = 2131166372;
    public static final int jz_back_normal = 2131166373;
    public static final int jz_back_pressed = 2131166374;
    public static final int jz_back_tiny_normal = 2131166375;
    public static final int jz_back_tiny_pressed = 2131166376;
    public static final int jz_backward_icon = 2131166377;
    /**
     * Battery levels sort as text, so 10 and 100 come before 30, 50, 70 and 90.
     * jz_battery_level_100 holds 2131166379, one more than level_10 and one less than level_30.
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
     * Normal and pressed pairs sort with normal first, so each pressed value is one above its
     * normal value, as with pause at 2131166406 and 2131166407.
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
     * The values spread out within the main_ fields: 2131166437, then 2131166450, then the
     * block-assigned main_ic_default_avatar at 2131166454, and main_ic_quit_mapping at 2131166495.
     */
    public static final int main_bg_update_dialog = 2131166437;
    public static final int main_ic_circle_close = 2131166450;
    /**
     * Blank final set to 2131166454 in the static block. It falls between main_ic_circle_close at
     * 2131166450 and main_ic_quit_mapping at 2131166495, so the rising order holds across both
     * kinds of field.
     */
    public static final int main_ic_default_avatar;
    public static final int main_ic_quit_mapping = 2131166495;
    /**
     * From here to selector_fz_dialog_right_button, 25 fields hold 2131166513 through 2131166537
     * with no gap while crossing several prefixes. The values follow the name order, not the
     * prefix.
     */
    public static final int mtrl_snackbar_background = 2131166513;
    public static final int mtrl_tabs_default_indicator = 2131166514;
    public static final int navigation_empty_icon = 2131166515;
    public static final int notification_action_background = 2131166516;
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
    public static final int objectbox_notification = 2131166528;
    public static final int objectbox_stop = 2131166529;
    public static final int pic_device_fy = 2131166530;
    public static final int pic_device_zt = 2131166531;
    public static final int pic_search_result_empty = 2131166532;
    public static final int popup_window_transparent = 2131166533;
    public static final int selector_bg_action_button = 2131166534;
    public static final int selector_fz_dialog_button = 2131166535;
    public static final int selector_fz_dialog_left_button = 2131166536;
    public static final int selector_fz_dialog_right_button = 2131166537;
    /**
     * A gap of five, 2131166538 to 2131166542, separates the selector_ fields from the
     * shape_bg_action_button_ fields, which start at 2131166543.
     */
    public static final int shape_bg_action_button_disabled = 2131166543;
    public static final int shape_bg_action_button_normal = 2131166544;
    public static final int shape_bg_action_button_pressed = 2131166545;
    public static final int shape_bg_action_button_r24 = 2131166546;
    /**
     * shape_bg_device_item and shape_divider_list_item are the last two blank finals, assigned
     * 2131166547 and 2131166548 at the end of the static block. 2131166549, between the second of
     * them and shape_red_dot_notice at 2131166550, has no name here.
     */
    public static final int shape_bg_device_item;
    public static final int shape_divider_list_item;
    public static final int shape_red_dot_notice = 2131166550;
    public static final int tooltip_frame_dark = 2131166551;
    public static final int tooltip_frame_light = 2131166552;
    /**
     * Last and highest value in the class, 2131166553. Every other field holds a smaller number,
     * starting from 2131165190 at abc_ab_share_pack_mtrl_alpha.
     */
    public static final int web_color_progressbar = 2131166553;

    static {
        // Runs once, when the class is first initialized, and assigns each of the 35 blank finals
        // declared above. The compiler rejects the class if any of them is left unassigned here or
        // assigned twice. The assignments appear in declaration order and keep the class-wide
        // rising order of values, but Java does not require either order for the result to be the
        // same.
        bg_btn_start_game = 2131165296;
        community_add_pic = 2131165400;
        community_collapse = 2131165408;
        community_device_gamepad_half = 2131165409;
        community_device_gamepad_keyboard = 2131165410;
        community_device_gamepad_whole = 2131165411;
        community_donot_like_normal = 2131165412;
        community_donot_like_select = 2131165413;
        community_expand = 2131165414;
        community_ic_download_mark = 2131165423;
        community_ic_prize = 2131165426;
        community_ic_prize_normal = 2131165427;
        community_image_zan_normal = 2131165438;
        community_image_zan_select = 2131165439;
        community_like_icon_normal = 2131165441;
        community_like_icon_select = 2131165442;
        community_pic_default_category = 2131165443;
        community_recommend_bg_banner_place_holder = 2131165444;
        community_shape_divider_category_list_item = 2131165448;
        // The device_ic_ assignments are not consecutive. apex and apex_bg hold 2131165564 and
        // 2131165565, then d1 jumps to 2131165572, and no field here holds the six values in
        // between.
        device_ic_apex = 2131165564;
        device_ic_apex_bg = 2131165565;
        device_ic_d1 = 2131165572;
        device_ic_d1_bg = 2131165573;
        device_ic_q1 = 2131165584;
        device_ic_q1_bg = 2131165585;
        device_ic_wasp = 2131165594;
        device_ic_wasp2 = 2131165595;
        device_ic_wasp2_bg = 2131165596;
        device_ic_wasp_a_bg = 2131165598;
        device_ic_wasp_bt = 2131165599;
        device_ic_wee = 2131165601;
        device_ic_wee_bg = 2131165604;
        // main_ic_default_avatar is the only main_ field set in this block. The other three main_
        // fields carry their values on their own lines.
        main_ic_default_avatar = 2131166454;
        shape_bg_device_item = 2131166547;
        // The last assignment, 2131166548, is the largest value set in this block. The smallest is
        // 2131165296 for bg_btn_start_game, at the top.
        shape_divider_list_item = 2131166548;
    }
}
