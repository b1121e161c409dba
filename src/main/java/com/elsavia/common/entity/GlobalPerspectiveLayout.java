/*
 * Holds a global layout change: the operator's aid as a long, the operator's role as an int and
 * the list of user ids in the global perspective. The list reference is stored and returned as
 * given, so changes made through it by any holder are visible to all holders.
 */
package com.elsavia.common.entity;

import java.util.List;

public class GlobalPerspectiveLayout {
    private long operatorAid;
    private int operatorRole;
    private List<String> globalPerspectiveUserIds;

    public long getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(long operatorAid) {
        this.operatorAid = operatorAid;
    }

    public List<String> getGlobalPerspectiveUserIds() {
        return globalPerspectiveUserIds;
    }

    public void setGlobalPerspectiveUserIds(List<String> globalPerspectiveUserIds) {
        this.globalPerspectiveUserIds = globalPerspectiveUserIds;
    }

    public int getOperatorRole() {
        return operatorRole;
    }

    public void setOperatorRole(int operatorRole) {
        this.operatorRole = operatorRole;
    }
}
