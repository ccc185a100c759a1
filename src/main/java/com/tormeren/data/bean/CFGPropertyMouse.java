/*
 * Holds the fly-mouse setting of a config: a sensitivity and three lists of keys. clone
 * deep-copies each list through copyKeys, so editing a key in the copy leaves this setting
 * untouched. equals and hashCode compare the sensitivity and all three lists in order.
 */
package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Fly-mouse setting of a config: its sensitivity and the keys that turn it on, turn it off or
 * hold it.
 */
public class CFGPropertyMouse implements Serializable, Cloneable {
    public int senty = 0;
    public ArrayList<CFGSubPropertyKey> turn_on = new ArrayList<>();
    public ArrayList<CFGSubPropertyKey> turn_off = new ArrayList<>();
    public ArrayList<CFGSubPropertyKey> hold = new ArrayList<>();

    @Override
    public CFGPropertyMouse clone() {
        try {
            CFGPropertyMouse copy = (CFGPropertyMouse) super.clone();
            // super.clone leaves all three lists shared with this setting, and copyKeys replaces
            // each one with a new list of cloned keys.
            copy.turn_on = copyKeys(turn_on);
            copy.turn_off = copyKeys(turn_off);
            copy.hold = copyKeys(hold);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private static ArrayList<CFGSubPropertyKey> copyKeys(ArrayList<CFGSubPropertyKey> keys) {
        // A null list stays null, so the copy still equals its source.
        if (keys == null) {
            return null;
        }
        ArrayList<CFGSubPropertyKey> copy = new ArrayList<>();
        for (CFGSubPropertyKey key : keys) {
            copy.add(key.clone());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGPropertyMouse.class != o.getClass()) return false;
        CFGPropertyMouse that = (CFGPropertyMouse) o;
        // The lists compare element by element, so the same keys in a different order count as a
        // different setting.
        return senty == that.senty && Objects.equals(turn_on, that.turn_on)
                && Objects.equals(turn_off, that.turn_off) && Objects.equals(hold, that.hold);
    }

    @Override
    public int hashCode() {
        return Objects.hash(senty, turn_on, turn_off, hold);
    }

    @Override
    public String toString() {
        return "CFGPropertyMouse{" +
                "senty=" + senty +
                ", turn_on=" + turn_on +
                ", turn_off=" + turn_off +
                ", hold=" + hold +
                '}';
    }
}
