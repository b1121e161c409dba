/*
 * Wraps one WsResultEntity by reference, set once in the constructor since the class has no
 * setter.
 */
package com.elsavia.meetingsdk.entity.event;

import com.elsavia.common.entity.WsResultEntity;

public class RemoveResultEvent {

    private WsResultEntity result;

    public RemoveResultEvent(WsResultEntity wsResultEntity) {
        this.result = wsResultEntity;
    }

    public WsResultEntity getResult() {
        return result;
    }
}
