/*
 * Shows a consent screen for one service passed in by intent extras, lists the personal data that
 * service needs, and records the user's consent on the server and on the device. initData reads
 * the extras, loads the current user's locally stored authorized service IDs, wires the
 * RecyclerView and then asks the server for the needed fields. Server replies come back through
 * mHandler to handleMessage. Code 369 fills the list. Code 370 answers the save sent after tapping
 * ok_tv: it reports success to the registered callback, appends serviceId to serviceIdArray, saves
 * that list through ServiceAuthorityDao and closes the screen.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.dao.ServiceAuthorityDao;
import com.briravel.zgt.databinding.ActivityServiceAuthorizeBinding;
import com.briravel.zgt.entity.ServiceAuthorityList;
import com.briravel.zgt.entity.ServiceAuthorizeInfo;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.imp.ServiceAuthorizeInterface;
import com.briravel.zgt.ui.adapter.ServiceAuthorizeContentAdapter;
import com.briravel.zgt.utils.ServiceAuthorizeUtils;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务授权
 */
public class ServiceAuthorizeActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in getInflater; every view access in this class dereferences it, so it must be set
     * before initView and initData use it.
     */
    private ActivityServiceAuthorizeBinding binding;

    /**
     * Created with this activity as its Callback and passed to each WstRestClient request together
     * with a request code (369 or 370) that handleMessage switches on.
     */
    private Handler mHandler;

    private Activity activity;

    /**
     * Keeps one row per user id, in which the authorized service IDs are stored as JSON text.
     */
    private ServiceAuthorityDao serviceAuthorityDao;

    private Intent intent;

    /**
     * Taken from the ServiceAuthorizeUtils singleton; it can be null, so the success path checks
     * it before calling.
     */
    private ServiceAuthorizeInterface authorizeInterface;

    /**
     * Service IDs the user has already authorized, as read from the local store. Stays null when
     * there is no user id or no stored row; the 370 branch creates it if needed before appending.
     */
    private List<String> serviceIdArray;

    /**
     * 跳转传递参数
     */
    private String serviceId, serviceName, serviceIcon;

    /**
     * RecycerView
     */
    private ServiceAuthorizeContentAdapter authorizeContentAdapter;

    /**
     * Backing list for authorizeContentAdapter; the 369 branch clears and refills this same list,
     * then hands it back to the adapter.
     */
    private List<ServiceAuthorizeInfo> authorizeInfoList;

    /**
     * HINT_ONE and HINT_TWO wrap the bolded service name to form the hint text.
     */
    private final String HINT_ONE = "授权 ";
    private final String HINT_TWO = " 获取您的以下个人信息";

    @Override
    protected View getInflater() {
        binding = ActivityServiceAuthorizeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must exist before getServiceAuthorize runs at the end of this method, since that request
        // is given this handler.
        mHandler = new Handler(this);
        intent = getIntent();
        activity = this;
        serviceAuthorityDao = new ServiceAuthorityDao();
        authorizeInterface = ServiceAuthorizeUtils.getInstance().getAuthorizeInterface();
        binding.cancelTv.setOnClickListener(this);
        binding.okTv.setOnClickListener(this);
        binding.authorizeTv.setOnClickListener(this);
        // Missing extras leave the fields null; the icon and name steps below are then skipped by
        // their isNotBlank checks, while serviceId is still sent in the request as it is.
        if (intent != null) {
            serviceId = intent.getStringExtra("serviceId");
            serviceIcon = intent.getStringExtra("serviceIcon");
            serviceName = intent.getStringExtra("serviceName");
        }
        if (StringUtils.isNotBlank(serviceIcon)) {
            ScImageLoadUtil.create(getActivity())
                    .setPath(serviceIcon)
                    .setRadius(360)
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load(binding.serviceImg);
        }
        if (StringUtils.isNotBlank(serviceName)) {
            // Html.fromHtml turns the b tags into bold, so only the service name stands out in the
            // hint.
            binding.hintTv.setText(Html.fromHtml(HINT_ONE + "<b>" + serviceName + "</b>" + HINT_TWO));
        }
        // 读取本地已授权的服务ID列表
        try {
            // The user id comes from SpUtil under SysCode.USER_userId; with no id or no stored
            // row, serviceIdArray is left null.
            if (StringUtils.isNotBlank(SpUtil.getInstance().decodeString(SysCode.USER_userId))) {
                if (serviceAuthorityDao.getUserInfoById(SpUtil.getInstance().decodeString(SysCode.USER_userId)) != null) {
                    serviceIdArray = new ArrayList<>();
                    try {
                        // If the stored text is null or not a JSON string array, Gson returns null
                        // or throws; either way the exception is caught and serviceIdArray stays
                        // an empty list.
                        String listString = serviceAuthorityDao.getUserInfoById(SpUtil.getInstance().decodeString(SysCode.USER_userId)).getServiceIdList();
                        serviceIdArray.addAll(new Gson().fromJson(listString, new TypeToken<List<String>>() {
                        }.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is attached over an empty list before the request is sent, so arriving
        // results only need a refresh.
        authorizeInfoList = new ArrayList<>();
        authorizeContentAdapter = new ServiceAuthorizeContentAdapter(authorizeInfoList, activity);
        binding.infoRecycler.setNestedScrollingEnabled(false);
        binding.infoRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.infoRecycler.setAdapter(authorizeContentAdapter);

        getServiceAuthorize();
    }

    @Override
    public void onClick(View v) {
        // Clicks act only when isClickAllowed() returns true; other taps are ignored.
        if (ScClickCountUtil.isClickAllowed()) {
            // Back and cancel both close the screen without saving anything or calling the
            // callback.
            switch (v.getId()) {
                case R.id.back_layout:
                case R.id.cancel_tv:
                    finish();
                    break;
                case R.id.ok_tv:
                    // 授权
                    saveServiceAuthorize();
                    break;
                case R.id.authorize_tv:
                    // 授权协议
                    HydraConfig hydraConfig = new HydraConfig.Builder()
                            .setWebParam(SysCode.AUTH, "1", "1", "用户授权协议")
                            .create();
                    HydraManager.getInstance().init(hydraConfig).loadWebView(activity);
                    break;
            }
        }
    }

    /**
     * 获取需授权的服务字段
     */
    private void getServiceAuthorize() {
        // The body carries only serviceId; the reply is delivered with code 369.
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryServiceNeedRoleByServiceId", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, mHandler, 369);
    }

    /**
     * 保存授权信息
     */
    private void saveServiceAuthorize() {
        // The loading dialog shown here is dismissed at the top of handleMessage when the reply
        // arrives.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        // 服务ID
        params.put("id", serviceId);
        // The save request identifies the user by the application token, not by the stored user
        // id.
        params.put("token", application.getToken());
        WstRestClient.getInstance()
                .apiRequest("/serviceAuthorization/saveUserServiceAuth", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, mHandler, 370);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed for every message, including the reply to getServiceAuthorize, which shows no
        // loading dialog.
        ScLoading.dismiss(activity);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 369:
                try {
                    // The data must parse to a JSON array; a null result, a false flag, null data
                    // or a non-array value shows the toast. Text that is not valid JSON throws
                    // instead and goes to the outer catch, which shows nothing.
                    if (soapResult != null && soapResult.isFlag() && soapResult.getData() != null && new JsonParser().parse(soapResult.getData()).isJsonArray()) {
                        JsonArray array = new JsonParser().parse(soapResult.getData()).getAsJsonArray();
                        int length = array.size();
                        ServiceAuthorizeInfo info;
                        if (authorizeInfoList == null) {
                            authorizeInfoList = new ArrayList<>();
                        } else {
                            authorizeInfoList.clear();
                        }
                        // Array entries that are not objects, or whose name and allParamsName are
                        // not primitive values, are skipped.
                        for (int i = 0; i < length; i++) {
                            if (array.get(i).isJsonObject()) {
                                JsonObject object = array.get(i).getAsJsonObject();
                                if (object != null) {
                                    if (object.get("name").isJsonPrimitive() && object.get("allParamsName").isJsonPrimitive()) {
                                        // Each kept entry becomes one row of type 0; for example,
                                        // two valid objects yield two rows in array order.
                                        info = new ServiceAuthorizeInfo();
                                        info.setType(0);
                                        info.setAuthorizeName(object.get("name").getAsString());
                                        info.setAuthorizeParam(object.get("allParamsName").getAsString());
                                        authorizeInfoList.add(info);
                                    }
                                }
                            }
                        }
                        // The same list instance is passed back and a full refresh is forced, so
                        // the adapter shows the rebuilt rows.
                        authorizeContentAdapter.setNewInstance(authorizeInfoList);
                        authorizeContentAdapter.notifyDataSetChanged();
                    } else {
                        // 需授权字段等获取异常
                        ScToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    }
                } catch (Exception e) {
                }
                break;
            case 370:
                try {
                    // A false flag does nothing here: no toast is shown and the screen stays open.
                    if (soapResult != null && soapResult.isFlag()) {
                        if (authorizeInterface != null) {
                            // The callback is only ever told true, and it is told before the local
                            // store is written.
                            authorizeInterface.authorizeResult(true);
                        }
                        try {
                            if (serviceIdArray == null) {
                                serviceIdArray = new ArrayList<>();
                            }
                            // For example, a stored list ["a"] with serviceId "b" becomes
                            // ["a","b"], written back as JSON under the current user id.
                            serviceIdArray.add(serviceId);
                            ServiceAuthorityList authorityList = new ServiceAuthorityList();
                            authorityList.setUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
                            authorityList.setServiceIdList(new Gson().toJson(serviceIdArray));
                            serviceAuthorityDao.saveOrUpdateServiceInfo(authorityList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when the local save above fails, because that failure is
                        // caught inside.
                        finish();
                    }
                } catch (Exception e) {
                    // Reached only if the callback or finish throws.
                    ScToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

}
