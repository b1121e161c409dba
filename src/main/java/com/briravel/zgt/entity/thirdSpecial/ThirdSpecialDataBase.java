package com.briravel.zgt.entity.thirdSpecial;

import java.util.List;

public class ThirdSpecialDataBase {
    private List<ComsSpecialGroup> comsSpecialGroup;

    public List<ComsSpecialGroup> getComsSpecialGroup() {
        return comsSpecialGroup;
    }

    public void setComsSpecialGroup(List<ComsSpecialGroup> comsSpecialGroup) {
        this.comsSpecialGroup = comsSpecialGroup;
    }
}
