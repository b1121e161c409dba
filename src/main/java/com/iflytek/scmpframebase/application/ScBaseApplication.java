/*
 * Application subclass that keeps a static application context and wraps SpUtil key-value storage
 * for the login token, IM token, user id, chat list and a service-authority value. Each getter
 * first checks that its key exists and returns null when it does not.
 */
package com.iflytek.scmpframebase.application;

import android.app.Application;
import android.content.Context;

import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.SpUtil;

public class ScBaseApplication extends Application {

    /**
     * Set in onCreate, so getAppContext returns null if it is called before the application is
     * created.
     */
    private static Context mAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
    }

    /**
     * 获取全局ApplicationContext
     *
     * @return 生命周期等于整个应用的 Context 对象
     */
    public static Context getAppContext() {
        return mAppContext;
    }


    /**
     * 是否登陆
     */
    public boolean isLogin() {
        // Login is judged only by whether the token key exists, whatever value it holds.
        if (SpUtil.getInstance().hasKey(ScCode.LOGIN_TOKEN)) {
            return true;
        }
        return false;
    }

    /**
     * 返回Token
     */
    public String getToken() {
        if (SpUtil.getInstance().hasKey(ScCode.LOGIN_TOKEN)) {
            return SpUtil.getInstance().decodeString(ScCode.LOGIN_TOKEN);
        }
        return null;
    }

    /**
     * 返回imToken
     */
    public String getIM_Token() {
        if (SpUtil.getInstance().hasKey(ScCode.IM_TOKEN)) {
            return SpUtil.getInstance().decodeString(ScCode.IM_TOKEN);
        }
        return null;
    }

    /**
     * 返回userId
     */
    public String getUserid() {
        if (SpUtil.getInstance().hasKey(ScCode.USER_ID)) {
            return SpUtil.getInstance().decodeString(ScCode.USER_ID);
        }
        return null;
    }

    public String getChatList() {
        if (SpUtil.getInstance().hasKey(ScCode.CHAT_LIST)) {
            return SpUtil.getInstance().decodeString(ScCode.CHAT_LIST);
        }
        return null;
    }


    /**
     * 设置登录的token
     *
     * @param token
     */
    public void setLogin(String token) {
        // Overwrites any earlier token; once a token is stored, isLogin returns true.
        SpUtil.getInstance().encode(ScCode.LOGIN_TOKEN, token);
    }

    /**
     * 设置登录的IM token
     */
    public void setOM_Login(String im_token) {
        SpUtil.getInstance().encode(ScCode.IM_TOKEN, im_token);
    }

    public void setChat_list(String user_list) {
        SpUtil.getInstance().encode(ScCode.CHAT_LIST, user_list);
    }


    /**
     * Clears only the two tokens; the user id, chat list and SERVICE_AUTHORITY_OPEN value stay
     * stored.
     */
    public void outLogin() {
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(ScCode.IM_TOKEN);
    }


    /**
     * Reads the string under the fixed SERVICE_AUTHORITY_OPEN key, or null if it was never stored;
     * setBoolean writes that same key.
     */
    public String getBoolean(String boo) {
        if (SpUtil.getInstance().hasKey("SERVICE_AUTHORITY_OPEN")) {
            return SpUtil.getInstance().decodeString("SERVICE_AUTHORITY_OPEN");
        }
        return null;
    }

    public void setBoolean(String boo) {
        SpUtil.getInstance().encode("SERVICE_AUTHORITY_OPEN", boo);
    }
}
