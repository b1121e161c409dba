/*
 * Holds the three values returned when a liveness check is started: a request id, a transaction
 * serial number and an access token for initialising the SDK, each with a plain getter and setter.
 */
package com.briravel.zgt.entity;

public class StartLiveParamsResponse {

    private String certifyId;//请求标识ID号
    private String tradingFlowNO;//活体认证交易流水号，标识唯一一次活体认证
    private String accessToken;//请求token 用于SDK的初始化

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTradingFlowNO() {
        return tradingFlowNO;
    }

    public void setTradingFlowNO(String tradingFlowNO) {
        this.tradingFlowNO = tradingFlowNO;
    }
}
