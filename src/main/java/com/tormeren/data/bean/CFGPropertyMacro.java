/*
 * Describes a macro bound to a key as public fields: the trigger key, when it runs, the key that
 * cancels it and its ordered steps. convertTypeToTMode maps the run type to a device code. clone
 * deep-copies the step list, and equals and hashCode compare every field, including the steps in
 * order.
 */
package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A macro bound to a key. type says when it runs: 0 on press, 1 on release, 2 while held.
 * key_cancel names the key that stops it; it is never null, empty meaning none.
 */
public class CFGPropertyMacro implements Serializable, Cloneable {
    public int key_id = -1;
    public String key = "";
    public int type = 0;
    /**
     * This defaults to 255 alongside an empty key_cancel.
     */
    public int key_id_cancel = 255;
    public String key_cancel = "";
    public ArrayList<CFGSubPropertyMacro> macro_keys = new ArrayList<>();

    /**
     * The T-mode code of type: 0 gives 40, 1 gives 41, anything else 42.
     */
    public int convertTypeToTMode() {
        // Example: type 2 gives 42, and so does any other value outside 0 and 1, such as -1 or 3.
        if (type == 0) {
            return 40;
        }
        if (type == 1) {
            return 41;
        }
        return 42;
    }

    @Override
    public CFGPropertyMacro clone() {
        try {
            // super.clone shares macro_keys with this macro, so the list is rebuilt from cloned
            // steps below.
            CFGPropertyMacro copy = (CFGPropertyMacro) super.clone();
            if (macro_keys != null) {
                copy.macro_keys = new ArrayList<>();
                for (CFGSubPropertyMacro step : macro_keys) {
                    copy.macro_keys.add(step.clone());
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CFGPropertyMacro.class != o.getClass()) return false;
        CFGPropertyMacro that = (CFGPropertyMacro) o;
        // Steps are compared in order, so the same steps reordered make two macros unequal.
        return key_id == that.key_id && type == that.type && key_id_cancel == that.key_id_cancel
                && Objects.equals(key, that.key) && Objects.equals(key_cancel, that.key_cancel)
                && Objects.equals(macro_keys, that.macro_keys);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key_id, key, type, key_id_cancel, key_cancel, macro_keys);
    }

    @Override
    public String toString() {
        return "CFGPropertyMacro{" +
                "key_id=" + key_id +
                ", key='" + key + '\'' +
                ", type=" + type +
                ", key_id_cancel=" + key_id_cancel +
                ", key_cancel='" + key_cancel + '\'' +
                ", macro_keys=" + macro_keys +
                '}';
    }
}
