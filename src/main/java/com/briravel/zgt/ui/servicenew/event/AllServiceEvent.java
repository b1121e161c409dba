/*
 * Event payload carrying two independent flags, both false unless set. One event can therefore ask
 * for either refresh, for both or for neither, and receivers check each getter.
 */
package com.briravel.zgt.ui.servicenew.event;

/**
 * 服务列表变化的事件：editedFinished 为编辑“我的服务”完成，updateRecentlyUsedList 为最近使用需刷新。
 */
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
