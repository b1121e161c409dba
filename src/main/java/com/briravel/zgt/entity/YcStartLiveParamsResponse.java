/*
 * Mutable holder for a name, an id-card number, a certify id, a token and an int certify type;
 * accessors only read or write their fields.
 */
package com.briravel.zgt.entity;

public class YcStartLiveParamsResponse {
    private String name;

    private String idCardNum;

    private String certifyId;

    private String acc_token;

    /**
     * Starts at 0 explicitly, the same as the int default, so an instance never given a type
     * reports 0.
     */
    private int certifyType = 0;


    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }



    public String getAcc_token() {
        return acc_token;
    }

    public void setAcc_token(String acc_token) {
        this.acc_token = acc_token;
    }

    public int getCertifyType() {
        return certifyType;
    }

    public void setCertifyType(int certifyType) {
        this.certifyType = certifyType;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
