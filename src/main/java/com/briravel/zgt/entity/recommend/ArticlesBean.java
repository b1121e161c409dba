/*
 * Plain data holder for one article entry: seven fields, each read and written through a matching
 * getter and setter with no checks or conversion, so any value, including null, is stored as
 * given.
 */
package com.briravel.zgt.entity.recommend;

public class ArticlesBean {
    private String docTitle;
    /**
     * Release time is kept as a string; nothing here parses it or checks its format, so callers
     * must read it themselves.
     */
    private String docRelTime;
    private String docSourceName;
    private String channelName;
    private String logoPic;
    private String pubUrl;
    /**
     * A primitive int, so it reads as 0 until setDocId is called, never null.
     */
    private int docId;

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocRelTime() {
        return docRelTime;
    }

    public void setDocRelTime(String docRelTime) {
        this.docRelTime = docRelTime;
    }

    public String getDocSourceName() {
        return docSourceName;
    }

    public void setDocSourceName(String docSourceName) {
        this.docSourceName = docSourceName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public void setPubUrl(String pubUrl) {
        this.pubUrl = pubUrl;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }
}
