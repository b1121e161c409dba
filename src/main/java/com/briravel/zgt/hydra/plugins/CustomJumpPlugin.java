/*
 * Handles page navigation requests from the web layer through the Hydra bridge. General and
 * service-id jumps are handed to `H5JumpDispatcher`, mini-program launches go to
 * `WechatPlatformUtil`, and remote files open in an external viewer. Argument errors are replied
 * to as `ARGUMENT_VALUE_ERROR`. The class is also its own `Handler.Callback`, so messages posted
 * to `mHandler` reach `handleMessage`. That method answers on the message saved by
 * `serviceAppletJump`, and that call must happen first for error replies to reach the page.
 * Returning from an activity started with request code 4129 triggers a JavaScript callback in the
 * web view.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.hydra.bean.RecordBean;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.H5JumpDispatcher;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WechatPlatformUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/***
 * 说明：专门用于页面跳转操作
 *
 */
public class CustomJumpPlugin extends HydraPlugin implements Handler.Callback {
    private MyApplication application = MyApplication.myApplication;
    /**
     * Built with this plugin as its callback, so every message it receives is routed to
     * `handleMessage` on the thread that created the plugin.
     */
    private Handler mHandler = new Handler(this);

    public CustomJumpPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 跳转功能
     */
    public void jump(JsMessage jsMessage) throws JSONException {
        // The plugin's context must be an `Activity`. The dispatcher only reports back through
        // this callback, which turns its message into an argument-error reply.
        H5JumpDispatcher jumpDispatcher = new H5JumpDispatcher((Activity) getContext(), arg0 ->
                sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, arg0)));
        jumpDispatcher.jump(String.valueOf(jsMessage.parameters));
    }

    /**
     * 根据服务id跳转功能
     */
    public void serviceIdJump(JsMessage jsMessage) throws JSONException {
        // Same pattern as `jump`, but the parameters are resolved through the dispatcher's
        // service-id lookup.
        H5JumpDispatcher jumpDispatcher = new H5JumpDispatcher((Activity) getContext(), arg0 -> sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, arg0)));
        jumpDispatcher.serviceIdJump(String.valueOf(jsMessage.parameters));
    }

    /**
     * Message saved by `serviceAppletJump`. `handleMessage` sends its error replies to it.
     */
    private JsMessage jsMessage;

    /**
     * 小程序跳转功能
     */
    public void serviceAppletJump(JsMessage jsMessage) throws JSONException {
        this.jsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject argObject = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        String platform = ""; //第三方名称
        String xcxId = "";  //小程序id
        String xcxPath = "";  //小程序路径
        String xcxParams = "";  //小程序参数
        String xcxType = "";  //小程序类型
        // Missing or blank fields stay as empty strings, so only `platform` and `xcxId` decide
        // whether the call proceeds.
        if (argObject.getAsJsonPrimitive("platform") != null && ScStringUtil.isNotBlank(argObject.getAsJsonPrimitive("platform").getAsString())) {
            platform = argObject.getAsJsonPrimitive("platform").getAsString();
        }
        if (argObject.getAsJsonPrimitive("xcxId") != null && ScStringUtil.isNotBlank(argObject.getAsJsonPrimitive("xcxId").getAsString())) {
            xcxId = argObject.getAsJsonPrimitive("xcxId").getAsString();
        }
        if (argObject.getAsJsonPrimitive("xcxPath") != null && ScStringUtil.isNotBlank(argObject.getAsJsonPrimitive("xcxPath").getAsString())) {
            xcxPath = argObject.getAsJsonPrimitive("xcxPath").getAsString();
        }
        if (argObject.getAsJsonPrimitive("xcxParams") != null && ScStringUtil.isNotBlank(argObject.getAsJsonPrimitive("xcxParams").getAsString())) {
            xcxParams = argObject.getAsJsonPrimitive("xcxParams").getAsString();
        }
        if (argObject.getAsJsonPrimitive("xcxType") != null && ScStringUtil.isNotBlank(argObject.getAsJsonPrimitive("xcxType").getAsString())) {
            xcxType = argObject.getAsJsonPrimitive("xcxType").getAsString();
        }
        // Only "weixin" with a non-blank `xcxId` launches the mini program. Any other platform
        // value is rejected.
        if ("weixin".equals(platform)) {
            if (ScStringUtil.isNotBlank(xcxId)) {
                // No result is sent to the page on this path. Path, params and type are passed
                // through even when empty.
                WechatPlatformUtil.getInstance(mContext).callProgram(xcxId, xcxPath, xcxParams, xcxType);
            } else {
                sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            }
        } else {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }


    private void stopCommon() {
        RecordBean recordBean = new RecordBean();
        recordBean.setStartRecord(false);
        EventBus.getDefault().post(recordBean);

    }

    /**
     * 预览文件（使用系统或第三方工具进行预览）
     */
    public void previewFileJump(JsMessage jsMessage) throws JSONException {
        JsonParser parser = new JsonParser();
        JsonObject argObject = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        // Both keys must exist, though only `fileUrl` is used to build the intent.
        if (argObject == null || argObject.getAsJsonPrimitive("fileUrl") == null || argObject.getAsJsonPrimitive("fileName") == null) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        String fileUrl = argObject.getAsJsonPrimitive("fileUrl").getAsString();
        String fileName = argObject.getAsJsonPrimitive("fileName").getAsString();
        // Only web URLs are accepted. Local paths and other schemes are rejected before any intent
        // is built.
        if (!fileUrl.startsWith("http://") && !fileUrl.startsWith("https://")) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(fileUrl);
        // `FLAG_ACTIVITY_NEW_TASK` lets the viewer start even when the context is not an
        // `Activity`.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Reached when no installed app can view the URL. The user gets a toast and no result
            // is sent to the page.
            ScToastUtil.showCenterToast(getContext(), "请先安装该应用");
        }
    }

    /**
     * Request code that marks a return from a jumped-to activity.
     */
    private static final int REQUEST_CODE_JUMPBACK = 4129;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_JUMPBACK) {
            // Notifies the page by running its `callBackFromNative` function with an empty
            // argument, whatever the result code.
            mEngine.getWebView().loadUrl(ScCommUtil.formatCrossJsMethod("callBackFromNative", ""));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs for every message, before `what` is checked, so `obj` must be a
        // `SoapResult` or null.
        SoapResult soapResult = (SoapResult) msg.obj;
        // The loading indicator is dismissed for any message, not only for code 822.
        ScLoading.dismiss(getContext());
        if (msg.what == 822) {
            try {
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        Gson gson = new Gson();
                        // The payload is parsed into `SourcesBean` and serialized again, so only
                        // fields known to that class reach the "column" jump.
                        SourcesBean sourcesBean = gson.fromJson(soapResult.getData(), SourcesBean.class);
                        CustomJumpUtil.create(getContext()).setType("column")
                                .setValue(new Gson().toJson(sourcesBean))
                                .setServiceSource("4027")
                                .jump();
                    }
                } else {
                    // Failures reply with the server's error name, or with a fixed message when
                    // that name is blank.
                    if (StringUtils.isNotBlank(soapResult.getErrorName())) {
                        sendResult(jsMessage, new JsResult(JsResult.ERROR_UNDEF, soapResult.getErrorName()));
                    } else {
                        sendResult(jsMessage, new JsResult(JsResult.ERROR_UNDEF, "接口请求异常"));
                    }
                }
            } catch (Exception e) {

            }
        }
        // Returning false lets the `Handler` also run its own `handleMessage` after this one.
        return false;
    }

}
