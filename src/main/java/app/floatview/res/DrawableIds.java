/*
 * Gives a fixed table of named int values that other classes read as DrawableIds.<name>. There are
 * no methods, no mutable state and no required order of use. Each field is a static final int set
 * from a literal, so each is a compile-time constant. The compiler copies its value into every
 * class that reads it, and those readers must be recompiled whenever a value here changes. The
 * upper part of the list is written in hexadecimal and the lower part in decimal. Both parts hold
 * values in the same 0x7f07 block, and the values rise as the names run down the list.
 */
package app.floatview.res;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java adds a
 * public no-argument one, but every member is static and an instance would carry nothing. Read the
 * fields through the class name.
 */
public final class DrawableIds {
    /**
     * Because the initializer is a literal, the compiler copies 0x7f070006 into any class that
     * names this field. If you edit the number here, classes compiled against the old value keep
     * using it until they are rebuilt. The abc_ entries from here through abc_vector_test run
     * without a skip, from 0x7f070006 to 0x7f07005b, which is 86 values for 86 names.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f070006  ;
    public final static int abc_action_bar_item_background_material = 0x7f070007  ;
    public final static int abc_btn_borderless_material = 0x7f070008  ;
    public final static int abc_btn_check_material = 0x7f070009  ;
    public final static int abc_btn_check_material_anim = 0x7f07000a  ;
    /**
     * The _000 and _015 suffixes do not set the values. The two entries are simply consecutive,
     * 0x7f07000b and 0x7f07000c, because they sit next to each other in name order.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f07000b  ;
    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f07000c  ;
    public final static int abc_btn_colored_material = 0x7f07000d  ;
    public final static int abc_btn_default_mtrl_shape = 0x7f07000e  ;
    public final static int abc_btn_radio_material = 0x7f07000f  ;
    public final static int abc_btn_radio_material_anim = 0x7f070010  ;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f070011  ;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f070012  ;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013  ;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014  ;
    public final static int abc_cab_background_internal_bg = 0x7f070015  ;
    public final static int abc_cab_background_top_material = 0x7f070016  ;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f070017  ;
    public final static int abc_control_background_material = 0x7f070018  ;
    public final static int abc_dialog_material_background = 0x7f070019  ;
    public final static int abc_edit_text_material = 0x7f07001a  ;
    public final static int abc_ic_ab_back_material = 0x7f07001b  ;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c  ;
    public final static int abc_ic_clear_material = 0x7f07001d  ;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e  ;
    public final static int abc_ic_go_search_api_material = 0x7f07001f  ;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020  ;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f070021  ;
    public final static int abc_ic_menu_overflow_material = 0x7f070022  ;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023  ;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024  ;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f070025  ;
    public final static int abc_ic_search_api_material = 0x7f070026  ;
    /**
     * The sizes follow the full name text, not the size number. Star 16dp, 36dp and 48dp are 0x27,
     * 0x28 and 0x29, and only then do the star_half names start at 0x2a. So star_half_black_16dp
     * sits above star_black_48dp.
     */
    public final static int abc_ic_star_black_16dp = 0x7f070027  ;
    public final static int abc_ic_star_black_36dp = 0x7f070028  ;
    public final static int abc_ic_star_black_48dp = 0x7f070029  ;
    public final static int abc_ic_star_half_black_16dp = 0x7f07002a  ;
    public final static int abc_ic_star_half_black_36dp = 0x7f07002b  ;
    public final static int abc_ic_star_half_black_48dp = 0x7f07002c  ;
    public final static int abc_ic_voice_search_api_material = 0x7f07002d  ;
    public final static int abc_item_background_holo_dark = 0x7f07002e  ;
    public final static int abc_item_background_holo_light = 0x7f07002f  ;
    public final static int abc_list_divider_material = 0x7f070030  ;
    public final static int abc_list_divider_mtrl_alpha = 0x7f070031  ;
    public final static int abc_list_focused_holo = 0x7f070032  ;
    public final static int abc_list_longpressed_holo = 0x7f070033  ;
    public final static int abc_list_pressed_holo_dark = 0x7f070034  ;
    public final static int abc_list_pressed_holo_light = 0x7f070035  ;
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f070036  ;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f070037  ;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f070038  ;
    public final static int abc_list_selector_disabled_holo_light = 0x7f070039  ;
    public final static int abc_list_selector_holo_dark = 0x7f07003a  ;
    public final static int abc_list_selector_holo_light = 0x7f07003b  ;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c  ;
    public final static int abc_popup_background_mtrl_mult = 0x7f07003d  ;
    public final static int abc_ratingbar_indicator_material = 0x7f07003e  ;
    public final static int abc_ratingbar_material = 0x7f07003f  ;
    public final static int abc_ratingbar_small_material = 0x7f070040  ;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f070041  ;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042  ;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043  ;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f070044  ;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f070045  ;
    public final static int abc_seekbar_thumb_material = 0x7f070046  ;
    public final static int abc_seekbar_tick_mark_material = 0x7f070047  ;
    public final static int abc_seekbar_track_material = 0x7f070048  ;
    public final static int abc_spinner_mtrl_am_alpha = 0x7f070049  ;
    public final static int abc_spinner_textfield_background_material = 0x7f07004a  ;
    public final static int abc_switch_thumb_material = 0x7f07004b  ;
    public final static int abc_switch_track_mtrl_alpha = 0x7f07004c  ;
    public final static int abc_tab_indicator_material = 0x7f07004d  ;
    public final static int abc_tab_indicator_mtrl_alpha = 0x7f07004e  ;
    public final static int abc_text_cursor_material = 0x7f07004f  ;
    public final static int abc_text_select_handle_left_mtrl_dark = 0x7f070050  ;
    public final static int abc_text_select_handle_left_mtrl_light = 0x7f070051  ;
    public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f070052  ;
    public final static int abc_text_select_handle_middle_mtrl_light = 0x7f070053  ;
    public final static int abc_text_select_handle_right_mtrl_dark = 0x7f070054  ;
    public final static int abc_text_select_handle_right_mtrl_light = 0x7f070055  ;
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f070056  ;
    public final static int abc_textfield_default_mtrl_alpha = 0x7f070057  ;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f070058  ;
    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f070059  ;
    public final static int abc_textfield_search_material = 0x7f07005a  ;
    public final static int abc_vector_test = 0x7f07005b  ;
    /**
     * Values here are not contiguous across groups. all_disable is 0x7f07005c, and the next entry,
     * avd_hide_password, is 0x7f070068, twelve higher. Code must name each constant it needs
     * rather than add an offset to a neighbour.
     */
    public final static int all_disable = 0x7f07005c  ;
    public final static int avd_hide_password = 0x7f070068  ;
    public final static int avd_show_password = 0x7f070069  ;
    public final static int base_shape_bg_gradient_primary_color = 0x7f07006a  ;
    public final static int bg_black_14 = 0x7f07006b  ;
    public final static int bg_black_20 = 0x7f07006c  ;
    public final static int bg_black_5_stroke_white = 0x7f07006d  ;
    public final static int bg_black_7 = 0x7f07006e  ;
    public final static int bg_blue_30 = 0x7f07006f  ;
    /**
     * Each normal and pressed pair here happens to be adjacent, 0x71 and 0x72, then 0x73 and 0x74.
     * The next entry, bg_button_state_gray, is 0x76, so the adjacency does not extend as a rule
     * beyond each pair.
     */
    public final static int bg_button_blue_normal = 0x7f070071  ;
    public final static int bg_button_blue_pressed = 0x7f070072  ;
    public final static int bg_button_gray_normal = 0x7f070073  ;
    public final static int bg_button_gray_pressed = 0x7f070074  ;
    public final static int bg_button_state_gray = 0x7f070076  ;
    public final static int bg_dialog_loading = 0x7f07007a  ;
    public final static int bg_floating_seekbar_drawable = 0x7f07007c  ;
    public final static int bg_floating_seekbar_thumb = 0x7f07007d  ;
    public final static int bg_fz_dialog = 0x7f07007e  ;
    public final static int bg_fz_dialog_left_normal = 0x7f07007f  ;
    public final static int bg_fz_dialog_left_pressed = 0x7f070080  ;
    public final static int bg_fz_dialog_pressed = 0x7f070081  ;
    public final static int bg_fz_dialog_right_normal = 0x7f070082  ;
    public final static int bg_fz_dialog_right_pressed = 0x7f070083  ;
    public final static int bg_gray_2 = 0x7f070086  ;
    public final static int bg_gray_5 = 0x7f070088  ;
    public final static int bg_green_20 = 0x7f070089  ;
    public final static int bg_green_7 = 0x7f07008a  ;
    /**
     * The nine bg_point_*_circle names hold the nine consecutive values 0x7f07008b to 0x7f070093.
     * They follow the alphabetical order of the colour word, so reordering or renaming one would
     * not change any value.
     */
    public final static int bg_point_brown_circle = 0x7f07008b  ;
    public final static int bg_point_deepblue_circle = 0x7f07008c  ;
    public final static int bg_point_gray_circle = 0x7f07008d  ;
    public final static int bg_point_green_circle = 0x7f07008e  ;
    public final static int bg_point_orange_circle = 0x7f07008f  ;
    public final static int bg_point_purple_circle = 0x7f070090  ;
    public final static int bg_point_red_circle = 0x7f070091  ;
    public final static int bg_point_skyblue_circle = 0x7f070092  ;
    public final static int bg_point_yellow_circle = 0x7f070093  ;
    public final static int bg_progress = 0x7f070094  ;
    public final static int bg_progress_loading = 0x7f070095  ;
    public final static int bg_round_gray_stroke = 0x7f070096  ;
    public final static int bg_toast = 0x7f070099  ;
    public final static int bg_white_5 = 0x7f07009b  ;
    public final static int brvah_sample_footer_loading = 0x7f07009c  ;
    public final static int brvah_sample_footer_loading_progress = 0x7f07009d  ;
    /**
     * The four checkbox entries and the four radio entries form one consecutive run, 0x7f07009e to
     * 0x7f0700a5. Within each group the checked or on state and its animation are listed by name
     * order.
     */
    public final static int btn_checkbox_checked_mtrl = 0x7f07009e  ;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07009f  ;
    public final static int btn_checkbox_unchecked_mtrl = 0x7f0700a0  ;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700a1  ;
    public final static int btn_radio_off_mtrl = 0x7f0700a2  ;
    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f0700a3  ;
    public final static int btn_radio_on_mtrl = 0x7f0700a4  ;
    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f0700a5  ;
    /**
     * After btn_radio_on_to_off_mtrl_animation at 0x7f0700a5, the next value shown is 0x7f0700fb.
     * That is a step of 86, so values within this table must not be used to count or index
     * entries.
     */
    public final static int community_ic_video_play_mark = 0x7f0700fb  ;
    public final static int community_recommend_bg_banner_place_holder = 0x7f070104  ;
    public final static int data_ic_article_config_game_pad = 0x7f07010a  ;
    public final static int data_ic_article_config_game_pad_half = 0x7f07010b  ;
    public final static int data_ic_article_config_keyboard = 0x7f07010c  ;
    public final static int data_ic_download_empty = 0x7f07010d  ;
    public final static int data_ic_empty = 0x7f07010e  ;
    public final static int data_ic_key_g1 = 0x7f07010f  ;
    public final static int data_ic_key_g1_adjust = 0x7f070110  ;
    public final static int data_ic_key_g2 = 0x7f070111  ;
    public final static int data_ic_key_g2_adjust = 0x7f070112  ;
    public final static int data_ic_key_g3 = 0x7f070113  ;
    public final static int data_ic_key_g3_adjust = 0x7f070114  ;
    public final static int data_ic_key_g4 = 0x7f070115  ;
    public final static int data_ic_key_g4_adjust = 0x7f070116  ;
    public final static int data_ic_l3_logo = 0x7f070117  ;
    public final static int data_ic_loading = 0x7f070118  ;
    public final static int data_ic_loading_rotation = 0x7f070119  ;
    public final static int data_ic_main_search_empty = 0x7f07011a  ;
    public final static int data_ic_mapping_icon_l3_logo = 0x7f07011b  ;
    public final static int data_ic_net_error = 0x7f07011c  ;
    public final static int data_ic_no_update = 0x7f07011d  ;
    public final static int data_ic_notification_small_icon = 0x7f07011e  ;
    public final static int data_ic_vivo_full_screen_notice = 0x7f07011f  ;
    public final static int design_bottom_navigation_item_background = 0x7f070120  ;
    public final static int design_fab_background = 0x7f070121  ;
    public final static int design_ic_visibility = 0x7f070122  ;
    public final static int design_ic_visibility_off = 0x7f070123  ;
    public final static int design_password_eye = 0x7f070124  ;
    public final static int design_snackbar_background = 0x7f070125  ;
    /**
     * These five device_bg_open_dev_ entries are consecutive, 0x7f07012d to 0x7f070131. They are
     * the last values in this table written in hexadecimal.
     */
    public final static int device_bg_open_dev_meizu = 0x7f07012d  ;
    public final static int device_bg_open_dev_page_huawei = 0x7f07012e  ;
    public final static int device_bg_open_dev_page_samsung = 0x7f07012f  ;
    public final static int device_bg_open_dev_vivo = 0x7f070130  ;
    public final static int device_bg_open_dev_xiaomi = 0x7f070131  ;
    /**
     * From here on the literals are decimal. 2131165494 equals 0x7f070136, five above the
     * 0x7f070131 just before it, so the ascending run continues unbroken in value. A decimal int
     * literal above 2147483647 fails to compile. A hex literal above 0x7fffffff compiles to a
     * negative int. Every value shown stays below both limits; the largest, 2131166565, is
     * 0x7f070565.
     */
    public final static int device_bluetooth_remove_bond = 2131165494;
    public final static int device_detail_firmware_upgrade = 2131165515;
    public final static int device_gif_active_common = 2131165533;
    public final static int device_gif_active_huawei = 2131165534;
    public final static int device_gif_open_usb_debug = 2131165545;
    public final static int device_gif_open_usb_debug_vivo = 2131165546;
    public final static int device_gif_open_usb_debug_xiaomi = 2131165547;
    public final static int device_gif_open_usb_huawei = 2131165548;
    public final static int device_gif_open_usb_huawei_1 = 2131165549;
    public final static int device_gif_open_usb_huawei_2 = 2131165550;
    public final static int device_gif_xiao_you_active = 2131165561;
    public final static int device_ic_apex = 2131165564;
    public final static int device_ic_d1 = 2131165572;
    /**
     * The missing space after the equals sign and the spaces before the semicolon are ignored by
     * the compiler. The value is exactly 2131165579.
     */
    public final static int device_ic_fc =2131165579  ;
    public final static int device_ic_flash_play_image_mark = 2131165580;
    public final static int device_ic_flymapping_setting = 2131165582;
    public final static int device_ic_q1 = 2131165584;
    public final static int device_ic_recycle_active = 2131165587;
    /**
     * The three device_ic_setting_ entries hold 2131165588, 2131165589 and 2131165590. They are
     * consecutive because no other name falls between them in order.
     */
    public final static int device_ic_setting_mapping_test = 2131165588  ;
    public final static int device_ic_setting_modify = 2131165589  ;
    public final static int device_ic_setting_save_as = 2131165590  ;
    public final static int device_ic_wasp = 2131165594;
    public final static int device_ic_wasp2 = 2131165595;
    public final static int device_ic_wasp_bt = 2131165599;
    public final static int device_ic_wee = 2131165601;
    public final static int device_ic_wee2 = 2131165602;
    public final static int device_ic_x8 = 2131165606;
    public final static int device_ic_x9 = 2131165608;
    /**
     * Because these fields are compile-time constants, they can serve as case labels in a switch.
     * If two constants shared a value and both were used as labels in one switch, the compiler
     * would reject the duplicate label.
     */
    public final static int divider_line = 2131165666 ;
    public final static int fast_scroller_bubble = 2131165668 ;
    public final static int fast_scroller_handle = 2131165669 ;
    /**
     * From this entry through floatingsetting_wait_click, the values run without a skip from
     * 2131165670 to 2131165766. That is 97 entries: 55 float_ names, 29 floating_guide_ names and
     * 13 floatingsetting_ names.
     */
    public final static int float_bg_backgroud_connect_state = 2131165670;
    public final static int float_bg_button_selector = 2131165671;
    public final static int float_bg_fast_import_config = 2131165672;
    public final static int float_bg_float_check = 2131165673;
    public final static int float_bg_forgroud_connect_state = 2131165674;
    public final static int float_bg_select_menu = 2131165675;
    public final static int float_bg_toast = 2131165676;
    public final static int float_bg_white_button = 2131165677;
    public final static int float_ic_ball = 2131165678;
    public final static int float_ic_cursor = 2131165679;
    public final static int float_ic_device_disconnected_backgroud = 2131165680;
    public final static int float_ic_device_disconnected_forgroud = 2131165681;
    public final static int float_ic_floatingsetting_icon_question = 2131165682;
    public final static int float_ic_other_open_float_window = 2131165683;
    public final static int float_ic_ov_open_float_window = 2131165684;
    public final static int float_ic_recycle = 2131165685;
    public final static int float_ic_xiaomi_open_float_window = 2131165686;
    public final static int float_select_menu_icon_edit = 2131165687;
    public final static int float_select_menu_icon_hide = 2131165688;
    public final static int float_select_menu_icon_home = 2131165689;
    public final static int float_select_menu_icon_import = 2131165690;
    public final static int float_select_menu_icon_import_blue = 2131165691;
    public final static int float_select_menu_icon_setting = 2131165692;
    public final static int float_select_menu_icon_show = 2131165693;
    public final static int float_select_menu_icon_strategy = 2131165694;
    /**
     * The left and right arrow entries are 2131165695 and 2131165696. Only name order puts them
     * next to each other, so code must pick each one by name.
     */
    public final static int float_view_icon_arrow_left = 2131165695;
    public final static int float_view_icon_arrow_right = 2131165696;
    public final static int float_view_icon_checkbox_no = 2131165697;
    public final static int float_view_icon_checkbox_yes = 2131165698;
    public final static int float_view_icon_double_right_arrow =2131165699  ;
    public final static int float_view_icon_game_strategy_ball = 2131165700;
    public final static int float_view_icon_line = 2131165701;
    /**
     * Each page_down and page_up variant comes as a _normal and _press pair with consecutive
     * values. For example, page_down_rb_normal is 2131165706 and page_down_rb_press is 2131165707.
     * The select_view entries below use the same key words with neither suffix.
     */
    public final static int float_view_icon_page_down_mouse_right_normal = 2131165702;
    public final static int float_view_icon_page_down_mouse_right_press = 2131165703;
    public final static int float_view_icon_page_down_null_normal = 2131165704;
    public final static int float_view_icon_page_down_null_press = 2131165705;
    public final static int float_view_icon_page_down_rb_normal = 2131165706;
    public final static int float_view_icon_page_down_rb_press = 2131165707;
    public final static int float_view_icon_page_up_lb_normal = 2131165708;
    public final static int float_view_icon_page_up_lb_press = 2131165709;
    public final static int float_view_icon_page_up_mouse_left_normal = 2131165710;
    public final static int float_view_icon_page_up_mouse_left_press = 2131165711;
    public final static int float_view_icon_page_up_null_normal = 2131165712;
    public final static int float_view_icon_page_up_null_press = 2131165713;
    /**
     * decrease sorts before increase, giving 2131165714 and 2131165715. The flymapping_btn_
     * entries later use a separate pair of values for each of their two colour words.
     */
    public final static int float_view_property_btn_decrease = 2131165714;
    public final static int float_view_property_btn_increase = 2131165715;
    public final static int float_view_select_view_page_down_mouse_right = 2131165716;
    public final static int float_view_select_view_page_down_null = 2131165717;
    public final static int float_view_select_view_page_down_rb = 2131165718;
    public final static int float_view_select_view_page_up_lb = 2131165719;
    public final static int float_view_select_view_page_up_mouse_left = 2131165720;
    public final static int float_view_select_view_page_up_null = 2131165721;
    public final static int float_view_setting_config_icon_close = 2131165722;
    public final static int float_view_setting_config_icon_expand = 2131165723;
    public final static int float_view_setting_config_icon_shrink = 2131165724;
    /**
     * This name ends in an underscore and is used exactly as written. Any reference must include
     * the trailing underscore to compile.
     */
    public final static int floating_guide_arraw_ = 2131165725;
    public final static int floating_guide_bg_device = 2131165726;
    public final static int floating_guide_circle_big_apply_unreal = 2131165727;
    public final static int floating_guide_circle_big_blue = 2131165728;
    public final static int floating_guide_circle_big_blue_unreal_gp_a = 2131165729;
    public final static int floating_guide_circle_big_blue_unreal_km_mouseleft = 2131165730;
    public final static int floating_guide_circle_big_center = 2131165731;
    public final static int floating_guide_circle_big_center_blue = 2131165732;
    public final static int floating_guide_circle_big_center_red = 2131165733;
    public final static int floating_guide_circle_big_double = 2131165734;
    public final static int floating_guide_circle_big_red = 2131165735;
    public final static int floating_guide_circle_line_blue = 2131165736;
    public final static int floating_guide_circle_line_red = 2131165737;
    public final static int floating_guide_circle_targer_a = 2131165738;
    public final static int floating_guide_circle_targer_mouseleft = 2131165739;
    public final static int floating_guide_feedback_bg =  2131165740;
    public final static int floating_guide_feedback_button_no = 2131165741;
    public final static int floating_guide_feedback_button_yes = 2131165742;
    public final static int floating_guide_finish = 2131165743;
    public final static int floating_guide_game_skill_1 = 2131165744;
    public final static int floating_guide_game_skill_2 = 2131165745;
    public final static int floating_guide_game_skill_3 = 2131165746;
    public final static int floating_guide_hand_click = 2131165747;
    public final static int floating_guide_hand_horizontal = 2131165748;
    public final static int floating_guide_hand_move = 2131165749;
    public final static int floating_guide_hand_move_much = 2131165750;
    public final static int floating_guide_hand_point = 2131165751;
    public final static int floating_guide_settingkey_bg_button = 2131165752;
    public final static int floating_guide_settingkey_bg_listview = 2131165753;
    /**
     * The floatingsetting_ group closes the unbroken run that began at
     * float_bg_backgroud_connect_state. Its 13 entries hold 2131165754 to 2131165766.
     */
    public final static int floatingsetting_checkbox_no = 2131165754;
    public final static int floatingsetting_checkbox_yes = 2131165755;
    public final static int floatingsetting_delete_key = 2131165756;
    public final static int floatingsetting_display = 2131165757;
    public final static int floatingsetting_icon_clear = 2131165758;
    public final static int floatingsetting_icon_current = 2131165759;
    public final static int floatingsetting_icon_down = 2131165760;
    public final static int floatingsetting_icon_selected = 2131165761;
    public final static int floatingsetting_icon_up = 2131165762;
    public final static int floatingsetting_locking = 2131165763;
    public final static int floatingsetting_notdisplay = 2131165764;
    public final static int floatingsetting_notlocking = 2131165765;
    public final static int floatingsetting_wait_click = 2131165766;
    /**
     * The flymapping_ group starts at 2131165911, 145 above floatingsetting_wait_click at
     * 2131165766. Its entries are consecutive only within the runs that follow.
     */
    public final static int flymapping_after_def = 2131165911;
    public final static int flymapping_btn_decrease_blue = 2131165912;
    public final static int flymapping_btn_decrease_gray = 2131165913;
    public final static int flymapping_btn_increase_blue = 2131165914;
    public final static int flymapping_btn_increase_gray = 2131165915;
    public final static int flymapping_front_def = 2131165916;
    /**
     * The flymapping_gp_after_ entries are 50 consecutive values, from 2131165917 for a to
     * 2131165966 for z. None of these names carries a _normal or _disable suffix.
     */
    public final static int flymapping_gp_after_a = 2131165917;
    public final static int flymapping_gp_after_b = 2131165918;
    public final static int flymapping_gp_after_back = 2131165919;
    public final static int flymapping_gp_after_c = 2131165920;
    public final static int flymapping_gp_after_down = 2131165921;
    public final static int flymapping_gp_after_home = 2131165922;
    public final static int flymapping_gp_after_l3 = 2131165923;
    public final static int flymapping_gp_after_lb = 2131165924;
    public final static int flymapping_gp_after_lba = 2131165925;
    public final static int flymapping_gp_after_lbb = 2131165926;
    public final static int flymapping_gp_after_lbc = 2131165927;
    public final static int flymapping_gp_after_lbrb = 2131165928;
    public final static int flymapping_gp_after_lbrt = 2131165929;
    public final static int flymapping_gp_after_lbx = 2131165930;
    public final static int flymapping_gp_after_lby = 2131165931;
    public final static int flymapping_gp_after_lbz = 2131165932;
    public final static int flymapping_gp_after_left = 2131165933;
    public final static int flymapping_gp_after_lt = 2131165934;
    public final static int flymapping_gp_after_lta = 2131165935;
    public final static int flymapping_gp_after_ltb = 2131165936;
    public final static int flymapping_gp_after_ltc = 2131165937;
    public final static int flymapping_gp_after_ltrb = 2131165938;
    public final static int flymapping_gp_after_ltrt = 2131165939;
    public final static int flymapping_gp_after_ltx = 2131165940;
    public final static int flymapping_gp_after_lty = 2131165941;
    /**
     * Despite the tight spacing around the literal, the value is 2131165942, one above ltx's
     * 2131165941 and one below m's 2131165943.
     */
    public final static int flymapping_gp_after_ltz =2131165942 ;
    public final static int flymapping_gp_after_m = 2131165943;
    public final static int flymapping_gp_after_m1 = 2131165944;
    public final static int flymapping_gp_after_m1a =2131165945 ;
    public final static int flymapping_gp_after_m1b = 2131165946;
    public final static int flymapping_gp_after_m1x = 2131165947;
    public final static int flymapping_gp_after_m1y = 2131165948;
    public final static int flymapping_gp_after_m2 = 2131165949;
    public final static int flymapping_gp_after_m2a = 2131165950;
    public final static int flymapping_gp_after_m2b = 2131165951;
    public final static int flymapping_gp_after_m2x = 2131165952;
    public final static int flymapping_gp_after_m2y = 2131165953;
    public final static int flymapping_gp_after_m3 = 2131165954;
    public final static int flymapping_gp_after_m4 = 2131165955;
    public final static int flymapping_gp_after_menu = 2131165956;
    public final static int flymapping_gp_after_r3 = 2131165957;
    public final static int flymapping_gp_after_rb = 2131165958;
    public final static int flymapping_gp_after_right = 2131165959;
    public final static int flymapping_gp_after_rt = 2131165960;
    public final static int flymapping_gp_after_select = 2131165961;
    public final static int flymapping_gp_after_start = 2131165962;
    public final static int flymapping_gp_after_up = 2131165963;
    public final static int flymapping_gp_after_x = 2131165964;
    public final static int flymapping_gp_after_y = 2131165965;
    public final static int flymapping_gp_after_z = 2131165966;
    /**
     * The flymapping_gp_front_ entries are 74 consecutive values, 2131165967 to 2131166040. Their
     * suffixes are uneven. a, b and down have none. l3 and lba have only _normal. lbc, m1 and z
     * have both _disable and _normal. There is no fixed offset from an after entry to its front
     * entry. after_a to front_a is 2131165917 to 2131165967, a step of 50. after_m1a to
     * front_m1a_normal is 2131165945 to 2131166004, a step of 59.
     */
    public final static int flymapping_gp_front_a = 2131165967;
    public final static int flymapping_gp_front_b = 2131165968;
    public final static int flymapping_gp_front_back_disable = 2131165969;
    public final static int flymapping_gp_front_back_normal = 2131165970;
    public final static int flymapping_gp_front_c_disable = 2131165971;
    public final static int flymapping_gp_front_c_normal = 2131165972;
    public final static int flymapping_gp_front_down = 2131165973;
    public final static int flymapping_gp_front_home_disable = 2131165974;
    public final static int flymapping_gp_front_home_normal = 2131165975;
    public final static int flymapping_gp_front_l3_normal = 2131165976;
    public final static int flymapping_gp_front_lb = 2131165977;
    public final static int flymapping_gp_front_lba_normal = 2131165978;
    public final static int flymapping_gp_front_lbb_normal = 2131165979;
    public final static int flymapping_gp_front_lbc_disable = 2131165980;
    public final static int flymapping_gp_front_lbc_normal = 2131165981;
    public final static int flymapping_gp_front_lbrb_normal = 2131165982;
    public final static int flymapping_gp_front_lbrt_normal = 2131165983;
    public final static int flymapping_gp_front_lbx_normal = 2131165984;
    public final static int flymapping_gp_front_lby_normal = 2131165985;
    public final static int flymapping_gp_front_lbz_disable = 2131165986;
    public final static int flymapping_gp_front_lbz_normal = 2131165987;
    public final static int flymapping_gp_front_left = 2131165988;
    /**
     * leftstick and rightstick appear only in the front group. Code that walks both groups by name
     * must allow for entries with no after partner.
     */
    public final static int flymapping_gp_front_leftstick = 2131165989;
    public final static int flymapping_gp_front_lt = 2131165990;
    public final static int flymapping_gp_front_lta_normal = 2131165991;
    public final static int flymapping_gp_front_ltb_normal = 2131165992;
    public final static int flymapping_gp_front_ltc_disable = 2131165993;
    public final static int flymapping_gp_front_ltc_normal = 2131165994;
    public final static int flymapping_gp_front_ltrb_normal = 2131165995;
    public final static int flymapping_gp_front_ltrt_normal = 2131165996;
    public final static int flymapping_gp_front_ltx_normal = 2131165997;
    public final static int flymapping_gp_front_lty_normal = 2131165998;
    public final static int flymapping_gp_front_ltz_disable = 2131165999;
    public final static int flymapping_gp_front_ltz_normal = 2131166000;
    public final static int flymapping_gp_front_m1_disable = 2131166001;
    public final static int flymapping_gp_front_m1_normal = 2131166002;
    public final static int flymapping_gp_front_m1a_disable = 2131166003;
    public final static int flymapping_gp_front_m1a_normal = 2131166004;
    public final static int flymapping_gp_front_m1b_disable = 2131166005;
    public final static int flymapping_gp_front_m1b_normal = 2131166006;
    public final static int flymapping_gp_front_m1x_disable = 2131166007;
    public final static int flymapping_gp_front_m1x_normal = 2131166008;
    public final static int flymapping_gp_front_m1y_disable = 2131166009;
    public final static int flymapping_gp_front_m1y_normal = 2131166010;
    public final static int flymapping_gp_front_m2_disable = 2131166011;
    public final static int flymapping_gp_front_m2_normal = 2131166012;
    public final static int flymapping_gp_front_m2a_disable = 2131166013;
    public final static int flymapping_gp_front_m2a_normal = 2131166014;
    public final static int flymapping_gp_front_m2b_disable = 2131166015;
    public final static int flymapping_gp_front_m2b_normal = 2131166016;
    public final static int flymapping_gp_front_m2x_disable = 2131166017;
    public final static int flymapping_gp_front_m2x_normal = 2131166018;
    public final static int flymapping_gp_front_m2y_disable = 2131166019;
    public final static int flymapping_gp_front_m2y_normal = 2131166020;
    public final static int flymapping_gp_front_m3_disable = 2131166021;
    public final static int flymapping_gp_front_m3_normal = 2131166022;
    public final static int flymapping_gp_front_m4_disable = 2131166023;
    public final static int flymapping_gp_front_m4_normal = 2131166024;
    public final static int flymapping_gp_front_m_normal = 2131166025;
    public final static int flymapping_gp_front_menu_disable = 2131166026;
    public final static int flymapping_gp_front_menu_normal = 2131166027;
    public final static int flymapping_gp_front_r3_disable = 2131166028;
    public final static int flymapping_gp_front_r3_normal = 2131166029;
    public final static int flymapping_gp_front_rb = 2131166030;
    public final static int flymapping_gp_front_right = 2131166031;
    public final static int flymapping_gp_front_rightstick = 2131166032;
    public final static int flymapping_gp_front_rt = 2131166033;
    public final static int flymapping_gp_front_select_normal = 2131166034;
    public final static int flymapping_gp_front_start_normal = 2131166035;
    public final static int flymapping_gp_front_up = 2131166036;
    public final static int flymapping_gp_front_x = 2131166037;
    public final static int flymapping_gp_front_y = 2131166038;
    public final static int flymapping_gp_front_z_disable = 2131166039;
    public final static int flymapping_gp_front_z_normal = 2131166040;
    /**
     * flymapping_icon_cloud sorts between the gp_front and km_after names, so its value,
     * 2131166041, sits between 2131166040 and 2131166042.
     */
    public final static int flymapping_icon_cloud = 2131166041;
    /**
     * This name ends in an underscore with nothing after it. It sorts before the digit entries and
     * takes 2131166042. The flymapping_km_after_ group holds 106 consecutive values, up to
     * 2131166147 for z.
     */
    public final static int flymapping_km_after_ = 2131166042;
    public final static int flymapping_km_after_0 = 2131166043;
    public final static int flymapping_km_after_1 = 2131166044;
    public final static int flymapping_km_after_2 = 2131166045;
    public final static int flymapping_km_after_3 = 2131166046;
    public final static int flymapping_km_after_4 = 2131166047;
    public final static int flymapping_km_after_5 = 2131166048;
    public final static int flymapping_km_after_6 = 2131166049;
    public final static int flymapping_km_after_7 = 2131166050;
    public final static int flymapping_km_after_8 = 2131166051;
    public final static int flymapping_km_after_9 = 2131166052;
    public final static int flymapping_km_after_a = 2131166053;
    public final static int flymapping_km_after_alt = 2131166054;
    public final static int flymapping_km_after_b = 2131166055;
    public final static int flymapping_km_after_backslash = 2131166056;
    public final static int flymapping_km_after_c = 2131166057;
    public final static int flymapping_km_after_capslock = 2131166058;
    public final static int flymapping_km_after_comma = 2131166059;
    public final static int flymapping_km_after_ctrl = 2131166060;
    public final static int flymapping_km_after_d = 2131166061;
    public final static int flymapping_km_after_delete = 2131166062;
    public final static int flymapping_km_after_down = 2131166063;
    public final static int flymapping_km_after_e = 2131166064;
    public final static int flymapping_km_after_end = 2131166065;
    public final static int flymapping_km_after_enter = 2131166066;
    public final static int flymapping_km_after_esc = 2131166067;
    public final static int flymapping_km_after_f = 2131166068;
    /**
     * Order follows the name text, not the key number. f1 is 2131166069, then f10, f11 and f12
     * take 2131166070 to 2131166072, and only then does f2 take 2131166073. Code must not compute
     * fN as f1 plus N minus 1.
     */
    public final static int flymapping_km_after_f1 = 2131166069;
    public final static int flymapping_km_after_f10 = 2131166070;
    public final static int flymapping_km_after_f11 = 2131166071;
    public final static int flymapping_km_after_f12 = 2131166072;
    public final static int flymapping_km_after_f2 = 2131166073;
    public final static int flymapping_km_after_f3 = 2131166074;
    public final static int flymapping_km_after_f4 = 2131166075;
    public final static int flymapping_km_after_f5 = 2131166076;
    public final static int flymapping_km_after_f6 = 2131166077;
    public final static int flymapping_km_after_f7 = 2131166078;
    public final static int flymapping_km_after_f8 = 2131166079;
    public final static int flymapping_km_after_f9 = 2131166080;
    public final static int flymapping_km_after_fullstop = 2131166081;
    public final static int flymapping_km_after_g = 2131166082;
    public final static int flymapping_km_after_graveaccent = 2131166083;
    public final static int flymapping_km_after_h = 2131166084;
    public final static int flymapping_km_after_home = 2131166085;
    public final static int flymapping_km_after_i = 2131166086;
    public final static int flymapping_km_after_insert = 2131166087;
    public final static int flymapping_km_after_j = 2131166088;
    public final static int flymapping_km_after_k = 2131166089;
    public final static int flymapping_km_after_l = 2131166090;
    public final static int flymapping_km_after_left = 2131166091;
    public final static int flymapping_km_after_leftbrackets = 2131166092;
    public final static int flymapping_km_after_leftmouse = 2131166093;
    public final static int flymapping_km_after_m = 2131166094;
    public final static int flymapping_km_after_middledownmouse = 2131166095;
    public final static int flymapping_km_after_middlemouse = 2131166096;
    public final static int flymapping_km_after_middleupmouse = 2131166097;
    public final static int flymapping_km_after_minussign = 2131166098;
    public final static int flymapping_km_after_mousebackward = 2131166099;
    public final static int flymapping_km_after_mouseforward = 2131166100;
    public final static int flymapping_km_after_n = 2131166101;
    /**
     * num0 to num9 are ten consecutive values, 2131166102 to 2131166111, in digit order. The
     * single-digit names compare in the same order as their text.
     */
    public final static int flymapping_km_after_num0 = 2131166102;
    public final static int flymapping_km_after_num1 = 2131166103;
    public final static int flymapping_km_after_num2 = 2131166104;
    public final static int flymapping_km_after_num3 = 2131166105;
    public final static int flymapping_km_after_num4 = 2131166106;
    public final static int flymapping_km_after_num5 = 2131166107;
    public final static int flymapping_km_after_num6 = 2131166108;
    public final static int flymapping_km_after_num7 = 2131166109;
    public final static int flymapping_km_after_num8 = 2131166110;
    public final static int flymapping_km_after_num9 = 2131166111;
    public final static int flymapping_km_after_numasterisk = 2131166112;
    public final static int flymapping_km_after_numdel = 2131166113;
    public final static int flymapping_km_after_numenter = 2131166114;
    public final static int flymapping_km_after_numforwardslash = 2131166115;
    public final static int flymapping_km_after_numlock = 2131166116;
    public final static int flymapping_km_after_numminussign = 2131166117;
    public final static int flymapping_km_after_numplus = 2131166118;
    public final static int flymapping_km_after_o = 2131166119;
    public final static int flymapping_km_after_p = 2131166120;
    public final static int flymapping_km_after_pagedown = 2131166121;
    public final static int flymapping_km_after_pageup = 2131166122;
    public final static int flymapping_km_after_pausebreak = 2131166123;
    public final static int flymapping_km_after_plus = 2131166124;
    public final static int flymapping_km_after_prtscrsysrq = 2131166125;
    public final static int flymapping_km_after_q = 2131166126;
    public final static int flymapping_km_after_questionmark = 2131166127;
    public final static int flymapping_km_after_quotationmarks = 2131166128;
    public final static int flymapping_km_after_r = 2131166129;
    public final static int flymapping_km_after_right = 2131166130;
    public final static int flymapping_km_after_rightbrackets = 2131166131;
    public final static int flymapping_km_after_rightmouse = 2131166132;
    public final static int flymapping_km_after_s = 2131166133;
    public final static int flymapping_km_after_scrolllock = 2131166134;
    public final static int flymapping_km_after_semicolon = 2131166135;
    public final static int flymapping_km_after_shift = 2131166136;
    public final static int flymapping_km_after_space = 2131166137;
    public final static int flymapping_km_after_t = 2131166138;
    public final static int flymapping_km_after_tab = 2131166139;
    public final static int flymapping_km_after_u = 2131166140;
    public final static int flymapping_km_after_up = 2131166141;
    public final static int flymapping_km_after_v = 2131166142;
    public final static int flymapping_km_after_w = 2131166143;
    public final static int flymapping_km_after_win = 2131166144;
    public final static int flymapping_km_after_x = 2131166145;
    public final static int flymapping_km_after_y = 2131166146;
    public final static int flymapping_km_after_z = 2131166147;
    /**
     * The flymapping_km_front_ group holds 108 consecutive values, 2131166148 to 2131166255. That
     * is two more than the after group, because asdw and mouse appear only here. So the
     * front-minus-after step changes along the alphabet. For a it is 2131166159 - 2131166053 =
     * 106. For b it is 107, since asdw sorts between them. For z it is 108.
     */
    public final static int flymapping_km_front_ = 2131166148;
    public final static int flymapping_km_front_0 = 2131166149;
    public final static int flymapping_km_front_1 = 2131166150;
    public final static int flymapping_km_front_2 = 2131166151;
    public final static int flymapping_km_front_3 = 2131166152;
    public final static int flymapping_km_front_4 = 2131166153;
    public final static int flymapping_km_front_5 = 2131166154;
    public final static int flymapping_km_front_6 = 2131166155;
    public final static int flymapping_km_front_7 = 2131166156;
    public final static int flymapping_km_front_8 = 2131166157;
    public final static int flymapping_km_front_9 = 2131166158;
    public final static int flymapping_km_front_a = 2131166159;
    public final static int flymapping_km_front_alt = 2131166160;
    /**
     * asdw sits between a and b, pushing every later front entry one step further from its after
     * counterpart.
     */
    public final static int flymapping_km_front_asdw = 2131166161;
    public final static int flymapping_km_front_b = 2131166162;
    public final static int flymapping_km_front_backslash = 2131166163;
    public final static int flymapping_km_front_c = 2131166164;
    public final static int flymapping_km_front_capslock = 2131166165;
    public final static int flymapping_km_front_comma = 2131166166;
    public final static int flymapping_km_front_ctrl = 2131166167;
    public final static int flymapping_km_front_d = 2131166168;
    public final static int flymapping_km_front_delete = 2131166169;
    /**
     * The front group spells this key downarrow, while the after group uses down. Likewise it uses
     * leftarrow, rightarrow and uparrow against left, right and up. A name built from one group's
     * key word will not match a field in the other.
     */
    public final static int flymapping_km_front_downarrow = 2131166170;
    public final static int flymapping_km_front_e = 2131166171;
    public final static int flymapping_km_front_end = 2131166172;
    public final static int flymapping_km_front_enter = 2131166173;
    public final static int flymapping_km_front_esc = 2131166174;
    public final static int flymapping_km_front_f = 2131166175;
    public final static int flymapping_km_front_f1 = 2131166176;
    public final static int flymapping_km_front_f10 = 2131166177;
    public final static int flymapping_km_front_f11 = 2131166178;
    public final static int flymapping_km_front_f12 = 2131166179;
    public final static int flymapping_km_front_f2 = 2131166180;
    public final static int flymapping_km_front_f3 = 2131166181;
    public final static int flymapping_km_front_f4 = 2131166182;
    public final static int flymapping_km_front_f5 = 2131166183;
    public final static int flymapping_km_front_f6 = 2131166184;
    public final static int flymapping_km_front_f7 = 2131166185;
    public final static int flymapping_km_front_f8 = 2131166186;
    public final static int flymapping_km_front_f9 = 2131166187;
    public final static int flymapping_km_front_fullstop = 2131166188;
    public final static int flymapping_km_front_g = 2131166189;
    public final static int flymapping_km_front_graveaccent = 2131166190;
    public final static int flymapping_km_front_h = 2131166191;
    public final static int flymapping_km_front_home = 2131166192;
    public final static int flymapping_km_front_i = 2131166193;
    public final static int flymapping_km_front_insert = 2131166194;
    public final static int flymapping_km_front_j = 2131166195;
    public final static int flymapping_km_front_k = 2131166196;
    public final static int flymapping_km_front_l = 2131166197;
    public final static int flymapping_km_front_leftarrow = 2131166198;
    public final static int flymapping_km_front_leftbrackets = 2131166199;
    public final static int flymapping_km_front_leftmouse = 2131166200;
    public final static int flymapping_km_front_m = 2131166201;
    public final static int flymapping_km_front_middledownmouse = 2131166202;
    public final static int flymapping_km_front_middlemouse = 2131166203;
    public final static int flymapping_km_front_middleupmouse = 2131166204;
    public final static int flymapping_km_front_minussign = 2131166205;
    /**
     * mouse is the second entry found only in the front group. Every front name from here to z
     * sits 108 above its after counterpart.
     */
    public final static int flymapping_km_front_mouse = 2131166206;
    public final static int flymapping_km_front_mousebackward = 2131166207;
    public final static int flymapping_km_front_mouseforward = 2131166208;
    public final static int flymapping_km_front_n = 2131166209;
    public final static int flymapping_km_front_num0 = 2131166210;
    public final static int flymapping_km_front_num1 = 2131166211;
    public final static int flymapping_km_front_num2 = 2131166212;
    public final static int flymapping_km_front_num3 = 2131166213;
    public final static int flymapping_km_front_num4 = 2131166214;
    public final static int flymapping_km_front_num5 = 2131166215;
    public final static int flymapping_km_front_num6 = 2131166216;
    public final static int flymapping_km_front_num7 = 2131166217;
    public final static int flymapping_km_front_num8 = 2131166218;
    public final static int flymapping_km_front_num9 = 2131166219;
    public final static int flymapping_km_front_numasterisk = 2131166220;
    public final static int flymapping_km_front_numdel = 2131166221;
    public final static int flymapping_km_front_numenter = 2131166222;
    public final static int flymapping_km_front_numforwardslash = 2131166223;
    public final static int flymapping_km_front_numlock = 2131166224;
    public final static int flymapping_km_front_numminussign = 2131166225;
    public final static int flymapping_km_front_numplus = 2131166226;
    public final static int flymapping_km_front_o = 2131166227;
    public final static int flymapping_km_front_p = 2131166228;
    public final static int flymapping_km_front_pagedown = 2131166229;
    public final static int flymapping_km_front_pageup = 2131166230;
    public final static int flymapping_km_front_pausebreak = 2131166231;
    public final static int flymapping_km_front_plus = 2131166232;
    public final static int flymapping_km_front_prtscrsysrq = 2131166233;
    public final static int flymapping_km_front_q = 2131166234;
    public final static int flymapping_km_front_questionmark = 2131166235;
    public final static int flymapping_km_front_quotationmarks = 2131166236;
    public final static int flymapping_km_front_r = 2131166237;
    public final static int flymapping_km_front_rightarrow = 2131166238;
    public final static int flymapping_km_front_rightbrackets = 2131166239;
    public final static int flymapping_km_front_rightmouse = 2131166240;
    public final static int flymapping_km_front_s = 2131166241;
    public final static int flymapping_km_front_scrolllock = 2131166242;
    public final static int flymapping_km_front_semicolon = 2131166243;
    public final static int flymapping_km_front_shift = 2131166244;
    public final static int flymapping_km_front_space = 2131166245;
    public final static int flymapping_km_front_t = 2131166246;
    public final static int flymapping_km_front_tab = 2131166247;
    public final static int flymapping_km_front_u = 2131166248;
    public final static int flymapping_km_front_uparrow = 2131166249;
    public final static int flymapping_km_front_v = 2131166250;
    public final static int flymapping_km_front_w = 2131166251;
    public final static int flymapping_km_front_win = 2131166252;
    public final static int flymapping_km_front_x = 2131166253;
    public final static int flymapping_km_front_y = 2131166254;
    public final static int flymapping_km_front_z = 2131166255;
    /**
     * The ic_ entries are not consecutive. ic_arrow_back is 2131166341 and
     * ic_cancel_transparent_2dp is 2131166343, so each must be chosen by name.
     */
    public final static int ic_arrow_back = 2131166341  ;
    public final static int ic_cancel_transparent_2dp = 2131166343  ;
    public final static int ic_check_white_48dp = 2131166345  ;
    public final static int ic_clear_white_48dp = 2131166346  ;
    public final static int ic_close_cross_gray = 2131166347  ;
    public final static int ic_copy = 2131166348  ;
    public final static int ic_error_outline_white_48dp = 2131166351  ;
    public final static int ic_expand_less = 2131166352  ;
    public final static int ic_expand_more = 2131166353  ;
    public final static int ic_feizhi_share_icon = 2131166354  ;
    public final static int ic_file_download_black_24dp = 2131166355  ;
    public final static int ic_info_outline_white_48dp = 2131166357  ;
    public final static int ic_more_right = 2131166358  ;
    public final static int ic_mtrl_chip_checked_black = 2131166359  ;
    public final static int ic_mtrl_chip_checked_circle = 2131166360  ;
    public final static int ic_mtrl_chip_close_circle = 2131166361  ;
    public final static int ic_place_holder = 2131166363  ;
    public final static int ic_place_holder_w2h1 = 2131166364  ;
    public final static int ic_share_qq = 2131166368  ;
    public final static int ic_share_wechat = 2131166369  ;
    public final static int ic_share_wechat_moments = 2131166370  ;
    /**
     * The jz_ group holds 48 consecutive values, 2131166372 to 2131166419, with no other names
     * between them.
     */
    public final static int jz_add_volume = 2131166372;
    public final static int jz_back_normal = 2131166373;
    public final static int jz_back_pressed = 2131166374;
    public final static int jz_back_tiny_normal = 2131166375;
    public final static int jz_back_tiny_pressed = 2131166376;
    public final static int jz_backward_icon = 2131166377;
    /**
     * Battery levels follow the text order of their suffixes. level_10 is 2131166378, level_100 is
     * 2131166379 and level_30 is 2131166380. Mapping a percentage to an id needs an explicit
     * table, not arithmetic on these values.
     */
    public final static int jz_battery_level_10 = 2131166378;
    public final static int jz_battery_level_100 = 2131166379;
    public final static int jz_battery_level_30 = 2131166380;
    public final static int jz_battery_level_50 = 2131166381;
    public final static int jz_battery_level_70 = 2131166382;
    public final static int jz_battery_level_90 = 2131166383;
    public final static int jz_bottom_bg = 2131166384;
    public final static int jz_bottom_progress = 2131166385;
    public final static int jz_bottom_seek_progress = 2131166386;
    public final static int jz_bottom_seek_thumb = 2131166387;
    public final static int jz_brightness_video = 2131166388;
    public final static int jz_clarity_popwindow_bg = 2131166389;
    public final static int jz_click_back_selector = 2131166390;
    public final static int jz_click_back_tiny_selector = 2131166391;
    public final static int jz_click_error_selector = 2131166392;
    public final static int jz_click_pause_selector = 2131166393;
    public final static int jz_click_play_selector = 2131166394;
    public final static int jz_click_replay_selector = 2131166395;
    public final static int jz_click_share_selector = 2131166396;
    public final static int jz_close_volume = 2131166397;
    public final static int jz_dialog_progress = 2131166398;
    public final static int jz_dialog_progress_bg = 2131166399;
    public final static int jz_enlarge = 2131166400;
    public final static int jz_error_normal = 2131166401;
    public final static int jz_error_pressed = 2131166402;
    public final static int jz_forward_icon = 2131166403;
    public final static int jz_loading = 2131166404;
    public final static int jz_loading_bg = 2131166405;
    /**
     * These four _normal and _pressed pairs each hold consecutive values. For example, pause is
     * 2131166406 and 2131166407, followed by play at 2131166408 and 2131166409.
     */
    public final static int jz_pause_normal = 2131166406;
    public final static int jz_pause_pressed = 2131166407;
    public final static int jz_play_normal = 2131166408;
    public final static int jz_play_pressed = 2131166409;
    public final static int jz_restart_normal = 2131166410;
    public final static int jz_restart_pressed = 2131166411;
    public final static int jz_seek_thumb_normal = 2131166412;
    public final static int jz_seek_thumb_pressed = 2131166413;
    public final static int jz_share_normal = 2131166414;
    public final static int jz_share_pressed = 2131166415;
    public final static int jz_shrink = 2131166416;
    public final static int jz_title_bg = 2131166417;
    public final static int jz_volume_icon = 2131166418;
    public final static int jz_volume_progress_bg = 2131166419;
    /**
     * Whitespace before the semicolon here and in the lines below does not affect the value.
     */
    public final static int listview_scroll_style = 2131166420 ;
    public final static int main_bg_update_dialog = 2131166437 ;
    public final static int main_ic_circle_close = 2131166450 ;
    public final static int main_ic_default_avatar = 2131166454 ;
    public final static int main_ic_quit_mapping = 2131166495 ;
    public final static int mtrl_snackbar_background = 2131166513 ;
    public final static int mtrl_tabs_default_indicator = 2131166514 ;
    public final static int navigation_empty_icon = 2131166515 ;
    /**
     * The notification_ and notify_panel_ entries form 12 consecutive values, 2131166516 to
     * 2131166527. They are ordered by full name, so notification_bg_low_pressed comes before
     * notification_bg_normal.
     */
    public final static int notification_action_background = 2131166516 ;
    public final static int notification_bg = 2131166517 ;
    public final static int notification_bg_low = 2131166518 ;
    public final static int notification_bg_low_normal = 2131166519 ;
    public final static int notification_bg_low_pressed = 2131166520 ;
    public final static int notification_bg_normal = 2131166521 ;
    public final static int notification_bg_normal_pressed = 2131166522 ;
    public final static int notification_icon_background = 2131166523 ;
    public final static int notification_template_icon_bg = 2131166524 ;
    public final static int notification_template_icon_low_bg = 2131166525 ;
    public final static int notification_tile_bg = 2131166526 ;
    public final static int notify_panel_notification_icon_bg = 2131166527 ;
    /**
     * The two objectbox_ entries are consecutive, 2131166528 and 2131166529. They are placed only
     * by name order.
     */
    public final static int objectbox_notification = 2131166528 ;
    public final static int objectbox_stop = 2131166529 ;
    public final static int pic_device_fy = 2131166530 ;
    public final static int pic_device_zt = 2131166531 ;
    public final static int popup_window_transparent = 2131166533 ;
    /**
     * The nine selector_ entries run from 2131166534 to 2131166542 without a skip. The three
     * fz_dialog selectors and the five webview selectors are interleaved purely alphabetically.
     */
    public final static int selector_bg_action_button = 2131166534 ;
    public final static int selector_fz_dialog_button = 2131166535 ;
    public final static int selector_fz_dialog_left_button = 2131166536 ;
    public final static int selector_fz_dialog_right_button = 2131166537 ;
    public final static int selector_webview_close = 2131166538 ;
    public final static int selector_webview_left = 2131166539 ;
    public final static int selector_webview_refresh = 2131166540 ;
    public final static int selector_webview_right = 2131166541 ;
    public final static int selector_webview_share = 2131166542 ;
    /**
     * The shape_bg_action_button_ entries run from 2131166543 to 2131166546. The next entry,
     * shape_divider_list_item, is 2131166548, so shape_ values are not consecutive across
     * subgroups.
     */
    public final static int shape_bg_action_button_disabled = 2131166543 ;
    public final static int shape_bg_action_button_normal = 2131166544 ;
    public final static int shape_bg_action_button_pressed = 2131166545 ;
    public final static int shape_bg_action_button_r24 = 2131166546 ;
    public final static int shape_divider_list_item = 2131166548 ;
    public final static int shape_red_dot_notice = 2131166550 ;
    public final static int tooltip_frame_dark = 2131166551 ;
    public final static int tooltip_frame_light = 2131166552 ;
    public final static int web_color_progressbar = 2131166553 ;
    /**
     * The webview_ entries are 12 consecutive values, 2131166554 to 2131166565. Their one-letter
     * suffixes are used exactly as written.
     */
    public final static int webview_close_n = 2131166554 ;
    public final static int webview_close_s = 2131166555 ;
    public final static int webview_left_d = 2131166556 ;
    public final static int webview_left_n = 2131166557 ;
    public final static int webview_left_s = 2131166558 ;
    public final static int webview_out_n = 2131166559 ;
    public final static int webview_out_s = 2131166560 ;
    public final static int webview_refresh_n = 2131166561 ;
    public final static int webview_refresh_s = 2131166562 ;
    public final static int webview_right_d = 2131166563 ;
    public final static int webview_right_n = 2131166564 ;
    /**
     * This is the highest value in the table, 2131166565, which is 0x7f070565. It is well under
     * the int limit of 2147483647, so further decimal entries in the same block still compile as
     * positive values.
     */
    public final static int webview_right_s = 2131166565 ;

}
