/*
 * Callback handing back a selected time, passed as a plain string.
 */
package com.briravel.zgt.imp;

public interface MeetingTimeSelectCallBack {

    void onTimeSelect(String time);
}
