/*
 * Holds one page of article records together with paging counters, as plain mutable state behind
 * getters and setters. The outer object carries pageIndex, pageSize, totalElements, totalPages and
 * the list of ZgtArticlesBean items, and each item carries its own text, counters and many loosely
 * typed fields. No member calls another, so values stay exactly as set, no call order is required,
 * and nothing checks that the counters agree with the list. Unset ints read 0 and unset references
 * read null.
 */
package com.briravel.zgt.entity;

import java.util.List;

public class HomeZyTTBean {

    /**
     * Stored as given; nothing here fixes whether the first page is 0 or 1, so any offset math
     * depends on whoever sets it.
     */
    private int pageIndex;
    private int pageSize;
    private int totalElements;
    /**
     * Not derived from the other counters: setting totalElements to 23 and pageSize to 10 leaves
     * this at 0 unless setTotalPages is called.
     */
    private int totalPages;
    /**
     * Null until set, and its size is never checked against pageSize or totalElements, so the real
     * item count comes only from the list itself.
     */
    private List<ZgtArticlesBean> zgtArticles;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<ZgtArticlesBean> getZgtArticles() {
        return zgtArticles;
    }

    public void setZgtArticles(List<ZgtArticlesBean> zgtArticles) {
        this.zgtArticles = zgtArticles;
    }

    /**
     * Static nested, so items can exist without an enclosing page object. Every field is private
     * behind one getter and one setter.
     */
    public static class ZgtArticlesBean {

        private int docId;
        private String docTitle;
        /**
         * Declared as Object, like many fields below, so any value can be stored, and a reader
         * must check its runtime type with instanceof before casting or a ClassCastException
         * follows.
         */
        private Object docHtmlContent;
        private String docRelTime;
        private String docSourceName;
        private String pubUrl;
        private String channelName;
        /**
         * An int here, while HomePageBgBean keeps its channelId as a String, so matching the two
         * needs a conversion.
         */
        private int channelId;
        /**
         * A String kept apart from the thumbPictures list; nothing here parses it into that list
         * or writes it back, so the two can disagree and each may be null on its own.
         */
        private String thumbPicturesJson;
        /**
         * Same split as above: this is text while attachments is an Object, and neither is ever
         * filled from the other.
         */
        private String attachmentsJson;
        private int siteId;
        private String siteName;
        private String keyWords;
        private String docAbstract;
        private Object xlzt;
        private Object xlztDisp;
        private Object fwzh;
        private Object idxid;
        private Object fwjg;
        private Object cwrq;
        private Object gwzl;
        private Object gwzlDisp;
        private Object yfrq;
        private Object sxrq;
        private Object fwjgdz;
        private Object fwnf;
        private Object wjxh;
        private Object ztfl;
        private Object tcfl;
        private Object tcflDisp;
        private Object fbxs;
        private Object fbxsDisp;
        private Object bswj;
        /**
         * iforiginal and iforiginalDisp are two separate Strings, as are the Object-typed Disp
         * fields above; setting one never changes its partner.
         */
        private String iforiginal;
        private String iforiginalDisp;
        /**
         * Plain ints with no named constants here, so what each number means lies with the code
         * that sets and reads them; unset values read 0.
         */
        private int articleType;
        private int status;
        private String logoPic;
        /**
         * orderNum and topSort are separate ints and no sorting happens in this class; both read 0
         * when unset, so unset items tie with items explicitly set to 0.
         */
        private int orderNum;
        /**
         * Unlike thumbPicturesJson and attachmentsJson this one is an Object, not a String, so it
         * may hold any type, and associatedFiles is likewise stored separately.
         */
        private Object associatedFilesJson;
        /**
         * clicks, likes and forwards are ints, so values above 2147483647 cannot be held, and int
         * math that passes that limit wraps to a negative before it is stored.
         */
        private int clicks;
        private int likes;
        private int forwards;
        /**
         * Dates are kept as Strings with no parsing, so ordering by them is text order and matches
         * time order only when every value shares one fixed-width format.
         */
        private String createdDate;
        private String updateDate;
        private Object associatedFiles;
        private Object attachments;
        private int topSort;
        private Object textContent;
        /**
         * Null until set; getThumbPictures returns this same list, so edits made through it are
         * shared.
         */
        private List<String> thumbPictures;

        public int getDocId() {
            return docId;
        }

        public void setDocId(int docId) {
            this.docId = docId;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public Object getDocHtmlContent() {
            return docHtmlContent;
        }

        /**
         * Accepts any object, including null; nothing here converts it to text.
         */
        public void setDocHtmlContent(Object docHtmlContent) {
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

        public Object getXlztDisp() {
            return xlztDisp;
        }

        public void setXlztDisp(Object xlztDisp) {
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

        public Object getGwzlDisp() {
            return gwzlDisp;
        }

        public void setGwzlDisp(Object gwzlDisp) {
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

        public Object getTcflDisp() {
            return tcflDisp;
        }

        public void setTcflDisp(Object tcflDisp) {
            this.tcflDisp = tcflDisp;
        }

        public Object getFbxs() {
            return fbxs;
        }

        public void setFbxs(Object fbxs) {
            this.fbxs = fbxs;
        }

        public Object getFbxsDisp() {
            return fbxsDisp;
        }

        public void setFbxsDisp(Object fbxsDisp) {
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

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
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

        /**
         * Returns Object, so a caller wanting text must test the type first, and calling toString
         * on a null value throws NullPointerException.
         */
        public Object getTextContent() {
            return textContent;
        }

        public void setTextContent(Object textContent) {
            this.textContent = textContent;
        }

        public List<String> getThumbPictures() {
            return thumbPictures;
        }

        /**
         * Stores the reference without copying it, so a caller that later clears its own list also
         * empties this one.
         */
        public void setThumbPictures(List<String> thumbPictures) {
            this.thumbPictures = thumbPictures;
        }
    }
}
