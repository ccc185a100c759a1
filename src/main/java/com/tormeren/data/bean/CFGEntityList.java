package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The content of one game's .fdg config file: a list per device mode (gamepad, keyboard/mouse,
 * v1), each with the active config in slot 0 and the saved ones after it. modify is 1 once the
 * user changed the active config.
 */
public class CFGEntityList implements Serializable {
    public int modify = 0;
    @SerializedName("gamepad_list")
    public ArrayList<CFGEntity> gamepadList = new ArrayList<>();
    @SerializedName("keyboard_mouse_list")
    public ArrayList<CFGEntity> keydMosList = new ArrayList<>();
    @SerializedName("v1_list")
    public ArrayList<CFGEntity> v1List = new ArrayList<>();

    /**
     * A deep copy; each entity is copied with CFGEntity.copy.
     */
    public CFGEntityList copy() {
        CFGEntityList copy = new CFGEntityList();
        copy.modify = modify;
        copy.gamepadList = copyEntities(gamepadList);
        copy.keydMosList = copyEntities(keydMosList);
        copy.v1List = copyEntities(v1List);
        return copy;
    }

    private static ArrayList<CFGEntity> copyEntities(ArrayList<CFGEntity> entities) {
        if (entities == null) {
            return null;
        }
        ArrayList<CFGEntity> copy = new ArrayList<>();
        for (CFGEntity entity : entities) {
            copy.add(entity.copy());
        }
        return copy;
    }

    @Override
    public String toString() {
        return "CFGEntityList{" +
                "modify=" + modify +
                ", gamepadList=" + gamepadList +
                ", keydMosList=" + keydMosList +
                ", v1List=" + v1List +
                '}';
    }
}
