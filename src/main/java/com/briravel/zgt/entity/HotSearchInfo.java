/*
 * Holds one search prompt record, an isPopular text flag, a prompt String and an int position, as
 * plain mutable fields with no checks; position reads 0 until set.
 */
package com.briravel.zgt.entity;

public class HotSearchInfo {

    public String getIsPopular() {
        return isPopular;
    }

    public void setIsPopular(String isPopular) {
        this.isPopular = isPopular;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    private String isPopular;
    private String prompt;

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
