/*
 * Outcome of an IXFileApi upload: onSuccess receives the local path of the uploaded file, and
 * onFail receives the code and message from the HTTP layer.
 */
package com.iflytek.xrtcsdk.basic.util.file;

public interface IXFileCallBack {
    void onSuccess(String filePath);

    void onFail(int errorCode, String errorMsg);
}
