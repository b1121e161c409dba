/*
 * Carries a response holding an error message, an error code, a boolean flag and a HomePageAdBean
 * payload, each kept in a private field behind a plain getter and setter with no checks.
 */
package com.briravel.zgt.entity;

public class AdResponseBean {

    private String errMsg;
    private String errCode;
    private boolean flag;
    private HomePageAdBean data;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public HomePageAdBean getData() {
        return data;
    }

    public void setData(HomePageAdBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
