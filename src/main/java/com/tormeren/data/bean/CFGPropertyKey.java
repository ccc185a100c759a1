/*
 * Describes one mapped key of a config: its position, its type and many per-type settings, each
 * with a default. getReverseOrUnique turns the js_link flag sum into a code from 0 to 3. clone is
 * a plain field copy, which is enough because every field is a primitive or a String. equals and
 * hashCode compare all twenty-four fields, so a change to any setting makes the key unequal to its
 * earlier clone.
 */
package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * One mapped key of a config. x and y are fractions of the screen size. Every int that is
 * negative counts as unset and is left out of the config file; the right-joystick and cursor
 * sensitivities start at 40 (x) and 20 (y).
 */
public class CFGPropertyKey implements Serializable, Cloneable {
    /**
     * key_id starts at -1 here, while a joystick's key_id starts at 0.
     */
    public int key_id = -1;
    public String key = "";
    public float x = 0f;
    public float y = 0f;
    public int type = 0;
    public int sub_type = -1;
    public int show = 1;
    public int senty_x = -1;
    public int senty_y = -1;
    public int speedy_gua = -1;
    public int click_times = -1;
    public int angle = -1;
    public int range = -1;
    public int duration = -1;
    public int js_link = -1;
    public int radius = -1;
    public int sentyRJsX = 40;
    public int sentyRJsY = 20;
    public int senVisualRJsX = 40;
    public int senVisualRJsY = 20;
    public int cursorControlSpeedX = 40;
    public int cursorControlSpeedY = 20;
    public int cursorRJsX = 40;
    public int cursorRJsY = 20;

    /**
     * The joystick flags of js_link as the device code: 1 reverse (2), 2 unique (4), 3 both (6),
     * otherwise 0. Values above 8 carry an offset of 8, which is removed first.
     */
    public int getReverseOrUnique() {
        // Example: js_link 14 is above 8, so it becomes 6 and the method returns 3. js_link 10
        // becomes 2 and returns 1. The unset value -1 matches no case and returns 0.
        int link = js_link;
        // The test is strictly greater than 8, so a js_link of 8 keeps its value and yields 0.
        if (link > 8) {
            link -= 8;
        }
        // Only the exact sums 2, 4 and 6 are recognised, so any other value, such as 3 or 5, falls
        // through to 0.
        if (link == 2) {
            return 1;
        }
        if (link == 4) {
            return 2;
        }
        if (link == 6) {
            return 3;
        }
        return 0;
    }

    @Override
    public CFGPropertyKey clone() {
        try {
            // A shallow copy is enough: every field is a primitive or an immutable String, so
            // nothing stays shared in a way that an edit could reach.
            return (CFGPropertyKey) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGPropertyKey.class != o.getClass()) return false;
        CFGPropertyKey that = (CFGPropertyKey) o;
        // Floats are compared with Float.compare so that equals agrees with the boxed floats
        // hashed in hashCode.
        return key_id == that.key_id && Objects.equals(key, that.key)
                && Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0
                && type == that.type && sub_type == that.sub_type && show == that.show
                && senty_x == that.senty_x && senty_y == that.senty_y && speedy_gua == that.speedy_gua
                && click_times == that.click_times && angle == that.angle && range == that.range
                && duration == that.duration && js_link == that.js_link && radius == that.radius
                && sentyRJsX == that.sentyRJsX && sentyRJsY == that.sentyRJsY
                && senVisualRJsX == that.senVisualRJsX && senVisualRJsY == that.senVisualRJsY
                && cursorControlSpeedX == that.cursorControlSpeedX && cursorControlSpeedY == that.cursorControlSpeedY
                && cursorRJsX == that.cursorRJsX && cursorRJsY == that.cursorRJsY;
    }

    @Override
    public int hashCode() {
        // These are the same fields as in equals and must stay so when a setting is added.
        return Objects.hash(key_id, key, x, y, type, sub_type, show, senty_x, senty_y, speedy_gua,
                click_times, angle, range, duration, js_link, radius, sentyRJsX, sentyRJsY,
                senVisualRJsX, senVisualRJsY, cursorControlSpeedX, cursorControlSpeedY, cursorRJsX, cursorRJsY);
    }

    @Override
    public String toString() {
        return "CFGPropertyKey{" +
                "key_id=" + key_id +
                ", key='" + key + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", type=" + type +
                ", sub_type=" + sub_type +
                ", show=" + show +
                ", senty_x=" + senty_x +
                ", senty_y=" + senty_y +
                ", speedy_gua=" + speedy_gua +
                ", click_times=" + click_times +
                ", angle=" + angle +
                ", range=" + range +
                ", duration=" + duration +
                ", js_link=" + js_link +
                ", radius=" + radius +
                ", sentyRJsX=" + sentyRJsX +
                ", sentyRJsY=" + sentyRJsY +
                ", senVisualRJsX=" + senVisualRJsX +
                ", senVisualRJsY=" + senVisualRJsY +
                ", cursorControlSpeedX=" + cursorControlSpeedX +
                ", cursorControlSpeedY=" + cursorControlSpeedY +
                ", cursorRJsX=" + cursorRJsX +
                ", cursorRJsY=" + cursorRJsY +
                '}';
    }
}
