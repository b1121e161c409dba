package com.iflytek.scmpframebase.bean;

import java.util.ArrayList;

/**
 * LiveData中传递的数据：tag区分事件，data为内容
 */
public class LiveDataBean {

    private String tag;

    private Object data;

    public LiveDataBean(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    /** Lets Kotlin callers pass a fresh untyped list, e.g. {@code LiveDataBean(tag, ArrayList())}. */
    public LiveDataBean(String tag, ArrayList<Object> data) {
        this(tag, (Object) data);
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
