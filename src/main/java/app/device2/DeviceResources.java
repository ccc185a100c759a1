/*
 * Turns an integer device type into resource ids for that device's turn-on picture, connection
 * text, name, icons, firmware-update notice and firmware-update animation. Each method is a
 * stateless switch over the same type codes, 0 through 10. Unknown codes fall back to the apex
 * resources in most lookups, while the name falls back to device_name_unknown and the connection
 * text to device_connection_desc_1.
 */
package app.device2;

/**
 * Maps a device type to its drawable and string resources.
 */
public class DeviceResources {

    /**
     * Types 0 and 10 share the wasp picture, and any other code, including 9, falls back to the
     * apex picture.
     */
    public static int getTurnOnDetailResId(int deviceId) {
        switch (deviceId) {
            case 0:
            case 10:
                return DrawableIds.device_detail_turn_on_wasp;
            case 8:
                return DrawableIds.device_detail_turn_on_wasp2;
            case 3:
                return DrawableIds.device_detail_turn_on_apex;
            case 6:
                return DrawableIds.device_detail_turn_on_wee;
            case 2:
                return DrawableIds.device_detail_turn_on_wee2;
            case 4:
                return DrawableIds.device_detail_turn_on_x8;
            case 7:
                return DrawableIds.device_detail_turn_on_x9;
            case 1:
                return DrawableIds.device_detail_turn_on_q1;
            case 5:
                return DrawableIds.device_detail_turn_on_d1;
            default:
                return DrawableIds.device_detail_turn_on_apex;
        }
    }

    /**
     * Only types 1, 7 and 5 and the pair 3 and 4 have their own text, with 3 and 4 sharing
     * device_connection_desc_2. Every other code, whether 0, 2, 6, 8, 9, 10 or unknown, gets
     * device_connection_desc_1.
     */
    public static int getConnectionDescResId(int deviceId) {
        switch (deviceId) {
            case 1:
                return StringIds.device_connection_desc_q1;
            case 7:
                return StringIds.device_connection_desc_x9;
            case 3:
            case 4:
                return StringIds.device_connection_desc_2;
            case 5:
                return StringIds.device_connection_desc_d1;
            default:
                return StringIds.device_connection_desc_1;
        }
    }

    /**
     * Covers every code from 0 through 10, as getIconResId does, and an unrecognised code gets
     * device_name_unknown instead of another device's name.
     */
    public static int getNameResId(int deviceId) {
        switch (deviceId) {
            case 7:
                return StringIds.device_name_x9;
            case 0:
                return StringIds.device_name_wasp;
            case 1:
                return StringIds.device_name_q1;
            case 4:
                return StringIds.device_name_x8;
            case 6:
                return StringIds.device_name_wee;
            case 2:
                return StringIds.device_name_wee2;
            case 3:
                return StringIds.device_name_apex;
            case 8:
                return StringIds.device_name_wasp2;
            case 5:
                return StringIds.device_name_d1;
            case 10:
                return StringIds.device_name_wasp_n;
            case 9:
                return StringIds.device_name_fc;
            default:
                return StringIds.device_name_unknown;
        }
    }

    /**
     * Type 0 maps to device_ic_wasp_bt and type 10 to device_ic_wasp, so the two codes differ here
     * although they share resources in the turn-on, simple icon, firmware notice and animation
     * lookups.
     */
    public static int getIconResId(int deviceId) {
        switch (deviceId) {
            case 7:
                return DrawableIds.device_ic_x9;
            case 0:
                return DrawableIds.device_ic_wasp_bt;
            case 1:
                return DrawableIds.device_ic_q1;
            case 4:
                return DrawableIds.device_ic_x8;
            case 6:
                return DrawableIds.device_ic_wee;
            case 2:
                return DrawableIds.device_ic_wee2;
            case 3:
                return DrawableIds.device_ic_apex;
            case 8:
                return DrawableIds.device_ic_wasp2;
            case 5:
                return DrawableIds.device_ic_d1;
            case 9:
                return DrawableIds.device_ic_fc;
            case 10:
                return DrawableIds.device_ic_wasp;
            default:
                return DrawableIds.device_ic_apex;
        }
    }

    /**
     * Unlike getIconResId, this lookup has no entry for type 9, which falls back to the apex
     * simple icon.
     */
    public static int getSimpleIconResId(int deviceId) {
        switch (deviceId) {
            case 7:
                return DrawableIds.device_ic_x9_simple;
            case 10:
            case 0:
                return DrawableIds.device_ic_wasp_simple;
            case 1:
                return DrawableIds.device_ic_q1_simple;
            case 4:
                return DrawableIds.device_ic_x8_simple;
            case 6:
                return DrawableIds.device_ic_wee_simple;
            case 2:
                return DrawableIds.device_ic_wee2_simple;
            case 3:
                return DrawableIds.device_ic_apex_simple;
            case 8:
                return DrawableIds.device_ic_wasp2_simple;
            case 5:
                return DrawableIds.device_ic_d1_simple;
            default:
                return DrawableIds.device_ic_apex_simple;
        }
    }

    /**
     * Groups codes the same way as getTurnOnDetailResId: 0 and 10 share a notice, and 9 falls back
     * to apex.
     */
    public static int getDfuNoticeResId(int deviceId) {
        switch (deviceId) {
            case 7:
                return StringIds.device_dfu_notice_x9;
            case 0:
            case 10:
                return StringIds.device_dfu_notice_wasp;
            case 1:
                return StringIds.device_dfu_notice_q1;
            case 4:
                return StringIds.device_dfu_notice_x8;
            case 6:
                return StringIds.device_dfu_notice_wee;
            case 2:
                return StringIds.device_dfu_notice_wee2;
            case 3:
                return StringIds.device_dfu_notice_apex;
            case 8:
                return StringIds.device_dfu_notice_wasp2;
            case 5:
                return StringIds.device_dfu_notice_d1;
            default:
                return StringIds.device_dfu_notice_apex;
        }
    }

    /**
     * Here too, 0 and 10 share the wasp animation and 9 falls back to apex, so a new device code
     * has to be added to each of these switches separately.
     */
    public static int getGifResId(int deviceId) {
        switch (deviceId) {
            case 0:
            case 10:
                return DrawableIds.device_gif_dfu_wasp;
            case 8:
                return DrawableIds.device_gif_dfu_wasp2;
            case 3:
                return DrawableIds.device_gif_dfu_apex;
            case 6:
                return DrawableIds.device_gif_dfu_wee;
            case 2:
                return DrawableIds.device_gif_dfu_wee2;
            case 4:
                return DrawableIds.device_gif_dfu_x8;
            case 7:
                return DrawableIds.device_gif_dfu_x9;
            case 1:
                return DrawableIds.device_gif_dfu_q1;
            case 5:
                return DrawableIds.device_gif_dfu_d1;
            default:
                return DrawableIds.device_gif_dfu_apex;
        }
    }
}
