/*
 * Turns JSON messages from a web page into native navigation for one activity. jump reads an
 * H52NativeSwitchBean: applet service links go to AppletJumpUtil, login-only targets send
 * logged-out users to LoginActivity, and the rest reach switch2CommonActivity, which either routes
 * an app scheme URL through jumpZGTScheme or opens the URL in the Hydra web view. serviceIdJump
 * opens a service by id through ServiceJumpUtil. Invalid input is reported through ErrorCallback,
 * whose JSONException is why the public methods declare it.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.event.SetHomePageEvent;
import com.briravel.zgt.hydra.bean.H52NativeSwitchBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.service.CheckLoginService;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.SecurityAccountActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.ShareActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public final class H5JumpDispatcher {

    /**
     * Starting context for all launches, toasts and helper calls below.
     */
    private final Activity activity;
    private final ErrorCallback errorCallback;

    public H5JumpDispatcher(Activity activity, ErrorCallback errorCallback) {
        this.activity = activity;
        this.errorCallback = errorCallback;
    }

    public void jump(String json) throws JSONException {
        H52NativeSwitchBean h52NativeSwitchBean;
        // Gson's syntax and type errors are runtime exceptions, so malformed JSON is reported as
        // invalid input instead of escaping.
        try {
            Gson gson = new Gson();
            h52NativeSwitchBean = gson.fromJson(json, H52NativeSwitchBean.class);
        } catch (RuntimeException e) {
            errorCallback.onError("参数不合法");
            return;
        }

        // Null or empty JSON gives a null bean; a missing or blank isLogin is rejected even for
        // targets that need no login.
        if (h52NativeSwitchBean == null || StringUtils.isBlank(h52NativeSwitchBean.getIsLogin())) {
            errorCallback.onError("参数不合法");
            return;
        }

        // Applet service links are handled before the login check, so they open whatever isLogin
        // says.
        if (ScStringUtil.isNotBlank(h52NativeSwitchBean.getExtra_url())
                && h52NativeSwitchBean.getExtra_url().startsWith("applet://zgt.szgx/serviceJump")) {
            AppletJumpUtil.create(activity).jumpWithZgtUrl(h52NativeSwitchBean.getExtra_url());
            return;
        }

        // Only "1" requires login; a logged-out user gets the login screen and the requested
        // target is not opened by this call. Other values, such as "0", skip the check.
        if ("1".equals(h52NativeSwitchBean.getIsLogin())) {
            if (MyApplication.myApplication.isLogin()) {
                switch2CommonActivity(h52NativeSwitchBean);
            } else {
                ScActivityUtil.start(activity, LoginActivity.class);
            }
        } else {
            switch2CommonActivity(h52NativeSwitchBean);
        }
    }

    public void serviceIdJump(String json) throws JSONException {
        String serviceId;
        String serviceSource;
        try {
            JsonParser parser = new JsonParser();
            JsonObject jo = parser.parse(json).getAsJsonObject();
            // Both fields must be JSON primitives when present; an object, array or JSON null
            // throws here and is reported as invalid.
            serviceId = jo.has("serviceId") ? jo.getAsJsonPrimitive("serviceId").getAsString() : null;
            serviceSource = jo.has("serviceSource") ? jo.getAsJsonPrimitive("serviceSource").getAsString() : null;
        } catch (RuntimeException e) {
            errorCallback.onError("参数不合法");
            return;
        }

        // A blank or missing serviceId is an error; "4027" is used only when serviceSource is
        // absent, and a present blank source is passed on unchanged.
        if (ScStringUtil.isNotBlank(serviceId)) {
            // CheckLoginService is started before the service jump.
            Intent service = new Intent(activity, CheckLoginService.class);
            activity.startService(service);
            ServiceJumpUtil.create(activity)
                    .setId(serviceId)
                    .setServiceSource(serviceSource == null ? "4027" : serviceSource)
                    .jump();
        } else {
            errorCallback.onError("参数不合法");
        }
    }

    private void switch2CommonActivity(H52NativeSwitchBean h52NativeSwitchBean) throws JSONException {
        if (StringUtils.isNotBlank(h52NativeSwitchBean.getExtra_url())) {
            String url = h52NativeSwitchBean.getExtra_url();

            // App scheme links are routed natively before any web defaults are worked out.
            if (url.startsWith("szgxzgt://")) {
                jumpZGTScheme(url);
                return;
            }

            // Defaults: isBack "0"; when isAddHeader is blank it becomes "1" and serviceName
            // becomes "" even if one was sent.
            String isBack = StringUtils.isNotBlank(h52NativeSwitchBean.getIsBack()) ? h52NativeSwitchBean.getIsBack() : "0";
            String isAddHeader;
            String serviceName;
            if (StringUtils.isNotBlank(h52NativeSwitchBean.getIsAddHeader())) {
                isAddHeader = h52NativeSwitchBean.getIsAddHeader();
                serviceName = StringUtils.isNotBlank(h52NativeSwitchBean.getServiceName()) ? h52NativeSwitchBean.getServiceName() : "";
            } else {
                //默认传递加头标识和默认服务名称
                isAddHeader = "1";
                serviceName = "";
            }
            boolean isHalfScreen;
            // isHalfScreen is true only for a fullScreen of exactly "1"; "0", other text or blank
            // give false.
            if (StringUtils.isNotBlank(h52NativeSwitchBean.getFullScreen())) {
                isHalfScreen = Objects.equals(h52NativeSwitchBean.getFullScreen(), "1");
            } else {
                isHalfScreen = false;
            }

            HydraConfig hydraConfig = new HydraConfig.Builder().setWebParam(url, isBack, isAddHeader, serviceName, isHalfScreen).create();
            // The configured Hydra manager opens the URL in its web view from this activity.
            HydraManager.getInstance()
                    .init(hydraConfig)
                    .loadWebView(activity);
        } else {
            // A bean without extra_url shows a centred toast rather than an error callback.
            ScToastUtil.showCenterToast(activity, "该服务正在建设中");
        }
    }

    private void jumpZGTScheme(String url) throws JSONException {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        // Three kinds of links: openApp picks a native screen from its ui parameter, grh goes to
        // MeetingHelper with the whole URL, and any other host is offered to the system as an
        // intent carrying only the URI.
        if ("openApp".equals(host)) {
                String ui = uri.getQueryParameter("ui");
                if (ui == null) {
                    errorCallback.onError("参数不合法");
                    return;
                }
                // A ui value not listed below does nothing and reports no error.
                switch (ui) {
                    //首页
                    case "home":
                        String type = uri.getQueryParameter("type");
                        // A missing type is treated as "" and, like any unlisted type, posts no
                        // event; the listed ones post a SetHomePageEvent carrying the matching
                        // choose_fg_ message.
                        switch (type == null ? "" : type) {
                            case "home":
                                SetHomePageEvent eventHome = new SetHomePageEvent();
                                eventHome.setMsg("choose_fg_home");
                                EventBus.getDefault().post(eventHome);
                                break;
                            case "service":
                                SetHomePageEvent eventService = new SetHomePageEvent();
                                eventService.setMsg("choose_fg_service");
                                EventBus.getDefault().post(eventService);
                                break;
                            case "message":
                                SetHomePageEvent eventMsg = new SetHomePageEvent();
                                eventMsg.setMsg("choose_fg_msg");
                                EventBus.getDefault().post(eventMsg);
                                break;
                        }
                        break;
                    //搜索
                    case "search":
                        ScActivityUtil.start(activity, SmartSearchActivity.class);
                        break;
                    //常用服务
                    case "usedService":
                        ScActivityUtil.start(activity, MoreUsedServiceActivity.class);
                        break;
                    //我的收藏
                    case "mineSc":
                        // The click is recorded before the login check, so it is counted even when
                        // the login screen opens.
                        ClickEventHelper.updateNoCheck(activity, "163");
                        if (MyApplication.myApplication.isLogin()) {
                            ScActivityUtil.start(activity, MyCollectActivity.class);
                        } else {
                            ScActivityUtil.start(activity, LoginActivity.class);
                        }
                        break;
                    //关怀验证
                    case "careCheck":
                        ServiceJumpUtil.create(activity)
                                .setId("2e55882130889422fc26c7dd3d3f099e")
                                .jump();
                        break;
                    //用户信息
                    case "userInfo":
                        if (MyApplication.myApplication.isLogin()) {
                            // User type "2" opens the legal-person screen and "1" or "4" the
                            // personal one; a logged-in user of any other type gets nothing.
                            if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                                //法人账户
                                ClickEventHelper.updateNoCheck(activity, "161");
                                ScActivityUtil.start(activity, LegalUserInfoActivity.class);
                            } else if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type)) || "4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                                //自然人账户
                                ClickEventHelper.updateNoCheck(activity, "160");
                                ScActivityUtil.start(activity, UserInfoActivity.class);
                            }
                        } else {
                            ScActivityUtil.start(activity, LoginActivity.class);
                        }
                        break;
                    //分享
                    case "shareFriend":
                        ScActivityUtil.start(activity, ShareActivity.class);
                        break;
                    //检查更新
                    case "checkUpdate":
                        //不支持跳转
                        errorCallback.onError("不支持检查更新");
                        break;
                    //安全账户
                    case "securityAccount":
                        if (MyApplication.myApplication.isLogin()) {
                            ScActivityUtil.start(activity, SecurityAccountActivity.class);
                        } else {
                            ScActivityUtil.start(activity, LoginActivity.class);
                        }
                        break;
                    //设置页
                    case "setting":
                        ScActivityUtil.start(activity, SettingActivity.class);
                        break;
                }
        } else if ("grh".equals(host)) {
                MeetingHelper.getInstance()
                        .init(activity)
                        .makeCallByUrl(url);
        } else {
                // The intent has only the URI; if starting it throws, the exception is swallowed
                // and no error is reported.
                try {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
        }
    }

    /**
     * Receives the user-facing message for each rejected input, on the thread that called jump or
     * serviceIdJump.
     */
    public interface ErrorCallback {
        void onError(String msg) throws JSONException;
    }
}
