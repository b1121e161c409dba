package com.briravel.zgt.ui.servicenew.event;

public class AllServiceEvent {
    private boolean editedFinished;
    private boolean updateRecentlyUsedList;

    public boolean isEditedFinished() {
        return editedFinished;
    }

    public void setEditedFinished(boolean editedFinished) {
        this.editedFinished = editedFinished;
    }

    public boolean isUpdateRecentlyUsedList() {
        return updateRecentlyUsedList;
    }

    public void setUpdateRecentlyUsedList(boolean updateRecentlyUsedList) {
        this.updateRecentlyUsedList = updateRecentlyUsedList;
    }
}
