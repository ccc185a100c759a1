package com.tormeren.cooperate.cjzc.bean;

/**
 * A named CJZC key config. mode 0 is a gamepad config; any other mode belongs to the keyboard and
 * mouse device mode.
 */
public class EntityCJZCConfig {
    private String name;
    private int mode;

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }
}
