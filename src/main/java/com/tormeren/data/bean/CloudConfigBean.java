package com.tormeren.data.bean;

/**
 * A config stored in the cloud. version is the device type of the config: 1 gamepad, 2
 * keyboard and mouse, 3 half gamepad. showSelect is the selection state in the sync list.
 */
public class CloudConfigBean {
    public int id;
    public String title;
    public String url;
    public int version;
    public boolean showSelect;

    /**
     * Configs in the current format are .fdg files; any other file is the old text format.
     */
    public boolean isOldConfig() {
        return !url.endsWith(".fdg");
    }
}
