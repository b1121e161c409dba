/*
 * Serializable carrier of one int extendResult. The code is stored unchecked and defaults to 0.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class ExtendMeeetingEntity implements Serializable {

    private int extendResult;

    public int getExtendResult() {
        return extendResult;
    }

    public void setExtendResult(int extendResult) {
        this.extendResult = extendResult;
    }
}
