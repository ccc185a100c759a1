/*
 * Holds int constants, one per animation entry, for code to pass wherever an animation resource id
 * is expected. The class is final and has only static fields, so callers read it through the class
 * name. Its 54 values rise by exactly one per field, in declaration order, which keeps every value
 * distinct.
 */
package com.tormeren.main;

public final class AnimRes {
  /**
   * Values start here, and each later field is one greater than the field before it. Inserting a
   * field in the middle without shifting every later value would give two fields the same id.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int activity_scale_fade_in = 0x7f01000c;

  public static final int activity_scale_fade_out = 0x7f01000d;

  public static final int anim_bottom_in = 0x7f01000e;

  public static final int anim_bottom_out = 0x7f01000f;

  public static final int anim_left_in = 0x7f010010;

  public static final int anim_left_out = 0x7f010011;

  public static final int anim_right_in = 0x7f010012;

  public static final int anim_right_out = 0x7f010013;

  public static final int anim_top_in = 0x7f010014;

  public static final int anim_top_out = 0x7f010015;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;

  /**
   * The radio entries form an off set and an on set with matching suffixes, and each on value is
   * three above its off counterpart, for example 0x7f01001c and 0x7f01001f.
   */
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;

  public static final int close_enter = 0x7f010022;

  public static final int close_exit = 0x7f010023;

  public static final int design_bottom_sheet_slide_in = 0x7f010024;

  public static final int design_bottom_sheet_slide_out = 0x7f010025;

  public static final int design_snackbar_in = 0x7f010026;

  public static final int design_snackbar_out = 0x7f010027;

  public static final int fab_scale_down = 0x7f010028;

  public static final int fab_scale_up = 0x7f010029;

  public static final int fab_slide_in_from_left = 0x7f01002a;

  public static final int fab_slide_in_from_right = 0x7f01002b;

  public static final int fab_slide_out_to_left = 0x7f01002c;

  public static final int fab_slide_out_to_right = 0x7f01002d;

  /**
   * fade_in and fade_out are ids separate from abc_fade_in and abc_fade_out, so dropping or adding
   * the prefix selects a different entry.
   */
  public static final int fade_in = 0x7f01002e;

  public static final int fade_out = 0x7f01002f;

  public static final int open_enter = 0x7f010030;

  public static final int open_exit = 0x7f010031;

  public static final int quit_fullscreen = 0x7f010032;

  public static final int slide_in_bottom = 0x7f010033;

  public static final int slide_out_bottom = 0x7f010034;

  /**
   * This value is three above quit_fullscreen rather than next to it because values follow the
   * alphabetical order of the names, not the pairing of entries.
   */
  public static final int start_fullscreen = 0x7f010035;
}
