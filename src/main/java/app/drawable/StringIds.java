/*
 * Gives Java names to integer ids, one public static final int per name, with no methods and no
 * instance state, so readers take the values straight from the fields. Most fields have a literal
 * initializer, which makes them constant variables: javac copies the number into any class that
 * reads them, so a changed value reaches such a class only after it is recompiled. Seven fields
 * are instead blank finals set in the static block and read at run time. Values climb from
 * 2131755008 to 2131756447, mostly following the ASCII order of the names, with a few values that
 * no field holds.
 */
package app.drawable;

/** String resource ids. */
public final class StringIds {
  /**
   * Lowest value in the class. The leading underscore is 0x5F in ASCII, below 'a' at 0x61, so this
   * name sorts ahead of every abc_ name and takes the first slot. Because the initializer is a
   * literal, 2131755008 is copied into each class that reads this field when that class is
   * compiled.
   */
  public static final int _config = 2131755008;

  /**
   * One above the previous field. The two names first differ at their second character, where '_'
   * (0x5F) sorts before 'o' (0x6F), so this field takes 2131755009 and _something_connected gets
   * 2131755010.
   */
  public static final int _s_get_verify_code = 2131755009;

  public static final int _something_connected = 2131755010;

  /**
   * Last of the four underscore-led names, at 2131755011. The next value, 2131755012, goes to the
   * first abc_ name, so the underscore group holds no value outside 2131755008 through 2131755011.
   */
  public static final int _times_download = 2131755011;

  /**
   * Opens a run of consecutive ids that share the abc_ prefix and end at
   * abc_toolbar_collapse_description. The run holds 2131755038 − 2131755012 + 1 = 27 values, one
   * per declaration, with no value skipped inside it.
   */
  public static final int abc_action_bar_home_description = 2131755012;

  public static final int abc_action_bar_up_description = 2131755013;

  public static final int abc_action_menu_overflow_description = 2131755014;

  public static final int abc_action_mode_done = 2131755015;

  public static final int abc_activity_chooser_view_see_all = 2131755016;

  public static final int abc_activitychooserview_choose_application = 2131755017;

  /**
   * The names abc_capital_off and abc_capital_on first differ at 'f' against 'n', and 'f' sorts
   * first. So off takes 2131755018 and on takes the next value, 2131755019.
   */
  public static final int abc_capital_off = 2131755018;

  public static final int abc_capital_on = 2131755019;

  public static final int abc_menu_alt_shortcut_label = 2131755020;

  public static final int abc_menu_ctrl_shortcut_label = 2131755021;

  public static final int abc_menu_delete_shortcut_label = 2131755022;

  public static final int abc_menu_enter_shortcut_label = 2131755023;

  public static final int abc_menu_function_shortcut_label = 2131755024;

  public static final int abc_menu_meta_shortcut_label = 2131755025;

  public static final int abc_menu_shift_shortcut_label = 2131755026;

  public static final int abc_menu_space_shortcut_label = 2131755027;

  public static final int abc_menu_sym_shortcut_label = 2131755028;

  /**
   * abc_prepend_shortcut_label sorts after every abc_menu_ name because 'p' follows 'm'. It
   * therefore takes 2131755029, the value just past abc_menu_sym_shortcut_label at 2131755028.
   */
  public static final int abc_prepend_shortcut_label = 2131755029;

  public static final int abc_search_hint = 2131755030;

  public static final int abc_searchview_description_clear = 2131755031;

  public static final int abc_searchview_description_query = 2131755032;

  public static final int abc_searchview_description_search = 2131755033;

  public static final int abc_searchview_description_submit = 2131755034;

  public static final int abc_searchview_description_voice = 2131755035;

  public static final int abc_shareactionprovider_share_with = 2131755036;

  public static final int abc_shareactionprovider_share_with_application = 2131755037;

  public static final int abc_toolbar_collapse_description = 2131755038;

  /**
   * The three about_ names hold 2131755039 through 2131755041. They come straight after the abc_
   * run because "abo" sorts after "abc" at the third character ('o' follows 'c').
   */
  public static final int about_feizhi = 2131755039;

  public static final int about_feizhi_company = 2131755040;

  public static final int about_feizhi_game_center = 2131755041;

  public static final int account = 2131755042;

  /**
   * A name that merely extends another name sorts straight after it. Here account holds
   * 2131755042, and account_not_exist, which adds a suffix to it, holds 2131755043.
   */
  public static final int account_not_exist = 2131755043;

  public static final int action_1_str1 = 2131755044;

  public static final int action_long_press_continue_click = 2131755045;

  public static final int action_reconnect_device = 2131755046;

  public static final int action_search = 2131755047;

  public static final int active_already_driver_mode = 2131755048;

  public static final int active_failed = 2131755049;

  public static final int active_mapping = 2131755050;

  public static final int active_mapping_before_start_game = 2131755051;

  public static final int active_mapping_before_testing = 2131755052;

  public static final int active_simple_play = 2131755053;

  /**
   * The name is read as it stands. Its fourth letter is 'v', which sorts after the 'i' in every
   * active_ name, so the field follows active_simple_play (2131755053) at 2131755054. A rename
   * alone would not change the value, because the literal fixes it.
   */
  public static final int actvie_mapping_before_add_game = 2131755054;

  public static final int adb_conn_prompt_state = 2131755055;

  public static final int adb_enable_in_charging = 2131755056;

  /**
   * Starts the add group of 12 fields, running from 2131755057 to 2131755068. The bare name add
   * comes first by the prefix rule, ahead of add_at_least_one_pic and the rest.
   */
  public static final int add = 2131755057;

  public static final int add_at_least_one_pic = 2131755058;

  public static final int add_custom_game = 2131755059;

  public static final int add_game = 2131755060;

  public static final int add_game_notice = 2131755061;

  public static final int add_message_content_empty = 2131755062;

  public static final int add_message_loading = 2131755063;

  public static final int add_message_pic_error = 2131755064;

  public static final int add_message_pic_loading = 2131755065;

  public static final int add_message_success = 2131755066;

  public static final int add_message_title_empty = 2131755067;

  public static final int add_message_title_length = 2131755068;

  /**
   * Starts a 19-field agentweb_ run, from 2131755069 through 2131755087. The count is 2131755087 −
   * 2131755069 + 1, and the declarations inside the run step by exactly one each time.
   */
  public static final int agentweb_camera = 2131755069;

  public static final int agentweb_cancel = 2131755070;

  public static final int agentweb_click_open = 2131755071;

  public static final int agentweb_coming_soon_download = 2131755072;

  public static final int agentweb_current_downloaded_length = 2131755073;

  public static final int agentweb_current_downloading_progress = 2131755074;

  public static final int agentweb_default_page_error = 2131755075;

  public static final int agentweb_download = 2131755076;

  public static final int agentweb_download_fail = 2131755077;

  public static final int agentweb_download_task_has_been_exist = 2131755078;

  public static final int agentweb_file_chooser = 2131755079;

  public static final int agentweb_file_download = 2131755080;

  public static final int agentweb_honeycomblow = 2131755081;

  public static final int agentweb_leave = 2131755082;

  public static final int agentweb_leave_app_and_go_other_page = 2131755083;

  public static final int agentweb_loading = 2131755084;

  public static final int agentweb_max_file_length_limit = 2131755085;

  public static final int agentweb_tips = 2131755086;

  public static final int agentweb_trickter = 2131755087;

  /**
   * The value jumps from 2131755087 to 2131755089. No field in this class holds 2131755088. The
   * values are ordered but not gap-free, so an id worked out as "previous field plus one" can land
   * on a number that no name here covers.
   */
  public static final int all = 2131755089;

  public static final int allow = 2131755090;

  public static final int almost_one_video = 2131755091;

  public static final int already_copied = 2131755092;

  public static final int already_device_mapping_mode = 2131755093;

  public static final int already_mi_8_developer_mode = 2131755094;

  public static final int already_open = 2131755095;

  public static final int already_phone_mapping_mode = 2131755096;

  public static final int already_press = 2131755097;

  public static final int already_reset_try_again = 2131755098;

  public static final int already_use = 2131755099;

  public static final int apex_joystick_reset_notice = 2131755100;

  public static final int api_error_notice = 2131755101;

  public static final int apk_delete_redownload = 2131755102;

  public static final int app_connect = 2131755103;

  public static final int app_connecting_notice = 2131755104;

  /**
   * app_name sorts between app_connecting_notice and app_version_ because 'n' falls between 'c'
   * and 'v' at the first place the names differ. That places it at 2131755105.
   */
  public static final int app_name = 2131755105;

  /**
   * The trailing underscore belongs to the identifier. In "app_" against "appb" the '_' (0x5F)
   * sorts before 'b' (0x62), so every app_ name, this one included at 2131755106, comes before
   * appbar_scrolling_view_behavior at 2131755107.
   */
  public static final int app_version_ = 2131755106;

  public static final int appbar_scrolling_view_behavior = 2131755107;

  public static final int apply = 2131755108;

  public static final int are_you_save_current_config_from_import = 2131755109;

  public static final int are_you_save_current_config_from_settting = 2131755110;

  public static final int are_you_sure_delete_current_config = 2131755111;

  public static final int assist_shoot_count_desc = 2131755112;

  /**
   * The names are ordered as text, not by meaning. assist_ sorts before atleast_ because 's'
   * precedes 't' at the second character, giving 2131755112 and then this field's 2131755113.
   */
  public static final int atleast_2_lenght = 2131755113;

  public static final int atmost_10_lenght = 2131755114;

  public static final int attention_event = 2131755115;

  public static final int auto_delete_apk = 2131755116;

  public static final int auto_delete_apk_notice = 2131755117;

  public static final int auto_open_failed = 2131755118;

  public static final int avatar = 2131755119;

  public static final int be_computer_after_connected = 2131755120;

  public static final int bluetooth_bond_state_bonded = 2131755121;

  public static final int bluetooth_bond_state_notbond = 2131755122;

  public static final int bluetooth_close = 2131755123;

  public static final int bluetooth_firmware_update = 2131755124;

  public static final int booting = 2131755125;

  public static final int bottom_sheet_behavior = 2131755126;

  /**
   * Four fields share the brvah_ prefix and hold 2131755127 through 2131755130. The last of them
   * marks the end of an unbroken stretch that began at 2131755089.
   */
  public static final int brvah_app_name = 2131755127;

  public static final int brvah_load_end = 2131755128;

  public static final int brvah_load_failed = 2131755129;

  public static final int brvah_loading = 2131755130;

  /**
   * The value jumps from 2131755130 to 2131755139. The eight values 2131755131 through 2131755138
   * belong to no field in this class, so code that walks ids by numeric range would meet eight
   * numbers with no name.
   */
  public static final int cai_error = 2131755139;

  public static final int cai_success = 2131755140;

  /**
   * The two names differ first where one has "not_n" and the other "not_p". Since 'n' sorts before
   * 'p', this field takes 2131755141 and can_not_prize_self takes 2131755142.
   */
  public static final int can_not_not_prize_self = 2131755141;

  public static final int can_not_prize_self = 2131755142;

  /**
   * can_update holds 2131755143, one below cancel at 2131755144. At the fourth character '_'
   * (0x5F) sorts before 'c' (0x63), so every can_ name comes before cancel.
   */
  public static final int can_update = 2131755143;

  public static final int cancel = 2131755144;

  public static final int cancel_connect_desc = 2131755145;

  public static final int cancel_match_before_update = 2131755146;

  public static final int cannot_active_ask_for_help = 2131755147;

  public static final int cat_special = 2131755148;

  public static final int caution_select = 2131755149;

  public static final int change_d1_to_pc_mode_and_connect_with_phone = 2131755150;

  public static final int change_device = 2131755151;

  public static final int change_password = 2131755152;

  public static final int change_type_to_flash_play = 2131755153;

  public static final int change_type_to_tradition = 2131755154;

  public static final int character_counter_content_description = 2131755155;

  public static final int character_counter_pattern = 2131755156;

  public static final int charge_xiao_you = 2131755157;

  public static final int check_updating = 2131755158;

  public static final int checking_permission = 2131755159;

  public static final int choose_device_type = 2131755160;

  /**
   * The six cjzc_ fields form two trios: apply_notice_ at 2131755161 to 2131755163, then reshow_
   * at 2131755164 to 2131755166. Within each trio the order is content, ok, title, which is simply
   * alphabetical.
   */
  public static final int cjzc_apply_notice_content = 2131755161;

  public static final int cjzc_apply_notice_ok = 2131755162;

  public static final int cjzc_apply_notice_title = 2131755163;

  public static final int cjzc_reshow_content = 2131755164;

  public static final int cjzc_reshow_ok = 2131755165;

  public static final int cjzc_reshow_title = 2131755166;

  /**
   * The name is read as it stands. "clea" followed by 'i' sorts before "clea" followed by 'r', so
   * this field holds 2131755167 and clear_game_cache_and_config holds 2131755168.
   */
  public static final int cleaing = 2131755167;

  public static final int clear_game_cache_and_config = 2131755168;

  public static final int click_to_jump = 2131755169;

  public static final int click_to_see_the_solution = 2131755170;

  public static final int cloud_config = 2131755171;

  public static final int cloud_exist_same_name = 2131755172;

  public static final int cloud_local_name_confilct_notice = 2131755173;

  public static final int cloud_sync_content = 2131755174;

  public static final int cloud_sync_title = 2131755175;

  public static final int collapsed_string = 2131755176;

  public static final int coming_soon = 2131755177;

  public static final int comment_detail = 2131755178;

  public static final int comment_success = 2131755179;

  public static final int community = 2131755180;

  public static final int community_action_submit = 2131755181;

  /**
   * The four community_device_category_ suffixes, all, big, half and keyboard, take 2131755182
   * through 2131755185 in alphabetical order, and the group starts just after
   * community_action_submit.
   */
  public static final int community_device_category_all = 2131755182;

  public static final int community_device_category_big = 2131755183;

  public static final int community_device_category_half = 2131755184;

  public static final int community_device_category_keyboard = 2131755185;

  public static final int community_hint_et_dislike_article = 2131755186;

  public static final int community_my_collect_title = 2131755187;

  public static final int community_please_open_power = 2131755188;

  public static final int community_recommend_by_author = 2131755189;

  public static final int community_search_keyword_max_limit = 2131755190;

  public static final int community_search_result_recommend_title = 2131755191;

  public static final int community_show_all_comment = 2131755192;

  public static final int community_title_dislike_article = 2131755193;

  public static final int community_warning_empty_search_keyword = 2131755194;

  public static final int compressing_content = 2131755195;

  /**
   * Matches _config except for the leading underscore, yet it is a separate field with a different
   * value. The two differ by 2131755196 − 2131755008 = 188, so mixing them up would point at an
   * unrelated id.
   */
  public static final int config = 2131755196;

  public static final int config_cloud_sync = 2131755197;

  public static final int config_error_retry = 2131755198;

  public static final int config_import_success = 2131755199;

  /**
   * config_import_success (2131755199) comes before this field because in "import_" against
   * "importi" the '_' sorts before 'i'. config_improt_failed then follows at 2131755201, since
   * "impo" sorts before "impr".
   */
  public static final int config_importing = 2131755200;

  public static final int config_improt_failed = 2131755201;

  public static final int config_info = 2131755202;

  public static final int config_introduce = 2131755203;

  public static final int config_introduce_hint = 2131755204;

  public static final int config_name_already_exist = 2131755205;

  public static final int config_save_failed = 2131755206;

  public static final int config_save_success = 2131755207;

  public static final int config_share_success = 2131755208;

  public static final int config_share_success_content = 2131755209;

  /**
   * config_sharp_point and config_sharp_point_2 follow the prefix rule: the shorter name takes
   * 2131755210 and the one with the suffix takes 2131755211.
   */
  public static final int config_sharp_point = 2131755210;

  public static final int config_sharp_point_2 = 2131755211;

  public static final int confirm = 2131755212;

  public static final int connect_device = 2131755213;

  public static final int connect_device_cant_recognized = 2131755214;

  public static final int connect_failed_notice = 2131755215;

  public static final int connect_game_pad_before_add_game = 2131755216;

  public static final int connect_game_pad_before_start_game = 2131755217;

  public static final int connect_guide = 2131755218;

  public static final int connect_keyborad = 2131755219;

  public static final int connect_phone_active = 2131755220;

  public static final int connect_phone_active_notice = 2131755221;

  public static final int connect_phone_active_notice_huawei = 2131755222;

  public static final int connect_q1_device = 2131755223;

  public static final int connect_q1_phone_device = 2131755224;

  public static final int connect_type_ = 2131755225;

  public static final int connected_keyboard_mouse = 2131755226;

  public static final int connecting = 2131755227;

  public static final int contains_broken_file = 2131755228;

  /**
   * The name ends in an underscore and is a prefix of continue_update_firmware, so it sorts first.
   * That gives this field 2131755229 and the longer name 2131755230.
   */
  public static final int continue_ = 2131755229;

  public static final int continue_update_firmware = 2131755230;

  public static final int copy = 2131755231;

  public static final int copy_already = 2131755232;

  public static final int copy_key_property = 2131755233;

  public static final int copy_link = 2131755234;

  public static final int copy_success = 2131755235;

  public static final int current_config = 2131755236;

  public static final int current_device_not_support_t_mode = 2131755237;

  public static final int current_firmware_not_support_mi_mode = 2131755238;

  public static final int current_firmware_not_support_please_update = 2131755239;

  public static final int current_firmware_version = 2131755240;

  public static final int current_game_no_recommend_macro = 2131755241;

  public static final int current_is_new = 2131755242;

  public static final int current_not_select_any_macro = 2131755243;

  public static final int current_not_support_flash_play = 2131755244;

  public static final int current_property_already_forbid = 2131755245;

  public static final int current_version_ = 2131755246;

  public static final int cursor_control = 2131755247;

  public static final int cursor_control_notice = 2131755248;

  public static final int customer_service = 2131755249;

  public static final int cut_image_error = 2131755250;

  public static final int cut_image_pic_too_big = 2131755251;

  public static final int cut_image_title = 2131755252;

  public static final int cut_image_update_fail = 2131755253;

  public static final int cut_image_update_success = 2131755254;

  public static final int cut_image_upload_fail = 2131755255;

  public static final int d1_active = 2131755256;

  public static final int data_net_notice = 2131755257;

  public static final int delete = 2131755258;

  public static final int delete_apk = 2131755259;

  public static final int delete_complete = 2131755260;

  public static final int delete_config = 2131755261;

  public static final int delete_config_confirm = 2131755262;

  public static final int delete_config_notice = 2131755263;

  public static final int delete_failed_ = 2131755264;

  public static final int delete_game = 2131755265;

  public static final int delete_game_notice = 2131755266;

  public static final int delete_key_mapping = 2131755267;

  public static final int delete_local_game_config = 2131755268;

  public static final int delete_message_error = 2131755269;

  public static final int delete_message_hint = 2131755270;

  public static final int delete_message_success = 2131755271;

  public static final int deleting = 2131755272;

  public static final int detect_a_wrong_position = 2131755273;

  public static final int detect_error = 2131755274;

  public static final int detect_error_notice = 2131755275;

  public static final int detect_mouse_left_wrong_position = 2131755276;

  public static final int detect_no_a_press_a_confirm = 2131755277;

  public static final int detect_update = 2131755278;

  public static final int dev_setting_open_failed_notice = 2131755279;

  public static final int device = 2131755280;

  public static final int device_action_fire_desc = 2131755281;

  public static final int device_activation_help = 2131755282;

  public static final int device_activation_help_msg = 2131755283;

  public static final int device_active_error_wasp2 = 2131755284;

  public static final int device_active_step_wasp2 = 2131755285;

  public static final int device_active_step_wasp2_huawei = 2131755286;

  public static final int device_connect_failed = 2131755287;

  public static final int device_connect_failed_situation = 2131755288;

  public static final int device_connect_keyboard_and_mouse = 2131755289;

  public static final int device_connect_success = 2131755290;

  public static final int device_connection_ask_for_help = 2131755291;

  public static final int device_connection_desc_1 = 2131755292;

  public static final int device_connection_desc_2 = 2131755293;

  public static final int device_connection_desc_d1 = 2131755294;

  public static final int device_connection_desc_q1 = 2131755295;

  public static final int device_connection_desc_x9 = 2131755296;

  public static final int device_connection_title_with_device_name = 2131755297;

  public static final int device_detail_bright_disconnect = 2131755298;

  /**
   * The declaration wraps onto a second line, but the initializer is still the single literal
   * 2131755299. The field therefore remains a constant variable that javac inlines, like its
   * one-line neighbours, and it sits one above device_detail_bright_disconnect.
   */
  public static final int device_detail_bright_disconnect_solution =
      2131755299;

  public static final int device_detail_logo_bright_disconnect = 2131755300;

  public static final int device_detail_logo_other_light = 2131755301;

  public static final int device_detail_logo_other_light_solution = 2131755302;

  public static final int device_detail_other_light = 2131755303;

  public static final int device_detail_other_light_solution = 2131755304;

  /**
   * Starts nine device_dfu_notice_ fields holding 2131755305 through 2131755313, ordered by their
   * suffixes as text. device_dfu_scan_ names come after them because "s" follows "n".
   */
  public static final int device_dfu_notice_apex = 2131755305;

  public static final int device_dfu_notice_d1 = 2131755306;

  public static final int device_dfu_notice_q1 = 2131755307;

  public static final int device_dfu_notice_wasp = 2131755308;

  public static final int device_dfu_notice_wasp2 = 2131755309;

  public static final int device_dfu_notice_wee = 2131755310;

  public static final int device_dfu_notice_wee2 = 2131755311;

  public static final int device_dfu_notice_x8 = 2131755312;

  public static final int device_dfu_notice_x9 = 2131755313;

  public static final int device_dfu_scan_message = 2131755314;

  public static final int device_dfu_scan_notice = 2131755315;

  public static final int device_dfu_upgrade_success_message = 2131755316;

  public static final int device_disconnected = 2131755317;

  public static final int device_firmware_list = 2131755318;

  public static final int device_firmware_version_ = 2131755319;

  public static final int device_flash_play_type = 2131755320;

  public static final int device_fqa = 2131755321;

  public static final int device_gamepad_is_ready = 2131755322;

  public static final int device_had_open_development_setting = 2131755323;

  public static final int device_info = 2131755324;

  public static final int device_latest = 2131755325;

  public static final int device_latest_version = 2131755326;

  public static final int device_lets_start_game = 2131755327;

  /**
   * device_manager holds 2131755328. The four names that extend it or share its "device_ma" start
   * come next: device_manager_notification_desc and _name, then device_mapping_connected and
   * device_mapping_unconnected. All four take their values in the static block, 2131755329 through
   * 2131755332, which keeps the ascending run unbroken.
   */
  public static final int device_manager = 2131755328;

  /**
   * Declared without an initializer, so this is a blank final, and the static block must assign it
   * exactly once. Removing that assignment, or also giving this line an initializer, makes the
   * class fail to compile. Because it is not a constant variable, it cannot serve as a switch case
   * label or an annotation value, and other classes read it at run time instead of inlining it.
   */
  public static final int device_manager_notification_desc;

  static {
    // Runs once, during initialization of this class, and assigns the seven blank finals. Java
    // lets a static initializer assign a field by its simple name before the field's declaration
    // appears, which is why fields declared further down are set here. Reading one of them by
    // simple name in this block, before its declaration, would not compile.
    device_manager_notification_desc = 2131755329;
    // Takes 2131755330, one above the _desc field, because the suffixes first differ at 'd'
    // against 'n'. Each value here is chosen to fit the ascending order of the literal-initialised
    // neighbours.
    device_manager_notification_name = 2131755330;
    // connected (2131755331) precedes unconnected (2131755332) because 'c' sorts before 'u'. Both
    // fall below device_msg_removing_bond at 2131755333, so the values from 2131755328 upward stay
    // consecutive.
    device_mapping_connected = 2131755331;
    device_mapping_unconnected = 2131755332;
    // The double underscore belongs to the name. 2131755775 sits between mapping_no (2131755774)
    // and max_video_lenght_notice (2131755776), since "max__" sorts before "max_v": '_' (0x5F)
    // comes below 'v'.
    max__marco = 2131755775;
    // 2131755816 falls between not_support_vertical_game (2131755815) and the next declaration at
    // 2131755817. "not_" sorts before "noti" because '_' precedes 'i'.
    notification_title = 2131755816;
    // 2131755876 sits between play_more (2131755875) and please_agree (2131755877). "pla" sorts
    // before "ple", and within the please_ names "ac" sorts before "ag".
    please_active_driver = 2131755876;
  }

  /**
   * A blank final whose only assignment is in the static block above, textually before this
   * declaration. That is allowed because the initializer assigns it by simple name and does not
   * read it. Moving the assignment into an instance initializer would fail, since a static final
   * must be set during class initialization.
   */
  public static final int device_manager_notification_name;

  /**
   * Reading this field from another class triggers initialization of StringIds, because it is not
   * a constant variable. Reading one of the literal-initialised fields does not, since javac has
   * already replaced that read with its number.
   */
  public static final int device_mapping_connected;

  /**
   * Same blank-final pattern as the fields above. Changing its value means editing the static
   * block, not this declaration, and classes that read it see the new value without being
   * recompiled.
   */
  public static final int device_mapping_unconnected;

  public static final int device_msg_removing_bond = 2131755333;

  /**
   * Opens 22 device_name_ fields, 2131755334 through 2131755355. Within the run a short name comes
   * directly before its _full form by the prefix rule, so each pair sits on adjacent values.
   */
  public static final int device_name_apex = 2131755334;

  public static final int device_name_apex_full = 2131755335;

  public static final int device_name_common = 2131755336;

  public static final int device_name_d1 = 2131755337;

  public static final int device_name_d1_full = 2131755338;

  public static final int device_name_fc = 2131755339;

  public static final int device_name_q1 = 2131755340;

  public static final int device_name_q1_full = 2131755341;

  public static final int device_name_unknown = 2131755342;

  public static final int device_name_wasp = 2131755343;

  public static final int device_name_wasp2 = 2131755344;

  public static final int device_name_wasp2_full = 2131755345;

  /**
   * Holds 2131755346, after the two names above that carry the digit 2 at the same position. The
   * digit '2' (0x32) sorts before '_' (0x5F), so those names win the lower values.
   */
  public static final int device_name_wasp_full = 2131755346;

  public static final int device_name_wasp_n = 2131755347;

  public static final int device_name_wee = 2131755348;

  public static final int device_name_wee2 = 2131755349;

  public static final int device_name_wee2_full = 2131755350;

  public static final int device_name_wee_full = 2131755351;

  public static final int device_name_x8 = 2131755352;

  public static final int device_name_x8_full = 2131755353;

  public static final int device_name_x9 = 2131755354;

  public static final int device_name_x9_full = 2131755355;

  public static final int device_no_bluetooth = 2131755356;

  public static final int device_no_bonded_device_found = 2131755357;

  public static final int device_not_support_flash = 2131755358;

  public static final int device_permission_developer = 2131755359;

  public static final int device_please_connect_keyboard_and_mouse = 2131755360;

  public static final int device_remove_bond = 2131755361;

  public static final int device_rescan = 2131755362;

  public static final int device_reset_stinger = 2131755363;

  public static final int device_situation_fast_flash_disconnect = 2131755364;

  public static final int device_situation_fast_flash_disconnect_solution = 2131755365;

  public static final int device_situation_logo_fast_flash_disconnect = 2131755366;

  public static final int device_situation_logo_power_supply = 2131755367;

  public static final int device_situation_power_supply = 2131755368;

  public static final int device_situation_power_supply_solution = 2131755369;

  /**
   * Starts 13 device_state_ fields from 2131755370 to 2131755382, where 2131755382 − 2131755370 +
   * 1 = 13. The create_ names come first, then device_found and the others, all in plain
   * alphabetical order.
   */
  public static final int device_state_create_bond = 2131755370;

  public static final int device_state_create_bond_failed = 2131755371;

  public static final int device_state_create_bond_success = 2131755372;

  public static final int device_state_create_connect = 2131755373;

  public static final int device_state_create_connect_failed = 2131755374;

  public static final int device_state_device_found = 2131755375;

  public static final int device_state_device_scanning = 2131755376;

  public static final int device_state_disconnect = 2131755377;

  public static final int device_state_disconnect_success = 2131755378;

  public static final int device_state_reconnect = 2131755379;

  public static final int device_state_remove_all_bond_success = 2131755380;

  public static final int device_state_remove_bond = 2131755381;

  public static final int device_state_remove_bond_success = 2131755382;

  public static final int device_stinger_install_desc = 2131755383;

  public static final int device_stinger_long_press_continue_click_desc = 2131755384;

  public static final int device_stinger_test = 2131755385;

  public static final int device_test = 2131755386;

  public static final int device_test_finish = 2131755387;

  public static final int device_title_open_developer_setting = 2131755388;

  public static final int device_title_usb_exchange_adapter_detail = 2131755389;

  public static final int device_tradition_type = 2131755390;

  public static final int device_type_choose = 2131755391;

  public static final int device_unconnected = 2131755392;

  public static final int device_upgrade_success = 2131755393;

  public static final int device_upgrade_success_common = 2131755394;

  public static final int device_upgrade_success_d1 = 2131755395;

  public static final int device_upgrade_success_q1 = 2131755396;

  public static final int device_usb_exchange_adapter = 2131755397;

  /**
   * Holds 2131755398, the last value before the widest jump in the class. The next field holds
   * 2131755426, so the 27 values 2131755399 through 2131755425 belong to no field here.
   */
  public static final int device_usb_exchange_adapter_desc = 2131755398;

  /**
   * Resumes the sequence at 2131755426 after the gap. From here the values again rise by one per
   * declaration until download_setting and its neighbours.
   */
  public static final int disconnecting = 2131755426;

  public static final int dislike_success = 2131755427;

  public static final int dont_open_now = 2131755428;

  public static final int double_key_count_desc = 2131755429;

  /**
   * download (2131755430), download_ (2131755431) and download_cloud_config (2131755432) show the
   * prefix rule twice in a row: each longer name that extends the one before it sorts directly
   * after it.
   */
  public static final int download = 2131755430;

  public static final int download_ = 2131755431;

  public static final int download_cloud_config = 2131755432;

  public static final int download_failed_notice = 2131755433;

  public static final int download_google_play_store = 2131755434;

  public static final int download_manager = 2131755435;

  public static final int download_setting = 2131755436;

  public static final int download_state_error = 2131755437;

  public static final int downloaded = 2131755438;

  public static final int downloading = 2131755439;

  public static final int downloading_firmware = 2131755440;

  public static final int downloading_percent = 2131755441;

  public static final int driver_mapping_status = 2131755442;

  public static final int driver_not_running = 2131755443;

  public static final int driver_update = 2131755444;

  public static final int driver_update_desc = 2131755445;

  public static final int driver_update_later = 2131755446;

  public static final int driver_update_now = 2131755447;

  public static final int driver_version_ = 2131755448;

  public static final int edit = 2131755449;

  public static final int empty_download_game_notice = 2131755450;

  public static final int empty_holder = 2131755451;

  public static final int empty_notice = 2131755452;

  /**
   * Holds 2131755453. The next field holds 2131755455, so 2131755454 belongs to no field in this
   * class.
   */
  public static final int empty_str = 2131755453;

  /**
   * Holds 2131755455 and is followed by a jump to 2131755465. That leaves nine values, 2131755456
   * through 2131755464, that no name here covers.
   */
  public static final int err_input_text_format = 2131755455;

  public static final int everyone_search_notice = 2131755465;

  public static final int exist_same_config_name_please_rename_try_again = 2131755466;

  public static final int exist_smae_name = 2131755467;

  public static final int exit_bloodly = 2131755468;

  public static final int exit_confirm_question = 2131755469;

  public static final int expand_string = 2131755470;

  public static final int fab_transformation_scrim_behavior = 2131755471;

  public static final int fab_transformation_sheet_behavior = 2131755472;

  public static final int fast_import_no_config_desc_1 = 2131755473;

  public static final int fast_import_no_config_desc_2 = 2131755474;

  public static final int fast_import_no_config_desc_3 = 2131755475;

  public static final int feizhi_connecting_wait = 2131755476;

  public static final int feizhi_offical_site = 2131755477;

  public static final int feizhi_offical_weibo = 2131755478;

  public static final int feizhi_official_edit = 2131755479;

  public static final int feizhi_product = 2131755480;

  public static final int feizhi_user_agreement = 2131755481;

  public static final int finish = 2131755482;

  public static final int finish_clean = 2131755483;

  public static final int firmware_downloading = 2131755484;

  public static final int firmware_not_support = 2131755485;

  public static final int firmware_update = 2131755486;

  public static final int firmware_update_notice = 2131755487;

  public static final int firmware_version_ = 2131755488;

  public static final int first_default_cover = 2131755489;

  public static final int five_min_video = 2131755490;

  /**
   * Digits sort before '_' in ASCII, so flash_mode_desc1 (2131755491) and flash_mode_desc2
   * (2131755492) come ahead of the three flash_mode_desc_for_ names at 2131755493 through
   * 2131755495.
   */
  public static final int flash_mode_desc1 = 2131755491;

  public static final int flash_mode_desc2 = 2131755492;

  public static final int flash_mode_desc_for_wasp = 2131755493;

  public static final int flash_mode_desc_for_wasp2 = 2131755494;

  public static final int flash_mode_desc_for_wasp_bt = 2131755495;

  public static final int flash_play_desc_for_wasp = 2131755496;

  public static final int flash_play_mode = 2131755497;

  public static final int flashplay_recommend_notice = 2131755498;

  public static final int float_back_home = 2131755499;

  public static final int float_dev_open_tip = 2131755500;

  public static final int float_dev_open_tip_miui = 2131755501;

  public static final int float_dev_open_tip_vivo = 2131755502;

  public static final int float_game_strategy = 2131755503;

  public static final int float_hide_config = 2131755504;

  public static final int float_import_setting = 2131755505;

  public static final int float_more_setting = 2131755506;

  public static final int float_setting_config = 2131755507;

  public static final int float_show_config = 2131755508;

  public static final int float_view_float_ball_guide_notice_gp_half = 2131755509;

  public static final int float_view_float_ball_guide_notice_gp_whole = 2131755510;

  public static final int float_view_float_ball_guide_notice_km_d1 = 2131755511;

  public static final int float_view_float_ball_guide_notice_km_other = 2131755512;

  public static final int float_view_select_menu_recommend_config_notice = 2131755513;

  public static final int float_view_select_menu_setting_config_notice = 2131755514;

  public static final int float_view_setting_config_guide_notice_1 = 2131755515;

  public static final int float_view_setting_config_guide_notice_2 = 2131755516;

  public static final int float_view_setting_config_guide_notice_3 = 2131755517;

  public static final int float_view_setting_config_guide_notice_4 = 2131755518;

  public static final int float_window_notice = 2131755519;

  public static final int float_window_notice_for_xiaomi = 2131755520;

  public static final int float_window_open_notice = 2131755521;

  public static final int forbid_mapping_function = 2131755522;

  public static final int forbid_mapping_function_explain = 2131755523;

  public static final int forget_password = 2131755524;

  public static final int four_add_img_video = 2131755525;

  public static final int from_box_to_play = 2131755526;

  public static final int function_setting = 2131755527;

  public static final int game = 2131755528;

  public static final int game_category = 2131755529;

  public static final int game_detail = 2131755530;

  public static final int game_introduce = 2131755531;

  public static final int game_not_install = 2131755532;

  public static final int game_pad_half_not_support = 2131755533;

  public static final int game_pad_type_ = 2131755534;

  public static final int game_qq_group = 2131755535;

  /**
   * Uppercase letters sort before lowercase ones in ASCII. So every gamepad_ name with an
   * uppercase suffix, from 2131755536 here to gamepad_Z at 2131755573, comes before gamepad_back
   * at 2131755574.
   */
  public static final int gamepad_A = 2131755536;

  public static final int gamepad_B = 2131755537;

  public static final int gamepad_C = 2131755538;

  public static final int gamepad_LB = 2131755539;

  /**
   * gamepad_LB at 2131755539 is a prefix of the LB_ names, so they follow it from 2131755540.
   * Within them A, B and C come first, then RB and RT ('R' > 'C'), then X, Y and Z.
   */
  public static final int gamepad_LB_A = 2131755540;

  public static final int gamepad_LB_B = 2131755541;

  public static final int gamepad_LB_C = 2131755542;

  public static final int gamepad_LB_RB = 2131755543;

  public static final int gamepad_LB_RT = 2131755544;

  public static final int gamepad_LB_X = 2131755545;

  public static final int gamepad_LB_Y = 2131755546;

  public static final int gamepad_LB_Z = 2131755547;

  public static final int gamepad_LT = 2131755548;

  public static final int gamepad_LT_A = 2131755549;

  public static final int gamepad_LT_B = 2131755550;

  public static final int gamepad_LT_C = 2131755551;

  public static final int gamepad_LT_RB = 2131755552;

  public static final int gamepad_LT_RT = 2131755553;

  public static final int gamepad_LT_X = 2131755554;

  public static final int gamepad_LT_Y = 2131755555;

  public static final int gamepad_LT_Z = 2131755556;

  /**
   * 'M' follows 'L', so the M group starts at 2131755557, right after the last LT_ name at
   * 2131755556. M1 through M4 then follow digit order, each with its own lettered extensions.
   */
  public static final int gamepad_M1 = 2131755557;

  public static final int gamepad_M1_A = 2131755558;

  public static final int gamepad_M1_B = 2131755559;

  public static final int gamepad_M1_X = 2131755560;

  public static final int gamepad_M1_Y = 2131755561;

  public static final int gamepad_M2 = 2131755562;

  public static final int gamepad_M2_A = 2131755563;

  public static final int gamepad_M2_B = 2131755564;

  public static final int gamepad_M2_X = 2131755565;

  public static final int gamepad_M2_Y = 2131755566;

  public static final int gamepad_M3 = 2131755567;

  public static final int gamepad_M4 = 2131755568;

  /**
   * gamepad_RB (2131755569) and gamepad_RT (2131755570) follow the M group because 'R' sorts after
   * 'M'. They come before X, Y and Z at 2131755571 through 2131755573.
   */
  public static final int gamepad_RB = 2131755569;

  public static final int gamepad_RT = 2131755570;

  public static final int gamepad_X = 2131755571;

  public static final int gamepad_Y = 2131755572;

  public static final int gamepad_Z = 2131755573;

  public static final int gamepad_back = 2131755574;

  public static final int gamepad_down = 2131755575;

  public static final int gamepad_home = 2131755576;

  public static final int gamepad_left = 2131755577;

  /**
   * gamepad_left_joystick holds 2131755578 and is a prefix of gamepad_left_joystick_press at
   * 2131755579, so the two are adjacent. The right-hand pair below repeats the pattern at
   * 2131755582 and 2131755583.
   */
  public static final int gamepad_left_joystick = 2131755578;

  public static final int gamepad_left_joystick_press = 2131755579;

  public static final int gamepad_menu = 2131755580;

  public static final int gamepad_right = 2131755581;

  public static final int gamepad_right_joystick = 2131755582;

  public static final int gamepad_right_joystick_press = 2131755583;

  public static final int gamepad_select = 2131755584;

  public static final int gamepad_star = 2131755585;

  public static final int gamepad_up = 2131755586;

  public static final int get_prize = 2131755587;

  public static final int get_verify_code = 2131755588;

  public static final int get_verify_code_success = 2131755589;

  public static final int getting_verify_code = 2131755590;

  public static final int go_cancel_match = 2131755591;

  public static final int go_sys_bluetooth = 2131755592;

  public static final int go_to_dev_page = 2131755593;

  public static final int go_to_open_usb_debug = 2131755594;

  public static final int go_to_setting_right_now = 2131755595;

  public static final int guide_open_dev_page = 2131755596;

  public static final int help = 2131755597;

  public static final int hide_bottom_view_on_scroll_behavior = 2131755598;

  public static final int hint_delete_search_history = 2131755599;

  public static final int hint_enable_extra_display = 2131755600;

  public static final int hint_et_title = 2131755601;

  public static final int hint_for_open_app_stats_usage = 2131755602;

  public static final int hint_sharp_point = 2131755603;

  public static final int history_version = 2131755604;

  public static final int i_know_back = 2131755605;

  public static final int if_download_cloud_config = 2131755606;

  public static final int if_no_usb_confirm_dialog_retry = 2131755607;

  public static final int ignore = 2131755608;

  public static final int import_recommend_macro = 2131755609;

  public static final int importing_config = 2131755610;

  public static final int input_phone_verify_code = 2131755611;

  public static final int input_your_phone_email = 2131755612;

  public static final int install = 2131755613;

  public static final int installing = 2131755614;

  public static final int internal_storage = 2131755615;

  public static final int joy_stick_detect_error = 2131755616;

  public static final int joystick_reset = 2131755617;

  public static final int joystick_reset_finish = 2131755618;

  public static final int joystick_reset_finish_restart_test = 2131755619;

  public static final int joystick_wrong_position_error = 2131755620;

  public static final int jump_ad_ = 2131755621;

  public static final int jump_s = 2131755622;

  public static final int just_know = 2131755623;

  /**
   * key_0 through key_9 take 2131755624 through 2131755633. Digits (0x30 to 0x39) sort before
   * lowercase letters, so this block leads the key_ group, and key_a follows at 2131755634.
   */
  public static final int key_0 = 2131755624;

  public static final int key_1 = 2131755625;

  public static final int key_2 = 2131755626;

  public static final int key_3 = 2131755627;

  public static final int key_4 = 2131755628;

  public static final int key_5 = 2131755629;

  public static final int key_6 = 2131755630;

  public static final int key_7 = 2131755631;

  public static final int key_8 = 2131755632;

  public static final int key_9 = 2131755633;

  public static final int key_a = 2131755634;

  public static final int key_alt = 2131755635;

  public static final int key_b = 2131755636;

  public static final int key_back_slash = 2131755637;

  public static final int key_backspace = 2131755638;

  public static final int key_c = 2131755639;

  public static final int key_caps_lock = 2131755640;

  /**
   * Sorts between key_caps_lock (2131755640) and key_comma (2131755642), because the third letters
   * compare as 'a' < 'h' < 'o'. key_c, a prefix of all three, sits below them at 2131755639.
   */
  public static final int key_change_radius = 2131755641;

  public static final int key_comma = 2131755642;

  public static final int key_ctrl = 2131755643;

  public static final int key_d = 2131755644;

  public static final int key_delete = 2131755645;

  public static final int key_direction = 2131755646;

  public static final int key_down_arrow = 2131755647;

  public static final int key_e = 2131755648;

  public static final int key_end = 2131755649;

  public static final int key_enter = 2131755650;

  public static final int key_esc = 2131755651;

  public static final int key_f = 2131755652;

  /**
   * Names are compared character by character, not as numbers. key_f1 holds 2131755653, key_f10,
   * key_f11 and key_f12 take 2131755654 to 2131755656, and key_f2 comes only after them.
   */
  public static final int key_f1 = 2131755653;

  public static final int key_f10 = 2131755654;

  public static final int key_f11 = 2131755655;

  public static final int key_f12 = 2131755656;

  /**
   * 2131755657 − 2131755653 = 4, not 1, because the three two-digit names sort between key_f1 and
   * this one. Function-key numbers therefore cannot be turned into ids by adding to key_f1.
   */
  public static final int key_f2 = 2131755657;

  public static final int key_f3 = 2131755658;

  public static final int key_f4 = 2131755659;

  public static final int key_f5 = 2131755660;

  public static final int key_f6 = 2131755661;

  public static final int key_f7 = 2131755662;

  public static final int key_f8 = 2131755663;

  public static final int key_f9 = 2131755664;

  public static final int key_full_stop = 2131755665;

  public static final int key_g = 2131755666;

  public static final int key_grave_accent = 2131755667;

  public static final int key_h = 2131755668;

  public static final int key_home = 2131755669;

  public static final int key_i = 2131755670;

  public static final int key_insert = 2131755671;

  public static final int key_j = 2131755672;

  public static final int key_k = 2131755673;

  public static final int key_l = 2131755674;

  public static final int key_left_brackets = 2131755675;

  public static final int key_left_errow = 2131755676;

  public static final int key_m = 2131755677;

  /**
   * key_m holds 2131755677 and is a prefix of this name, so this field takes 2131755678 before
   * key_mapping_error at 2131755679. In "key_m_" against "key_ma" the '_' sorts first.
   */
  public static final int key_m_chinese_name = 2131755678;

  public static final int key_mapping_error = 2131755679;

  public static final int key_minus = 2131755680;

  public static final int key_mouse = 2131755681;

  public static final int key_mouse_back = 2131755682;

  public static final int key_mouse_down = 2131755683;

  public static final int key_mouse_forword = 2131755684;

  public static final int key_mouse_left = 2131755685;

  public static final int key_mouse_middle = 2131755686;

  public static final int key_mouse_right = 2131755687;

  public static final int key_mouse_up = 2131755688;

  public static final int key_n = 2131755689;

  /**
   * Starts the key_num_ block: key_num_0 through key_num_9 take 2131755690 through 2131755699. The
   * named suffixes del, enter, forwardslash, lock, minus, plus and star then follow in
   * alphabetical order up to 2131755706.
   */
  public static final int key_num_0 = 2131755690;

  public static final int key_num_1 = 2131755691;

  public static final int key_num_2 = 2131755692;

  public static final int key_num_3 = 2131755693;

  public static final int key_num_4 = 2131755694;

  public static final int key_num_5 = 2131755695;

  public static final int key_num_6 = 2131755696;

  public static final int key_num_7 = 2131755697;

  public static final int key_num_8 = 2131755698;

  public static final int key_num_9 = 2131755699;

  public static final int key_num_del = 2131755700;

  public static final int key_num_enter = 2131755701;

  public static final int key_num_forwardslash = 2131755702;

  public static final int key_num_lock = 2131755703;

  public static final int key_num_minus = 2131755704;

  public static final int key_num_plus = 2131755705;

  public static final int key_num_star = 2131755706;

  public static final int key_o = 2131755707;

  public static final int key_p = 2131755708;

  public static final int key_page_down = 2131755709;

  public static final int key_page_up = 2131755710;

  public static final int key_pause_break = 2131755711;

  public static final int key_plus = 2131755712;

  public static final int key_prtscrsysrq = 2131755713;

  public static final int key_q = 2131755714;

  public static final int key_question_mark = 2131755715;

  public static final int key_quotation_mark = 2131755716;

  public static final int key_r = 2131755717;

  public static final int key_right_arrow = 2131755718;

  public static final int key_right_brackets = 2131755719;

  public static final int key_s = 2131755720;

  public static final int key_scrolllock = 2131755721;

  public static final int key_semicolon = 2131755722;

  public static final int key_shift = 2131755723;

  public static final int key_space = 2131755724;

  public static final int key_t = 2131755725;

  public static final int key_tab = 2131755726;

  public static final int key_test = 2131755727;

  public static final int key_u = 2131755728;

  /**
   * key_unknow (2131755729) comes before key_up_arrow (2131755730) because "un" sorts before "up"
   * at the second letter. The name is used as it stands.
   */
  public static final int key_unknow = 2131755729;

  public static final int key_up_arrow = 2131755730;

  public static final int key_v = 2131755731;

  public static final int key_w = 2131755732;

  public static final int key_win = 2131755733;

  public static final int key_x = 2131755734;

  public static final int key_y = 2131755735;

  public static final int key_z = 2131755736;

  public static final int keyboard = 2131755737;

  public static final int keyboard_detect_no_a_press_a_confirm = 2131755738;

  public static final int keyboard_mouse_unconnected = 2131755739;

  public static final int label_search_history = 2131755740;

  public static final int label_search_hot_article = 2131755741;

  public static final int label_search_hot_keyword = 2131755742;

  public static final int latest_version_ = 2131755743;

  public static final int latest_version_notice = 2131755744;

  public static final int leave_feizhi_game_hall_notice = 2131755745;

  public static final int left = 2131755746;

  public static final int left_joystick_ban = 2131755747;

  public static final int left_joystick_ban_desc = 2131755748;

  /**
   * Holds 2131755750. left_joystick_ban_desc above holds 2131755748, so 2131755749 belongs to no
   * field in this class.
   */
  public static final int load_again = 2131755750;

  public static final int loading = 2131755751;

  public static final int local_config = 2131755752;

  public static final int local_config_confilct = 2131755753;

  public static final int login = 2131755754;

  public static final int login_success = 2131755755;

  public static final int login_user_agreement = 2131755756;

  public static final int logout_account = 2131755757;

  public static final int logout_notice = 2131755758;

  public static final int logouting = 2131755759;

  public static final int mac_address_ = 2131755760;

  public static final int macro_all_child_count_desc = 2131755761;

  public static final int macro_desc = 2131755762;

  public static final int macro_no_desc = 2131755763;

  public static final int macro_stop_key_conflict_desc = 2131755764;

  public static final int main_cut_image = 2131755765;

  public static final int main_game_not_found = 2131755766;

  public static final int main_my_message = 2131755767;

  public static final int main_my_zan = 2131755768;

  public static final int main_start_game_from_here_to_use_gamepad = 2131755769;

  public static final int main_switch_mode = 2131755770;

  public static final int main_switch_mode_hint = 2131755771;

  public static final int manage = 2131755772;

  public static final int mapping_inactive = 2131755773;

  public static final int mapping_no = 2131755774;

  /**
   * One of the seven blank finals. Its value, 2131755775, is set only in the static block, so a
   * search for the number beside this declaration will not find it.
   */
  public static final int max__marco;

  public static final int max_video_lenght_notice = 2131755776;

  public static final int message_detail_title = 2131755777;

  public static final int mi_8_t_mode_desc = 2131755778;

  public static final int mi_8_t_mode_name = 2131755779;

  public static final int mode_switch_wait = 2131755780;

  public static final int mode_switching = 2131755781;

  public static final int more = 2131755782;

  public static final int more_play = 2131755783;

  public static final int motion_view_count_desc = 2131755784;

  public static final int mouse = 2131755785;

  public static final int msg_search_result_empty = 2131755786;

  public static final int msg_stinger_help = 2131755787;

  public static final int mtrl_chip_close_icon_content_description = 2131755788;

  public static final int my_game = 2131755789;

  public static final int need_active_play = 2131755790;

  public static final int net_error_notice = 2131755791;

  public static final int net_state_error = 2131755792;

  public static final int net_status_notice = 2131755793;

  public static final int new_firmware_version_use_from_to_ = 2131755794;

  public static final int next = 2131755795;

  public static final int next_step = 2131755796;

  public static final int next_time = 2131755797;

  public static final int nickname = 2131755798;

  public static final int nickname_hint = 2131755799;

  public static final int no_cloud_config = 2131755800;

  public static final int no_config_read = 2131755801;

  public static final int no_download_current = 2131755802;

  public static final int no_downloaded_game_notice = 2131755803;

  public static final int no_local_config = 2131755804;

  public static final int no_more_comment = 2131755805;

  public static final int no_more_data = 2131755806;

  public static final int no_more_notice = 2131755807;

  public static final int no_need_active_play = 2131755808;

  public static final int no_update_content = 2131755809;

  public static final int no_url = 2131755810;

  public static final int no_usb_try_toggle_ble = 2131755811;

  public static final int not_login = 2131755812;

  public static final int not_open = 2131755813;

  public static final int not_support_now = 2131755814;

  public static final int not_support_vertical_game = 2131755815;

  /**
   * Blank final whose value, 2131755816, is set in the static block. It takes part in
   * class-initialization order like the other six, so a class that reads it causes StringIds to
   * initialise first.
   */
  public static final int notification_title;

  public static final int objectbox_objectBrowserNotificationText = 2131755817;

  public static final int objectbox_objectBrowserNotificationTitle = 2131755818;

  public static final int one_title = 2131755819;

  /**
   * Holds 2131755820 even though its name sorts after the next two names ('t' > 'm' at the sixth
   * character), and those hold 2131755821 and 2131755822. Value order follows name order across
   * most of the class but breaks here, so no lookup may rely on a strict alphabetical mapping.
   */
  public static final int only_tormeren_device_supported = 2131755820;

  public static final int only_mapping_active_can_use_device = 2131755821;

  public static final int only_mi_8_developer_can_switch = 2131755822;

  public static final int open = 2131755823;

  public static final int open_app_stats_usage = 2131755824;

  public static final int open_dev_page_menual = 2131755825;

  public static final int open_dev_page_notice_huawei = 2131755826;

  public static final int open_dev_page_notice_meizu = 2131755827;

  public static final int open_dev_page_notice_miui = 2131755828;

  public static final int open_dev_page_notice_samsung = 2131755829;

  public static final int open_dev_page_notice_vivo = 2131755830;

  public static final int open_feizhi_full_screen = 2131755831;

  public static final int open_feizhi_fullscreen_notice = 2131755832;

  public static final int open_float_window = 2131755833;

  public static final int open_fullscreen_notice = 2131755834;

  public static final int open_fullscreen_notice_huawei = 2131755835;

  public static final int open_game = 2131755836;

  public static final int open_now = 2131755837;

  public static final int open_phone_power_to_active = 2131755838;

  public static final int open_power_to_active = 2131755839;

  public static final int open_source_license = 2131755840;

  public static final int open_usb_debug = 2131755841;

  public static final int open_usb_debug_title_1 = 2131755842;

  public static final int open_usb_debug_title_2 = 2131755843;

  public static final int open_usb_debugging = 2131755844;

  public static final int open_usb_debugging_required = 2131755845;

  public static final int open_usb_notice = 2131755846;

  public static final int open_usb_notice_huawei_1 = 2131755847;

  public static final int open_usb_notice_huawei_2 = 2131755848;

  public static final int open_usb_notice_vivo = 2131755849;

  public static final int open_usb_notice_xiaomi = 2131755850;

  public static final int origin_key_setting = 2131755851;

  public static final int password_different = 2131755852;

  public static final int password_error = 2131755853;

  public static final int password_toggle_content_description = 2131755854;

  public static final int password_too_long = 2131755855;

  public static final int password_too_short = 2131755856;

  public static final int path_password_eye = 2131755857;

  public static final int path_password_eye_mask_strike_through = 2131755858;

  public static final int path_password_eye_mask_visible = 2131755859;

  public static final int path_password_strike_through = 2131755860;

  public static final int pause = 2131755861;

  public static final int pause_already = 2131755862;

  public static final int permission_denied_cannot_open_album = 2131755863;

  public static final int permission_denied_go_to_open = 2131755864;

  public static final int phone_binding = 2131755865;

  public static final int phone_cpu_not_support_t_mode = 2131755866;

  public static final int phone_mapping_mode = 2131755867;

  public static final int phone_model_ = 2131755868;

  public static final int phone_not_support_flash = 2131755869;

  public static final int phone_number_not_valid = 2131755870;

  /**
   * Holds 2131755872. phone_number_not_valid above holds 2131755870, so 2131755871 belongs to no
   * field in this class.
   */
  public static final int pic_load_failed = 2131755872;

  public static final int pic_save_failed = 2131755873;

  public static final int pic_save_to_ = 2131755874;

  public static final int play_more = 2131755875;

  /**
   * Blank final assigned 2131755876 in the static block. Its neighbours on either side are literal
   * constants one below and one above, so the run stays consecutive across it.
   */
  public static final int please_active_driver;

  public static final int please_agree = 2131755877;

  public static final int please_choose_config = 2131755878;

  public static final int please_connect_gamePad = 2131755879;

  public static final int please_input_config_name = 2131755880;

  public static final int please_input_correct_phone_number = 2131755881;

  public static final int please_input_intro = 2131755882;

  public static final int please_input_login_accoutn = 2131755883;

  public static final int please_input_login_password = 2131755884;

  public static final int please_input_new_password_8_16 = 2131755885;

  public static final int please_input_new_password_again = 2131755886;

  public static final int please_input_password = 2131755887;

  public static final int please_input_password_8_16 = 2131755888;

  public static final int please_input_password_again = 2131755889;

  public static final int please_input_phone_number = 2131755890;

  public static final int please_input_search_content = 2131755891;

  public static final int please_input_sharp_point = 2131755892;

  public static final int please_input_title = 2131755893;

  public static final int please_input_verify_code = 2131755894;

  public static final int please_login = 2131755895;

  public static final int please_login_account = 2131755896;

  public static final int please_look_forward_to = 2131755897;

  public static final int please_open_bluetooth = 2131755898;

  public static final int please_select_device_use_mode = 2131755899;

  public static final int please_select_game_cat = 2131755900;

  public static final int please_select_other_way = 2131755901;

  public static final int please_update_new = 2131755902;

  public static final int please_wait_login = 2131755903;

  public static final int prepare_exit_mapping_and_service = 2131755904;

  public static final int preparing = 2131755905;

  public static final int press_a_and_no_touch_screen = 2131755906;

  public static final int press_mouse_left_and_no_touch = 2131755907;

  public static final int pressed_device_key_start_mapping_test_flashplay_gamepad_half = 2131755908;

  /**
   * The declaration wraps, but the initializer is still one int literal, so the field is still a
   * constant variable. The gamepad_whole names follow their gamepad_half partners because 'w'
   * sorts after 'h'.
   */
  public static final int pressed_device_key_start_mapping_test_flashplay_gamepad_whole =
      2131755909;

  public static final int pressed_device_key_start_mapping_test_flashplay_keyboard = 2131755910;

  public static final int pressed_device_key_start_mapping_test_tradition_gamepad_half = 2131755911;

  public static final int pressed_device_key_start_mapping_test_tradition_gamepad_whole =
      2131755912;

  /**
   * The six pressed_device_key_start_mapping_test_ fields run from 2131755908 to 2131755913: three
   * flashplay_ names, then three tradition_ names, since 'f' sorts before 't'.
   */
  public static final int pressed_device_key_start_mapping_test_tradition_keyboard = 2131755913;

  public static final int pressed_key_touch_screen = 2131755914;

  public static final int profile = 2131755915;

  public static final int put_device_horizontal_no_touch = 2131755916;

  public static final int q1_active = 2131755917;

  public static final int q1_connect_step_1_action = 2131755918;

  public static final int q1_connect_step_2_action = 2131755919;

  public static final int q1_desc_active = 2131755920;

  public static final int q1_desc_active_huawei = 2131755921;

  public static final int q1_desc_error_active = 2131755922;

  public static final int q1_keyboard_mouse_step_1_action = 2131755923;

  public static final int q1_keyboard_mouse_step_1_state = 2131755924;

  public static final int q1_upgrade_success_warn = 2131755925;

  public static final int qq = 2131755926;

  public static final int qq_number = 2131755927;

  public static final int qq_number_format = 2131755928;

  public static final int question = 2131755929;

  public static final int quit_app = 2131755930;

  public static final int quit_key_mapping = 2131755931;

  public static final int quit_key_mapping_notice = 2131755932;

  public static final int quit_keymapping = 2131755933;

  public static final int quit_keymapping_disconnect_warn = 2131755934;

  public static final int quit_need_reactive = 2131755935;

  public static final int radius_change_notice = 2131755936;

  public static final int raider = 2131755937;

  public static final int read_config_error = 2131755938;

  public static final int read_write_permission_failed = 2131755939;

  public static final int read_write_permission_failed_notice = 2131755940;

  public static final int really_leave = 2131755941;

  public static final int recommend = 2131755942;

  public static final int recommend_macro = 2131755943;

  public static final int refuse = 2131755944;

  public static final int register = 2131755945;

  public static final int register_immediately = 2131755946;

  public static final int register_success_notice = 2131755947;

  public static final int registing = 2131755948;

  public static final int remove_bound_failed_notice = 2131755949;

  public static final int rename = 2131755950;

  public static final int rename_config = 2131755951;

  public static final int replace_and_exit = 2131755952;

  public static final int replace_success = 2131755953;

  public static final int replay = 2131755954;

  public static final int reset = 2131755955;

  public static final int reset_all_local_game_config = 2131755956;

  public static final int reset_failed = 2131755957;

  public static final int reset_game_center = 2131755958;

  public static final int reset_game_center_notice = 2131755959;

  public static final int reset_password = 2131755960;

  public static final int reset_password_success = 2131755961;

  public static final int reseting_joy_stick = 2131755962;

  public static final int retry = 2131755963;

  public static final int right_joysticks_associate_notice_x = 2131755964;

  public static final int right_joysticks_associate_notice_y = 2131755965;

  public static final int round_star = 2131755966;

  public static final int safe_question_error = 2131755967;

  public static final int save = 2131755968;

  public static final int save_and_exit = 2131755969;

  public static final int save_as = 2131755970;

  public static final int save_config_to_flash = 2131755971;

  public static final int save_config_to_flash_notice = 2131755972;

  public static final int save_notice_ = 2131755973;

  public static final int save_success = 2131755974;

  public static final int saving_config = 2131755975;

  public static final int say_something = 2131755976;

  public static final int say_something_to_get_reply = 2131755977;

  public static final int search_empty_notice = 2131755978;

  public static final int search_hint = 2131755979;

  public static final int search_menu_title = 2131755980;

  public static final int send = 2131755981;

  public static final int send_article = 2131755982;

  public static final int send_comment_ = 2131755983;

  public static final int send_out = 2131755984;

  public static final int send_success = 2131755985;

  public static final int server_return_data_error = 2131755986;

  public static final int service_qq = 2131755987;

  public static final int set_top = 2131755988;

  public static final int share = 2131755989;

  public static final int share_content_error = 2131755990;

  public static final int share_failed = 2131755991;

  public static final int share_success = 2131755992;

  public static final int share_to_community = 2131755993;

  public static final int share_your_config = 2131755994;

  public static final int sharing_confirm_content = 2131755995;

  public static final int show_article = 2131755996;

  public static final int single_touch_count_desc = 2131755997;

  public static final int singletouch_release_desc = 2131755998;

  public static final int sned_message_title_length = 2131755999;

  public static final int special_key_count_desc = 2131756000;

  public static final int srl_component_falsify = 2131756001;

  public static final int srl_content_empty = 2131756002;

  public static final int srl_footer_failed = 2131756003;

  public static final int srl_footer_finish = 2131756004;

  public static final int srl_footer_loading = 2131756005;

  public static final int srl_footer_nothing = 2131756006;

  public static final int srl_footer_pulling = 2131756007;

  public static final int srl_footer_refreshing = 2131756008;

  public static final int srl_footer_release = 2131756009;

  public static final int srl_header_failed = 2131756010;

  public static final int srl_header_finish = 2131756011;

  public static final int srl_header_loading = 2131756012;

  public static final int srl_header_pulling = 2131756013;

  public static final int srl_header_refreshing = 2131756014;

  public static final int srl_header_release = 2131756015;

  public static final int srl_header_secondary = 2131756016;

  public static final int srl_header_update = 2131756017;

  public static final int start = 2131756018;

  public static final int start_experience = 2131756019;

  public static final int start_game = 2131756020;

  public static final int start_guide = 2131756021;

  public static final int start_scaning = 2131756022;

  public static final int start_test = 2131756023;

  /**
   * start_upgrade (2131756024) is a prefix of start_upgrading (2131756025), so the two sit on
   * adjacent values, like the other prefix pairs in this class.
   */
  public static final int start_upgrade = 2131756024;

  public static final int start_upgrading = 2131756025;

  public static final int status_bar_notification_info_overflow = 2131756026;

  public static final int storage_permission_denied_cant_save = 2131756027;

  public static final int storage_permission_denied_go_to_open = 2131756028;

  public static final int storage_permission_notice = 2131756029;

  /**
   * Uppercase 'N' (0x4E), 'T' (0x54) and 'U' (0x55) sort before '_' (0x5F). So these camel-case
   * str names, at 2131756030 through 2131756053, all come before str_button_no at 2131756054.
   */
  public static final int strNetworkTipsCancelBtn = 2131756030;

  public static final int strNetworkTipsConfirmBtn = 2131756031;

  public static final int strNetworkTipsMessage = 2131756032;

  public static final int strNetworkTipsTitle = 2131756033;

  public static final int strNotificationClickToContinue = 2131756034;

  public static final int strNotificationClickToInstall = 2131756035;

  public static final int strNotificationClickToRetry = 2131756036;

  public static final int strNotificationClickToView = 2131756037;

  public static final int strNotificationDownloadError = 2131756038;

  public static final int strNotificationDownloadSucc = 2131756039;

  public static final int strNotificationDownloading = 2131756040;

  public static final int strNotificationHaveNewVersion = 2131756041;

  public static final int strToastCheckUpgradeError = 2131756042;

  public static final int strToastCheckingUpgrade = 2131756043;

  public static final int strToastYourAreTheLatestVersion = 2131756044;

  public static final int strUpgradeDialogCancelBtn = 2131756045;

  public static final int strUpgradeDialogContinueBtn = 2131756046;

  public static final int strUpgradeDialogFeatureLabel = 2131756047;

  public static final int strUpgradeDialogFileSizeLabel = 2131756048;

  public static final int strUpgradeDialogInstallBtn = 2131756049;

  public static final int strUpgradeDialogRetryBtn = 2131756050;

  public static final int strUpgradeDialogUpdateTimeLabel = 2131756051;

  public static final int strUpgradeDialogUpgradeBtn = 2131756052;

  public static final int strUpgradeDialogVersionLabel = 2131756053;

  public static final int str_button_no = 2131756054;

  public static final int str_button_yes = 2131756055;

  public static final int str_import = 2131756056;

  /**
   * Numeric suffixes are compared as text. str_lib_text_10 is 2131756057, _100 is 2131756058, _102
   * is 2131756059 and only then _11 is 2131756060, so a suffix cannot be turned into a value by
   * arithmetic.
   */
  public static final int str_lib_text_10 = 2131756057;

  public static final int str_lib_text_100 = 2131756058;

  public static final int str_lib_text_102 = 2131756059;

  public static final int str_lib_text_11 = 2131756060;

  public static final int str_lib_text_12 = 2131756061;

  public static final int str_lib_text_13 = 2131756062;

  public static final int str_lib_text_138 = 2131756063;

  public static final int str_lib_text_139 = 2131756064;

  /**
   * str_lib_text_14 (2131756065) comes after _139 (2131756064) and _140 (2131756066) comes after
   * it. Text order reads "14" as a prefix of "140", so the shorter name goes first.
   */
  public static final int str_lib_text_14 = 2131756065;

  public static final int str_lib_text_140 = 2131756066;

  public static final int str_lib_text_142 = 2131756067;

  public static final int str_lib_text_15 = 2131756068;

  public static final int str_lib_text_16 = 2131756069;

  public static final int str_lib_text_163 = 2131756070;

  public static final int str_lib_text_165 = 2131756071;

  public static final int str_lib_text_166 = 2131756072;

  public static final int str_lib_text_167 = 2131756073;

  public static final int str_lib_text_17 = 2131756074;

  public static final int str_lib_text_170 = 2131756075;

  public static final int str_lib_text_171 = 2131756076;

  public static final int str_lib_text_172 = 2131756077;

  public static final int str_lib_text_173 = 2131756078;

  public static final int str_lib_text_174 = 2131756079;

  public static final int str_lib_text_176 = 2131756080;

  public static final int str_lib_text_177 = 2131756081;

  public static final int str_lib_text_178 = 2131756082;

  public static final int str_lib_text_179 = 2131756083;

  public static final int str_lib_text_18 = 2131756084;

  public static final int str_lib_text_180 = 2131756085;

  public static final int str_lib_text_181 = 2131756086;

  public static final int str_lib_text_182 = 2131756087;

  public static final int str_lib_text_183 = 2131756088;

  public static final int str_lib_text_184 = 2131756089;

  public static final int str_lib_text_185 = 2131756090;

  public static final int str_lib_text_186 = 2131756091;

  public static final int str_lib_text_187 = 2131756092;

  public static final int str_lib_text_188 = 2131756093;

  public static final int str_lib_text_189 = 2131756094;

  public static final int str_lib_text_19 = 2131756095;

  public static final int str_lib_text_190 = 2131756096;

  public static final int str_lib_text_191 = 2131756097;

  public static final int str_lib_text_192 = 2131756098;

  public static final int str_lib_text_193 = 2131756099;

  public static final int str_lib_text_194 = 2131756100;

  public static final int str_lib_text_20 = 2131756101;

  public static final int str_lib_text_201 = 2131756102;

  public static final int str_lib_text_202 = 2131756103;

  public static final int str_lib_text_203 = 2131756104;

  public static final int str_lib_text_204 = 2131756105;

  public static final int str_lib_text_205 = 2131756106;

  public static final int str_lib_text_206 = 2131756107;

  public static final int str_lib_text_207 = 2131756108;

  public static final int str_lib_text_208 = 2131756109;

  public static final int str_lib_text_209 = 2131756110;

  public static final int str_lib_text_21 = 2131756111;

  public static final int str_lib_text_210 = 2131756112;

  public static final int str_lib_text_211 = 2131756113;

  public static final int str_lib_text_212 = 2131756114;

  public static final int str_lib_text_213 = 2131756115;

  public static final int str_lib_text_214 = 2131756116;

  public static final int str_lib_text_215 = 2131756117;

  public static final int str_lib_text_216 = 2131756118;

  public static final int str_lib_text_217 = 2131756119;

  public static final int str_lib_text_218 = 2131756120;

  public static final int str_lib_text_219 = 2131756121;

  public static final int str_lib_text_22 = 2131756122;

  public static final int str_lib_text_220 = 2131756123;

  public static final int str_lib_text_221 = 2131756124;

  public static final int str_lib_text_222 = 2131756125;

  public static final int str_lib_text_223 = 2131756126;

  public static final int str_lib_text_224 = 2131756127;

  public static final int str_lib_text_225 = 2131756128;

  public static final int str_lib_text_226 = 2131756129;

  public static final int str_lib_text_227 = 2131756130;

  public static final int str_lib_text_228 = 2131756131;

  public static final int str_lib_text_229 = 2131756132;

  public static final int str_lib_text_23 = 2131756133;

  public static final int str_lib_text_230 = 2131756134;

  public static final int str_lib_text_231 = 2131756135;

  public static final int str_lib_text_232 = 2131756136;

  public static final int str_lib_text_233 = 2131756137;

  public static final int str_lib_text_234 = 2131756138;

  public static final int str_lib_text_237 = 2131756139;

  public static final int str_lib_text_240 = 2131756140;

  public static final int str_lib_text_241 = 2131756141;

  public static final int str_lib_text_242 = 2131756142;

  public static final int str_lib_text_243 = 2131756143;

  public static final int str_lib_text_255 = 2131756144;

  public static final int str_lib_text_256 = 2131756145;

  public static final int str_lib_text_257 = 2131756146;

  public static final int str_lib_text_258 = 2131756147;

  public static final int str_lib_text_259 = 2131756148;

  public static final int str_lib_text_26 = 2131756149;

  public static final int str_lib_text_260 = 2131756150;

  public static final int str_lib_text_261 = 2131756151;

  public static final int str_lib_text_262 = 2131756152;

  public static final int str_lib_text_263 = 2131756153;

  public static final int str_lib_text_264 = 2131756154;

  public static final int str_lib_text_265 = 2131756155;

  public static final int str_lib_text_266 = 2131756156;

  public static final int str_lib_text_267 = 2131756157;

  public static final int str_lib_text_27 = 2131756158;

  public static final int str_lib_text_28 = 2131756159;

  public static final int str_lib_text_281 = 2131756160;

  public static final int str_lib_text_282 = 2131756161;

  public static final int str_lib_text_288 = 2131756162;

  public static final int str_lib_text_289 = 2131756163;

  public static final int str_lib_text_29 = 2131756164;

  public static final int str_lib_text_290 = 2131756165;

  public static final int str_lib_text_291 = 2131756166;

  public static final int str_lib_text_292 = 2131756167;

  public static final int str_lib_text_293 = 2131756168;

  public static final int str_lib_text_294 = 2131756169;

  public static final int str_lib_text_295 = 2131756170;

  public static final int str_lib_text_298 = 2131756171;

  public static final int str_lib_text_299 = 2131756172;

  /**
   * str_lib_text_3 holds 2131756173, straight after _299 at 2131756172, because '3' sorts after
   * '2' whatever follows. _30 then takes 2131756174 by the prefix rule.
   */
  public static final int str_lib_text_3 = 2131756173;

  public static final int str_lib_text_30 = 2131756174;

  public static final int str_lib_text_301 = 2131756175;

  public static final int str_lib_text_302 = 2131756176;

  public static final int str_lib_text_303 = 2131756177;

  public static final int str_lib_text_304 = 2131756178;

  public static final int str_lib_text_305 = 2131756179;

  public static final int str_lib_text_306 = 2131756180;

  public static final int str_lib_text_307 = 2131756181;

  public static final int str_lib_text_31 = 2131756182;

  public static final int str_lib_text_310 = 2131756183;

  public static final int str_lib_text_311 = 2131756184;

  public static final int str_lib_text_312 = 2131756185;

  public static final int str_lib_text_313 = 2131756186;

  public static final int str_lib_text_314 = 2131756187;

  public static final int str_lib_text_316 = 2131756188;

  public static final int str_lib_text_317 = 2131756189;

  public static final int str_lib_text_318 = 2131756190;

  public static final int str_lib_text_319 = 2131756191;

  public static final int str_lib_text_32 = 2131756192;

  public static final int str_lib_text_320 = 2131756193;

  public static final int str_lib_text_321 = 2131756194;

  public static final int str_lib_text_322 = 2131756195;

  public static final int str_lib_text_323 = 2131756196;

  public static final int str_lib_text_324 = 2131756197;

  public static final int str_lib_text_325 = 2131756198;

  public static final int str_lib_text_326 = 2131756199;

  public static final int str_lib_text_327 = 2131756200;

  public static final int str_lib_text_328 = 2131756201;

  public static final int str_lib_text_329 = 2131756202;

  public static final int str_lib_text_33 = 2131756203;

  public static final int str_lib_text_330 = 2131756204;

  public static final int str_lib_text_331 = 2131756205;

  public static final int str_lib_text_332 = 2131756206;

  public static final int str_lib_text_333 = 2131756207;

  public static final int str_lib_text_334 = 2131756208;

  public static final int str_lib_text_335 = 2131756209;

  public static final int str_lib_text_336 = 2131756210;

  public static final int str_lib_text_337 = 2131756211;

  public static final int str_lib_text_338 = 2131756212;

  public static final int str_lib_text_339 = 2131756213;

  public static final int str_lib_text_34 = 2131756214;

  public static final int str_lib_text_340 = 2131756215;

  public static final int str_lib_text_341 = 2131756216;

  public static final int str_lib_text_342 = 2131756217;

  public static final int str_lib_text_343 = 2131756218;

  public static final int str_lib_text_344 = 2131756219;

  public static final int str_lib_text_345 = 2131756220;

  public static final int str_lib_text_346 = 2131756221;

  public static final int str_lib_text_347 = 2131756222;

  public static final int str_lib_text_348 = 2131756223;

  public static final int str_lib_text_349 = 2131756224;

  public static final int str_lib_text_350 = 2131756225;

  public static final int str_lib_text_351 = 2131756226;

  public static final int str_lib_text_352 = 2131756227;

  public static final int str_lib_text_353 = 2131756228;

  public static final int str_lib_text_354 = 2131756229;

  public static final int str_lib_text_355 = 2131756230;

  public static final int str_lib_text_356 = 2131756231;

  public static final int str_lib_text_357 = 2131756232;

  public static final int str_lib_text_358 = 2131756233;

  public static final int str_lib_text_359 = 2131756234;

  public static final int str_lib_text_360 = 2131756235;

  public static final int str_lib_text_361 = 2131756236;

  public static final int str_lib_text_362 = 2131756237;

  public static final int str_lib_text_363 = 2131756238;

  public static final int str_lib_text_364 = 2131756239;

  public static final int str_lib_text_365 = 2131756240;

  public static final int str_lib_text_366 = 2131756241;

  public static final int str_lib_text_367 = 2131756242;

  public static final int str_lib_text_368 = 2131756243;

  public static final int str_lib_text_369 = 2131756244;

  public static final int str_lib_text_370 = 2131756245;

  public static final int str_lib_text_371 = 2131756246;

  public static final int str_lib_text_372 = 2131756247;

  public static final int str_lib_text_373 = 2131756248;

  public static final int str_lib_text_382 = 2131756249;

  public static final int str_lib_text_383 = 2131756250;

  public static final int str_lib_text_384 = 2131756251;

  public static final int str_lib_text_385 = 2131756252;

  public static final int str_lib_text_386 = 2131756253;

  public static final int str_lib_text_387 = 2131756254;

  public static final int str_lib_text_388 = 2131756255;

  public static final int str_lib_text_389 = 2131756256;

  public static final int str_lib_text_39 = 2131756257;

  public static final int str_lib_text_390 = 2131756258;

  public static final int str_lib_text_391 = 2131756259;

  public static final int str_lib_text_392 = 2131756260;

  public static final int str_lib_text_393 = 2131756261;

  public static final int str_lib_text_394 = 2131756262;

  public static final int str_lib_text_395 = 2131756263;

  public static final int str_lib_text_396 = 2131756264;

  public static final int str_lib_text_397 = 2131756265;

  public static final int str_lib_text_398 = 2131756266;

  public static final int str_lib_text_399 = 2131756267;

  public static final int str_lib_text_40 = 2131756268;

  public static final int str_lib_text_400 = 2131756269;

  public static final int str_lib_text_401 = 2131756270;

  public static final int str_lib_text_402 = 2131756271;

  public static final int str_lib_text_403 = 2131756272;

  public static final int str_lib_text_404 = 2131756273;

  public static final int str_lib_text_405 = 2131756274;

  public static final int str_lib_text_406 = 2131756275;

  public static final int str_lib_text_407 = 2131756276;

  public static final int str_lib_text_408 = 2131756277;

  public static final int str_lib_text_409 = 2131756278;

  public static final int str_lib_text_41 = 2131756279;

  public static final int str_lib_text_410 = 2131756280;

  public static final int str_lib_text_411 = 2131756281;

  public static final int str_lib_text_412 = 2131756282;

  public static final int str_lib_text_413 = 2131756283;

  public static final int str_lib_text_414 = 2131756284;

  public static final int str_lib_text_415 = 2131756285;

  public static final int str_lib_text_416 = 2131756286;

  public static final int str_lib_text_417 = 2131756287;

  public static final int str_lib_text_418 = 2131756288;

  public static final int str_lib_text_42 = 2131756289;

  public static final int str_lib_text_425 = 2131756290;

  public static final int str_lib_text_426 = 2131756291;

  public static final int str_lib_text_427 = 2131756292;

  public static final int str_lib_text_428 = 2131756293;

  public static final int str_lib_text_429 = 2131756294;

  public static final int str_lib_text_43 = 2131756295;

  public static final int str_lib_text_432 = 2131756296;

  public static final int str_lib_text_44 = 2131756297;

  public static final int str_lib_text_45 = 2131756298;

  public static final int str_lib_text_46 = 2131756299;

  public static final int str_lib_text_47 = 2131756300;

  /**
   * str_lib_text_7 (2131756301), _77 (2131756302) and _8 (2131756303) show the same text ordering
   * near the end of the numeric suffixes, which finish with _96 at 2131756312.
   */
  public static final int str_lib_text_7 = 2131756301;

  public static final int str_lib_text_77 = 2131756302;

  public static final int str_lib_text_8 = 2131756303;

  public static final int str_lib_text_84 = 2131756304;

  public static final int str_lib_text_85 = 2131756305;

  public static final int str_lib_text_86 = 2131756306;

  public static final int str_lib_text_89 = 2131756307;

  public static final int str_lib_text_9 = 2131756308;

  public static final int str_lib_text_90 = 2131756309;

  public static final int str_lib_text_91 = 2131756310;

  public static final int str_lib_text_95 = 2131756311;

  public static final int str_lib_text_96 = 2131756312;

  /**
   * Letters sort after digits, so the four str_lib_text_ names with word suffixes come after every
   * numeric suffix. They hold 2131756313 through 2131756316, and wasd comes before
   * wasd_change_desc by the prefix rule.
   */
  public static final int str_lib_text_center_ban_time = 2131756313;

  public static final int str_lib_text_direction = 2131756314;

  public static final int str_lib_text_wasd = 2131756315;

  public static final int str_lib_text_wasd_change_desc = 2131756316;

  public static final int str_selfdefine_tips2 = 2131756317;

  public static final int str_selfdefine_tips3 = 2131756318;

  public static final int str_selfdefine_tips4 = 2131756319;

  public static final int str_warning_select = 2131756320;

  public static final int str_warning_thumbl = 2131756321;

  public static final int str_warning_thumbl_wee = 2131756322;

  /**
   * Sorts after every str_ name because 'o' (0x6F) follows '_' (0x5F) at the fourth character.
   * That places it at 2131756323, after str_warning_thumbl_wee at 2131756322.
   */
  public static final int stroage_permssion_denied = 2131756323;

  public static final int success_active = 2131756324;

  public static final int sure_add_ = 2131756325;

  public static final int switch_d1_to_ble_mode = 2131756326;

  public static final int switch_d1_to_ble_notice = 2131756327;

  public static final int switch_d1_to_ble_notice_huawei = 2131756328;

  public static final int switch_mapping_mode = 2131756329;

  public static final int switch_mapping_mode_desc = 2131756330;

  public static final int switch_successed = 2131756331;

  public static final int sync_config_need_fezhi_account = 2131756332;

  public static final int system_connect = 2131756333;

  public static final int system_connect_t = 2131756334;

  public static final int system_version_ = 2131756335;

  public static final int t_mapping_driver_mode = 2131756336;

  public static final int t_mapping_mode = 2131756337;

  public static final int t_mode_app_connect_not_support_please_use_system_connect = 2131756338;

  public static final int test = 2131756339;

  public static final int test_finish_test_free = 2131756340;

  public static final int test_finish_test_free_with_motion = 2131756341;

  /**
   * Holds 2131756342, ahead of the third_login_ names from 2131756343, because an uppercase letter
   * sorts before any lowercase one at the first character where the names differ.
   */
  public static final int third_QQ_error = 2131756342;

  public static final int third_login_bind_phone_success = 2131756343;

  public static final int third_login_cancel = 2131756344;

  public static final int third_login_fail = 2131756345;

  public static final int third_wechat_error = 2131756346;

  public static final int this_is_must_step_active_keymapping = 2131756347;

  public static final int three_config_intro = 2131756348;

  public static final int tips_check_device_bonded = 2131756349;

  public static final int tips_downloading = 2131756350;

  public static final int tips_frimware_download_err_try = 2131756351;

  public static final int tips_not_wifi = 2131756352;

  public static final int tips_not_wifi_cancel = 2131756353;

  public static final int tips_not_wifi_confirm = 2131756354;

  public static final int title_developer_options = 2131756355;

  public static final int title_enable_extra_display = 2131756356;

  public static final int title_hint = 2131756357;

  public static final int to_login = 2131756358;

  public static final int traditional_mapping_mode = 2131756359;

  public static final int try_again = 2131756360;

  public static final int unconnected = 2131756361;

  public static final int uninstall_please_reinstall = 2131756362;

  public static final int unknow_mode = 2131756363;

  public static final int update = 2131756364;

  public static final int update_device = 2131756365;

  public static final int update_error_notice = 2131756366;

  public static final int update_firmware_now = 2131756367;

  public static final int update_gamepad = 2131756368;

  public static final int update_immediately = 2131756369;

  public static final int update_immediately_ing = 2131756370;

  public static final int update_nickname_name_null = 2131756371;

  public static final int update_nickname_name_rule_desc = 2131756372;

  public static final int update_nickname_name_update_fail = 2131756373;

  public static final int update_nickname_name_update_success = 2131756374;

  public static final int update_nickname_name_updating = 2131756375;

  public static final int update_right_now = 2131756376;

  public static final int upgrade = 2131756377;

  public static final int upgrade_cancel = 2131756378;

  public static final int upgrade_error = 2131756379;

  public static final int upgrade_error_notice_3 = 2131756380;

  public static final int upgrade_ready = 2131756381;

  public static final int upgrading = 2131756382;

  public static final int upload = 2131756383;

  public static final int upload_conficg_notice = 2131756384;

  public static final int upload_config_confirm = 2131756385;

  public static final int upload_failed_re_upload = 2131756386;

  public static final int upload_failed_retry = 2131756387;

  public static final int upload_game_config = 2131756388;

  public static final int upload_success = 2131756389;

  public static final int uploading = 2131756390;

  public static final int uploading_article_no_exit = 2131756391;

  public static final int uploading_content_no_exit_ = 2131756392;

  /**
   * usb0 (2131756393) and usb1 (2131756394) come before usb_debug (2131756395) because the digits
   * '0' and '1' sort below '_'. usb_debug_safe then follows at 2131756396 by the prefix rule.
   */
  public static final int usb0 = 2131756393;

  public static final int usb1 = 2131756394;

  public static final int usb_debug = 2131756395;

  public static final int usb_debug_safe = 2131756396;

  public static final int use_and_connect_phone = 2131756397;

  public static final int use_computer_active = 2131756398;

  public static final int use_data_download = 2131756399;

  public static final int use_xiao_you_q1_wee2_active = 2131756400;

  public static final int user_agreement_notice = 2131756401;

  public static final int user_info_access_policy = 2131756402;

  public static final int user_not_exist = 2131756403;

  public static final int validating = 2131756404;

  public static final int verify_code_error = 2131756405;

  public static final int version_info = 2131756406;

  public static final int view_detail = 2131756407;

  public static final int vivo_open_fullscreen_notice = 2131756408;

  public static final int warm_prompt = 2131756409;

  public static final int wasp2_active = 2131756410;

  public static final int wasp2_active_desc = 2131756411;

  public static final int wasp_joystick_reset_notice = 2131756412;

  public static final int watch_now = 2131756413;

  public static final int wechat = 2131756414;

  public static final int wechat_moments = 2131756415;

  public static final int wechat_not_exist = 2131756416;

  public static final int wechat_number = 2131756417;

  public static final int wee2_connect_step_1_action = 2131756418;

  public static final int wee2_connect_step_2_action = 2131756419;

  public static final int wee2_connect_step_2_state = 2131756420;

  public static final int wee2_connect_step_3_action = 2131756421;

  public static final int wee2_connect_step_3_state = 2131756422;

  public static final int wee2_joystick_reset_notice = 2131756423;

  public static final int wee2_keyboard_mouse_step_1_action = 2131756424;

  public static final int wee2_keyboard_mouse_step_1_state = 2131756425;

  public static final int wee2_keyboard_mouse_step_2_action = 2131756426;

  public static final int wee2_keyboard_mouse_step_3_action = 2131756427;

  public static final int wee_active = 2131756428;

  public static final int wee_desc_active = 2131756429;

  public static final int wee_desc_active_huawei = 2131756430;

  public static final int wee_desc_active_new = 2131756431;

  public static final int wee_desc_active_new_huawei = 2131756432;

  public static final int wee_desc_error_active = 2131756433;

  public static final int wee_joystick_reset_notice = 2131756434;

  public static final int weibo = 2131756435;

  public static final int which_mode_i_choose = 2131756436;

  public static final int will_exit_app = 2131756437;

  /**
   * The two names that differ only in the digit after the first letter take 2131756438 and
   * 2131756439, following digit order, and both come before the xiao_ names because 'i' follows
   * '8' and '9'.
   */
  public static final int x8_joystick_reset_notice = 2131756438;

  public static final int x9_joystick_reset_notice = 2131756439;

  public static final int xiao_you_active = 2131756440;

  public static final int xiao_you_error_active = 2131756441;

  public static final int xiao_you_inactive_notice = 2131756442;

  public static final int xiao_you_usage_notice = 2131756443;

  public static final int xiao_you_usage_notice_for_wasp = 2131756444;

  public static final int you_disconnect_macro = 2131756445;

  /**
   * zan_error (2131756446) comes before zan_success (2131756447) because 'e' sorts before 's'.
   * These are the last two values in the class.
   */
  public static final int zan_error = 2131756446;

  /**
   * Highest value in the class. The span is 2131756447 − 2131755008 = 1439, so the ids cover 1440
   * integers, some of them held by no field. The value sits well inside int range:
   * Integer.MAX_VALUE − 2131756447 = 15727200, so every value here is a positive int.
   */
  public static final int zan_success = 2131756447;
}
