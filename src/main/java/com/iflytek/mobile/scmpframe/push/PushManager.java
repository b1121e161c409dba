/*
 * Lazily created singleton that registers the device with the Umeng push agent and passes the
 * registration result on to a listener the caller supplies. getUMDeviceId prefers the agent's
 * registration id and falls back to a token read from SpUtil under the key "deviceToken".
 */
package com.iflytek.mobile.scmpframe.push;

import android.content.Context;

import com.iflytek.scmpframebase.utils.SpUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushManager {

    private static PushManager instance;

    private PushConfig options;


    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public OnListenerUmInit onListenerUmInit;

    public OnListenerUmInit getOnListenerUmInit() {
        return onListenerUmInit;
    }


    // ----------------- 友盟推送回调定义 -----------------
    public interface OnListenerUmInit {
        /**
         * 推送服务已回调
         * @param deviceToken
         */
        void onSuccess(String deviceToken);

        void onFailure(String errCode, String errMsg);
    }


    public static String getUMDeviceId(Context mContext) {
        if (PushAgent.getInstance(mContext).getRegistrationId() != null) {
            return PushAgent.getInstance(mContext).getRegistrationId();
        }
        // Reached only when the agent returns a null registration id.
        return SpUtil.getInstance().decodeString("deviceToken");
    }


    public void initUm(Context context, final OnListenerUmInit onListenerUmInit) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Caps at 10 the number of push notifications the agent shows at once.
        mPushAgent.setDisplayNotificationNumber(10);
        // Both outcomes go straight to the listener given here, with the error code and message
        // kept in the same order.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                onListenerUmInit.onSuccess(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                onListenerUmInit.onFailure(s, s1);
            }
        });
    }

}
