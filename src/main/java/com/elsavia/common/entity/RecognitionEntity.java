/*
 * Recognition body carried by a subtitle WebSocketResult. It holds the segment sn, the numeric aid
 * and did, the language, and the trans_result text.
 */
package com.elsavia.common.entity;

public class RecognitionEntity {
    private String sn;
    private long aid;
    private long did;
    private String lang;
    /**
     * The underscore is kept in the accessor names too (getTrans_result, setTrans_result), so a
     * bean-based mapper sees the property as trans_result.
     */
    private String trans_result;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(String trans_result) {
        this.trans_result = trans_result;
    }
}
