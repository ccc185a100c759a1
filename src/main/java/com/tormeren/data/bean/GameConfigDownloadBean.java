package com.tormeren.data.bean;

/**
 * Where to download the server's config of a game, and the date (data) of that config.
 */
public class GameConfigDownloadBean {
    public String url;
    public long data;
}
