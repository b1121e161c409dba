/*
 * Sets up third-party SDKs for the Application in two phases. init runs push pre-initialization
 * and the ChakenIncallSdk setup on the caller's thread. initDelayed first submits the
 * privacy-policy grant, then starts a background-priority thread that initializes the X5 web
 * kernel and the push SDK. The push click callbacks send URLs into hydra's web view and JSON
 * custom actions into HomeActivity. Both entry points throw when the Application is null.
 */
package com.briravel.zgt.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.iflytek.mobile.scmpframe.push.core.UmengPushInitHandler;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.jalvimex.chaken.incall.BaseConfig;
import com.jalvimex.chaken.incall.ChakenIncallSdk;

/**
 * description: 第三方SDK初始化
 */
public class InitSdkHandler {
    private Application application;

    private InitSdkHandler(Application application) {
        this.application = application;
    }

    public static InitSdkHandler onCreate(Application application) {
        return new InitSdkHandler(application);
    }

    public void initDelayed() throws Exception {
        if (application == null){
            throw new Exception("Application mast be not null !!!");
        }
        // This runs synchronously before the worker thread starts, so the push SDK is set up only
        // after the policy grant has been submitted.
        privacyAgree();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置当前线程优先级为后台优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                initX5();
                initUmeng();
            }
        }).start();
    }

    public void init() throws Exception {
        if (application == null){
            throw new Exception("Application mast be not null !!!");
        }
        // Logging is switched on and the push SDK is only pre-initialized here; its full setup
        // comes later, through initDelayed.
        UmengPushInitHandler.setLogEnabled();
        UmengPushInitHandler.preInitUM(application);
        //插件化sdk
        ChakenIncallSdk.getInstance().init(application, "YOUR_APP_ID", "YOUR_APP_SECRET");
        BaseConfig cinfig_pf1 = new BaseConfig.Builder()
                .setOpenIntroPage(true) //是否开启显示引导页
                .setSkipSettingsEnable(true) //是否开启跳转系统的权限设置Activity功能
                .setRevokePermissionEnable(true) //是否开启一键关闭非豁免权限
                .build();
        ChakenIncallSdk.getInstance().setBaseConfig(cinfig_pf1);
    }

    /**
     * 已弹出隐私政策，需要同意后才能执行
     */
    public void privacyAgree() {
        UmengPushInitHandler.submitPolicyGrantResult(application);
    }

    /**
     * 推送初始化
     */
    private void initUmeng() {
        // Two handler objects are passed: the first receives incoming messages, the second
        // receives notification clicks.
        new UmengPushInitHandler().initPushSDK(application, new UmengPushInitHandler.UmengMessageHandlerBack() {
                    @Override
                    public void getNotification(ComponentName ccn) {
                        Intent intent = new Intent();
                        intent.setComponent(ccn);
                        //新建任务栈
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    //用户点击了友盟的dealWithCustomMessage
                    @Override
                    public void dealWithCustomMessage(ComponentName ccn) {
                        Intent intent = new Intent();
                        intent.setComponent(ccn);
                        //新建任务栈
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                },
                new UmengPushInitHandler.UmengNotificationClickHandlerBack() {
                    @Override
                    public void openUrl(String url) {
                        ScLogUtil.i("UMMESSAGE", "sss用户点击了推送通知栏打开网页" + url);
                        if (ScStringUtil.isNotBlank(url)) {
                            // startsWith("http") lets both http and https through; any other
                            // scheme and a blank value are only logged. The web view is started
                            // from the Application context.
                            if (url.startsWith("http")) {
                                HydraConfig cofing = new HydraConfig.Builder().setWebParam(url,
                                        "1", "0", "").create();
                                HydraManager.getInstance().init(cofing).loadWebViewWithTASK(application);
                            }
                        }
                    }

                    @Override
                    public void dealWithCustomAction(String customValue) {
                        if(ScStringUtil.isNotBlank(customValue)){
                            ScLogUtil.i("UMMESSAGE","用户点击了推送通知栏="+customValue);
                            try {
                            // The string is parsed once to test for an object and again to read
                            // it; a JSON array or primitive does nothing.
                            if(new JsonParser().parse(customValue).isJsonObject()){
                                JsonObject jsonObject = new JsonParser().parse(customValue).getAsJsonObject();
                                // isShowDetails must be present and a primitive, while value falls
                                // back to the string 0 when absent. Example:
                                // {"isShowDetails":"1","value":"42"} starts HomeActivity with the
                                // extras isNoticeOpen=1, isShowDetails=1 and value=42.
                                if(null != jsonObject && jsonObject.get("isShowDetails") != null
                                        && jsonObject.get("isShowDetails").isJsonPrimitive()){
                                    String value = jsonObject.get("value") == null ? "0"
                                            : jsonObject.get("value").getAsString();
                                    String isshow = jsonObject.get("isShowDetails").getAsString();
                                    Intent intent= new Intent();
                                    intent.putExtra("isNoticeOpen", "1");
                                    intent.putExtra("isShowDetails", isshow);
                                    intent.putExtra("value", value);
                                    intent.setClass(application, HomeActivity.class);
                                    // NEW_TASK is required to start an activity from the
                                    // Application context, and CLEAR_TASK clears any existing task
                                    // for it, so HomeActivity starts as that task's root.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    application.startActivity(intent);
                                }
                              }
                            } catch (JsonParseException e) {
                                // Malformed JSON is only logged, and the click then has no effect.
                                ScLogUtil.i("UMMESSAGE", "custom value is not valid JSON: " + e.getMessage());
                            }
                    }
               }
        });
    }

    /**
     * 初始化TBS浏览服务
     */
    private void initX5() {
        // Called on initDelayed's worker thread; the callbacks log the results and start a kernel
        // download when X5 cannot be loaded.
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成的回调
                ScLogUtil.i("X5 tbs: onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                ScLogUtil.i("X5 tbs: onViewInitFinished is " + arg0);
                //允许非wifi环境下下载
                QbSdk.setDownloadWithoutWifi(true);
                //X5内核没加载，主动下载
                if (!QbSdk.canLoadX5(application)) {
                    //预下载
                    if (!TbsDownloader.isDownloading()) {
                        // The download starts only when the kernel cannot load and no download is
                        // already running, so a second one is never started while the first runs.
                        TbsDownloader.startDownload(application);
                    }
                }
            }
        });
    }
}
