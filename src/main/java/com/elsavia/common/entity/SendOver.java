/*
 * Bean holding only a string type code; no values for it are defined here.
 */
package com.elsavia.common.entity;

public class SendOver {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
