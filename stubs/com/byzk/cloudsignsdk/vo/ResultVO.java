// Stand-in for BYZK cloud-sign ("mobile shield") SDK (closed vendor SDK): result of an SDK operation.
package com.byzk.cloudsignsdk.vo;

public class ResultVO {
    private String code;
    private int flag;
    private String data;

    public ResultVO(String code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public String getData() {
        return data;
    }
}
