/*
 * Holds one search suggestion in two forms, word and simpleWord.
 */
package com.briravel.zgt.entity.SmartSearch;

/**
 * 搜索联想词；word 可能带高亮标签，simpleWord 为纯文本。
 */
public class Lenovo {
    /**
     * Neither form is derived from the other; each is returned exactly as set.
     */
    private String simpleWord;
    private String word;

    public String getSimpleWord() {
        return simpleWord;
    }

    public void setSimpleWord(String simpleWord) {
        this.simpleWord = simpleWord;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
