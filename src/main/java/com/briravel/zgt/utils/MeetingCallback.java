/*
 * Reports whether joining a meeting worked, or why it failed.
 */
package com.briravel.zgt.utils;

public interface MeetingCallback {
    void onSuccess();

    void onFailed(String errorMessage);
}
