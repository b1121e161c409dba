/*
 * Creates or joins a video meeting, depending on the "role" extra. Both flows run as a chain of
 * gateway requests whose replies arrive in handleMessage, keyed by request code. On start the
 * screen fetches a meeting authorization token (16448), then binds the user (16441) to get the
 * meeting number, registers the meeting SDK and generates a six-digit password. Creating then runs
 * subscribe (16449), saveScheduleInfo (16451), the SDK's createMeeting and updateInvite (16457),
 * and the reply to updateInvite closes the screen. Joining validates the typed number and
 * password, checks them with the server (16521), enters through the SDK and reports the join
 * (16497). The fields handleSaveBean, localPmi, password and id carry values from one step to the
 * next, so each step relies on the previous reply.
 */
package com.briravel.zgt.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.interfaces.MeetingListener;
import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.meetingsdk.entity.TjAppSDKParam;
import com.elsavia.meetingsdk.init.ElsaviaSdkHelper;
import com.elsavia.meetingsdk.manager.CreateMeetingUtil;
import com.elsavia.meetingsdk.manager.JoinMeetingUtil;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.ChooseTimeDialog;
import com.briravel.zgt.databinding.ActivityCreateMeetingBinding;
import com.briravel.zgt.entity.HandleSaveBean;
import com.briravel.zgt.entity.MeetingIdBean;
import com.briravel.zgt.entity.TJBindUser;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.handle.AddPeopleActivity;
import com.briravel.zgt.ui.handle.Constants;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CreateMeetingActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityCreateMeetingBinding binding;
    private Handler handler;
    private Intent intent;
    /**
     * Schedule record built up across the create flow: times and creator in initData, theme on the
     * button tap, invitees from AddPeopleActivity and meeting info from the 16449 reply. It is
     * sent whole as the JSON body of saveScheduleInfo.
     */
    private HandleSaveBean handleSaveBean = new HandleSaveBean();
    /**
     * Full list returned by AddPeopleActivity, checked and unchecked entries alike. It is sent
     * back to that screen on the next invite tap; mLists is the freshly parsed list it is filled
     * from.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    private List<UserOrgListBean> mLists = new ArrayList<>();
    /**
     * Starts as the create role; initView overwrites it from the intent extra.
     */
    private String role = "发起";
    private String roleName = "";
    /**
     * tjToken is the Authorization value from the 16448 reply. localPmi is the meeting number from
     * the 16441 reply; it is shown in idContent and later passed to createMeeting as the meeting
     * number.
     */
    private String tjToken = null;
    private String localPmi = null;
    /**
     * Six-digit meeting password set by randomCode after binding; it is sent with the subscribe
     * request and to the SDK.
     */
    private String password = "";
    /**
     * Schedule id returned by saveScheduleInfo; updateInvite uses it to mark the schedule's
     * status.
     */
    private String id = "";
    /**
     * ID and password parsed from the clipboard in checkPaste; the paste button copies them into
     * the join fields.
     */
    private String joinIdContent = "";
    private String joinPwdContent = "";
    private ClipboardManager cm;

    @Override
    protected View getInflater() {
        binding = ActivityCreateMeetingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Handler with this activity as its callback, so every WstRestClient reply given this
        // handler reaches handleMessage.
        handler = new Handler(this);
        intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent; a null or unknown role falls
            // into the last branch below, which shows the create layout.
            role = intent.getStringExtra("role");
        }

        if ("发起".equals(role)) {
            binding.layoutTitle.appTitleName.setText("发起云会议");
            binding.btn.setText("发起会议");
            binding.createView.setVisibility(View.VISIBLE);
            binding.joinView.setVisibility(View.GONE);
            // The host appears in the meeting as the stored user name plus the host marker, while
            // joiners use the bare name.
            roleName = SpUtil.getInstance().decodeString(SysCode.USER_name) + "(主持人)";
        } else if ("加入".equals(role)) {
            binding.layoutTitle.appTitleName.setText("加入云会议");
            binding.btn.setText("立即加入");
            binding.createView.setVisibility(View.GONE);
            binding.joinView.setVisibility(View.VISIBLE);
            roleName = SpUtil.getInstance().decodeString(SysCode.USER_name);
        } else {
            binding.layoutTitle.appTitleName.setText("发起云会议");
            binding.btn.setText("发起会议");
            binding.createView.setVisibility(View.VISIBLE);
            binding.joinView.setVisibility(View.GONE);
            roleName = SpUtil.getInstance().decodeString(SysCode.USER_name) + "(主持人)";
        }

        binding.layoutTitle.appBack.setOnClickListener(this);
        binding.invite.setOnClickListener(this);
        binding.btn.setOnClickListener(this);
        binding.copy.setOnClickListener(this);
        binding.time.setOnClickListener(this);
        binding.paste.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Only the create role fills in the schedule; the join flow reads none of these values.
        if ("发起".equals(role)) {
            if (handleSaveBean == null) {
                handleSaveBean = new HandleSaveBean();
            }
            long nowTime = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat simpeDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            Date nowDate = new Date(nowTime);
            // default end time: half an hour from now
            Date endDate = new Date(nowTime + 1800000L);
            // The screen shows only hour and minute: at 14:10 it shows 14:40. The schedule keeps
            // both times in the full yyyyMMddHHmm form.
            binding.timeContent.setText(simpleDateFormat.format(endDate));
            handleSaveBean.setStartTime(simpeDateFormat.format(nowDate));
            handleSaveBean.setEndTime(simpeDateFormat.format(endDate));
            handleSaveBean.setCreateUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
            handleSaveBean.setCreateUserName(SpUtil.getInstance().decodeString(SysCode.USER_name));
            handleSaveBean.setToken(SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));
            handleSaveBean.setScheduleType(2);
            handleSaveBean.setStatus(1);
            handleSaveBean.setIsWarn(0);
            handleSaveBean.setSourceInfo("云会议");
        }
        // Loading stays up until the token reply. Both roles start the token and bind chain,
        // because joinMeetingOk also passes Constants.auth, which the 16448 reply sets.
        ScLoading.show(getActivity());
        createToken();
        binding.theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 50 characters: pasting 53 characters keeps the first 50 and
                // puts the cursor at the end. setText runs this watcher again, but the length is
                // then 50, so it stops there.
                if (s.length() > 50){
                    ScToastUtil.showCenterToast(getActivity(), "会议标题格式允许50位字符以内");
                    binding.theme.setText(s.subSequence(0, 50));
                    binding.theme.setSelection(50);
                }
            }
        });
    }

    private void initElsaviaSDK() {
        // Registers the meeting SDK against the same gateway base URL as the REST calls, with a
        // trailing slash appended. It is called from the 16441 reply.
        MeetingConstants.isCustomShareScreen = false;
        TjAppSDKParam tjAppSDKParam = new TjAppSDKParam();
        tjAppSDKParam.setBaseUrl(GatewayConfig.getBaseUrl() + "/");
        tjAppSDKParam.setBizId("YOUR_BIZ_ID");
        tjAppSDKParam.setDebugEnable(false);
        tjAppSDKParam.setDeviceType("12");
        tjAppSDKParam.setXBizVer("1.9.0001");
        ElsaviaSdkHelper.register(this, tjAppSDKParam);
    }

    private void createMeeting() {
        // Needs the meeting info that the 16449 reply puts in handleSaveBean: meetingNo is
        // localPmi and meetingId comes from the server. Both are parsed with Long.valueOf, which
        // throws on null or non-numeric text. The string callback reports errors, with "000000"
        // meaning success. The status callback marks the schedule 1 on entering the meeting and 2
        // when idle.
        ScLoading.show(getActivity());
        CreateMeetingUtil.getInstance().createMeeting(this, Constants.auth, roleName,
                Long.valueOf(handleSaveBean.getMeetingInfo().getMeetingNo()), password, Long.valueOf(handleSaveBean.getMeetingInfo().getMeetingId()), new MeetingListener() {
                    @Override
                    public void meetingStatus(String s, String meetingError) {
                        ScLoading.dismiss(getActivity());
                        if (!"000000".equals(s)) {
                            ScLogUtil.i("meetingError == " + meetingError);
                            if (!TextUtils.isEmpty(meetingError)) {
                                ScToastUtil.showCenterToast(getActivity(), meetingError);
                            }
                        }
                    }

                    @Override
                    public void meetingStatus(MeetingStatus meetingState, int p1) {
                        ScLoading.dismiss(getActivity());
                        ScLogUtil.i("meetingState == " + meetingState);
                        switch (meetingState) {
                            case MEETING_STATUS_INMEETING:
                                updateInvite(1);
                                break;
                            case MEETING_STATUS_IDLE:
                                updateInvite(2);
                                break;
                        }
                    }
                });
    }

    private void joinMeeting() {
        try {
            // Both fields must be non-blank and pass isInteger, so "+123" passes while "12a" does
            // not. Only then is the server asked whether the meeting can be joined; the SDK join
            // itself happens in the 16521 reply.
            if (ScStringUtil.isBlank(binding.joinIdContent.getText().toString()) || ScStringUtil.isBlank(binding.joinPwdContent.getText().toString())) {
                ScToastUtil.showCenterToast(getActivity(), "会议号或密码不能为空");
                return;
            }

            if (!isInteger(binding.joinIdContent.getText().toString())) {
                ScToastUtil.showCenterToast(getActivity(), "请输入正确的会议ID");
                return;
            }

            if (!isInteger(binding.joinPwdContent.getText().toString())) {
                ScToastUtil.showCenterToast(getActivity(), "请输入正确的会议密码");
                return;
            }

            ScLoading.show(getActivity());
            isJoinMeeting();
        } catch (Exception e) {
            ScLoading.dismiss(getActivity());
            ScToastUtil.showCenterToast(getActivity(),"请稍后再试");
        }
    }

    private void joinMeetingOk() {
        ScLoading.show(getActivity());
        // The typed ID is parsed with Long.valueOf, while the password is passed as text. Entering
        // the meeting triggers updateJoin, whose reply only dismisses loading.
        JoinMeetingUtil.getInstance().joinMeeting(this, Constants.auth, Long.valueOf(binding.joinIdContent.getText().toString()), binding.joinPwdContent.getText().toString(), roleName, new MeetingListener() {
            @Override
            public void meetingStatus(String p0, String p1) {
                ScLoading.dismiss(getActivity());
                if (!"000000".equals(p0)) {
                    ScLogUtil.i("meetingError == " + p1);
                    if (!TextUtils.isEmpty(p1)) {
                        ScToastUtil.showCenterToast(getActivity(), p1);
                    }
                    ScToastUtil.showCenterToast(getActivity(), p1);
                }
            }

            @Override
            public void meetingStatus(MeetingStatus p0, int p1) {
                ScLogUtil.i("meetingState == " + p0);
                ScLoading.dismiss(getActivity());
                switch (p0) {
                    case MEETING_STATUS_INMEETING:
                        //进入云会议
                        updateJoin();
                        break;
                }
            }
        });
    }

    public static boolean isInteger(String str) {
        // The anchors make find match the whole string: an optional sign, then one or more digits.
        // Empty text fails.
        Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
        return pattern.matcher(str).find();
    }

    private void isJoinMeeting() {
        // Posts the typed number and password as a form; the reply arrives under request code
        // 16521.
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", binding.joinIdContent.getText().toString());
        params.put("pwd", binding.joinPwdContent.getText().toString());
        params.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/schedule/isJoinMeet", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 16521);
    }

    private void updateJoin() {
        // Reports the join to the schedule service by meeting number and password; the reply
        // arrives under 16497.
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", binding.joinIdContent.getText().toString());
        params.put("token", application.getToken());
        params.put("pwd", binding.joinPwdContent.getText().toString());
        WstRestClient.getInstance().apiRequest("/schedule/updateScheduleStatusByMeeting", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 16497);
    }

    private void createToken() {
        // First request of both flows. Reply 16448 stores the Authorization value and starts
        // bindUser.
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/zww/api/createToken", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 16448);
    }

    private void bindUser() {
        // Reply 16441 supplies the meeting number and triggers SDK registration and password
        // generation.
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/zww/api/bindUserInfo", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 16441);
    }

    private void subscribe() {
        // Books the meeting with the title, the generated password and the times in
        // handleSaveBean. Reply 16449 carries the meeting id used when saving the schedule.
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("title", binding.theme.getText().toString());
        params.put("password", password);
        params.put("startTime", handleSaveBean.getStartTime());
        params.put("enTime", handleSaveBean.getEndTime());
        params.put("roleName", roleName);
        WstRestClient.getInstance().apiRequest("/zww/api/ppointmentMeeting", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 16449);
    }


    private void saveScheduleInfo() {
        // Sends all of handleSaveBean as JSON, including the invites and meeting info set earlier.
        // The reply's data is kept as the schedule id.
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/saveScheduleInfo", HttpMethod.POST_JSON, new Gson().toJson(handleSaveBean), ResponseType.CUSTOM, handler, 16451);
    }

    private void updateInvite(int status) {
        // status comes from the SDK callback: 1 on entering the meeting, 2 when idle.
        UpdateInvite updateInvite = new UpdateInvite();
        updateInvite.setId(id);
        updateInvite.setStatus(status);
        updateInvite.setToken(application.getToken());
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/updateScheduleStatusById", HttpMethod.POST_JSON, new Gson().toJson(updateInvite), ResponseType.CUSTOM, handler, 16457);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every request code here carries a SoapResult in msg.obj. Returning false lets the
        // Handler go on to its own handleMessage as well.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // appointment meeting
            case 16449:
                ScLoading.dismiss(getActivity());
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JSONObject jsonObject = JSONObject.parseObject(result.getData());
                        String retcode = jsonObject.getString("retcode");
                        // retcode "000000" means the meeting is booked. The stored meeting number
                        // is localPmi rather than a value from this reply, and the password is the
                        // one generated on this screen.
                        if (retcode.equals("000000")) {
                            MeetingIdBean bean = JSONObject.parseObject(jsonObject.getString("biz"), MeetingIdBean.class);
                            HandleSaveBean.MeetingInfoBean meetingInfoBean = new HandleSaveBean.MeetingInfoBean();
                            meetingInfoBean.setMeetingId(String.valueOf(bean.getMeetingId()));
                            meetingInfoBean.setMeetingPwd(password);
                            meetingInfoBean.setMeetingNo(localPmi);
                            meetingInfoBean.setRoleName(roleName);
                            handleSaveBean.setMeetingInfo(meetingInfoBean);

                            // Loading is shown again because saveScheduleInfo continues the chain.
                            ScLoading.show(getActivity());
                            saveScheduleInfo();
                        } else if(retcode.equals("200085")){
                            ScLoading.dismiss(getActivity());
                            String desc = jsonObject.getString("desc");
                            if (desc.contains("会议标题格式允许")){
                                ScToastUtil.showCenterToast(getActivity(),"会议标题格式允许50位字符以内，仅支持汉字数字字母以及中划线，下划线，括号，逗号组合");
                            } else {
                                ScToastUtil.showCenterToast(getActivity(), desc);
                            }
                        } else {
                            ScToastUtil.showCenterToast(getActivity(),"请稍后再试");
                        }
                    } else {
                        ScToastUtil.showCenterToast(getActivity(),"请稍后再试");
                    }
                } catch (Exception e) {
                }
                break;
            // bind user info
            case 16441:
                ScLoading.dismiss(getActivity());
                if (result.isFlag() && result.getData() != null) {
                    Gson gson = new Gson();
                    TJBindUser bean = gson.fromJson(result.getData(), TJBindUser.class);
                    try {
                        // A bind reply missing any of these values throws here and closes the
                        // screen, as a failed request does below.
                        localPmi = bean.getBiz().getLocalPmi();
                        binding.idContent.setText(localPmi);
                        initElsaviaSDK();
                        // randomCode also writes password itself, so this assignment stores the
                        // same value.
                        password = randomCode();
                        binding.pwdContent.setText(password);
                    } catch (Exception e) {
                        ScToastUtil.showCenterToast(getActivity(),"请稍后再试");
                        finish();
                    }
                } else {
                    ScToastUtil.showCenterToast(getActivity(),"请稍后再试");
                    finish();
                }
                break;
            // create token
            case 16448:
                ScLoading.dismiss(getActivity());
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JSONObject jsonObject = JSONObject.parseObject(result.getData());
                        // The Authorization value is stored in three places: this field, the SDK's
                        // MeetingConstants, and Constants.auth, which createMeeting and
                        // joinMeetingOk pass to the SDK.
                        tjToken = jsonObject.getString("Authorization");
                        MeetingConstants.AUTHORIZATION = tjToken;
                        Constants.auth = tjToken;

                        ScLoading.show(getActivity());
                        bindUser();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        // Error code -2001 logs the user out and opens HomeActivity.
                        if ("-2001".equals(result.getErrorCode())) {
                            //跳转到登录
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // update schedule status by id
            case 16457:
                try {
                    // Reply to updateInvite, which is sent once the SDK reports in-meeting or
                    // idle. The screen closes whatever the result.
                    finish();
                } catch (Exception e) {

                }
                break;
            // save schedule info
            case 16451:
                ScLoading.dismiss(getActivity());
                if (result.isFlag()) {
                    // The data string becomes the schedule id for updateInvite before the SDK
                    // meeting is created.
                    id = result.getData();
                    createMeeting();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // update schedule status by meeting
            case 16497:
                ScLoading.dismiss(getActivity());
                break;
            // check whether the meeting can be joined
            case 16521:
                ScLoading.dismiss(getActivity());
                try {
                    // The join goes ahead unless the check fails with a non-blank error name. A
                    // failure without a name, or an exception while reading the result, still
                    // calls joinMeetingOk.
                    if (result.isFlag() && result.getData() != null) {
                        joinMeetingOk();
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        } else {
                            joinMeetingOk();
                        }
                    }
                } catch (Exception e) {
                    joinMeetingOk();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            //邀请按钮
            case R.id.invite:
                // Sends back the previous full list so the picker can show earlier selections;
                // request code 2 is matched in onActivityResult.
                intent = new Intent(getActivity(), AddPeopleActivity.class);
                if (addList.size() > 0) {
                    intent.putExtra("addlist", new Gson().toJson(addList));
                }
                ScActivityUtil.startForResult(getActivity(), intent, 2);
                break;
            case R.id.btn:
                // Create requires a non-blank title; the join role's input is validated in
                // joinMeeting.
                if ("发起".equals(role)) {
                    if (ScStringUtil.isNotBlank(binding.theme.getText().toString())) {
                        ScLoading.show(getActivity());
                        handleSaveBean.setTheme(binding.theme.getText().toString());
                        subscribe();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请输入主题");
                    }
                } else if ("加入".equals(role)) {
                    joinMeeting();
                }
                break;
            case R.id.copy:
                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Writes "会议ID:" and "会议密码:" lines separated by a newline, the same layout
                // checkPaste looks for. Copying here and then returning to the screen therefore
                // shows the paste button.
                ClipData mClipData = ClipData.newPlainText("Label", "会议ID:" + binding.idContent.getText().toString() + "\n会议密码:" + binding.pwdContent.getText().toString());
                cm.setPrimaryClip(mClipData);
                ScToastUtil.showCenterToast(getActivity(), "会议ID和密码复制成功");
                break;
            case R.id.paste:
                // Does nothing until checkPaste has found both values on resume.
                if (ScStringUtil.isNotBlank(joinIdContent) && ScStringUtil.isNotBlank(joinPwdContent)) {
                    binding.joinIdContent.setText(joinIdContent);
                    binding.joinPwdContent.setText(joinPwdContent);
                }
                break;
            case R.id.time:
                if (ClickCountUtil.isClickAllowed()) {
                    showTimeDialog(binding.timeContent, "请选择结束时间", "end");
                }
                break;
        }
    }

    private void checkPaste(){
        // Runs on every resume. Text such as "会议ID:12345\n会议密码:678901" yields ID 12345 and
        // password 678901: the text is split into lines at the newline, and each value is the text
        // after the first colon. Text lacking either label or the newline hides the paste button.
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            String contentStr = item.coerceToText(getActivity()).toString();

            if (contentStr.contains("会议ID:") && contentStr.contains("会议密码:") && contentStr.contains("\n")) {
                binding.paste.setVisibility(View.VISIBLE);
                joinIdContent = contentStr.split("\n")[0];
                joinIdContent = joinIdContent.split(":", -1)[1];
                joinPwdContent = contentStr.split("\n")[1];
                joinPwdContent = joinPwdContent.split(":", -1)[1];
            } else {
                binding.paste.setVisibility(View.GONE);
            }
        } else {
            binding.paste.setVisibility(View.GONE);
        }
    }

    private void showTimeDialog(final TextView textView, String title, String type) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Only the hour and minute wheels are shown; the plus-or-minus 20 year range only bounds
        // the picker.
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int mYear = selectedDate.get(Calendar.YEAR);
        int mMonth = selectedDate.get(Calendar.MONTH);
        int mDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        int mHour = selectedDate.get(Calendar.HOUR);
        int min = selectedDate.get(Calendar.MINUTE);
        Calendar startDate = Calendar.getInstance();
        startDate.set(mYear - 20, 0, 1, 0, 0);
        Calendar eDate = Calendar.getInstance();
        eDate.set(mYear + 20, 11, 1, 23, 59);
        ChooseTimeDialog.onCreate(getActivity())
                .setCancelable(false)//点击空白处或点击回退键，是否关闭对话框
                .setTitleString(title)
                .setShowTimeType(false, false, false, true, true, false)
                .setDividerColor(getResources().getColor(R.color.color_f6f6f6),
                        getResources().getColor(R.color.comm_black),
                        getResources().getColor(R.color.color_c3c3c3))
                .setRangDate(startDate, eDate)
                .setWheelTime(textView.getText().toString(), "HH:mm")
                .setCompleteClick(new ChooseTimeDialog.CompleteClick() {

                    @Override
                    public void onClick(String date) {
                        if (StringUtils.isNotBlank(date)) {
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
                                SimpleDateFormat simpleDayFormat = new SimpleDateFormat("yyyyMMdd");
                                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmm");
                                long nowTime = System.currentTimeMillis();
                                Date nowDate = new Date(nowTime);
                                String date1 = simpleDateFormat.format(nowDate);
                                String date2 = simpleDayFormat.format(nowDate);

                                String date3 = simpleDateFormat1.format(nowDate);

                                // Only hour and minute are taken from the picked value, prefixed
                                // with today's date, so the end time is always today. At 14:10,
                                // picking 13:00 is rejected with a toast. Picking 15:30 shows
                                // 15:30 and stores today's date followed by 1530.
                                Date tDate = simpleDateFormat1.parse(date2 + ScTimeUtil.getDate(date, "yyyy-MM-dd HH:mm:ss", "HHmm"));
                                if (tDate.getTime() < nowDate.getTime()) {
                                    ScToastUtil.showCenterToast(getActivity(), "结束时间不能小于当前时间");
                                } else {
                                    textView.setText(ScTimeUtil.getDate(date, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                                    handleSaveBean.setEndTime(simpleDateFormat1.format(tDate));
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                })
                .showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

    private void setInvitePeople(Intent data) {
        // Replaces the stored list with the returned one; only checked entries become invitees.
        String addlist = data.getStringExtra("addlist");
        addList.clear();
        mLists = new Gson().fromJson(addlist, new TypeToken<List<UserOrgListBean>>() {}.getType());
        addList.addAll(mLists);
        if (addList.size() > 0) {
            List<HandleSaveBean.InvitesBean> invites = new ArrayList<>();
            for (int i = 0; i < addList.size(); i++) {
                if (addList.get(i).isChecked()) {
                    HandleSaveBean.InvitesBean invitesBean = new HandleSaveBean.InvitesBean();
                    invitesBean.setBeInviteUserId(addList.get(i).getUserId());
                    invitesBean.setBeInviteUserName(addList.get(i).getUserName());
                    invitesBean.setInviteHead(addList.get(i).getUserImg());
                    invitesBean.setOutUserId(addList.get(i).getOutUserId());
                    invitesBean.setOrganizationName(addList.get(i).getOrganizationName());
                    invites.add(invitesBean);
                }
            }
            // If 3 people come back and 2 are checked, the label reads 已邀请2人 and two invitees are
            // stored. With none checked, the label resets and an empty list is stored; an empty
            // result stores null.
            if (invites.size() > 0) {
                binding.inviteNum.setText("已邀请" + invites.size() + "人");
            } else {
                binding.inviteNum.setText("邀请参与人");
            }
            handleSaveBean.setInvites(invites);
        } else {
            binding.inviteNum.setText("邀请参与人");
            handleSaveBean.setInvites(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2, from the invite picker, is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        setInvitePeople(data);
                    }
                    break;
            }
        }
    }

    /**
     * Six independent digits 0–9 from SecureRandom, so leading zeros are kept, as in 042917.
     * Besides being returned, the value is stored in password.
     */
    public String randomCode() {
        StringBuilder code = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            code.append(random.nextInt(10));
        }
        password = code.toString();
        return code.toString();
    }

    @Override
    protected void setScreenState(Boolean isFullscree, Boolean isStatusTextColorBlack) {
        // Ignores the arguments and always asks the base class for full screen with dark
        // status-bar text.
        super.setScreenState(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checks the clipboard each time the screen returns to the foreground, so meeting details
        // copied elsewhere show the paste button.
        checkPaste();
    }

    /**
     * JSON body of updateInvite, serialized by Gson from the schedule id, the token and the status
     * code.
     */
    public class UpdateInvite {
        String id;
        String token;
        int status;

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
}
