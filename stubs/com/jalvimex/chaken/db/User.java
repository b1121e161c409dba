// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): the number that an SMS login (ChakenSdk.login) binds.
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
