package com.tormeren.data.bean;

/**
 * A rule for one key property: state "1" forbids it, "2" only warns; title and text are the
 * notice shown.
 */
public class KeyPropertySubPkgConfig {
    public String state;
    public String title;
    public String text;
}
