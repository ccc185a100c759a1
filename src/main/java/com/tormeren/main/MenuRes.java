/*
 * Int ids for four menu resources, used wherever a menu resource id is expected.
 */
package com.tormeren.main;

public final class MenuRes {
  public static final int cjzc_main_menu = 0x7f0c0000;

  public static final int main_download_status_menu = 0x7f0c0002;

  public static final int main_game_detail = 0x7f0c0003;

  public static final int main_main_menu = 0x7f0c0004;
}
