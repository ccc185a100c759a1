package com.tormeren.data.bean;

import java.io.File;
import java.io.Serializable;

/**
 * A firmware offered for a device. file is the downloaded package once it is on the phone.
 */
public class FirmwareInfoBean implements Serializable {
    public String title;
    public String desc;
    public String version;
    public String url;
    public File file;
}
