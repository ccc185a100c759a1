package com.tormeren.community;

/**
 * Style ids used by the community module.
 */
public final class CommunityStyles {

    public static final int Matisse_Dracula = R.style.Matisse_Dracula;
    public static final int Widget_AppCompat_Spinner_DropDown = R.style.Widget_AppCompat_Spinner_DropDown;
}
