/*
 * Holds one scanned device as three strings: the display name, the address and the device class in
 * text form. Each field is null until its setter runs, so the page may receive empty entries for
 * unnamed devices.
 */
package com.briravel.zgt.hydra.bean;

/**
 * A Bluetooth device found by a scan, as listed to the page.
 */
public class BluetoothBean {

    private String name;
    private String address;
    private String deviceClass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }
}
