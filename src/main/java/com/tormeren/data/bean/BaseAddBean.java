package com.tormeren.data.bean;

/**
 * Common type of the entries of the media grid when sharing a config: picked pictures or videos
 * (ContentAddBean) and the trailing add tile (SimpleAddBean).
 */
public class BaseAddBean {
}
