/*
 * Holds one key mapping config in public fields that Gson maps to and from the config JSON, and
 * gives it value semantics. copy builds a deep copy by cloning each key, joystick, macro and the
 * mouse setting, while equals and hashCode compare the same seven fields. As a result, a fresh
 * copy equals its source until either side is edited.
 */
package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One key mapping config. The JSON names are those of the .fdg config files, which CfgStore also
 * reads and writes by hand. hashCode covers every field, so it changes with any edit.
 */
public class CFGEntity implements Serializable {
    public String title = "";
    public String desc = "";
    public int screen_edge_reset = 0;
    @SerializedName("keys")
    public ArrayList<CFGPropertyKey> keyList = new ArrayList<>();
    @SerializedName("joysticks")
    public ArrayList<CFGPropertyJS> jsList = new ArrayList<>();
    @SerializedName("mouse_setting")
    public CFGPropertyMouse flyMouseSetting;
    @SerializedName("macros")
    public ArrayList<CFGPropertyMacro> marcoList = new ArrayList<>();

    /**
     * A deep copy: every key, joystick, macro and the mouse setting are copied too.
     */
    public CFGEntity copy() {
        // A null list in the source is carried over as null rather than as an empty list, so
        // equals still holds between the copy and its source.
        CFGEntity copy = new CFGEntity();
        copy.title = title;
        copy.desc = desc;
        copy.screen_edge_reset = screen_edge_reset;
        if (keyList != null) {
            for (CFGPropertyKey key : keyList) {
                // Each key is cloned rather than shared, so moving or retyping a key in the copy
                // leaves this config's key untouched.
                copy.keyList.add(key.clone());
            }
        } else {
            copy.keyList = null;
        }
        if (jsList != null) {
            for (CFGPropertyJS js : jsList) {
                copy.jsList.add(js.clone());
            }
        } else {
            copy.jsList = null;
        }
        if (marcoList != null) {
            for (CFGPropertyMacro macro : marcoList) {
                copy.marcoList.add(macro.clone());
            }
        } else {
            copy.marcoList = null;
        }
        copy.flyMouseSetting = flyMouseSetting != null ? flyMouseSetting.clone() : null;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared instead of using instanceof, so an instance of a subclass
        // never equals a CFGEntity.
        if (o == null || CFGEntity.class != o.getClass()) return false;
        CFGEntity that = (CFGEntity) o;
        // Lists are compared element by element through each property's equals, so order matters:
        // the same keys in another order make two configs unequal.
        return screen_edge_reset == that.screen_edge_reset && Objects.equals(title, that.title)
                && Objects.equals(desc, that.desc) && Objects.equals(keyList, that.keyList)
                && Objects.equals(jsList, that.jsList) && Objects.equals(flyMouseSetting, that.flyMouseSetting)
                && Objects.equals(marcoList, that.marcoList);
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal configs hash alike; each list is hashed
        // over its elements every time this runs.
        return Objects.hash(title, desc, screen_edge_reset, keyList, jsList, flyMouseSetting, marcoList);
    }

    @Override
    public String toString() {
        return "CFGEntity{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", screen_edge_reset=" + screen_edge_reset +
                ", keyList=" + keyList +
                ", jsList=" + jsList +
                ", flyMouseSetting=" + flyMouseSetting +
                ", marcoList=" + marcoList +
                '}';
    }
}
