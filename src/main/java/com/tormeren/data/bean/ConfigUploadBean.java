package com.tormeren.data.bean;

/**
 * A config uploaded to the cloud storage: its title, device type (version), address (url) and
 * the id of the cloud config it replaces (fid, 0 for a new one).
 */
public class ConfigUploadBean {
    public int fid;
    public String title;
    public String url;
    public int version;
}
