package com.iflytek.xrtcsdk.asr;

public class IXASRConstant {
    /** user id of the local user while ASR is subscribed; "" otherwise */
    public static String USER_ID = "";
}
