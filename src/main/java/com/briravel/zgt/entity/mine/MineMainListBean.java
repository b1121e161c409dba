/*
 * Each row carries a fixed item type, which it reports through MultiItemEntity.getItemType. The
 * BaseRecyclerViewAdapterHelper library uses that type to choose a layout for each row. Besides
 * the type, a row holds a title, right-hand text and the ComsSpecialApply entries that a card
 * shows.
 */
package com.briravel.zgt.entity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;

import java.util.List;

/**
 * One row of the "mine" tab list: a title row (type -1) or a card (types 1–7 of
 * MineMainListAdapter) holding the entries it shows.
 */
public class MineMainListBean implements MultiItemEntity {

    /**
     * Negative, so it cannot collide with the positive card types.
     */
    public static final int TYPE_TITLE = -1;

    /**
     * final and set only in the constructor, so a row's type cannot change after creation. There
     * is no no-argument constructor.
     */
    private final int itemType;
    private String mainTitle;
    private String rightText;
    /**
     * Kept by reference and null until set, so a row whose list was never set returns null here.
     */
    private List<ComsSpecialApply> comsSpecialApply;

    public MineMainListBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public List<ComsSpecialApply> getComsSpecialApply() {
        return comsSpecialApply;
    }

    public void setComsSpecialApply(List<ComsSpecialApply> comsSpecialApply) {
        this.comsSpecialApply = comsSpecialApply;
    }
}
