package com.briravel.zgt.entity.SmartSearch;

public class Lenovo {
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
