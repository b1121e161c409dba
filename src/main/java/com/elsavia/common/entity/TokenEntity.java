/*
 * Bean wrapping a single token string; it is null until setToken is called.
 */
package com.elsavia.common.entity;

public class TokenEntity {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
