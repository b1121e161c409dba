/*
 * Carries a single collaboration-open flag, false until setIsOpenCollab sets it.
 */
package com.elsavia.meetingsdk.entity;

public class WbCollaborationStateBean {
    private boolean isOpenCollab;

    public boolean getIsOpenCollab() {
        return isOpenCollab;
    }

    public void setIsOpenCollab(boolean openCollab) {
        isOpenCollab = openCollab;
    }
}
