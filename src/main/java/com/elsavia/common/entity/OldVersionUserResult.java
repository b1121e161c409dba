/*
 * Wraps a list of entries, each pairing a temporary user id with an int kick value. The list is
 * held by reference and is null until set. Neither class is Serializable.
 */
package com.elsavia.common.entity;

import java.util.List;

public class OldVersionUserResult {
    private List<OldVersionAttendeesBean> oldVersionAttendees;

    public List<OldVersionAttendeesBean> getOldVersionAttendees() {
        return oldVersionAttendees;
    }

    public void setOldVersionAttendees(List<OldVersionAttendeesBean> oldVersionAttendees) {
        this.oldVersionAttendees = oldVersionAttendees;
    }

    public static class OldVersionAttendeesBean {
        private long tmpuserid;
        /**
         * An int rather than a boolean, so it can carry more than two states; this class names no
         * values.
         */
        private int kick;

        public long getTmpuserid() {
            return tmpuserid;
        }

        public void setTmpuserid(long tmpuserid) {
            this.tmpuserid = tmpuserid;
        }

        public int getKick() {
            return kick;
        }

        public void setKick(int kick) {
            this.kick = kick;
        }
    }
}
