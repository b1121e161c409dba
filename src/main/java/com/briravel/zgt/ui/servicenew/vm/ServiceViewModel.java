/*
 * Backs the service screens by publishing every outcome on a single LiveData, as a LiveDataBean
 * keyed by one of the string constants below. Request methods route their replies to the Handler,
 * and handleMessage dispatches on the request code. Code 817 is the full catalogue, 16500 and
 * 16499 refresh the two per-user cached lists, 320 is user info and 16501 is life-affairs groups.
 * getMyService and getMyUsed first read the database cache through the DAOs, and they call
 * refreshItem only when the cache holds items. Refreshed lists are written back before they are
 * emitted. onCleared nulls the LiveData, so no emitting method may be called after it.
 */
package com.briravel.zgt.ui.servicenew.vm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialDataBase;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.ui.servicenew.dao.MyServiceList;
import com.briravel.zgt.ui.servicenew.dao.MyServiceListDao;
import com.briravel.zgt.ui.servicenew.dao.MyUsedList;
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceViewModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Keys placed in each LiveDataBean so observers can tell which event a value belongs to.
     */
    public final static String MY_SERVICE = "MY_SERVICE";
    public final static String SUCCESS = "SUCCESS";
    public final static String ERROR = "ERROR";
    public final static String SET_ROLE_TIP = "SET_ROLE_TIP";
    public final static String REFRESH_AREA = "REFRESH_AREA";
    public final static String USED_SERVICE = "USED_SERVICE";
    public final static String ALL_SERVICE = "ALL_SERVICE";
    public final static String GET_USERINFO = "GET_USERINFO";
    public final static String LIFE_AFFAIRS = "LIFE_AFFAIRS";


    private MyServiceListDao myServiceListDao;
    private MyUsedListDao myUsedListDao;

    private final Context context;
    /**
     * Built with this as callback and no explicit Looper, so it binds to the looper of the
     * constructing thread, and handleMessage runs there; LiveData.setValue requires the main
     * thread.
     */
    private final Handler handler;

    /**
     * Refilled in place by case 817, so every ALL_SERVICE emit hands out this same list object.
     */
    private List<AllServiceBean> allData = new ArrayList<>();

    /**
     * Replaced by the cached list in getMyService, then cleared and refilled by case 16500. A
     * failed refresh re-emits whatever it still holds.
     */
    private List<SourcesBean> myList = new ArrayList<>();
    /**
     * Plays the same role for the used list, with getMyUsed and case 16499.
     */
    private List<SourcesBean> myUsedList = new ArrayList<>();

    private MutableLiveData<LiveDataBean> liveDataBean = new MutableLiveData<>();

    public ServiceViewModel(@NonNull Application application) {
        super(application);
        context = application;
        handler = new Handler(this);
        // Both DAO constructors create their tables, so database work happens while the view model
        // is being built.
        myServiceListDao = new MyServiceListDao(application);
        myUsedListDao = new MyUsedListDao(application);
    }

    public MutableLiveData<LiveDataBean> getLiveDataBean() {
        return liveDataBean;
    }

    /**
     * Requests the full catalogue for the current area code; the reply is handled as code 817.
     */
    public void getAllService() {
        Map<String, String> params = new HashMap<>(4);
        params.put("xzqhbm", MyApplication.myApplication.getUpDm());
        params.put("channelId", "08800455433e403b94a4722f393ecc67");
        // This is the same stored role choice that SetRoleTip and case 16501 read.
        params.put("appPropertys", SpUtil.getInstance().decodeString(SysCode.USER_role_select));

        String url = "/zww/gx/getAppKind";
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 817);
    }

    public void getLifeAffairs() {
        try {
            // The reply is converted into a SoapResult so it can go through handleMessage as code
            // 16501. A failed call, or an exception thrown while setting up the request, emits
            // nothing.
            AgileOkUtil.create(context)
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String success) {
                            Gson gson = new Gson();
                            ThirdSpecialResponse dataResponse = gson.fromJson(success, new TypeToken<ThirdSpecialResponse>() {
                            }.getType());
                            SoapResult soapResult=new SoapResult();
                            soapResult.setFlag(dataResponse.isFlag());
                            soapResult.setErrCode(dataResponse.getErrCode());
                            soapResult.setErrMsg(dataResponse.getErrMsg());
                            // The data part is serialised back to JSON because case 16501 parses
                            // res.getData() as a string into ThirdSpecialDataBase.
                            soapResult.setData(new Gson().toJson(dataResponse.getData()));
                            Message message= new Message();
                            message.what=16501;
                            message.obj=soapResult;
                            // Posting to the handler, rather than emitting here, makes the result
                            // run through handleMessage on the handler's looper.
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailed() {

                        }
                    })
                    .getThirdSpecialData("", "1753236734662");
        } catch (Exception e) {
        }
    }

    /**
     * Requests user info for the current token; case 320 forwards the SoapResult unparsed as
     * GET_USERINFO.
     */
    public void getGXUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("subjectid", MyApplication.myApplication.getToken());
        String url = "/gxrz-rest/newUser/queryAllUserInfoAes";
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_BODY, params,
                ResponseType.CUSTOM, handler, 320);
    }

    /**
     * Maps the stored role choice "1" to "4" to its label. When the user is not logged in, or the
     * value is any other string, an empty tip is emitted.
     */
    public void SetRoleTip() {
        String roleTip = "";
        if (MyApplication.myApplication.isLogin()) {
            String roleSelect = SpUtil.getInstance().decodeString(SysCode.USER_role_select);
            switch (roleSelect) {
                case "1":
                    roleTip = "政用";
                    break;
                case "2":
                    roleTip = "商用";
                    break;
                case "3":
                    roleTip = "民用";
                    break;
                case "4":
                    roleTip = "客用";
                    break;
            }
        }
        liveDataBean.setValue(new LiveDataBean(SET_ROLE_TIP, roleTip));
    }

    /**
     * 首次从数据库加载数据，然后从接口刷新
     */
    public void getMyService() {
        String ids = "";
        myList.clear();
        // The cache is keyed by getUserIdOrZero. A missing or empty cached list emits MY_SERVICE right
        // away with an empty list and sends no request.
        if (myServiceListDao.getMyServiceByUserId(MyApplication.myApplication.getUserIdOrZero()) != null) {
            myList = JSONArray.parseArray(myServiceListDao.getMyServiceByUserId(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
            if (myList.size() > 0) {
                for (int i = 0; i < myList.size(); i++) {
                    // The ids are joined with a trailing comma: cached ids a and b give "a,b,",
                    // which refreshItem sends as appIds.
                    ids += myList.get(i).getId() + ",";
                }
                // The cached list stays in myList while the request runs, so case 16500 can fall
                // back to it if the refresh fails.
                refreshItem(ids, 16500);
            } else {
                liveDataBean.setValue(new LiveDataBean(MY_SERVICE, myList));
            }
        } else {
            liveDataBean.setValue(new LiveDataBean(MY_SERVICE, myList));
        }
    }

    /**
     * 首次从数据库加载数据，然后从接口刷新
     */
    public void getMyUsed() {
        String ids = "";
        myUsedList.clear();
        // Follows the same flow as getMyService against the used-list cache, and the refresh is
        // answered as code 16499. A missing or empty cache emits USED_SERVICE without sending any
        // request.
        if (myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()) != null) {
            myUsedList = JSONArray.parseArray(myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
            if (myUsedList.size() > 0) {
                for (int i = 0; i < myUsedList.size(); i++) {
                    ids += myUsedList.get(i).getId() + ",";
                }
                refreshItem(ids, 16499);
            } else {
                liveDataBean.setValue(new LiveDataBean(USED_SERVICE, myUsedList));
            }
        } else {
            liveDataBean.setValue(new LiveDataBean(USED_SERVICE, myUsedList));
        }
    }


    /**
     * 刷新服务列表
     */
    private void refreshItem(String ids, int code){
        // Both list refreshes share this endpoint. The code argument becomes msg.what, and it
        // alone tells handleMessage which list and cache the reply belongs to.
        Map<String, String> params = new HashMap<>(2);
        params.put("channelId", "08800455433e403b94a4722f393ecc67");
        params.put("appIds", ids);

        String url = "/column/refreshAppList";
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, code);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast assumes that every message posted to this handler carries a SoapResult in obj.
        final SoapResult res = (SoapResult) msg.obj;
        // liveDataBean is null after onCleared, so replies that arrive late are dropped here.
        if (liveDataBean == null) {
            return false;
        }
        // Emitted before the switch, so observers get SUCCESS for every reply, including failed
        // ones and unknown codes.
        liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
        switch (msg.what) {
            case 16500:
                try {
                    // On success the server's list replaces the current one. "[{}]" counts as an
                    // empty result, and that empty list is still cached and emitted.
                    if (res.isFlag() && res.getData() != null) {
                        myList.clear();
                        if (!res.getData().equals("[{}]")) {
                            Gson gson = new Gson();
                            myList.addAll(gson.fromJson(res.getData(), new TypeToken<List<SourcesBean>>() {
                            }.getType()));
                        }
                        // Writes the list back under the same user key that getMyService reads, so
                        // the next load starts from it.
                        MyServiceList myServiceList = new MyServiceList();
                        myServiceList.setUserId(MyApplication.myApplication.getUserIdOrZero());
                        myServiceList.setList(new Gson().toJson(myList));
                        myServiceListDao.saveOrUpdateCounty(myServiceList);
                        liveDataBean.setValue(new LiveDataBean(MY_SERVICE, myList));
                    } else {
                        // A failed refresh emits the cached list that getMyService loaded,
                        // unchanged.
                        liveDataBean.setValue(new LiveDataBean(MY_SERVICE, myList));
                    }
                } catch (Exception ignored) {
                    // If parsing throws after the clear, the list emitted here may be empty.
                    liveDataBean.setValue(new LiveDataBean(MY_SERVICE, myList));
                }
                break;
            case 16499:
                //刷新我常用
                try {
                    // Mirrors case 16500 for the used list and its cache.
                    if (res.isFlag() && res.getData() != null) {
                        myUsedList.clear();
                        if (!res.getData().equals("[{}]")) {
                            Gson gson = new Gson();
                            myUsedList.addAll(gson.fromJson(res.getData(), new TypeToken<List<SourcesBean>>() {
                            }.getType()));
                        }
                        MyUsedList myUsedListData = new MyUsedList();
                        myUsedListData.setUserId(MyApplication.myApplication.getUserIdOrZero());
                        myUsedListData.setList(new Gson().toJson(myUsedList));
                        myUsedListDao.saveOrUpdateCounty(myUsedListData);
                        liveDataBean.setValue(new LiveDataBean(USED_SERVICE, myUsedList));
                    } else {
                        liveDataBean.setValue(new LiveDataBean(USED_SERVICE, myUsedList));
                    }
                } catch (Exception ignored) {
                    liveDataBean.setValue(new LiveDataBean(USED_SERVICE, myUsedList));
                }

                break;
            case 817:
                try {
                    if (res.isFlag() && res.getData() != null) {
                        // The raw catalogue JSON is stored before parsing, so it is kept even if
                        // Gson then throws.
                        SpUtil.getInstance().encode(SysCode.ALL_SERVICE, res.getData());
                        allData.clear();
                        Type getListType = new TypeToken<List<AllServiceBean>>() {
                        }.getType();
                        allData.addAll(new Gson().fromJson(res.getData(), getListType));
                        liveDataBean.setValue(new LiveDataBean(ALL_SERVICE, allData));
                    } else {
                        // A failure emits an empty catalogue and then the error name; an exception
                        // emits only the empty list, so ALL_SERVICE observers always receive a
                        // list.
                        liveDataBean.setValue(new LiveDataBean(ALL_SERVICE, new ArrayList<>()));
                        liveDataBean.setValue(new LiveDataBean(ERROR, res.getErrorName()));
                    }
                } catch (Exception e) {
                    liveDataBean.setValue(new LiveDataBean(ALL_SERVICE, new ArrayList<>()));
                }
                break;
            case 320:
                liveDataBean.setValue(new LiveDataBean(GET_USERINFO, res));
                break;

            case 16501:
                String roleSelect = SpUtil.getInstance().decodeString(SysCode.USER_role_select);
                if (!res.isFlag()) {
                    liveDataBean.setValue(new LiveDataBean(ERROR, res.getErrorName()));
                }
                // "[{}]" counts as no data and ends with ERROR.
                if (res.getData().equals("[{}]")) {
                    liveDataBean.setValue(new LiveDataBean(ERROR, res.getErrorName()));
                    return false;
                } else {
                    Gson gson = new Gson();
                    ThirdSpecialDataBase thirdSpecialDataBase = gson.fromJson(res.getData(), new TypeToken<ThirdSpecialDataBase>() {
                    }.getType());
                    // A null parse result or an empty group list is reported as ERROR.
                    if (thirdSpecialDataBase != null && !thirdSpecialDataBase.getComsSpecialGroup().isEmpty()) {
                        List<ComsSpecialGroup> comsSpecialGroupList = thirdSpecialDataBase.getComsSpecialGroup();
                        // A role of "2" picks the first group starting with the 法人_按人生事 prefix,
                        // and any other role picks the first one starting with the 自然人_按人生事
                        // prefix. Only that group's apply list is emitted, and if no group matches
                        // nothing is emitted.
                        for (int i = 0; i < comsSpecialGroupList.size(); i++) {
                            // 非法人角色显示自然人事项
                            if (comsSpecialGroupList.get(i).getGroupName().startsWith("自然人_按人生事") && !"2".equals(roleSelect)) {
                                liveDataBean.setValue(new LiveDataBean(LIFE_AFFAIRS, comsSpecialGroupList.get(i).getComsSpecialApply()));
                                // This break leaves only the for loop; the break after the loop
                                // leaves the switch.
                                break;
                            } else if (comsSpecialGroupList.get(i).getGroupName().startsWith("法人_按人生事") && "2".equals(roleSelect)) {
                                liveDataBean.setValue(new LiveDataBean(LIFE_AFFAIRS, comsSpecialGroupList.get(i).getComsSpecialApply()));
                                break;
                            }
                        }
                    } else {
                        liveDataBean.setValue(new LiveDataBean(ERROR, res.getErrorName()));
                        return false;
                    }
                    break;
                }
        }
        return false;
    }

    /**
     * Passes the result straight through as REFRESH_AREA without parsing it.
     */
    public void refreshArea(String result) {
        liveDataBean.setValue(new LiveDataBean(REFRESH_AREA, result));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing queued messages covers replies already waiting, and the null check in
        // handleMessage covers those that arrive later.
        handler.removeCallbacksAndMessages(null);
        liveDataBean = null;
    }
}
