/*
 * Holds one whiteboard state type string behind a getter and setter.
 */
package com.elsavia.meetingsdk.entity;

public class WhiteBoardStateBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
