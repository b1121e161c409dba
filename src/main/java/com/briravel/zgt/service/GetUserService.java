/*
 * Fills the RongIM user and group info caches from address-book requests sent to the gateway.
 * Starting the service with a userid extra queries that user. The reply, code 292, refreshes the
 * cached name and picture for that id and stops the service. getAllUserList and setGroupList send
 * requests whose replies, codes 308 and 280, refresh the cache for every user or group returned.
 * All replies reach handleMessage, including those routed through the per-request handler made in
 * queryUserinfo.
 */
package com.briravel.zgt.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.AddressUserBean;
import com.briravel.zgt.entity.MyGroupBean;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetUserService extends Service implements Handler.Callback {
    private Handler handler;
    private MyApplication application;
    /**
     * Holds the id of the request whose reply is being handled. setUserProvider uses it as the
     * RongIM user id instead of an id from the reply.
     */
    private String targetId = "";
    private AddressUserBean userBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast requires the app's Application class to be MyApplication.
        application = (MyApplication) getApplicationContext();
        handler = new Handler(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // A start without a userid extra sends nothing. A null intent throws here, and the
            // empty catch ignores it.
            if (intent.getStringExtra("userid") != null) {
                targetId = intent.getStringExtra("userid");
                queryUserinfo(targetId);
            }
        } catch (Exception e) {

        }


        return super.onStartCommand(intent, flags, startId);


    }

    /*
       查询用户详细信息
    * */
    private void queryUserinfo(String userId) {
        Map<String, String> vParams = new HashMap<>();
        vParams.put("token", application.getToken());
        vParams.put("outUserId", userId);
        final String requestedId = userId;
        // Each request gets its own reply handler that captures the id it asked for. If the
        // service is started for user A and then for B before A's reply arrives, targetId already
        // holds B. The wrapper sets it back to A, so A's reply is cached under A.
        Handler replyHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                targetId = requestedId;
                return GetUserService.this.handleMessage(message);
            }
        });
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserInfoByOutUserId", HttpMethod.POST_BODY, vParams, ResponseType.CUSTOM, replyHandler, 292);
    }

    /*获取所有用户*/
    private void getAllUserList() {
        Map<String, String> vParams = new HashMap<>();
        vParams.put("token", "");
        WstRestClient.getInstance().apiRequest("/addressBook/queryAllUsers", HttpMethod.POST_BODY, vParams, ResponseType.CUSTOM, handler, 308);
    }

    /**
     * 查找群分页
     */
    private void setGroupList() {
        Map<String, String> vParams = new HashMap<>();
        vParams.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupPage", HttpMethod.POST_BODY, vParams, ResponseType.CUSTOM, handler, 280);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
/*
        查找用户信息，更新缓存
* */
            case 292:
                try {
                    // A reply whose data is the literal string "null" counts as no user. In that
                    // case, and when the call failed, the service keeps running; a parse failure
                    // still reaches stopSelf.
                    if (soapResult.isFlag() && !soapResult.getData().equals("null")) {
                        try {
                            userBean = new Gson().fromJson(soapResult.getData(), AddressUserBean.class);
                            setUserProvider(userBean);
                        } catch (Exception e) {

                        }
                        stopSelf();


                    }
                } catch (Exception e) {
                }
                break;


            /*
            查找群，更新缓存
            * */
            case 280:
                try {

                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // Registers a provider that returns null for every group id, passing true
                        // as the second argument, so group details come from the cache entries
                        // refreshed below.
                        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                            @Override
                            public Group getGroupInfo(String s) {
                                return null;
                            }
                        }, true);
                        //设置群名称
                        JsonObject je = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                        // The data is a JSON object whose rows array holds the groups; without
                        // rows nothing is cached.
                        if (je != null && je.get("rows") != null) {
                            List<MyGroupBean> groupBeanList = new Gson().fromJson(je.get("rows").toString(), new TypeToken<List<MyGroupBean>>() {
                            }.getType());
                            // A group with no image gets an empty Uri instead of null. Unlike the
                            // other two cases, this reply does not stop the service.
                            if (groupBeanList.size() > 0)
                                for (int i = 0; i < groupBeanList.size(); i++)
                                    if (groupBeanList.get(i).getGroupImg() != null) {
                                        Group group = new Group(groupBeanList.get(i).getId(), groupBeanList.get(i).getGroupName(), Uri.parse(groupBeanList.get(i).getGroupImg()));
                                        RongIM.getInstance().refreshGroupInfoCache(group);
                                    } else {
                                        Group group = new Group(groupBeanList.get(i).getId(), groupBeanList.get(i).getGroupName(), Uri.parse(""));
                                        RongIM.getInstance().refreshGroupInfoCache(group);
                                    }

                        }
                    }
                } catch (Exception e) {

                }

                break;
            case 308:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // This provider answers every id with the single user stored under the
                        // ADDRESS_ keys. The data is parsed as a plain JSON array, not as an
                        // object with rows.
                        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                            @Override
                            public UserInfo getUserInfo(String s) {
                                return new UserInfo(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid), SpUtil.getInstance().decodeString(SysCode.ADDRESS_username), Uri.parse(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userimg)));

                            }
                        }, true);
                        List<NearUserBean> usersBeans = new ArrayList<>();
                        Gson gson = new Gson();
                        usersBeans = gson.fromJson(soapResult.getData(), new TypeToken<List<NearUserBean>>() {
                        }.getType());
                        // Each user is cached under its outUserId, with an empty Uri when it has
                        // no image, and the service stops once the whole list is processed.
                        if (usersBeans.size() > 0)
                            for (int i = 0; i < usersBeans.size(); i++) {
                                if (usersBeans.get(i).getUserImg() != null) {
                                    UserInfo userInfo = new UserInfo(usersBeans.get(i).getOutUserId(),
                                            usersBeans.get(i).getUserName(), Uri.parse(usersBeans.get(i).getUserImg()));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                } else {
                                    UserInfo userInfo = new UserInfo(usersBeans.get(i).getOutUserId(),
                                            usersBeans.get(i).getUserName(), Uri.parse(""));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        stopSelf();
                    }

                } catch (Exception e) {

                }
                break;

        }

        // Returning false lets each Handler run its own handleMessage too, which is empty for
        // these plain Handlers.
        return false;
    }


    /*
       设置用户信息，并刷新融云缓存
    * */
    private void setUserProvider(AddressUserBean user) {
        // The provider answers null for every id, so the entry refreshed below is what RongIM has
        // for targetId.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }
        }, true);
        // The cache key is targetId, the requested id restored by the reply wrapper, not an id
        // taken from the reply body.
        if (user.getUserImg() != null) {
            UserInfo userInfo = new UserInfo(targetId,
                    user.getUserName(), Uri.parse(user.getUserImg()));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } else {
            UserInfo userInfo = new UserInfo(targetId,
                    user.getUserName(), Uri.parse(""));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }


}
