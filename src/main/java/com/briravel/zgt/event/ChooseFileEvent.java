/*
 * Carries the three arguments of an activity result: requestCode, resultCode and the returned
 * Intent. They are fixed at construction and exposed through getters only, so a receiver sees the
 * values as posted.
 */
package com.briravel.zgt.event;

import android.content.Intent;

/**
 * 网页页面选择文件/图片的 onActivityResult 结果，转发给 ServicePermissionPlugin。
 */
public class ChooseFileEvent {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public ChooseFileEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
