/*
 * Maps a long list of names to fixed int values, held as public static final int fields in one
 * final class with no methods and no mutable state. Other code reads a field by name and passes
 * the number on; nothing here looks values up or checks them. Every field but one is a
 * compile-time constant, so javac copies its value into each class that uses it, and reading it
 * does not initialize this class. The one blank final field gets its value in the static block at
 * the end, which runs when the class is first initialized, so reads of that field go through the
 * class at runtime.
 */
package app.drawable;

/**
 * Being final, the class cannot be subclassed, so no subtype can shadow a name here. Each value is
 * larger than the one declared above it, and the names run in character-code order, where an
 * underscore (code 95) sorts after digits but before lowercase letters; so m4 comes before m_, and
 * m1_ before m1a. Because the values only rise, no two fields share a value.
 */
public final class DrawableIds {
    /**
     * The abc_ group starts at 2131165190 and ends with abc_vector_test at 2131165275: 86 names
     * over 86 consecutive values. Within this group the value of a name is therefore 2131165190
     * plus its position counted from zero.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131165190;
    public static final int abc_action_bar_item_background_material=2131165191;
    public static final int abc_btn_borderless_material=2131165192;
    public static final int abc_btn_check_material=2131165193;
    /**
     * The _anim variant sits one above its plain partner (2131165193, then 2131165194), because
     * the plain name is a prefix of the _anim name and so sorts first; the radio pair follows the
     * same rule at 2131165199 and 2131165200.
     */
    public static final int abc_btn_check_material_anim=2131165194;
    /**
     * The _000 and _015 suffixes are compared as text, not as numbers. They sort in numeric order
     * only because both are zero-padded to the same width, which the jz_battery_level_ names
     * further down are not.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2131165195;
    public static final int abc_btn_check_to_on_mtrl_015=2131165196;
    public static final int abc_btn_colored_material=2131165197;
    public static final int abc_btn_default_mtrl_shape=2131165198;
    public static final int abc_btn_radio_material=2131165199;
    public static final int abc_btn_radio_material_anim=2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000=2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015=2131165202;
    /**
     * Five-digit zero padding keeps 00001 below 00012, giving 2131165203 and 2131165204 in numeric
     * order of their suffixes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131165204;
    public static final int abc_cab_background_internal_bg=2131165205;
    public static final int abc_cab_background_top_material=2131165206;
    public static final int abc_cab_background_top_mtrl_alpha=2131165207;
    public static final int abc_control_background_material=2131165208;
    public static final int abc_dialog_material_background=2131165209;
    public static final int abc_edit_text_material=2131165210;
    public static final int abc_ic_ab_back_material=2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131165212;
    public static final int abc_ic_clear_material=2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131165214;
    public static final int abc_ic_go_search_api_material=2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha=2131165217;
    public static final int abc_ic_menu_overflow_material=2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha=2131165221;
    public static final int abc_ic_search_api_material=2131165222;
    /**
     * The sizes 16dp, 36dp and 48dp sort in numeric order only because all three have two digits.
     * The half-star set repeats the same three sizes at 2131165226 to 2131165228, directly after
     * the full-star set ends at 2131165225.
     */
    public static final int abc_ic_star_black_16dp=2131165223;
    public static final int abc_ic_star_black_36dp=2131165224;
    public static final int abc_ic_star_black_48dp=2131165225;
    public static final int abc_ic_star_half_black_16dp=2131165226;
    public static final int abc_ic_star_half_black_36dp=2131165227;
    public static final int abc_ic_star_half_black_48dp=2131165228;
    public static final int abc_ic_voice_search_api_material=2131165229;
    /**
     * Each dark/light pair in this stretch puts dark first and one below light, since d sorts
     * before l; for example 2131165230 and 2131165231 here, and 2131165236 and 2131165237 for the
     * pressed pair.
     */
    public static final int abc_item_background_holo_dark=2131165230;
    public static final int abc_item_background_holo_light=2131165231;
    public static final int abc_list_divider_material=2131165232;
    public static final int abc_list_divider_mtrl_alpha=2131165233;
    public static final int abc_list_focused_holo=2131165234;
    public static final int abc_list_longpressed_holo=2131165235;
    public static final int abc_list_pressed_holo_dark=2131165236;
    public static final int abc_list_pressed_holo_light=2131165237;
    public static final int abc_list_selector_background_transition_holo_dark=2131165238;
    public static final int abc_list_selector_background_transition_holo_light=2131165239;
    public static final int abc_list_selector_disabled_holo_dark=2131165240;
    public static final int abc_list_selector_disabled_holo_light=2131165241;
    public static final int abc_list_selector_holo_dark=2131165242;
    public static final int abc_list_selector_holo_light=2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131165244;
    public static final int abc_popup_background_mtrl_mult=2131165245;
    public static final int abc_ratingbar_indicator_material=2131165246;
    public static final int abc_ratingbar_material=2131165247;
    public static final int abc_ratingbar_small_material=2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha=2131165252;
    public static final int abc_scrubber_track_mtrl_alpha=2131165253;
    public static final int abc_seekbar_thumb_material=2131165254;
    public static final int abc_seekbar_tick_mark_material=2131165255;
    public static final int abc_seekbar_track_material=2131165256;
    public static final int abc_spinner_mtrl_am_alpha=2131165257;
    public static final int abc_spinner_textfield_background_material=2131165258;
    public static final int abc_switch_thumb_material=2131165259;
    public static final int abc_switch_track_mtrl_alpha=2131165260;
    public static final int abc_tab_indicator_material=2131165261;
    public static final int abc_tab_indicator_mtrl_alpha=2131165262;
    public static final int abc_text_cursor_material=2131165263;
    /**
     * Left, middle and right handles follow one another, each as a dark/light pair, so the six
     * names fill 2131165264 to 2131165269 without a hole.
     */
    public static final int abc_text_select_handle_left_mtrl_dark=2131165264;
    public static final int abc_text_select_handle_left_mtrl_light=2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark=2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light=2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark=2131165268;
    public static final int abc_text_select_handle_right_mtrl_light=2131165269;
    public static final int abc_textfield_activated_mtrl_alpha=2131165270;
    public static final int abc_textfield_default_mtrl_alpha=2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha=2131165273;
    public static final int abc_textfield_search_material=2131165274;
    /**
     * The gap-free abc_ run closes here at 2131165275; all_disable continues it at 2131165276.
     */
    public static final int abc_vector_test=2131165275;
    /**
     * After all_disable at 2131165276, avd_hide_password comes at 2131165288, so the 11 values
     * from 2131165277 to 2131165287 belong to no field. From here on a value cannot be derived
     * from a neighbour's by counting names.
     */
    public static final int all_disable=2131165276;
    /**
     * Hide sorts before show, so the pair takes 2131165288 and 2131165289.
     */
    public static final int avd_hide_password=2131165288;
    public static final int avd_show_password=2131165289;
    public static final int base_shape_bg_gradient_primary_color=2131165290;
    /**
     * In the bg_ group, trailing numbers such as 14, 20, 5 and 7 are part of the name text.
     * bg_black_14 (2131165291) sorts before bg_black_20, which sorts before
     * bg_black_5_stroke_white and bg_black_7, so value order here is not the numeric order of
     * those suffixes.
     */
    public static final int bg_black_14=2131165291;
    public static final int bg_black_20=2131165292;
    public static final int bg_black_5_stroke_white=2131165293;
    public static final int bg_black_7=2131165294;
    /**
     * bg_blue_30 is 2131165295 and bg_button_blue_normal is 2131165297; 2131165296 is used by no
     * field.
     */
    public static final int bg_blue_30=2131165295;
    public static final int bg_button_blue_normal=2131165297;
    public static final int bg_button_blue_pressed=2131165298;
    public static final int bg_button_gray_normal=2131165299;
    public static final int bg_button_gray_pressed=2131165300;
    /**
     * 2131165301 is skipped before this entry, and three more values, 2131165303 to 2131165305,
     * are skipped before bg_dialog_loading at 2131165306.
     */
    public static final int bg_button_state_gray=2131165302;
    public static final int bg_dialog_loading=2131165306;
    public static final int bg_floating_seekbar_drawable=2131165308;
    public static final int bg_floating_seekbar_thumb=2131165309;
    /**
     * bg_fz_dialog and its left and right normal and pressed variants fill 2131165310 to
     * 2131165315 without a gap. bg_fz_dialog_pressed (2131165313) lands between the left and right
     * sets because p sorts between l and r.
     */
    public static final int bg_fz_dialog=2131165310;
    public static final int bg_fz_dialog_left_normal=2131165311;
    public static final int bg_fz_dialog_left_pressed=2131165312;
    public static final int bg_fz_dialog_pressed=2131165313;
    public static final int bg_fz_dialog_right_normal=2131165314;
    public static final int bg_fz_dialog_right_pressed=2131165315;
    public static final int bg_gray_2=2131165318;
    public static final int bg_gray_5=2131165320;
    public static final int bg_green_20=2131165321;
    public static final int bg_green_7=2131165322;
    /**
     * The nine bg_point_*_circle entries run from 2131165323 to 2131165331 in alphabetical order
     * of their middle word, brown first and yellow last. The values are written out literally, so
     * where a new middle word would sort has no effect on the existing values.
     */
    public static final int bg_point_brown_circle=2131165323;
    public static final int bg_point_deepblue_circle=2131165324;
    public static final int bg_point_gray_circle=2131165325;
    public static final int bg_point_green_circle=2131165326;
    public static final int bg_point_orange_circle=2131165327;
    public static final int bg_point_purple_circle=2131165328;
    public static final int bg_point_red_circle=2131165329;
    public static final int bg_point_skyblue_circle=2131165330;
    public static final int bg_point_yellow_circle=2131165331;
    /**
     * The shorter name is a prefix of the longer, so bg_progress is 2131165332 and
     * bg_progress_loading 2131165333.
     */
    public static final int bg_progress=2131165332;
    public static final int bg_progress_loading=2131165333;
    public static final int bg_round_gray_stroke=2131165334;
    /**
     * bg_toast (2131165337) and bg_white_5 (2131165339) leave 2131165338 unused between them.
     */
    public static final int bg_toast=2131165337;
    public static final int bg_white_5=2131165339;
    /**
     * The name ending in _progress is one higher (2131165341) than the name it extends
     * (2131165340), by the same prefix-first rule.
     */
    public static final int brvah_sample_footer_loading=2131165340;
    public static final int brvah_sample_footer_loading_progress=2131165341;
    /**
     * These eight btn_ entries occupy 2131165342 to 2131165349 without gaps, checkbox before
     * radio. Each static state comes directly before the transition that starts from it:
     * btn_checkbox_checked_mtrl at 2131165342, then
     * btn_checkbox_checked_to_unchecked_mtrl_animation at 2131165343.
     */
    public static final int btn_checkbox_checked_mtrl=2131165342;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131165343;
    public static final int btn_checkbox_unchecked_mtrl=2131165344;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131165345;
    public static final int btn_radio_off_mtrl=2131165346;
    public static final int btn_radio_off_to_on_mtrl_animation=2131165347;
    public static final int btn_radio_on_mtrl=2131165348;
    public static final int btn_radio_on_to_off_mtrl_animation=2131165349;
    /**
     * community_ starts at 2131165435, leaving the 85 values from 2131165350 to 2131165434 unused
     * after the btn_ group; its second entry jumps again, to 2131165444.
     */
    public static final int community_ic_video_play_mark=2131165435;
    public static final int community_recommend_bg_banner_place_holder=2131165444;
    /**
     * The data_ group runs from 2131165450 to 2131165471, 22 names with no holes once the blank
     * final below receives its value from the static block.
     */
    public static final int data_ic_article_config_game_pad=2131165450;
    public static final int data_ic_article_config_game_pad_half=2131165451;
    public static final int data_ic_article_config_keyboard=2131165452;
    public static final int data_ic_download_empty=2131165453;
    public static final int data_ic_empty=2131165454;
    /**
     * Each data_ic_key_gN is directly followed by its _adjust partner, so gN sits at 2131165455
     * plus 2 × (N − 1) for N from 1 to 4; g3, for example, is 2131165455 + 4 = 2131165459, with
     * g3_adjust at 2131165460.
     */
    public static final int data_ic_key_g1=2131165455;
    public static final int data_ic_key_g1_adjust=2131165456;
    public static final int data_ic_key_g2=2131165457;
    public static final int data_ic_key_g2_adjust=2131165458;
    public static final int data_ic_key_g3=2131165459;
    public static final int data_ic_key_g3_adjust=2131165460;
    public static final int data_ic_key_g4=2131165461;
    public static final int data_ic_key_g4_adjust=2131165462;
    public static final int data_ic_l3_logo=2131165463;
    /**
     * The plain name is a prefix of the _rotation name and so takes the lower value, 2131165464
     * against 2131165465.
     */
    public static final int data_ic_loading=2131165464;
    public static final int data_ic_loading_rotation=2131165465;
    public static final int data_ic_main_search_empty=2131165466;
    public static final int data_ic_mapping_icon_l3_logo=2131165467;
    public static final int data_ic_net_error=2131165468;
    public static final int data_ic_no_update=2131165469;
    /**
     * Declared without a value, so unlike its neighbours this is not a constant variable: the
     * compiler does not inline it, it cannot appear as a switch case label or an annotation
     * argument, and reading it from another class runs this class's static initialization first.
     * Java requires it to be assigned exactly once, in the static block at the end of the class.
     */
    public static final int data_ic_notification_small_icon;
    /**
     * At 2131165471 this entry ends the data_ group; the blank final above it receives 2131165470
     * from the static block, which keeps the run free of holes and the rising order intact.
     */
    public static final int data_ic_vivo_full_screen_notice=2131165471;
    /**
     * The design_ entries take 2131165472 to 2131165477 consecutively, after which seven values,
     * 2131165478 to 2131165484, are unused before device_.
     */
    public static final int design_bottom_navigation_item_background=2131165472;
    public static final int design_fab_background=2131165473;
    public static final int design_ic_visibility=2131165474;
    public static final int design_ic_visibility_off=2131165475;
    public static final int design_password_eye=2131165476;
    public static final int design_snackbar_background=2131165477;
    /**
     * Two of these five entries carry an extra page part before their last word and three do not,
     * so a name assembled by changing only the final word will not match all of them. Their
     * values, 2131165485 to 2131165489, are consecutive.
     */
    public static final int device_bg_open_dev_meizu=2131165485;
    public static final int device_bg_open_dev_page_huawei=2131165486;
    public static final int device_bg_open_dev_page_samsung=2131165487;
    public static final int device_bg_open_dev_vivo=2131165488;
    public static final int device_bg_open_dev_xiaomi=2131165489;
    /**
     * From here the device_ values are sparse: 2131165494 and then 2131165515, with twenty unused
     * values between these two entries alone.
     */
    public static final int device_bluetooth_remove_bond=2131165494;
    public static final int device_detail_firmware_upgrade=2131165515;
    /**
     * The device_gif_ values jump from 2131165534 to 2131165545. The _1 and _2 variants sit
     * directly after the name they extend, at 2131165548, 2131165549 and 2131165550.
     */
    public static final int device_gif_active_common=2131165533;
    public static final int device_gif_active_huawei=2131165534;
    public static final int device_gif_open_usb_debug=2131165545;
    public static final int device_gif_open_usb_debug_vivo=2131165546;
    public static final int device_gif_open_usb_debug_xiaomi=2131165547;
    public static final int device_gif_open_usb_huawei=2131165548;
    public static final int device_gif_open_usb_huawei_1=2131165549;
    public static final int device_gif_open_usb_huawei_2=2131165550;
    public static final int device_gif_xiao_you_active=2131165561;
    /**
     * Short names in the device_ic_ group are used as they stand. Their values are scattered, for
     * example 2131165564, 2131165572 and 2131165579 for the first three, so neighbouring names
     * here do not imply neighbouring values.
     */
    public static final int device_ic_apex=2131165564;
    public static final int device_ic_d1=2131165572;
    public static final int device_ic_fc=2131165579;
    public static final int device_ic_flash_play_image_mark=2131165580;
    public static final int device_ic_flymapping_setting=2131165582;
    public static final int device_ic_q1=2131165584;
    public static final int device_ic_recycle_active=2131165587;
    public static final int device_ic_setting_mapping_test=2131165588;
    public static final int device_ic_setting_modify=2131165589;
    public static final int device_ic_setting_save_as=2131165590;
    /**
     * device_ic_wasp2 (2131165595) sorts before device_ic_wasp_bt (2131165599) because the digit 2
     * has a lower character code than the underscore. wee and wee2 follow the prefix-first rule at
     * 2131165601 and 2131165602.
     */
    public static final int device_ic_wasp=2131165594;
    public static final int device_ic_wasp2=2131165595;
    public static final int device_ic_wasp_bt=2131165599;
    public static final int device_ic_wee=2131165601;
    public static final int device_ic_wee2=2131165602;
    public static final int device_ic_x8=2131165606;
    public static final int device_ic_x9=2131165608;
    /**
     * divider_line at 2131165666 follows device_ic_x9 at 2131165608, leaving the 57 values from
     * 2131165609 to 2131165665 unused.
     */
    public static final int divider_line=2131165666;
    /**
     * 2131165667 is skipped; the two fast_scroller_ names then take 2131165668 and 2131165669,
     * bubble before handle.
     */
    public static final int fast_scroller_bubble=2131165668;
    public static final int fast_scroller_handle=2131165669;
    /**
     * From here to floatingsetting_wait_click at 2131165766, the float_, floating_guide_ and
     * floatingsetting_ entries form one unbroken run of 97 values, starting at 2131165670. float_
     * precedes floating_ because the underscore sorts before i, and floating_ precedes
     * floatingsetting_ because the underscore sorts before s.
     */
    public static final int float_bg_backgroud_connect_state=2131165670;
    public static final int float_bg_button_selector=2131165671;
    public static final int float_bg_fast_import_config=2131165672;
    public static final int float_bg_float_check=2131165673;
    public static final int float_bg_forgroud_connect_state=2131165674;
    public static final int float_bg_select_menu=2131165675;
    public static final int float_bg_toast=2131165676;
    public static final int float_bg_white_button=2131165677;
    public static final int float_ic_ball=2131165678;
    public static final int float_ic_cursor=2131165679;
    public static final int float_ic_device_disconnected_backgroud=2131165680;
    public static final int float_ic_device_disconnected_forgroud=2131165681;
    public static final int float_ic_floatingsetting_icon_question=2131165682;
    public static final int float_ic_other_open_float_window=2131165683;
    public static final int float_ic_ov_open_float_window=2131165684;
    public static final int float_ic_recycle=2131165685;
    public static final int float_ic_xiaomi_open_float_window=2131165686;
    /**
     * The _blue name extends import and so follows it directly, 2131165690 then 2131165691.
     */
    public static final int float_select_menu_icon_edit=2131165687;
    public static final int float_select_menu_icon_hide=2131165688;
    public static final int float_select_menu_icon_home=2131165689;
    public static final int float_select_menu_icon_import=2131165690;
    public static final int float_select_menu_icon_import_blue=2131165691;
    public static final int float_select_menu_icon_setting=2131165692;
    public static final int float_select_menu_icon_show=2131165693;
    public static final int float_select_menu_icon_strategy=2131165694;
    public static final int float_view_icon_arrow_left=2131165695;
    public static final int float_view_icon_arrow_right=2131165696;
    public static final int float_view_icon_checkbox_no=2131165697;
    public static final int float_view_icon_checkbox_yes=2131165698;
    public static final int float_view_icon_double_right_arrow=2131165699;
    public static final int float_view_icon_game_strategy_ball=2131165700;
    public static final int float_view_icon_line=2131165701;
    /**
     * Each page_down or page_up icon appears as a _normal/_press pair with _normal one lower, for
     * example 2131165702 and 2131165703. The float_view_select_view_ entries below reuse the same
     * six middle parts (mouse_right, null, rb for down; lb, mouse_left, null for up) without the
     * state suffix.
     */
    public static final int float_view_icon_page_down_mouse_right_normal=2131165702;
    public static final int float_view_icon_page_down_mouse_right_press=2131165703;
    public static final int float_view_icon_page_down_null_normal=2131165704;
    public static final int float_view_icon_page_down_null_press=2131165705;
    public static final int float_view_icon_page_down_rb_normal=2131165706;
    public static final int float_view_icon_page_down_rb_press=2131165707;
    public static final int float_view_icon_page_up_lb_normal=2131165708;
    public static final int float_view_icon_page_up_lb_press=2131165709;
    public static final int float_view_icon_page_up_mouse_left_normal=2131165710;
    public static final int float_view_icon_page_up_mouse_left_press=2131165711;
    public static final int float_view_icon_page_up_null_normal=2131165712;
    public static final int float_view_icon_page_up_null_press=2131165713;
    /**
     * Decrease sorts before increase, giving 2131165714 and 2131165715.
     */
    public static final int float_view_property_btn_decrease=2131165714;
    public static final int float_view_property_btn_increase=2131165715;
    public static final int float_view_select_view_page_down_mouse_right=2131165716;
    public static final int float_view_select_view_page_down_null=2131165717;
    public static final int float_view_select_view_page_down_rb=2131165718;
    public static final int float_view_select_view_page_up_lb=2131165719;
    public static final int float_view_select_view_page_up_mouse_left=2131165720;
    public static final int float_view_select_view_page_up_null=2131165721;
    /**
     * These three names share a prefix and take 2131165722 to 2131165724 in the order close,
     * expand, shrink.
     */
    public static final int float_view_setting_config_icon_close=2131165722;
    public static final int float_view_setting_config_icon_expand=2131165723;
    public static final int float_view_setting_config_icon_shrink=2131165724;
    /**
     * The name ends in an underscore and must be written exactly so; it takes 2131165725, first
     * among the floating_guide_ entries, because a sorts before b.
     */
    public static final int floating_guide_arraw_=2131165725;
    public static final int floating_guide_bg_device=2131165726;
    /**
     * The floating_guide_circle_ entries span 2131165727 to 2131165739. A longer name sharing a
     * prefix follows the shorter one, so circle_big_blue (2131165728) comes directly before
     * circle_big_blue_unreal_gp_a (2131165729).
     */
    public static final int floating_guide_circle_big_apply_unreal=2131165727;
    public static final int floating_guide_circle_big_blue=2131165728;
    public static final int floating_guide_circle_big_blue_unreal_gp_a=2131165729;
    public static final int floating_guide_circle_big_blue_unreal_km_mouseleft=2131165730;
    public static final int floating_guide_circle_big_center=2131165731;
    public static final int floating_guide_circle_big_center_blue=2131165732;
    public static final int floating_guide_circle_big_center_red=2131165733;
    public static final int floating_guide_circle_big_double=2131165734;
    public static final int floating_guide_circle_big_red=2131165735;
    public static final int floating_guide_circle_line_blue=2131165736;
    public static final int floating_guide_circle_line_red=2131165737;
    public static final int floating_guide_circle_targer_a=2131165738;
    public static final int floating_guide_circle_targer_mouseleft=2131165739;
    public static final int floating_guide_feedback_bg=2131165740;
    public static final int floating_guide_feedback_button_no=2131165741;
    public static final int floating_guide_feedback_button_yes=2131165742;
    public static final int floating_guide_finish=2131165743;
    /**
     * The game_skill_ suffixes are single digits, so here text order and numeric order agree: 1, 2
     * and 3 map to 2131165744, 2131165745 and 2131165746.
     */
    public static final int floating_guide_game_skill_1=2131165744;
    public static final int floating_guide_game_skill_2=2131165745;
    public static final int floating_guide_game_skill_3=2131165746;
    public static final int floating_guide_hand_click=2131165747;
    public static final int floating_guide_hand_horizontal=2131165748;
    public static final int floating_guide_hand_move=2131165749;
    /**
     * hand_move_much extends hand_move, so it sits one above it at 2131165750.
     */
    public static final int floating_guide_hand_move_much=2131165750;
    public static final int floating_guide_hand_point=2131165751;
    public static final int floating_guide_settingkey_bg_button=2131165752;
    public static final int floating_guide_settingkey_bg_listview=2131165753;
    /**
     * floatingsetting_display and floatingsetting_notdisplay are far apart (2131165757 and
     * 2131165764) because each sorts by its own first letter; the same holds for locking and
     * notlocking at 2131165763 and 2131165765.
     */
    public static final int floatingsetting_checkbox_no=2131165754;
    public static final int floatingsetting_checkbox_yes=2131165755;
    public static final int floatingsetting_delete_key=2131165756;
    public static final int floatingsetting_display=2131165757;
    public static final int floatingsetting_icon_clear=2131165758;
    public static final int floatingsetting_icon_current=2131165759;
    public static final int floatingsetting_icon_down=2131165760;
    public static final int floatingsetting_icon_selected=2131165761;
    public static final int floatingsetting_icon_up=2131165762;
    public static final int floatingsetting_locking=2131165763;
    public static final int floatingsetting_notdisplay=2131165764;
    public static final int floatingsetting_notlocking=2131165765;
    public static final int floatingsetting_wait_click=2131165766;
    /**
     * floatingsetting_wait_click ends at 2131165766 and flymapping_after_def starts at 2131165911,
     * leaving 144 values unused between them.
     */
    public static final int flymapping_after_def=2131165911;
    /**
     * Blue sorts before gray, and decrease before increase, so the four btn_ names fill 2131165912
     * to 2131165915 in that order.
     */
    public static final int flymapping_btn_decrease_blue=2131165912;
    public static final int flymapping_btn_decrease_gray=2131165913;
    public static final int flymapping_btn_increase_blue=2131165914;
    public static final int flymapping_btn_increase_gray=2131165915;
    public static final int flymapping_front_def=2131165916;
    /**
     * flymapping_gp_after_ runs without gaps from a at 2131165917 to z at 2131165966, 50 names.
     * Combined names such as lba, lbb, lbc and lbrb follow the bare lb directly.
     */
    public static final int flymapping_gp_after_a=2131165917;
    public static final int flymapping_gp_after_b=2131165918;
    public static final int flymapping_gp_after_back=2131165919;
    public static final int flymapping_gp_after_c=2131165920;
    public static final int flymapping_gp_after_down=2131165921;
    public static final int flymapping_gp_after_home=2131165922;
    /**
     * l3 (2131165923) precedes lb (2131165924) because the digit 3 sorts before the letter b.
     */
    public static final int flymapping_gp_after_l3=2131165923;
    public static final int flymapping_gp_after_lb=2131165924;
    public static final int flymapping_gp_after_lba=2131165925;
    public static final int flymapping_gp_after_lbb=2131165926;
    public static final int flymapping_gp_after_lbc=2131165927;
    public static final int flymapping_gp_after_lbrb=2131165928;
    public static final int flymapping_gp_after_lbrt=2131165929;
    public static final int flymapping_gp_after_lbx=2131165930;
    public static final int flymapping_gp_after_lby=2131165931;
    public static final int flymapping_gp_after_lbz=2131165932;
    public static final int flymapping_gp_after_left=2131165933;
    public static final int flymapping_gp_after_lt=2131165934;
    public static final int flymapping_gp_after_lta=2131165935;
    public static final int flymapping_gp_after_ltb=2131165936;
    public static final int flymapping_gp_after_ltc=2131165937;
    public static final int flymapping_gp_after_ltrb=2131165938;
    public static final int flymapping_gp_after_ltrt=2131165939;
    public static final int flymapping_gp_after_ltx=2131165940;
    public static final int flymapping_gp_after_lty=2131165941;
    public static final int flymapping_gp_after_ltz=2131165942;
    /**
     * Bare m is 2131165943, and the m1 and m2 families follow with their letter suffixes before m3
     * and m4, because m1a sorts before m2; m3 lands at 2131165954.
     */
    public static final int flymapping_gp_after_m=2131165943;
    public static final int flymapping_gp_after_m1=2131165944;
    public static final int flymapping_gp_after_m1a=2131165945;
    public static final int flymapping_gp_after_m1b=2131165946;
    public static final int flymapping_gp_after_m1x=2131165947;
    public static final int flymapping_gp_after_m1y=2131165948;
    public static final int flymapping_gp_after_m2=2131165949;
    public static final int flymapping_gp_after_m2a=2131165950;
    public static final int flymapping_gp_after_m2b=2131165951;
    public static final int flymapping_gp_after_m2x=2131165952;
    public static final int flymapping_gp_after_m2y=2131165953;
    public static final int flymapping_gp_after_m3=2131165954;
    public static final int flymapping_gp_after_m4=2131165955;
    public static final int flymapping_gp_after_menu=2131165956;
    public static final int flymapping_gp_after_r3=2131165957;
    public static final int flymapping_gp_after_rb=2131165958;
    public static final int flymapping_gp_after_right=2131165959;
    public static final int flymapping_gp_after_rt=2131165960;
    public static final int flymapping_gp_after_select=2131165961;
    public static final int flymapping_gp_after_start=2131165962;
    public static final int flymapping_gp_after_up=2131165963;
    public static final int flymapping_gp_after_x=2131165964;
    public static final int flymapping_gp_after_y=2131165965;
    public static final int flymapping_gp_after_z=2131165966;
    /**
     * The flymapping_gp_front_ group continues straight on from 2131165967 to 2131166040, 74
     * names. Some front names carry both _normal and _disable, some only _normal (for example l3,
     * select, start), others neither (a, b, x, y), so a front name cannot be formed by appending
     * one fixed suffix to an after name.
     */
    public static final int flymapping_gp_front_a=2131165967;
    public static final int flymapping_gp_front_b=2131165968;
    /**
     * Where both variants exist, _disable is one below _normal, because d sorts before n; back
     * takes 2131165969 and 2131165970.
     */
    public static final int flymapping_gp_front_back_disable=2131165969;
    public static final int flymapping_gp_front_back_normal=2131165970;
    public static final int flymapping_gp_front_c_disable=2131165971;
    public static final int flymapping_gp_front_c_normal=2131165972;
    public static final int flymapping_gp_front_down=2131165973;
    public static final int flymapping_gp_front_home_disable=2131165974;
    public static final int flymapping_gp_front_home_normal=2131165975;
    public static final int flymapping_gp_front_l3_normal=2131165976;
    public static final int flymapping_gp_front_lb=2131165977;
    public static final int flymapping_gp_front_lba_normal=2131165978;
    public static final int flymapping_gp_front_lbb_normal=2131165979;
    public static final int flymapping_gp_front_lbc_disable=2131165980;
    public static final int flymapping_gp_front_lbc_normal=2131165981;
    public static final int flymapping_gp_front_lbrb_normal=2131165982;
    public static final int flymapping_gp_front_lbrt_normal=2131165983;
    public static final int flymapping_gp_front_lbx_normal=2131165984;
    public static final int flymapping_gp_front_lby_normal=2131165985;
    public static final int flymapping_gp_front_lbz_disable=2131165986;
    public static final int flymapping_gp_front_lbz_normal=2131165987;
    public static final int flymapping_gp_front_left=2131165988;
    /**
     * leftstick and rightstick exist only in the front group; the after group declares no such
     * names.
     */
    public static final int flymapping_gp_front_leftstick=2131165989;
    public static final int flymapping_gp_front_lt=2131165990;
    public static final int flymapping_gp_front_lta_normal=2131165991;
    public static final int flymapping_gp_front_ltb_normal=2131165992;
    public static final int flymapping_gp_front_ltc_disable=2131165993;
    public static final int flymapping_gp_front_ltc_normal=2131165994;
    public static final int flymapping_gp_front_ltrb_normal=2131165995;
    public static final int flymapping_gp_front_ltrt_normal=2131165996;
    public static final int flymapping_gp_front_ltx_normal=2131165997;
    public static final int flymapping_gp_front_lty_normal=2131165998;
    public static final int flymapping_gp_front_ltz_disable=2131165999;
    public static final int flymapping_gp_front_ltz_normal=2131166000;
    public static final int flymapping_gp_front_m1_disable=2131166001;
    public static final int flymapping_gp_front_m1_normal=2131166002;
    public static final int flymapping_gp_front_m1a_disable=2131166003;
    public static final int flymapping_gp_front_m1a_normal=2131166004;
    public static final int flymapping_gp_front_m1b_disable=2131166005;
    public static final int flymapping_gp_front_m1b_normal=2131166006;
    public static final int flymapping_gp_front_m1x_disable=2131166007;
    public static final int flymapping_gp_front_m1x_normal=2131166008;
    public static final int flymapping_gp_front_m1y_disable=2131166009;
    public static final int flymapping_gp_front_m1y_normal=2131166010;
    public static final int flymapping_gp_front_m2_disable=2131166011;
    public static final int flymapping_gp_front_m2_normal=2131166012;
    public static final int flymapping_gp_front_m2a_disable=2131166013;
    public static final int flymapping_gp_front_m2a_normal=2131166014;
    public static final int flymapping_gp_front_m2b_disable=2131166015;
    public static final int flymapping_gp_front_m2b_normal=2131166016;
    public static final int flymapping_gp_front_m2x_disable=2131166017;
    public static final int flymapping_gp_front_m2x_normal=2131166018;
    public static final int flymapping_gp_front_m2y_disable=2131166019;
    public static final int flymapping_gp_front_m2y_normal=2131166020;
    public static final int flymapping_gp_front_m3_disable=2131166021;
    public static final int flymapping_gp_front_m3_normal=2131166022;
    public static final int flymapping_gp_front_m4_disable=2131166023;
    public static final int flymapping_gp_front_m4_normal=2131166024;
    /**
     * The bare m front entry is m_normal at 2131166025, after m4_normal, because the underscore's
     * code is higher than any digit. In the after group, by contrast, bare m comes before m1.
     */
    public static final int flymapping_gp_front_m_normal=2131166025;
    public static final int flymapping_gp_front_menu_disable=2131166026;
    public static final int flymapping_gp_front_menu_normal=2131166027;
    public static final int flymapping_gp_front_r3_disable=2131166028;
    public static final int flymapping_gp_front_r3_normal=2131166029;
    public static final int flymapping_gp_front_rb=2131166030;
    public static final int flymapping_gp_front_right=2131166031;
    public static final int flymapping_gp_front_rightstick=2131166032;
    public static final int flymapping_gp_front_rt=2131166033;
    public static final int flymapping_gp_front_select_normal=2131166034;
    public static final int flymapping_gp_front_start_normal=2131166035;
    public static final int flymapping_gp_front_up=2131166036;
    public static final int flymapping_gp_front_x=2131166037;
    public static final int flymapping_gp_front_y=2131166038;
    public static final int flymapping_gp_front_z_disable=2131166039;
    public static final int flymapping_gp_front_z_normal=2131166040;
    /**
     * At 2131166041 this single entry sits between the last gp_front_ value and the first
     * km_after_ value, since i sorts between g and k.
     */
    public static final int flymapping_icon_cloud=2131166041;
    /**
     * The name ends in an underscore with nothing after it, which makes it the first km_after_
     * name at 2131166042, ahead of _0. The km_after_ group runs without gaps to z at 2131166147,
     * 106 names.
     */
    public static final int flymapping_km_after_=2131166042;
    public static final int flymapping_km_after_0=2131166043;
    public static final int flymapping_km_after_1=2131166044;
    public static final int flymapping_km_after_2=2131166045;
    public static final int flymapping_km_after_3=2131166046;
    public static final int flymapping_km_after_4=2131166047;
    public static final int flymapping_km_after_5=2131166048;
    public static final int flymapping_km_after_6=2131166049;
    public static final int flymapping_km_after_7=2131166050;
    public static final int flymapping_km_after_8=2131166051;
    public static final int flymapping_km_after_9=2131166052;
    public static final int flymapping_km_after_a=2131166053;
    public static final int flymapping_km_after_alt=2131166054;
    public static final int flymapping_km_after_b=2131166055;
    public static final int flymapping_km_after_backslash=2131166056;
    public static final int flymapping_km_after_c=2131166057;
    public static final int flymapping_km_after_capslock=2131166058;
    public static final int flymapping_km_after_comma=2131166059;
    public static final int flymapping_km_after_ctrl=2131166060;
    public static final int flymapping_km_after_d=2131166061;
    public static final int flymapping_km_after_delete=2131166062;
    public static final int flymapping_km_after_down=2131166063;
    public static final int flymapping_km_after_e=2131166064;
    public static final int flymapping_km_after_end=2131166065;
    public static final int flymapping_km_after_enter=2131166066;
    public static final int flymapping_km_after_esc=2131166067;
    public static final int flymapping_km_after_f=2131166068;
    /**
     * Function-key names sort as text, so f1, f10, f11 and f12 take 2131166069 to 2131166072 and
     * f2 only follows at 2131166073; f3 to f9 then run from 2131166074 to 2131166080.
     */
    public static final int flymapping_km_after_f1=2131166069;
    public static final int flymapping_km_after_f10=2131166070;
    public static final int flymapping_km_after_f11=2131166071;
    public static final int flymapping_km_after_f12=2131166072;
    public static final int flymapping_km_after_f2=2131166073;
    public static final int flymapping_km_after_f3=2131166074;
    public static final int flymapping_km_after_f4=2131166075;
    public static final int flymapping_km_after_f5=2131166076;
    public static final int flymapping_km_after_f6=2131166077;
    public static final int flymapping_km_after_f7=2131166078;
    public static final int flymapping_km_after_f8=2131166079;
    public static final int flymapping_km_after_f9=2131166080;
    public static final int flymapping_km_after_fullstop=2131166081;
    public static final int flymapping_km_after_g=2131166082;
    public static final int flymapping_km_after_graveaccent=2131166083;
    public static final int flymapping_km_after_h=2131166084;
    public static final int flymapping_km_after_home=2131166085;
    public static final int flymapping_km_after_i=2131166086;
    public static final int flymapping_km_after_insert=2131166087;
    public static final int flymapping_km_after_j=2131166088;
    public static final int flymapping_km_after_k=2131166089;
    public static final int flymapping_km_after_l=2131166090;
    /**
     * The after group spells the arrow keys down, left, right and up, while the front group spells
     * them downarrow, leftarrow, rightarrow and uparrow, so for these four the key part of the
     * name differs between the two groups.
     */
    public static final int flymapping_km_after_left=2131166091;
    public static final int flymapping_km_after_leftbrackets=2131166092;
    public static final int flymapping_km_after_leftmouse=2131166093;
    public static final int flymapping_km_after_m=2131166094;
    /**
     * middledownmouse, middlemouse and middleupmouse take 2131166095 to 2131166097, since d sorts
     * before m and m before u.
     */
    public static final int flymapping_km_after_middledownmouse=2131166095;
    public static final int flymapping_km_after_middlemouse=2131166096;
    public static final int flymapping_km_after_middleupmouse=2131166097;
    public static final int flymapping_km_after_minussign=2131166098;
    public static final int flymapping_km_after_mousebackward=2131166099;
    public static final int flymapping_km_after_mouseforward=2131166100;
    public static final int flymapping_km_after_n=2131166101;
    /**
     * num0 to num9 are consecutive, so numN is 2131166102 plus N for N from 0 to 9; the named
     * numeric keys follow from numasterisk at 2131166112.
     */
    public static final int flymapping_km_after_num0=2131166102;
    public static final int flymapping_km_after_num1=2131166103;
    public static final int flymapping_km_after_num2=2131166104;
    public static final int flymapping_km_after_num3=2131166105;
    public static final int flymapping_km_after_num4=2131166106;
    public static final int flymapping_km_after_num5=2131166107;
    public static final int flymapping_km_after_num6=2131166108;
    public static final int flymapping_km_after_num7=2131166109;
    public static final int flymapping_km_after_num8=2131166110;
    public static final int flymapping_km_after_num9=2131166111;
    public static final int flymapping_km_after_numasterisk=2131166112;
    public static final int flymapping_km_after_numdel=2131166113;
    public static final int flymapping_km_after_numenter=2131166114;
    public static final int flymapping_km_after_numforwardslash=2131166115;
    public static final int flymapping_km_after_numlock=2131166116;
    public static final int flymapping_km_after_numminussign=2131166117;
    public static final int flymapping_km_after_numplus=2131166118;
    public static final int flymapping_km_after_o=2131166119;
    public static final int flymapping_km_after_p=2131166120;
    public static final int flymapping_km_after_pagedown=2131166121;
    public static final int flymapping_km_after_pageup=2131166122;
    public static final int flymapping_km_after_pausebreak=2131166123;
    public static final int flymapping_km_after_plus=2131166124;
    public static final int flymapping_km_after_prtscrsysrq=2131166125;
    public static final int flymapping_km_after_q=2131166126;
    public static final int flymapping_km_after_questionmark=2131166127;
    public static final int flymapping_km_after_quotationmarks=2131166128;
    public static final int flymapping_km_after_r=2131166129;
    public static final int flymapping_km_after_right=2131166130;
    public static final int flymapping_km_after_rightbrackets=2131166131;
    public static final int flymapping_km_after_rightmouse=2131166132;
    public static final int flymapping_km_after_s=2131166133;
    public static final int flymapping_km_after_scrolllock=2131166134;
    public static final int flymapping_km_after_semicolon=2131166135;
    public static final int flymapping_km_after_shift=2131166136;
    public static final int flymapping_km_after_space=2131166137;
    public static final int flymapping_km_after_t=2131166138;
    public static final int flymapping_km_after_tab=2131166139;
    public static final int flymapping_km_after_u=2131166140;
    public static final int flymapping_km_after_up=2131166141;
    public static final int flymapping_km_after_v=2131166142;
    public static final int flymapping_km_after_w=2131166143;
    public static final int flymapping_km_after_win=2131166144;
    public static final int flymapping_km_after_x=2131166145;
    public static final int flymapping_km_after_y=2131166146;
    public static final int flymapping_km_after_z=2131166147;
    /**
     * As in the after group, the empty-tailed name comes first, at 2131166148, and the group runs
     * without holes to km_front_z at 2131166255. That is 108 names, two more than the after group,
     * because asdw and mouse have no after counterpart.
     */
    public static final int flymapping_km_front_=2131166148;
    public static final int flymapping_km_front_0=2131166149;
    public static final int flymapping_km_front_1=2131166150;
    public static final int flymapping_km_front_2=2131166151;
    public static final int flymapping_km_front_3=2131166152;
    public static final int flymapping_km_front_4=2131166153;
    public static final int flymapping_km_front_5=2131166154;
    public static final int flymapping_km_front_6=2131166155;
    public static final int flymapping_km_front_7=2131166156;
    public static final int flymapping_km_front_8=2131166157;
    public static final int flymapping_km_front_9=2131166158;
    public static final int flymapping_km_front_a=2131166159;
    public static final int flymapping_km_front_alt=2131166160;
    public static final int flymapping_km_front_asdw=2131166161;
    public static final int flymapping_km_front_b=2131166162;
    public static final int flymapping_km_front_backslash=2131166163;
    public static final int flymapping_km_front_c=2131166164;
    public static final int flymapping_km_front_capslock=2131166165;
    public static final int flymapping_km_front_comma=2131166166;
    public static final int flymapping_km_front_ctrl=2131166167;
    public static final int flymapping_km_front_d=2131166168;
    public static final int flymapping_km_front_delete=2131166169;
    public static final int flymapping_km_front_downarrow=2131166170;
    public static final int flymapping_km_front_e=2131166171;
    public static final int flymapping_km_front_end=2131166172;
    public static final int flymapping_km_front_enter=2131166173;
    public static final int flymapping_km_front_esc=2131166174;
    public static final int flymapping_km_front_f=2131166175;
    public static final int flymapping_km_front_f1=2131166176;
    public static final int flymapping_km_front_f10=2131166177;
    public static final int flymapping_km_front_f11=2131166178;
    public static final int flymapping_km_front_f12=2131166179;
    public static final int flymapping_km_front_f2=2131166180;
    public static final int flymapping_km_front_f3=2131166181;
    public static final int flymapping_km_front_f4=2131166182;
    public static final int flymapping_km_front_f5=2131166183;
    public static final int flymapping_km_front_f6=2131166184;
    public static final int flymapping_km_front_f7=2131166185;
    public static final int flymapping_km_front_f8=2131166186;
    public static final int flymapping_km_front_f9=2131166187;
    public static final int flymapping_km_front_fullstop=2131166188;
    public static final int flymapping_km_front_g=2131166189;
    public static final int flymapping_km_front_graveaccent=2131166190;
    public static final int flymapping_km_front_h=2131166191;
    public static final int flymapping_km_front_home=2131166192;
    public static final int flymapping_km_front_i=2131166193;
    public static final int flymapping_km_front_insert=2131166194;
    public static final int flymapping_km_front_j=2131166195;
    public static final int flymapping_km_front_k=2131166196;
    public static final int flymapping_km_front_l=2131166197;
    public static final int flymapping_km_front_leftarrow=2131166198;
    public static final int flymapping_km_front_leftbrackets=2131166199;
    public static final int flymapping_km_front_leftmouse=2131166200;
    public static final int flymapping_km_front_m=2131166201;
    public static final int flymapping_km_front_middledownmouse=2131166202;
    public static final int flymapping_km_front_middlemouse=2131166203;
    public static final int flymapping_km_front_middleupmouse=2131166204;
    public static final int flymapping_km_front_minussign=2131166205;
    public static final int flymapping_km_front_mouse=2131166206;
    public static final int flymapping_km_front_mousebackward=2131166207;
    public static final int flymapping_km_front_mouseforward=2131166208;
    public static final int flymapping_km_front_n=2131166209;
    public static final int flymapping_km_front_num0=2131166210;
    public static final int flymapping_km_front_num1=2131166211;
    public static final int flymapping_km_front_num2=2131166212;
    public static final int flymapping_km_front_num3=2131166213;
    public static final int flymapping_km_front_num4=2131166214;
    public static final int flymapping_km_front_num5=2131166215;
    public static final int flymapping_km_front_num6=2131166216;
    public static final int flymapping_km_front_num7=2131166217;
    public static final int flymapping_km_front_num8=2131166218;
    public static final int flymapping_km_front_num9=2131166219;
    public static final int flymapping_km_front_numasterisk=2131166220;
    public static final int flymapping_km_front_numdel=2131166221;
    public static final int flymapping_km_front_numenter=2131166222;
    public static final int flymapping_km_front_numforwardslash=2131166223;
    public static final int flymapping_km_front_numlock=2131166224;
    public static final int flymapping_km_front_numminussign=2131166225;
    public static final int flymapping_km_front_numplus=2131166226;
    public static final int flymapping_km_front_o=2131166227;
    public static final int flymapping_km_front_p=2131166228;
    public static final int flymapping_km_front_pagedown=2131166229;
    public static final int flymapping_km_front_pageup=2131166230;
    public static final int flymapping_km_front_pausebreak=2131166231;
    public static final int flymapping_km_front_plus=2131166232;
    public static final int flymapping_km_front_prtscrsysrq=2131166233;
    public static final int flymapping_km_front_q=2131166234;
    public static final int flymapping_km_front_questionmark=2131166235;
    public static final int flymapping_km_front_quotationmarks=2131166236;
    public static final int flymapping_km_front_r=2131166237;
    public static final int flymapping_km_front_rightarrow=2131166238;
    public static final int flymapping_km_front_rightbrackets=2131166239;
    public static final int flymapping_km_front_rightmouse=2131166240;
    public static final int flymapping_km_front_s=2131166241;
    public static final int flymapping_km_front_scrolllock=2131166242;
    public static final int flymapping_km_front_semicolon=2131166243;
    public static final int flymapping_km_front_shift=2131166244;
    public static final int flymapping_km_front_space=2131166245;
    public static final int flymapping_km_front_t=2131166246;
    public static final int flymapping_km_front_tab=2131166247;
    public static final int flymapping_km_front_u=2131166248;
    public static final int flymapping_km_front_uparrow=2131166249;
    public static final int flymapping_km_front_v=2131166250;
    public static final int flymapping_km_front_w=2131166251;
    public static final int flymapping_km_front_win=2131166252;
    public static final int flymapping_km_front_x=2131166253;
    public static final int flymapping_km_front_y=2131166254;
    public static final int flymapping_km_front_z=2131166255;
    /**
     * ic_arrow_back at 2131166341 follows km_front_z at 2131166255, with 85 unused values between
     * them. Within ic_ the values are sparse: 2131166341, 2131166343 and 2131166345 skip
     * 2131166342 and 2131166344.
     */
    public static final int ic_arrow_back=2131166341;
    public static final int ic_cancel_transparent_2dp=2131166343;
    public static final int ic_check_white_48dp=2131166345;
    public static final int ic_clear_white_48dp=2131166346;
    public static final int ic_close_cross_gray=2131166347;
    public static final int ic_copy=2131166348;
    public static final int ic_error_outline_white_48dp=2131166351;
    public static final int ic_expand_less=2131166352;
    public static final int ic_expand_more=2131166353;
    public static final int ic_feizhi_share_icon=2131166354;
    public static final int ic_file_download_black_24dp=2131166355;
    public static final int ic_info_outline_white_48dp=2131166357;
    public static final int ic_more_right=2131166358;
    public static final int ic_mtrl_chip_checked_black=2131166359;
    public static final int ic_mtrl_chip_checked_circle=2131166360;
    public static final int ic_mtrl_chip_close_circle=2131166361;
    /**
     * The _w2h1 name extends ic_place_holder and so takes the next value, 2131166364.
     */
    public static final int ic_place_holder=2131166363;
    public static final int ic_place_holder_w2h1=2131166364;
    public static final int ic_share_qq=2131166368;
    public static final int ic_share_wechat=2131166369;
    public static final int ic_share_wechat_moments=2131166370;
    /**
     * The jz_ entries form a gap-free run from jz_add_volume at 2131166372 to
     * jz_volume_progress_bg at 2131166419, 48 names, and listview_scroll_style continues the run
     * at 2131166420.
     */
    public static final int jz_add_volume=2131166372;
    public static final int jz_back_normal=2131166373;
    public static final int jz_back_pressed=2131166374;
    public static final int jz_back_tiny_normal=2131166375;
    public static final int jz_back_tiny_pressed=2131166376;
    public static final int jz_backward_icon=2131166377;
    /**
     * Battery levels sort as text, so 100 (2131166379) sits between 10 (2131166378) and 30
     * (2131166380). A level cannot be turned into one of these values by adding an index to a
     * base.
     */
    public static final int jz_battery_level_10=2131166378;
    public static final int jz_battery_level_100=2131166379;
    public static final int jz_battery_level_30=2131166380;
    public static final int jz_battery_level_50=2131166381;
    public static final int jz_battery_level_70=2131166382;
    public static final int jz_battery_level_90=2131166383;
    public static final int jz_bottom_bg=2131166384;
    public static final int jz_bottom_progress=2131166385;
    public static final int jz_bottom_seek_progress=2131166386;
    public static final int jz_bottom_seek_thumb=2131166387;
    public static final int jz_brightness_video=2131166388;
    public static final int jz_clarity_popwindow_bg=2131166389;
    public static final int jz_click_back_selector=2131166390;
    public static final int jz_click_back_tiny_selector=2131166391;
    public static final int jz_click_error_selector=2131166392;
    public static final int jz_click_pause_selector=2131166393;
    public static final int jz_click_play_selector=2131166394;
    public static final int jz_click_replay_selector=2131166395;
    public static final int jz_click_share_selector=2131166396;
    public static final int jz_close_volume=2131166397;
    public static final int jz_dialog_progress=2131166398;
    public static final int jz_dialog_progress_bg=2131166399;
    public static final int jz_enlarge=2131166400;
    public static final int jz_error_normal=2131166401;
    public static final int jz_error_pressed=2131166402;
    public static final int jz_forward_icon=2131166403;
    public static final int jz_loading=2131166404;
    public static final int jz_loading_bg=2131166405;
    /**
     * Pause and play each come as a _normal/_pressed pair with _normal one lower, at 2131166406 to
     * 2131166409; restart, seek_thumb and share below follow the same pattern.
     */
    public static final int jz_pause_normal=2131166406;
    public static final int jz_pause_pressed=2131166407;
    public static final int jz_play_normal=2131166408;
    public static final int jz_play_pressed=2131166409;
    public static final int jz_restart_normal=2131166410;
    public static final int jz_restart_pressed=2131166411;
    public static final int jz_seek_thumb_normal=2131166412;
    public static final int jz_seek_thumb_pressed=2131166413;
    public static final int jz_share_normal=2131166414;
    public static final int jz_share_pressed=2131166415;
    public static final int jz_shrink=2131166416;
    public static final int jz_title_bg=2131166417;
    public static final int jz_volume_icon=2131166418;
    public static final int jz_volume_progress_bg=2131166419;
    public static final int listview_scroll_style=2131166420;
    /**
     * The main_ values are sparse: 2131166437, 2131166450, 2131166454 and 2131166495.
     */
    public static final int main_bg_update_dialog=2131166437;
    public static final int main_ic_circle_close=2131166450;
    public static final int main_ic_default_avatar=2131166454;
    public static final int main_ic_quit_mapping=2131166495;
    /**
     * From mtrl_snackbar_background at 2131166513 to objectbox_stop at 2131166529 the values run
     * without a hole, 17 names across several prefixes.
     */
    public static final int mtrl_snackbar_background=2131166513;
    public static final int mtrl_tabs_default_indicator=2131166514;
    public static final int navigation_empty_icon=2131166515;
    public static final int notification_action_background=2131166516;
    public static final int notification_bg=2131166517;
    public static final int notification_bg_low=2131166518;
    public static final int notification_bg_low_normal=2131166519;
    public static final int notification_bg_low_pressed=2131166520;
    public static final int notification_bg_normal=2131166521;
    public static final int notification_bg_normal_pressed=2131166522;
    public static final int notification_icon_background=2131166523;
    public static final int notification_template_icon_bg=2131166524;
    public static final int notification_template_icon_low_bg=2131166525;
    public static final int notification_tile_bg=2131166526;
    public static final int notify_panel_notification_icon_bg=2131166527;
    public static final int objectbox_notification=2131166528;
    public static final int objectbox_stop=2131166529;
    /**
     * The two pic_device_ names take 2131166530 and 2131166531; popup_window_transparent then
     * skips 2131166532 to land at 2131166533.
     */
    public static final int pic_device_fy=2131166530;
    public static final int pic_device_zt=2131166531;
    public static final int popup_window_transparent=2131166533;
    /**
     * The selector_ and first four shape_ entries form one run from 2131166534 to 2131166546;
     * after that, 2131166547 and 2131166549 are unused.
     */
    public static final int selector_bg_action_button=2131166534;
    public static final int selector_fz_dialog_button=2131166535;
    public static final int selector_fz_dialog_left_button=2131166536;
    public static final int selector_fz_dialog_right_button=2131166537;
    public static final int selector_webview_close=2131166538;
    public static final int selector_webview_left=2131166539;
    public static final int selector_webview_refresh=2131166540;
    public static final int selector_webview_right=2131166541;
    public static final int selector_webview_share=2131166542;
    public static final int shape_bg_action_button_disabled=2131166543;
    public static final int shape_bg_action_button_normal=2131166544;
    public static final int shape_bg_action_button_pressed=2131166545;
    public static final int shape_bg_action_button_r24=2131166546;
    public static final int shape_divider_list_item=2131166548;
    public static final int shape_red_dot_notice=2131166550;
    public static final int tooltip_frame_dark=2131166551;
    public static final int tooltip_frame_light=2131166552;
    public static final int web_color_progressbar=2131166553;
    /**
     * The webview_ entries run from 2131166554 to 2131166565, the highest value in the class. left
     * and right each have _d, _n and _s variants, while close, out and refresh have only _n and
     * _s.
     */
    public static final int webview_close_n=2131166554;
    public static final int webview_close_s=2131166555;
    public static final int webview_left_d=2131166556;
    public static final int webview_left_n=2131166557;
    public static final int webview_left_s=2131166558;
    public static final int webview_out_n=2131166559;
    public static final int webview_out_s=2131166560;
    public static final int webview_refresh_n=2131166561;
    public static final int webview_refresh_s=2131166562;
    public static final int webview_right_d=2131166563;
    public static final int webview_right_n=2131166564;
    public static final int webview_right_s=2131166565;

    static {
        // Runs once, when the class is initialized; it is the only place
        // data_ic_notification_small_icon is assigned, and a second assignment would not compile
        // because the field is final. The value 2131165470 fills the one slot between its
        // neighbours, 2131165469 and 2131165471.
        data_ic_notification_small_icon=2131165470;
    }
}
