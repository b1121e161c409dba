package com.briravel.zgt.event;

import android.content.Intent;

public class ChooseFileEvent {
    private Intent data;
    private int requestCode;
    private int resultCode;

    public ChooseFileEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
