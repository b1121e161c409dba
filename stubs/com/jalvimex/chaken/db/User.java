// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): a number bound by SMS login (the login server is absent here, so none is ever bound).
package com.jalvimex.chaken.db;

public class User {
    private final String phoneNumber;

    public User(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
