/*
 * Starts the home screen's background requests through WstRestClient, tags each with its own WHAT_
 * code and answers all of them on the one shared handler. handleMessage turns each reply into a
 * LiveDataBean post for HomeActivity, or into a stored result: the IM token, the
 * authorised-service list or the authorisation switch. Several requests check MyApplication's
 * login state first and return silently when logged out; the unread query instead posts an empty
 * answer. No request keeps per-call state, so calls may come in any order and replies are matched
 * only by msg.what.
 */
package com.briravel.zgt.ui.homeVm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.dao.ServiceAuthorityDao;
import com.briravel.zgt.entity.BindBean;
import com.briravel.zgt.entity.ServiceAuthorityList;
import com.briravel.zgt.entity.UnReadInfo;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.service.AdManager;
import com.briravel.zgt.service.CheckLoginService;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.DownloadUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HomeActivity's model. Every reply arrives in handleMessage and is posted to liveDataBean with
 * the tag HomeActivity switches on: UPDATE_DATA, SUCCESS, QUERY_READINFO, RMConnectService.
 */
public class HomeViewModel extends AndroidViewModel implements Handler.Callback {

    public static final String UPDATE_DATA = "UPDATE_DATA";
    public static final String SUCCESS = "SUCCESS";
    public static final String QUERY_READINFO = "QUERY_READINFO";
    public static final String RM_CONNECT_SERVICE = "RMConnectService";

    /**
     * Sent as channelId by the version check, the device binding and the authorisation-switch
     * query.
     */
    private static final String CHANNEL_ID = "08800455433e403b94a4722f393ecc67";

    /**
     * Each request passes one of these as its what value, which is the only link between a reply
     * and its case in handleMessage, so the values must stay distinct.
     */
    private static final int WHAT_UPDATE = 0x6001;
    private static final int WHAT_READ_INFO = 0x6002;
    private static final int WHAT_IM_TOKEN = 276;
    private static final int WHAT_BIND_TOKEN = 0x6003;
    private static final int WHAT_ALL_AUTHORITY = 0x6004;
    private static final int WHAT_AUTHORITY_SWITCH = 0x6005;

    private final MutableLiveData<LiveDataBean> liveDataBean;
    /**
     * Built on the main thread (ViewModelProvider runs in HomeActivity), so replies and setValue
     * run there too.
     */
    private final Handler handler;
    /**
     * Holds the application, not an activity, so the model never keeps a finished screen alive.
     */
    private final Context context;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        context = application;
        liveDataBean = new MutableLiveData<>();
        handler = new Handler(this);
    }

    public MutableLiveData<LiveDataBean> getLiveDataBean() {
        return liveDataBean;
    }

    /**
     * Refreshes the splash-ad material for the next start: the self-run splash image list
     * (AD_LIST / AdData) and the server ad type flags, both kept by AdManager.
     */
    public void setE() {
        AdManager.getInstance(context).getSplashAdInfo(context);
        AdManager.getInstance(context).getThirdAdSwitchStatus(context);
    }

    /**
     * 版本检查。The reply always posts SUCCESS (HomeActivity dismisses its loading on it), and
     * UPDATE_DATA when a version record came back.
     */
    public void getUpDate() {
        Map<String, String> map = new HashMap<>();
        // currentVersion is the installed version code as text. The token is added only when
        // logged in, so logged-out users still get a version check.
        map.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(context)));
        map.put("osType", "1");
        map.put("channelId", CHANNEL_ID);
        if (MyApplication.myApplication.isLogin()) {
            map.put("token", MyApplication.myApplication.getToken());
        }
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersion", HttpMethod.POST_JSON,
                map, ResponseType.CUSTOM, handler, WHAT_UPDATE);
    }

    /**
     * 消息未读状态，仅登录后查询
     */
    public void getReadInfo() {
        // When logged out, the observer gets QUERY_READINFO with null at once, the same shape as a
        // failed query, so HomeActivity handles a single case.
        if (!MyApplication.myApplication.isLogin()) {
            liveDataBean.setValue(new LiveDataBean(QUERY_READINFO, null));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/scmp-rest/msg/pushLog/queryReadInfo", HttpMethod.POST_JSON,
                params, ResponseType.CUSTOM, handler, WHAT_READ_INFO);
    }

    /**
     * Connects IM for a logged-in user: with a stored IM token HomeActivity connects at once
     * (RMConnectService); without one a token is fetched first.
     */
    public void initRM() {
        if (!MyApplication.myApplication.isLogin()) {
            return;
        }
        // Example: a stored IM token posts RM_CONNECT_SERVICE with no request. A blank one calls
        // setIM_Token with the saved user id and name, and the reply to that call posts the tag
        // later.
        if (ScStringUtil.isNotBlank(MyApplication.myApplication.getIM_Token())) {
            liveDataBean.setValue(new LiveDataBean(RM_CONNECT_SERVICE, null));
        } else {
            setIM_Token(SpUtil.getInstance().decodeString(SysCode.USER_userId),
                    SpUtil.getInstance().decodeString(SysCode.USER_name));
        }
    }

    /**
     * 从服务端获取融云token; the new token is stored and RMConnectService posted.
     */
    public void setIM_Token(String id, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", id);
        params.put("username", name);
        WstRestClient.getInstance().apiRequest("/addressBook/queryRyTokenById", HttpMethod.POST_BODY,
                params, ResponseType.CUSTOM, handler, WHAT_IM_TOKEN);
    }

    /**
     * Binds this device's push token to the logged-in user, the counterpart of /device/unbindV2
     * on logout.
     */
    public void bindToken() {
        // Both a login and a stored device token are needed; otherwise nothing is sent.
        if (!MyApplication.myApplication.isLogin() || !SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN)) {
            return;
        }
        BindBean bindBean = new BindBean();
        bindBean.setDeviceId(SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN));
        bindBean.setDeviceType("0");
        bindBean.setChannelId(CHANNEL_ID);
        bindBean.setCredentType(SpUtil.getInstance().decodeString(SysCode.USER_type));
        // The credential number is encrypted with AESUtil before it goes into the bean, and the
        // whole bean is sent as a Gson JSON string.
        bindBean.setCredentNo(AESUtil.encryptString2Base64V1(SpUtil.getInstance().decodeString(SysCode.USER_credentNo)));
        WstRestClient.getInstance().apiRequest("/device/bindV2", HttpMethod.POST_JSON,
                new Gson().toJson(bindBean), ResponseType.CUSTOM, handler, WHAT_BIND_TOKEN);
    }

    /**
     * Stores the ids of the services the user has authorised, for the service-authorisation
     * screens (ServiceAuthorityDao).
     */
    public void getUserAllAuthority() {
        if (!MyApplication.myApplication.isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryUserServiceAuthByToken", HttpMethod.POST_BODY,
                map, ResponseType.CUSTOM, handler, WHAT_ALL_AUTHORITY);
    }

    /**
     * Reads whether service authorisation is switched on and keeps the answer through
     * MyApplication.setBoolean ("SERVICE_AUTHORITY_OPEN").
     */
    public void getUserAuthoritySwitch() {
        // Unlike getUserAllAuthority, this call has no login check and sends only the channel id.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", CHANNEL_ID);
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryServiceAuthSwitch", HttpMethod.POST_BODY,
                map, ResponseType.CUSTOM, handler, WHAT_AUTHORITY_SWITCH);
    }

    /**
     * 登录上报设备信息, done by CheckLoginService (once per login).
     */
    public void addUseDevice() {
        if (!MyApplication.myApplication.isLogin()) {
            return;
        }
        context.startService(new Intent(context, CheckLoginService.class));
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply is cast to SoapResult. Each case checks for null before it reads the reply.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case WHAT_UPDATE:
                try {
                    if (soapResult != null && soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        UpdateBean updateBean = JSONObject.parseObject(soapResult.getData(), UpdateBean.class);
                        if (updateBean != null && updateBean.getVersion() != null) {
                            liveDataBean.setValue(new LiveDataBean(UPDATE_DATA, updateBean));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This post sits outside the try, so SUCCESS follows every version reply, even a
                // failed or unparsable one. UPDATE_DATA, when it is sent, always comes first.
                liveDataBean.setValue(new LiveDataBean(SUCCESS, null));
                break;
            case WHAT_READ_INFO:
                try {
                    if (soapResult != null && soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        UnReadInfo unReadInfo = new Gson().fromJson(soapResult.getData(), UnReadInfo.class);
                        // Every path in this case, a parse exception included, posts
                        // QUERY_READINFO, so the observer gets exactly one answer per query.
                        liveDataBean.setValue(new LiveDataBean(QUERY_READINFO, unReadInfo));
                    } else {
                        liveDataBean.setValue(new LiveDataBean(QUERY_READINFO, null));
                    }
                } catch (Exception e) {
                    liveDataBean.setValue(new LiveDataBean(QUERY_READINFO, null));
                }
                break;
            case WHAT_IM_TOKEN:
                try {
                    if (soapResult != null && soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        // The returned data is handed to setOM_Login before RM_CONNECT_SERVICE is
                        // posted. A failed or blank reply posts nothing.
                        MyApplication.myApplication.setOM_Login(soapResult.getData());
                        liveDataBean.setValue(new LiveDataBean(RM_CONNECT_SERVICE, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WHAT_BIND_TOKEN:
                // A failed bind is only logged; a successful or null reply passes silently.
                if (soapResult != null && !soapResult.isFlag()) {
                    ScLogUtil.i("bind device token failed: " + soapResult.getErrorName());
                }
                break;
            case WHAT_ALL_AUTHORITY:
                try {
                    if (soapResult != null && soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        List<String> serviceIds = new ArrayList<>();
                        // Example: [{"serviceId":"a"},{"serviceId":null},{"x":1}] gives ["a"].
                        // Non-object entries and a body that is not an array are skipped, and the
                        // list is still saved, even when empty, as a JSON string under the current
                        // user id.
                        JsonElement element = JsonParser.parseString(soapResult.getData());
                        if (element.isJsonArray()) {
                            JsonArray array = element.getAsJsonArray();
                            for (JsonElement item : array) {
                                if (item.isJsonObject()) {
                                    JsonObject object = item.getAsJsonObject();
                                    if (object.has("serviceId") && !object.get("serviceId").isJsonNull()) {
                                        serviceIds.add(object.get("serviceId").getAsString());
                                    }
                                }
                            }
                        }
                        ServiceAuthorityList authorityList = new ServiceAuthorityList();
                        authorityList.setServiceIdList(new Gson().toJson(serviceIds));
                        authorityList.setUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
                        new ServiceAuthorityDao().saveOrUpdateServiceInfo(authorityList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WHAT_AUTHORITY_SWITCH:
                try {
                    // There is only a null check here, so a blank data string still reaches
                    // setBoolean.
                    if (soapResult != null && soapResult.isFlag() && soapResult.getData() != null) {
                        MyApplication.myApplication.setBoolean(soapResult.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, and a plain Handler
        // adds nothing there.
        return false;
    }
}
