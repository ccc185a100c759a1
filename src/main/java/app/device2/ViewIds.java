/*
 * Holds a flat table of named int constants with no methods and no instance state, so every use is
 * a direct read of a static field such as ViewIds.btn_ok. Each field is static final and set from
 * an int literal, which makes it a compile-time constant: the number is copied into each caller's
 * compiled code, and it can serve as a case label in a switch. After one leading entry, the
 * declarations come in two runs, each strictly increasing by value, and every value lies between
 * 2131230721 and 2131231852.
 */
package app.device2;

/**
 * Declared final with no constructor written, so the compiler supplies a public no-argument one;
 * nothing here needs an instance, since every member is static. Because the fields are constant
 * expressions, a class that reads ViewIds.btn_ok keeps 2131230898 in its own compiled code, and
 * changing a value here has no effect on that class until it is recompiled as well.
 */
public final class ViewIds {

    /**
     * This entry sits ahead of the first sorted run and is larger than the values that follow it.
     * By value, 2131231319 falls between ll_km_common_key (2131231309) and ll_upgrade
     * (2131231324), which appear later in the run.
     */
    public static final int ll_scanning = 2131231319;
    /**
     * The first run starts here and rises strictly up to view_line_4, so no two names inside this
     * run share a value. An entry added out of sequence would end that strictly increasing order.
     */
    public static final int action_name = 2131230791;
    public static final int advanced_setting = 2131230800;
    /**
     * area_left and area_right are consecutive, at 2131230815 and 2131230816.
     */
    public static final int area_left = 2131230815;
    public static final int area_right = 2131230816;
    /**
     * Together with area_step_1 (2131230819), which is declared in the second run, these make
     * three consecutive values. Step n is therefore area_step_1 + n - 1; for example, step 3 =
     * 2131230819 + 2 = 2131230821 = area_step_3. area_test, also in the second run, follows at
     * 2131230822.
     */
    public static final int area_step_2 = 2131230820;
    public static final int area_step_3 = 2131230821;
    /**
     * background_1 and background_2 are consecutive, at 2131230827 and 2131230828.
     */
    public static final int background_1 = 2131230827;
    public static final int background_2 = 2131230828;
    /**
     * The letter buttons are not consecutive: btn_a is 2131230844, btn_b is 2131230847 and btn_c
     * is 2131230851. The gaps are filled by btn_alt and btn_back, and then by btn_action
     * (2131230845) from the second run, so subtracting btn_a does not give a letter position.
     */
    public static final int btn_a = 2131230844;
    public static final int btn_alt = 2131230846;
    public static final int btn_b = 2131230847;
    public static final int btn_back = 2131230848;
    public static final int btn_c = 2131230851;
    public static final int btn_click = 2131230855;
    public static final int btn_close = 2131230856;
    public static final int btn_ctrl = 2131230857;
    public static final int btn_down = 2131230859;
    public static final int btn_finish = 2131230863;
    public static final int btn_go_bluetooth_setting = 2131230864;
    public static final int btn_help = 2131230866;
    public static final int btn_home = 2131230867;
    /**
     * The five btn_km_key values are consecutive, from 2131230869 to 2131230873. Subtracting
     * btn_km_key1 gives 0 through 4; for example, btn_km_key4 - btn_km_key1 = 3.
     */
    public static final int btn_km_key1 = 2131230869;
    public static final int btn_km_key2 = 2131230870;
    public static final int btn_km_key3 = 2131230871;
    public static final int btn_km_key4 = 2131230872;
    public static final int btn_km_key5 = 2131230873;
    public static final int btn_l3 = 2131230874;
    public static final int btn_lb = 2131230875;
    public static final int btn_left = 2131230876;
    public static final int btn_left_joystick = 2131230877;
    public static final int btn_lt = 2131230878;
    /**
     * btn_m1 through btn_m4 are consecutive, from 2131230879 to 2131230882, so btn_mN - btn_m1 = N
     * - 1.
     */
    public static final int btn_m1 = 2131230879;
    public static final int btn_m2 = 2131230880;
    public static final int btn_m3 = 2131230881;
    public static final int btn_m4 = 2131230882;
    public static final int btn_menu = 2131230883;
    public static final int btn_minus = 2131230884;
    /**
     * The seven btn_mouse values are consecutive, from 2131230890 to 2131230896, and their
     * alphabetical order matches their value order. btn_mouse_wheel_up - btn_mouse_backward = 6.
     */
    public static final int btn_mouse_backward = 2131230890;
    public static final int btn_mouse_forward = 2131230891;
    public static final int btn_mouse_left = 2131230892;
    public static final int btn_mouse_middle = 2131230893;
    public static final int btn_mouse_right = 2131230894;
    public static final int btn_mouse_wheel_down = 2131230895;
    public static final int btn_mouse_wheel_up = 2131230896;
    public static final int btn_next = 2131230897;
    public static final int btn_ok = 2131230898;
    public static final int btn_open = 2131230899;
    public static final int btn_plus = 2131230901;
    public static final int btn_problem = 2131230907;
    public static final int btn_r3 = 2131230908;
    public static final int btn_rb = 2131230909;
    public static final int btn_reset = 2131230910;
    public static final int btn_right = 2131230911;
    public static final int btn_right_joystick = 2131230912;
    public static final int btn_rt = 2131230913;
    public static final int btn_scan = 2131230914;
    public static final int btn_select = 2131230916;
    public static final int btn_shift = 2131230924;
    public static final int btn_star_update = 2131230926;
    public static final int btn_start = 2131230927;
    /**
     * The five btn_touch_point values are consecutive, from 2131230929 to 2131230933. For example,
     * btn_touch_point5 - btn_touch_point1 = 4.
     */
    public static final int btn_touch_point1 = 2131230929;
    public static final int btn_touch_point2 = 2131230930;
    public static final int btn_touch_point3 = 2131230931;
    public static final int btn_touch_point4 = 2131230932;
    public static final int btn_touch_point5 = 2131230933;
    /**
     * btn_up, btn_win, btn_x, btn_y and btn_z run consecutively, from 2131230941 to 2131230945.
     * The three letters among them therefore differ by one each, unlike btn_a, btn_b and btn_c.
     */
    public static final int btn_up = 2131230941;
    public static final int btn_win = 2131230942;
    public static final int btn_x = 2131230943;
    public static final int btn_y = 2131230944;
    public static final int btn_z = 2131230945;
    public static final int cancel = 2131230951;
    public static final int cb_reset = 2131230954;
    public static final int cl_root = 2131230972;
    public static final int clear_key = 2131230974;
    public static final int config_notice = 2131230979;
    public static final int confirm = 2131230980;
    public static final int content = 2131230984;
    public static final int ctv_open = 2131230987;
    public static final int edit_content = 2131231018;
    public static final int fl_container = 2131231054;
    /**
     * gridview_0 through gridview_3 are consecutive, from 2131231066 to 2131231069. The suffix
     * equals the offset from gridview_0; for example, gridview_2 - gridview_0 = 2.
     */
    public static final int gridview_0 = 2131231066;
    public static final int gridview_1 = 2131231067;
    public static final int gridview_2 = 2131231068;
    public static final int gridview_3 = 2131231069;
    public static final int ib_back = 2131231087;
    public static final int ib_question = 2131231093;
    /**
     * image_action, image_basic_key, image_key and image_senior_key are consecutive, from
     * 2131231102 to 2131231105.
     */
    public static final int image_action = 2131231102;
    public static final int image_basic_key = 2131231103;
    public static final int image_key = 2131231104;
    public static final int image_senior_key = 2131231105;
    public static final int indicator_view = 2131231108;
    public static final int iv_bluetooch = 2131231123;
    public static final int iv_device = 2131231135;
    public static final int iv_device_sample = 2131231137;
    public static final int iv_dfu = 2131231139;
    public static final int iv_gif = 2131231149;
    public static final int iv_icon = 2131231151;
    public static final int iv_image = 2131231160;
    public static final int iv_locking_1 = 2131231167;
    public static final int iv_mark = 2131231170;
    public static final int iv_notice = 2131231171;
    public static final int iv_pic = 2131231174;
    public static final int iv_state = 2131231179;
    public static final int iv_status_image = 2131231180;
    /**
     * iv_step_1 through iv_step_3 are consecutive, from 2131231181 to 2131231183. Each one is
     * exactly 576 below the matching tv_step field; for example, 2131231757 - 2131231181 = 576.
     */
    public static final int iv_step_1 = 2131231181;
    public static final int iv_step_2 = 2131231182;
    public static final int iv_step_3 = 2131231183;
    public static final int iv_success = 2131231184;
    public static final int key_notice = 2131231196;
    public static final int key_title = 2131231197;
    public static final int layout_advanced_setting = 2131231203;
    /**
     * layout_bar_1 through layout_bar_3 are consecutive, from 2131231205 to 2131231207.
     * layout_key_1 and layout_key_2, further down, follow the same pattern at 2131231241 and
     * 2131231242.
     */
    public static final int layout_bar_1 = 2131231205;
    public static final int layout_bar_2 = 2131231206;
    public static final int layout_bar_3 = 2131231207;
    public static final int layout_dialog = 2131231215;
    public static final int layout_key_1 = 2131231241;
    public static final int layout_key_2 = 2131231242;
    public static final int layout_parent = 2131231248;
    public static final int listview = 2131231271;
    public static final int ll_flash_play = 2131231296;
    public static final int ll_km_common_key = 2131231309;
    public static final int ll_upgrade = 2131231324;
    public static final int menu_question = 2131231358;
    public static final int name = 2131231370;
    public static final int recycler_view = 2131231429;
    public static final int rl_progress = 2131231442;
    public static final int rv_content = 2131231450;
    public static final int seekbar = 2131231477;
    public static final int senior_senty_notice = 2131231489;
    public static final int senty_notice = 2131231493;
    public static final int senty_title = 2131231494;
    /**
     * The three sv_ fields are consecutive, from 2131231530 to 2131231532.
     */
    public static final int sv_driver_mode = 2131231530;
    public static final int sv_t_mode = 2131231531;
    public static final int sv_t_mode_for_mi8_developer = 2131231532;
    public static final int title = 2131231564;
    public static final int tv_action = 2131231594;
    /**
     * tv_active_computer through tv_adb_state_3 form one consecutive block, from 2131231595 to
     * 2131231599. As a result, tv_adb_state_n = tv_adb_state_1 + n - 1.
     */
    public static final int tv_active_computer = 2131231595;
    public static final int tv_active_problem = 2131231596;
    public static final int tv_adb_state_1 = 2131231597;
    public static final int tv_adb_state_2 = 2131231598;
    public static final int tv_adb_state_3 = 2131231599;
    public static final int tv_apply = 2131231601;
    public static final int tv_back_or_reinstall = 2131231604;
    public static final int tv_bond_state = 2131231605;
    /**
     * Each tv_cancel and tv_confirm field is followed directly by its _2 partner. The values are
     * 2131231608 and 2131231609 for cancel, and 2131231638 and 2131231639 for confirm, so the
     * partner is always the base value plus one.
     */
    public static final int tv_cancel = 2131231608;
    public static final int tv_cancel_2 = 2131231609;
    public static final int tv_choose_advise = 2131231618;
    public static final int tv_confirm = 2131231638;
    public static final int tv_confirm_2 = 2131231639;
    public static final int tv_connection_desc = 2131231641;
    public static final int tv_content = 2131231642;
    public static final int tv_date = 2131231648;
    /**
     * tv_desc through tv_desc_title are seven consecutive values, from 2131231651 to 2131231657.
     * Within them, tv_desc1 and tv_desc2 sit at offsets 1 and 2 from tv_desc.
     */
    public static final int tv_desc = 2131231651;
    public static final int tv_desc1 = 2131231652;
    public static final int tv_desc2 = 2131231653;
    public static final int tv_desc_error = 2131231654;
    public static final int tv_desc_for_wasp = 2131231655;
    public static final int tv_desc_right = 2131231656;
    public static final int tv_desc_title = 2131231657;
    public static final int tv_device_name = 2131231660;
    /**
     * tv_dfu_success_message (2131231662) lies between tv_dfu_success (2131231661) and
     * tv_dfu_success_message_1 (2131231663). Both of those are declared in the second run, so the
     * three values are consecutive even though the declarations are split.
     */
    public static final int tv_dfu_success_message = 2131231662;
    /**
     * tv_firmware_info through tv_freq are six consecutive values, from 2131231671 to 2131231676.
     */
    public static final int tv_firmware_info = 2131231671;
    public static final int tv_firmware_name = 2131231672;
    public static final int tv_firmware_size = 2131231673;
    public static final int tv_firmware_version = 2131231674;
    public static final int tv_flash_play_desc = 2131231675;
    public static final int tv_freq = 2131231676;
    public static final int tv_history_version = 2131231688;
    public static final int tv_import = 2131231690;
    public static final int tv_install = 2131231693;
    public static final int tv_message = 2131231707;
    public static final int tv_message_warning = 2131231709;
    public static final int tv_mode_name = 2131231710;
    public static final int tv_more = 2131231711;
    public static final int tv_next = 2131231714;
    public static final int tv_notice = 2131231717;
    public static final int tv_notice_info = 2131231719;
    public static final int tv_ok = 2131231723;
    public static final int tv_open_dev_notice = 2131231726;
    public static final int tv_open_usb_notice = 2131231727;
    public static final int tv_progress = 2131231732;
    public static final int tv_question = 2131231735;
    public static final int tv_recover = 2131231739;
    public static final int tv_saveas = 2131231744;
    public static final int tv_state = 2131231754;
    /**
     * tv_step_1 through tv_step_3 are consecutive, from 2131231757 to 2131231759. They pair with
     * iv_step_1 through iv_step_3 at a fixed distance of 576.
     */
    public static final int tv_step_1 = 2131231757;
    public static final int tv_step_2 = 2131231758;
    public static final int tv_step_3 = 2131231759;
    public static final int tv_time = 2131231768;
    public static final int tv_title = 2131231769;
    public static final int tv_tradition_mode = 2131231778;
    /**
     * tv_usb1_state and tv_usb2_state are consecutive, at 2131231789 and 2131231790.
     */
    public static final int tv_usb1_state = 2131231789;
    public static final int tv_usb2_state = 2131231790;
    /**
     * tv_version (2131231793) and tv_version_name (2131231797) frame three values that are
     * declared in the second run: tv_version_1, tv_version_2 and tv_version_info_notice, at
     * 2131231794 to 2131231796.
     */
    public static final int tv_version = 2131231793;
    public static final int tv_version_name = 2131231797;
    public static final int value = 2131231811;
    /**
     * view_line_1 through view_line_4 are consecutive, from 2131231831 to 2131231834, and
     * view_line_4 ends the first run.
     */
    public static final int view_line_1 = 2131231831;
    public static final int view_line_2 = 2131231832;
    public static final int view_line_3 = 2131231833;
    public static final int view_line_4 = 2131231834;
    /**
     * The second run starts here at 2131230721, which is lower than every value in the first run,
     * and rises strictly to wrap_content at the end. Declaration order across the whole class
     * therefore does not match value order, so anything that needs the fields sorted has to sort
     * them by value. BaseQuickAdapter_databinding_support through
     * BaseQuickAdapter_viewholder_support are consecutive, from 2131230721 to 2131230724.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    /**
     * FixedBehind and FixedFront are consecutive, at 2131230727 and 2131230728.
     */
    public static final int FixedBehind = 2131230727;
    public static final int FixedFront = 2131230728;
    public static final int MatchLayout = 2131230732;
    public static final int Scale = 2131230739;
    public static final int Translate = 2131230740;
    /**
     * The accessibility_custom_action fields are consecutive, from 2131230742 to 2131230773, but
     * they are numbered in lexical name order: 0, 1, 10 through 19, 2, 20, and so on. The suffix
     * is therefore not the offset from accessibility_custom_action_0. For example,
     * accessibility_custom_action_2 is 2131230754, which is 12 above _0, while
     * accessibility_custom_action_10 is only 2 above it.
     */
    public static final int accessibility_action_clickable_span = 2131230741;
    public static final int accessibility_custom_action_0 = 2131230742;
    public static final int accessibility_custom_action_1 = 2131230743;
    public static final int accessibility_custom_action_10 = 2131230744;
    public static final int accessibility_custom_action_11 = 2131230745;
    public static final int accessibility_custom_action_12 = 2131230746;
    public static final int accessibility_custom_action_13 = 2131230747;
    public static final int accessibility_custom_action_14 = 2131230748;
    public static final int accessibility_custom_action_15 = 2131230749;
    public static final int accessibility_custom_action_16 = 2131230750;
    public static final int accessibility_custom_action_17 = 2131230751;
    public static final int accessibility_custom_action_18 = 2131230752;
    public static final int accessibility_custom_action_19 = 2131230753;
    public static final int accessibility_custom_action_2 = 2131230754;
    public static final int accessibility_custom_action_20 = 2131230755;
    public static final int accessibility_custom_action_21 = 2131230756;
    public static final int accessibility_custom_action_22 = 2131230757;
    public static final int accessibility_custom_action_23 = 2131230758;
    public static final int accessibility_custom_action_24 = 2131230759;
    public static final int accessibility_custom_action_25 = 2131230760;
    public static final int accessibility_custom_action_26 = 2131230761;
    public static final int accessibility_custom_action_27 = 2131230762;
    public static final int accessibility_custom_action_28 = 2131230763;
    public static final int accessibility_custom_action_29 = 2131230764;
    public static final int accessibility_custom_action_3 = 2131230765;
    public static final int accessibility_custom_action_30 = 2131230766;
    public static final int accessibility_custom_action_31 = 2131230767;
    public static final int accessibility_custom_action_4 = 2131230768;
    public static final int accessibility_custom_action_5 = 2131230769;
    public static final int accessibility_custom_action_6 = 2131230770;
    public static final int accessibility_custom_action_7 = 2131230771;
    public static final int accessibility_custom_action_8 = 2131230772;
    public static final int accessibility_custom_action_9 = 2131230773;
    /**
     * action0 through actions span 2131230774 to 2131230793. The one value in between that is not
     * declared here, 2131230791, belongs to action_name in the first run.
     */
    public static final int action0 = 2131230774;
    public static final int action_bar = 2131230775;
    public static final int action_bar_activity_content = 2131230776;
    public static final int action_bar_container = 2131230777;
    public static final int action_bar_root = 2131230778;
    public static final int action_bar_spinner = 2131230779;
    public static final int action_bar_subtitle = 2131230780;
    public static final int action_bar_title = 2131230781;
    public static final int action_container = 2131230782;
    public static final int action_context_bar = 2131230783;
    public static final int action_divider = 2131230784;
    public static final int action_image = 2131230785;
    public static final int action_menu_divider = 2131230786;
    public static final int action_menu_presenter = 2131230787;
    public static final int action_mode_bar = 2131230788;
    public static final int action_mode_bar_stub = 2131230789;
    public static final int action_mode_close_button = 2131230790;
    public static final int action_text = 2131230792;
    public static final int actions = 2131230793;
    public static final int activity_chooser_view_content = 2131230794;
    public static final int add = 2131230795;
    public static final int adjacent = 2131230799;
    public static final int alertTitle = 2131230806;
    public static final int always = 2131230808;
    public static final int app_bar_layout = 2131230809;
    /**
     * area_step_1 (2131230819) comes just before area_step_2 and area_step_3 from the first run.
     * area_test at 2131230822 comes just after them.
     */
    public static final int area_step_1 = 2131230819;
    public static final int area_test = 2131230822;
    public static final int async = 2131230823;
    public static final int auto = 2131230824;
    public static final int back = 2131230825;
    public static final int back_tiny = 2131230826;
    public static final int battery_level = 2131230831;
    public static final int battery_time_layout = 2131230832;
    public static final int beginning = 2131230833;
    public static final int blocking = 2131230836;
    public static final int bottom = 2131230837;
    public static final int bottom_center = 2131230838;
    public static final int bottom_progress = 2131230839;
    public static final int bottom_seek_progress = 2131230840;
    public static final int bottom_to_top = 2131230841;
    public static final int brightness_progressbar = 2131230843;
    public static final int btn_action = 2131230845;
    public static final int btn_submit = 2131230928;
    public static final int buttonPanel = 2131230947;
    public static final int cancel_action = 2131230952;
    public static final int center = 2131230957;
    public static final int checkbox = 2131230962;
    public static final int checked = 2131230968;
    public static final int chronometer = 2131230969;
    public static final int circle = 2131230970;
    public static final int clarity = 2131230973;
    public static final int collapseActionView = 2131230977;
    public static final int container = 2131230981;
    public static final int contentPanel = 2131230985;
    public static final int coordinator = 2131230986;
    public static final int current = 2131230988;
    public static final int custom = 2131230989;
    public static final int customPanel = 2131230990;
    public static final int decor_content_parent = 2131230991;
    public static final int default_activity_button = 2131230992;
    /**
     * design_bottom_sheet through dialog_button are six consecutive values, from 2131230994 to
     * 2131230999.
     */
    public static final int design_bottom_sheet = 2131230994;
    public static final int design_menu_item_action_area = 2131230995;
    public static final int design_menu_item_action_area_stub = 2131230996;
    public static final int design_menu_item_text = 2131230997;
    public static final int design_navigation_view = 2131230998;
    public static final int dialog_button = 2131230999;
    public static final int disableHome = 2131231002;
    public static final int down = 2131231009;
    public static final int duration_image_tip = 2131231013;
    public static final int duration_progressbar = 2131231014;
    public static final int edit_query = 2131231019;
    public static final int end = 2131231022;
    public static final int end_padder = 2131231023;
    public static final int et_text = 2131231032;
    public static final int expand_activities_button = 2131231035;
    public static final int expand_collapse = 2131231036;
    public static final int expandable_text = 2131231037;
    public static final int expanded_menu = 2131231039;
    public static final int fab_label = 2131231043;
    /**
     * The three fast_scroller fields and fill and fillRipple form five consecutive values, from
     * 2131231045 to 2131231049.
     */
    public static final int fast_scroller_bar = 2131231045;
    public static final int fast_scroller_bubble = 2131231046;
    public static final int fast_scroller_handle = 2131231047;
    public static final int fill = 2131231048;
    public static final int fillRipple = 2131231049;
    public static final int filled = 2131231052;
    public static final int fixed = 2131231053;
    public static final int forever = 2131231058;
    public static final int fullscreen = 2131231060;
    public static final int ghost_view = 2131231062;
    public static final int glide_custom_view_target_tag = 2131231064;
    public static final int gone = 2131231065;
    public static final int group_divider = 2131231070;
    public static final int guide = 2131231080;
    public static final int height = 2131231082;
    public static final int home = 2131231084;
    public static final int homeAsUp = 2131231085;
    public static final int icon = 2131231095;
    public static final int icon_group = 2131231096;
    /**
     * The three id_tag_autolayout fields are consecutive, from 2131231097 to 2131231099. ifRoom
     * and image follow at 2131231100 and 2131231101, and image_action continues the sequence in
     * the first run at 2131231102.
     */
    public static final int id_tag_autolayout_margin = 2131231097;
    public static final int id_tag_autolayout_padding = 2131231098;
    public static final int id_tag_autolayout_size = 2131231099;
    public static final int ifRoom = 2131231100;
    public static final int image = 2131231101;
    public static final int info = 2131231109;
    public static final int invisible = 2131231110;
    public static final int italic = 2131231111;
    public static final int item_touch_helper_previous_elevation = 2131231112;
    public static final int iv_arrow = 2131231116;
    public static final int iv_click = 2131231129;
    public static final int iv_close = 2131231130;
    public static final int iv_content = 2131231131;
    public static final int iv_driver = 2131231141;
    public static final int iv_fire = 2131231142;
    public static final int iv_fire_right = 2131231143;
    public static final int iv_gamepad = 2131231148;
    public static final int iv_icon_info = 2131231158;
    public static final int iv_install = 2131231162;
    public static final int iv_left_arrow = 2131231163;
    public static final int iv_right_arrow = 2131231178;
    public static final int labeled = 2131231201;
    public static final int largeLabel = 2131231202;
    public static final int layout_bottom = 2131231208;
    public static final int layout_locking = 2131231246;
    public static final int layout_top = 2131231257;
    public static final int left = 2131231262;
    public static final int left_center = 2131231263;
    public static final int left_to_right = 2131231264;
    public static final int line1 = 2131231265;
    public static final int line3 = 2131231266;
    public static final int listMode = 2131231268;
    public static final int list_item = 2131231270;
    public static final int ll_copy = 2131231289;
    public static final int ll_double = 2131231292;
    public static final int ll_ok = 2131231316;
    public static final int ll_share_qq = 2131231321;
    public static final int ll_share_wechat = 2131231322;
    public static final int ll_share_wechat_moments = 2131231323;
    /**
     * The three load_more views and the three loading fields form six consecutive values, from
     * 2131231326 to 2131231331.
     */
    public static final int load_more_load_end_view = 2131231326;
    public static final int load_more_load_fail_view = 2131231327;
    public static final int load_more_loading_view = 2131231328;
    public static final int loading = 2131231329;
    public static final int loading_progress = 2131231330;
    public static final int loading_text = 2131231331;
    /**
     * margin through marginTop are consecutive, from 2131231345 to 2131231349. Each is exactly 54
     * below the padding field with the same suffix; for example, paddingTop - marginTop =
     * 2131231403 - 2131231349 = 54.
     */
    public static final int margin = 2131231345;
    public static final int marginBottom = 2131231346;
    public static final int marginLeft = 2131231347;
    public static final int marginRight = 2131231348;
    public static final int marginTop = 2131231349;
    public static final int marquee = 2131231350;
    public static final int masked = 2131231351;
    public static final int maxHeight = 2131231352;
    public static final int maxWidth = 2131231353;
    public static final int media_actions = 2131231354;
    public static final int message = 2131231362;
    public static final int middle = 2131231363;
    public static final int minHeight = 2131231364;
    public static final int minWidth = 2131231365;
    public static final int mini = 2131231366;
    public static final int mtrl_child_content_container = 2131231367;
    public static final int mtrl_internal_children_alpha_tag = 2131231368;
    public static final int multiply = 2131231369;
    /**
     * navigation_header_container through off are consecutive, from 2131231371 to 2131231379. This
     * includes the three notification fields at 2131231375 to 2131231377.
     */
    public static final int navigation_header_container = 2131231371;
    public static final int never = 2131231372;
    public static final int none = 2131231373;
    public static final int normal = 2131231374;
    public static final int notification_background = 2131231375;
    public static final int notification_main_column = 2131231376;
    public static final int notification_main_column_container = 2131231377;
    public static final int nsv_info = 2131231378;
    public static final int off = 2131231379;
    public static final int on = 2131231380;
    public static final int outline = 2131231383;
    public static final int packed = 2131231398;
    /**
     * padding through paddingTop are consecutive, from 2131231399 to 2131231403. The same order
     * holds as for the margin fields, with an offset of 54, so padding = margin + 54 = 2131231399.
     */
    public static final int padding = 2131231399;
    public static final int paddingBottom = 2131231400;
    public static final int paddingLeft = 2131231401;
    public static final int paddingRight = 2131231402;
    public static final int paddingTop = 2131231403;
    public static final int parallax = 2131231405;
    public static final int parent = 2131231406;
    public static final int parentPanel = 2131231407;
    /**
     * pb_loading, pb_state_loading and pb_update_loading step by two (2131231410, 2131231412 and
     * 2131231414), not by one.
     */
    public static final int parent_matrix = 2131231408;
    public static final int pb_loading = 2131231410;
    public static final int pb_state_loading = 2131231412;
    public static final int pb_update_loading = 2131231414;
    public static final int percent = 2131231415;
    public static final int pin = 2131231416;
    public static final int progress = 2131231417;
    public static final int progress_circular = 2131231418;
    public static final int progress_horizontal = 2131231419;
    public static final int radio = 2131231426;
    public static final int rect = 2131231427;
    public static final int retry_text = 2131231431;
    /**
     * right through right_to_left are five consecutive values, from 2131231432 to 2131231436.
     */
    public static final int right = 2131231432;
    public static final int right_center = 2131231433;
    public static final int right_icon = 2131231434;
    public static final int right_side = 2131231435;
    public static final int right_to_left = 2131231436;
    public static final int save_image_matrix = 2131231455;
    public static final int save_non_transition_alpha = 2131231456;
    public static final int save_scale_type = 2131231457;
    public static final int screen = 2131231458;
    public static final int scrollIndicatorDown = 2131231460;
    public static final int scrollIndicatorUp = 2131231461;
    public static final int scrollView = 2131231462;
    public static final int scrollable = 2131231464;
    /**
     * search_badge through search_plate are consecutive, from 2131231466 to 2131231473.
     * search_src_text (2131231475) and search_voice_btn (2131231476) are consecutive with each
     * other but not with search_plate.
     */
    public static final int search_badge = 2131231466;
    public static final int search_bar = 2131231467;
    public static final int search_button = 2131231468;
    public static final int search_close_btn = 2131231469;
    public static final int search_edit_frame = 2131231470;
    public static final int search_go_btn = 2131231471;
    public static final int search_mag_icon = 2131231472;
    public static final int search_plate = 2131231473;
    public static final int search_src_text = 2131231475;
    public static final int search_voice_btn = 2131231476;
    public static final int select_dialog_listview = 2131231483;
    public static final int selected = 2131231484;
    public static final int shortcut = 2131231495;
    public static final int showCustom = 2131231496;
    public static final int showHome = 2131231497;
    public static final int showTitle = 2131231498;
    public static final int smallLabel = 2131231500;
    public static final int snackbar_action = 2131231502;
    public static final int snackbar_text = 2131231503;
    public static final int spacer = 2131231506;
    public static final int split_action_bar = 2131231507;
    public static final int spread = 2131231508;
    public static final int spread_inside = 2131231509;
    public static final int square = 2131231510;
    public static final int src_atop = 2131231511;
    public static final int src_in = 2131231512;
    public static final int src_over = 2131231513;
    /**
     * The five srl_classics fields are consecutive, from 2131231514 to 2131231518.
     */
    public static final int srl_classics_arrow = 2131231514;
    public static final int srl_classics_center = 2131231515;
    public static final int srl_classics_progress = 2131231516;
    public static final int srl_classics_title = 2131231517;
    public static final int srl_classics_update = 2131231518;
    public static final int start = 2131231521;
    public static final int start_layout = 2131231522;
    public static final int status_bar_latest_event_content = 2131231523;
    public static final int stretch = 2131231524;
    public static final int strokeRipple = 2131231525;
    public static final int submenuarrow = 2131231527;
    public static final int submit_area = 2131231528;
    public static final int surface_container = 2131231529;
    public static final int tabMode = 2131231537;
    /**
     * tag_accessibility_actions through textSpacerNoTitle are thirteen consecutive values, from
     * 2131231538 to 2131231550. The eight tag_ fields take the first eight of them.
     */
    public static final int tag_accessibility_actions = 2131231538;
    public static final int tag_accessibility_clickable_spans = 2131231539;
    public static final int tag_accessibility_heading = 2131231540;
    public static final int tag_accessibility_pane_title = 2131231541;
    public static final int tag_screen_reader_focusable = 2131231542;
    public static final int tag_transition_group = 2131231543;
    public static final int tag_unhandled_key_event_manager = 2131231544;
    public static final int tag_unhandled_key_listeners = 2131231545;
    public static final int text = 2131231546;
    public static final int text2 = 2131231547;
    public static final int textSize = 2131231548;
    public static final int textSpacerNoButtons = 2131231549;
    public static final int textSpacerNoTitle = 2131231550;
    public static final int text_input_password_toggle = 2131231552;
    /**
     * textinput_counter, textinput_error, textinput_helper_text, thumb and time are consecutive,
     * from 2131231555 to 2131231559.
     */
    public static final int textinput_counter = 2131231555;
    public static final int textinput_error = 2131231556;
    public static final int textinput_helper_text = 2131231557;
    public static final int thumb = 2131231558;
    public static final int time = 2131231559;
    public static final int titleDividerNoCustom = 2131231565;
    public static final int title_template = 2131231571;
    public static final int toast_icon = 2131231572;
    public static final int toast_text = 2131231573;
    public static final int toolbar = 2131231574;
    public static final int top = 2131231575;
    public static final int topPanel = 2131231576;
    public static final int top_center = 2131231577;
    public static final int top_to_bottom = 2131231578;
    public static final int total = 2131231580;
    public static final int touch_outside = 2131231581;
    /**
     * The five transition fields are consecutive, from 2131231582 to 2131231586.
     */
    public static final int transition_current_scene = 2131231582;
    public static final int transition_layout_save = 2131231583;
    public static final int transition_position = 2131231584;
    public static final int transition_scene_layoutid_cache = 2131231585;
    public static final int transition_transform = 2131231586;
    /**
     * The tv_ fields in this run interleave by value with those in the first run. For example,
     * tv_brightness (2131231606) lies between tv_bond_state (2131231605) and tv_cancel
     * (2131231608).
     */
    public static final int tv_brightness = 2131231606;
    public static final int tv_click = 2131231619;
    public static final int tv_click_desc = 2131231620;
    public static final int tv_current = 2131231647;
    public static final int tv_dfu_success = 2131231661;
    public static final int tv_dfu_success_message_1 = 2131231663;
    public static final int tv_driver_mode_title = 2131231666;
    public static final int tv_duration = 2131231668;
    public static final int tv_error_tip = 2131231670;
    public static final int tv_gamepad_mode_title = 2131231683;
    public static final int tv_href = 2131231689;
    public static final int tv_info = 2131231692;
    public static final int tv_install_desc = 2131231694;
    public static final int tv_no_more = 2131231716;
    public static final int tv_notice_1 = 2131231718;
    public static final int tv_prompt = 2131231733;
    public static final int tv_title_toolbar = 2131231777;
    public static final int tv_version_1 = 2131231794;
    public static final int tv_version_2 = 2131231795;
    public static final int tv_version_info_notice = 2131231796;
    public static final int tv_volume = 2131231799;
    public static final int unchecked = 2131231804;
    public static final int uniform = 2131231805;
    public static final int unlabeled = 2131231808;
    public static final int up = 2131231809;
    public static final int useLogo = 2131231810;
    public static final int video_current_time = 2131231820;
    public static final int video_item = 2131231822;
    public static final int video_quality_wrapper_area = 2131231825;
    public static final int view_divider = 2131231828;
    public static final int view_offset_helper = 2131231835;
    public static final int visible = 2131231837;
    public static final int volume_image_tip = 2131231838;
    public static final int volume_progressbar = 2131231839;
    /**
     * width through wrap_content are four consecutive values, from 2131231849 to 2131231852.
     * wrap_content holds the highest value in the class, 1131 above the lowest
     * (BaseQuickAdapter_databinding_support). The difference between any two fields here therefore
     * fits easily in an int.
     */
    public static final int width = 2131231849;
    public static final int withText = 2131231850;
    public static final int wrap = 2131231851;
    public static final int wrap_content = 2131231852;
}
