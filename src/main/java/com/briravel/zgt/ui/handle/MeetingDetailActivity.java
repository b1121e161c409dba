/*
 * Shows one calendar schedule entry, chosen by the "id" launch extra, and lets the viewer start,
 * join, answer, share, change or cancel it. Every server call goes through WstRestClient with this
 * activity's Handler and a numeric tag, and handleMessage routes each reply by that tag, often by
 * sending the next request. The loaded HandleDayDetailBean is shared state: saveData renders it,
 * and the click handlers, the "more" dialog and the meeting SDK callbacks read it, so most actions
 * assume the detail reply has already arrived. For online schedules, rendering also starts a
 * createToken, bindUser and SDK registration chain, and the token it stores is later handed to the
 * meeting SDK when starting or joining.
 */
package com.briravel.zgt.ui.handle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.interfaces.MeetingListener;
import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.meetingsdk.entity.TjAppSDKParam;
import com.elsavia.meetingsdk.init.ElsaviaSdkHelper;
import com.elsavia.meetingsdk.manager.CreateMeetingUtil;
import com.elsavia.meetingsdk.manager.JoinMeetingUtil;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.fragment.BottomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.Message.Meeting.MeetingMessage;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityMeetingDetailBinding;
import com.briravel.zgt.entity.HandleDayDetailBean;
import com.briravel.zgt.entity.MeetingIdBean;
import com.briravel.zgt.entity.TJBindUser;
import com.briravel.zgt.entity.UserInfoBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.AddressBook.AddressGreateGroupActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the click listener for the layout and the Handler.Callback, so every network reply
 * lands in this activity's handleMessage.
 */
public class MeetingDetailActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    ActivityMeetingDetailBinding binding;

    /**
     * Built in initView with this activity as its callback. Every request passes it, so it must
     * exist before getDayHandle or any other request is sent.
     */
    private Handler handler;

    /**
     * Null until the 16455 reply is parsed, then replaced on each reload. A null getPerStatus()
     * selects the organiser-side branches throughout. A non-null value is the invitee branch and
     * holds the invitee's answer as "4", "5" or "6".
     */
    private HandleDayDetailBean handleDayDetailBean;

    /**
     * Reused for every outgoing Intent. initData also reads the launch Intent through it, so after
     * any navigation it no longer refers to the launch Intent.
     */
    private Intent intent;

    /**
     * Read once when the activity object is created, and passed as the display name to the meeting
     * SDK for both creating and joining.
     */
    private String roleName = SpUtil.getInstance().decodeString(SysCode.USER_name);

    /**
     * Schedule id sent with every detail and status request. It stays empty only when there is no
     * launch Intent; a launch Intent without the extra makes it null.
     */
    private String id = "";

    /**
     * Set from the bind reply (tag 16441) just before the SDK is registered.
     */
    private String localPmi = null;

    /**
     * Authorization value from the createToken reply. The same value is also written to
     * MeetingConstants.AUTHORIZATION and Constants.auth.
     */
    private String tjToken = null;

    /**
     * Attachment rows shown by fileListAdapter. saveData clears and refills this same list object,
     * so both the adapter and the row click listener always see the current attachments.
     */
    private List<OkUploadUtil.FileBean.DataBean> fileBeanList = new ArrayList<>();

    private FileListAdapter fileListAdapter;

    /**
     * Users from the 323 reply; each reply replaces the whole list.
     */
    private List<UserInfoBean> mUserList = new ArrayList<>();

    /**
     * Contacts picked on the share screen; reassigned with a freshly parsed list on every share
     * result.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();

    /**
     * Out-user ids that have no cached RongIM user info. It is never cleared, so ids collect here
     * across share results and are sent together as one comma-joined query.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityMeetingDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Created before any request, because getDayHandle in initData passes this handler to
        // WstRestClient.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.more.setOnClickListener(this);
        binding.invite.setOnClickListener(this);
        binding.startMeeting.setOnClickListener(this);
        binding.joinMeeting.setOnClickListener(this);
        binding.meetingRecord.setOnClickListener(this);
        binding.id.setOnClickListener(this);
        binding.pwd.setOnClickListener(this);
        // Vertical scrolling is turned off in this layout manager, so the attachment list never
        // scrolls by itself.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        fileListAdapter = new FileListAdapter(fileBeanList, false);
        binding.recyclerView.setAdapter(fileListAdapter);
        fileListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent = new Intent(getActivity(), PreviewActivity.class);
                // With several attachments, the whole list is sent as JSON with type "multi",
                // whichever row was tapped. With exactly one, only that row's path is sent with
                // type "single". An empty list opens nothing.
                if (fileBeanList.size() > 1) {
                    intent.putExtra("data", new Gson().toJson(fileBeanList));
                    intent.putExtra("type", "multi");
                    ScActivityUtil.start(getActivity(), intent);
                } else if (fileBeanList.size() == 1) {
                    intent.putExtra("data", fileBeanList.get(position).getFilePath());
                    intent.putExtra("type", "single");
                    ScActivityUtil.start(getActivity(), intent);
                }
            }
        });

        // The launch Intent is read only after the adapter is attached, because the detail reply
        // from getDayHandle refills that adapter's list.
        intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        getDayHandle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.id:
            case R.id.pwd:
                // The id row and the password row copy the same text: the displayed meeting number
                // and password, one per line, with labels.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "会议ID:" + binding.meetingId.getText().toString() + "\n会议密码:" + binding.meetingPwd.getText().toString()));
                ScToastUtil.showCenterToast(getActivity(), "会议ID和密码复制成功");
                break;

            case R.id.invite:
                intent = new Intent(getActivity(), HandleInviteActivity.class);
                intent.putExtra("id", id);
                ScActivityUtil.start(getActivity(), intent);
                break;

            case R.id.joinMeeting:
                joinMeeting();
                break;

            case R.id.meetingRecord:
                // Opens the minutes web page through HydraManager with the meeting info's remember
                // value. saveData makes this row visible only for an ended schedule on the
                // organiser side.
                HydraConfig hydraConfig = new HydraConfig.Builder().setWebParam(handleDayDetailBean.getMeetingInfo().getRemember(), "0", "1", "会议纪要").showMeetingShare(true).create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(getActivity());
                break;

            case R.id.more:
                // The dialog reads handleDayDetailBean, so it is skipped until the detail reply
                // has arrived. Any exception while building it is ignored.
                if (handleDayDetailBean != null) {
                    try {
                        showMoreDialog();
                    } catch (Exception ignored) {
                    }
                }
                break;

            case R.id.startMeeting:
                // Starting first marks the schedule as status 1 on the server. Only a successful
                // 16465 reply calls createMeeting, so the SDK is never started if the status
                // update fails.
                updateInviteOne(1);
                break;
        }
    }

    /**
     * 办理详情
     */
    private void getDayHandle() {
        // The loading indicator is dismissed in handleMessage, which runs for every reply.
        ScLoading.show(getActivity());
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        param.put("id", id);
        // Reply tag 16455 parses the detail and calls saveData. This is also the reload path after
        // status changes (16457) and after the change screen returns OK (10086).
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryScheduleInfoById",
                HttpMethod.POST_JSON,
                param,
                ResponseType.CUSTOM,
                handler,
                16455);
    }

    private void createToken() {
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        // First link of the online-meeting chain started from saveData. The 16448 reply stores the
        // returned Authorization and then calls bindUser.
        WstRestClient.getInstance().apiRequest("/zww/api/createToken",
                HttpMethod.POST_BODY,
                param,
                ResponseType.CUSTOM,
                handler,
                16448);
    }

    private void bindUser() {
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        // Second link of the chain. The 16441 reply reads localPmi from the bind result and then
        // registers the meeting SDK.
        WstRestClient.getInstance().apiRequest("/zww/api/bindUserInfo",
                HttpMethod.POST_BODY,
                param,
                ResponseType.CUSTOM,
                handler,
                16441);
    }

    private void checkExistMeeting() {
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        // Sends the stored phone value under the key rolename. The 16450 branch only reads the
        // reply data into a local variable.
        param.put("rolename", SpUtil.getInstance().decodeString(SysCode.USER_phone));
        WstRestClient.getInstance().apiRequest("/zww/api/checkExistMeeting",
                HttpMethod.POST_BODY,
                param,
                ResponseType.CUSTOM,
                handler,
                16450);
    }

    /**
     * Last link of the token chain, reached only after a successful bind reply. It points the SDK
     * at the gateway base URL with a trailing slash appended, turns off custom screen sharing, and
     * registers the SDK with this activity as the context.
     */
    private void initElsaviaSDK() {
        MeetingConstants.isCustomShareScreen = false;
        TjAppSDKParam tjAppSDKParam = new TjAppSDKParam();
        tjAppSDKParam.setBaseUrl(GatewayConfig.getBaseUrl() + "/");
        tjAppSDKParam.setBizId("YOUR_BIZ_ID");
        tjAppSDKParam.setDebugEnable(false);
        tjAppSDKParam.setDeviceType("12");
        tjAppSDKParam.setXBizVer("1.9.0001");
        ElsaviaSdkHelper.register(this, tjAppSDKParam);

    }

    /**
     * 发起会议
     */
    private void createMeeting() {
        // Dismissed in both listener callbacks below.
        ScLoading.show(getActivity());

        // The meeting number and meeting id are parsed with Long.valueOf, so both must be numeric
        // text; otherwise an exception is thrown before the SDK is called. The SDK authorises with
        // Constants.auth, which the createToken reply sets.
        CreateMeetingUtil.getInstance().createMeeting(this, Constants.auth, roleName,
                Long.valueOf(handleDayDetailBean.getMeetingInfo().getMeetingNo()),
                handleDayDetailBean.getMeetingInfo().getMeetingPwd(),
                Long.valueOf(handleDayDetailBean.getMeetingInfo().getMeetingId()),
                new MeetingListener() {
                    @Override
                    public void meetingStatus(String code, String msg) {
                        ScLoading.dismiss(getActivity());
                        // "000000" is the success code. Any other code is logged, and its message
                        // is shown as a toast when it is not empty.
                        if (!"000000".equals(code)) {
                            ScLogUtil.i("meetingError == " + msg);
                            if (!TextUtils.isEmpty(msg)) {
                                ScToastUtil.showCenterToast(getActivity(), msg);
                            }
                        }
                    }

                    @Override
                    public void meetingStatus(MeetingStatus meetingState, int audioSource) {
                        ScLoading.dismiss(getActivity());
                        ScLogUtil.d("zgt", "meetingState == " + meetingState);
                        // Only the organiser side pushes status here: entering the meeting sends 1
                        // (started) and returning to idle sends 2 (ended). Both go through
                        // updateInvite, whose 16457 reply reloads the details so the buttons match
                        // the new state.
                        if (handleDayDetailBean.getPerStatus() == null) {
                            switch (meetingState) {
                                case MEETING_STATUS_INMEETING:
                                    updateInvite(1);
                                    break;
                                case MEETING_STATUS_IDLE:
                                    updateInvite(2);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 加入会议
     */
    private void joinMeeting() {
        // Both values are needed for the SDK call. A blank one shows a toast and returns before
        // the loading indicator appears.
        if (ScStringUtil.isBlank(handleDayDetailBean.getMeetingInfo().getMeetingNo()) || ScStringUtil.isBlank(handleDayDetailBean.getMeetingInfo().getMeetingPwd())) {
            ScToastUtil.showCenterToast(getActivity(), "会议号或密码不能为空");
            return;
        }
        ScLoading.show(getActivity());

        // Long.valueOf needs the meeting number as numeric text; the token is the Constants.auth
        // value set by the createToken reply.
        JoinMeetingUtil.getInstance().joinMeeting(this, Constants.auth,
                Long.valueOf(handleDayDetailBean.getMeetingInfo().getMeetingNo()),
                handleDayDetailBean.getMeetingInfo().getMeetingPwd(),
                roleName, new MeetingListener() {
                    @Override
                    public void meetingStatus(String code, String msg) {
                        ScLoading.dismiss(getActivity());
                        if (!"000000".equals(code)) {
                            ScLogUtil.i("meetingError == " + msg);
                            if (!TextUtils.isEmpty(msg)) {
                                ScToastUtil.showCenterToast(getActivity(), msg);
                            }
                        }
                    }

                    @Override
                    public void meetingStatus(MeetingStatus meetingState, int audioSource) {
                        ScLogUtil.d("zgt", "meetingState == " + meetingState);
                        ScLoading.dismiss(getActivity());
                        // Only entering the meeting is reported to the server, through updateJoin.
                        // Other states only dismiss the loading indicator and are logged.
                        switch (meetingState) {
                            case MEETING_STATUS_INMEETING:
                                updateJoin();
                                break;
                        }
                    }
                });
    }

    /**
     * 加入会议更新状态
     */
    private void updateJoin() {
        Map<String, String> param = new HashMap<>();
        // Uses the number and password shown on screen, which saveData fills from the meeting info
        // for online schedules. handleMessage has no case for 16497, so this reply only dismisses
        // the loading indicator.
        param.put("meetingNo", binding.meetingId.getText().toString());
        param.put("token", application.getToken());
        param.put("pwd", binding.meetingPwd.getText().toString());
        WstRestClient.getInstance().apiRequest("/schedule/updateScheduleStatusByMeeting",
                HttpMethod.POST_FORM,
                param,
                ResponseType.CUSTOM,
                handler,
                16497);
    }

    /**
     * 被邀请人操作
     */
    private void acceptInvite(int status) {
        // Sends the invitee's answer (4, 5 or 6 from the radio group) to an endpoint separate from
        // updateInvite's. A successful 16456 reply closes the activity instead of reloading it.
        UpdateInvite updateInvite = new UpdateInvite();
        updateInvite.setId(id);
        updateInvite.setStatus(status);
        updateInvite.setToken(application.getToken());
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/invite/updateInviteStatusById",
                HttpMethod.POST_JSON,
                new Gson().toJson(updateInvite),
                ResponseType.CUSTOM,
                handler,
                16456);
    }

    /**
     * 发起人操作
     */
    private void updateInvite(int status) {
        // Organiser-side status change with the same JSON body as acceptInvite. It is called with
        // 1 and 2 from meeting SDK states and with 3 from the cancel action, and a successful
        // 16457 reply reloads the details.
        UpdateInvite updateInvite = new UpdateInvite();
        updateInvite.setId(id);
        updateInvite.setStatus(status);
        updateInvite.setToken(application.getToken());
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/updateScheduleStatusById",
                HttpMethod.POST_JSON,
                new Gson().toJson(updateInvite),
                ResponseType.CUSTOM,
                handler,
                16457);
    }

    private void updateInviteOne(int status) {
        // Same request as updateInvite, but tagged 16465, so a successful reply continues into
        // createMeeting instead of reloading.
        UpdateInvite updateInvite = new UpdateInvite();
        updateInvite.setId(id);
        updateInvite.setStatus(status);
        updateInvite.setToken(application.getToken());
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/updateScheduleStatusById",
                HttpMethod.POST_JSON,
                new Gson().toJson(updateInvite),
                ResponseType.CUSTOM,
                handler,
                16465);
    }

    /**
     * Request body for the status endpoints. Gson serialises its three fields into JSON using the
     * field names id, status and token as keys.
     */
    public class UpdateInvite {
        String id;
        int status;
        String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * 显示”更多“对话框
     */
    private void showMoreDialog() throws Exception {
        // Bottom sheet built from dialog_meeting_todo with share, change and cancel rows. Which
        // rows show depends on status and perStatus and is decided at the end of bindView.
        final BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_meeting_todo);
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                LinearLayout share = v.findViewById(R.id.share);
                LinearLayout change = v.findViewById(R.id.change);
                LinearLayout cancel = v.findViewById(R.id.cancel);
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 makes onActivityResult pass the picked contacts to
                        // setListFromCheck, which sends the meeting card to each of them.
                        Intent intent = new Intent(getActivity(), AddressGreateGroupActivity.class);
                        intent.putExtra("shareHandle", "shareHandle");
                        ScActivityUtil.startForResult(getActivity(), intent, 1);
                        dialog.dismissDialogFragment();
                    }
                });

                change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current detail as JSON along with the old id. Request code
                        // 10086 reloads the details when the change screen returns OK.
                        intent = new Intent(getActivity(), MeetingSubscribeActivity.class);
                        intent.putExtra("oldId", id);
                        intent.putExtra("data", new Gson().toJson(handleDayDetailBean));
                        ScActivityUtil.startForResult(getActivity(), intent, 10086);
                        dialog.dismissDialogFragment();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 3 is the status that saveData labels as cancelled, where all actions are
                        // hidden. The 16457 reply reloads the details to show it.
                        updateInvite(3);
                        dialog.dismissDialogFragment();
                    }
                });

                // Only a not-started schedule (status 0) viewed from the organiser side can be
                // changed or cancelled. Sharing is offered in every case.
                if (handleDayDetailBean.getStatus() != 0) {
                    share.setVisibility(View.VISIBLE);
                    change.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                } else {
                    if (handleDayDetailBean.getPerStatus() == null) {
                        share.setVisibility(View.VISIBLE);
                        change.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.VISIBLE);
                    } else {
                        //被邀请人不能修改，不能取消
                        share.setVisibility(View.VISIBLE);
                        change.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Dims the backdrop by half and lets a tap outside close the sheet.
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.setWithMax(true);
        dialog.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply dismisses the loading indicator first, including replies to requests that
        // never showed it.
        ScLoading.dismiss(getActivity());
        // The cast assumes every message sent to this handler carries a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 16455:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // fastjson maps the data string onto a new bean that replaces the previous
                        // one. An exception from parsing or from saveData ends this branch with
                        // nothing shown.
                        handleDayDetailBean = JSONObject.parseObject(result.getData(), HandleDayDetailBean.class);
                        saveData();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        // Error code "-2001" logs the user out and opens HomeActivity after the
                        // error toast.
                        if ("-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                }
                break;

            case 16448:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JSONObject object = JSONObject.parseObject(result.getData());
                        // One Authorization value feeds the SDK's MeetingConstants, tjToken and
                        // Constants.auth, which createMeeting and joinMeeting pass to the SDK.
                        // bindUser is called only after it is stored.
                        MeetingConstants.AUTHORIZATION = tjToken = object.getString("Authorization");
                        Constants.auth = tjToken;
                        bindUser();
                    }
                } catch (Exception ignored) {
                }
                break;

            case 16450:
                if (result.isFlag()) {
                    String str = result.getData();
                }
                break;

            case 16441:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        String str = result.getData();
                        // The bind reply is parsed with Gson, and localPmi comes from its biz
                        // part. A reply without biz throws, the catch ends the branch, and the SDK
                        // is not registered.
                        TJBindUser tjBindUser = new Gson().fromJson(str, TJBindUser.class);
                        localPmi = tjBindUser.getBiz().getLocalPmi();
                        initElsaviaSDK();
                    }
                } catch (Exception e) {
                }
                break;

            case 16449:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JSONObject obj = JSONObject.parseObject(result.getData());
                        // A retcode of "000000" inside the data marks success; any other code
                        // shows a retry toast.
                        if (obj.getString("retcode").equals("000000")) {
                            MeetingIdBean meetingId = JSONObject.parseObject(obj.getString("biz"), MeetingIdBean.class);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                        }
                    }
                } catch (Exception e) {
                }
                break;

            case 16456:
                if (result.isFlag()) {
                    // The answer was saved, so the screen closes.
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;

            case 16457:
                try {
                    if (result.isFlag()) {
                        // Reloading makes saveData redraw the buttons for the new status.
                        getDayHandle();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } catch (Exception ignored) {
                }
                break;

            case 16465:
                try {
                    if (result.isFlag()) {
                        // The meeting is created only after the server has accepted status 1. An
                        // exception from createMeeting, such as a meeting number that is not
                        // numeric, is caught below and shows a retry toast.
                        createMeeting();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } catch (Exception e) {
                    ScLoading.dismiss(getActivity());
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;

            case 323:
                ScLoading.dismiss(getActivity());
                try {
                    if (result.isFlag()) {
                        // The server may send the text "null" when there are no users. That string
                        // is skipped, not parsed.
                        if (!result.getData().equals("null")) {
                            mUserList = JSONArray.parseArray(result.getData(), UserInfoBean.class);
                            setUserInfo(mUserList);
                        }
                    }
                } catch (Exception ignored) {
                }
                break;

        }

        // Returning false leaves the message unconsumed, so the Handler's own handleMessage also
        // runs.
        return false;
    }

    /**
     * Renders the loaded detail into the layout. Start and end times that do not match
     * yyyyMMddHHmm throw partway through, leaving the fields after them unchanged; handleMessage
     * ignores that exception.
     */
    private void saveData() throws Exception {
        if (handleDayDetailBean != null) {
            binding.theme.setText(handleDayDetailBean.getTheme());

            String status = "";
            // Status codes 0 to 4 map to not started, started, ended, cancelled and timed out. Any
            // other code hides all actions and leaves the status label empty.
            switch (handleDayDetailBean.getStatus()) {
                case 0:
                    status = "未开始";
                    // The organiser side gets the start button; the invitee side gets the accept,
                    // decline and wait radio group instead.
                    if (handleDayDetailBean.getPerStatus() == null) {
                        binding.startMeeting.setVisibility(View.VISIBLE);
                        binding.acceptMeetingBg.setVisibility(View.GONE);
                        binding.joinMeeting.setVisibility(View.GONE);
                    } else {
                        binding.startMeeting.setVisibility(View.GONE);
                        binding.acceptMeetingBg.setVisibility(View.VISIBLE);
                        binding.joinMeeting.setVisibility(View.GONE);
                        // The perStatus strings "4", "5" and "6" preselect the sure, cancel and
                        // wait buttons; any other value leaves none checked.
                        switch (handleDayDetailBean.getPerStatus()) {
                            case "4":
                                binding.rbSure.setChecked(true);
                                break;
                            case "5":
                                binding.rbCancel.setChecked(true);
                                break;
                            case "6":
                                binding.rbWait.setChecked(true);
                                break;
                        }
                        // On the first load, the listener is attached after the preselection, so
                        // restoring the saved answer does not send an update.
                        binding.acceptMeetingBg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                // Status sent for each button: rbSure 4, rbCancel 5, rbWait 6, the
                                // same values read from perStatus above. The reply (16456) closes
                                // this screen on success. Updates are sent only when
                                // ScClickCountUtil.isClickAllowed() returns true.
                                if (ScClickCountUtil.isClickAllowed()) {
                                    switch (i) {
                                        case R.id.rbSure:
                                            acceptInvite(4);
                                            break;
                                        case R.id.rbCancel:
                                            acceptInvite(5);
                                            break;
                                        case R.id.rbWait:
                                            acceptInvite(6);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                    binding.more.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    status = "已开始";
                    binding.startMeeting.setVisibility(View.GONE);
                    binding.acceptMeetingBg.setVisibility(View.GONE);
                    // Once the meeting has started, the start and answer controls give way to join
                    // for every viewer.
                    binding.joinMeeting.setVisibility(View.VISIBLE);
                    binding.more.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    status = "已结束";
                    binding.startMeeting.setVisibility(View.GONE);
                    binding.acceptMeetingBg.setVisibility(View.GONE);
                    binding.joinMeeting.setVisibility(View.GONE);
                    // The minutes row appears only when meeting info exists and the viewer is on
                    // the organiser side.
                    if (handleDayDetailBean.getMeetingInfo() != null) {
                        if (handleDayDetailBean.getPerStatus() == null) {
                            binding.meetingRecord.setVisibility(View.VISIBLE);
                        }
                    }
                    binding.more.setVisibility(View.GONE);
                    break;
                case 3:
                    status = "已取消";
                    binding.startMeeting.setVisibility(View.GONE);
                    binding.acceptMeetingBg.setVisibility(View.GONE);
                    binding.joinMeeting.setVisibility(View.GONE);
                    binding.more.setVisibility(View.GONE);
                    break;
                case 4:
                    status = "已超时";
                    binding.startMeeting.setVisibility(View.GONE);
                    binding.acceptMeetingBg.setVisibility(View.GONE);
                    binding.joinMeeting.setVisibility(View.GONE);
                    binding.more.setVisibility(View.GONE);
                    break;
                default:
                    binding.startMeeting.setVisibility(View.GONE);
                    binding.acceptMeetingBg.setVisibility(View.GONE);
                    binding.joinMeeting.setVisibility(View.GONE);
                    binding.more.setVisibility(View.GONE);
                    break;
            }
            binding.status.setText(status);

            // scheduleType is checked after the status switch so it can override it. Type 2 shows
            // the copyable id and password and requires getMeetingInfo to be non-null. Type 3
            // hides both meeting buttons, even when status 0 or 1 showed them, and shows the room
            // name.
            if (handleDayDetailBean.getScheduleType() == 2) {
                binding.id.setVisibility(View.VISIBLE);
                binding.pwd.setVisibility(View.VISIBLE);
                binding.tip.setVisibility(View.VISIBLE);
                binding.meetingId.setText(handleDayDetailBean.getMeetingInfo().getMeetingNo());
                binding.meetingPwd.setText(handleDayDetailBean.getMeetingInfo().getMeetingPwd());
                if (handleDayDetailBean.getStatus() == 2) {
                    if (handleDayDetailBean.getPerStatus() == null) {
                        binding.meetingRecord.setVisibility(View.VISIBLE);
                    }
                }
                binding.selectRoom.setVisibility(View.GONE);
                binding.room.setText("");
            } else if (handleDayDetailBean.getScheduleType() == 3) {
                binding.id.setVisibility(View.GONE);
                binding.pwd.setVisibility(View.GONE);
                binding.tip.setVisibility(View.GONE);
                binding.startMeeting.setVisibility(View.GONE);
                binding.joinMeeting.setVisibility(View.GONE);
                binding.selectRoom.setVisibility(View.VISIBLE);
                binding.room.setText(handleDayDetailBean.getOfflineMeetingInfo().getRoomName());
            }

            // Times arrive as twelve-digit yyyyMMddHHmm text. They are shown with the year, month
            // and day, a weekday name in the device locale, then HH:mm.
            SimpleDateFormat start1 = new SimpleDateFormat("yyyyMMddHHmm");
            SimpleDateFormat start2 = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
            Date date = start1.parse(handleDayDetailBean.getStartTime());
            Date date1 = start1.parse(handleDayDetailBean.getEndTime());
            binding.startTime.setText(start2.format(date));
            binding.endTime.setText(start2.format(date1));
            binding.createUserName.setText(handleDayDetailBean.getCreateUserName());
            binding.inviteNum.setText(handleDayDetailBean.getInviteStr());

            // isWarn holds minutes before start: -1 means no reminder, 0 means at start, and 60 is
            // shown as one hour. Any other value N is shown as N minutes before, so 30 gives
            // "30分钟前提醒".
            if (handleDayDetailBean.getIsWarn() == -1) {
                binding.timeTxt.setText("无提醒");
            } else if (handleDayDetailBean.getIsWarn() == 0) {
                binding.timeTxt.setText("开始时提醒");
            } else if (handleDayDetailBean.getIsWarn() == 60) {
                binding.timeTxt.setText("1小时前提醒");
            } else {
                binding.timeTxt.setText(handleDayDetailBean.getIsWarn() + "分钟前提醒");
            }

            binding.source.setText(handleDayDetailBean.getSourceInfo());

            // A blank address or description hides its row and clears the text, so stale values
            // from an earlier load are not left behind.
            if (ScStringUtil.isNotBlank(handleDayDetailBean.getAddress())) {
                binding.positionView.setVisibility(View.VISIBLE);
                binding.position.setText("地点: " + handleDayDetailBean.getAddress());
            } else {
                binding.positionView.setVisibility(View.GONE);
                binding.position.setText("");
            }

            if (ScStringUtil.isNotBlank(handleDayDetailBean.getDescription())) {
                binding.descView.setVisibility(View.VISIBLE);
                binding.desc.setText("描述: " + handleDayDetailBean.getDescription());
            } else {
                binding.descView.setVisibility(View.GONE);
                binding.desc.setText("");
            }

            // Attachments are rebuilt from annexList on each load, copying annexName and annexUrl
            // into file rows. A null or empty list hides the section.
            fileBeanList.clear();
            OkUploadUtil.FileBean.DataBean fileBean;
            if (handleDayDetailBean.getAnnexList() != null && handleDayDetailBean.getAnnexList().size() > 0) {
                binding.filesView.setVisibility(View.VISIBLE);
                for (int i = 0; i < handleDayDetailBean.getAnnexList().size(); i++) {
                    fileBean = new OkUploadUtil.FileBean.DataBean();
                    fileBean.setFileName(handleDayDetailBean.getAnnexList().get(i).getAnnexName());
                    fileBean.setFilePath(handleDayDetailBean.getAnnexList().get(i).getAnnexUrl());
                    fileBeanList.add(fileBean);
                }
            } else {
                binding.filesView.setVisibility(View.GONE);
            }
            // The same list object is handed back to the adapter and redrawn.
            fileListAdapter.setNewInstance(fileBeanList);
            fileListAdapter.notifyDataSetChanged();
            //--------创建token---------------------
            if (handleDayDetailBean.getScheduleType() == 2) {
                // Only online meetings (scheduleType 2) start the chain createToken, then 16448,
                // then bindUser, then 16441, then initElsaviaSDK, which registers the meeting SDK.
                // saveData runs on every reload of the detail, so the chain runs again each time.
                createToken();
            }
        }
    }

    /**
     * Reads the picked contacts from the "addlist" JSON extra. Ids without cached RongIM info are
     * queried in one call, whose 323 reply fills the cache. A meeting card is sent to every picked
     * contact without waiting for that query.
     */
    private void setListFromCheck(Intent data) {
        String list = data.getStringExtra("addlist");
        addList.clear();
        // clear() empties only the old list object; addList then refers to the newly parsed list.
        addList = new Gson().fromJson(list, new TypeToken<List<UserOrgListBean>>() {
        }.getType());

        for (int i = 0; i < addList.size(); i++) {
            if (RongUserInfoManager.getInstance().getUserInfo(addList.get(i).getOutUserId()) == null) {
                stringList.add(addList.get(i).getOutUserId());
            }
        }

        if (stringList.size() > 0) {
            // Ids are sent as one comma-separated string, so ids a and b become "a,b".
            queryUsersInfo(TextUtils.join(",", stringList));
        }

        for (int i = 0; i < addList.size(); i++) {
            sendDemoMessage(addList.get(i).getOutUserId());
        }
    }

    private void queryUsersInfo(String ids) {
        ScLoading.show(getActivity());
        Map<String, String> param = new HashMap<>();
        param.put("outUserIds", ids);
        // The 323 reply parses a UserInfoBean list and passes it to setUserInfo.
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserListByOutUserId",
                HttpMethod.POST_BODY,
                param,
                ResponseType.CUSTOM,
                handler,
                323);
    }

    /**
     * Sends a private RongIM MeetingMessage card to one user. The card carries the schedule id, a
     * fixed title, the status label, theme, start time and creator name.
     */
    private void sendDemoMessage(String targetUserId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        String status = "";
        switch (handleDayDetailBean.getStatus()) {
            case 0:
                status = "未开始";
                break;
            case 1:
                status = "已开始";
                break;
            case 2:
                status = "已结束";
                break;
            case 3:
                status = "已取消";
                break;
            case 4:
                status = "已超时";
                break;
        }

        // The start time is reformatted from yyyyMMddHHmm to yyyy-MM-dd HH:mm for the card.
        String strTime = ScTimeUtil.getDate(handleDayDetailBean.getStartTime(), "yyyyMMddHHmm", "yyyy-MM-dd HH:mm");
        MeetingMessage messagetd = MeetingMessage.obtain(handleDayDetailBean.getId(), "智桂通会议",
                status, handleDayDetailBean.getTheme(),
                strTime, handleDayDetailBean.getCreateUserName());
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetUserId, conversationType, messagetd);
        // Each successful send shows its own toast, so sharing with three contacts shows three
        // toasts.
        RongIM.getInstance().sendMessage(message, "会议", "会议",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        ScToastUtil.showCenterToast(getActivity(), "分享成功");
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                });
    }

    /**
     * For each returned user: when isDelete is "0", the RongIM cache is refreshed with the user's
     * id, name and image, using an empty Uri when the image is null. Any other isDelete value
     * removes the private conversation with that user.
     */
    private void setUserInfo(List<UserInfoBean> userInfoBean) {
        for (int i = 0; i < userInfoBean.size(); i++) {
            if ("0".equals(userInfoBean.get(i).getIsDelete())) {
                if (userInfoBean.get(i).getUserImg() != null) {
                    UserInfo userInfo = new UserInfo(userInfoBean.get(i).getOutUserId(), userInfoBean.get(i).getUserName(), Uri.parse(userInfoBean.get(i).getUserImg()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                } else {
                    UserInfo userInfo = new UserInfo(userInfoBean.get(i).getOutUserId(), userInfoBean.get(i).getUserName(), Uri.parse(""));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            } else {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                RongIM.getInstance().removeConversation(conversationType, userInfoBean.get(i).getOutUserId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.d("", "");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Log.d("", "");
                    }
                });
            }
        }
    }

    @Override
    protected void setScreenState(Boolean isScreenOn, Boolean isPortrait) {
        // Ignores its arguments and always passes true for both isScreenOn and isPortrait.
        super.setScreenState(true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 10086 (change screen) reloads the details,
        // and request 1 (contact picker) shares the meeting card.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 10086) {
                    getDayHandle();
                } else if (requestCode == 1) {
                    setListFromCheck(data);
                }
                break;
        }
    }
}
