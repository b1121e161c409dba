/*
 * Opens a service from its id alone. jump posts a refreshAppList request; handleMessage gets the
 * reply on the main thread, parses the first entry and passes it with the stored options to
 * CustomJumpUtil. The setters only store values, so they must be called before jump. Those values
 * are read later, in handleMessage. The instance itself is the Handler callback.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.entity.SourcesBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按服务 id 打开服务：先经 /column/refreshAppList 取服务信息，再以 recently_service 入口交给
 * CustomJumpUtil（ServiceStatisticsActivity 按服务类型打开 H5、原生页面、uni 小程序或微信小程序）。
 * <p>
 * 用法：ServiceJumpUtil.create(context).setId(id).setInsideUrl(url).setServiceSource("4022").setSaveUsed(true).jump();
 */
public class ServiceJumpUtil implements Handler.Callback {

    /**
     * The message code handleMessage matches; for any other what it returns false and leaves the
     * message unhandled.
     */
    private static final int CODE_APP_INFO = 16499;

    private final Context context;
    private String id = "";
    private String insideUrl = "";
    private String serviceSource = "";
    private boolean saveUsed = false;

    private ServiceJumpUtil(Context context) {
        this.context = context;
    }

    public static ServiceJumpUtil create(Context context) {
        return new ServiceJumpUtil(context);
    }

    public ServiceJumpUtil setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 服务内的指定页面地址，替换服务默认地址
     */
    public ServiceJumpUtil setInsideUrl(String insideUrl) {
        this.insideUrl = insideUrl;
        return this;
    }

    /**
     * 统计用的入口编码
     */
    public ServiceJumpUtil setServiceSource(String serviceSource) {
        this.serviceSource = serviceSource;
        return this;
    }

    /**
     * 是否记入"我常用"
     */
    public ServiceJumpUtil setSaveUsed(boolean saveUsed) {
        this.saveUsed = saveUsed;
        return this;
    }

    public void jump() {
        // A null context or a blank id sends no request and gives the user no feedback.
        if (context == null || ScStringUtil.isBlank(id)) {
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        // A fixed channel value is sent with every lookup; appIds carries the single id.
        params.put("channelId", "08800455433e403b94a4722f393ecc67");
        params.put("appIds", id);
        // The reply comes back to this object as a Message on the main looper tagged
        // CODE_APP_INFO, and handleMessage reads a SoapResult from obj.
        WstRestClient.getInstance().apiRequest("/column/refreshAppList", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, new Handler(Looper.getMainLooper(), this), CODE_APP_INFO);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != CODE_APP_INFO) {
            return false;
        }
        SoapResult result = (SoapResult) msg.obj;
        try {
            if (result.isFlag() && result.getData() != null) {
                // data is parsed as a JSON array of SourcesBean; a malformed string throws and is
                // caught below.
                List<SourcesBean> sourcesBeans = new Gson().fromJson(result.getData(), new TypeToken<List<SourcesBean>>() {
                }.getType());
                // Only the first entry is used, and only if its id is non-blank; an empty list or
                // a blank id shows the under-construction toast. The entry is serialized back to
                // JSON because CustomJumpUtil takes it as text.
                if (sourcesBeans != null && sourcesBeans.size() > 0 && ScStringUtil.isNotBlank(sourcesBeans.get(0).getId())) {
                    CustomJumpUtil.create(context)
                            .setType("recently_service")
                            .setValue(new Gson().toJson(sourcesBeans.get(0)))
                            .setInsideUrl(insideUrl)
                            .setServiceSource(serviceSource)
                            .setSaveUsed(saveUsed)
                            .jump();
                } else {
                    ScToastUtil.showCenterToast(context, "正在建设中");
                }
            } else {
                // When flag is false or data is null, the gateway's error name is shown.
                ScToastUtil.showCenterToast(context, result.getErrorName());
            }
        } catch (Exception e) {
            // Any exception from parsing or from the jump shows a retry toast; handleMessage
            // returns true in every case that reaches the try.
            e.printStackTrace();
            ScToastUtil.showCenterToast(context, "请稍后再试");
        }
        return true;
    }
}
