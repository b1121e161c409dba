/*
 * Resolves a LayoutInflater for a context. An Activity yields its own window's inflater; any other
 * context goes through LayoutInflater.from.
 */
package com.iflytek.scmpframebase.background;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

/**
 * 背景库入口。BL*控件是普通的系统控件子类，bl_属性不在此解析，所以注入只返回对应的LayoutInflater
 */
public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getLayoutInflater();
        }
        return LayoutInflater.from(context);
    }
}
