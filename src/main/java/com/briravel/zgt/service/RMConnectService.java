/*
 * Connects RongIM with the IM token the application holds, on every start of the service. After a
 * successful connect it installs a listener that logs the user out when the account is kicked
 * offline by another client. A connect timeout retries at once with the same token. Every other
 * error, an incorrect token included, asks the gateway for a new token for the stored user id and
 * name. That reply, code 276, is stored on the application and initConnect runs again.
 */
package com.briravel.zgt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 连接融云
 */
public class RMConnectService extends Service implements Handler.Callback {
    private Handler handler;
    private MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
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

        // Each start connects again with whatever token the application holds at that moment.
        initConnect(application.getIM_Token());
        return super.onStartCommand(intent, flags, startId);


    }

    /*
    连接融云
     */
    private void initConnect(String token) {
        try {
            // Exceptions thrown during the connect call are only printed; errors reported later
            // arrive in onError.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    ScLogUtil.e("RMConnectService", "connect onSuccess:" + userid);
                    // The status listener is installed only after a successful connect.
                    setIMStatusListener();


                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    ScLogUtil.e("RMConnectService", "connect connectionErrorCode:" + connectionErrorCode.toString());
                    // Both this branch and the final else fetch a fresh token; only a timeout
                    // reuses the current one.
                    if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        //从 APP 服务获取新 token，并重连
                        setIM_Token(SpUtil.getInstance().decodeString(SysCode.USER_userId), SpUtil.getInstance().decodeString(SysCode.USER_name));


                    } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                        //连接超时，重新连接
                        initConnect(application.getIM_Token());
                    } else {
                        setIM_Token(SpUtil.getInstance().decodeString(SysCode.USER_userId), SpUtil.getInstance().decodeString(SysCode.USER_name));

                    }
                }

                /**
                 * 数据库打开
                 */
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on; every other status is just logged.
     */
    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            ScLogUtil.e("RMConnectService", "ConnectionStatus:" + connectionStatus.toString());

            switch (connectionStatus) {


                // Logs the user out locally before telling them the account signed in on another
                // device.
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    UserInfoManager.getInstance().LoginOut();
                    ScToastUtil.showCenterToast(getApplicationContext(), "当前账号已在其他设备登录，请重新登录");
                    break;
            }
        }
    };

    /*
        监听连接状态
     */
    private void setIMStatusListener() {
        RongIM.setConnectionStatusListener(connectionStatusListener);

    }


    /**
     * 从服务端获取融云token
     */
    private void setIM_Token(String id, String name) {
        Map<String, String> vParams = new HashMap<>();
        vParams.put("userId", id);
        vParams.put("username", name);
        WstRestClient.getInstance().apiRequest("/addressBook/queryRyTokenById", HttpMethod.POST_BODY, vParams, ResponseType.CUSTOM, handler, 276);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        SoapResult soapResult = (SoapResult) message.obj;
        if (message.what == 276) {
            try {
                // The reply data is stored with setOM_Login, then initConnect runs with the token
                // getIM_Token now returns. A blank or failed reply stops the retries.
                if (StringUtils.isNotBlank(soapResult.getData()) && soapResult.isFlag()) {
                    application.setOM_Login(soapResult.getData());
                    initConnect(application.getIM_Token());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
