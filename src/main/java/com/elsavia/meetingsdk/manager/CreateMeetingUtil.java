/*
 * Drives meeting creation for the host. Before creating, it asks the server whether the user
 * already has a meeting open, and only an answer of "not existing" leads to the create request and
 * then to entering the meeting. When a meeting already exists, a dialog lets the user force a
 * takeover, after which a RxJava interval re-runs the existence check every three seconds until
 * the old meeting is gone or five checks have passed. Results and failures reach the caller's
 * MeetingListener as string codes, and a successful create response is copied into static fields
 * of MeetingConstants and CoolVideoConstant before EnterMeetingUtil is called. The listener, pmi,
 * booked meeting id, retry counter and polling subscription live in fields of the one singleton,
 * so a second flow started meanwhile overwrites them.
 */
package com.elsavia.meetingsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.entity.CheckExistBizEntity;
import com.elsavia.common.entity.CreateMeetingInfoBean;
import com.elsavia.common.entity.ExistMeetingBean;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.idata.ChannelId;
import com.elsavia.common.idata.ElsaviaMeetingIDataUtils;
import com.elsavia.common.interfaces.MeetingListener;
import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.network.BaseResponse;
import com.elsavia.common.network.HttpCallback;
import com.elsavia.common.network.HttpUtils;
import com.elsavia.common.utils.AESUtil;
import com.elsavia.common.utils.DateUtil;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.JsonUtil;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.view.dialog.BaseL1TipsDialog;
import com.elsavia.common.view.dialog.BaseL1TitleDialog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.constants.CoolVideoConstant;
import com.elsavia.meetingsdk.entity.EnterMeetingParams;
import com.elsavia.meetingsdk.entity.RtcInfo;
import com.elsavia.meetingsdk.interfaces.MeetingStateListener;
import com.elsavia.meetingsdk.utils.EnterMeetingUtil;
import com.elsavia.meetingsdk.utils.MeetingSpUtils;
import com.elsavia.meetingsdk.utils.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements MeetingStateListener so that, once createMeeting has attached it to
 * MeetingStateSubject, meeting state changes are passed on to the stored MeetingListener.
 */
public class CreateMeetingUtil implements MeetingStateListener {
    /**
     * Prefix for every log line; the trailing " - " separates the class name from the message
     * text.
     */
    private static final String TAG = CreateMeetingUtil.class.getSimpleName() + " - ";
    /**
     * Holds the latest title dialog built by showOtherMeetingDialogNew or
     * showCreateMeetingFailDialog. Each of them dismisses whatever is still showing here before
     * building its own, so at most one of these two dialogs is on screen at a time.
     */
    private BaseL1TitleDialog hostTips;
    /**
     * mPmi is set by both entry points and is used as the shown meeting id in saveMeetingInfo and
     * as b_pmi in the analytics events. mMeetingId is set only by bookMeetingCreateMeeting and is
     * the id the booked-meeting create request sends.
     */
    private long mPmi, mMeetingId;
    /**
     * Retcode for success. It is compared with equals on the constant, so a null retcode falls
     * into the failure branches instead of throwing.
     */
    private static final String SUCCESS_CODE = "000000";
    public static final String CODE_999999 = "999999";
    private MeetingListener mMeetingListener;
    /**
     * Number of polling ticks since the last reset. The interval raises it before each repeated
     * check, and resetRetryCount sets it back to zero.
     */
    private int mRetryCount = 0;
    /**
     * Subscription of the polling interval. A non-null value means polling is running, and
     * forceOccupyMeeting relies on that to avoid starting a second interval.
     */
    private Disposable requestCheckExistDisposable;
    /**
     * Five checks, 3000 ms apart. The interval's first tick comes after 3 s, so the fifth check
     * goes out about 15 s after the force-occupy request succeeded.
     */
    private static final int MAX_RETRY_COUNT = 5, REQUEST_CHECK_EXIST_DELAY = 3 * 1000;
    /**
     * Retcode that checkExistMeeting handles as its own case. On a first request its biz is read
     * as CheckExistBizEntity to offer a takeover of that meeting; while polling it is only
     * reported, until the retry limit ends polling.
     */
    private static final String CODE_100268 = "100268";
    /**
     * 日志工具类
     */
    private LogWriter logWriter;
    /**
     * Tag passed with every logWriter call; all logging through logWriter is skipped while
     * logWriter is null.
     */
    private String logWriterTag;

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile CreateMeetingUtil ourInstance;

    /**
     * Creates the single instance lazily. The second null test inside the lock stops two threads
     * that both passed the first test from each building an instance.
     */
    public static CreateMeetingUtil getInstance() {
        if (ourInstance == null) {
            synchronized (CreateMeetingUtil.class) {
                if (ourInstance == null) {
                    ourInstance = new CreateMeetingUtil();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private CreateMeetingUtil() {
    }

    /**
     * 日志工具
     *
     * @param logWriter    日志工具
     * @param logWriterTag 日志工具标记值
     */
    public void setLogWriter(LogWriter logWriter, String logWriterTag) {
        // Both values are read on every request and response below; until this is called nothing
        // is written through logWriter.
        this.logWriter = logWriter;
        this.logWriterTag = logWriterTag;
    }

    /**
     * Short form with attendeeCtrl 0 and isNeedRealCreate true, so a "not existing" answer leads
     * straight to the normal create request.
     */
    public void createMeeting(Context context, String authorization, String nickname, long pmi, String password, long meetingId, MeetingListener meetingListener) {
        createMeeting(context, authorization, nickname, pmi, password, meetingId, 0, true, meetingListener);
    }

    /**
     * Entry for an instant meeting. The existence check always runs first, with isFirstRequest
     * true and isBookMeetingCreate false. If isNeedRealCreate is false, a "not existing" answer
     * ends the flow with no create request and no callback.
     */
    public void createMeeting(Context context, String authorization, String nickname, long pmi, String password, long meetingId, int attendeeCtrl, boolean isNeedRealCreate, MeetingListener meetingListener) {
        //注册会议状态监听
        MeetingStateSubject.getInstance().attach(CreateMeetingUtil.getInstance());
        // Kept in a field as well, because meetingStatus(MeetingStatus, int) forwards to it later,
        // outside this call chain.
        mMeetingListener = meetingListener;
        this.mPmi = pmi;
        // Written before checkExistMeeting, so it is already in place when the first request of
        // the flow is sent.
        MeetingConstants.AUTHORIZATION = authorization;
        //入会前检查是否已存在会议
        //存在:让用户选择强制建会
        //不存在:继续建会
        checkExistMeeting(context, nickname, password, meetingId, attendeeCtrl, isNeedRealCreate, false, true, meetingListener);
    }

    /**
     * 正式建会
     *
     * @param context
     * @param nickname    昵称
     * @param meetingId   会议ID
     * @param password    密码
     * @param attendeeCtrl 等候室模式/是否需要等待室  0 自由进出  1 全体静音  2 禁止进出  3 禁止分享屏幕
     */
    private void realCreateMeeting(Context context, String nickname, long meetingId, String password, int attendeeCtrl, MeetingListener meetingListener) {
        // Creation time. The isTj branch also uses it for the meeting title, which is formatted by
        // DateUtil.getL1TimeFormat and followed by a fixed suffix.
        MeetingConstants.CREATE_TIME = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        // isTj selects the full request body. Otherwise only the meeting id is sent, and this is
        // the only place the method reads meetingId.
        if (UrlUtils.isTj) {
            // password must be non-null here, since getBytes is called on it; the server receives
            // the bytes encrypted by AESUtil rather than the plain text.
            map.put("password", AESUtil.encrypt(password.getBytes()));
            map.put("realName", nickname);
            map.put("roleName", nickname);
            map.put("title", DateUtil.getL1TimeFormat(MeetingConstants.CREATE_TIME) + "远程会议");
            map.put("type", 2);
            map.put("via", "TJ_APP");
            map.put("transcribe", MeetingConstants.SWITCH_TRANSCRIBE);
            map.put("pd", MeetingConstants.PD);//是否开启专有名词
            // With isUsePersonalType, the personal person count and room type 2 are forced.
            // Otherwise the configured count and type are sent, where type 0 lets the server pick.
            if (!MeetingConstants.isUsePersonalType) {
                map.put("maxPersonCount", MeetingConstants.PARAM_MAX_PERSON_COUNT);
                map.put("meetingRoomType", MeetingConstants.PARAM_MEETING_ROOM_TYPE);//0：自动分配会议类型,1:团队会议,2:个人会议
            } else {
                map.put("maxPersonCount", MeetingConstants.PARAM_MAX_PERSON_COUNT_PERSONAL);
                map.put("meetingRoomType", 2);//2:个人会议
            }
            map.put("attendeeCtrl", attendeeCtrl);//0 自由进出  1 全体静音  2 禁止进出  3 禁止分享屏幕
            map.put("saveSummary", MeetingConstants.SAVE_SUMMARY);//true 保留及自动生成  false 不保留及不自动生成
            map.put("screenWatermark", MeetingConstants.SCREEN_WATERMARK);//是否开启视频水印:true是  false 否
        } else {
            map.put("meetingId", meetingId);
        }
        // Added in both branches, so every create request carries the flag value 1.
        map.put("useFxSdk", 1);//1 自有SDK 其他zoom
        if (logWriter != null) {
            logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getStartMeetingUrl + " --" + map);
        }
        // The map is serialised to JSON and posted as the body; the callback runs once with either
        // a parsed response or an error.
        HttpUtils.post(UrlUtils.getStartMeetingUrl, JsonUtil.jsonToString(map), new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Only "000000" counts as success; any other retcode is passed to the listener
                // unchanged.
                if (SUCCESS_CODE.equals(data.getRetcode())) {
                    // These two events are sent before saveMeetingInfo, so iDataEvent still
                    // reports whatever MEETING_ID an earlier meeting left behind.
                    ElsaviaMeetingIDataUtils.sessionEventWithChannelId("Y000001");
                    iDataEvent("P4000067");
                    String biz = data.getBiz();
                    DebugLog.e(TAG, biz);
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getStartMeetingUrl + " --biz:" + biz);
                    }
                    // A biz that does not parse gives null, which is reported as code 2006.
                    CreateMeetingInfoBean entity = JsonUtil.jsonToBean(biz, CreateMeetingInfoBean.class);
                    if (entity != null) {
                        // Stores the response as the current meeting, with mPmi as the id shown in
                        // the UI and isBookMeetingCreate false.
                        saveMeetingInfo(nickname, password, mPmi, entity, false);
                        // Success event with b_code 0; by this point MEETING_ID already holds the
                        // new meeting's id.
                        ElsaviaMeetingIDataUtils.sendMapEvent("P4000011", getMeetingErrorInfoMap(0, "" + mPmi));
                        MeetingConstants.SHAREURL = entity.getJoinUrl();
                        // The video SDK's app id, server address and area come from this response
                        // and replace the earlier values.
                        CoolVideoConstant.SDK_APP_ID = entity.getSdkAppId();
                        CoolVideoConstant.SDK_SERVER_ADDRESS = entity.getSdkRtcUrl();
                        CoolVideoConstant.SDK_SERVER_LOCATION = entity.getAreaCode();
                        // SDK_SIGN_LIST is replaced only when fxRtcInfo is non-empty and parses
                        // into a list; otherwise it keeps its earlier value.
                        if (!TextUtils.isEmpty(entity.getFxRtcInfo())){
                            List<RtcInfo.FxRtcInfo>  fxRtcInfoList = JsonUtil.jsonToList(entity.getFxRtcInfo(),RtcInfo.FxRtcInfo.class);
                            if (fxRtcInfoList != null){
                                CoolVideoConstant.SDK_SIGN_LIST = fxRtcInfoList;
                            }
                        }

                        // Entered last, after the global and SDK state above has been set.
                        enterMeeting(context, nickname, password, entity);
                    } else {
                        meetingListener.meetingStatus("2006", "数据返回异常");
                    }
                } else {
                    // 999999 triggers an extra event before the generic failure event, which
                    // carries the retcode.
                    if (CODE_999999.equals(data.getRetcode())) {
                        iDataEvent("E1000000");
                    }
                    iDataEvent("P4000004", data.getRetcode());
                    meetingListener.meetingStatus(data.getRetcode(), data.getDesc());
                    DebugLog.d(TAG, data.getRetcode() + " -- " + data.getDesc());
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getStartMeetingUrl + " --retcode:" + data.getRetcode() + " --desc:" + data.getDesc());
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Transport failures pass the HTTP layer's code and message straight to the
                // listener, with no retry.
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getStartMeetingUrl + " --onError--code:" + code + " --msg:" + msg);
                }
            }
        });
    }

    /**
     * Copies a create response into MeetingConstants as the current meeting. It first clears the
     * auto-join, waiting-room and host-change flags an earlier meeting may have left set.
     */
    private void saveMeetingInfo(String nickname, String password, long showMeetingId, CreateMeetingInfoBean entity, boolean isBookMeetingCreate) {
        MeetingConstants.zoomAutoJoinMeeting = false;
        MeetingConstants.isWaitingRoomConnected = false;
        MeetingConstants.waitingRoomQuit = false;
        MeetingConstants.MEETING_TITLE = entity.getTitle();
        // Numeric ids are stored as strings by concatenating them with "".
        MeetingConstants.PMI = "" + entity.getPmi();
        MeetingConstants.NICKNAME = nickname;//userName
        MeetingConstants.MEETING_ID = "" + entity.getMeetingId();
        MeetingConstants.SHOW_MEETING_ID = "" + showMeetingId;// joinmeeting UI 展示meetingid
        MeetingConstants.PASSWORD = password;//会议密码
        MeetingConstants.DEVICE_ID = "" + entity.getDeviceIdForApp();
        MeetingConstants.SN = "" + entity.getDeviceIdForApp();
        // WS_HEAD is put in front of the node url from the response to form the address stored as
        // NODE_URL.
        MeetingConstants.NODE_URL = MeetingConstants.WS_HEAD + entity.getMeeting_node_url();//需要把http改成ws
        MeetingConstants.TOKEN = entity.getToken();
        MeetingConstants.isChangeHost = false;
        MeetingConstants.meetingLimitTime = entity.getMeetingLimitTime();//会议最大的时长
        MeetingConstants.payType = entity.getFeeType();//发送收费类型 1 有收费，0 未收费
        MeetingConstants.SHAREURL = entity.getJoinUrl();
        // An empty start time falls back to the current time in milliseconds, as a string.
        MeetingConstants.MEETING_START_TIME = TextUtils.isEmpty(entity.getStartTime()) ? String.valueOf(System.currentTimeMillis()) : entity.getStartTime();
        //是否是预约会议建会
        MeetingConstants.BOOK_MEETING_CREATE = isBookMeetingCreate;
        //会议当前时间
        MeetingConstants.meetingTime = 0;
        // A count of zero or less leaves the previous MAX_PERSON_COUNT in place.
        if (entity.getMaxPersonCount() > 0) {
            MeetingConstants.MAX_PERSON_COUNT = entity.getMaxPersonCount();
        }
        // The limit is in seconds: "2400" gives MAX_TIME 2,400,000 ms. An empty value keeps the
        // previous MAX_TIME. parseLong needs a string of decimal digits.
        if (!TextUtils.isEmpty(MeetingConstants.meetingLimitTime)) {
            MeetingConstants.MAX_TIME = Long.parseLong(MeetingConstants.meetingLimitTime) * 1000;//会议最大的时长
        }
        //会议提醒时长
        MeetingConstants.meetingRemindTime = entity.getMeetingRemindTime();
        // REMIND_TIME is the elapsed time at which to remind. With MAX_TIME 2,400,000 and remind
        // "300", 300,000 < 2,400,000, so REMIND_TIME = 2,100,000 ms (35 min). When remindTime
        // equals or exceeds MAX_TIME, REMIND_TIME keeps its earlier value.
        if (!TextUtils.isEmpty(MeetingConstants.meetingRemindTime)) {
            long remindTime = Long.parseLong(MeetingConstants.meetingRemindTime) * 1000;//会议剩余提醒时长
            //为了解决remindTime=maxTime 出现的问题
            if (remindTime < MeetingConstants.MAX_TIME) {
                MeetingConstants.REMIND_TIME = MeetingConstants.MAX_TIME - remindTime;//会议剩余提醒时长
                DebugLog.e(TAG, MeetingConstants.MAX_TIME / 1000 + "---" + MeetingConstants.REMIND_TIME / 1000);
            }
        }
    }

    /**
     * Entry for a booked meeting. The existence check runs with isNeedRealCreate false and
     * isBookMeetingCreate true, so a "not existing" answer leads to bookMeetingRealCreateMeeting.
     * Unlike createMeeting, it attaches no MeetingStateListener and leaves AUTHORIZATION
     * unchanged.
     */
    public void bookMeetingCreateMeeting(Context context, String nickname, long meetingId, long pmi, String password, MeetingListener meetingListener) {
        //入会前检查是否已存在会议
        //存在:让用户选择强制建会
        //不存在:继续建会
        mMeetingListener = meetingListener;
        mPmi = pmi;
        // The later create step reads this field, not the meetingId argument that
        // checkExistMeeting receives.
        mMeetingId = meetingId;
        checkExistMeeting(context, nickname, password, meetingId, 0, false, true, true, meetingListener);
    }

    /**
     * 预约会议建会
     *
     * @param context
     * @param nickname
     * @param meetingId
     * @param password
     * @param meetingListener
     */
    private void bookMeetingRealCreateMeeting(Context context, String nickname, long meetingId, String password, MeetingListener meetingListener) {
        // Identifies the booked meeting by id, with the waiting room switched off.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        map.put("via", "TJ_APP");//来源
        map.put("waitingRoom", false);//等候室
        if (logWriter != null) {
            logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getBookMeetingCreateUrl + " --" + map);
        }
        HttpUtils.post(UrlUtils.getBookMeetingCreateUrl, JsonUtil.jsonToString(map), new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Same success handling as realCreateMeeting, except that there is no P4000067
                // event, SHAREURL is set only through saveMeetingInfo, and the meeting is marked
                // as booked.
                if (SUCCESS_CODE.equals(data.getRetcode())) {
                    ElsaviaMeetingIDataUtils.sessionEventWithChannelId("Y000001");
                    String biz = data.getBiz();
                    DebugLog.e(TAG, biz);
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getBookMeetingCreateUrl + " --" + biz);
                    }
                    CreateMeetingInfoBean entity = JsonUtil.jsonToBean(biz, CreateMeetingInfoBean.class);
                    if (entity != null) {
                        // The true flag is stored as BOOK_MEETING_CREATE; the shown id is again
                        // mPmi.
                        saveMeetingInfo(nickname, password, mPmi, entity, true);
                        ElsaviaMeetingIDataUtils.sendMapEvent("P4000011", getMeetingErrorInfoMap(0, "" + mPmi));

                        CoolVideoConstant.SDK_APP_ID = entity.getSdkAppId();
                        CoolVideoConstant.SDK_SERVER_ADDRESS = entity.getSdkRtcUrl();
                        CoolVideoConstant.SDK_SERVER_LOCATION = entity.getAreaCode();

                        if (!TextUtils.isEmpty(entity.getFxRtcInfo())){
                            List<RtcInfo.FxRtcInfo>  fxRtcInfoList = JsonUtil.jsonToList(entity.getFxRtcInfo(),RtcInfo.FxRtcInfo.class);
                            if (fxRtcInfoList != null){
                                CoolVideoConstant.SDK_SIGN_LIST = fxRtcInfoList;
                            }
                        }


                        enterMeeting(context, nickname, password, entity);
                    } else {
                        // An unparsable biz maps to 2006 here as well.
                        meetingListener.meetingStatus("2006", "数据返回异常");
                        DebugLog.d(TAG, "数据返回异常");
                    }
                } else {
                    // A failure retcode is forwarded with its description; no event is sent on
                    // this path.
                    meetingListener.meetingStatus(data.getRetcode(), data.getDesc());
                    DebugLog.d(TAG, data.getRetcode() + " -- " + data.getDesc());
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getBookMeetingCreateUrl + " --retcode:" + data.getRetcode() + " --desc:" + data.getDesc());
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, TAG + " --" + UrlUtils.getBookMeetingCreateUrl + " --code:" + code + " --msg:" + msg);
                }
            }
        });
    }

    /**
     * Stops polling and clears both the subscription and the counter. Setting the field to null
     * lets forceOccupyMeeting start a fresh interval later. checkExistMeeting calls this whenever
     * an answer ends the flow.
     */
    private void resetRetryCount() {
        if (requestCheckExistDisposable != null && !requestCheckExistDisposable.isDisposed()) {
            requestCheckExistDisposable.dispose();
            requestCheckExistDisposable = null;
        }
        mRetryCount = 0;
    }

    /**
     * Runs one existence check and acts on the answer. On success with isExist false, it creates
     * the meeting. On success with isExist true, it shows a dialog on the first request and checks
     * the retry limit while polling. Retcode 100268 is handled in a similar way. Any other retcode
     * or a network error stops polling and is reported. Polling ticks call this with
     * isFirstRequest false.
     */
    private void checkExistMeeting(Context context, String nickname, String password, long meetingId, int attendeeCtrl, boolean isNeedRealCreate, boolean isBookMeetingCreate, boolean isFirstRequest, MeetingListener meetingListener) {
        HashMap<String, Object> map = new HashMap<>();
        // The check is keyed by the nickname as role name and by device type; no meeting id is
        // sent.
        map.put("rolename", nickname);
        map.put("deviceType", MeetingConstants.DEVICE_TYPE);
        if (logWriter != null) {
            logWriter.e(logWriterTag, TAG + " --" + UrlUtils.checkExistMeetingUrl + " --" + map);
        }
        HttpUtils.get(UrlUtils.checkExistMeetingUrl, map, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (SUCCESS_CODE.equals(data.getRetcode())) {
                    String biz = data.getBiz();
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "  --" + UrlUtils.checkExistMeetingUrl + " retcode:" + data.getRetcode() + " biz:" + biz);
                    }
                    ExistMeetingBean existMeetingBean = JsonUtil.jsonToBean(biz, ExistMeetingBean.class);
                    if (existMeetingBean != null) {
                        // Nothing is open (any more). A polling call marks this with C1000006,
                        // polling stops, and the requested kind of create runs. If both create
                        // flags are false, nothing further happens.
                        if (!existMeetingBean.getIsExist()) {
                            if (!isFirstRequest) {
                                iDataEvent("C1000006");
                            }
                            //不存在 直接建会
                            resetRetryCount();
                            //判断这次是创建会议 还是预约会议
                            if (isNeedRealCreate) {
                                realCreateMeeting(context, nickname, meetingId, password, attendeeCtrl, meetingListener);
                            } else if (isBookMeetingCreate) {
                                // Booked meetings use mMeetingId, not the meetingId parameter.
                                bookMeetingRealCreateMeeting(context, nickname, mMeetingId, password, meetingListener);
                            }
                        } else {
                            //存在
                            //isFirstRequest为true 说明是第一次发起强制建会的请求
                            if (isFirstRequest) {
                                //存在 并且需要强制建会
                                if (existMeetingBean.getMeetingInfo() != null) {
                                    // When isTj is set, the takeover dialog is shown for the open
                                    // meeting's connect id. Otherwise the other dialog lets the
                                    // user take over the existing meeting through existConfirm.
                                    if (UrlUtils.isTj) {
                                        iDataEvent("P4000081");
                                        iDataEvent("C1000004");
                                        long connectMeetingId = existMeetingBean.getMeetingInfo().getConnectMeetingId();
                                        showOtherMeetingDialogNew(context, nickname, password, connectMeetingId, attendeeCtrl, isNeedRealCreate, isBookMeetingCreate, false, meetingListener);
                                    } else {
                                        showOtherMeetingDialog(context, existMeetingBean, nickname, meetingListener);
                                    }
                                } else {
                                    meetingListener.meetingStatus("2006", "数据返回异常");
                                }
                            } else {
                                //存在
                                if (mRetryCount >= MAX_RETRY_COUNT) {
                                    //failCallback
                                    resetRetryCount();
                                    // Reached on the fifth polling tick or later, when mRetryCount
                                    // is at least 5 (about 15 s after the takeover) and the
                                    // meeting still exists. Polling stops, and the listener gets
                                    // 2007 plus a failure dialog. Below 5 this branch does
                                    // nothing, so the next tick simply checks again with no
                                    // callback.
                                    meetingListener.meetingStatus("2007", "取消加入已存在会议");
                                    //达到五次 结束轮询 展示建会失败
                                    showCreateMeetingFailDialog(context, ResourceUtil.getString(context, R.string.str_l1_tip_create_fail));
                                    iDataEvent("C1000007");
                                }
                            }
                        }
                    } else {
                        // An unparsable biz stops polling and is reported as 2006.
                        resetRetryCount();
                        meetingListener.meetingStatus("2006", "数据返回异常");
                        DebugLog.d(TAG, "数据返回异常");
                    }
                } else if (CODE_100268.equals(data.getRetcode())) {
                    String biz = data.getBiz();
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "  --" + UrlUtils.checkExistMeetingUrl + " retcode:" + data.getRetcode() + " biz:" + biz);
                    }
                    // The 100268 biz is parsed. If that yields null on a first request, the
                    // listener receives the raw biz as its message.
                    CheckExistBizEntity checkExistBizEntity = JsonUtil.jsonToBean(biz, CheckExistBizEntity.class);
                    //已打开会
                    if (isFirstRequest) {
                        if (checkExistBizEntity != null) {
                            // The takeover dialog targets the meeting id taken from this entity.
                            long meetingIds = checkExistBizEntity.getMeetingId();
                            showOtherMeetingDialogNew(context, nickname, password, meetingIds, attendeeCtrl, isNeedRealCreate, isBookMeetingCreate, false, meetingListener);
                        } else {
                            meetingListener.meetingStatus(data.getRetcode(), biz);
                        }
                    } else {
                        // While polling, every 100268 answer is reported. At a count of 5 or more,
                        // polling also stops and the failure dialog appears.
                        if (mRetryCount >= MAX_RETRY_COUNT) {
                            //failCallback
                            resetRetryCount();
                            meetingListener.meetingStatus(data.getRetcode(), data.getDesc());
                            //达到五次 结束轮询 展示建会失败
                            showCreateMeetingFailDialog(context, ResourceUtil.getString(context, R.string.str_l1_tip_create_fail));
                        } else {
                            //未满五次 继续轮询 只回调轮询状态
                            meetingListener.meetingStatus(data.getRetcode(), data.getDesc());
                        }
                    }
                } else {
                    // Any other retcode ends polling and is reported; 999999 also sends its own
                    // event first.
                    resetRetryCount();
                    if (CODE_999999.equals(data.getRetcode())) {
                        iDataEvent("E1000002");
                    }
                    meetingListener.meetingStatus(data.getRetcode(), data.getDesc());
                    DebugLog.d(TAG, data.getRetcode() + " -- " + data.getDesc());
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "  --" + UrlUtils.checkExistMeetingUrl + " retcode:" + data.getRetcode() + " desc:" + data.getDesc());
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // A network failure ends polling too, so no further ticks are sent.
                resetRetryCount();
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, TAG + "  --" + UrlUtils.checkExistMeetingUrl + " code:" + code + " msg:" + msg);
                }
            }
        });
    }

    /**
     * 强制互踢会议
     *
     * @param context
     * @param nickname
     * @param password
     * @param meetingId
     * @param attendeeCtrl
     * @param isNeedRealCreate
     * @param isBookMeetingCreate
     * @param isFirstRequest
     * @param meetingListener
     */
    private void forceOccupyMeeting(Context context, String nickname, String password, long meetingId, int attendeeCtrl, boolean isNeedRealCreate, boolean isBookMeetingCreate, boolean isFirstRequest, MeetingListener meetingListener) {
        // Asks the server to take over the given open meeting for creation (type TYPE_CREATE). On
        // success, it starts polling checkExistMeeting to learn when the old meeting is gone. The
        // meeting id is sent as a string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceType", MeetingConstants.DEVICE_TYPE);//设备类型
        map.put("meetingId", String.valueOf(meetingId));//当前会议ID号
        map.put("type", MeetingConstants.TYPE_CREATE);//操作类型 建会
        if (logWriter != null) {
            logWriter.e(logWriterTag, TAG + " --" + UrlUtils.forceOccupyMeetingUrl + " --" + map);
        }
        HttpUtils.post(UrlUtils.forceOccupyMeetingUrl, JsonUtil.jsonToString(map), new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (SUCCESS_CODE.equals(data.getRetcode())) {
                    //每隔3秒检查一次 最多轮询5次
                    if (requestCheckExistDisposable == null) {
                        // Starts only if no interval is running, so confirming twice does not
                        // double the polling. Ticks are emitted on an io thread and handled on the
                        // main thread: the first after 3000 ms, then every 3000 ms. The tick value
                        // itself is ignored.
                        requestCheckExistDisposable = Observable.interval(REQUEST_CHECK_EXIST_DELAY, REQUEST_CHECK_EXIST_DELAY, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long tick) {
                                        // Raised before the check it belongs to, so that check
                                        // sees 1 on the first tick and 5 on the fifth.
                                        mRetryCount += 1;
                                        // isFirstRequest is passed on as received. From the
                                        // takeover dialog it is false, so every answer is handled
                                        // as a polling answer.
                                        checkExistMeeting(context, nickname, password, meetingId, attendeeCtrl, isNeedRealCreate, isBookMeetingCreate, isFirstRequest, meetingListener);
                                    }
                                });
                    }
                } else {
                    // A refused takeover is reported, and no polling starts.
                    meetingListener.meetingStatus(data.getRetcode(), data.getDesc());
                    DebugLog.d(TAG, data.getRetcode() + " -- " + data.getDesc());
                    if (logWriter != null) {
                        logWriter.e(logWriterTag, TAG + " --" + UrlUtils.forceOccupyMeetingUrl + " retcode:" + data.getRetcode() + " desc:" + data.getDesc());
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.e(logWriterTag, TAG + " --" + UrlUtils.forceOccupyMeetingUrl + " code:" + code + " msg:" + msg);
                }
            }
        });
    }

    /**
     * Takeover prompt. It cannot be cancelled by back or an outside touch. Cancel reports 2007;
     * confirm calls forceOccupyMeeting with isFirstRequest false.
     */
    private void showOtherMeetingDialogNew(Context context, String nickname, String password, long meetingId, int attendeeCtrl, boolean isNeedRealCreate, boolean isBookMeetingCreate, boolean isFirstRequest, MeetingListener meetingListener) {
        // Replaces any takeover or failure dialog still showing, so hostTips always refers to the
        // visible one.
        if (hostTips != null && hostTips.isShowing()) {
            hostTips.dismiss();
        }
        hostTips = new BaseL1TitleDialog(context, R.style.MyDialog);
        hostTips.setTitle(ResourceUtil.getString(context, R.string.ifly_title_l1becomehost_exist));
        hostTips.setTips(ResourceUtil.getString(context, R.string.str_l1becomehost_exist));
        hostTips.setBtnText(ResourceUtil.getString(context, R.string.str_l1_exist_create_cancel), ResourceUtil.getString(context, R.string.str_l1_exist_create));
        hostTips.cancelable(false);
        hostTips.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        hostTips.setListener(new BaseL1TitleDialog.onEventAction() {
            @Override
            public void onCancel() {
                meetingListener.meetingStatus("2007", "取消加入已存在会议");
            }

            @Override
            public void onConfirm() {
                forceOccupyMeeting(context, nickname, password, meetingId, attendeeCtrl, isNeedRealCreate, isBookMeetingCreate, false, meetingListener);
            }
        });
        // context must be an Activity because of the cast. If the Activity is finishing, the
        // dialog is not shown, neither button can fire, and the listener hears nothing more.
        if (!((Activity) context).isFinishing()) {
            hostTips.show();
        }
    }

    /**
     * Prompt used when isTj is not set. It is held in a local variable, not in the hostTips field,
     * so the other two dialogs never dismiss it. Confirm goes to existConfirm and cancel reports
     * 2007. It is shown without the finishing check.
     */
    private void showOtherMeetingDialog(Context context, ExistMeetingBean data, String nickname, MeetingListener meetingListener) {
        BaseL1TipsDialog hostTips = new BaseL1TipsDialog(context, R.style.MyDialog);
        hostTips.setTitle(ResourceUtil.getString(context, R.string.str_l1becomehost_exist));
        hostTips.setBtnText(ResourceUtil.getString(context, R.string.cancel), ResourceUtil.getString(context, R.string.str_l1_existjoin));
        hostTips.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        hostTips.setListener(new BaseL1TipsDialog.onEventAction() {
            @Override
            public void onCancel() {
                meetingListener.meetingStatus("2007", "取消加入已存在会议");
            }

            @Override
            public void onConfirm() {
                existConfirm(data, nickname, context, meetingListener);
            }
        });
        hostTips.show();
    }

    //L1 轮询达到5次仍未建会成功 展示建会失败
    private void showCreateMeetingFailDialog(Context context, String createFailMsg) {
        // Shown when polling gives up, replacing any takeover dialog still open. The cancel-side
        // button text is "" and both callbacks are empty, so the dialog only informs the user.
        if (hostTips != null && hostTips.isShowing()) {
            hostTips.dismiss();
        }
        hostTips = new BaseL1TitleDialog(context, R.style.MyDialog);
        hostTips.setTitle(ResourceUtil.getString(context, R.string.str_l1_title_create_fail));
        hostTips.setTips(createFailMsg);
        hostTips.setBtnText("", ResourceUtil.getString(context, R.string.ok));
        hostTips.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        hostTips.setListener(new BaseL1TitleDialog.onEventAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
            }
        });
        if (!((Activity) context).isFinishing()) {
            hostTips.show();
        }
    }

    /**
     * Adopts an existing meeting as the current one. It copies its meetingInfo into
     * MeetingConstants, marks the user as host with isChangeHost true, and saves the nickname in
     * preferences. bean.getMeetingInfo() must be non-null; checkExistMeeting opens the dialog that
     * leads here only when it is. No request, entry call or listener callback happens here.
     */
    public void existConfirm(ExistMeetingBean bean, String nickname, Context context, MeetingListener meetingListener) {
        MeetingConstants.zoomAutoJoinMeeting = false;
        MeetingConstants.isWaitingRoomConnected = false;
        MeetingConstants.waitingRoomQuit = false;

        MeetingConstants.CREATE_TIME = System.currentTimeMillis();
        MeetingConstants.MEETING_TITLE = bean.getMeetingInfo().getTitle();
        MeetingConstants.PMI = "" + bean.getMeetingInfo().getPmi();
        MeetingConstants.NICKNAME = nickname;//userName
        // The connect id becomes MEETING_ID, while the separate show id is the one displayed.
        MeetingConstants.MEETING_ID = "" + bean.getMeetingInfo().getConnectMeetingId();
        MeetingConstants.SHOW_MEETING_ID = "" + bean.getMeetingInfo().getOnShowMeetingId();
        MeetingConstants.PASSWORD = bean.getMeetingInfo().getPassword();//会议密码
        MeetingConstants.DEVICE_ID = "" + bean.getMeetingInfo().getDeviceIdForApp();
        MeetingConstants.SN = "" + bean.getMeetingInfo().getDeviceIdForApp();
        MeetingConstants.NODE_URL = MeetingConstants.WS_HEAD + bean.getMeetingInfo().getMeeting_node_url();//需要把http改成ws
        MeetingConstants.TOKEN = bean.getMeetingInfo().getToken();
        MeetingConstants.isChangeHost = true;
        MeetingConstants.isHost = true;
        MeetingConstants.payType = bean.getMeetingInfo().getFeeType();//发送收费类型 1 有收费，0 未收费
        MeetingConstants.meetingLimitTime = bean.getMeetingInfo().getMeetingLimitTime();//会议最大的时长
        MeetingConstants.SHAREURL = bean.getMeetingInfo().getJoinUrl();
        MeetingConstants.MEETING_START_TIME = TextUtils.isEmpty(bean.getMeetingInfo().getStartTime()) ? String.valueOf(System.currentTimeMillis()) : bean.getMeetingInfo().getStartTime();
        // Same conversion as in saveMeetingInfo. For example, limit "1800" and remind "600" give
        // MAX_TIME 1,800,000 and REMIND_TIME 1,200,000 ms.
        if (!TextUtils.isEmpty(MeetingConstants.meetingLimitTime)) {
            MeetingConstants.MAX_TIME = Long.parseLong(MeetingConstants.meetingLimitTime) * 1000;//会议最大的时长
        }
        //会议提醒时长
        MeetingConstants.meetingRemindTime = bean.getMeetingInfo().getMeetingRemindTime();
        if (!TextUtils.isEmpty(MeetingConstants.meetingRemindTime)) {
            long remindTime = Long.parseLong(MeetingConstants.meetingRemindTime) * 1000;//会议剩余提醒时长
            //为了解决remindTime=maxTime 出现的问题
            if (remindTime < MeetingConstants.MAX_TIME) {
                MeetingConstants.REMIND_TIME = MeetingConstants.MAX_TIME - remindTime;//会议剩余提醒时长
                DebugLog.e(TAG, MeetingConstants.MAX_TIME / 1000 + "---" + MeetingConstants.REMIND_TIME / 1000);
            }
        }
        // Persisted under Keys.MEETING_NICKNAME through MeetingSpUtils.
        MeetingSpUtils.putString(context, Keys.MEETING_NICKNAME, nickname);
    }

    /***会议错误信息打点**/
    private HashMap<String, String> getMeetingErrorInfoMap(int resCode, String pmi) {
        // Event fields: the time formatted by DateUtil.getFilePrefix, the current MEETING_ID and
        // NICKNAME, the given pmi, and resCode as b_code.
        HashMap<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingConstants.MEETING_ID);
        map.put("b_pmi", pmi);
        map.put("b_code", resCode + "");
        map.put("meetingnickname", MeetingConstants.NICKNAME);
        return map;
    }

    /***会议错误信息打点**/
    private HashMap<String, String> getMeetingErrorInfoMap(int currentCode, int resCode, String pmi) {
        // Two-code variant: currentCode goes in b_code and resCode in b_code_2.
        HashMap<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingConstants.MEETING_ID);
        map.put("b_pmi", pmi);
        map.put("b_code", currentCode + "");
        map.put("b_code_2", resCode + "");
        map.put("meetingnickname", MeetingConstants.NICKNAME);
        return map;
    }

    /**
     * Sends an analytics event with the common fields. The pmi comes from mPmi and the meeting id
     * from MEETING_ID at send time; channel and version come from ChannelId.
     */
    private void iDataEvent(String eventID) {
        HashMap<String, String> request = new HashMap<>();
        request.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        request.put("meetingid", MeetingConstants.MEETING_ID);
        request.put("b_pmi", mPmi + "");
        request.put("meetingnickname", MeetingConstants.NICKNAME);
        request.put("d_channel", ChannelId.channelId);
        request.put("d_app_version", ChannelId.versionCode);
        ElsaviaMeetingIDataUtils.sendMapEvent(eventID, request);
    }

    /**
     * Same fields plus the server retcode, used for create failures.
     */
    private void iDataEvent(String eventID, String retcode) {
        HashMap<String, String> request = new HashMap<>();
        request.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        request.put("meetingid", MeetingConstants.MEETING_ID);
        request.put("b_pmi", mPmi + "");
        request.put("meetingnickname", MeetingConstants.NICKNAME);
        request.put("d_channel", ChannelId.channelId);
        request.put("d_app_version", ChannelId.versionCode);
        request.put("retcode", retcode);
        ElsaviaMeetingIDataUtils.sendMapEvent(eventID, request);
    }

    /**
     * 进入会议
     *
     * @param meetingInfo
     */
    private void enterMeeting(Context context, String userName, String password, CreateMeetingInfoBean meetingInfo) {
        // Builds the entry parameters from the create response: host role 3, camera and microphone
        // off, and room id equal to localPmi. The url is formed the same way as NODE_URL in
        // saveMeetingInfo.
        EnterMeetingParams enterMeetingParams = new EnterMeetingParams();
        enterMeetingParams.setUrl(MeetingConstants.WS_HEAD + meetingInfo.getMeeting_node_url());
        enterMeetingParams.setMeetingId(String.valueOf(meetingInfo.getMeetingId()));// 动态密码会议id
        enterMeetingParams.setLocalPmi(meetingInfo.getLocalPmi());// 加入会议时标识
        enterMeetingParams.setMeetingPassword(password);// 入会密码
        enterMeetingParams.setUserName(userName);// 发起人姓名
        enterMeetingParams.setId(String.valueOf(meetingInfo.getInitiator()));// 专业版用户id
        enterMeetingParams.setToken(meetingInfo.getToken());// 用于加入当前会议的临时身份编号
        // Session id taken from the HttpUtil singleton at entry time.
        enterMeetingParams.setSessionId(HttpUtil.getInstance().getSessionId());// sessionId(文件上传）
        enterMeetingParams.setCameraOpened(false);// open摄像头
        enterMeetingParams.setMicOpened(false);// open麦克风
        enterMeetingParams.setRole(3);// 当前用户在会议中的角色 1参与人、2管理员、3主持人
        enterMeetingParams.setTitle(meetingInfo.getTitle());/// 当前会议主题
        enterMeetingParams.setRoomId(meetingInfo.getLocalPmi());
        EnterMeetingUtil.enterMeeting(context, enterMeetingParams);
    }

    /**
     * Forwards each state change to the listener stored by the last entry call, which must already
     * be set. On MEETING_STATUS_IDLE it detaches itself, ending notifications until createMeeting
     * attaches it again.
     */
    @Override
    public void meetingStatus(MeetingStatus status, int time) {
        DebugLog.e(TAG, status.name());
        mMeetingListener.meetingStatus(status, time);
        if (status == MeetingStatus.MEETING_STATUS_IDLE) {
            MeetingStateSubject.getInstance().detach(CreateMeetingUtil.getInstance());
        }
    }
}
