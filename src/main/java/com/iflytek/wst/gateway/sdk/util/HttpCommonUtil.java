/*
 * Builds a query string from a map by joining key=value pairs with &, URL-encoding only the
 * values.
 */
package com.iflytek.wst.gateway.sdk.util;

import com.iflytek.wst.gateway.sdk.constant.SdkConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * http通用工具类
 */
public class HttpCommonUtil {

    /**
     * 将map中的参数URL编码后拼接成字符串
     */
    public static String buildParamString(Map<String, String> map) {
        StringBuilder sbUrl = new StringBuilder();
        if ((null != map) && (map.size() > 0)) {
            boolean first = true;
            for (String key : map.keySet()) {
                if (first) {
                    first = false;
                } else {
                    sbUrl.append("&");
                }
                try {
                    // Keys are appended unencoded, and pairs follow the map's iteration order. For
                    // example, {a: "x y", b: "1"} gives a=x+y&b=1. A null or empty map gives an
                    // empty string.
                    sbUrl.append(key).append("=").append(URLEncoder.encode(map.get(key), SdkConstant.CLOUDAPI_ENCODING.displayName()));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return sbUrl.toString();
    }

}
