/*
 * Callback with separate argument-free methods for success and for error.
 */
package com.briravel.zgt.imp;

public interface ShareMessageCallBack {

    void onSuccess();

    void onError();
}
