/*
 * Describes one step of a macro as public fields. The three flag checks read js_link, and clone is
 * a plain field copy because every field is a primitive. equals and hashCode compare all ten
 * fields, and the floats go through Float.compare.
 */
package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * One step of a macro. x and y are fractions of the screen size. js_link holds the joystick flags
 * as a sum: 2 reverse, 4 unique, 6 both. A negative angle, range, js_link or radius means unset.
 */
public class CFGSubPropertyMacro implements Serializable, Cloneable {
    public int type = 1;
    public float x = 0f;
    public float y = 0f;
    public int next_vkey = 0;
    /**
     * The wait and the duration both start at 2.
     */
    public int wait_time = 2;
    public int duration = 2;
    public int angle = -1;
    public int range = -1;
    public int radius = -1;
    public int js_link = -1;

    /**
     * This is an exact match, so a js_link of 6 makes reverse false even though the sum holds the
     * reverse flag; callers test reverseAndUnique separately. Unlike
     * CFGPropertyKey.getReverseOrUnique, no offset of 8 is removed, so a value of 10 makes all
     * three checks false.
     */
    public boolean reverse() {
        return js_link == 2;
    }

    public boolean unique() {
        return js_link == 4;
    }

    public boolean reverseAndUnique() {
        return js_link == 6;
    }

    @Override
    public CFGSubPropertyMacro clone() {
        try {
            // A shallow copy is complete, because every field is a primitive.
            return (CFGSubPropertyMacro) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGSubPropertyMacro.class != o.getClass()) return false;
        CFGSubPropertyMacro that = (CFGSubPropertyMacro) o;
        // Float.compare keeps equals consistent with the boxed floats that hashCode hashes.
        return type == that.type && Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0
                && next_vkey == that.next_vkey && wait_time == that.wait_time && duration == that.duration
                && angle == that.angle && range == that.range && radius == that.radius && js_link == that.js_link;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, x, y, next_vkey, wait_time, duration, angle, range, radius, js_link);
    }

    @Override
    public String toString() {
        return "CFGSubPropertyMacro{" +
                "type=" + type +
                ", x=" + x +
                ", y=" + y +
                ", next_vkey=" + next_vkey +
                ", wait_time=" + wait_time +
                ", duration=" + duration +
                ", angle=" + angle +
                ", range=" + range +
                ", radius=" + radius +
                ", js_link=" + js_link +
                '}';
    }
}
