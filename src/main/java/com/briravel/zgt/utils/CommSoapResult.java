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

    public native String getResultString();

    public native void setResultString(String resultString);

    public native String getErrCode();

    public native void setErrCode(String errCode);

    public native boolean isFlag();

    public native void setFlag(boolean flag);

    public native FaceAuthBean getData();

    public native void setData(FaceAuthBean data);

    public native String getErrMsg();

    public native void setErrMsg(String errMsg);
}
