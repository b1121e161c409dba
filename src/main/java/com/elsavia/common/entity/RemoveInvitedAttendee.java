/*
 * Carries the user ids to drop from the invited list. The list is null until it is set.
 */
package com.elsavia.common.entity;

import java.util.List;

public class RemoveInvitedAttendee {
    private List<String> removeUserIds;

    public List<String> getRemoveUserIds() {
        return removeUserIds;
    }

    public void setRemoveUserIds(List<String> removeUserIds) {
        this.removeUserIds = removeUserIds;
    }
}
