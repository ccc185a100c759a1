/*
 * Int ids for seven raw resources, whose values rise by one from the first field to the last.
 */
package com.tormeren.main;

public final class RawRes {
  public static final int apache_license_v20 = 0x7f0f0000;

  public static final int bsd_2_clause = 0x7f0f0001;

  public static final int bsd_3_clause = 0x7f0f0002;

  public static final int epl_v10 = 0x7f0f0003;

  public static final int glide_license = 0x7f0f0004;

  public static final int gpl_30 = 0x7f0f0005;

  public static final int mit_license = 0x7f0f0006;
}
