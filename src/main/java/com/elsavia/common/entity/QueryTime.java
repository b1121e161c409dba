/*
 * Holds a time and an extend flag as Strings, both starting as empty text rather than null, and
 * parses the time on demand.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class QueryTime implements Serializable {
    /**
     * Package-private fields, so classes in this package can also read and write them directly.
     */
    String time = "";
    String extendFlag = "";

    public String getExtendFlag() {
        return extendFlag;
    }

    public void setExtendFlag(String extendFlag) {
        this.extendFlag = extendFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Parses time as a long on each call: "90000" gives 90000. Null, non-numeric or out-of-range
     * text throws inside the try and gives 0, so a result of 0 can also mean the time could not be
     * parsed.
     */
    public long getRestTime() {
        long mills = 0;
        try {
            mills = Long.parseLong(time);
        } catch (Exception ignored) {

        }
        return mills;
    }
}
