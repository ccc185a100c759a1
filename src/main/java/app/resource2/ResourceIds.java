/*
 * Gives names to fixed int values so other code can refer to each one by name. The class holds
 * nothing but public static final int fields set from literals, and no two of them share a value.
 * Because each field is a compile-time constant, javac copies its value into every class that
 * reads it. A changed number here only reaches those classes after they are recompiled. The same
 * property lets these names serve as switch case labels, and switch labels must be distinct.
 */
package app.resource2;

/**
 * Internal resource identifier mapping.
 */
public final class ResourceIds {
  /**
   * The lowest value in the class. The sixteen entries from here to action_mode_close_button take
   * consecutive values, 2131230775 through 2131230790, one apart in declaration order.
   */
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

  /**
   * The run breaks here: action_mode_close_button is 2131230790 and action_text is 2131230792, so
   * no name in this class uses 2131230791.
   */
  public static final int action_text = 2131230792;

  public static final int actions = 2131230793;

  public static final int activity_chooser_view_content = 2131230794;

  public static final int add = 2131230795;

  /**
   * Gaps between neighbours vary widely: add at 2131230795 to alertTitle at 2131230806 skips ten
   * values. A name's place in the list does not give the next free number.
   */
  public static final int alertTitle = 2131230806;

  public static final int async = 2131230823;

  public static final int auto = 2131230824;

  public static final int blocking = 2131230836;

  public static final int bottom = 2131230837;

  public static final int buttonPanel = 2131230947;

  public static final int center = 2131230957;

  public static final int checkbox = 2131230962;

  public static final int chronometer = 2131230969;

  public static final int container = 2131230981;

  /**
   * Declaration order is not numeric order here: container is 2131230981, coordinator 2131230986,
   * then content 2131230984 and contentPanel 2131230985. Code that needs the values sorted must
   * sort them itself rather than rely on the order of the list.
   */
  public static final int coordinator = 2131230986;

  public static final int content = 2131230984;

  public static final int contentPanel = 2131230985;

  public static final int custom = 2131230989;

  public static final int customPanel = 2131230990;

  public static final int decor_content_parent = 2131230991;

  public static final int default_activity_button = 2131230992;

  public static final int design_bottom_sheet = 2131230994;

  public static final int design_menu_item_action_area = 2131230995;

  public static final int design_menu_item_action_area_stub = 2131230996;

  public static final int design_menu_item_text = 2131230997;

  public static final int design_navigation_view = 2131230998;

  public static final int edit_query = 2131231019;

  public static final int end = 2131231022;

  public static final int expand_activities_button = 2131231035;

  public static final int expanded_menu = 2131231039;

  public static final int fill = 2131231048;

  public static final int filled = 2131231052;

  public static final int fixed = 2131231053;

  public static final int forever = 2131231058;

  public static final int ghost_view = 2131231062;

  public static final int group_divider = 2131231070;

  public static final int home = 2131231084;

  public static final int icon = 2131231095;

  public static final int icon_group = 2131231096;

  public static final int image = 2131231101;

  public static final int info = 2131231109;

  public static final int italic = 2131231111;

  public static final int item_touch_helper_previous_elevation = 2131231112;

  /**
   * A larger jump: item_touch_helper_previous_elevation is 2131231112 and labeled is 2131231201, a
   * difference of 89.
   */
  public static final int labeled = 2131231201;

  public static final int largeLabel = 2131231202;

  public static final int left = 2131231262;

  public static final int line1 = 2131231265;

  public static final int line3 = 2131231266;

  public static final int listMode = 2131231268;

  public static final int list_item = 2131231270;

  public static final int masked = 2131231351;

  public static final int message = 2131231362;

  public static final int mini = 2131231366;

  /**
   * mtrl_child_content_container, mtrl_internal_children_alpha_tag and multiply are consecutive,
   * 2131231367 to 2131231369.
   */
  public static final int mtrl_child_content_container = 2131231367;

  public static final int mtrl_internal_children_alpha_tag = 2131231368;

  public static final int multiply = 2131231369;

  public static final int navigation_header_container = 2131231371;

  /**
   * none through notification_main_column_container run consecutively from 2131231373 to
   * 2131231377.
   */
  public static final int none = 2131231373;

  public static final int normal = 2131231374;

  public static final int notification_background = 2131231375;

  public static final int notification_main_column = 2131231376;

  public static final int notification_main_column_container = 2131231377;

  public static final int outline = 2131231383;

  public static final int parallax = 2131231405;

  public static final int parentPanel = 2131231407;

  public static final int parent_matrix = 2131231408;

  public static final int pin = 2131231416;

  public static final int progress_circular = 2131231418;

  public static final int progress_horizontal = 2131231419;

  public static final int radio = 2131231426;

  public static final int right = 2131231432;

  public static final int right_icon = 2131231434;

  public static final int right_side = 2131231435;

  public static final int save_image_matrix = 2131231455;

  public static final int save_non_transition_alpha = 2131231456;

  public static final int save_scale_type = 2131231457;

  public static final int screen = 2131231458;

  public static final int scrollIndicatorDown = 2131231460;

  public static final int scrollIndicatorUp = 2131231461;

  public static final int scrollView = 2131231462;

  public static final int scrollable = 2131231464;

  /**
   * The names from search_badge to search_plate are consecutive, 2131231466 to 2131231473.
   * search_src_text follows at 2131231475, skipping one value.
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

  public static final int smallLabel = 2131231500;

  public static final int snackbar_action = 2131231502;

  public static final int snackbar_text = 2131231503;

  public static final int spacer = 2131231506;

  public static final int split_action_bar = 2131231507;

  public static final int src_atop = 2131231511;

  public static final int src_in = 2131231512;

  public static final int src_over = 2131231513;

  public static final int start = 2131231521;

  public static final int stretch = 2131231524;

  public static final int submenuarrow = 2131231527;

  public static final int submit_area = 2131231528;

  public static final int tabMode = 2131231537;

  /**
   * tag_transition_group through text2 take the five consecutive values 2131231543 to 2131231547.
   */
  public static final int tag_transition_group = 2131231543;

  public static final int tag_unhandled_key_event_manager = 2131231544;

  public static final int tag_unhandled_key_listeners = 2131231545;

  public static final int text = 2131231546;

  public static final int text2 = 2131231547;

  public static final int textSpacerNoButtons = 2131231549;

  public static final int textSpacerNoTitle = 2131231550;

  public static final int text_input_password_toggle = 2131231552;

  public static final int textinput_counter = 2131231555;

  public static final int textinput_error = 2131231556;

  public static final int textinput_helper_text = 2131231557;

  public static final int time = 2131231559;

  public static final int title = 2131231564;

  public static final int titleDividerNoCustom = 2131231565;

  public static final int title_template = 2131231571;

  public static final int top = 2131231575;

  public static final int topPanel = 2131231576;

  public static final int touch_outside = 2131231581;

  /**
   * transition_current_scene through transition_transform are consecutive, 2131231582 to
   * 2131231586.
   */
  public static final int transition_current_scene = 2131231582;

  public static final int transition_layout_save = 2131231583;

  public static final int transition_position = 2131231584;

  public static final int transition_scene_layoutid_cache = 2131231585;

  public static final int transition_transform = 2131231586;

  /**
   * The largest gap between neighbours in the class: from transition_transform at 2131231586 to
   * uniform at 2131231805 is 219.
   */
  public static final int uniform = 2131231805;

  public static final int unlabeled = 2131231808;

  public static final int up = 2131231809;

  public static final int view_offset_helper = 2131231835;

  public static final int visible = 2131231837;

  /**
   * The highest value in the class, so the values span 1077 from action_bar. It sits 16251795
   * below Integer.MAX_VALUE (2147483647), and an int field cannot take a literal above that limit.
   */
  public static final int wrap_content = 2131231852;
}
