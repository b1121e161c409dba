package com.briravel.zgt.utils;

import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;

class PermissionResultCallback implements PermissionCallBack {
    final LoginCallback parent;

    PermissionResultCallback(final LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public native void onFiled();

    @Override
    public native void onSuccess();
}
