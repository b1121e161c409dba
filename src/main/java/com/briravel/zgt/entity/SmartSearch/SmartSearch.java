/*
 * Groups a SearchResult with three strings, categoryCount, hascorrect and correct, behind plain
 * accessors; values are stored as given, so a count or flag arrives as text and callers must parse
 * it themselves.
 */
package com.briravel.zgt.entity.SmartSearch;

public class SmartSearch {
    private SearchResult searchResult;
    private String categoryCount;
    /**
     * A flag held as String rather than boolean, so any test on it must compare text.
     */
    private String hascorrect;
    private String correct;

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public String getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(String categoryCount) {
        this.categoryCount = categoryCount;
    }

    public String getHascorrect() {
        return hascorrect;
    }

    public void setHascorrect(String hascorrect) {
        this.hascorrect = hascorrect;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }
}
