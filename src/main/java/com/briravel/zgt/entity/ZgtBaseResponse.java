/*
 * Public fields, no accessors; flag starts false, the strings null.
 */
package com.briravel.zgt.entity;

public class ZgtBaseResponse {
    public boolean flag;
    public String errCode;
    public String errMsg;
    public String data;
}
