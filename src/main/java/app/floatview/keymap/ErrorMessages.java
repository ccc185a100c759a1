/*
 * Turns an integer error code into two forms that describe it: the id of a display string from
 * StringRes, and a short text key. Both static methods switch over the same set of codes, grouped
 * by hundreds (100s, 200s with 500, 300s, 400s and 601 to 603). A code added to one switch
 * therefore needs a matching case in the other to keep them in step. Neither method holds state,
 * so they can be called in any order.
 */
package app.floatview.keymap;

import app.floatview.res.StringRes;

public class ErrorMessages {

    // Maps the error code to the id of its message string.
    public static int messageResourceId(int code) {
        // Each listed code has its own message id here, even where messageKey gives several codes
        // the same key; for example, 400 and 407 get different strings but both map to key "2_0".
        switch (code) {
            case 100: return StringRes.str_lib_text_330;
            case 101: return StringRes.str_lib_text_331;
            case 102: return StringRes.str_lib_text_335;
            case 103: return StringRes.str_lib_text_332;
            case 104: return StringRes.str_lib_text_333;
            case 105: return StringRes.str_lib_text_334;

            case 200: return StringRes.str_lib_text_336;
            case 201: return StringRes.str_lib_text_165;
            case 202: return StringRes.str_lib_text_174;
            case 203: return StringRes.str_lib_text_432;
            case 204: return StringRes.str_lib_text_354;
            case 205: return StringRes.str_lib_text_337;
            case 500: return StringRes.cursor_control;

            case 300: return StringRes.str_lib_text_166;
            case 301: return StringRes.str_lib_text_167;
            case 302: return StringRes.str_lib_text_338;
            case 303: return StringRes.str_lib_text_339;
            case 304: return StringRes.str_lib_text_340;
            case 305: return StringRes.str_lib_text_341;
            case 306: return StringRes.str_lib_text_428;
            case 307: return StringRes.str_lib_text_429;

            case 400: return StringRes.str_lib_text_342;
            case 401: return StringRes.str_lib_text_343;
            case 402: return StringRes.str_lib_text_344;
            case 403: return StringRes.str_lib_text_345;
            case 404: return StringRes.str_lib_text_346;
            case 405: return StringRes.str_lib_text_347;
            case 406: return StringRes.str_lib_text_348;
            case 407: return StringRes.str_lib_text_349;

            case 601: return StringRes.str_lib_text_350;
            case 602: return StringRes.str_lib_text_351;
            case 603: return StringRes.str_lib_text_352;


            // Any code not listed, such as 0, a negative value or 600, falls back to the
            // key_unknow string instead of failing.
            default:
                return StringRes.key_unknow;
        }
    }

    // Maps the error code to a message key; unknown codes give an empty key.
    public static String messageKey(int code) {
        switch (code) {
            case 100: return "1_0";
            case 101: return "1_1";
            case 102: return "1_7";
            case 103: return "1_4";
            case 104: return "1_5";
            case 105: return "1_6";

            case 200: return "3_0";
            case 201: return "4_0";
            case 202: return "34_0";
            case 203: return "11_0";
            // 204 shares the key "4_0" with 201, so the key alone cannot tell these two codes
            // apart.
            case 204: return "4_0";
            case 205: return "10_0";
            case 500: return "32_0";

            case 300: return "5_0";
            case 301: return "6_0";
            case 302: return "7_0";
            case 303: return "1_2";
            case 304: return "8_0";
            case 305: return "1_3";
            case 306: return "20_0";
            case 307: return "21_0";

            // All eight codes from 400 to 407 fall through to the single key "2_0".
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407: return "2_0";

            case 601:
            case 602:
            case 603: return "100_0";

            // Here an unlisted code gets an empty string, while messageResourceId gives the same
            // code the key_unknow string.
            default:
                return "";
        }
    }
}
