/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves:
 * why a Filter refuses an item; the message is shown to the user as a toast.
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
