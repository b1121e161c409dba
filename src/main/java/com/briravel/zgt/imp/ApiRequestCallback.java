/*
 * Single-method callback that hands a result back as one string.
 */
package com.briravel.zgt.imp;

public interface ApiRequestCallback {

    public void onResult(String result);
}
