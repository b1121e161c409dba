/*
 * Event object with no fields; only its type carries meaning, so any instance is interchangeable
 * with any other.
 */
package com.elsavia.common.entity;

public class GotoBuyEvent {

    public GotoBuyEvent() {
    }

}
