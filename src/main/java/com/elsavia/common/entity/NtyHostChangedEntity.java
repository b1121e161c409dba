/*
 * Serializable notice of a host change: the new host, that host's device and a flag, with a
 * toString that covers all three.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class NtyHostChangedEntity implements Serializable {
    private String currentHost;
    /**
     * Read through isHasDuration, which JavaBeans treats as the getter of a property named
     * hasDuration.
     */
    private boolean hasDuration;
    /**
     * Set independently of currentHost, so one may be null while the other is filled.
     */
    private String currentHostDevice;

    public String getCurrentHost() {
        return currentHost;
    }

    public void setCurrentHost(String currentHost) {
        this.currentHost = currentHost;
    }

    public boolean isHasDuration() {
        return hasDuration;
    }

    public void setHasDuration(boolean hasDuration) {
        this.hasDuration = hasDuration;
    }

    public String getCurrentHostDevice() {
        return currentHostDevice;
    }

    public void setCurrentHostDevice(String currentHostDevice) {
        this.currentHostDevice = currentHostDevice;
    }

    @Override
    public String toString() {
        return "NtyHostChangedEntity{" +
                "currentHost='" + currentHost + '\'' +
                ", hasDuration=" + hasDuration +
                ", currentHostDevice='" + currentHostDevice + '\'' +
                '}';
    }

}
