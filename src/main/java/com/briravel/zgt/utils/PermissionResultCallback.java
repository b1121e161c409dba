/*
 * Handles the permission request made after login. When permission is granted, it places the call
 * through the LoginCallback's MeetingHelper with the same MeetingCallback. When it is refused,
 * that callback gets a fixed message.
 */
package com.briravel.zgt.utils;

import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;

class PermissionResultCallback implements PermissionCallBack {
    final LoginCallback parent;

    PermissionResultCallback(final LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFiled() {
        parent.callback.onFailed("获得摄像头和麦克风权限后才能加入会议");
    }

    @Override
    public void onSuccess() {
        parent.helper.jointMeeting(parent.callback);
    }
}
