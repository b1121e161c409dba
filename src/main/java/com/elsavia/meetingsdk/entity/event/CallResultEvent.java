/*
 * Wraps one CallResultEntity by reference, set once in the constructor because the class has no
 * setter.
 */
package com.elsavia.meetingsdk.entity.event;

import com.elsavia.common.entity.CallResultEntity;

public class CallResultEvent {
    private CallResultEntity callResultBean;

    public CallResultEvent(CallResultEntity callResultBean) {
        this.callResultBean = callResultBean;
    }

    public CallResultEntity getCallResultBean() {
        return callResultBean;
    }
}
