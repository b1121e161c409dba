/*
 * Lists ad sources, each tagged with a fixed integer from 0 to 3.
 */
package com.briravel.zgt.entity;

public enum  AdSourceType {
    NONE(0),
    BEI_ZI(1),
    WJA(2),
    LY(3);
    int value ;
    AdSourceType(int value) {
        this.value = value;
    }
}
