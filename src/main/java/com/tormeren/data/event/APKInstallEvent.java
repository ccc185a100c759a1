package com.tormeren.data.event;

/**
 * An apk was installed (install true) or removed.
 */
public class APKInstallEvent {
    public boolean install;
}
