/*
 * Shares home-screen state through one LiveData channel. Each LiveDataBean carries a key string,
 * such as REFRESH_DATA or CHECK_QI, plus a payload. Requests go through WstRestClient with this
 * view model's Handler and a what code, and handleMessage routes each reply by that code to save
 * results in SpUtil and publish an event. checkEnterpriseNew stores the bound-enterprise list and
 * adjusts the "2" role through handleGrRole. checkQi later reads that stored list to pick an
 * enterprise or ask for a choice.
 */
package com.briravel.zgt.ui.homeVm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.EnterpriseBean;
import com.briravel.zgt.service.CheckLoginService;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * data 变量通知类型
 */
public class HomeShareViewModel extends AndroidViewModel implements Handler.Callback {


    public static final String REFRESH_DATA = "REFRESH_DATA";
    public static final String UPDATE_APP_FLOAT_VIEW_DISMISS = "UPDATE_APP_FLOAT_VIEW_DISMISS";
    public static final String UPDATE_APP_DIALOG_MINIMIZE = "UPDATE_APP_DIALOG_MINIMIZE";
    public static final String CHECK_QI = "CHECK_QI";
    /**
     * Single channel for every event; observers tell events apart by the bean's key, so a new
     * event needs its own key constant.
     */
    private final MutableLiveData<LiveDataBean> liveDataBean;
    private final Handler handler;
    private final Context context;

    public HomeShareViewModel(Application application) {
        super(application);
        liveDataBean = new MutableLiveData<>();
        context=application;
        // Handler(Callback) binds to the looper of the constructing thread, so handleMessage runs
        // there; its setValue calls need that thread to be the main thread.
        handler = new Handler(this);
    }

    public MutableLiveData<LiveDataBean> getLiveDataBean() {
        return liveDataBean;
    }

    public static final String GET_PHOTO = "GET_PHOTO";
    public void checkEnterpriseNew() {
        // Only user type "1" queries its enterprise bindings; for any other case the login check
        // service starts at once. Each reply to the query also ends by starting that service, from
        // handleGrRole, the failure branch or the catch.
        if (MyApplication.myApplication.isLogin() && SpUtil.getInstance().decodeString(SysCode.USER_type).equals("1")) {
            Map<String, String> map = new HashMap<>();
            map.put("token", MyApplication.myApplication.getToken());
            map.put("userType", SpUtil.getInstance().decodeString(SysCode.USER_type));
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryUserBindAesV2", HttpMethod.POST_FORM,
                    map, ResponseType.CUSTOM, handler, 0x4100);
        } else {
            Intent intent = new Intent(context, CheckLoginService.class);
            context.startService(intent);
        }
    }

    /**
     * Adjusts the stored role string from the bind result. "2" is appended when any enterprise has
     * ship state "1". When none does, or the list is empty, the role is passed to
     * CommUtil.removeOneRole with "2". Example: role "1" with states "0","1" becomes "1,2".
     */
    private void handleGrRole(List<EnterpriseBean> jsonArray) {
        if("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            // Saved as JSON so that checkQi can read the same list back later.
            SpUtil.getInstance().encode(SysCode.USER_enterprise_list, new Gson().toJson(jsonArray));
            String role=SpUtil.getInstance().decodeString(SysCode.USER_role);
            if(jsonArray.size()==0){
                if(role.contains("2")){
                    role=CommUtil.removeOneRole(role,"2");
                    SpUtil.getInstance().encode(SysCode.USER_role,role);
                }
            }else{
                boolean checkQy=false;
                for (int i = 0; i <jsonArray.size() ; i++) {
                    if("1".equals(jsonArray.get(i).getShipState())){
                        checkQy=true;
                    }
                }
                if(checkQy){
                    if(!role.contains("2")){
                        SpUtil.getInstance().encode(SysCode.USER_role,role+",2");
                    }
                }else{
                    if(role.contains("2")){
                        role=CommUtil.removeOneRole(role,"2");
                        SpUtil.getInstance().encode(SysCode.USER_role,role);
                    }
                }
            }
        }
        ScLogUtil.i("首页角色："+SpUtil.getInstance().decodeString(SysCode.USER_role));
        // Runs whatever the user type or result, so a login check always follows a bind refresh.
        Intent intent = new Intent(context, CheckLoginService.class);
        context.startService(intent);
    }
    public static final String REFRESH_AREA = "REFRESH_AREA";
    public void refreshData(String role) {
        // A null role keeps the saved selection but still fires REFRESH_DATA.
        if (role != null) {
            SpUtil.getInstance().encode(SysCode.USER_role_select, role);
            ScLogUtil.i(SpUtil.getInstance().decodeString(SysCode.User_enterprise));
        }
        liveDataBean.setValue(new LiveDataBean(REFRESH_DATA, true));
    }
    public void refreshArea(String value) {
        liveDataBean.setValue(new LiveDataBean(REFRESH_AREA, value));
    }


    /**
     * Picks the current enterprise from the list stored by handleGrRole and reports the outcome as
     * a CHECK_QI event. A single stored entry is taken whatever its ship state. With several
     * entries only those in state "1" count: one is saved and "2" is sent, while more than one
     * sends "EnterpriseChooseActivity". For example, states "1","0","1" give two matches. With no
     * match, the code takes the same path as an empty list.
     */
    public void checkQi() {
        List<EnterpriseBean> jsonArray = JSON.parseArray(SpUtil.getInstance().decodeString(SysCode.USER_enterprise_list), EnterpriseBean.class);
        if (jsonArray.size() == 1) {
            SpUtil.getInstance().encode(SysCode.User_enterprise, new Gson().toJson(jsonArray.get(0)));
            liveDataBean.setValue(new LiveDataBean(CHECK_QI, "2"));
        } else if (jsonArray.size() > 1) {
            List<EnterpriseBean> enterpriseBeans=new  ArrayList<>();
            for (int i = 0; i <jsonArray.size() ; i++) {
                if(jsonArray.get(i).getShipState().equals("1")){
                    enterpriseBeans.add(jsonArray.get(i));
                }
            }
            if(enterpriseBeans.size()==1){
                SpUtil.getInstance().encode(SysCode.User_enterprise, new Gson().toJson(enterpriseBeans.get(0)));
                liveDataBean.setValue(new LiveDataBean(CHECK_QI, "2"));
            }else if (enterpriseBeans.size()>1){
                liveDataBean.setValue(new LiveDataBean(CHECK_QI, "EnterpriseChooseActivity"));
            }else{
                String role=SpUtil.getInstance().decodeString(SysCode.USER_role);
                role=CommUtil.removeOneRole(role,"2");
                SpUtil.getInstance().encode(SysCode.USER_role, role);
                // Two setValue calls in a row: an active observer receives the message first and
                // then "3" when the remaining role contains "3", leaving "3" as the LiveData's
                // latest value.
                liveDataBean.setValue(new LiveDataBean(CHECK_QI, "未查询到已绑定企业"));
                if(role.contains("3")){
                    liveDataBean.setValue(new LiveDataBean(CHECK_QI, "3"));
                }
            }
        } else {
            String role=SpUtil.getInstance().decodeString(SysCode.USER_role);
            role=CommUtil.removeOneRole(role,"2");
            SpUtil.getInstance().encode(SysCode.USER_role, role);
            liveDataBean.setValue(new LiveDataBean(CHECK_QI, "未查询到已绑定企业"));
            if(role.contains("3")){
                liveDataBean.setValue(new LiveDataBean(CHECK_QI, "3"));
            }

        }
    }

    public static final String HOT_SEARCH = "HOT_SEARCH";
    /**
     * 获取热点搜索词语
     */
    public void getHotSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("hotWordType", "1");
        WstRestClient.getInstance().apiRequest("/search-rest/search/getHotSearch", HttpMethod.POST_BODY,
                map, ResponseType.CUSTOM, handler, 0x145);
    }

    public void getUserImg() {
        if(MyApplication.myApplication.isLogin()){
            Map<String, String> map = new HashMap<>();
            map.put("token", MyApplication.myApplication.getToken());
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/getUserProfileImage", HttpMethod.POST_JSON,
                    map, ResponseType.CUSTOM, handler, 0x5006);
        }

    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every reply is cast to SoapResult, whatever its code.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x4100:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // A literal "[]" payload skips decryption and is handled as an empty
                        // list. Any other payload is AES-decrypted before parsing.
                        if ("[]".equals(soapResult.getData())) {
                            handleGrRole(new ArrayList<EnterpriseBean>());
                        } else {
                            String resut = AESUtil.decryptAESV1(soapResult.getData());
                            ScLogUtil.i("企业信息："+resut);
                            handleGrRole(JSON.parseArray(resut,EnterpriseBean.class));
                        }

                    }else{
                        Intent intent = new Intent(context, CheckLoginService.class);
                        context.startService(intent);
                    }
                } catch (Exception e) {
                    // A decrypt or parse failure still falls back to starting the login check.
                    e.printStackTrace();
                    Intent intent = new Intent(context, CheckLoginService.class);
                    context.startService(intent);
                }
                break;
            case 0x145:
                // Only the first hot word is kept; for example, ["a","b"] stores "a". The event
                // carries no payload, so observers read HOT_WORD from SpUtil, and an empty list
                // sends nothing. Unlike the other codes, isFlag is not checked here.
                if (soapResult.getData() != null) {
                    try {
                        Gson gson = new Gson();
                        List<String> dataList = gson.fromJson(soapResult.getData(), new TypeToken<List<String>>() {
                        }.getType());
                        if (dataList.size() > 0) {
                            SpUtil.getInstance().encode(SysCode.HOT_WORD, dataList.get(0));
                            liveDataBean.setValue(new LiveDataBean(HOT_SEARCH, null));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 0x5006:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // Saved before the event, so observers reading SpUtil also see the new
                        // URL.
                        SpUtil.getInstance().encode(SysCode.USER_headImgUrl, soapResult.getData());
                        liveDataBean.setValue(new LiveDataBean(GET_PHOTO, soapResult.getData()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        // Returning false passes the message on to the Handler's own handleMessage, which does
        // nothing for a plain Handler.
        return false;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }


    public void updateDialogMinimize() {
        // setValue must run on the main thread, unlike the two postValue methods below.
        liveDataBean.setValue(new LiveDataBean(UPDATE_APP_DIALOG_MINIMIZE, null));
    }
    public void updateAppFloatViewDismiss(){
        // postValue allows calls from any thread; the value reaches observers later on the main
        // thread.
        liveDataBean.postValue(new LiveDataBean(UPDATE_APP_FLOAT_VIEW_DISMISS, null));
    }

    public static final String UPDATE_APP_FLOAT_PERCENT = "UPDATE_APP_FLOAT_PERCENT";
    /**
     * postValue coalesces, so if several progress values are posted before the main thread runs,
     * observers see only the last one. For example, 40 and 41 posted together deliver just 41.
     */
    public void updateAppFloatPercent(int progress) {
        liveDataBean.postValue(new LiveDataBean(UPDATE_APP_FLOAT_PERCENT, progress));
    }

}
