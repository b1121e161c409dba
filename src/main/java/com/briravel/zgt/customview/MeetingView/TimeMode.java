package com.briravel.zgt.customview.MeetingView;

/**
 * One hour mark of the meeting time scale. time is the label ("09:00"); when isBook is true the
 * hour is taken by a booking described by text, startBookTime and endBookTime
 * (yyyy-MM-dd HH:mm:ss). linePosition is the y of the mark's line, set while drawing.
 */
public class TimeMode {
    public String time;
    public String text;
    public boolean isBook;
    public String startBookTime;
    public String endBookTime;
    public float linePosition;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBook() {
        return isBook;
    }

    public void setBook(boolean book) {
        isBook = book;
    }

    public String getStartBookTime() {
        return startBookTime;
    }

    public void setStartBookTime(String startBookTime) {
        this.startBookTime = startBookTime;
    }

    public String getEndBookTime() {
        return endBookTime;
    }

    public void setEndBookTime(String endBookTime) {
        this.endBookTime = endBookTime;
    }

    public float getLinePosition() {
        return linePosition;
    }

    public void setLinePosition(float linePosition) {
        this.linePosition = linePosition;
    }
}
