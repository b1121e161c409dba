/*
 * Mutable holder for one history entry. Both keyword and time are plain strings, so the time keeps
 * whatever format the caller stores.
 */
package com.briravel.zgt.ui.search.bean;

/**
 * 搜索历史的一条：关键字与时间。
 */
public class SearchData {
    private String text;
    private String time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
