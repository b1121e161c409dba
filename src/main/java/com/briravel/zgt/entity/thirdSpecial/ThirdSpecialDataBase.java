/*
 * Wraps the data object of the special-topic reply, whose only content is the list of groups under
 * the key comsSpecialGroup.
 */
package com.briravel.zgt.entity.thirdSpecial;

import java.util.List;

/**
 * 专题配置返回的 data 部分。
 */
public class ThirdSpecialDataBase {
    private List<ComsSpecialGroup> comsSpecialGroup;

    public List<ComsSpecialGroup> getComsSpecialGroup() {
        return comsSpecialGroup;
    }

    public void setComsSpecialGroup(List<ComsSpecialGroup> comsSpecialGroup) {
        this.comsSpecialGroup = comsSpecialGroup;
    }
}
