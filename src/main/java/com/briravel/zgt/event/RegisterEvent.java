/*
 * Holds the ID card number and phone number as raw strings; no format check or masking happens
 * here, and both are null until set.
 */
package com.briravel.zgt.event;

/**
 * 注册携带的信息
 */
public class RegisterEvent {

    private String registerIdcard;
    private String registerPhone;

    public String getRegisterIdcard() {
        return registerIdcard;
    }

    public void setRegisterIdcard(String registerIdcard) {
        this.registerIdcard = registerIdcard;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }
}
