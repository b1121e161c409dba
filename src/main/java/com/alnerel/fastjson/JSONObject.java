package com.alnerel.fastjson;

import java.util.Map;

/**
 * The cert core's relocated fastjson JSONObject: the fastjson object of com.alibaba.fastjson under
 * this package name.
 */
public class JSONObject extends com.alibaba.fastjson.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }
}
