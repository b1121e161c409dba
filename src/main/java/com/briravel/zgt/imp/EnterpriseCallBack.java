/*
 * Callback passing back two strings, entId and entName, in one call.
 */
package com.briravel.zgt.imp;

public interface EnterpriseCallBack {

    void onResult(String entId,String entName);
}
