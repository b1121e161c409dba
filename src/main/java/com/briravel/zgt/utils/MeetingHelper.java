package com.briravel.zgt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ainemo.sdk.model.TokenInfo;
import com.ainemo.sdk.otf.NemoSDK;

import java.util.List;

public class MeetingHelper implements Handler.Callback{

    private Handler handler = new Handler(this);

    Context mContext = null;
    private static MeetingHelper instance;
    private String callNumber; // 呼叫号码
    private String password; // 会议室密码

    private TokenInfo tokenInfo;
    private boolean micMute;
    private boolean videoMute;

    private String token= "";

    private native void initXY();

    private native void jointMeeting(MeetingCallback listener);

    private native void saveMeeting();

    private static final String[] DUPLICATE_UUID = new String[] {
            "9774d56d682e549c"
    };

    private MeetingHelper(Context context) {

        this.mContext = context;

    }
    private MeetingHelper(){

    }

    public static synchronized MeetingHelper getInstance() {
        if (instance == null) {
            instance = new MeetingHelper();
        }
        return instance;
    }

    public static native MeetingHelper create(Context context);
    public native MeetingHelper init(Context context);


    public native MeetingHelper setCallNumber(String callNumber);
    public native MeetingHelper setPassword(String password);

    public native MeetingHelper setMicMute(boolean micMute);
    public native MeetingHelper setVideoMute(boolean videoMute);

    public  native void makeCall(MeetingCallback callback);
    public native void makeCallByUrl(String url);


    @Override
    public native boolean handleMessage(Message msg);



    // makeCall 中使用的 GPU 配置回调
    private static void enableGpus(List gpus) {
        NemoSDK.getInstance().setEnableGPUs(gpus);
    }

    public static native boolean isMeetingUrl(String url);


}
