/*
 * One keyword hit in the subtitle list. The constructor fills every field at once, and the setters
 * allow later changes. position selects the list item, start and end mark the hit inside its text,
 * isOri tells whether the hit lies in the original or the translated text, and count numbers the
 * hit.
 */
package com.elsavia.meetingsdk.entity;

/**
 * A keyword match in the subtitle list: item position, span, original or translated text, and the match number.
 */
public class AlreadyMatcherText {
    private int position;
    private int start;
    private int end;
    private boolean isOri;
    private int count;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isOri() {
        return isOri;
    }

    /**
     * The setter is named setOri while the getter is isOri, following the boolean bean pattern for
     * a property named "ori".
     */
    public void setOri(boolean isOri) {
        this.isOri = isOri;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The only constructor, so a match always carries all five values; there is no empty form.
     */
    public AlreadyMatcherText(int position, int start, int end, boolean isOri, int count) {
        this.position = position;
        this.start = start;
        this.end = end;
        this.isOri = isOri;
        this.count = count;
    }
}
