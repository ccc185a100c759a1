package com.tormeren.data.bean;

/**
 * Whether the current user may post in a community category.
 */
public class AuthBean {
    public boolean is_allow;
}
