package com.briravel.zgt.hydra.bean;

/**
 * EventBus event from the Bluetooth layer to the Bluetooth plugins. Status 1/2: connect
 * succeeded/failed; 3/4: write succeeded/failed.
 */
public class BlueToothEven {

    private int status;

    public BlueToothEven() {
    }

    public BlueToothEven(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
