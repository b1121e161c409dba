/*
 * Places video-meeting calls through NemoSDK and opens the matching screens. A caller sets up the
 * helper with create or init, which clear the previous call's number, password and mute flags and
 * reread the login token. The caller then sets values through the chained setters and calls
 * makeCall, which hands the stored values to the SDK with a new MakeCallResponseHandler. On
 * success that handler sends MSG_CALL_SUCCESS on the main looper back to handleMessage here.
 * handleMessage starts XyCallActivity from the stored fields, posts a save-meeting request and
 * notifies the caller. makeCallByUrl does the same for a meeting link, or opens the join page. The
 * fields are shared by all these steps, so changing them between the call and the success message
 * changes what the call page shows.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ainemo.sdk.model.TokenInfo;
import com.ainemo.sdk.otf.NemoSDK;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.ui.activity.JoinXyMeetingActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.xylink.uisdk.XyCallActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingHelper implements Handler.Callback{

    /**
     * Bound to the looper of the thread that creates this helper. It is handed to WstRestClient
     * with MSG_SAVE_MEETING in saveMeeting.
     */
    private Handler handler = new Handler(this);

    /**
     * Package-visible: LoginCallback and MakeCallResponseHandler use it to request permissions and
     * show toasts. The call page and the join page are started from it too.
     */
    Context mContext = null;
    /**
     * Only getInstance fills this field. Helpers built with create are separate and never stored
     * here.
     */
    private static MeetingHelper instance;
    private String callNumber; // 呼叫号码
    private String password; // 会议室密码

    private TokenInfo tokenInfo;
    /**
     * Passed to the SDK's makeCall and again to the call page as extras, so both see the same mute
     * state.
     */
    private boolean micMute;
    private boolean videoMute;

    /**
     * Filled from MyApplication in initXY and sent as the token field when the meeting is saved.
     */
    private String token= "";

    /**
     * 入会成功（MakeCallResponseHandler 发到主线程，obj 为调用方的 MeetingCallback）
     */
    static final int MSG_CALL_SUCCESS = 1;
    /**
     * 保存会议信息接口的返回
     */
    private static final int MSG_SAVE_MEETING = 17770;

    /**
     * 每次使用前清空上一次的会议参数，并取当前登录的 token（保存会议信息时用）
     */
    private void initXY() {
        callNumber = null;
        password = null;
        micMute = false;
        videoMute = false;
        token = MyApplication.myApplication.getToken();
    }

    /**
     * 通过小鱼 SDK 呼叫会议号，结果由 MakeCallResponseHandler 回调
     */
    void jointMeeting(MeetingCallback listener) {
        // Each call gets a new MakeCallResponseHandler carrying its own listener, so the result
        // reaches the callback that asked for it.
        NemoSDK.getInstance().makeCall(callNumber, password, videoMute, micMute,
                new MakeCallResponseHandler(this, listener));
    }

    /**
     * 入会后保存会议信息，历史会议列表由此而来
     */
    private void saveMeeting() {
        // Sized for the three form fields below.
        Map<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("token", token);
        paramsMap.put("meetingNo", callNumber);
        // A call without a password is saved with an empty meetingPwd, not null.
        paramsMap.put("meetingPwd", password == null ? "" : password);
        // Sends the fields as a POST form. The reply goes to handler under MSG_SAVE_MEETING, which
        // handleMessage accepts and ignores.
        WstRestClient.getInstance().apiRequest(ApiPath.XY_JOIN_MEETING, HttpMethod.POST_FORM, paramsMap, ResponseType.CUSTOM, handler, MSG_SAVE_MEETING);
    }

    private static final String[] DUPLICATE_UUID = new String[] {
            "9774d56d682e549c"
    };

    private MeetingHelper(Context context) {

        this.mContext = context;

    }
    private MeetingHelper(){

    }

    /**
     * Lazily builds one shared helper, with no context and no cleared parameters. Call init on it
     * before placing a call or handling a link.
     */
    public static synchronized MeetingHelper getInstance() {
        if (instance == null) {
            instance = new MeetingHelper();
        }
        return instance;
    }

    /**
     * A fresh, unshared helper with its context set and its call parameters cleared.
     */
    public static MeetingHelper create(Context context) {
        MeetingHelper helper = new MeetingHelper(context);
        helper.initXY();
        return helper;
    }
    /**
     * Resets the call parameters every time, so values from an earlier call never leak into the
     * next one.
     */
    public MeetingHelper init(Context context) {
        this.mContext = context;
        initXY();
        return this;
    }


    public MeetingHelper setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }
    public MeetingHelper setPassword(String password) {
        this.password = password;
        return this;
    }

    public MeetingHelper setMicMute(boolean micMute) {
        this.micMute = micMute;
        return this;
    }
    public MeetingHelper setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
        return this;
    }

    public void makeCall(MeetingCallback callback) {
        // A blank number fails through the callback without reaching the SDK. A null password is
        // passed on as is.
        if (ScStringUtil.isBlank(callNumber)) {
            callback.onFailed("请输入会议号");
            return;
        }
        jointMeeting(callback);
    }

    /**
     * 会议链接（szgxzgt://grh?...）：保存链接里的小鱼配置，method 为 makeCall 且带会议号和密码时直接入会，
     * 否则打开加入会议页
     */
    public void makeCallByUrl(String url) {
        Uri uri = Uri.parse(url);
        String key = uri.getQueryParameter("key");
        String address = uri.getQueryParameter("address");
        String clientId = uri.getQueryParameter("clientId");
        String clientSecret = uri.getQueryParameter("clientSecret");
        String title = uri.getQueryParameter("title");
        String method = uri.getQueryParameter("method");//makeCall==入会
        String meetingNumber = uri.getQueryParameter("MeetingNumber");
        String meetingPassword = uri.getQueryParameter("MeetingPassword");
        // Each non-empty parameter is URL-decoded as UTF-8 and stored under its own SpUtil key. An
        // absent or empty one leaves the value stored earlier.
        try {
            if (!TextUtils.isEmpty(key)) {
                SpUtil.getInstance().encode(SysCode.XY_SETTING_KEY, URLDecoder.decode(key, "UTF-8"));
            }
            if (!TextUtils.isEmpty(address)) {
                SpUtil.getInstance().encode(SysCode.XY_SETTING_ADDRESS, URLDecoder.decode(address, "UTF-8"));
            }
            if (!TextUtils.isEmpty(clientId)) {
                SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_ID, URLDecoder.decode(clientId, "UTF-8"));
            }
            if (!TextUtils.isEmpty(clientSecret)) {
                SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_SECRET, URLDecoder.decode(clientSecret, "UTF-8"));
            }
            if (!TextUtils.isEmpty(title)) {
                SpUtil.getInstance().encode(SysCode.XY_SETTING_TITLE, URLDecoder.decode(title, "UTF-8"));
            }
            if (!TextUtils.isEmpty(meetingNumber)) {
                // Reassigned so that the direct call below uses the decoded number.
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
            // Every Java platform must support UTF-8, so this is not expected to run.
            throw new RuntimeException(e);
        }

        // Example: a link with method=makeCall, MeetingNumber=123 and MeetingPassword=456 joins at
        // once. A link without a password opens the join page instead.
        if ("makeCall".equals(method) && ScStringUtil.isNotBlank(meetingNumber) && ScStringUtil.isNotBlank(meetingPassword)) {
            // Joins with mic and camera muted. Context and token stay as they were, because initXY
            // is not called here.
            setCallNumber(meetingNumber)
                    .setPassword(meetingPassword)
                    .setMicMute(true)
                    .setVideoMute(true)
                    .makeCall(new MeetingHelperCallback(this));
        } else {
            Intent intent = new Intent(mContext, JoinXyMeetingActivity.class);
            intent.putExtra("isUrl", true);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CALL_SUCCESS:
                // 呼叫成功，打开小鱼的通话页并保存会议信息
                Intent intent = new Intent(mContext, XyCallActivity.class);
                // Extras come from the fields set before the call, so they must not change while
                // the call is being placed.
                intent.putExtra("number", callNumber);
                intent.putExtra("muteVideo", videoMute);
                intent.putExtra("muteMic", micMute);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                // The save request is sent only after the call page is started. Its result does
                // not block the caller's onSuccess.
                saveMeeting();
                // obj is the MeetingCallback that MakeCallResponseHandler put into the message.
                if (msg.obj != null) {
                    ((MeetingCallback) msg.obj).onSuccess();
                }
                return true;
            case MSG_SAVE_MEETING:
                // 保存结果不影响会议，不做处理
                return true;
            default:
                // Returning false lets the Handler fall back to its own handleMessage for unknown
                // codes.
                return false;
        }
    }



    // makeCall 中使用的 GPU 配置回调
    private static void enableGpus(List gpus) {
        // Passes the list straight to the SDK without checking it.
        NemoSDK.getInstance().setEnableGPUs(gpus);
    }

    /**
     * 小鱼会议链接的 host 为 grh
     */
    public static boolean isMeetingUrl(String url) {
        return ScStringUtil.isNotBlank(url) && "grh".equals(Uri.parse(url).getHost());
    }


}
