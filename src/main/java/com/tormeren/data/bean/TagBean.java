package com.tormeren.data.bean;

/**
 * A tag of the community, and whether it is selected.
 */
public class TagBean {
    public String name;
    public boolean selected;
}
