/*
 * Plain holder for an attendee's client details: client type and network as int codes, the IP
 * address, the version string, and the labels of the microphone, speaker and camera in use. It
 * does no validation or conversion. Each getter returns whatever its setter last stored, which is
 * null or 0 by default.
 */
package com.elsavia.common.entity;

public class AttendeeInfoEntity {

    /**
     * Int code whose values are defined by whoever fills this object; nothing here checks its
     * range.
     */
    private int clientType;
    private String ip;
    private int network;
    /*版本号*/
    private String versionNum;
    /*麦克风设备标签*/
    private String microphoneName;
    /*扬声器设备标签*/
    private String speakerName;
    /*摄像头设备标签*/
    private String cameraName;


    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getMicrophoneName() {
        return microphoneName;
    }

    public void setMicrophoneName(String microphoneName) {
        this.microphoneName = microphoneName;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }
}
