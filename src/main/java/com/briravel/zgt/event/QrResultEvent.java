/*
 * Four fields describe a scan outcome; the boolean jump flag defaults to false, and the three
 * strings stay null until their setters run.
 */
package com.briravel.zgt.event;

/**
 * 二维码结果
 */
public class QrResultEvent {
    private String msg;
    private String serviceId;
    private String source;
    private boolean canJump;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * This boolean getter uses a get prefix, unlike JumpResultBean.isCanJump, so callers must use
     * this exact name.
     */
    public boolean getCanJump() {
        return canJump;
    }

    public String getSource() {
        return source;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
