package com.tormeren.data.bean;

/**
 * The reply to sharing a config: the id of the shared config.
 */
public class ConfigShareResult {
    public String id;
}
