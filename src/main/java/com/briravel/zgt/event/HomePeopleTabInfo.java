/*
 * Describes a tab entry by service name and clicked state, with a separate, optional position.
 */
package com.briravel.zgt.event;

public class HomePeopleTabInfo {
    private String serviceName;
    private boolean isClick;
    /**
     * Not set by the constructor, so it stays 0 until setPosition is called.
     */
    private int position;

    public HomePeopleTabInfo(String serviceName,boolean isClick)
    {
        this.serviceName = serviceName;
        this.isClick = isClick;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Assigns the field directly; the parameter name differs from the field, so no this prefix is
     * needed.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
