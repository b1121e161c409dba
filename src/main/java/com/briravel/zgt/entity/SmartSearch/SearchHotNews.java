/*
 * Declares two private String fields, simpleWord and word, and no methods.
 */
package com.briravel.zgt.entity.SmartSearch;

public class SearchHotNews {
    private String simpleWord;
    private String word;
}
