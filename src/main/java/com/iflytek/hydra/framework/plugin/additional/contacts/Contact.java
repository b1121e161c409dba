/*
 * Holds one picked contact as a display name and a phone number. Either may stay null when the
 * source has no value, and toString prints both for logging.
 */
package com.iflytek.hydra.framework.plugin.additional.contacts;

public class Contact {

    /** 姓名 */
    private String name;

    /** 电话号码 */
    private String phoneNum;

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "name='" + name + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                '}';
    }
}
