/*
 * Builds key-mapping configurations for on-screen controls. convertEntity rewrites a given
 * configuration: each key's id is passed through KeyIconResolver.convertKeyId, its name is looked
 * up again from the new id, several key kinds are reset to a plain visible key, and a fixed WASD
 * joystick and a hidden MOUSE key are appended. The two create methods build fixed presets from
 * scratch under the same title resource, each with one JSLEFT joystick and a few buttons at given
 * x and y values.
 */
package app.cfg;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.tormeren.data.R;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGSubPropertyKey;

import java.util.ArrayList;

public class KeyPresets {
    /**
     * The result gets a new list but the same CFGPropertyKey objects as config.keyList, so the
     * input's keys are changed in place too. config.jsList is not carried over; the result's
     * joysticks come only from what this method adds.
     */
    public static CFGEntity convertEntity(CFGEntity config) {
        CFGEntity converted = new CFGEntity();
        converted.title = config.title;
        ArrayList keys = new ArrayList();
        keys.addAll(config.keyList);
        for (int i = 0; i < keys.size(); i++) {
            ((CFGPropertyKey) keys.get(i)).key_id = KeyIconResolver.convertKeyId(((CFGPropertyKey) keys.get(i)).key_id);
            ((CFGPropertyKey) keys.get(i)).key = keyNameForId(((CFGPropertyKey) keys.get(i)).key_id);
            // isType3 starts true and is cleared below whenever type is not 3, so it ends equal to
            // type == 3.
            boolean isType3 = true;
            // The reset below applies to type 1 only with sub_type 2 or 3, and to types 3, 5, 6,
            // 7, 8 and 10 whatever their sub_type. For example a key with type 7 and sub_type 1
            // becomes type 1, sub_type 0, show 1 with its other tuning fields set to -1, keeping x
            // and y; a key with type 1 and sub_type 0, or type 4, keeps everything except key_id
            // and key.
            boolean isType1 = ((CFGPropertyKey) keys.get(i)).type == 1;
            boolean isSubType3 = ((CFGPropertyKey) keys.get(i)).sub_type == 3;
            boolean isSubType2 = ((CFGPropertyKey) keys.get(i)).sub_type == 2;
            boolean isType7 = ((CFGPropertyKey) keys.get(i)).type == 7;
            boolean isType5 = ((CFGPropertyKey) keys.get(i)).type == 5;
            boolean isType6 = ((CFGPropertyKey) keys.get(i)).type == 6;
            boolean isType8 = ((CFGPropertyKey) keys.get(i)).type == 8;
            boolean isType10 = ((CFGPropertyKey) keys.get(i)).type == 10;
            if (((CFGPropertyKey) keys.get(i)).type != 3) {
                isType3 = false;
            }
            // These key kinds are reset to a plain visible key with default parameters.
            if ((isType1 && (isSubType3 || isSubType2)) || isType7 || isType5 || isType6 || isType8 || isType3 || isType10) {
                ((CFGPropertyKey) keys.get(i)).type = 1;
                ((CFGPropertyKey) keys.get(i)).sub_type = 0;
                ((CFGPropertyKey) keys.get(i)).show = 1;
                ((CFGPropertyKey) keys.get(i)).senty_x = -1;
                ((CFGPropertyKey) keys.get(i)).senty_y = -1;
                ((CFGPropertyKey) keys.get(i)).click_times = -1;
                ((CFGPropertyKey) keys.get(i)).angle = -1;
                ((CFGPropertyKey) keys.get(i)).range = -1;
                ((CFGPropertyKey) keys.get(i)).duration = -1;
                ((CFGPropertyKey) keys.get(i)).js_link = -1;
                ((CFGPropertyKey) keys.get(i)).radius = -1;
            }
        }
        // The converted keys go in before the two fixed entries, and the MOUSE key is added after
        // them, so it ends the list.
        converted.keyList.addAll(keys);
        // The joystick's four mapping keys use the ids that keyNameForId names W, A, S and D, each
        // with its own sub_type: W 0, D 1, S 2, A 3.
        CFGPropertyJS js = new CFGPropertyJS();
        js.key_id = 240;
        js.key = "WASD";
        js.type = 1;
        js.radius = 64;
        js.x = 0.2f;
        js.y = 0.7f;
        CFGSubPropertyKey key = new CFGSubPropertyKey();
        key.key_id = 26;
        key.key = "W";
        key.sub_type = 0;
        js.mapping_keys.add(key);
        CFGSubPropertyKey key2 = new CFGSubPropertyKey();
        key2.key_id = 4;
        key2.key = "A";
        key2.sub_type = 3;
        js.mapping_keys.add(key2);
        CFGSubPropertyKey key3 = new CFGSubPropertyKey();
        key3.key_id = 22;
        key3.key = "S";
        key3.sub_type = 2;
        js.mapping_keys.add(key3);
        CFGSubPropertyKey key4 = new CFGSubPropertyKey();
        key4.key_id = 7;
        key4.key = "D";
        key4.sub_type = 1;
        js.mapping_keys.add(key4);
        converted.jsList.add(js);
        // The MOUSE key gets type 3 and show 0, with senty_x 50 and senty_y 25 rather than the -1
        // used for reset keys. Type 3 is one of the kinds the loop above resets, so running
        // convertEntity again on its own output would reset this key to a plain type 1 key.
        CFGPropertyKey key5 = new CFGPropertyKey();
        key5.key_id = 116;
        key5.key = "MOUSE";
        key5.x = 0.8f;
        key5.y = 0.2f;
        key5.senty_x = 50;
        key5.senty_y = 25;
        key5.type = 3;
        key5.show = 0;
        converted.keyList.add(key5);
        return converted;
    }

    /**
     * Reads the title through the given Context, while createRightPreset reads the same resource
     * through Utils.getApp(); both presets place their joystick at 0.2, 0.7 with radius 64.
     */
    public static CFGEntity createLeftPreset(Context context) {
        CFGEntity entity = new CFGEntity();
        entity.title = context.getString(R.string.str_lib_text_266);
        CFGPropertyKey key = new CFGPropertyKey();
        key.type = 1;
        key.key_id = 12;
        key.key = "LT";
        key.sub_type = 0;
        key.show = 1;
        key.x = 0.7f;
        key.y = 0.7f;
        entity.keyList.add(key);
        CFGPropertyKey key2 = new CFGPropertyKey();
        key2.type = 1;
        key2.key_id = 10;
        key2.key = "LB";
        key2.sub_type = 0;
        key2.show = 1;
        key2.x = 0.8f;
        key2.y = 0.7f;
        entity.keyList.add(key2);
        CFGPropertyJS js = new CFGPropertyJS();
        js.key_id = 240;
        js.key = "JSLEFT";
        js.type = 1;
        js.radius = 64;
        js.x = 0.2f;
        js.y = 0.7f;
        entity.jsList.add(js);
        return entity;
    }


    /**
     * A and Y share x 0.7 at y 0.8 and 0.6, while X and B share y 0.7 at x 0.65 and 0.75, so the
     * four buttons form a cross around 0.7, 0.7.
     */
    public static CFGEntity createRightPreset() {
        CFGEntity entity = new CFGEntity();
        entity.title = Utils.getApp().getString(R.string.str_lib_text_266);
        CFGPropertyKey key = new CFGPropertyKey();
        key.type = 1;
        key.key_id = 4;
        key.key = "A";
        key.sub_type = 0;
        key.show = 1;
        key.x = 0.7f;
        key.y = 0.8f;
        entity.keyList.add(key);
        CFGPropertyKey key2 = new CFGPropertyKey();
        key2.type = 1;
        key2.key_id = 5;
        key2.key = "B";
        key2.sub_type = 0;
        key2.show = 1;
        key2.x = 0.75f;
        key2.y = 0.7f;
        entity.keyList.add(key2);
        CFGPropertyKey key3 = new CFGPropertyKey();
        key3.type = 1;
        key3.key_id = 7;
        key3.key = "X";
        key3.sub_type = 0;
        key3.show = 1;
        key3.x = 0.65f;
        key3.y = 0.7f;
        entity.keyList.add(key3);
        CFGPropertyKey key4 = new CFGPropertyKey();
        key4.type = 1;
        key4.key_id = 8;
        key4.key = "Y";
        key4.sub_type = 0;
        key4.show = 1;
        key4.x = 0.7f;
        key4.y = 0.6f;
        entity.keyList.add(key4);
        CFGPropertyJS js = new CFGPropertyJS();
        js.key_id = 240;
        js.key = "JSLEFT";
        js.type = 1;
        js.radius = 64;
        js.x = 0.2f;
        js.y = 0.7f;
        entity.jsList.add(js);
        return entity;
    }

    // Maps a key id to its key name; unknown ids give an empty string.
    private static String keyNameForId(int keyId) {
        // The chained conditionals test each id in turn and the first match wins; ids 4 to 29 give
        // the letters A to Z, 30 to 38 give N1 to N9 and 39 gives N0, so for example 22 gives S.
        return keyId == 240 ? "WASD" : keyId == 116 ? "MOUSE" : keyId == 4 ? "A" : keyId == 5 ? "B" : keyId == 6 ? "C" : keyId == 7 ? "D" : keyId == 8 ? "E" : keyId == 9 ? "F" : keyId == 10 ? "G" : keyId == 11 ? "H" : keyId == 12 ? "I" : keyId == 13 ? "J" : keyId == 14 ? "K" : keyId == 15 ? "L" : keyId == 16 ? "M" : keyId == 17 ? "N" : keyId == 18 ? "O" : keyId == 19 ? "P" : keyId == 20 ? "Q" : keyId == 21 ? "R" : keyId == 22 ? "S" : keyId == 23 ? "T" : keyId == 24 ? "U" : keyId == 25 ? "V" : keyId == 26 ? "W" : keyId == 27 ? "X" : keyId == 28 ? "Y" : keyId == 29 ? "Z" : keyId == 30 ? "N1" : keyId == 31 ? "N2" : keyId == 32 ? "N3" : keyId == 33 ? "N4" : keyId == 34 ? "N5" : keyId == 35 ? "N6" : keyId == 36 ? "N7" : keyId == 37 ? "N8" : keyId == 38 ? "N9" : keyId == 39 ? "N0" : keyId == 40 ? "ENTER" : keyId == 41 ? "ESCAPE" : keyId == 42 ? "BACKSPACE" : keyId == 43 ? "TAB" : keyId == 44 ? "SPACE" : keyId == 45 ? "MINUS" : keyId == 46 ? "PLUS" : keyId == 47 ? "LEFTBRACKETS" : keyId == 48 ? "RIGHTBRACKETS" : keyId == 49 ? "BACKSLASH" : keyId == 50 ? "NONUS" : keyId == 51 ? "SEMICOLON" : keyId == 52 ? "QUOTATIONMARK" : keyId == 53 ? "GRAVEACCENT" : keyId == 54 ? "COMMA" : keyId == 55 ? "FULLSTOP" : keyId == 56 ? "QUESTIONMARK" : keyId == 57 ? "CAPSLOCK" : keyId == 58 ? "F1" : keyId == 59 ? "F2" : keyId == 60 ? "F3" : keyId == 61 ? "F4" : keyId == 62 ? "F5" : keyId == 63 ? "F6" : keyId == 64 ? "F7" : keyId == 65 ? "F8" : keyId == 66 ? "F9" : keyId == 67 ? "F10" : keyId == 68 ? "F11" : keyId == 69 ? "F12" : keyId == 70 ? "PRTSCRSYSRQ" : keyId == 71 ? "SCROLLLOCK" : keyId == 72 ? "PAUSEBREAK" : keyId == 73 ? "INSERT" : keyId == 74 ? "HOME" : keyId == 75 ? "PAGEUP" : keyId == 76 ? "DELETE" : keyId == 77 ? "END" : keyId == 78 ? "PAGEDOWN" : keyId == 79 ? "RIGHTARROW" : keyId == 80 ? "LEFTARROW" : keyId == 81 ? "DOWNARROW" : keyId == 82 ? "UPARROW" : keyId == 83 ? "NUM_LOCK" : keyId == 84 ? "NUM_FORWARDSLASH" : keyId == 85 ? "NUM_STARKEY" : keyId == 86 ? "NUM_MINUS" : keyId == 87 ? "NUM_PLUS" : keyId == 88 ? "NUM_ENTER" : keyId == 89 ? "NUM_1" : keyId == 90 ? "NUM_2" : keyId == 91 ? "NUM_3" : keyId == 92 ? "NUM_4" : keyId == 93 ? "NUM_5" : keyId == 94 ? "NUM_6" : keyId == 95 ? "NUM_7" : keyId == 96 ? "NUM_8" : keyId == 97 ? "NUM_9" : keyId == 98 ? "NUM_0" : keyId == 99 ? "NUM_DEL" : keyId == 100 ? "MOUSE_LEFT" : keyId == 101 ? "MOUSE_RIGHT" : keyId == 102 ? "MOUSE_MIDDLE" : keyId == 104 ? "MOUSE_FORWARD" : keyId == 103 ? "MOUSE_BACKWARD" : keyId == 105 ? "MOUSE_WHEELP" : keyId == 106 ? "MOUSE_WHEELM" : keyId == 108 ? "SHIFT" : keyId == 109 ? "CTRL" : keyId == 110 ? "WIN" : keyId == 111 ? "ALT" : keyId == 116 ? "MOUSE" : keyId == 117 ? "VIRTUAL_CLICK" : "";
    }
}
