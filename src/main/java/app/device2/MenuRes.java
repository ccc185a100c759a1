/*
 * Holds the single menu resource id constant, cjzc_main_menu.
 */
package app.device2;

public final class MenuRes {
    public static final int cjzc_main_menu = 2131492864;
}
