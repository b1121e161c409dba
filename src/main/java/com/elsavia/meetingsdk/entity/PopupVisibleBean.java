/*
 * Holds a single visibility flag, which is false until setVisible is called.
 */
package com.elsavia.meetingsdk.entity;

public class PopupVisibleBean {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
