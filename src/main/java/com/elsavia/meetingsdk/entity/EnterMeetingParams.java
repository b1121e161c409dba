/*
 * Mutable bundle of the values needed to enter a meeting. These are the meeting and room ids, URL,
 * personal meeting id, password, user name and id, token and session id, the starting mic and
 * camera state, role, title, and the access address. Every field is filled through its setter and
 * read back unchanged, with no validation or defaults beyond Java's own.
 */
package com.elsavia.meetingsdk.entity;

/**
 * Everything the meeting screen needs to enter a meeting (see EnterMeetingUtil).
 */
public class EnterMeetingParams {
    private String url;
    private String meetingId;
    private String localPmi;
    /**
     * Kept exactly as set; this class neither encrypts nor checks it.
     */
    private String meetingPassword;
    private String userName;
    private String id;
    private String token;
    private String sessionId;
    /**
     * Both device flags default to false, so mic and camera start closed unless setMicOpened or
     * setCameraOpened is called.
     */
    private boolean micOpened;
    private boolean cameraOpened;
    /**
     * Plain int that is 0 until set. No role values are defined here.
     */
    private int role;
    private String title;
    /**
     * Separate from meetingId, so both must be set when a caller needs both.
     */
    private String roomId;
    /**
     * The access address is held as two strings. The port is not parsed, so a non-numeric value
     * passes through unchanged.
     */
    private String accessIp;
    private String accessPort;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getLocalPmi() {
        return localPmi;
    }

    public void setLocalPmi(String localPmi) {
        this.localPmi = localPmi;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isMicOpened() {
        return micOpened;
    }

    public void setMicOpened(boolean micOpened) {
        this.micOpened = micOpened;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    public void setCameraOpened(boolean cameraOpened) {
        this.cameraOpened = cameraOpened;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccessIp() {
        return accessIp;
    }

    public void setAccessIp(String accessIp) {
        this.accessIp = accessIp;
    }

    public String getAccessPort() {
        return accessPort;
    }

    public void setAccessPort(String accessPort) {
        this.accessPort = accessPort;
    }
}
