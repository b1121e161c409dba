/*
 * Generic callback that delivers one chosen item of type T.
 */
package com.selrotra.app.support.jdbluetooth.listener;

/**
 * 选择结果的回调
 */

public interface ChoiceListener<T> {
    void onChoice(T choice);
}
