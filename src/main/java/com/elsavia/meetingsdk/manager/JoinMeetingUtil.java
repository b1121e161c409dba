/*
 * Joins a meeting for the caller and reports each outcome through the caller's MeetingListener.
 * joinMeeting registers the singleton with MeetingStateSubject and stores the authorization and
 * PMI. It then either checks for an existing meeting first (when UrlUtils.isTj) or posts the join
 * request straight away. The check path can force-occupy a meeting held by another device type,
 * then re-check every three seconds until rejoining is allowed or the retry budget runs out. A
 * successful join response is parsed into a JoinMeetingInfoBean, copied into static
 * MeetingConstants and CoolVideoConstant fields, and passed to EnterMeetingUtil; tracking events
 * are sent through ElsaviaMeetingIDataUtils along the way.
 */
package com.elsavia.meetingsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.entity.JoinCheckInTheMeetingEntity;
import com.elsavia.common.entity.JoinMeetingInfoBean;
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
import com.elsavia.common.view.dialog.BaseL1TitleDialog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.constants.CoolVideoConstant;
import com.elsavia.meetingsdk.entity.EnterMeetingParams;
import com.elsavia.meetingsdk.entity.RtcInfo;
import com.elsavia.meetingsdk.interfaces.MeetingStateListener;
import com.elsavia.meetingsdk.utils.EnterMeetingUtil;
import com.elsavia.meetingsdk.utils.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class JoinMeetingUtil implements MeetingStateListener {
    private static final String TAG = "JoinMeetingUtil - ";
    /**
     * Retcode that triggers an extra tracking event: E1100000 on the join path, the session event
     * Y000009 on the check path.
     */
    public static final String CODE_999999 = "999999";
    /**
     * Upper bound on polling ticks: the check that runs when mRetryCount reaches 5 and still sees
     * another device ends the join with "2007".
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Used as both the initial delay and the period of the polling interval, in milliseconds, so
     * checks fire at 3 s, 6 s, 9 s and so on.
     */
    private static final int REQUEST_CHECK_EXIST_DELAY = 3 * 1000;
    /**
     * Retcode the join, check and force-occupy responses all treat as success.
     */
    private static final String SUCCESS_CODE = "000000";
    /**
     * Created eagerly when the class loads; this same instance is the one attached to and detached
     * from MeetingStateSubject.
     */
    private static JoinMeetingUtil ourInstance = new JoinMeetingUtil();
    /**
     * Non-null only while the poll started by forceOccupyMeeting is active. forceOccupyMeeting
     * starts a poll only when this is null, and resetRetryCount disposes and clears it, so at most
     * one poll runs at a time.
     */
    private Disposable requestCheckExistDisposable;
    /**
     * Counts poll ticks since the last reset; every terminal outcome of a check sets it back to 0
     * through resetRetryCount.
     */
    private int mRetryCount = 0;
    /**
     * Values of the latest join attempt that saveJoinMeetingConstants copies into
     * MeetingConstants. joinMeeting sets mLocalPmi from the caller, and thirdJoinMeeting then
     * replaces it with the server's show id.
     */
    private String mUserName, mPassword, mLocalPmi;
    private boolean mIsHost = false;
    /**
     * Target for the MeetingStateListener callbacks forwarded by meetingStatus; only
     * requestJoinMeeting and thirdJoinMeeting assign it.
     */
    private MeetingListener mMeetingListener;
    private BaseL1TitleDialog errorTips;
    /**
     * The join-failure dialog; each new one dismisses the previous one if it is still showing.
     */
    private BaseL1TitleDialog hosttips;
    /**
     * Optional file logger; while it is null, every logWriter line in this class is skipped.
     */
    private LogWriter logWriter;
    private String logWriterTag;


    public static JoinMeetingUtil getInstance() {
        if (null == ourInstance) {
            synchronized (JoinMeetingUtil.class) {
                if (null == ourInstance) {
                    ourInstance = new JoinMeetingUtil();
                }
            }
        }
        return ourInstance;
    }

    private JoinMeetingUtil() {
    }

    /**
     * The tag is passed with every line this class writes through the logger.
     */
    public void setLogWriter(LogWriter logWriter, String logWriterTag) {
        this.logWriter = logWriter;
        this.logWriterTag = logWriterTag;
    }

    /**
     * 加入会议
     *
     * @param context
     * @param authorization
     * @param pmi
     * @param password
     * @param userName
     */
    public void joinMeeting(Context context, String authorization, long pmi, String password, String userName, MeetingListener meetingListener) {
        // Attaches on every join, because meetingStatus detaches the instance once the idle status
        // arrives.
        MeetingStateSubject.getInstance().attach(ourInstance);
        // Stored in a static before any request is posted for this join.
        MeetingConstants.AUTHORIZATION = authorization;
        mLocalPmi = String.valueOf(pmi);
        // Check-first path: detects whether the meeting is already held elsewhere; the direct path
        // always joins as a non-host.
        if (UrlUtils.isTj) {
            checkExistMeeting(context, userName, password, true, meetingListener);
        } else {
            requestJoinMeeting(context, password, userName, false, meetingListener);
        }
    }

    /**
     * mIsHost 是否为主持人
     * 通过pmi加入会议
     */
    public void requestJoinMeeting(Context context, String mPassword, String mUserName, boolean mIsHost, MeetingListener meetingListener) {
        // The fields keep this call's values for saveJoinMeetingConstants and for the success
        // callback.
        this.mMeetingListener = meetingListener;
        this.mUserName = mUserName;
        this.mPassword = mPassword;
        this.mIsHost = mIsHost;
        HashMap<String, String> map = new HashMap<>();
        // Two body shapes. With isTj the body has meetingId and an AES-encrypted password, and the
        // password is added only when non-null. Otherwise it has localPmi and the raw password,
        // which may be a null value. username is added in both cases.
        if (UrlUtils.isTj) {
            map.put("meetingId", mLocalPmi);
            if (mPassword != null) {
                map.put("password", AESUtil.encrypt(mPassword.getBytes()));
            }
        } else {
            map.put("localPmi", mLocalPmi);
            map.put("password", mPassword);
        }
        map.put("username", mUserName);
        if (logWriter != null) {
            // Logs a copy with the password key removed, so neither the raw nor the encrypted
            // password reaches the log.
            HashMap<String, String> logMap = new HashMap<>(map);
            logMap.remove("password");
            logWriter.i(logWriterTag, TAG + "--" + UrlUtils.getJoinMeetingUrl + "--map:" + JsonUtil.jsonToString(logMap));
        }
        HttpUtils.post(UrlUtils.getJoinMeetingUrl, JsonUtil.jsonToString(map), new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                DebugLog.d(TAG, "thirdJoinMeeting -- " + response.getDesc() + " -- " + response.getBiz());
                // On success the biz JSON becomes a JoinMeetingInfoBean; if parsing yields null,
                // the listener gets "2006" and nothing is entered.
                if (SUCCESS_CODE.equals(response.getRetcode())) {
                    //接收到会议信息的数据
                    iDataEvent("P4000003");
                    String biz = response.getBiz();
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "--" + UrlUtils.getJoinMeetingUrl + "--biz:" + biz);
                    }
                    JoinMeetingInfoBean bean = JsonUtil.jsonToBean(biz, JoinMeetingInfoBean.class);
                    if (null != bean) {
                        // Passes the fields rather than the parameters; they hold this call's
                        // values unless another join assigned them before the response arrived.
                        thirdJoinMeeting(context, JoinMeetingUtil.this.mUserName, JoinMeetingUtil.this.mPassword, mLocalPmi, bean, meetingListener);
                    } else {
                        meetingListener.meetingStatus("2006", "数据返回异常");
                        DebugLog.d(TAG, "数据返回异常");
                    }
                } else {
                    // Every server rejection sends P4000008 with the code and PMI, passes the
                    // server's code and description to the listener, and then sends a per-code
                    // event from iDataCount.
                    if (CODE_999999.equals(response.getRetcode())) {
                        iDataEvent("E1100000");
                    }
                    ElsaviaMeetingIDataUtils.sendMapEvent("P4000008", getMeetingErrorInfoMap(response.getRetcode(), mLocalPmi));
                    meetingListener.meetingStatus(response.getRetcode(), response.getDesc());
                    DebugLog.d(TAG, response.getRetcode() + " -- " + response.getDesc());
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "--" + UrlUtils.getJoinMeetingUrl + "--retcode:" + response.getRetcode() + "--desc:" + response.getDesc());
                    }
                    //按状态码上报各自的埋点
                    iDataCount(response.getRetcode());
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Transport failures go straight to the listener with no tracking event.
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, TAG + "--" + UrlUtils.getJoinMeetingUrl + "--code:" + code + "--msg:" + msg);
                }
            }
        });
    }

    /**
     * 根据不同的code码上报不同的埋点
     *
     * @param code
     */
    private void iDataCount(String code) {
        // Maps a rejection code to its event id; for example "100202" selects "P4000014". Any
        // unlisted code leaves the string empty, so no event is sent.
        String eventString = "";
        if ("100258".equals(code)) {
            eventString = "P4000013";
        } else if ("100202".equals(code)) {
            eventString = "P4000014";
        } else if ("100241".equals(code)) {
            eventString = "P4000033";
        } else if ("140020".equals(code)) {
            eventString = "P4000054";
        } else if ("100020".equals(code)) {
            eventString = "P4000055";
        } else if ("100268".equals(code)) {
            eventString = "P4000056";
        } else if ("100262".equals(code)) {
            eventString = "P4000057";
        } else if ("100204".equals(code)) {
            eventString = "P4000072";
        } else if ("100914".equals(code)) {
            eventString = "P4000071";
        } else if ("100911".equals(code)) {
            eventString = "P4000078";
        }
        if (!TextUtils.isEmpty(eventString)) {
            ElsaviaMeetingIDataUtils.sendMapEvent(eventString, getMeetingErrorInfoMap(code, mLocalPmi));
        }
    }

    /**
     * 重置 mRetryCount 为0
     */
    private void resetRetryCount() {
        // Disposing stops further ticks, and clearing the field lets a later forceOccupyMeeting
        // start a fresh poll.
        if (null != requestCheckExistDisposable && !requestCheckExistDisposable.isDisposed()) {
            requestCheckExistDisposable.dispose();
            requestCheckExistDisposable = null;
        }
        mRetryCount = 0;
    }

    /**
     * 判断会议是否存在
     *
     * @param context
     * @param userName
     * @param password
     * @param isFirst  是否第一次判断
     */
    private void checkExistMeeting(final Context context, final String userName, final String password,
                                   final boolean isFirst, final MeetingListener meetingListener) {
        // Builds the check body; the first call comes from joinMeeting with isFirst true, and
        // every poll tick passes false.
        HashMap<String, String> map = new HashMap<>();
        map.put("localPmi", mLocalPmi);
        // The password is sent only when non-empty, and always AES-encrypted.
        if (!TextUtils.isEmpty(password)) {
            map.put("password", AESUtil.encrypt(password.getBytes()));
        }
        if (logWriter != null) {
            logWriter.i(logWriterTag, TAG + "--" + UrlUtils.joinCheckInTheMeetingUrl + "--map:" + JsonUtil.jsonToString(map));
        }
        HttpUtils.post(UrlUtils.joinCheckInTheMeetingUrl, JsonUtil.jsonToString(map), new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (SUCCESS_CODE.equals(response.getRetcode())) {
                    String biz = response.getBiz();
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "--" + UrlUtils.joinCheckInTheMeetingUrl + "--biz:" + biz);
                    }
                    JoinCheckInTheMeetingEntity entity = JsonUtil.jsonToBean(biz, JoinCheckInTheMeetingEntity.class);
                    if (null != entity) {
                        // A non-empty deviceType different from this device's type means another
                        // device type holds the meeting. An empty deviceType, or one equal to this
                        // device's, is treated as rejoinable.
                        if (!TextUtils.isEmpty(entity.getDeviceType()) && !MeetingConstants.DEVICE_TYPE.equals(entity.getDeviceType())) {//会议存在且非当前设备，需要强制抢占
                            // First detection asks the server to take the meeting over and starts
                            // polling. Later checks that still see another device do nothing until
                            // the retry limit, so the poll keeps running.
                            if (isFirst) {
                                iDataEvent("C1000000");
                                String meetingId = entity.getMeetingId();
                                forceOccupyMeeting(context, userName, password, meetingId, false, meetingListener);
                            } else if (mRetryCount >= MAX_RETRY_COUNT) {
                                resetRetryCount();
                                //加入失败
                                meetingListener.meetingStatus("2007", "取消加入已存在会议");
                                showJoinMeetingFailDialog(context, ResourceUtil.getString(context, R.string.str_l1_tip_join_fail));
                                iDataEvent("C1000003");
                            }
                        } else {//可以重新加入会议
                            // C1000002 marks a meeting that became joinable after polling, not one
                            // that was free at the first check.
                            if (!isFirst) {
                                iDataEvent("C1000002");
                            }
                            // Stops the poll before joining so no further checks fire during the
                            // join.
                            resetRetryCount();
                            // Joins as host only when the requested PMI equals this user's own PMI
                            // in MeetingConstants.LOCAL_PMI.
                            boolean isHost = mLocalPmi.equals(MeetingConstants.LOCAL_PMI);
                            DebugLog.e(TAG, isHost + "——" + mLocalPmi + "——" + MeetingConstants.LOCAL_PMI);
                            requestJoinMeeting(context, password, userName, isHost, meetingListener);
                        }
                    } else {
                        // Every failure branch of a check ends polling, including checks made by
                        // poll ticks.
                        resetRetryCount();
                        meetingListener.meetingStatus("2006", "数据返回异常");
                        DebugLog.d(TAG, "数据返回异常");
                    }
                } else {
                    resetRetryCount();
                    // On this path 999999 sends a session event rather than a map event.
                    if (CODE_999999.equals(response.getRetcode())) {
                        ElsaviaMeetingIDataUtils.sessionEvent("Y000009");
                    }
                    meetingListener.meetingStatus(response.getRetcode(), response.getDesc());
                    DebugLog.d(TAG, response.getRetcode() + " -- " + response.getDesc());
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "--" + UrlUtils.joinCheckInTheMeetingUrl + "--retcode:" + response.getRetcode() + "--desc:" + response.getDesc());
                    }
                    //按状态码上报各自的埋点
                    iDataCount(response.getRetcode());
                }
            }

            @Override
            public void onError(String code, String msg) {
                resetRetryCount();
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, TAG + "--" + UrlUtils.joinCheckInTheMeetingUrl + "--code:" + code + "--msg:" + msg);
                }
            }
        });
    }

    /**
     * 加入会议时，发现已经有会议存在，则需要强制抢占
     *
     * @param context
     * @param userName
     * @param password
     * @param meetingId 抢占之前的会议Id
     * @param isFirst   轮询再次判断时是否按第一次判断处理
     */
    private void forceOccupyMeeting(final Context context, final String userName, final String password,
                                    final String meetingId, final boolean isFirst, final MeetingListener meetingListener) {
        // Asks the server to let this device type take over the existing meeting found by the
        // check, as a join.
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceType", MeetingConstants.DEVICE_TYPE);
        map.put("meetingId", meetingId);
        map.put("type", MeetingConstants.TYPE_JOIN);
        if (logWriter != null) {
            logWriter.i(logWriterTag, TAG + "--" + UrlUtils.forceOccupyMeetingUrl + "--map:" + JsonUtil.jsonToString(map));
        }
        HttpUtils.post(UrlUtils.forceOccupyMeetingUrl, JsonUtil.jsonToString(map), new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (SUCCESS_CODE.equals(response.getRetcode())) {
                    // The null test keeps a repeated successful takeover from starting a second
                    // interval. observeOn delivers each tick on the main thread, so mRetryCount
                    // changes and new checks start there.
                    if (requestCheckExistDisposable == null) {
                        requestCheckExistDisposable = Observable.interval(REQUEST_CHECK_EXIST_DELAY,
                                REQUEST_CHECK_EXIST_DELAY, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        // Incremented before the check is posted, so the response
                                        // compares against a count that includes this tick.
                                        mRetryCount++;
                                        checkExistMeeting(context, userName, password, isFirst, meetingListener);
                                    }
                                });
                    }
                } else {
                    // A refused takeover starts no poll and shows no dialog; only the listener and
                    // the log are told.
                    meetingListener.meetingStatus(response.getRetcode(), response.getDesc());
                    DebugLog.d(TAG, response.getRetcode() + " -- " + response.getDesc());
                    if (logWriter != null) {
                        logWriter.i(logWriterTag, TAG + "--" + UrlUtils.forceOccupyMeetingUrl + "--retcode:" + response.getRetcode());
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                meetingListener.meetingStatus(code, msg);
                DebugLog.d(TAG, code + " -- " + msg);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, TAG + "--" + UrlUtils.forceOccupyMeetingUrl + "--code:" + code + "--msg:" + msg);
                }
            }
        });
    }

    /**
     * L1提示
     */
    private void showJoinMeetingFailDialog(final Context context, String tips) {
        // Ensures only one failure dialog is on screen at once.
        if (hosttips != null && hosttips.isShowing()) {
            hosttips.dismiss();
        }
        hosttips = new BaseL1TitleDialog(context, R.style.MyDialog);
        hosttips.setTitle(ResourceUtil.getString(context, R.string.str_l1_title_join_fail));
        hosttips.setTips(tips);
        hosttips.setBtnText("", ResourceUtil.getString(context, R.string.ok));
        // The dismiss, confirm and cancel handlers are empty, so closing the dialog triggers
        // nothing in this class.
        hosttips.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        hosttips.setListener(new BaseL1TitleDialog.onEventAction() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        // The context must be an Activity for this cast; the dialog is skipped when that Activity
        // is finishing.
        if (!((Activity) context).isFinishing()) {
            hosttips.show();
        }
    }

    /**
     * 保存静态参数
     */
    private void saveJoinMeetingConstants(JoinMeetingInfoBean bean) {
        // Fills the global meeting state from the join response. It runs before enterMeeting, and
        // iDataJoinSuccess runs last because it reads MEETING_ID, PMI and NICKNAME set here.
        MeetingConstants.MEETING_TITLE = bean.getTitle();
        MeetingConstants.PMI = bean.getPmi();
        MeetingConstants.CREATE_TIME = System.currentTimeMillis();
        MeetingConstants.NICKNAME = mUserName;
        MeetingConstants.MEETING_ID = String.valueOf(bean.getConnectMeetingId());
        MeetingConstants.PASSWORD = mPassword;
        // DEVICE_ID and SN both come from deviceIdForApp.
        MeetingConstants.DEVICE_ID = String.valueOf(bean.getDeviceIdForApp());
        MeetingConstants.SN = String.valueOf(bean.getDeviceIdForApp());
        MeetingConstants.NODE_URL = MeetingConstants.WS_HEAD + bean.getMeeting_node_url();
        MeetingConstants.TOKEN = bean.getToken();
        // mLocalPmi already holds the server's show id, set by thirdJoinMeeting before this call.
        MeetingConstants.SHOW_MEETING_ID = mLocalPmi;
        MeetingConstants.isHost = mIsHost;
        // The host-change flag starts equal to the host flag for each new meeting.
        MeetingConstants.isChangeHost = MeetingConstants.isHost;

        // Per-join flags are cleared so values from a previous meeting do not carry over.
        MeetingConstants.zoomAutoJoinMeeting = false;
        MeetingConstants.isWaitingRoomConnected = false;

        MeetingConstants.waitingRoomQuit = false;


        MeetingConstants.payType = bean.getFeeType();
        MeetingConstants.meetingLimitTime = bean.getMeetingLimitTime();

        MeetingConstants.SHAREURL = bean.getJoinUrl();

        //判断会议开始的时间
        MeetingConstants.MEETING_START_TIME = TextUtils.isEmpty(bean.getStartTime()) ? String.valueOf(System.currentTimeMillis()) : bean.getStartTime();
        //重点  每次加入会议的时候需要把会议的时间重置
        MeetingConstants.meetingTime = 0;


        // A zero or negative count leaves the previous MAX_PERSON_COUNT in place.
        if (bean.getMaxPersonCount() > 0) {
            MeetingConstants.MAX_PERSON_COUNT = bean.getMaxPersonCount();
        }

        if (!TextUtils.isEmpty(MeetingConstants.meetingLimitTime)) {
            // Converts seconds to milliseconds: "3600" gives 3,600,000. An empty limit leaves
            // MAX_TIME as it was, and a non-numeric string makes parseLong throw
            // NumberFormatException.
            MeetingConstants.MAX_TIME = Long.parseLong(MeetingConstants.meetingLimitTime) * 1000;
        }
        MeetingConstants.meetingRemindTime = bean.getMeetingRemindTime();
        // Example: a limit of 3600 s and a remind value of 300 s give REMIND_TIME = 3,600,000 −
        // 300,000 = 3,300,000 ms, which is 55 minutes in. A remind value not below MAX_TIME leaves
        // REMIND_TIME unchanged.
        if (!TextUtils.isEmpty(MeetingConstants.meetingRemindTime)) {
            long remindTime = Long.parseLong(MeetingConstants.meetingRemindTime) * 1000;
            if (remindTime < MeetingConstants.MAX_TIME) {
                MeetingConstants.REMIND_TIME = MeetingConstants.MAX_TIME - remindTime;
                DebugLog.e(TAG, MeetingConstants.MAX_TIME / 1000 + "---" + MeetingConstants.REMIND_TIME / 1000);
            }
        }

        iDataJoinSuccess();
    }

    /**
     * 根据加入会议返回的信息进入会议
     *
     * @param context
     * @param userName
     * @param bean
     */
    public void thirdJoinMeeting(Context context, String userName, String mPassword, String mLocalPmi, JoinMeetingInfoBean bean, MeetingListener meetingListener) {
        // Public entry that can also be called directly with a bean. The mLocalPmi field is taken
        // from the bean's show id, not from the parameter of that name.
        mMeetingListener = meetingListener;
        this.mUserName = userName;
        this.mPassword = mPassword;
        this.mLocalPmi = "" + bean.getOnShowMeetingId();
        DebugLog.e(TAG, "thirdJoinMeeting " + mUserName);
        DebugLog.e("JoinDebug", bean.toString());
        // Without an SDK RTC URL nothing is saved or entered, and the listener receives no status.
        if (!TextUtils.isEmpty(bean.getSdkRtcUrl())) {
            saveJoinMeetingConstants(bean);
            CoolVideoConstant.SDK_APP_ID = (bean.getSdkAppId());
            CoolVideoConstant.SDK_SERVER_ADDRESS = (bean.getSdkRtcUrl());
            CoolVideoConstant.SDK_SERVER_LOCATION = (bean.getAreaCode());
            // The sign list is replaced only when fxRtcInfo parses to a non-null list; otherwise
            // the earlier list stays.
            if (!TextUtils.isEmpty(bean.getFxRtcInfo())) {
                List<RtcInfo.FxRtcInfo> list = JsonUtil.jsonToList(bean.getFxRtcInfo(), RtcInfo.FxRtcInfo.class);
                if (list != null) {
                    CoolVideoConstant.SDK_SIGN_LIST = (list);
                }
            }
            enterMeeting(context, userName, mPassword, bean);
        }
    }


    /**
     * Reads the current static meeting id and nickname. Events sent before
     * saveJoinMeetingConstants, such as P4000003, therefore carry whatever those fields held at
     * that moment.
     */
    private void iDataEvent(String itemId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingConstants.MEETING_ID);
        map.put("b_pmi", mLocalPmi);
        map.put("meetingnickname", MeetingConstants.NICKNAME);//会议昵称
        map.put("d_channel", ChannelId.channelId);//安卓设备的通道号
        map.put("d_app_version", ChannelId.versionCode);//app的版本号
        ElsaviaMeetingIDataUtils.sendMapEvent(itemId, map);
    }


    private void iDataJoinSuccess() {
        HashMap<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingConstants.MEETING_ID);
        map.put("b_pmi", MeetingConstants.PMI);
        // The password field of this event is always sent empty.
        map.put("psd", "");
        map.put("meetingnickname", MeetingConstants.NICKNAME);//会议昵称
        map.put("d_channel", ChannelId.channelId);//安卓设备的通道号
        map.put("d_app_version", ChannelId.versionCode);//app的版本号
        ElsaviaMeetingIDataUtils.sendMapEvent("P4000009", map);
    }

    /**
     * Common error-event fields plus the code; the int overload only stringifies the code.
     */
    private HashMap<String, String> getMeetingErrorInfoMap(String codeString, String pmi) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        hashMap.put("meetingid", MeetingConstants.MEETING_ID);
        hashMap.put("b_pmi", pmi);
        hashMap.put("b_code", codeString);
        hashMap.put("meetingnickname", MeetingConstants.NICKNAME);//会议昵称
        hashMap.put("d_channel", ChannelId.channelId);//安卓设备的通道号
        hashMap.put("d_app_version", ChannelId.versionCode);//app的版本号
        return hashMap;
    }

    private HashMap<String, String> getMeetingErrorInfoMap(int codeString, String pmi) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        hashMap.put("meetingid", MeetingConstants.MEETING_ID);
        hashMap.put("b_pmi", pmi);
        hashMap.put("b_code", codeString + "");
        hashMap.put("meetingnickname", MeetingConstants.NICKNAME);//会议昵称
        hashMap.put("d_channel", ChannelId.channelId);//安卓设备的通道号
        hashMap.put("d_app_version", ChannelId.versionCode);//app的版本号
        return hashMap;
    }

    /**
     * This two-code variant adds b_code_2 and, unlike the other builders, has no channel or app
     * version fields.
     */
    private HashMap<String, String> getMeetingErrorInfoMap(int code1, int code2, String pmi) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        hashMap.put("meetingid", MeetingConstants.MEETING_ID);
        hashMap.put("b_pmi", pmi);
        hashMap.put("b_code", code1 + "");
        hashMap.put("b_code_2", code2 + "");
        hashMap.put("meetingnickname", MeetingConstants.NICKNAME);//会议昵称
        return hashMap;
    }


    private void enterMeeting(final Context context, String mUserName, String mPassword, JoinMeetingInfoBean bean) {
        // Builds the entry parameters from the join response; the camera and microphone always
        // start off.
        EnterMeetingParams params = new EnterMeetingParams();
        params.setUrl(MeetingConstants.WS_HEAD + bean.getMeeting_node_url());
        params.setMeetingId(String.valueOf(bean.getConnectMeetingId()));
        //show id 传输pmi
        params.setLocalPmi(String.valueOf(bean.getOnShowMeetingId()));
        params.setMeetingPassword(mPassword);
        params.setUserName(mUserName);
        params.setId(String.valueOf(bean.getDeviceIdForApp()));
        params.setToken((bean.getToken()));
        params.setSessionId(HttpUtil.getInstance().getSessionId());
        params.setCameraOpened(false);

        params.setMicOpened(false);
        //localPmi与本机PMI一致时设为主持人，否则为访客
        params.setRole(params.getLocalPmi().equals(MeetingConstants.LOCAL_PMI)
            ? 1 : 8);

        params.setTitle(bean.getTitle());
        params.setRoomId(String.valueOf(
            bean.getOnShowMeetingId()));

        EnterMeetingUtil.enterMeeting(context, params);
    }

    @Override
    public void meetingStatus(MeetingStatus meetingStatus, int code) {
        DebugLog.e(TAG, meetingStatus.name());
        mMeetingListener.meetingStatus(meetingStatus, code);
        if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
            MeetingStateSubject.getInstance().detach(ourInstance);
        }
    }
}
