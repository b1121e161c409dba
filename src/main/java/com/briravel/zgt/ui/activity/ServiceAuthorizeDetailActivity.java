/*
 * Shows one service the user has already authorized, with its name, icon and authorization time
 * taken from intent extras, the personal data it uses, and a button to revoke the authorization.
 * initData loads the user's locally stored authorized service IDs, reads the extras and requests
 * the needed fields. authorizeString turns that reply (code 369) into readable sentences. Tapping
 * the button asks for confirmation in a dialog, and confirming sends a revoke request. A
 * successful revoke reply (code 371) removes serviceId from the local list, returns the position
 * extra to the caller as the result and closes the screen.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.dao.ServiceAuthorityDao;
import com.briravel.zgt.databinding.ActivityServiceAuthorizeDetailBinding;
import com.briravel.zgt.entity.ServiceAuthorityList;
import com.briravel.zgt.ui.adapter.ServiceAuthorizeDetailAdapter;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务授权详细
 */
public class ServiceAuthorizeDetailActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in getInflater and used for every view access.
     */
    private ActivityServiceAuthorizeDetailBinding binding;

    /**
     * Passed with each request so replies reach handleMessage under codes 369 and 371.
     */
    private Handler handler;

    private Activity activity;

    private Intent intent;

    private ServiceAuthorityDao serviceAuthorityDao;

    /**
     * Sentences shown by detailAdapter, one per returned entry; refilled in place on each 369
     * reply.
     */
    private List<String> mList;

    private ServiceAuthorizeDetailAdapter detailAdapter;

    /**
     * 跳转传递参数
     */
    private String serviceId, serviceName, authorizeTime, serviceIcon;

    /**
     * Index handed in by the caller and returned unchanged in the result intent after a successful
     * revoke.
     */
    private int position;

    /**
     * Authorized service IDs from the local store. It is created empty in initData, so
     * updateAuthorityDao never sees null, and it stays empty when nothing is stored or parsing
     * fails.
     */
    private List<String> serviceIdList;

    @Override
    protected View getInflater() {
        binding = ActivityServiceAuthorizeDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        activity = this;
        intent = getIntent();
        serviceAuthorityDao = new ServiceAuthorityDao();
        mList = new ArrayList<>();
        serviceIdList = new ArrayList<>();
        detailAdapter = new ServiceAuthorizeDetailAdapter(mList);
        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycler.setAdapter(detailAdapter);
        binding.backLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        // With no user id or no stored row the list stays empty, so updateAuthorityDao writes
        // nothing later.
        if (StringUtils.isNotBlank(SpUtil.getInstance().decodeString(SysCode.USER_userId))) {
            if (serviceAuthorityDao.getUserInfoById(SpUtil.getInstance().decodeString(SysCode.USER_userId)) != null) {
                String listString = serviceAuthorityDao.getUserInfoById(SpUtil.getInstance().decodeString(SysCode.USER_userId)).getServiceIdList();
                try {
                    // Null or non-array stored text makes this throw; the catch leaves
                    // serviceIdList empty.
                    serviceIdList.addAll(new Gson().fromJson(listString, new TypeToken<List<String>>() {
                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (intent != null) {
            serviceId = intent.getStringExtra("serviceId");
            serviceName = intent.getStringExtra("serviceName");
            authorizeTime = intent.getStringExtra("authorizeTime");
            serviceIcon = intent.getStringExtra("serviceIcon");
            // Defaults to -1 when the caller passed no position.
            position = intent.getIntExtra("position", -1);
        }
        if (StringUtils.isNotBlank(serviceName)) {
            binding.serviceTitle.setText(serviceName);
        }
        if (StringUtils.isNotBlank(serviceIcon)) {
            ScImageLoadUtil.create(activity)
                    .setPath(serviceIcon)
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load(binding.serviceImg);
        }
        if (StringUtils.isNotBlank(authorizeTime)) {
            binding.time.setText(authorizeTime);
        }
        // Must come after the extras are read, because the request sends serviceId.
        getServiceAuthorize();
    }

    @Override
    public void onClick(View v) {
        if (ScClickCountUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.button:
                    // Runs on every button tap, before the dialog, whether or not the user goes on
                    // to revoke.
                    ClickEventHelper.updateNoCheck(getActivity(), "172");
                    showCancelAuthorize();
                    break;
                case R.id.back_layout:
                    finish();
                    break;
            }
        }
    }

    /**
     * 获取需授权的服务字段
     */
    private void getServiceAuthorize() {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryServiceNeedRoleByServiceId", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 369);
    }

    /**
     * 取消授权提示
     */
    private void showCancelAuthorize() {
        // Built with setCancelAble(false); only onOkClick starts the revoke, while onCancelClick
        // does nothing.
        CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setContentText("是否确认解除" + serviceName + "服务的授权？")
                .setButtonTwoText("取消", "解除")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        // 解除授权
                        deleteServiceAuthorize();
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).build();
    }

    /**
     * 取消授权
     */
    private void deleteServiceAuthorize() {
        // Unlike the field query, this request is sent as a form and shows no loading dialog; the
        // user is identified by the application token.
        Map<String, String> params = new HashMap<>();
        params.put("id", serviceId);
        params.put("token", application.getToken());
        WstRestClient.getInstance()
                .apiRequest("/serviceAuthorization/releaseUserServiceAuth", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 371);
    }

    /**
     * 从本地已授权列表中移除当前服务
     */
    private void updateAuthorityDao() {
        // Writes only when the list holds serviceId. For example, ["a","b"] with serviceId "b" is
        // saved as ["a"], while ["a"] stays as it is and nothing is written. List.remove with a
        // String argument removes only the first matching entry.
        if (serviceIdList != null && serviceIdList.size() > 0) {
            if (serviceId != null && serviceIdList.remove(serviceId)) {
                ServiceAuthorityList authorityList = new ServiceAuthorityList();
                authorityList.setServiceIdList(new Gson().toJson(serviceIdList));
                authorityList.setUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
                serviceAuthorityDao.saveOrUpdateServiceInfo(authorityList);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed for every reply, including the revoke reply, for which no loading dialog was
        // shown.
        ScLoading.dismiss(activity);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 369:
                try {
                    // Only a true flag with data that parses to a JSON array refreshes the list
                    // and returns early. Every other case, including exceptions caught by the
                    // inner catch, falls through to the error toast below.
                    if (soapResult != null && soapResult.isFlag()) {
                        try {
                            if (soapResult.getData() != null && new JsonParser().parse(soapResult.getData()).isJsonArray()) {
                                JsonArray array = new JsonParser().parse(soapResult.getData()).getAsJsonArray();
                                int length = array.size();
                                JsonObject object;
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                } else {
                                    mList.clear();
                                }
                                for (int i = 0; i < length; i++) {
                                    if (array.get(i).isJsonObject()) {
                                        object = array.get(i).getAsJsonObject();
                                        if (object != null) {
                                            // Only allParamsName is used here; the name field is
                                            // ignored on this screen.
                                            if (object.get("allParamsName").isJsonPrimitive()) {
                                                mList.add(authorizeString(object.get("allParamsName").getAsString()));
                                            }
                                        }
                                    }
                                }
                                // The same list instance is handed back and fully refreshed.
                                detailAdapter.setNewInstance(mList);
                                detailAdapter.notifyDataSetChanged();
                                // Returning here is what skips the error toast below.
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ScToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                } catch (Exception e) {
                }
                break;
            case 371:
                try {
                    if (soapResult != null && soapResult.isFlag()) {
                        // 成功
                        updateAuthorityDao();
                        ScToastUtil.showCenterToast(activity, "解除成功");
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        // The caller gets RESULT_OK with the position it passed in, or -1 if it
                        // passed none.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (soapResult == null) {
                        ScToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    } else {
                        // The server's error name is shown. Error code "-2001" also logs the user
                        // out and starts HomeActivity; this screen is not finished on that path.
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 将以顿号分隔的字段拼成"获取您的A、B和C"
     */
    private String authorizeString(String params) {
        // Blank or null input is returned unchanged. Otherwise the parts split on 、 are rejoined
        // with 、, except that the last two are joined with 和. "A" gives 获取您的A. "A、B" gives
        // 获取您的A和B: at i = 0, i equals length − 2, so 和 is appended and the 、 step is skipped.
        if (StringUtils.isNotBlank(params)) {
            String[] authorizeArray = params.split("、");
            int length = authorizeArray.length;
            String newString = "";
            for (int i = 0; i < length; i++) {
                newString += authorizeArray[i];
                if (i == length - 2) {
                    newString += "和";
                    continue;
                }
                if (i != length - 1) {
                    newString += "、";
                }
            }
            newString = "获取您的" + newString;
            return newString;
        }
        return params;
    }

}
