/*
 * Holds one group of a special-topic configuration reply: a group name plus the list of
 * ComsSpecialApply entries parsed into it. Both fields are read and written through plain
 * accessors and stay null until set.
 */
package com.briravel.zgt.entity.thirdSpecial;

import java.util.List;

/**
 * 专题配置的一组，groupName 标明用途。
 */
public class ComsSpecialGroup {
    private List<ComsSpecialApply> comsSpecialApply;
    private String groupName;

    public List<ComsSpecialApply> getComsSpecialApply() {
        return comsSpecialApply;
    }

    public void setComsSpecialApply(List<ComsSpecialApply> comsSpecialApply) {
        this.comsSpecialApply = comsSpecialApply;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
