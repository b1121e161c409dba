/*
 * Mutable holder for an area option's display text and value plus two flags. It has no logic. The
 * strings stay null and both flags stay false until they are set.
 */
package com.briravel.zgt.ui.search.bean;

/**
 * 智搜的区划选项；select 为选中状态，refresh 为 false 时是当前层级，点击不再下钻。
 */
public class AreaBean {
    private String text;
    private String value;
    private boolean refresh;
    private boolean select;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
