package com.tormeren.data.bean;

/**
 * A saved local config in the sync list: its name, its device type (version 1 gamepad, 2
 * keyboard and mouse, 3 half gamepad) and the config itself.
 */
public class EntitySimpleConfig {
    private String name;
    private int version;
    private boolean check;
    private CFGEntity cfgEntity;
    public boolean showSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public CFGEntity getCfgEntity() {
        return cfgEntity;
    }

    public void setCfgEntity(CFGEntity cfgEntity) {
        this.cfgEntity = cfgEntity;
    }
}
