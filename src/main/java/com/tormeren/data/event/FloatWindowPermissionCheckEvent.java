package com.tormeren.data.event;

/**
 * The float window permission was checked; permissionChecked is true once it is granted.
 */
public class FloatWindowPermissionCheckEvent {
    public boolean permissionChecked;
}
