// Stand-in for the Umeng push and analytics SDK com.umeng (closed vendor SDK, not in the registry): registers nothing, sends nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setPushCheck(boolean check) {
    }

    /**
     * No push service is behind this stand-in, so registration always fails.
     */
    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push unavailable (stand-in)");
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public String getRegistrationId() {
        return null;
    }
}
