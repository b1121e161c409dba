package com.iflytek.wst.gateway.sdk.enums;

/**
 * 返回结果的解析方式：CUSTOM 取 data，RESULT_JSON 另外保留整个返回 JSON
 */
public enum ResponseType {
    CUSTOM,
    RESULT_JSON
}
