package com.tormeren.data.bean;

/**
 * The number of unread messages of the user.
 */
public class UnreadMessageBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
