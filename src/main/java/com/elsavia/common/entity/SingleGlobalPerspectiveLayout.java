/*
 * Holds one single-person perspective request or notice: whose video is shown, whether the mode is
 * turned on or cancelled, and who triggered it and in which role. Plain getters and setters carry
 * the values, and nothing here keeps status or operatorRole within the codes listed on the fields.
 */
package com.elsavia.common.entity;

public class SingleGlobalPerspectiveLayout {
    /**
     * 透视视频的userid,必传
     */
    private String globalPerspectiveUserid;

    /**
     * 0:取消单人透视
     * 1:单人透视
     */
    private int status;

    /**
     * 操作发起人aid
     */
    private long operatorAid;

    /**
     * 操作发起人的角色
     * 1:主持人
     * 2:成员
     * 3:联席主持人
     */
    private int operatorRole;

    public String getGlobalPerspectiveUserid() {
        return globalPerspectiveUserid;
    }

    public void setGlobalPerspectiveUserid(String globalPerspectiveUserid) {
        this.globalPerspectiveUserid = globalPerspectiveUserid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(long operatorAid) {
        this.operatorAid = operatorAid;
    }

    public int getOperatorRole() {
        return operatorRole;
    }

    public void setOperatorRole(int operatorRole) {
        this.operatorRole = operatorRole;
    }
}
