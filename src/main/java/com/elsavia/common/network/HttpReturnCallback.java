/*
 * One-method hook that receives a parsed response body of type T.
 */
package com.elsavia.common.network;

public interface HttpReturnCallback<T> {
    void onResultIntercept(T basebody);
}
