/*
 * Holds string constants for push setup: the Umeng app key, message secret and channel, plus app
 * credentials for the Xiaomi, OPPO and Meizu push channels.
 */
package com.iflytek.mobile.scmpframe.push.data;

/**
 * 友盟参数
 */
public class UmengCode {

    /**
     * These are compile-time constants, so callers inline them and must be recompiled after any
     * change.
     */
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String CHANNEL = "zgt";

    /**
     * 小米推送信息
     */
    public static final String MI_KEY = "YOUR_MI_APP_KEY";
    public static final String MI_ID = "YOUR_MI_APP_ID";

    /**
     * OPPO推送信息
     */
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * 魅族推送信息
     */
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";

}
