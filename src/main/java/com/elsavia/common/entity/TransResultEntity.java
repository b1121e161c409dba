/*
 * Bean for one transcription result: the original text with its start and end times, an int type,
 * two segment counters and a list of translations. Each translation is a TranslationBean that
 * holds only its content text.
 */
package com.elsavia.common.entity;

import java.util.List;

public class TransResultEntity {
    /**
     * An int code whose values are not defined in this class; the default is 0.
     */
    private int type;
    /**
     * startTime and endTime are longs with no unit fixed by this class.
     */
    private long startTime;
    private long endTime;
    private String original;
    /**
     * segmentCount and nextSegment are independent ints, and nothing here keeps nextSegment within
     * segmentCount.
     */
    private int segmentCount;
    private int nextSegment;
    /**
     * Null until set. It can hold several TranslationBean entries, one content string each.
     */
    private List<TranslationBean> translation;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public int getNextSegment() {
        return nextSegment;
    }

    public void setNextSegment(int nextSegment) {
        this.nextSegment = nextSegment;
    }

    public List<TranslationBean> getTranslation() {
        return translation;
    }

    public void setTranslation(List<TranslationBean> translation) {
        this.translation = translation;
    }

    /**
     * Static nested class, so it can be created without a TransResultEntity instance.
     */
    public static class TranslationBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
