package com.tormeren.data.bean;

/**
 * The server's rules for the key properties of games.
 */
public class KeyPropertyData {
}
