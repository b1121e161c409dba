/*
 * Serializable holder of a single long remainTime, 0 until set, with no unit fixed by this class.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class MeetingOverEntity implements Serializable {
    private long remainTime;

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
