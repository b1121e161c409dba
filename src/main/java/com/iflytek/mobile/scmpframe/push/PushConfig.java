/*
 * Static wrappers over the Umeng SDK: create initialises it as a phone device with the given app
 * key, channel and push secret, and pushAgent reports an app start to the push agent.
 */
package com.iflytek.mobile.scmpframe.push;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * 友盟注册信息：AppKey、渠道标识等
 */
public class PushConfig {

    public static void create(Context context, String appKey, String channel, String pushSecret) {
        //初始化SDK
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }

    public static void pushAgent(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }
}
