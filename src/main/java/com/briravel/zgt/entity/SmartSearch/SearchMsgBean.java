/*
 * Holds one flat document record for Gson, with @SerializedName on every field so each JSON key
 * stays fixed even if a Java field is renamed. Gson fills the private fields by reflection when a
 * payload is parsed, and callers then read them through getters or overwrite them through setters,
 * which store each argument as given without checks or conversion. Thirty keys map to String, int
 * or long; the other twenty map to Object or List<Object>, which keep whatever structure Gson
 * builds, so those values need a runtime type check before use.
 */
package com.briravel.zgt.entity.SmartSearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one, which Gson can use to create an
 * instance before filling its fields.
 */
public class SearchMsgBean {

    /**
     * A long, so an id such as 3000000000 that exceeds int range still parses; a missing or null
     * key leaves the primitive at 0.
     */
    @SerializedName("docId")
    private long docId;
    @SerializedName("docTitle")
    private String docTitle;
    /**
     * Kept as raw text with its markup intact; this class neither strips nor escapes it, and
     * textContent is a separate field, not derived from this one.
     */
    @SerializedName("docHtmlContent")
    private String docHtmlContent;
    @SerializedName("docSourceName")
    private String docSourceName;
    @SerializedName("pubUrl")
    private String pubUrl;
    @SerializedName("channelName")
    private String channelName;
    /**
     * As with every int field here, a JSON value that is not a whole number in int range, such as
     * 1.5 or 2147483648, makes Gson throw JsonSyntaxException and abandon the whole record.
     */
    @SerializedName("channelId")
    private int channelId;
    /**
     * Holds JSON as an unparsed string beside the parsed thumbPictures list; nothing in this class
     * keeps the two consistent, and the same holds for attachmentsJson and attachments.
     */
    @SerializedName("thumbPicturesJson")
    private String thumbPicturesJson;
    @SerializedName("attachmentsJson")
    private String attachmentsJson;

    @SerializedName("siteId")
    private int siteId;
    @SerializedName("siteName")
    private String siteName;
    @SerializedName("keyWords")
    private String keyWords;
    @SerializedName("docAbstract")
    private String docAbstract;
    /**
     * Typed Object, so any JSON value is accepted: Gson stores a string as String, a number as
     * Double (2 arrives as 2.0), an object as a map and an array as a list, so callers must check
     * the runtime type before casting; every Object field in the class behaves the same way.
     */
    @SerializedName("xlzt")
    private Object xlzt;
    /**
     * String companion to the Object-typed xlzt, set independently of it, so one can be null while
     * the other holds a value; gwzlDisp, tcflDisp and fbxsDisp pair with their fields the same
     * way.
     */
    @SerializedName("xlztDisp")
    private String xlztDisp;
    @SerializedName("fwzh")
    private Object fwzh;
    @SerializedName("idxid")
    private Object idxid;
    @SerializedName("fwjg")
    private Object fwjg;
    @SerializedName("cwrq")
    private Object cwrq;
    @SerializedName("gwzl")
    private Object gwzl;
    @SerializedName("gwzlDisp")
    private String gwzlDisp;
    @SerializedName("yfrq")
    private Object yfrq;
    @SerializedName("sxrq")
    private Object sxrq;
    @SerializedName("fwjgdz")
    private Object fwjgdz;
    @SerializedName("fwnf")
    private Object fwnf;
    @SerializedName("wjxh")
    private Object wjxh;
    @SerializedName("ztfl")
    private Object ztfl;
    @SerializedName("tcfl")
    private Object tcfl;
    @SerializedName("tcflDisp")
    private String tcflDisp;
    @SerializedName("fbxs")
    private Object fbxs;
    @SerializedName("fbxsDisp")
    private String fbxsDisp;
    @SerializedName("bswj")
    private Object bswj;
    /**
     * A String, unlike its Object-typed neighbours, so a JSON number or boolean arrives as its
     * text, while a JSON object or array here makes parsing fail.
     */
    @SerializedName("iforiginal")
    private String iforiginal;
    @SerializedName("iforiginalDisp")
    private String iforiginalDisp;
    @SerializedName("articleType")
    private int articleType;
    /**
     * Like every primitive field here, an absent or null key leaves 0, so a real 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("logoPic")
    private String logoPic;
    @SerializedName("orderNum")
    private Object orderNum;
    /**
     * Unlike thumbPicturesJson and attachmentsJson this is Object, so the value may arrive as a
     * String or as an already-built map or list.
     */
    @SerializedName("associatedFilesJson")
    private Object associatedFilesJson;
    /**
     * Counters held as int; values above 2147483647 fail parsing rather than wrapping around.
     */
    @SerializedName("clicks")
    private int clicks;
    @SerializedName("likes")
    private int likes;
    @SerializedName("forwards")
    private int forwards;
    /**
     * Dates stay as text with no parsing here, so sorting compares strings, which matches time
     * order only for a fixed-width layout such as yyyy-MM-dd HH:mm:ss.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("updateDate")
    private String updateDate;
    /**
     * Gson builds a list here; a JSON value that is not an array, such as a string, makes parsing
     * fail, and each element follows the Object rules described at xlzt.
     */
    @SerializedName("thumbPictures")
    private List<Object> thumbPictures;
    @SerializedName("associatedFiles")
    private Object associatedFiles;
    @SerializedName("attachments")
    private Object attachments;
    @SerializedName("topSort")
    private int topSort;
    @SerializedName("textContent")
    private String textContent;
    /**
     * Held as an unparsed string like createdDate, so the same ordering caveat applies.
     */
    @SerializedName("docRelTime")
    private String docRelTime;

    /**
     * Accessors below read and write fields directly; none validates, converts or copies, and a
     * setter can overwrite any value Gson parsed.
     */
    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocHtmlContent() {
        return docHtmlContent;
    }

    public void setDocHtmlContent(String docHtmlContent) {
        this.docHtmlContent = docHtmlContent;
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

    public String getPubUrl() {
        return pubUrl;
    }

    public void setPubUrl(String pubUrl) {
        this.pubUrl = pubUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getThumbPicturesJson() {
        return thumbPicturesJson;
    }

    public void setThumbPicturesJson(String thumbPicturesJson) {
        this.thumbPicturesJson = thumbPicturesJson;
    }

    public String getAttachmentsJson() {
        return attachmentsJson;
    }

    public void setAttachmentsJson(String attachmentsJson) {
        this.attachmentsJson = attachmentsJson;
    }


    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getDocAbstract() {
        return docAbstract;
    }

    public void setDocAbstract(String docAbstract) {
        this.docAbstract = docAbstract;
    }

    public Object getXlzt() {
        return xlzt;
    }

    public void setXlzt(Object xlzt) {
        this.xlzt = xlzt;
    }

    public String getXlztDisp() {
        return xlztDisp;
    }

    public void setXlztDisp(String xlztDisp) {
        this.xlztDisp = xlztDisp;
    }

    public Object getFwzh() {
        return fwzh;
    }

    public void setFwzh(Object fwzh) {
        this.fwzh = fwzh;
    }

    public Object getIdxid() {
        return idxid;
    }

    public void setIdxid(Object idxid) {
        this.idxid = idxid;
    }

    public Object getFwjg() {
        return fwjg;
    }

    public void setFwjg(Object fwjg) {
        this.fwjg = fwjg;
    }

    public Object getCwrq() {
        return cwrq;
    }

    public void setCwrq(Object cwrq) {
        this.cwrq = cwrq;
    }

    public Object getGwzl() {
        return gwzl;
    }

    public void setGwzl(Object gwzl) {
        this.gwzl = gwzl;
    }

    public String getGwzlDisp() {
        return gwzlDisp;
    }

    public void setGwzlDisp(String gwzlDisp) {
        this.gwzlDisp = gwzlDisp;
    }

    public Object getYfrq() {
        return yfrq;
    }

    public void setYfrq(Object yfrq) {
        this.yfrq = yfrq;
    }

    public Object getSxrq() {
        return sxrq;
    }

    public void setSxrq(Object sxrq) {
        this.sxrq = sxrq;
    }

    public Object getFwjgdz() {
        return fwjgdz;
    }

    public void setFwjgdz(Object fwjgdz) {
        this.fwjgdz = fwjgdz;
    }

    public Object getFwnf() {
        return fwnf;
    }

    public void setFwnf(Object fwnf) {
        this.fwnf = fwnf;
    }

    public Object getWjxh() {
        return wjxh;
    }

    public void setWjxh(Object wjxh) {
        this.wjxh = wjxh;
    }

    public Object getZtfl() {
        return ztfl;
    }

    public void setZtfl(Object ztfl) {
        this.ztfl = ztfl;
    }

    public Object getTcfl() {
        return tcfl;
    }

    public void setTcfl(Object tcfl) {
        this.tcfl = tcfl;
    }

    public String getTcflDisp() {
        return tcflDisp;
    }

    public void setTcflDisp(String tcflDisp) {
        this.tcflDisp = tcflDisp;
    }

    public Object getFbxs() {
        return fbxs;
    }

    public void setFbxs(Object fbxs) {
        this.fbxs = fbxs;
    }

    public String getFbxsDisp() {
        return fbxsDisp;
    }

    public void setFbxsDisp(String fbxsDisp) {
        this.fbxsDisp = fbxsDisp;
    }

    public Object getBswj() {
        return bswj;
    }

    public void setBswj(Object bswj) {
        this.bswj = bswj;
    }

    public String getIforiginal() {
        return iforiginal;
    }

    public void setIforiginal(String iforiginal) {
        this.iforiginal = iforiginal;
    }

    public String getIforiginalDisp() {
        return iforiginalDisp;
    }

    public void setIforiginalDisp(String iforiginalDisp) {
        this.iforiginalDisp = iforiginalDisp;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public Object getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Object orderNum) {
        this.orderNum = orderNum;
    }

    public Object getAssociatedFilesJson() {
        return associatedFilesJson;
    }

    public void setAssociatedFilesJson(Object associatedFilesJson) {
        this.associatedFilesJson = associatedFilesJson;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getForwards() {
        return forwards;
    }

    public void setForwards(int forwards) {
        this.forwards = forwards;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * record; setThumbPictures likewise keeps the caller's list.
     */
    public List<Object> getThumbPictures() {
        return thumbPictures;
    }

    public void setThumbPictures(List<Object> thumbPictures) {
        this.thumbPictures = thumbPictures;
    }

    public Object getAssociatedFiles() {
        return associatedFiles;
    }

    public void setAssociatedFiles(Object associatedFiles) {
        this.associatedFiles = associatedFiles;
    }

    public Object getAttachments() {
        return attachments;
    }

    public void setAttachments(Object attachments) {
        this.attachments = attachments;
    }

    public int getTopSort() {
        return topSort;
    }

    public void setTopSort(int topSort) {
        this.topSort = topSort;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
