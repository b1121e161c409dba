/*
 * Holds a watermark switch as a String, null until set. The class is not Serializable, and no
 * conversion to a boolean happens here.
 */
package com.elsavia.common.entity;

public class ScreenWatermarkSwitch {

    private String screenWatermarkSwitch;

    public String getScreenWatermarkSwitch() {
        return screenWatermarkSwitch;
    }

    public void setScreenWatermarkSwitch(String screenWatermarkSwitch) {
        this.screenWatermarkSwitch = screenWatermarkSwitch;
    }

}
