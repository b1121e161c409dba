/*
 * Carries the result of a verification step: a scene naming the flow, certify ids, a login token
 * and messages. The RESULT_ and SCENE_ constants give string values callers can compare against,
 * and isScene and isSceneEmpty test the scene without dereferencing a null.
 */
package com.briravel.zgt.event;

public class VerifyEvent {
    /**
     * Results are strings rather than booleans, which leaves room for the third outcome, account
     * merge.
     */
    public static final String RESULT_SUCCESS = "true";
    public static final String RESULT_FAILURE = "false";
    public static final String RESULT_ACCOUNT_MERGE = "account_merge";

    public static final String SCENE_CHANGE_PHONE = "CHANGE_PHONE";
    public static final String SCENE_RESET_PASSWORD = "RESET_PASSWORD";
    public static final String SCENE_FACE_LOGIN = "FACE_LOGIN";
    public static final String SCENE_USER_INFO_EDIT_PHONE = "USER_INFO_EDIT_PHONE";
    public static final String SCENE_H5_FACE_VERIFY = "H5_FACE_VERIFY"; // H5人脸验证
    public static final String SCENE_SMS_SECOND_AUTH = "SMS_SECOND_AUTH"; // 短信登录二次认证
    private boolean usingZgtFace;
    private String certifyId;
    private String scene;
    private String ycCertifyId;
    private String msg;
    private String loginToken;
    private String resultMsg;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getYcCertifyId() {
        return ycCertifyId;
    }

    public void setYcCertifyId(String ycCertifyId) {
        this.ycCertifyId = ycCertifyId;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public boolean isUsingZgtFace() {
        return usingZgtFace;
    }

    public void setUsingZgtFace(boolean usingZgtFace) {
        this.usingZgtFace = usingZgtFace;
    }

    /**
     * A null target returns false. A null scene with a non-null target also returns false, because
     * equals(null) is false; for example, isScene(SCENE_FACE_LOGIN) returns false while the scene
     * is unset.
     */
    public boolean isScene(String target) {
        return target != null && target.equals(scene);
    }

    /**
     * Treats both null and the empty string as no scene.
     */
    public boolean isSceneEmpty() {
        return scene == null || scene.isEmpty();
    }
}
