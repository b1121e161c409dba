/*
 * Mutable model for one speaker paragraph of the transcript. It holds identity, original and
 * translated text, timing, and per-paragraph highlight and keyword-match state. Several flags are
 * public fields: isEnd has only a setter, while isShowTrans and langauge have no accessors and are
 * read and written directly.
 */
package com.elsavia.meetingsdk.entity;

import java.util.List;

/**
 * One speaker paragraph of the transcript list. The not-highlighted lengths are -1 until the text turns white.
 */
public class VoiceTextBean {
    private String id;
    private String accountId;
    private String name;
    private String oris;
    private String trans;
    /**
     * firstSpeakTime and nowSystemTime stay 0 until set; this class does not relate the two.
     */
    private long firstSpeakTime;
    private long nowSystemTime;
    private int resId;
    /**
     * The two length fields start at -1, the javadoc's not-yet-white marker. Their Chars
     * companions start at 0 instead, so a check should test the length field, not the Chars field.
     */
    private int notHigtLightOrisLenth = -1;
    private int notHigtLightOrisLenthChars;
    private int notHigtLightTransLenth = -1;
    private int notHigtLightTransLenthChars;
    /**
     * Null until setAlreadyMatcherTexts is called, so readers must handle a missing list, not just
     * an empty one.
     */
    private List<AlreadyMatcherText> alreadyMatcherTexts;
    /**
     * Public and also set through setEnd; there is no getter, so readers use the field itself.
     */
    public boolean isEnd;
    public boolean isShowTrans;
    /**
     * Public field with no accessor and no default, so it is null until assigned.
     */
    public String langauge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOris() {
        return oris;
    }

    public void setOris(String oris) {
        this.oris = oris;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public long getFirstSpeakTime() {
        return firstSpeakTime;
    }

    public void setFirstSpeakTime(long firstSpeakTime) {
        this.firstSpeakTime = firstSpeakTime;
    }

    public long getNowSystemTime() {
        return nowSystemTime;
    }

    public void setNowSystemTime(long nowSystemTime) {
        this.nowSystemTime = nowSystemTime;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getNotHigtLightOrisLenth() {
        return notHigtLightOrisLenth;
    }

    public void setNotHigtLightOrisLenth(int notHigtLightOrisLenth) {
        this.notHigtLightOrisLenth = notHigtLightOrisLenth;
    }

    public int getNotHigtLightOrisLenthChars() {
        return notHigtLightOrisLenthChars;
    }

    public void setNotHigtLightOrisLenthChars(int notHigtLightOrisLenthChars) {
        this.notHigtLightOrisLenthChars = notHigtLightOrisLenthChars;
    }

    public int getNotHigtLightTransLenth() {
        return notHigtLightTransLenth;
    }

    public void setNotHigtLightTransLenth(int notHigtLightTransLenth) {
        this.notHigtLightTransLenth = notHigtLightTransLenth;
    }

    public int getNotHigtLightTransLenthChars() {
        return notHigtLightTransLenthChars;
    }

    public void setNotHigtLightTransLenthChars(int notHigtLightTransLenthChars) {
        this.notHigtLightTransLenthChars = notHigtLightTransLenthChars;
    }

    public List<AlreadyMatcherText> getAlreadyMatcherTexts() {
        return alreadyMatcherTexts;
    }

    public void setAlreadyMatcherTexts(List<AlreadyMatcherText> alreadyMatcherTexts) {
        this.alreadyMatcherTexts = alreadyMatcherTexts;
    }

    /**
     * The setter's name drops the "is", while the field keeps it.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }
}
