/*
 * Callback contract that reports an operation's outcome as an integer code plus message.
 */
package com.elsavia.meetingsdk.conference.impl.base;

public interface IXCallback {
    void onCallback(int code, String msg);
}
