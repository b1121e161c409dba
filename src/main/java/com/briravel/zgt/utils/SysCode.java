/*
 * Holds string constants used as storage keys, plus the agreement page addresses. Every key is a
 * compile-time constant, so callers get the text inlined. Changing a value therefore changes the
 * key the data is stored under, and entries saved under the old text are no longer read. The
 * agreement addresses are not compile-time constants: each one is built from
 * GatewayConfig.getBaseUrl() once, when SysCode is first initialized, and keeps that base even if
 * the base changes later. Each address is the base followed by a path under /agreement/.
 */
package com.briravel.zgt.utils;

/**
 * App-wide keys for SpUtil (each key's value is its own name, except where another name is written
 * for the same entry) and the addresses of the agreement pages, which are served under the gateway
 * base address (GatewayConfig).
 */
public class SysCode {

    /**
     * UserInfoManager.handleInfo writes the three ADDRESS_ entries at login from the same id code,
     * name and header image that it stores under USER_userId, USER_name and USER_headImgUrl.
     */
    public static final String ADDRESS_userid = "ADDRESS_userid";
    public static final String ADDRESS_userimg = "ADDRESS_userimg";
    public static final String ADDRESS_username = "ADDRESS_username";
    public static final String AD_DIALOG_SWITCH = "AD_DIALOG_SWITCH";
    public static final String AD_FLOW_SWITCH = "AD_FLOW_SWITCH";
    public static final String AD_STATIC = "AD_STATIC";
    public static final String ALL_SERVICE = "ALL_SERVICE";
    public static final String AUTH_UPGRADE = "AUTH_UPGRADE";
    public static final String BIND_USE_DEVICE = "BIND_USE_DEVICE";
    public static final String BROWSE_DURATION = "BROWSE_DURATION";
    public static final String BROWSE_TIME_COUNTER_APPS = "BROWSE_TIME_COUNTER_APPS";
    public static final String BROWSE_TIME_COUNTER_SWITCH = "BROWSE_TIME_COUNTER_SWITCH";
    public static final String CLEAR_history = "CLEAR_history";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    /**
     * Set by handleInfo from the user's unit name, or empty when that is absent.
     */
    public static final String ENTERPRISENAME = "ENTERPRISENAME";
    public static final String FACE_ALIPAY = "FACE_ALIPAY";
    public static final String FACE_ALIPAY_MINI = "FACE_ALIPAY_MINI";
    public static final String FACE_ORDER = "FACE_ORDER";
    public static final String FACE_YC = "FACE_YC";
    public static final String FACE_YC_HOST = "FACE_YC_HOST";
    public static final String GROUO_DEL = "GROUO_DEL";
    public static final String H5_AD_SWITCH = "H5_AD_SWITCH";
    public static final String HOT_WORD = "HOT_WORD";
    public static final String IS_OPEN_AD = "IS_OPEN_AD";
    public static final String LOGIN_PAGE_NUMBER = "LOGIN_PAGE_NUMBER";
    public static final String LOGIN_PAGE_TYPE = "LOGIN_PAGE_TYPE";
    public static final String LOGIN_SERVICE_TYPE = "LOGIN_SERVICE_TYPE";
    public static final String LOGIN_SERVICE_VALUE = "LOGIN_SERVICE_VALUE";
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";
    public static final String REAL_NAME_REGISTER_FACE = "REAL_NAME_REGISTER_FACE";
    public static final String SX_AREA = "SX_AREA";
    public static final String SX_AREA_LIST = "SX_AREA_LIST";
    public static final String SX_AREA_TAB = "SX_AREA_TAB";
    public static final String UPDATE_TYPE = "UPDATE_TYPE";
    public static final String USER_JSON = "USER_JSON";
    public static final String USER_TOP = "USER_TOP";
    /**
     * A separate entry from USER_userId: handleInfo fills USER_userId from the id code and this
     * one from the uid.
     */
    public static final String USER_Uid = "USER_Uid";
    /**
     * Filled by handleInfo from the user's level field.
     */
    public static final String USER_certificationLevel = "USER_certificationLevel";
    public static final String USER_credentNo = "USER_credentNo";
    public static final String USER_enterprise_list = "USER_enterprise_list";
    public static final String USER_headImgUrl = "USER_headImgUrl";
    /**
     * Written by handleInfo only for user type "2", from the same ID number as USER_credentNo; for
     * other types handleInfo does not touch it.
     */
    public static final String USER_legal_credentNo = "USER_legal_credentNo";
    public static final String USER_name = "USER_name";
    public static final String USER_phone = "USER_phone";
    public static final String USER_role = "USER_role";
    public static final String USER_role_select = "USER_role_select";
    /**
     * handleInfo stores the raw user type here, and it treats "2" specially for the legal ID entry
     * and the JSSDK user type.
     */
    public static final String USER_type = "USER_type";
    public static final String USER_userId = "USER_userId";
    public static final String User_IdcardType = "User_IdcardType";
    /**
     * Label text derived by handleInfo: type "111" gives the resident ID card label, and any other
     * or missing type gives the other-document label.
     */
    public static final String User_IdcardTypeTxt = "User_IdcardTypeTxt";
    public static final String User_enterprise = "User_enterprise";
    public static final String XY_SETTING_ADDRESS = "XY_SETTING_ADDRESS";
    public static final String XY_SETTING_CLIENT_ID = "XY_SETTING_CLIENT_ID";
    public static final String XY_SETTING_CLIENT_SECRET = "XY_SETTING_CLIENT_SECRET";
    public static final String XY_SETTING_KEY = "XY_SETTING_KEY";
    public static final String XY_SETTING_MEETINGNUMBER = "XY_SETTING_MEETINGNUMBER";
    public static final String XY_SETTING_MEETINGPSD = "XY_SETTING_MEETINGPSD";
    public static final String XY_SETTING_MOTHOD = "XY_SETTING_MOTHOD";
    public static final String XY_SETTING_TITLE = "XY_SETTING_TITLE";
    public static final String IS_OPEN_MINE_AD = "IS_OPEN_MINE_AD";

    // 协议页面
    /** 隐私政策 */
    public static final String YIN_SI = GatewayConfig.getBaseUrl() + "/agreement/yin_si.html";
    /** 用户协议 */
    public static final String YIN_SI_USER = GatewayConfig.getBaseUrl() + "/agreement/yin_si_user.html";
    /** 个人信息收集清单 */
    public static final String YIN_SI_GR = GatewayConfig.getBaseUrl() + "/agreement/yin_si_gr.html";
    /** 第三方信息共享清单 */
    public static final String YIN_SI_SF = GatewayConfig.getBaseUrl() + "/agreement/yin_si_sf.html";
    /** 隐私政策摘要 */
    public static final String YIN_SI_SIMPLE = GatewayConfig.getBaseUrl() + "/agreement/yin_si_simple.html";
    /** 应用权限说明 */
    public static final String YIN_SI_YY = GatewayConfig.getBaseUrl() + "/agreement/yin_si_yy.html";
    /** 用户授权协议 */
    public static final String AUTH = GatewayConfig.getBaseUrl() + "/agreement/auth.html";
    /** 账号注销协议 */
    public static final String DELETE = GatewayConfig.getBaseUrl() + "/agreement/delete.html";
    /** 实名认证服务协议 */
    public static final String VERIFY = GatewayConfig.getBaseUrl() + "/agreement/verify.html";
}
