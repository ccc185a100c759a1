package com.tormeren.net;

/**
 * A failed request: code is the server's err state, or -101 when the network or a download
 * failed.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
