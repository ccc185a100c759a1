package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A key bound inside another property: a joystick mapping or shield key, or a fly-mouse
 * turn_on/turn_off/hold key. key is the name stored in the config file, key_id is derived from it.
 */
public class CFGSubPropertyKey implements Serializable, Cloneable {
    public String key = "";
    public int key_id = -1;
    public int sub_type = 0;

    @Override
    public CFGSubPropertyKey clone() {
        try {
            return (CFGSubPropertyKey) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGSubPropertyKey.class != o.getClass()) return false;
        CFGSubPropertyKey that = (CFGSubPropertyKey) o;
        return key_id == that.key_id && sub_type == that.sub_type && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, key_id, sub_type);
    }

    @Override
    public String toString() {
        return "CFGSubPropertyKey{" +
                "key='" + key + '\'' +
                ", key_id=" + key_id +
                ", sub_type=" + sub_type +
                '}';
    }
}
