/*
 * Callback handing back a selected number, passed as a string.
 */
package com.briravel.zgt.imp;

public interface KeyNumCallBack {

    void onSelectNum(String num);
}
