/*
 * Mutable video settings holder: resolution, frame rate and bitrate in kbps.
 */
package com.elsavia.meetingsdk.conference.impl.base;

public class MeetingConfig {
    public int resolution = 110;
    public int fps = 15;
    public int bitrate = 1000;//kbps
}
