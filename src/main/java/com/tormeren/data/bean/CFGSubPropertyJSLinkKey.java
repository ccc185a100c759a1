/*
 * Describes a key that changes a joystick's radius, as three public fields. clone is a plain field
 * copy, which is enough because the fields are primitives and a String. equals and hashCode
 * compare all three fields.
 */
package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A key linked to a joystick (r_link_keys): pressing it changes the joystick radius to radius.
 */
public class CFGSubPropertyJSLinkKey implements Serializable, Cloneable {
    public String key = "";
    public int key_id = -1;
    public int radius = 0;

    @Override
    public CFGSubPropertyJSLinkKey clone() {
        try {
            // A shallow copy is enough: no field refers to a mutable object.
            return (CFGSubPropertyJSLinkKey) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGSubPropertyJSLinkKey.class != o.getClass()) return false;
        CFGSubPropertyJSLinkKey that = (CFGSubPropertyJSLinkKey) o;
        // The radius takes part in equality, so the same key with another radius counts as a
        // different link.
        return key_id == that.key_id && radius == that.radius && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, key_id, radius);
    }

    @Override
    public String toString() {
        return "CFGSubPropertyJSLinkKey{" +
                "key='" + key + '\'' +
                ", key_id=" + key_id +
                ", radius=" + radius +
                '}';
    }
}
