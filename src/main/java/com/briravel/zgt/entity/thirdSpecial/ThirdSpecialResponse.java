/*
 * Models the whole reply of the special-topic configuration request: a success flag, an error code
 * and message, and the data wrapper that leads down to the groups.
 */
package com.briravel.zgt.entity.thirdSpecial;

/**
 * 专题配置接口的返回：{"flag":..,"data":{"comsSpecialGroup":[..]},"errCode":..,"errMsg":..}。
 */
public class ThirdSpecialResponse {
    private ThirdSpecialDataBase data;
    private String errCode;
    private String errMsg;
    /**
     * A primitive boolean, so it is false until set, and a reply without a flag reads the same as
     * one with flag false.
     */
    private boolean flag;

    public ThirdSpecialDataBase getData() {
        return data;
    }

    public void setData(ThirdSpecialDataBase data) {
        this.data = data;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
