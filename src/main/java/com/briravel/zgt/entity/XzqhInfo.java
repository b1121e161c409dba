/*
 * Holds a code and its display value, both Strings stored and returned unchanged.
 */
package com.briravel.zgt.entity;

/**
 * 行政区划字典项：code 为区划代码，value 为名称。
 */
public class XzqhInfo {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
