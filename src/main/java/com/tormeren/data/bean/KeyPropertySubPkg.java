package com.tormeren.data.bean;

import java.util.HashMap;

/**
 * The key property rules of one game, by property message key.
 */
public class KeyPropertySubPkg {
    public HashMap<String, KeyPropertySubPkgConfig> config;
}
