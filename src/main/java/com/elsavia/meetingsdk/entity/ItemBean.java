/*
 * Subtitle item holding original content, its translation, a position and a text count. All four
 * fields are public.
 */
package com.elsavia.meetingsdk.entity;

public class ItemBean {
    public String content;
    public String translateText;
    /**
     * position has no accessor and textCount only a setter, so callers read both fields directly.
     */
    public int position;
    public int textCount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public void setTextCount(int textCount) {
        this.textCount = textCount;
    }
}
