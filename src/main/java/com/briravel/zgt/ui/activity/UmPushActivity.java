/*
 * Handles a tap on a push notification that came through a vendor channel. It first starts the
 * application's SDKs, because a notification tap can start the process here. It then copies the
 * message's custom parameters into an intent and opens HomeActivity as a new task before finishing
 * itself.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.utils.InitSdkHandler;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmPushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any exception from SDK startup is only printed, so a failure here still lets the
            // notification open the home screen.
            MyApplication.myApplication.initSDK();
            InitSdkHandler.onCreate(this.getApplication()).initDelayed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onMessage(UMessage msg) {
        super.onMessage(msg);

        Intent intent = new Intent();
        // With no message or no extras, HomeActivity starts with no extras at all.
        if(null !=msg && null !=msg.getExtra()){
            ScLogUtil.i("UMMESSAGE", ">>>>>>>>>>>>> 友盟推送消息 >>>>>>>>>>>");
            ScLogUtil.i("UMMESSAGE", "------------- 厂商通道 -------------");
            ScLogUtil.i("UMMESSAGE", "用户点击了推送通知栏=" + new Gson().toJson(msg));
            ScLogUtil.i("UMMESSAGE", "推送自定义参数" + new Gson().toJson(msg.getExtra()));
            ScLogUtil.i("UMMESSAGE", "============= 友盟推送消息 ============");

            // "value" defaults to "0" when the key is missing. "isShowDetails" has no default, so
            // it becomes null when that key is absent.
            String value="0";
            String isShowDetails="";
            if (null!=msg.getExtra()) {
                Map<String, String> paramsMap = msg.getExtra();
                if (null!=paramsMap.get("value")) {
                    value = paramsMap.get("value");
                }
                isShowDetails = paramsMap.get("isShowDetails");
            }

            //是否开启
            intent.putExtra("isNoticeOpen", "1");
            intent.putExtra("isShowDetails", isShowDetails);
            //通知类型
            intent.putExtra("value", value);
        }

        // CLEAR_TASK together with NEW_TASK clears any existing task, so HomeActivity becomes the
        // only screen and back does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(UmPushActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
