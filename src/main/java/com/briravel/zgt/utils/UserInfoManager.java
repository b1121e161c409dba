/*
 * Keeps one process-wide instance that takes a user object, writes its fields into SpUtil, hands
 * the user to the JSSDK, and handles logout. getUserInfo only stores the object, so handleInfo
 * must follow it to save anything. handleInfo uses whichever object was stored last. LoginOut
 * captures the current token before it clears user data, then posts a LoginEvent that carries it.
 */
package com.briravel.zgt.utils;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息管理：把固信用户信息写入 SpUtil 的 SysCode.USER_* 等键；退出登录时清除登录信息并发出
 * "un_login_service" 事件。USER_JSON 由调用方自行保存。
 */
public class UserInfoManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserInfoManager instance;

    private GXUserInfo userInfo;

    public interface UserCallBack {
        void onSuccess();

        void onFail();
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public UserInfoManager getUserInfo(GXUserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    /**
     * 保存 getUserInfo 给出的用户信息，完成后回调。
     */
    public void handleInfo(UserCallBack callBack) {
        // Copied to a local so the null check and all writes below use one object, even if
        // getUserInfo is called in the meantime.
        GXUserInfo info = userInfo;
        if (info == null) {
            callBack.onFail();
            return;
        }
        try {
            SpUtil sp = SpUtil.getInstance();
            // nonNull stores an empty string for each missing field, so SpUtil never receives null
            // from these fields.
            sp.encode(SysCode.USER_userId, nonNull(info.getUseridcode()));
            sp.encode(SysCode.USER_Uid, nonNull(info.getUid()));
            sp.encode(SysCode.USER_name, nonNull(info.getCn()));
            sp.encode(SysCode.USER_phone, nonNull(info.getTelephonenumber()));
            sp.encode(SysCode.USER_credentNo, nonNull(info.getIdcardnumber()));
            sp.encode(SysCode.User_IdcardType, nonNull(info.getIdcardtype()));
            // Only ID type "111" gives the resident ID card label; any other value, including
            // null, gives the other-document label.
            sp.encode(SysCode.User_IdcardTypeTxt, "111".equals(info.getIdcardtype()) ? "居民身份证" : "其他证件");
            sp.encode(SysCode.USER_type, nonNull(info.getUsertype()));
            sp.encode(SysCode.USER_role, nonNull(info.getRole()));
            sp.encode(SysCode.USER_certificationLevel, nonNull(info.getUserLevel()));
            sp.encode(SysCode.USER_headImgUrl, nonNull(info.getHeaderImg()));
            sp.encode(SysCode.ENTERPRISENAME, nonNull(info.getUnitname()));
            // Only user type "2" writes the legal-person ID entry; for other types that entry is
            // neither written nor cleared here.
            if ("2".equals(info.getUsertype())) {
                sp.encode(SysCode.USER_legal_credentNo, nonNull(info.getIdcardnumber()));
            }
            sp.encode(SysCode.ADDRESS_userid, nonNull(info.getUseridcode()));
            sp.encode(SysCode.ADDRESS_username, nonNull(info.getCn()));
            sp.encode(SysCode.ADDRESS_userimg, nonNull(info.getHeaderImg()));
            // The JSSDK's pages read the user handed over here; every logout clears it (ElderoJSSDKUtil.LoginOut).
            ElderoJSSDKUtil.TransmittingUserInfo(new Gson().toJson(info), "2".equals(info.getUsertype()) ? 2 : 1);
        } catch (Exception e) {
            // An exception stops the remaining writes; entries already written stay, and only
            // onFail is called.
            callBack.onFail();
            return;
        }
        callBack.onSuccess();
    }

    /**
     * 退出登录
     */
    public void LoginOut() {
        LoginEvent loginEvent = new LoginEvent();
        // The token is read before clearUserData and outLogin run, so the event carries the token
        // of the session being ended.
        loginEvent.setToken(MyApplication.myApplication.getToken());
        MyApplication.myApplication.clearUserData();
        MyApplication.myApplication.outLogin();
        loginEvent.setMsg("un_login_service");
        EventBus.getDefault().post(loginEvent);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
