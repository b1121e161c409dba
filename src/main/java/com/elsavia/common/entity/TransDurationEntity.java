/*
 * Describes a duration cap: whether one applies, its length in seconds, and whether it belongs to
 * a regular user (1) or a VIP (2).
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class TransDurationEntity implements Serializable {
    private static final long serialVersionUID = -6129136897168787058L;
    private boolean hasTransDuration; // 是否有上限
    private long duration; // 上限时长 单位秒
    private int from; // 1 普通用户  2 vip

    public boolean isHasTransDuration() {
        return hasTransDuration;
    }

    public void setHasTransDuration(boolean hasTransDuration) {
        this.hasTransDuration = hasTransDuration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Takes an int and widens it into the long field, so through this setter the cap can be at
     * most 2147483647 seconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
