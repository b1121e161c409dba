/*
 * Serializable holder of one int save-summary value, 0 until set; no meanings are assigned to its
 * codes here.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class SaveSummaryInfoEntity implements Serializable {

    private int saveSummary;

    public int getSaveSummary() {
        return saveSummary;
    }

    public void setSaveSummary(int saveSummary) {
        this.saveSummary = saveSummary;
    }
}
