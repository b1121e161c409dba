/*
 * String keys shared by SpUtil callers for the login and IM tokens, user id, chat list and device
 * token.
 */
package com.iflytek.scmpframebase.utils;

/**
 * SpUtil中使用的键
 */
public class ScCode {

    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";

    public static final String IM_TOKEN = "IM_TOKEN";

    public static final String USER_ID = "USER_ID";

    public static final String CHAT_LIST = "CHAT_LIST";

    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
}
