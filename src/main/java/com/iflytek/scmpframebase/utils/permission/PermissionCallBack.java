package com.iflytek.scmpframebase.utils.permission;

/**
 * //权限申请回调
 */
public interface PermissionCallBack {
    //成功
    void onSuccess();

    //失败
    void onFiled();
}
