/*
 * Translates between the numeric key ids of the mapping overlay, the key names stored in configs
 * and the drawables shown for them. It does this with two static tables of immutable Key records,
 * which each lookup scans from the start. The mode argument picks the table: 1 selects the
 * keyboard/mouse table and every other value, not only 0 and 2, falls back to the gamepad table,
 * so id-to-icon, id-to-name and name-to-id lookups agree for a given mode. convertKeyId maps
 * gamepad ids onto keyboard ids, getDisabledKeyIcon swaps in greyed drawables for some gamepad
 * ids, and display and prompt texts come from string resources. No mutable state is kept and every
 * method is static.
 */
package app.cfg;

import android.content.Context;

import com.tormeren.data.R;

import app.device.PacketDecoder;
import app.floatview.res.DrawableIds;

/**
 * Key ids, key names and key icons for the mapping overlay. Mode 1 is the keyboard/mouse table,
 * whose ids are USB HID usages (4 is A, 40 is Enter, 100 up are mouse buttons); modes 0 and 2 use
 * the gamepad table (0 to 3 the d-pad, 4 A, 10 LB, 12 LT, 21 to 36 and 44 to 51 key combinations,
 * 240 and 241 the sticks).
 */
public class KeyIconResolver {

    /**
     * Gamepad table, also used for any mode other than 1. Ids 16, 17, 43 and everything from 52 to
     * 239 are absent, so lookups for them give 0, "" or -1 rather than a neighbour. Each id and
     * each name appears once here, so the order of entries does not change any result.
     */
    private static final Key[] PAD_KEYS = {
            new Key(0, "UP", DrawableIds.flymapping_gp_front_up),
            new Key(1, "RIGHT", DrawableIds.flymapping_gp_front_right),
            new Key(2, "DOWN", DrawableIds.flymapping_gp_front_down),
            new Key(3, "LEFT", DrawableIds.flymapping_gp_front_left),
            new Key(4, "A", DrawableIds.flymapping_gp_front_a),
            new Key(5, "B", DrawableIds.flymapping_gp_front_b),
            new Key(6, "SELECT", DrawableIds.flymapping_gp_front_select_normal),
            new Key(7, "X", DrawableIds.flymapping_gp_front_x),
            new Key(8, "Y", DrawableIds.flymapping_gp_front_y),
            new Key(9, "START", DrawableIds.flymapping_gp_front_start_normal),
            new Key(10, "LB", DrawableIds.flymapping_gp_front_lb),
            new Key(11, "RB", DrawableIds.flymapping_gp_front_rb),
            new Key(12, "LT", DrawableIds.flymapping_gp_front_lt),
            new Key(13, "RT", DrawableIds.flymapping_gp_front_rt),
            new Key(14, "L3", DrawableIds.flymapping_gp_front_l3_normal),
            new Key(15, "R3", DrawableIds.flymapping_gp_front_r3_normal),
            new Key(18, "BACK", DrawableIds.flymapping_gp_front_back_normal),
            new Key(19, "HOME", DrawableIds.flymapping_gp_front_home_normal),
            new Key(20, "MENU", DrawableIds.flymapping_gp_front_menu_normal),
            new Key(21, "LTA", DrawableIds.flymapping_gp_front_lta_normal),
            new Key(22, "LTB", DrawableIds.flymapping_gp_front_ltb_normal),
            new Key(23, "LTX", DrawableIds.flymapping_gp_front_ltx_normal),
            new Key(24, "LTY", DrawableIds.flymapping_gp_front_lty_normal),
            new Key(25, "LTRB", DrawableIds.flymapping_gp_front_ltrb_normal),
            new Key(26, "LTRT", DrawableIds.flymapping_gp_front_ltrt_normal),
            new Key(27, "LTC", DrawableIds.flymapping_gp_front_ltc_normal),
            new Key(28, "LTZ", DrawableIds.flymapping_gp_front_ltz_normal),
            new Key(29, "LBA", DrawableIds.flymapping_gp_front_lba_normal),
            new Key(30, "LBB", DrawableIds.flymapping_gp_front_lbb_normal),
            new Key(31, "LBX", DrawableIds.flymapping_gp_front_lbx_normal),
            new Key(32, "LBY", DrawableIds.flymapping_gp_front_lby_normal),
            new Key(33, "LBRB", DrawableIds.flymapping_gp_front_lbrb_normal),
            new Key(34, "LBRT", DrawableIds.flymapping_gp_front_lbrt_normal),
            new Key(35, "LBC", DrawableIds.flymapping_gp_front_lbc_normal),
            new Key(36, "LBZ", DrawableIds.flymapping_gp_front_lbz_normal),
            new Key(37, "C", DrawableIds.flymapping_gp_front_c_normal),
            new Key(38, "Z", DrawableIds.flymapping_gp_front_z_normal),
            new Key(39, "M1", DrawableIds.flymapping_gp_front_m1_normal),
            new Key(40, "M2", DrawableIds.flymapping_gp_front_m2_normal),
            new Key(41, "M3", DrawableIds.flymapping_gp_front_m3_normal),
            new Key(42, "M4", DrawableIds.flymapping_gp_front_m4_normal),
            new Key(44, "M1A", DrawableIds.flymapping_gp_front_m1a_normal),
            new Key(45, "M1B", DrawableIds.flymapping_gp_front_m1b_normal),
            new Key(46, "M1X", DrawableIds.flymapping_gp_front_m1x_normal),
            new Key(47, "M1Y", DrawableIds.flymapping_gp_front_m1y_normal),
            new Key(48, "M2A", DrawableIds.flymapping_gp_front_m2a_normal),
            new Key(49, "M2B", DrawableIds.flymapping_gp_front_m2b_normal),
            new Key(50, "M2X", DrawableIds.flymapping_gp_front_m2x_normal),
            new Key(51, "M2Y", DrawableIds.flymapping_gp_front_m2y_normal),
            new Key(240, "JSLEFT", DrawableIds.flymapping_gp_front_leftstick),
            new Key(241, "JSRIGHT", DrawableIds.flymapping_gp_front_rightstick)
    };

    /**
     * Keyboard/mouse table: ids 4 to 106 run without gaps, then 108 to 111, 116, 117, 240 and 999.
     * Id 240 means WASD here but JSLEFT in the gamepad table, so a stored id is only meaningful
     * together with its mode. Id 117 has icon 0, the same value getKeyIcon returns for an unknown
     * id.
     */
    private static final Key[] KEYBOARD_KEYS = {
            new Key(4, "A", DrawableIds.flymapping_km_front_a),
            new Key(5, "B", DrawableIds.flymapping_km_front_b),
            new Key(6, "C", DrawableIds.flymapping_km_front_c),
            new Key(7, "D", DrawableIds.flymapping_km_front_d),
            new Key(8, "E", DrawableIds.flymapping_km_front_e),
            new Key(9, "F", DrawableIds.flymapping_km_front_f),
            new Key(10, "G", DrawableIds.flymapping_km_front_g),
            new Key(11, "H", DrawableIds.flymapping_km_front_h),
            new Key(12, "I", DrawableIds.flymapping_km_front_i),
            new Key(13, "J", DrawableIds.flymapping_km_front_j),
            new Key(14, "K", DrawableIds.flymapping_km_front_k),
            new Key(15, "L", DrawableIds.flymapping_km_front_l),
            new Key(16, "M", DrawableIds.flymapping_km_front_m),
            new Key(17, "N", DrawableIds.flymapping_km_front_n),
            new Key(18, "O", DrawableIds.flymapping_km_front_o),
            new Key(19, "P", DrawableIds.flymapping_km_front_p),
            new Key(20, "Q", DrawableIds.flymapping_km_front_q),
            new Key(21, "R", DrawableIds.flymapping_km_front_r),
            new Key(22, "S", DrawableIds.flymapping_km_front_s),
            new Key(23, "T", DrawableIds.flymapping_km_front_t),
            new Key(24, "U", DrawableIds.flymapping_km_front_u),
            new Key(25, "V", DrawableIds.flymapping_km_front_v),
            new Key(26, "W", DrawableIds.flymapping_km_front_w),
            new Key(27, "X", DrawableIds.flymapping_km_front_x),
            new Key(28, "Y", DrawableIds.flymapping_km_front_y),
            new Key(29, "Z", DrawableIds.flymapping_km_front_z),
            new Key(30, "N1", DrawableIds.flymapping_km_front_1),
            new Key(31, "N2", DrawableIds.flymapping_km_front_2),
            new Key(32, "N3", DrawableIds.flymapping_km_front_3),
            new Key(33, "N4", DrawableIds.flymapping_km_front_4),
            new Key(34, "N5", DrawableIds.flymapping_km_front_5),
            new Key(35, "N6", DrawableIds.flymapping_km_front_6),
            new Key(36, "N7", DrawableIds.flymapping_km_front_7),
            new Key(37, "N8", DrawableIds.flymapping_km_front_8),
            new Key(38, "N9", DrawableIds.flymapping_km_front_9),
            new Key(39, "N0", DrawableIds.flymapping_km_front_0),
            new Key(40, "ENTER", DrawableIds.flymapping_km_front_enter),
            new Key(41, "ESCAPE", DrawableIds.flymapping_km_front_esc),
            new Key(42, "BACKSPACE", DrawableIds.flymapping_km_front_),
            new Key(43, "TAB", DrawableIds.flymapping_km_front_tab),
            new Key(44, "SPACE", DrawableIds.flymapping_km_front_space),
            new Key(45, "MINUS", DrawableIds.flymapping_km_front_minussign),
            new Key(46, "PLUS", DrawableIds.flymapping_km_front_plus),
            new Key(47, "LEFTBRACKETS", DrawableIds.flymapping_km_front_leftbrackets),
            new Key(48, "RIGHTBRACKETS", DrawableIds.flymapping_km_front_rightbrackets),
            new Key(49, "BACKSLASH", DrawableIds.flymapping_km_front_backslash),
            new Key(50, "NONUS", DrawableIds.flymapping_front_def),
            new Key(51, "SEMICOLON", DrawableIds.flymapping_km_front_semicolon),
            new Key(52, "QUOTATIONMARK", DrawableIds.flymapping_km_front_quotationmarks),
            new Key(53, "GRAVEACCENT", DrawableIds.flymapping_km_front_graveaccent),
            new Key(54, "COMMA", DrawableIds.flymapping_km_front_comma),
            new Key(55, "FULLSTOP", DrawableIds.flymapping_km_front_fullstop),
            new Key(56, "QUESTIONMARK", DrawableIds.flymapping_km_front_questionmark),
            new Key(57, "CAPSLOCK", DrawableIds.flymapping_km_front_capslock),
            new Key(58, "F1", DrawableIds.flymapping_km_front_f1),
            new Key(59, "F2", DrawableIds.flymapping_km_front_f2),
            new Key(60, "F3", DrawableIds.flymapping_km_front_f3),
            new Key(61, "F4", DrawableIds.flymapping_km_front_f4),
            new Key(62, "F5", DrawableIds.flymapping_km_front_f5),
            new Key(63, "F6", DrawableIds.flymapping_km_front_f6),
            new Key(64, "F7", DrawableIds.flymapping_km_front_f7),
            new Key(65, "F8", DrawableIds.flymapping_km_front_f8),
            new Key(66, "F9", DrawableIds.flymapping_km_front_f9),
            new Key(67, "F10", DrawableIds.flymapping_km_front_f10),
            new Key(68, "F11", DrawableIds.flymapping_km_front_f11),
            new Key(69, "F12", DrawableIds.flymapping_km_front_f12),
            new Key(70, "PRTSCRSYSRQ", DrawableIds.flymapping_km_front_prtscrsysrq),
            new Key(71, "SCROLLLOCK", DrawableIds.flymapping_km_front_scrolllock),
            new Key(72, "PAUSEBREAK", DrawableIds.flymapping_km_front_pausebreak),
            new Key(73, "INSERT", DrawableIds.flymapping_km_front_insert),
            new Key(74, "HOME", DrawableIds.flymapping_km_front_home),
            new Key(75, "PAGEUP", DrawableIds.flymapping_km_front_pageup),
            new Key(76, "DELETE", DrawableIds.flymapping_km_front_delete),
            new Key(77, "END", DrawableIds.flymapping_km_front_end),
            new Key(78, "PAGEDOWN", DrawableIds.flymapping_km_front_pagedown),
            new Key(79, "RIGHTARROW", DrawableIds.flymapping_km_front_rightarrow),
            new Key(80, "LEFTARROW", DrawableIds.flymapping_km_front_leftarrow),
            new Key(81, "DOWNARROW", DrawableIds.flymapping_km_front_downarrow),
            new Key(82, "UPARROW", DrawableIds.flymapping_km_front_uparrow),
            new Key(83, "NUM_LOCK", DrawableIds.flymapping_km_front_numlock),
            new Key(84, "NUM_FORWARDSLASH", DrawableIds.flymapping_km_front_numforwardslash),
            new Key(85, "NUM_STARKEY", DrawableIds.flymapping_km_front_numasterisk),
            new Key(86, "NUM_MINUS", DrawableIds.flymapping_km_front_numminussign),
            new Key(87, "NUM_PLUS", DrawableIds.flymapping_km_front_numplus),
            new Key(88, "NUM_ENTER", DrawableIds.flymapping_km_front_numenter),
            new Key(89, "NUM_1", DrawableIds.flymapping_km_front_num1),
            new Key(90, "NUM_2", DrawableIds.flymapping_km_front_num2),
            new Key(91, "NUM_3", DrawableIds.flymapping_km_front_num3),
            new Key(92, "NUM_4", DrawableIds.flymapping_km_front_num4),
            new Key(93, "NUM_5", DrawableIds.flymapping_km_front_num5),
            new Key(94, "NUM_6", DrawableIds.flymapping_km_front_num6),
            new Key(95, "NUM_7", DrawableIds.flymapping_km_front_num7),
            new Key(96, "NUM_8", DrawableIds.flymapping_km_front_num8),
            new Key(97, "NUM_9", DrawableIds.flymapping_km_front_num9),
            new Key(98, "NUM_0", DrawableIds.flymapping_km_front_num0),
            new Key(99, "NUM_DEL", DrawableIds.flymapping_km_front_numdel),
            new Key(100, "MOUSE_LEFT", DrawableIds.flymapping_km_front_leftmouse),
            new Key(101, "MOUSE_RIGHT", DrawableIds.flymapping_km_front_rightmouse),
            new Key(102, "MOUSE_MIDDLE", DrawableIds.flymapping_km_front_middlemouse),
            new Key(103, "MOUSE_BACKWARD", DrawableIds.flymapping_km_front_mousebackward),
            new Key(104, "MOUSE_FORWARD", DrawableIds.flymapping_km_front_mouseforward),
            new Key(105, "MOUSE_WHEELP", DrawableIds.flymapping_km_front_middleupmouse),
            new Key(106, "MOUSE_WHEELM", DrawableIds.flymapping_km_front_middledownmouse),
            new Key(108, "SHIFT", DrawableIds.flymapping_km_front_shift),
            new Key(109, "CTRL", DrawableIds.flymapping_km_front_ctrl),
            new Key(110, "WIN", DrawableIds.flymapping_km_front_win),
            new Key(111, "ALT", DrawableIds.flymapping_km_front_alt),
            new Key(116, "MOUSE", DrawableIds.flymapping_km_front_mouse),
            new Key(117, "VIRTUAL_CLICK", 0),
            new Key(240, "WASD", DrawableIds.flymapping_km_front_asdw),
            new Key(999, "QUESTION", DrawableIds.float_ic_floatingsetting_icon_question)
    };

    /**
     * The overlay icon of a key, or 0 when the table has none. The device name does not change
     * the icon set.
     */
    public static int getKeyIcon(int keyId, String deviceName, int mode) {
        // deviceName is not passed on, so two calls differing only in device name always give the
        // same icon.
        Key key = find(keyId, mode);
        // 0 stands both for an id missing from the table and for an entry whose icon is 0 (117 in
        // mode 1), so callers cannot tell these apart from the result alone.
        return key == null ? 0 : key.icon;
    }

    /**
     * The greyed icon of a gamepad key the connected device does not have.
     */
    public static int getDisabledKeyIcon(int keyId) {
        // Only the gamepad ids listed below have a separate greyed drawable; for example 15 (R3)
        // and 42 (M4) get their disable variants, while core keys such as 4 (A) or 12 (LT) fall
        // through to the default.
        switch (keyId) {
            case 15:
                return DrawableIds.flymapping_gp_front_r3_disable;
            case 18:
                return DrawableIds.flymapping_gp_front_back_disable;
            case 19:
                return DrawableIds.flymapping_gp_front_home_disable;
            case 20:
                return DrawableIds.flymapping_gp_front_menu_disable;
            case 27:
                return DrawableIds.flymapping_gp_front_ltc_disable;
            case 28:
                return DrawableIds.flymapping_gp_front_ltz_disable;
            case 35:
                return DrawableIds.flymapping_gp_front_lbc_disable;
            case 36:
                return DrawableIds.flymapping_gp_front_lbz_disable;
            case 37:
                return DrawableIds.flymapping_gp_front_c_disable;
            case 38:
                return DrawableIds.flymapping_gp_front_z_disable;
            case 39:
                return DrawableIds.flymapping_gp_front_m1_disable;
            case 40:
                return DrawableIds.flymapping_gp_front_m2_disable;
            case 41:
                return DrawableIds.flymapping_gp_front_m3_disable;
            case 42:
                return DrawableIds.flymapping_gp_front_m4_disable;
            case 44:
                return DrawableIds.flymapping_gp_front_m1a_disable;
            case 45:
                return DrawableIds.flymapping_gp_front_m1b_disable;
            case 46:
                return DrawableIds.flymapping_gp_front_m1x_disable;
            case 47:
                return DrawableIds.flymapping_gp_front_m1y_disable;
            case 48:
                return DrawableIds.flymapping_gp_front_m2a_disable;
            case 49:
                return DrawableIds.flymapping_gp_front_m2b_disable;
            case 50:
                return DrawableIds.flymapping_gp_front_m2x_disable;
            case 51:
                return DrawableIds.flymapping_gp_front_m2y_disable;
            default:
                // Any other id gets its normal gamepad icon through mode 0: 12 returns the LT icon
                // unchanged, and an id with no gamepad entry, such as 16 or a keyboard-only id
                // like 100, returns 0. Passing null as device name is harmless because getKeyIcon
                // ignores it.
                return getKeyIcon(keyId, null, 0);
        }
    }

    /**
     * The name stored in configs, e.g. "LT" for 12 in gamepad mode and "I" for 12 in keyboard
     * mode. Unknown ids give an empty string.
     */
    public static String getKeyName(int keyId, int mode) {
        // Same lookup as getKeyIcon, so a name is returned exactly for the ids that have a table
        // entry, 117 included. For example, 240 gives "JSLEFT" in mode 0 and "WASD" in mode 1.
        Key key = find(keyId, mode);
        return key == null ? "" : key.name;
    }

    /**
     * Old text configs only hold gamepad keys.
     */
    public static String getLegacyKeyName(int keyId) {
        // Mode 0 selects the gamepad table, so a keyboard-only id such as 100 yields "" here.
        return getKeyName(keyId, 0);
    }

    /**
     * The id of a stored key name, or -1 when the name is not in the table of the mode.
     */
    public static int getKeyId(String keyName, int mode) {
        // Reverse of getKeyName over the same table choice. The comparison is case-sensitive, so
        // "lt" gives -1, and a null name also gives -1 without throwing, because the stored name
        // is the receiver of equals. For example, "A" gives 4 in both modes, while "LT" gives 12
        // in mode 0 and -1 in mode 1.
        for (Key key : mode == 1 ? KEYBOARD_KEYS : PAD_KEYS) {
            if (key.name.equals(keyName)) {
                return key.id;
            }
        }
        // Neither table contains -1, so this value is an unambiguous not-found marker.
        return -1;
    }

    /**
     * The keyboard/mouse key that takes over a gamepad key when a gamepad config is converted:
     * the d-pad becomes 1 to 4, A, B, X and Y become Q, E, R and T, LB and RB the mouse buttons,
     * LT Shift and RT Space. -1 when the gamepad key has no counterpart.
     */
    public static int convertKeyId(int padKeyId) {
        // The result is an id of the keyboard table and only reads correctly with mode 1: 12 (LT)
        // gives 108, which getKeyName(108, 1) names SHIFT. Beyond the keys named above: SELECT
        // gives F2, START ALT, L3 F1, R3 CTRL, BACK C, HOME Z, MENU TAB, C and Z the wheel ids 105
        // and 106, and M1 to M4 give F, G, X and V.
        switch (padKeyId) {
            case 0:
                // The d-pad numbers follow up, down, left, right rather than pad id order: 0 (UP)
                // gives 30 (N1), 2 (DOWN) gives 31 (N2), 3 (LEFT) gives 32 (N3) and 1 (RIGHT)
                // gives 33 (N4).
                return 30;
            case 1:
                return 33;
            case 2:
                return 31;
            case 3:
                return 32;
            case 4:
                return 20;
            case 5:
                return 8;
            case 6:
                return 59;
            case 7:
                return 21;
            case 8:
                return 23;
            case 9:
                return 111;
            case 10:
                // LB and RB become ids 100 and 101, which exist only in the keyboard table, so a
                // converted config must be read in mode 1 for these to resolve.
                return 100;
            case 11:
                return 101;
            case 12:
                return 108;
            case 13:
                return 44;
            case 14:
                return 58;
            case 15:
                return 109;
            case 18:
                return 6;
            case 19:
                return 29;
            case 20:
                return 43;
            case 37:
                return 105;
            case 38:
                return 106;
            case 39:
                return 9;
            case 40:
                return 10;
            case 41:
                return 27;
            case 42:
                return 25;
            default:
                // Reached by the combination keys 21 to 36 and 44 to 51, the stick ids 240 and
                // 241, and any id not in the gamepad table.
                return -1;
        }
    }

    public static String getKeyDisplayName(Context context, int keyId, int mode, int deviceType) {
        // deviceType is not used. The text does not come from the tables in this class: mode and
        // keyId go straight to PacketDecoder.getKeyNameRes, and the returned resource id is
        // resolved with getString.
        return context.getString(PacketDecoder.getKeyNameRes(mode, keyId));
    }

    /**
     * The prompt shown while the overlay waits for a key press on the device.
     */
    public static String getWaitClickText(Context context, int mode) {
        // Modes 0 and 2 share the gamepad prompt, which matches find sending both to the gamepad
        // table.
        if (mode == 0 || mode == 2) {
            return context.getString(R.string.key_listen_gamepad);
        }
        if (mode == 1) {
            return context.getString(R.string.key_listen_keyboard);
        }
        // Any mode other than 0, 1 or 2 gets an empty prompt, even though find would use the
        // gamepad table for that mode.
        return "";
    }

    /**
     * Linear scan that returns the first entry with a matching id, or null when none matches. The
     * tables hold 51 and 111 entries, so each lookup costs at most that many comparisons.
     */
    private static Key find(int keyId, int mode) {
        for (Key key : mode == 1 ? KEYBOARD_KEYS : PAD_KEYS) {
            if (key.id == keyId) {
                return key;
            }
        }
        return null;
    }

    /**
     * Immutable row of a table: the id stored in mappings, the name written to configs and a
     * drawable id, where 0 means the key has no icon.
     */
    private static class Key {
        final int id;
        final String name;
        final int icon;

        Key(int id, String name, int icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }
}
