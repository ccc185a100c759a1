/*
 * Models one joystick of a key mapping config as public fields with value semantics. clone gives a
 * deep copy of the shield key and both key lists, while sharing the immutable Strings. equals and
 * hashCode compare every field, and the floats go through Float.compare. Cloning is needed because
 * the shield key and the lists are mutable objects that a plain field copy would leave shared
 * between the copy and the original.
 */
package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One joystick of a config. mapping_keys are the keys that drive it, r_link_keys the keys that
 * change its radius, shield_key the key that disables it (null when none). keyRadiusChange is the
 * name of the key bound to the radius change, empty when none.
 */
public class CFGPropertyJS implements Serializable, Cloneable {
    public int key_id = 0;
    public String key = "";
    public float x = 0f;
    public float y = 0f;
    public int type = 0;
    public int show = 1;
    public int radius = 0;
    /**
     * These four ints start at -1, unlike the other ints here, which start at 0 or 1.
     */
    public int senty_x = -1;
    public int senty_y = -1;
    public int ban = -1;
    public int start_delay = -1;
    public int edge_dframe = -1;
    public int js_mode = 0;
    public String keyRadiusChange = "";
    public CFGSubPropertyKey shield_key;
    public ArrayList<CFGSubPropertyJSLinkKey> r_link_keys = new ArrayList<>();
    public ArrayList<CFGSubPropertyKey> mapping_keys = new ArrayList<>();

    @Override
    public CFGPropertyJS clone() {
        try {
            // super.clone copies every primitive and String reference, but the three object fields
            // still point at this joystick's objects until they are replaced below.
            CFGPropertyJS copy = (CFGPropertyJS) super.clone();
            if (shield_key != null) {
                // A null shield_key needs no step, because super.clone already copied the null.
                copy.shield_key = shield_key.clone();
            }
            if (r_link_keys != null) {
                // A fresh list is required here, since super.clone left copy.r_link_keys pointing
                // at this joystick's list; adding to that list would change both joysticks.
                copy.r_link_keys = new ArrayList<>();
                for (CFGSubPropertyJSLinkKey linkKey : r_link_keys) {
                    copy.r_link_keys.add(linkKey.clone());
                }
            }
            if (mapping_keys != null) {
                copy.mapping_keys = new ArrayList<>();
                for (CFGSubPropertyKey mappingKey : mapping_keys) {
                    copy.mapping_keys.add(mappingKey.clone());
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; wrapping it in
            // AssertionError keeps clone free of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGPropertyJS.class != o.getClass()) return false;
        CFGPropertyJS that = (CFGPropertyJS) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. That matches
        // how Objects.hash hashes the boxed floats, so equal joysticks always hash alike.
        return key_id == that.key_id && Objects.equals(key, that.key)
                && Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0
                && type == that.type && show == that.show && radius == that.radius
                && senty_x == that.senty_x && senty_y == that.senty_y && ban == that.ban
                && start_delay == that.start_delay && edge_dframe == that.edge_dframe && js_mode == that.js_mode
                && Objects.equals(keyRadiusChange, that.keyRadiusChange)
                && Objects.equals(shield_key, that.shield_key)
                && Objects.equals(r_link_keys, that.r_link_keys)
                && Objects.equals(mapping_keys, that.mapping_keys);
    }

    @Override
    public int hashCode() {
        // The field list must stay in step with equals: any field added to one belongs in the
        // other.
        return Objects.hash(key_id, key, x, y, type, show, radius, senty_x, senty_y, ban, start_delay,
                edge_dframe, js_mode, keyRadiusChange, shield_key, r_link_keys, mapping_keys);
    }

    @Override
    public String toString() {
        return "CFGPropertyJS{" +
                "key_id=" + key_id +
                ", key='" + key + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", type=" + type +
                ", show=" + show +
                ", radius=" + radius +
                ", senty_x=" + senty_x +
                ", senty_y=" + senty_y +
                ", ban=" + ban +
                ", start_delay=" + start_delay +
                ", edge_dframe=" + edge_dframe +
                ", js_mode=" + js_mode +
                ", keyRadiusChange='" + keyRadiusChange + '\'' +
                ", shield_key=" + shield_key +
                ", r_link_keys=" + r_link_keys +
                ", mapping_keys=" + mapping_keys +
                '}';
    }
}
