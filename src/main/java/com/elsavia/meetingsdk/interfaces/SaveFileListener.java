/*
 * Declares a callback that reports whether a file save succeeded.
 */
package com.elsavia.meetingsdk.interfaces;

public interface SaveFileListener {
    void isSuccess(boolean isSuccess);
}
