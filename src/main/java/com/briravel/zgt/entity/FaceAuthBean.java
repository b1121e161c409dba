/*
 * Pairs a certify URL with a certify id as two independent Strings, both null until set. Nothing
 * links or checks them.
 */
package com.briravel.zgt.entity;

public class FaceAuthBean {

    private String certifyUrl;
    private String certifyId;

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
