package com.tormeren.data.bean;

/**
 * The add tile at the end of the media grid.
 */
public class SimpleAddBean extends BaseAddBean {
}
