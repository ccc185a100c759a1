/*
 * Holds one public static final int per animation resource name; the class is final and contains
 * only constants.
 */
package app.device2;

/**
 * These are compile-time constants, so Java inlines them into any class that reads them, and a
 * changed value takes effect there only after that class is recompiled.
 */
public final class AnimRes {
    /**
     * The abc_ entries take consecutive values in declaration order, from abc_fade_in up to
     * abc_tooltip_exit.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The checkbox and radio entries start a consecutive run that continues through open_exit,
     * although the anim_ entries declared later take lower values.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771991;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771994;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771997;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772000;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772001;
    public static final int close_enter = 2130772002;
    public static final int close_exit = 2130772003;
    public static final int design_bottom_sheet_slide_in = 2130772004;
    public static final int design_bottom_sheet_slide_out = 2130772005;
    public static final int design_snackbar_in = 2130772006;
    public static final int design_snackbar_out = 2130772007;
    public static final int fab_scale_down = 2130772008;
    public static final int fab_scale_up = 2130772009;
    public static final int fab_slide_in_from_left = 2130772010;
    public static final int fab_slide_in_from_right = 2130772011;
    public static final int fab_slide_out_to_left = 2130772012;
    public static final int fab_slide_out_to_right = 2130772013;
    public static final int fade_in = 2130772014;
    public static final int fade_out = 2130772015;
    public static final int open_enter = 2130772016;
    public static final int open_exit = 2130772017;
    /**
     * The anim_ direction entries sit numerically between abc_tooltip_exit and the first
     * btn_checkbox value, so declaration order does not follow numeric order; look values up by
     * name, not by position.
     */
    public static final int anim_bottom_in = 2130771982;
    public static final int anim_bottom_out = 2130771983;
    public static final int anim_left_in = 2130771984;
    public static final int anim_left_out = 2130771985;
    public static final int anim_right_in = 2130771986;
    public static final int anim_right_out = 2130771987;
    public static final int anim_top_in = 2130771988;
    public static final int anim_top_out = 2130771989;
    /**
     * quit_fullscreen through start_fullscreen carry on the run right after open_exit and end at
     * the highest value in the class.
     */
    public static final int quit_fullscreen = 2130772018;
    public static final int slide_in_bottom = 2130772019;
    public static final int slide_out_bottom = 2130772020;
    public static final int start_fullscreen = 2130772021;
}
