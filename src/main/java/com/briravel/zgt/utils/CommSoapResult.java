package com.briravel.zgt.utils;

import com.briravel.zgt.entity.FaceAuthBean;

/**
 * 类作用描述 soap返回解析类
 */
public class CommSoapResult {

    // 接口调用是否成功
    private boolean flag;

    //错误信息
    private String errCode;
    
    private String errMsg;

    private FaceAuthBean data;

    private String resultString;

    public String getResultString() {
        return resultString;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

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

    public FaceAuthBean getData() {
        return data;
    }

    public void setData(FaceAuthBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
