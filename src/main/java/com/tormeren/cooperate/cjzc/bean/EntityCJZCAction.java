package com.tormeren.cooperate.cjzc.bean;

/**
 * One in-game action of the CJZC key setup: its name, its action type (which picks the action
 * icon) and the key bound to it, -1 when no key is bound.
 */
public class EntityCJZCAction {
    private String name;
    private int actionType;
    private int key = -1;

    public String getName() {
        return name;
    }

    public int getActionType() {
        return actionType;
    }

    public int getKey() {
        return key;
    }
}
