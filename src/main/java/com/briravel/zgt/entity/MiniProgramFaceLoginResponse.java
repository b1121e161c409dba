/*
 * Carries the login reply as a flag, an error message and a nested token holder.
 */
package com.briravel.zgt.entity;

/**
 * 小程序刷脸注册回调后的登录返回；data.token 非空才算登录成功。
 */
public class MiniProgramFaceLoginResponse {
    /**
     * data stays null unless set, so check it before reading token; flag is a primitive and reads
     * false when never set.
     */
    private DataBean data;
    private String errMsg;
    private boolean flag;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
