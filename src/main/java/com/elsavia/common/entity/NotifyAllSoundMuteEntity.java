/*
 * Serializable notice holding who triggered an all-mute and whether members may unmute themselves.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

/**
 * 通知全员静音
 */
public class NotifyAllSoundMuteEntity implements Serializable {
    private static final long serialVersionUID = 3343803370219427053L;
    private String operatorAid;

    /**
     * Returns the allowSelfRelieve field declared below, which reads false until set.
     */
    public boolean getAllowSelfRelieve() {
        return allowSelfRelieve;
    }

    public void setAllowSelfRelieve(boolean allowSelfRelieve) {
        this.allowSelfRelieve = allowSelfRelieve;
    }

    public boolean allowSelfRelieve;
    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }

}
