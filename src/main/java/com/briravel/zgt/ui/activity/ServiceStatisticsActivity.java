package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.utils.Constant;
import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.event.SetHomePageEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;
import com.briravel.zgt.uniapp.UniLoadUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.MeetingCallback;
import com.briravel.zgt.utils.MeetingHelper;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.SystemUtils;
import com.briravel.zgt.utils.WechatPlatformUtil;
import com.briravel.zgt.utils.WstRestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaWebViewImpl;
import org.greenrobot.eventbus.EventBus;

/**
 * 事项处理层级，按入口来源 type 分发：
 * recently_service、search、column1、column
 */
public class ServiceStatisticsActivity extends ScBaseActivity implements Handler.Callback {

    /**
     * Launching intent, read once in initData; zgtUrlSetting declares a local of the same name in
     * its scan case, so that case leaves this field unchanged.
     */
    private Intent intent;
    /**
     * Entry source that selects the outer branch of handleJump; it is null when the extra is
     * missing, and initData overwrites it with column1 when the bean's devModeType is 0.
     */
    private String type = "";
    /**
     * Raw JSON text of the service entry, parsed into sources; a blank value closes the activity
     * with a retry toast.
     */
    private String value = "";

    /**
     * Optional target from the caller that, for recently_service only, replaces the bean's url,
     * mobileUrl or mini program paths; it keeps its empty default when the extra is absent, so it
     * is never null.
     */
    private String insideUrl = "";
    /**
     * Parsed entry that every branch of handleJump reads; it stays null unless type and value are
     * both non-blank.
     */
    private SourcesBean sources = null;

    // 统计 start
    private Handler mHandler;
    /**
     * Log id returned by the click-log request; onActivityResult sends it back to close the log,
     * and skips that while it is blank or the literal text null.
     */
    private String mLogid;
    // 统计 end

    private String uniPath = "";
    private String uniName = "";

    /**
     * Last web configuration built by an H5 branch; the column type 1, addressType 2 branch builds
     * its own local config instead.
     */
    private HydraConfig hydraConfig;
    /**
     * Source tag from the caller, sent with the click statistics; it stays empty rather than null
     * when the extra is absent.
     */
    private String serviceSource = "";

    //初始化空间
    @Override
    protected void initView() {
        //初始化JSSDK
        if(Constant.JSSDK_HTTP_URL.isEmpty()){
            // Initialisation with the gateway JSSDK address is skipped whenever
            // Constant.JSSDK_HTTP_URL already holds a value.
            ElderoJSSDK.initJSSDK(getApplicationContext(), GatewayConfig.getJssdkUrl());
        }
    }

    //初始化数据
    @Override
    protected void initData() {
        //获得交互信息
        intent = getIntent();
        // The handler must exist before sendServiceStatistics runs below, because the click-log
        // reply is delivered through it to handleMessage.
        mHandler = new Handler(this);

        //拿到必传参数：type、value、serviceSource、insideUrl(可能有也能null)
        if (intent != null) {

            //根据type不同情况判断
            type = intent.getStringExtra("type");
            // Both type and value may be null here when the extras are absent; the blank check
            // below handles that case.
            value = intent.getStringExtra("value");
            if (intent.getStringExtra("serviceSource") != null) {
                serviceSource = intent.getStringExtra("serviceSource");
            }
            // insideUrl is only replaced when the extra exists, so the later startsWith calls
            // never see null.
            if (intent.getStringExtra("insideUrl") != null) {
                insideUrl = intent.getStringExtra("insideUrl");
                try {
                    if (insideUrl.startsWith("https%") || insideUrl.startsWith("http%")) {
                        insideUrl = URLDecoder.decode(insideUrl, "UTF-8");
                    }
                } catch (Exception e) {
                    // A decoding failure, such as a malformed percent sequence, is only printed;
                    // insideUrl keeps its raw value and routing continues.
                    e.printStackTrace();
                }
            }
            try {
                // Parsing, logging and the jump share one try block, so a parse error, a null
                // bean, or a null bean type reaching a string switch (which throws
                // NullPointerException) all end in the retry toast and finish.
                if (!ScStringUtil.isBlank(type) && !ScStringUtil.isBlank(value)) {
                    //将转换前的对象转化成实体类
                    sources = JSON.parseObject(value, SourcesBean.class);
                    // The click record runs on its own thread so it does not hold up startup; an
                    // exception thrown inside that thread is not caught by the surrounding try.
                    new Thread(() -> ClickEventHelper.zgtBuryPointService(getActivity(), sources.getId(), sources.getSourceName(), sources.getUrl())).start();

                    //发送统计 start
                    sendServiceStatistics(sources.getId(), sources.getSourceName(), MyApplication.myApplication.getUpDm());
                    // 统计 end

                    if (ScStringUtil.isNotBlank(sources.getDevModeType()) && "0".equals(sources.getDevModeType())) {
                        //如果不为空并且为0字符串，则按column1跳转
                        type = "column1";
                    }

                    //执行跳转内部
                    handleJump();

                } else {
                    // Reached when type or value is blank; the activity closes without routing or
                    // logging.
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    finish();
                }
            } catch (Exception e) {
                // Any exception from parsing through handleJump, including those raised in
                // zgtUrlSetting, lands here.
                e.printStackTrace();
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                finish();
            }
        }
    }

    /**
     * 执行跳转内部
     */
    private void handleJump() {
        //判断出入口来源 type
        switch (type) {
            //频道
            case "column":
                //判断type类型进行处理
                switch (sources.getType()) {
                    // In the column source, types 0 and 3 both open an H5 page; the url must start
                    // with http, which also admits https.
                    case "0":
                    case "3":
                        //h5-频道
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            String url = sources.getUrl();
                            String isShowHead = sources.getIsShowHead();
                            String isShowBack = sources.getIsShowBack();
                            String sourceName = sources.getSourceName();
                            // A missing header flag defaults to 0 and a missing back flag to 1;
                            // setWebParam takes the back flag before the header flag, so the
                            // argument order matters when editing.
                            if (ScStringUtil.isBlank(isShowHead)) {
                                isShowHead = "0";
                            }
                            if (ScStringUtil.isBlank(isShowBack)) {
                                isShowBack = "1";
                            }
                            //执行跳转web
                            hydraConfig = new HydraConfig.Builder()
                                    .setWebParam(url, isShowBack, isShowHead, sourceName, sources).create();
                            // The page is started for result with request code 10084 and the
                            // activity does not finish here; it waits underneath until
                            // onActivityResult closes the service log and finishes it.
                            HydraManager.getInstance()
                                    .init(hydraConfig)
                                    .loadWebViewResult(getActivity(), 10084);
                        } else {
                            // A blank or non-http url shows the under-construction toast and
                            // closes the activity.
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    // Type 1 chooses by addressType: 1 needs an andriodUrl under the
                    // com.briravel.zgt prefix and starts that page for result, 2 needs an http
                    // h5Url for the web view; any other addressType or an invalid address falls to
                    // the toast.
                    case "1":
                        //原生->1、安卓轻框架 2、H5网址
                        if ("1".equals(sources.getAddressType()) && ScStringUtil.isNotBlank(sources.getAndriodUrl())
                                && sources.getAndriodUrl().startsWith("com.briravel.zgt")) {
                            //跳转
                            ScActivityUtil.startAppPageForResult(getActivity(), sources.getAndriodUrl(), 10084);
                        } else if ("2".equals(sources.getAddressType()) && ScStringUtil.isNotBlank(sources.getH5Url())
                                && sources.getH5Url().startsWith("http")) {
                            //跳转
                            HydraConfig config = new HydraConfig.Builder().setWebParam(sources.getH5Url(), "1", "0", "", sources).create();
                            // Unlike the H5 branch, this call passes fixed flags, back 1 and
                            // header 0, with an empty title, and ignores the bean's own flags and
                            // name.
                            HydraManager.getInstance()
                                    .init(config)
                                    .loadWebViewResult(getActivity(), 10084);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    // Mini program entries use xcxId first and fall back to routineId, each with
                    // its own path; when both are blank only the toast is shown.
                    case "2":
                    case "5":
                        //小程序
                        if (ScStringUtil.isNotBlank(sources.getXcxId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getXcxId(), sources.getXcxPath());
                        } else if (ScStringUtil.isNotBlank(sources.getRoutineId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getRoutineId(), sources.getRoutinePath());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        }
                        // The activity finishes whether or not a mini program was called; since
                        // nothing is started for result, onActivityResult never runs and no
                        // close-log request is sent for these entries.
                        finish();
                        break;
                    // A third-party address opens WebviewActivity directly, not for result, and
                    // the activity finishes at once.
                    case "4":
                        //第三方网址
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            String url = sources.getUrl();
                            WebviewActivity.intentActivity(getActivity(), url, sources.getSourceName(), "", "");
                            finish();
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    // Any bean type not listed shows the toast and closes the activity.
                    default:
                        ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        finish();
                        break;
                }
                break;
            // Search entries read type codes differently: 2 is a light-framework page taken from
            // url rather than andriodUrl, 5 alone is a mini program, and 1 has no case and falls
            // to the default.
            case "search":
                //判断type类型进行处理
                switch (sources.getType()) {
                    case "0":
                    case "3":
                        //h5-频道
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            String url = sources.getUrl();
                            String isShowHead = sources.getIsShowHead();
                            String isShowBack = sources.getIsShowBack();
                            String sourceName = sources.getSourceName();
                            if (ScStringUtil.isBlank(isShowHead)) {
                                isShowHead = "0";
                            }
                            if (ScStringUtil.isBlank(isShowBack)) {
                                isShowBack = "1";
                            }
                            //执行跳转web
                            hydraConfig = new HydraConfig.Builder()
                                    .setWebParam(url, isShowBack, isShowHead, sourceName, sources).create();
                            HydraManager.getInstance()
                                    .init(hydraConfig)
                                    .loadWebViewResult(getActivity(), 10084);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "2":
                        //轻框架
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("com.briravel.zgt")) {
                            //跳转
                            ScActivityUtil.startAppPageForResult(getActivity(), sources.getUrl(), 10084);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    // Same mini program rule as the column branch: xcxId before routineId, and the
                    // activity finishes either way.
                    case "5":
                        //小程序
                        if (ScStringUtil.isNotBlank(sources.getXcxId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getXcxId(), sources.getXcxPath());
                        } else if (ScStringUtil.isNotBlank(sources.getRoutineId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getRoutineId(), sources.getRoutinePath());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        }
                        finish();
                        break;
                    case "4":
                        //第三方网址，去掉搜索高亮标签
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            String url = sources.getUrl();
                            // Search results carry a highlight tag inside the name. Only this
                            // exact opening tag and every closing span tag are removed, so <span
                            // style='color: #d12c25'>abc</span>def becomes abcdef, while an
                            // opening tag with other attributes stays in the title.
                            String sourceName = sources.getSourceName().toString().replace("<span style='color: #d12c25'>", "").toString().replace("</span>", "");
                            WebviewActivity.intentActivity(getActivity(), url, sourceName, "", "");
                            finish();
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    default:
                        ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        finish();
                        break;
                }
                break;
            // Recently used entries may carry insideUrl, which replaces the bean's stored address
            // for its type before the same checks run.
            case "recently_service":
                //判断type类型进行处理
                switch (sources.getType()) {
                    case "0":
                    case "1":
                        //h5-服务
                        if (ScStringUtil.isNotBlank(insideUrl) && insideUrl.startsWith("http")) {
                            sources.setUrl(insideUrl);
                        }
                        if (ScStringUtil.isBlank(sources.getUrl())) {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        } else {
                            //执行跳转web
                            String url = sources.getUrl();
                            if (url.startsWith("http")) {
                                String isShowHead = sources.getIsShowHead();
                                String isShowBack = sources.getIsShowBack();
                                String sourceName = sources.getSourceName();
                                if (ScStringUtil.isBlank(isShowHead)) {
                                    isShowHead = "0";
                                }
                                if (ScStringUtil.isBlank(isShowBack)) {
                                    isShowBack = "1";
                                }

                                //执行跳转web
                                hydraConfig = new HydraConfig.Builder()
                                        .setWebParam(url, isShowBack, isShowHead, sourceName, sources).create();
                                HydraManager.getInstance()
                                        .init(hydraConfig)
                                        .loadWebViewResult(getActivity(), 10084);
                            } else if (url.startsWith("szgxzgt://")) {
                                //应用内链接跳转
                                zgtUrlSetting(url);
                            } else {
                                ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                                finish();
                            }
                        }
                        break;
                    case "2":
                        //轻框架
                        if (ScStringUtil.isNotBlank(insideUrl) && insideUrl.startsWith("com.briravel.zgt")) {
                            sources.setMobileUrl(insideUrl);
                        }
                        if (ScStringUtil.isNotBlank(sources.getMobileUrl()) && sources.getMobileUrl().startsWith("com.briravel.zgt")) {
                            //跳转
                            ScActivityUtil.startAppPageForResult(getActivity(), sources.getMobileUrl(), 10084);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "3":
                        //异构小程序
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().endsWith("wgt")) {
                            //执行跳转uni小程序
                            UniLoadUtil.getInstance().load(getActivity(), sources.getUrl(), new UniLoadUtil.OnUniLoadListener() {
                                @Override
                                public void onLoadSuccess(int code, Object ob) {
                                    finish();
                                }

                                @Override
                                public void onLoadFailed(int code, Object ob) {
                                    finish();
                                }

                                @Override
                                public void onLoadError(String message) {
                                    // On error the activity is finished first, and the message
                                    // toast is shown after that.
                                    finish();
                                    ScToastUtil.showCenterToast(getActivity(), message);
                                }
                            });
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "4":
                        //第三方网址
                        if (ScStringUtil.isNotBlank(insideUrl) && insideUrl.startsWith("http")) {
                            sources.setUrl(insideUrl);
                        }
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            WebviewActivity.intentActivity(getActivity(), sources.getUrl(), sources.getSourceName(), "", "");
                            finish();
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "5":
                        //小程序
                        if (ScStringUtil.isNotBlank(insideUrl)) {
                            sources.setRoutinePath(insideUrl);
                            sources.setXcxPath(insideUrl);
                        }
                        if (ScStringUtil.isNotBlank(sources.getXcxId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getXcxId(), sources.getXcxPath());
                        } else if (ScStringUtil.isNotBlank(sources.getRoutineId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getRoutineId(), sources.getRoutinePath());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        }
                        finish();
                        break;
                    default:
                        ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        finish();
                        break;
                }
                break;
            // column1 is also the branch that initData forces for devModeType 0. Its 0 and 1 open
            // H5, 2 takes a light-framework page from url as in search, and 3 loads a wgt package.
            case "column1":
                //判断type类型进行处理
                switch (sources.getType()) {
                    case "0":
                    case "1":
                        //h5-频道
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            String url = sources.getUrl();
                            String isShowHead = sources.getIsShowHead();
                            String isShowBack = sources.getIsShowBack();
                            String sourceName = sources.getSourceName();
                            if (ScStringUtil.isBlank(isShowHead)) {
                                isShowHead = "0";
                            }
                            if (ScStringUtil.isBlank(isShowBack)) {
                                isShowBack = "1";
                            }
                            //执行跳转web
                            hydraConfig = new HydraConfig.Builder()
                                    .setWebParam(url, isShowBack, isShowHead, sourceName, sources).create();
                            HydraManager.getInstance()
                                    .init(hydraConfig)
                                    .loadWebViewResult(getActivity(), 10084);

                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "2":
                        //轻框架
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("com.briravel.zgt")) {
                            //跳转
                            ScActivityUtil.startAppPageForResult(getActivity(), sources.getUrl(), 10084);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "3":
                        //异构小程序
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().endsWith("wgt")) {
                            //执行跳转uni小程序
                            UniLoadUtil.getInstance().load(getActivity(), sources.getUrl(), new UniLoadUtil.OnUniLoadListener() {
                                @Override
                                public void onLoadSuccess(int code, Object ob) {
                                    finish();
                                }

                                @Override
                                public void onLoadFailed(int code, Object ob) {
                                    finish();
                                }

                                @Override
                                public void onLoadError(String message) {
                                    finish();
                                    ScToastUtil.showCenterToast(getActivity(), message);
                                }
                            });
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    case "4":
                        //第三方网址
                        if (ScStringUtil.isNotBlank(sources.getUrl()) && sources.getUrl().startsWith("http")) {
                            String url = sources.getUrl();
                            WebviewActivity.intentActivity(getActivity(), url, sources.getSourceName(), "", "");
                            finish();
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                            finish();
                        }
                        break;
                    // The mini program rule is shared with the other branches, including finishing
                    // when both ids are blank.
                    case "5":
                        //小程序
                        if (ScStringUtil.isNotBlank(sources.getXcxId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getXcxId(), sources.getXcxPath());
                        } else if (ScStringUtil.isNotBlank(sources.getRoutineId())) {
                            WechatPlatformUtil.getInstance(getActivity()).callProgram(sources.getRoutineId(), sources.getRoutinePath());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        }
                        finish();
                        break;
                    default:
                        ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                        finish();
                        break;
                }
                break;
            // Any entry source other than the four handled strings shows the toast and closes the
            // activity.
            default:
                ScToastUtil.showCenterToast(getActivity(), "正在建设中");
                finish();
                break;
        }

    }

    /**
     * 处理 szgxzgt:// 应用内链接
     *
     * @param url
     */
    private void zgtUrlSetting(String url) {
        // Uri.parse does no validation; host and query values come back null when absent, and the
        // checks below allow for that.
        Uri uri = Uri.parse(url);
        if ("openApp".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getQueryParameter("ui"))) {
            String ui = uri.getQueryParameter("ui");
            switch (ui) {
                case "shareFriend":
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, ShareActivity.class);
                    break;
                case "mineSc":
                    // Click code 163 is recorded before the login check, so it is counted even
                    // when the login screen opens instead.
                    ClickEventHelper.updateNoCheck(getActivity(), "163");
                    if (MyApplication.myApplication.isLogin()) {
                        ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, MyCollectActivity.class);
                    } else {
                        ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, LoginActivity.class);
                    }
                    break;
                case "message":
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, NotifyMsgNewActivity.class);
                    break;
                case "setting":
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, SettingActivity.class);
                    break;
                case "usedService":
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, MoreUsedServiceActivity.class);
                    break;
                case "userInfo":
                    if (MyApplication.myApplication.isLogin()) {
                        // The stored user type picks the profile screen: 2 opens
                        // LegalUserInfoActivity and 1 or 4 open UserInfoActivity, each with its
                        // own click code; any other type starts nothing.
                        if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                            ClickEventHelper.updateNoCheck(getActivity(), "161");
                            ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, LegalUserInfoActivity.class);
                        } else if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type)) || "4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                            ClickEventHelper.updateNoCheck(getActivity(), "160");
                            ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, UserInfoActivity.class);
                        }
                    } else {
                        ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, LoginActivity.class);
                    }
                    break;
                case "securityAccount":
                    // Returns early to the login screen when signed out, so the security screen is
                    // only opened for a logged-in user.
                    if (!MyApplication.myApplication.isLogin()) {
                        ScActivityUtil.startWithFinish(getActivity(), LoginActivity.class);
                        return;
                    }
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, SecurityAccountActivity.class);
                    break;
                case "search":
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, SmartSearchActivity.class);
                    break;
                case "home":
                    // This local type shadows the field, so reading the home target here leaves
                    // the entry source unchanged.
                    String type = uri.getQueryParameter("type");
                    // The type query picks the message posted on the default EventBus: home,
                    // service and message map to choose_fg_home, choose_fg_service and
                    // choose_fg_msg. A missing or other value posts nothing and does not finish.
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "home":
                                SetHomePageEvent homePageEvent = new SetHomePageEvent();
                                homePageEvent.setMsg("choose_fg_home");
                                EventBus.getDefault().post(homePageEvent);
                                finish();
                                break;
                            case "service":
                                SetHomePageEvent serviceEvent = new SetHomePageEvent();
                                serviceEvent.setMsg("choose_fg_service");
                                EventBus.getDefault().post(serviceEvent);
                                finish();
                                break;
                            case "message":
                                SetHomePageEvent messageEvent = new SetHomePageEvent();
                                messageEvent.setMsg("choose_fg_msg");
                                EventBus.getDefault().post(messageEvent);
                                finish();
                                break;
                        }
                    }
                    break;
                case "scan":
                    // Click code 162 is recorded, then the scanner starts with a source extra
                    // naming this class; the local intent shadows the field of the same name.
                    ClickEventHelper.updateNoCheck(getActivity(), "162");
                    Intent intent = new Intent(getActivity(), QrCodeActivity.class);
                    intent.putExtra("source", "ServiceStatisticsActivity");
                    ScActivityUtil.startWithFinish(ServiceStatisticsActivity.this, intent);
                    break;
            }
        } else if ("grh".equals(uri.getHost())) {

            // Each value from getQueryParameter is already percent-decoded once and is decoded
            // again with URLDecoder below, so %2520 in the link is stored as a space.
            String key = uri.getQueryParameter("key");
            String address = uri.getQueryParameter("address");
            String clientId = uri.getQueryParameter("clientId");
            String clientSecret = uri.getQueryParameter("clientSecret");
            String title = uri.getQueryParameter("title");
            String method = uri.getQueryParameter("method");
            String meetingNumber = uri.getQueryParameter("MeetingNumber");
            String meetingPassword = uri.getQueryParameter("MeetingPassword");
            try {
                // Each setting is saved only when its parameter is present, so a link without a
                // given parameter keeps the value stored earlier under that key.
                if (!TextUtils.isEmpty(key)) {
                    key = URLDecoder.decode(key, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_KEY, key);
                }
                if (!TextUtils.isEmpty(address)) {
                    address = URLDecoder.decode(address, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_ADDRESS, address);
                }
                if (!TextUtils.isEmpty(clientId)) {
                    clientId = URLDecoder.decode(clientId, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_ID, clientId);
                }
                if (!TextUtils.isEmpty(clientSecret)) {
                    clientSecret = URLDecoder.decode(clientSecret, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_SECRET, clientSecret);
                }
                if (!TextUtils.isEmpty(title)) {
                    title = URLDecoder.decode(title, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_TITLE, title);
                }
                // 会议号、密码解码后保存并用于呼叫；方法只存解码后的值，后续判断仍用原始参数
                if (!TextUtils.isEmpty(meetingNumber)) {
                    meetingNumber = URLDecoder.decode(meetingNumber, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGNUMBER, meetingNumber);
                }
                if (!TextUtils.isEmpty(meetingPassword)) {
                    meetingPassword = URLDecoder.decode(meetingPassword, "UTF-8");
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGPSD, meetingPassword);
                }
                if (!TextUtils.isEmpty(method)) {
                    SpUtil.getInstance().encode(SysCode.XY_SETTING_MOTHOD, URLDecoder.decode(method, "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform supports, so this wrap is not expected to
                // run; a malformed percent sequence instead throws IllegalArgumentException, which
                // reaches the catch in initData.
                throw new RuntimeException(e);
            }

            // A direct call needs method makeCall and both a decoded meeting number and password.
            // The call starts with microphone and video muted, and the activity finishes on either
            // callback.
            if ("makeCall".equals(method) && ScStringUtil.isNotBlank(meetingNumber) && ScStringUtil.isNotBlank(meetingPassword)) {
                MeetingHelper.getInstance().init(getActivity())
                        .setCallNumber(meetingNumber)
                        .setPassword(meetingPassword)
                        .setMicMute(true)
                        .setVideoMute(true)
                        .makeCall(new MeetingCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailed(String errorInfo) {
                                finish();
                            }
                        });
            } else {
                // Otherwise the join screen is opened with isUrl set to true and the activity
                // finishes; when isClickAllowed returns false, nothing is started.
                if (ScClickCountUtil.isClickAllowed()) {
                    Intent intent = new Intent(this, JoinXyMeetingActivity.class);
                    intent.putExtra("isUrl", true);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    //统计接口
    private void sendServiceStatistics(String serviceId, String serviceName, String areaCode) {
        try {
            // Builds the click-log body from the service id, name and area code, plus the source
            // tag and the device, app and network details gathered here.
            Map<String, String> mReqParamsMap = new HashMap<>();
            mReqParamsMap.put("serviceId", serviceId);
            mReqParamsMap.put("serviceName", serviceName);
            mReqParamsMap.put("areaCode", areaCode);
            mReqParamsMap.put("serviceSource", serviceSource);
            // The channel id and the collectChannel value are fixed and go with every request.
            mReqParamsMap.put("channelId", "08800455433e403b94a4722f393ecc67");
            mReqParamsMap.put("appVersion", AppInfo.getVersionName(this));
            mReqParamsMap.put("collectChannel", "zgtApp");
            mReqParamsMap.put("deviceId", SystemUtils.getDeviceMAC());
            mReqParamsMap.put("appChannel", SystemUtils.getMetaDataForApplication(this, "CHANNEL"));
            mReqParamsMap.put("network", ScNetStateUtil.isConnected(this));
            mReqParamsMap.put("carrier", SystemUtils.getOperators(this));
            mReqParamsMap.put("screenSize", SystemUtils.getSystemDisplayMetrics(this));
            mReqParamsMap.put("osVersion", SystemUtils.getSystemVersion());
            mReqParamsMap.put("appId", getApplicationInfo().packageName);
            mReqParamsMap.put("osType", "Android");
            //用字段表示设备机型
            mReqParamsMap.put("deviceStyle", SystemUtils.getSystemModel());
            // locationJson is added only when a stored locationInfo exists, and token and userId
            // only when logged in; guests send neither.
            if (SpUtil.getInstance().hasKey("locationInfo")) {
                mReqParamsMap.put("locationJson", SpUtil.getInstance().decodeString("locationInfo"));
            }
            if (MyApplication.myApplication.isLogin()) {
                mReqParamsMap.put("token", SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));
                mReqParamsMap.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
            }

            ScLogUtil.i("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC());
            // Posted as JSON; the reply comes back through mHandler with what 16529, and
            // handleMessage turns it into mLogid.
            WstRestClient.getInstance().apiRequest("/service/clickServiceLog",
                    HttpMethod.POST_JSON, mReqParamsMap, ResponseType.CUSTOM, mHandler, 16529);
        } catch (Exception e) {
            e.printStackTrace();
            // finish only schedules the close; control returns to initData, which still calls
            // handleJump after this method.
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the click-log reply is handled; the close-log reply, 16530, has no case and is
        // ignored. Returning false leaves the message to the Handler's own handleMessage.
        switch (msg.what) {
            case 16529:
                SoapResult bean0 = (SoapResult) msg.obj;
                // data is expected to be a JSON string value: for a reply of "a1b2" with quotes,
                // Gson yields a1b2 without them. A failed flag or the literal text null leaves
                // mLogid as it was.
                if (bean0.isFlag() && !"null".equals(bean0.getData())) {
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(bean0.getData());
                    String data = element.getAsString();
                    mLogid = data;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every for-result start in handleJump uses 10084, so any of those screens returning lands
        // here; other request codes leave the activity open.
        if (requestCode == 10084) {
            // If the click-log reply has not arrived yet, mLogid is still null and no close
            // request is sent; the activity finishes either way.
            if (StringUtils.isNotBlank(mLogid) && !"null".equals(mLogid)) {
                //关闭服务日志
                Map<String, String> mReqParamsMap = new HashMap<>();
                mReqParamsMap.put("logId", mLogid);
                // Sent as a form post, unlike the JSON click log, and its reply is not read.
                WstRestClient.getInstance().apiRequest("/service/closeServiceLog",
                        HttpMethod.POST_FORM, mReqParamsMap, ResponseType.CUSTOM, mHandler, 16530);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base teardown.
        super.onDestroy();
    }

    @Override
    protected View getInflater() {
        // No layout view is supplied here; the activity only routes to other screens.
        return null;
    }
}
