/*
 * Serializable notice of a share range code and the operator who set it. The int range is not
 * checked, so any value set is kept, and 0 is also the unset value.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class ShareRangeEntity implements Serializable {
    private int shareRange;

    public int getShareRange() {
        return shareRange;
    }

    public void setShareRange(int shareRange) {
        this.shareRange = shareRange;
    }

    private String operatorAid;

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }

}
