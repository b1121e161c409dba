/*
 * Carries a destination path and a progress value for an unzip.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import java.math.BigDecimal;

public class UnzipResponse {
    private String destPath;
    private float process;

    private float roundToTwoPlaces(float f) {
        BigDecimal bigDecimal = new BigDecimal(f);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public UnzipResponse() {
    }

    public String getDestPath() {
        return destPath;
    }

    public float getProcess() {
        return process;
    }

    public void setDestPath(String destPath) {
        this.destPath = destPath;
    }

    /**
     * Stores progress rounded half-up to two decimals. 0.125f is exactly representable, so it
     * becomes 0.13.
     */
    public void setProcess(float process) {
        this.process = roundToTwoPlaces(process);
    }
}
