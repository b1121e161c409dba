/*
 * Two-string status reply holding retcode and desc. It has the same shape as the http package's
 * BaseResponseStatus and exposes plain getters and setters.
 */
package com.elsavia.common.network;

/**
 * Reply of a status post: {retcode, desc}.
 */
public class BaseResponseStatus {
    private String retcode;
    private String desc;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
