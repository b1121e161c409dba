/*
 * Pairs a nation code with its display name and a selection flag that changes only through
 * setSelect.
 */
package com.briravel.zgt.entity;

/**
 * 民族选项；select 为列表中的选中状态。
 */
public class SelectNationBean {
    private String nationCode;
    private String nationName;
    /**
     * A primitive boolean, false on a new instance. Nothing here deselects other items when one is
     * selected; the code holding the list has to do that.
     */
    private boolean select;

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
