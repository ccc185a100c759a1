package com.tormeren.data.bean;

/**
 * The logged-in account. sign authenticates the config cloud requests, token the community
 * requests.
 */
public class FZUserAccount {
    private String userId;
    private String token;
    public String sign;
    public String username;
    public String avatar;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
