/*
 * Launches the meeting screen by unpacking an EnterMeetingParams and passing its values, in order,
 * to IflyMeetingActivity.start.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;

import com.elsavia.meetingsdk.entity.EnterMeetingParams;
import com.elsavia.meetingsdk.view.activity.IflyMeetingActivity;

public class EnterMeetingUtil {
    /**
     * meetingPrams must not be null, because its getters are called directly. The fixed 10000 goes
     * in the argument slot between the title and the room id.
     */
    public static void enterMeeting(Context context, EnterMeetingParams meetingPrams) {
        IflyMeetingActivity.start(context,meetingPrams.getUrl(),meetingPrams.getMeetingId(),
                meetingPrams.getLocalPmi(),meetingPrams.getMeetingPassword(),
                meetingPrams.getUserName(),meetingPrams.getId(),meetingPrams.getToken(),
                meetingPrams.getSessionId(),meetingPrams.isMicOpened(),
                meetingPrams.isCameraOpened(),meetingPrams.getRole(),
                meetingPrams.getTitle(),10000,meetingPrams.getRoomId()
                ,meetingPrams.getAccessIp(),meetingPrams.getAccessPort());
    }
}
