package com.alnerel.fastjson;

/**
 * The cert core's relocated fastjson entry: parsing is done by com.alibaba.fastjson.
 */
public abstract class JSON {

    /**
     * Parses text into a JSON object; null for null or blank text, as fastjson does.
     */
    public static JSONObject parseObject(String text) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(text);
        return object == null ? null : new JSONObject(object.getInnerMap());
    }
}
