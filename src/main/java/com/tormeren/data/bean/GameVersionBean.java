package com.tormeren.data.bean;

/**
 * Version of the server's supported-game lists; a higher one means they must be fetched again.
 */
public class GameVersionBean {
    public int gameversion;
}
