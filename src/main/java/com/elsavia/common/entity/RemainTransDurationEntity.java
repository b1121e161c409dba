/*
 * Serializable holder of one long total, 0 until set, with no unit fixed by this class.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class RemainTransDurationEntity implements Serializable {
    private long totalQutas;

    public long getTotalQutas() {
        return totalQutas;
    }

    public void setTotalQutas(long totalQutas) {
        this.totalQutas = totalQutas;
    }
}
