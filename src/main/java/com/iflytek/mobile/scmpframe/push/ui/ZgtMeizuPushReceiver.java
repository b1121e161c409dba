package com.iflytek.mobile.scmpframe.push.ui;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 接收魅族推送消息的广播
 */
public class ZgtMeizuPushReceiver extends MeizuPushReceiver {
}
