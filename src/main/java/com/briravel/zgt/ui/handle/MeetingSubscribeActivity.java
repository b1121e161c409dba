/*
 * Lets the user book a new meeting or edit an existing one on a single form, then sends it as one
 * HandleSaveBean to the schedule save endpoint. Launching with a non-blank "oldId" extra turns on
 * edit mode: the stored schedule is loaded first and changeMeeting fills the form from it. Every
 * network reply and every background image job comes back to handleMessage as a Message whose what
 * code picks the branch. A new online meeting runs a chain of requests: createToken, then
 * bindUser, then subscribe, then saveScheduleInfo, each started from the previous reply. Offline
 * meetings and edits call saveScheduleInfo directly. Attachments come from the camera or the
 * gallery, are compressed, and are uploaded one at a time into fileBeanList.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsavia.common.constant.MeetingConstants;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.fragment.BottomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScFileUtil;
import com.iflytek.scmpframebase.utils.ScImageUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.ChooseHandleTimeWeekDialog;
import com.briravel.zgt.customview.ChooseTimeDialog;
import com.briravel.zgt.customview.XCMoveView;
import com.briravel.zgt.databinding.ActivityMeetingSubscribeBinding;
import com.briravel.zgt.entity.HandleDayDetailBean;
import com.briravel.zgt.entity.HandleSaveBean;
import com.briravel.zgt.entity.MeetingIdBean;
import com.briravel.zgt.entity.SelectMeetingBean;
import com.briravel.zgt.entity.TJBindUser;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.SelectMeetingActivity;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.PictureSelectorUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约会议
 */
public class MeetingSubscribeActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Created in initView with this activity as its Callback, so it is bound to the looper of the
     * thread that runs initView. Every WstRestClient request below and both image-processing paths
     * post their results here, and handleMessage handles them there.
     */
    private Handler handler;

    /**
     * The request body for saving. initData, changeMeeting, setSelectState, setInvitePeople,
     * setAlarm, setSelectMeetingResultData and validateForm each fill part of it, and
     * saveScheduleInfo serializes the whole object. Fields set on an earlier attempt stay in place
     * for the next one.
     */
    private HandleSaveBean handleSaveBean = new HandleSaveBean();
    /**
     * Holds the launching intent while initData runs. onClick then reuses the field for each child
     * screen it opens.
     */
    private Intent intent;
    /**
     * Attendees currently chosen. Its size drives the "invited" label, and it is sent as JSON to
     * AddPeopleActivity so that screen can show the current selection. Only entries with isChecked
     * true are kept here.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    /**
     * The raw list returned by AddPeopleActivity, checked and unchecked entries alike, before
     * setInvitePeople filters it.
     */
    private List<UserOrgListBean> mLists = new ArrayList<>();

    /**
     * Shares the fileBeanList instance, so adding or removing entries shows up after a notify
     * call. If the field is reassigned, setNewInstance must be called again.
     */
    private FileListAdapter fileListAdapter;
    /**
     * Uploaded attachments, in display and request order. validateForm turns each entry into an
     * AnnexsBean whose px is its index, and onClick caps the count at 9.
     */
    private List<OkUploadUtil.FileBean.DataBean> fileBeanList = new ArrayList<>();
    /**
     * Content URI that the camera writes its photo to. It is set by takePhoto and checked by
     * onActivityResult before the image is processed.
     */
    private Uri imageUri;

    /**
     * File path of the camera photo. After compression it is replaced by the path that
     * bitmapToFile returns, and that path is what uploadFile uploads.
     */
    private String cameraSavePath = "";
    /**
     * Index into cameraSavePathList of the gallery image being uploaded. It is reset to 0 for each
     * new selection and advanced by requestFile after each successful upload.
     */
    private int position = 0;
    /**
     * Gallery images waiting to be uploaded. Each entry's compressPath holds the file written
     * during compression.
     */
    private List<LocalMedia> cameraSavePathList;
    /**
     * localPmi comes from the bindUser reply and becomes the meeting number, tjToken from the
     * createToken reply, and password is written by randomCode while subscribe builds its request.
     */
    private String localPmi = null, tjToken = null, password = "";
    /**
     * True only when the screen was started with a non-blank "oldId". It loads the existing
     * schedule, blocks switching the meeting type, and makes "done" send the id and save directly.
     */
    private boolean isChange = false;
    /**
     * id is the schedule being edited. startTime and endTime hold the displayed texts in
     * "yyyy年MM月dd日EE HH:mm" and are handed to the week time dialog as its current selection.
     */
    private String id = "", startTime, endTime;
    /**
     * Reminder labels sent to SetAlarmActivity so it can preselect them. setAlarm overwrites them
     * with what that screen returns.
     */
    private String txTime = "无提醒", txType = "短信";
    /**
     * Parsed detail of the schedule being edited. It stays null until the 16455 reply arrives, and
     * only then does changeMeeting run.
     */
    private HandleDayDetailBean handleDayDetailBean;
    /**
     * Wheel data for the week time dialog. yearList comes from ScTimeUtil.getTimeList, while
     * hourList and minuteList are filled in initData.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    /**
     * Either "online" or "offline". It decides whether the start and end pickers open, which path
     * "done" takes for a new meeting, and whether validateForm requires a room.
     */
    private String meetingType = "online";
    ActivityMeetingSubscribeBinding binding;

    /**
     * Assigns the view binding. Every other method reaches its views through binding, so this must
     * run before any of them.
     */
    @Override
    protected View getInflater() {
        binding = ActivityMeetingSubscribeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Request codes for the camera and for the gallery picker. onActivityResult switches on them,
     * and the gallery code is passed to PictureSelectorUtil.
     */
    private static final int FILE_TAKE_PHOTO_REQUEST_CODE = 111; // 拍照
    private static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;  // 相册

    @Override
    protected void initView() {
        // Replies from WstRestClient are delivered through this handler to handleMessage below.
        handler = new Handler(this);
        binding.appTitleName.setText("预约会议");
        binding.appBack.setOnClickListener(this);
        binding.positionShow.setOnClickListener(this);
        binding.positionHide.setOnClickListener(this);
        binding.desc.setOnClickListener(this);
        binding.descShow.setOnClickListener(this);
        binding.descHide.setOnClickListener(this);
        binding.fileShow.setOnClickListener(this);
        binding.startTime.setOnClickListener(this);
        binding.endTime.setOnClickListener(this);
        binding.addFile.setOnClickListener(this);
        binding.alarm.setOnClickListener(this);
        binding.addPeople.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.selectNetMeeting.setOnClickListener(this);
        binding.selectRoomMeeting.setOnClickListener(this);
        binding.selectRoom.setOnClickListener(this);
        binding.closeRoom.setOnClickListener(this);

        // canScrollVertically returns false, so the attachment list never scrolls vertically on
        // its own.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is built over the same list object the activity changes, so later adds and
        // removes need only a notify call.
        fileListAdapter = new FileListAdapter(fileBeanList, true);
        binding.recyclerView.setAdapter(fileListAdapter);
        fileListAdapter.setNewInstance(fileBeanList);
        // Delete-button callback. It removes the tapped entry and hides the attachment section
        // once none are left. An index outside the list is caught and ignored.
        fileListAdapter.setOnItemClickBtnListener(new FileListAdapter.onItemClickListener() {
            @Override
            public void onItemMember(int position) {
                //删除
                try {
                    fileBeanList.remove(position);
                    fileListAdapter.notifyDataSetChanged();
                    if (fileBeanList.size() == 0) {
                        binding.filesView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });


    }

    @Override
    protected void initData() {
        // The draggable floating view opens SmartMeetingActivity when tapped.
        binding.movebackIv.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View v) {
                ScActivityUtil.start(getActivity(), SmartMeetingActivity.class);
            }
        });
        // A non-blank "oldId" extra switches the screen to edit mode, and that id is later sent
        // with the save request.
        intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("oldId");
            if (ScStringUtil.isNotBlank(id)) isChange = true;
        }

        // In edit mode the form is filled later, when the 16455 reply arrives. In create mode
        // default times are computed right away.
        if (isChange) {
            getDayHandle();
        } else {
            // The "selectTime" extra is expected in yyyyMMddHHmmss. If it is absent or blank, the
            // current time is used, formatted the same way so a single parse handles both cases.
            String time = "";
            if (intent.getStringExtra("selectTime") != null) {
                time = intent.getStringExtra("selectTime");
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
            if (ScStringUtil.isBlank(time)) {
                time = simpleDateFormat.format(new Date());
            }
            try {
                Date oldTime = simpleDateFormat.parse(time);
                Date oldTime2 = simpleDateFormat.parse(time);
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar.setTime(oldTime);
                calendar2.setTime(oldTime2);
                // Rounds the start up to the next half hour. Minutes above 30 go to the next full
                // hour, and anything else becomes :30. For example, 14:45 gives 15:00 to 16:00,
                // 14:20 gives 14:30 to 15:30, and 14:30 stays 14:30 to 15:30.
                if (calendar.get(Calendar.MINUTE) > 30) {
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
                    calendar.set(Calendar.MINUTE, 0);
                } else {
                    calendar.set(Calendar.MINUTE, 30);
                }
                // The same text goes to the label and to the startTime field, so the week dialog
                // opens on the default value.
                binding.startTime.setText(simpleDateFormat2.format(calendar.getTime()));
                startTime = simpleDateFormat2.format(calendar.getTime());
                // The end is one hour after the rounded start.
                calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);

                binding.endTime.setText(simpleDateFormat2.format(calendar.getTime()));
                endTime = simpleDateFormat2.format(calendar.getTime());


            } catch (Exception e) {

            }

        }
        // Creator id, name and login token are read from the stored user preferences and travel
        // with every save.
        handleSaveBean.setCreateUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
        handleSaveBean.setCreateUserName(SpUtil.getInstance().decodeString(SysCode.USER_name));
        handleSaveBean.setToken(SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));


        binding.createUserName.setText(SpUtil.getInstance().decodeString(SysCode.USER_name));
        // 会议类型: 2 线上 3 线下
        handleSaveBean.setScheduleType(2);
        handleSaveBean.setIsWarn(-1);
        handleSaveBean.setSourceInfo("云会议");

        // The hour and minute wheels are zero-padded to two digits so the values match the HH and
        // mm patterns; for example, 7 becomes "07".
        yearList = ScTimeUtil.getTimeList();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minuteList.add("0" + j);
            } else {
                minuteList.add(String.valueOf(j));
            }
        }
        // 会议标题限制50位字符以内
        binding.theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Cuts the title back to 50 characters and puts the cursor at the end; a 60-character
            // paste keeps its first 50. The setText call fires this watcher again, but the length
            // is then exactly 50, so it does not loop.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 50) {
                    ScToastUtil.showCenterToast(getActivity(), "会议标题格式允许50位字符以内");
                    binding.theme.setText(s.subSequence(0, 50));
                    binding.theme.setSelection(50);
                }
            }
        });

    }


    /**
     * Copies handleDayDetailBean into the form and into handleSaveBean. Times arrive as
     * yyyyMMddHHmm and are shown in the display pattern. If a time fails to parse, the
     * ParseException propagates to handleMessage, which catches it, and the rest of the form stays
     * unfilled.
     */
    private void changeMeeting() throws Exception {
        if (handleDayDetailBean != null) {
            binding.theme.setText(handleDayDetailBean.getTheme());
            binding.appTitleName.setText("修改会议");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
            Date startTime1 = simpleDateFormat.parse(handleDayDetailBean.getStartTime());
            Date endTime1 = simpleDateFormat.parse(handleDayDetailBean.getEndTime());
            binding.startTime.setText(simpleDateFormat1.format(startTime1));
            binding.endTime.setText(simpleDateFormat1.format(endTime1));
            startTime = simpleDateFormat1.format(startTime1);
            endTime = simpleDateFormat1.format(endTime1);
            binding.inviteNum.setText(handleDayDetailBean.getInviteStr());


            // Turns isWarn into a label, the reverse of setAlarm: -1 means none, 0 means at start,
            // 60 means one hour before, and any other n means n minutes before. For example, 15
            // gives "15分钟前".
            if (handleDayDetailBean.getIsWarn() == -1) {
                binding.timeTxt.setText("无提醒");
                txTime = "无提醒";
            } else if (handleDayDetailBean.getIsWarn() == 0) {
                binding.timeTxt.setText("开始时提醒");
                txTime = "开始时";
            } else if (handleDayDetailBean.getIsWarn() == 60) {
                binding.timeTxt.setText("1小时前提醒");
                txTime = "1小时前";
            } else {
                binding.timeTxt.setText(handleDayDetailBean.getIsWarn() + "分钟前提醒");
                txTime = handleDayDetailBean.getIsWarn() + "分钟前";
            }
            handleSaveBean.setIsWarn(handleDayDetailBean.getIsWarn());
            // The reminder channel label always returns to its default here.
            txType = "短信";

            // For an online meeting (type 2), the existing meeting id, password and number are
            // copied into the save bean, so saving an edit reuses that meeting instead of creating
            // a new one. The role name is the current user.
            if (handleDayDetailBean.getScheduleType() == 2) {
                HandleSaveBean.MeetingInfoBean meetingInfoBean = new HandleSaveBean.MeetingInfoBean();
                meetingInfoBean.setMeetingId(String.valueOf(handleDayDetailBean.getMeetingInfo().getMeetingId()));
                meetingInfoBean.setMeetingPwd(handleDayDetailBean.getMeetingInfo().getMeetingPwd());
                meetingInfoBean.setMeetingNo(handleDayDetailBean.getMeetingInfo().getMeetingNo());
                meetingInfoBean.setRoleName(SpUtil.getInstance().decodeString(SysCode.USER_name));
                handleSaveBean.setMeetingInfo(meetingInfoBean);

            } else if (handleDayDetailBean.getScheduleType() == 3) {
                setSelectState("offline");
                HandleSaveBean.OfflineMeetingInfoBean offlineMeetingInfoBean = new HandleSaveBean.OfflineMeetingInfoBean();
                offlineMeetingInfoBean.setCreateUserphone(handleDayDetailBean.getOfflineMeetingInfo().getCreateUserphone());
                offlineMeetingInfoBean.setMeetingRoom(handleDayDetailBean.getOfflineMeetingInfo().getMeetingRoom());
                offlineMeetingInfoBean.setRoleName(handleDayDetailBean.getOfflineMeetingInfo().getRoleName());
                offlineMeetingInfoBean.setRoomName(handleDayDetailBean.getOfflineMeetingInfo().getRoomName());
                handleSaveBean.setOfflineMeetingInfo(offlineMeetingInfoBean);
                binding.room.setText(handleDayDetailBean.getOfflineMeetingInfo().getRoomName());
                binding.closeRoom.setVisibility(View.VISIBLE);
            }


            // The optional address and description sections open only when the loaded schedule has
            // text for them.
            if (ScStringUtil.isNotBlank(handleDayDetailBean.getAddress())) {
                binding.positionView.setVisibility(View.VISIBLE);
                binding.position.setText(handleDayDetailBean.getAddress());
            }
            if (ScStringUtil.isNotBlank(handleDayDetailBean.getDescription())) {
                binding.descView.setVisibility(View.VISIBLE);
                binding.desc.setText(handleDayDetailBean.getDescription());
            }
            // Stored annexes become DataBean entries with the same shape as fresh uploads, so the
            // adapter and validateForm treat them alike.
            if (handleDayDetailBean.getAnnexList() != null && handleDayDetailBean.getAnnexList().size() > 0) {
                binding.filesView.setVisibility(View.VISIBLE);
                for (int q = 0; q < handleDayDetailBean.getAnnexList().size(); q++) {
                    OkUploadUtil.FileBean.DataBean dataBean = new OkUploadUtil.FileBean.DataBean();
                    dataBean.setFileName(handleDayDetailBean.getAnnexList().get(q).getAnnexName());
                    dataBean.setFilePath(handleDayDetailBean.getAnnexList().get(q).getAnnexUrl());
                    fileBeanList.add(dataBean);
                }
                fileListAdapter.setNewInstance(fileBeanList);
            }
            // Each invitee is copied twice. One copy is a checked UserOrgListBean for
            // AddPeopleActivity's preselection; the other is an InvitesBean for the request. If
            // there are no invitees, invites is set to null, and validateForm will then refuse to
            // save until some are added.
            addList.clear();
            if (handleDayDetailBean.getInvites() != null && handleDayDetailBean.getInvites().size() > 0) {
                List<HandleSaveBean.InvitesBean> invitesBeans = new ArrayList();
                List<UserOrgListBean> userOrgListBeans = new ArrayList();
                for (int i = 0; i < handleDayDetailBean.getInvites().size(); i++) {
                    UserOrgListBean userOrgListBean = new UserOrgListBean();
                    userOrgListBean.setUserId(handleDayDetailBean.getInvites().get(i).getBeInviteUserId());
                    userOrgListBean.setUserName(handleDayDetailBean.getInvites().get(i).getBeInviteUserName());
                    userOrgListBean.setUserImg(handleDayDetailBean.getInvites().get(i).getInviteHead());
                    userOrgListBean.setOutUserId(handleDayDetailBean.getInvites().get(i).getOutUserId());
                    userOrgListBean.setOrganizationName(handleDayDetailBean.getInvites().get(i).getOrganizationName());
                    userOrgListBean.setChecked(true);
                    userOrgListBeans.add(userOrgListBean);

                    HandleSaveBean.InvitesBean invitesBean = new HandleSaveBean.InvitesBean();
                    invitesBean.setBeInviteUserId(handleDayDetailBean.getInvites().get(i).getBeInviteUserId());
                    invitesBean.setBeInviteUserName(handleDayDetailBean.getInvites().get(i).getBeInviteUserName());
                    invitesBean.setInviteHead(handleDayDetailBean.getInvites().get(i).getInviteHead());
                    invitesBean.setOutUserId(handleDayDetailBean.getInvites().get(i).getOutUserId());
                    invitesBean.setOrganizationName(handleDayDetailBean.getInvites().get(i).getOrganizationName());
                    invitesBeans.add(invitesBean);
                }
                addList.addAll(userOrgListBeans);
                handleSaveBean.setInvites(invitesBeans);
            } else {
                handleSaveBean.setInvites(null);
            }

        }

    }


    /**
     * Posts the whole bean as JSON, and the reply comes back as 16451. It is called by "done" for
     * edits and offline meetings, and from the 16449 branch once an online meeting has been
     * created.
     */
    private void saveScheduleInfo() {
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/saveScheduleInfo",
                HttpMethod.POST_JSON, new Gson().toJson(handleSaveBean), ResponseType.CUSTOM,
                handler, 16451);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            // Hiding the address section also empties its text field.
            case R.id.positionHide:
                binding.positionView.setVisibility(View.GONE);
                binding.positionShow.setVisibility(View.VISIBLE);
                binding.position.setText("");
                break;
            case R.id.positionShow:
                binding.positionView.setVisibility(View.VISIBLE);
                binding.positionShow.setVisibility(View.GONE);
                break;
            // Opens DescActivity with the current text, and the edited text comes back under
            // request code 10083.
            case R.id.desc:
                intent = new Intent(getActivity(), DescActivity.class);
                intent.putExtra("content", binding.desc.getText().toString());
                ScActivityUtil.startForResult(getActivity(), intent, 10083);
                break;
            case R.id.descHide:
                binding.desc.setText("");
                binding.descView.setVisibility(View.GONE);
                binding.descShow.setVisibility(View.VISIBLE);
                break;
            case R.id.descShow:
                binding.descView.setVisibility(View.VISIBLE);
                binding.descShow.setVisibility(View.GONE);
                break;
            // A size above 8 means 9 are already attached, so the picker is not offered; at 8, the
            // dialog still opens. A gallery batch can still go past 9, and requestFile trims the
            // list afterwards.
            case R.id.fileShow:
            case R.id.addFile:
                if (fileBeanList.size() > 8) {
                    ScToastUtil.showCenterToast(getActivity(), "上传附件最多支持9张");
                } else {
                    showFileDialog();
                }
                break;
            // The start and end pickers only open in online mode. Offline times come from the room
            // selection and are shown greyed by setSelectState. Repeated taps are filtered through
            // ClickCountUtil.isClickAllowed.
            case R.id.startTime:
                if (ClickCountUtil.isClickAllowed() && "online".equals(meetingType)) {
                    showTimeWeekDialog("start");
                }
                break;
            case R.id.endTime:
                if (ClickCountUtil.isClickAllowed() && "online".equals(meetingType)) {
                    showTimeWeekDialog("end");
                }
                break;
            // The current selection is sent only when it is non-empty, and the result comes back
            // under request code 2.
            case R.id.addPeople:
                intent = new Intent(getActivity(), AddPeopleActivity.class);
                if (addList.size() > 0) {
                    intent.putExtra("addlist", new Gson().toJson(addList));

                }
                ScActivityUtil.startForResult(getActivity(), intent, 2);
                break;
            // The current reminder labels are passed along so SetAlarmActivity can preselect them.
            // The result comes back under 10081.
            case R.id.alarm:
                intent = new Intent(getActivity(), SetAlarmActivity.class);
                intent.putExtra("txTime", txTime);
                intent.putExtra("txType", txType);
                ScActivityUtil.startForResult(getActivity(), intent, 10081);
                break;
            // validateForm also writes the form into handleSaveBean, so it must run before any
            // request. The loading overlay shown here is dismissed by whichever reply ends the
            // chain. Edits and offline meetings save directly, while a new online meeting first
            // gets a token.
            case R.id.done:
                if (ClickCountUtil.isClickAllowed()) {
                    if (validateForm()) {
                        ScLoading.show(getActivity());
                        if (isChange) {
                            handleSaveBean.setId(id);
                            saveScheduleInfo();
                        } else {
                            if ("online".equals(meetingType)) {
                                createToken();
                            } else {
                                saveScheduleInfo();
                            }
                        }
                    }
                }
                break;
            // In edit mode the type is fixed by the scheduleType that was loaded, so the tabs
            // ignore taps.
            case R.id.selectNetMeeting:
                if (!isChange) {
                    setSelectState("online");
                }
                break;
            case R.id.selectRoomMeeting:
                if (!isChange) {
                    setSelectState("offline");
                }
                break;
            // In edit mode the schedule id is sent to SelectMeetingActivity. The chosen room and
            // times come back under 20001.
            case R.id.selectRoom:
                intent = new Intent(getActivity(), SelectMeetingActivity.class);
                if (isChange) {
                    intent.putExtra("id", handleDayDetailBean.getId());
                }
                ScActivityUtil.startForResult(getActivity(), intent, 20001);
                break;
            // Clearing the room sets the offline info to null, so validateForm will again ask for
            // a room before an offline save.
            case R.id.closeRoom:
                binding.room.setText("");
                binding.closeRoom.setVisibility(View.GONE);
                handleSaveBean.setOfflineMeetingInfo(null);
                break;
        }
    }

    /*
     * 类型选择
     * */
    private void setSelectState(String type) {
        // First resets both tabs to black with their underline hidden, then highlights the chosen
        // one. The request type (2 or 3) and the source label are set here too. Offline mode shows
        // the room picker and greys the time texts.
        meetingType = type;
        binding.NetMeetingTxt.setTextColor(getResources().getColor(R.color.comm_black));
        binding.NetMeetingLine.setVisibility(View.INVISIBLE);

        binding.RoomMeetingTxt.setTextColor(getResources().getColor(R.color.comm_black));
        binding.RoomMeetingLine.setVisibility(View.INVISIBLE);
        if ("online".equals(type)) {
            binding.NetMeetingTxt.setTextColor(getResources().getColor(R.color.comm_blue));
            binding.NetMeetingLine.setVisibility(View.VISIBLE);
            binding.selectRoom.setVisibility(View.GONE);
            handleSaveBean.setScheduleType(2);
            handleSaveBean.setSourceInfo("云会议");
            binding.startTime.setTextColor(getResources().getColor(R.color.comm_black));
            binding.endTime.setTextColor(getResources().getColor(R.color.comm_black));

        } else if ("offline".equals(type)) {
            binding.RoomMeetingTxt.setTextColor(getResources().getColor(R.color.comm_blue));
            binding.RoomMeetingLine.setVisibility(View.VISIBLE);
            binding.selectRoom.setVisibility(View.VISIBLE);
            handleSaveBean.setScheduleType(3);
            handleSaveBean.setSourceInfo("线下会议");
            binding.startTime.setTextColor(getResources().getColor(R.color.color_999999));
            binding.endTime.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /*
     * 表单验证
     * */
    private boolean validateForm() {
        // Checks run in this order: theme, start not in the past, at least one invitee, then a
        // room if offline. The first failure shows a toast and returns false.
        if (ScStringUtil.isBlank(binding.theme.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入会议主题");
            return false;
        }
        // Address and description are only written when non-blank, so an empty field leaves any
        // value already in the bean.
        handleSaveBean.setTheme(binding.theme.getText().toString());
        if (ScStringUtil.isNotBlank(binding.position.getText().toString())) {
            handleSaveBean.setAddress(binding.position.getText().toString());
        }
        if (ScStringUtil.isNotBlank(binding.desc.getText().toString())) {
            handleSaveBean.setDescription(binding.desc.getText().toString());
        }

        // Times are taken from the displayed text and converted to yyyyMMddHHmm, the same form the
        // detail reply uses.
        handleSaveBean.setStartTime(ScTimeUtil.getDate(binding.startTime.getText().toString(), "yyyy年MM月dd日EE HH:mm", "yyyyMMddHHmm"));
        handleSaveBean.setEndTime(ScTimeUtil.getDate(binding.endTime.getText().toString(), "yyyy年MM月dd日EE HH:mm", "yyyyMMddHHmm"));


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
        Calendar calendar = Calendar.getInstance();

        Date curDate = calendar.getTime();
        try {
            Date startDate = simpleDateFormat.parse(binding.startTime.getText().toString());
            // 开始时间早于当前时间超过一分钟则不可预约
            if ((curDate.getTime() - startDate.getTime()) / 1000 > 60) {
                ScToastUtil.showCenterToast(getActivity(), "不可预约之前的日期");
                return false;
            }
        } catch (Exception e) {
        }

        // Attachments are rebuilt in list order, with px set to the index (0, 1, 2 and so on). If
        // the list is empty, the bean's annex list is left as it was.
        if (fileBeanList.size() > 0) {
            List<HandleSaveBean.AnnexsBean> annexsBeans = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {
                HandleSaveBean.AnnexsBean annexsBean = new HandleSaveBean.AnnexsBean();
                annexsBean.setAnnexName(fileBeanList.get(i).getFileName());
                annexsBean.setAnnexUrl(fileBeanList.get(i).getFilePath());
                annexsBean.setPx(i);
                annexsBeans.add(annexsBean);
            }
            handleSaveBean.setAnnexs(annexsBeans);

        }
        if (handleSaveBean.getInvites() == null || handleSaveBean.getInvites().size() == 0) {
            ScToastUtil.showCenterToast(getActivity(), "参会人不能为空");
            return false;
        }
        if ("offline".equals(meetingType)) {
            if (handleSaveBean.getOfflineMeetingInfo() == null) {
                ScToastUtil.showCenterToast(getActivity(), "请选择会议室");
                return false;
            }
        }
        return true;
    }

    /*
     * 设置参会人
     * */
    private void setInvitePeople(Intent intent) {
        // Only checked entries become invites and go into addList. For example, if 5 are returned
        // and 3 are checked, the label reads "已邀请3人". An empty list, or one with nothing checked,
        // resets the label, and an empty list also sets invites to null.
        String list = intent.getStringExtra("addlist");
        addList.clear();
        mLists = new Gson().fromJson(list, new TypeToken<List<UserOrgListBean>>() {
        }.getType());
        if (mLists.size() > 0) {
            List<HandleSaveBean.InvitesBean> invitesBeans = new ArrayList<>();
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).isChecked()) {
                    HandleSaveBean.InvitesBean invitesBean = new HandleSaveBean.InvitesBean();
                    invitesBean.setBeInviteUserId(mLists.get(i).getUserId());
                    invitesBean.setBeInviteUserName(mLists.get(i).getUserName());
                    invitesBean.setInviteHead(mLists.get(i).getUserImg());
                    invitesBean.setOutUserId(mLists.get(i).getOutUserId());
                    invitesBean.setOrganizationName(mLists.get(i).getOrganizationName());
                    invitesBeans.add(invitesBean);
                    addList.add(mLists.get(i));
                }
            }

            if (invitesBeans.size() > 0) {
                binding.inviteNum.setText("已邀请" + addList.size() + "人");
            } else {
                binding.inviteNum.setText("邀请参与人");
            }
            handleSaveBean.setInvites(invitesBeans);
        } else {
            binding.inviteNum.setText("邀请参与人");
            handleSaveBean.setInvites(null);
        }
    }

    /*
     * 设置提醒
     * */
    private void setAlarm(Intent intent) {
        // The reverse of the label mapping in changeMeeting, done by substring. "无提醒" gives -1,
        // text with "开始时" gives 0, text with "小时" gives 60, and anything else must be a number
        // followed by "分钟前"; for example, "15分钟前" gives 15. Text that is not in this form makes
        // Integer.valueOf throw.
        String time = intent.getStringExtra("time");
        String timeType = intent.getStringExtra("timeType");
        txTime = time;
        txType = timeType;
        if (time.equals("无提醒")) {
            handleSaveBean.setIsWarn(-1);
            binding.timeTxt.setText(time);
        } else {
            binding.timeTxt.setText(time + "/" + timeType);
            if (time.contains("开始时")) {
                handleSaveBean.setIsWarn(0);
            } else if (time.contains("小时")) {
                handleSaveBean.setIsWarn(60);
            } else {
                handleSaveBean.setIsWarn(Integer.valueOf(time.replace("分钟前", "")));
            }
        }
    }


    /*选择时间*/
    private void showTimeDialog(TextView editText, String title, String type) {
        // Offers dates from January, 20 years back, to December, 20 years ahead, using the pattern
        // without a weekday. An "end" pick is rejected when it falls before the start. A "start"
        // pick must pass judgeTime and must not fall after the end.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int currentYear = selectedDate.get(Calendar.YEAR);
        int currentMonth = selectedDate.get(Calendar.MONTH);
        int currentDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        int selectedHour = selectedDate.get(Calendar.HOUR);
        int selectedMinute = selectedDate.get(Calendar.MINUTE);


        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear + 20, 11, 1);

        ChooseTimeDialog.onCreate(getActivity())
                .setCancelable(false)
                .setTitleString(title)
                .setShowTimeType(true, true, true, true, true, false)
                .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.comm_black), getResources().getColor(R.color.color_c3c3c3))
                .setRangDate(startDate, endDate)
                .setWheelTime(editText.getText().toString(), "yyyy年MM月dd日 HH:mm")
                .setCompleteClick(new ChooseTimeDialog.CompleteClick() {
                    @Override
                    public void onClick(String selectTime) {
                        if (StringUtils.isNotBlank(selectTime)) {
                            String date = ScTimeUtil.getDate(selectTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                            if ("end".equals(type)) {
                                Date statrTime;
                                Date endTime;
                                try {
                                    endTime = simpleDateFormat.parse(date);
                                    statrTime = simpleDateFormat.parse(binding.startTime.getText().toString());
                                    if (statrTime.getTime() > endTime.getTime()) {
                                        ScToastUtil.showCenterToast(getActivity(), "开始时间不能大于结束时间");
                                    } else {
                                        date = ScTimeUtil.getDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");
                                        editText.setText(date);

                                    }

                                } catch (Exception e) {

                                }
                            } else if ("start".equals(type)) {
                                //小于当前时间的时间不可选择
                                boolean can = judgeTime(ScTimeUtil.getDate(selectTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmm"));
                                if (!can) {
                                    ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                                } else {
                                    Date statrTime;
                                    Date endTime;
                                    try {
                                        statrTime = simpleDateFormat.parse(date);
                                        endTime = simpleDateFormat.parse(binding.endTime.getText().toString());
                                        if (statrTime.getTime() > endTime.getTime()) {
                                            ScToastUtil.showCenterToast(getActivity(), "开始时间不能大于结束时间");
                                        } else {
                                            date = ScTimeUtil.getDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");

                                            editText.setText(date);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }


                        }

                    }
                }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

    /*选择时间*/
    private void showTimeWeekDialog(String type) {
        // The dialog opens on the current startTime and endTime. Its callback returns the wheel
        // value in "yyyy-MM-ddEE HH:mm", which is converted to the display pattern before the
        // checks.
        ChooseHandleTimeWeekDialog.onCreate(getActivity(), type)
                .setCancelable(true)
                .setCurrentTime(startTime, endTime)
                .setDividerColor(getResources().getColor(R.color.color_999999), getResources().getColor(R.color.app_blue), getResources().getColor(R.color.color_9c9c9c))
                .setWheelTime(yearList, hourList, minuteList)
                .setCompleteClick(new ChooseHandleTimeWeekDialog.CompleteClick() {
                    @Override
                    public void onClick(String type, String selectTime) {
                        try {
                            if (StringUtils.isNotBlank(selectTime)) {
                                String date = ScTimeUtil.getDate(selectTime, "yyyy-MM-ddEE HH:mm", "yyyy年MM月dd日EE HH:mm");
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
                                // A valid start sets the end automatically. Normally the end is
                                // one hour later; for example, 14:20 gives 15:20. A start in the
                                // 23:00 hour ends at 23:59 the same day; for example, 23:10 gives
                                // 23:59. A start of exactly 23:59 moves to 00:00 the next day and
                                // ends at 01:00.
                                if ("start".equals(type)) {
                                    boolean can = judgeTime(ScTimeUtil.getDate(selectTime, "yyyy-MM-ddEE HH:mm", "yyyyMMddHHmm"));
                                    if (!can) {
                                        ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                                    } else {
                                        Date startDate = simpleDateFormat.parse(date);
                                        Date endDate = simpleDateFormat.parse(binding.endTime.getText().toString());

                                        // 结束时间默认为开始时间后一小时，23点内的开始时间最晚结束于23:59
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(startDate);
                                        if (calendar.get(Calendar.HOUR_OF_DAY) == 23) {
                                            if (calendar.get(Calendar.MINUTE) == 59) {
                                                calendar.add(Calendar.MINUTE, 1);
                                                startDate = calendar.getTime();
                                                calendar.add(Calendar.HOUR_OF_DAY, +1);
                                                endDate = calendar.getTime();

                                            } else {
                                                calendar.set(Calendar.MINUTE, 59);
                                                endDate = calendar.getTime();
                                            }
                                        } else {
                                            calendar.add(Calendar.HOUR_OF_DAY, +1);
                                            endDate = calendar.getTime();
                                        }
                                        startTime = simpleDateFormat.format(startDate);
                                        endTime = simpleDateFormat.format(endDate);
                                        binding.startTime.setText(startTime);
                                        binding.endTime.setText(endTime);
                                    }

                                } else if ("end".equals(type)) {

                                    Date endDate = simpleDateFormat.parse(date);
                                    Date startDate = simpleDateFormat.parse(binding.startTime.getText().toString());
                                    if (startDate.getTime() >= endDate.getTime()) {
                                        ScToastUtil.showCenterToast(getActivity(), "结束时间不能小于等于开始时间");
                                    } else {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(endDate);
                                        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
                                        calendar.setTime(startDate);
                                        int startDay = calendar.get(Calendar.DAY_OF_MONTH);

                                        if (endDay > startDay) {
                                            ScToastUtil.showCenterToast(getActivity(), "会议不允许跨天");
                                        } else {

                                            endTime = simpleDateFormat.format(endDate);
                                            binding.endTime.setText(date);
                                        }

                                    }

                                }
                            }

                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

    private boolean judgeTime(String selectTime) {
        // Compares the pick with the current time cut to the minute, because format followed by
        // parse drops the seconds. A pick in the current minute passes, any earlier minute shows a
        // toast and returns false, and a parse failure returns true.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            Date date = simpleDateFormat.parse(ScTimeUtil.getDate(selectTime, "yyyyMMddHHmmss", "yyyyMMddHHmm"));

            if (date.before(simpleDateFormat.parse(simpleDateFormat.format(new Date())))) {
                ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                return false;
            }
        } catch (ParseException e) {
        }
        return true;
    }

    /*
     * 选择附件
     * */
    private void showFileDialog() {
        // A bottom sheet built from dialog_handle_file with camera, gallery and cancel rows. Each
        // row dismisses the sheet after acting, and the gallery result comes back under
        // FILE_CHOOSE_PHOTO_REQUEST_CODE.
        BottomDialogFragment bottomSheetDialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        bottomSheetDialog.setFragmentManager(getSupportFragmentManager());
        bottomSheetDialog.setLayoutRes(R.layout.dialog_handle_file);
        bottomSheetDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView camera = view.findViewById(R.id.camera);
                TextView picture = view.findViewById(R.id.picture);
                TextView cancel = view.findViewById(R.id.cancel);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseTakePhoto();
                        bottomSheetDialog.dismissDialogFragment();
                    }
                });
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureSelectorUtil.create().initPictureSelector(getActivity(), 5, 1, true, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                        bottomSheetDialog.dismissDialogFragment();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismissDialogFragment();
                    }
                });
            }
        });
        bottomSheetDialog.setDimAmount(0.5f);
        bottomSheetDialog.setTag("BottomDialog");
        bottomSheetDialog.setCancelOutside(true);
        bottomSheetDialog.setWithMax(true);
        bottomSheetDialog.show();
    }

    private void chooseTakePhoto() {
        // takePhoto runs only after camera permission is granted. A refusal does nothing.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA_PICTURE).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                takePhoto();
            }

            @Override
            public void onFiled() {
            }
        }).request(getActivity());
    }

    /**
     * Builds a fresh JPEG path under the image directory, in a subfolder named by
     * ScTimeUtil.getBirthDate and a file named by the second-level timestamp. Any existing file
     * there is deleted, then parent folders are made and an empty file is created. The camera
     * writes into that file through a FileProvider URI, and the path and URI are kept in fields
     * for onActivityResult.
     */
    private void takePhoto() {
        // 照片全路径
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date data = new Date(System.currentTimeMillis());
        cameraSavePath = ScCommUtil.getImgFilePath() + ScTimeUtil.getBirthDate() + File.separator
                + simpleDateFormat.format(data) + ".jpg";
        File fileParent = new File(cameraSavePath);
        if (fileParent.exists()) {
            fileParent.delete();
        }
        try {
            ScFileUtil.checkFile(cameraSavePath);
            fileParent.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = null;
        // The authority is the package name plus ".provider", so it must match the provider
        // declared for the app.
        imageUri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", fileParent);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, FILE_TAKE_PHOTO_REQUEST_CODE);
    }

    /*
     * 获取详情
     * */
    private void getDayHandle() {
        // Shows the loading overlay, which the 16455 branch dismisses. The request carries the
        // session token, the user id and the schedule id.
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryScheduleInfoById",
                HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 16455);
    }

    /**
     * First step for a new online meeting. Its reply, 16448, stores the authorization and calls
     * bindUser.
     */
    private void createToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/zww/api/createToken",
                HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 16448);
    }

    /**
     * Second step. Its reply, 16441, reads localPmi and calls subscribe.
     */
    private void bindUser() {
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/zww/api/bindUserInfo",
                HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 16441);

    }

    /**
     * Third step, which creates the online meeting. randomCode supplies a fresh 6-digit password
     * and also stores it in the password field, so the 16449 branch can put the same value into
     * MeetingInfoBean. The start sent is the current time in milliseconds.
     */
    private void subscribe() {
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("title", binding.theme.getText().toString());
        params.put("password", randomCode());
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("roleName", binding.createUserName.getText().toString());
        WstRestClient.getInstance().apiRequest("/zww/api/ppointmentMeeting",
                HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 16449);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages from the image paths (16452 and 16453) carry no obj, so result is null there,
        // and those branches never read it. The method always returns false.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // On success the detail is parsed and changeMeeting fills the form. Otherwise the
            // error is shown, and error code "-2001" also logs the user out and opens
            // HomeActivity. Exceptions thrown while filling are caught here.
            case 16455:// 获取会议详情
                ScLoading.dismiss(getActivity());
                try {
                    if (result.isFlag() && result.getData() != null) {
                        handleDayDetailBean = JSONObject.parseObject(result.getData(), HandleDayDetailBean.class);
                        changeMeeting();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        if ("-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // RESULT_OK (-1) is set only for edits. The screen closes after any successful save,
            // and a failure keeps the form open with the server's message.
            case 16451:// 保存
                ScLoading.dismiss(getActivity());
                if (result.isFlag()) {
                    if (isChange) {
                        ScToastUtil.showCenterToast(getActivity(), "修改成功");
                        setResult(-1);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "创建成功");
                    }
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                }
                break;
            // Posted by the camera thread after the photo is compressed, and 16453 by the gallery
            // branch of onActivityResult. Both lead to uploadFile.
            case 16452:// 上传拍照图片
                try {
                    uploadFile("1");
                } catch (Exception e) {
                }
                break;
            case 16453:// 上传相册图片
                try {
                    uploadFile("2");
                } catch (Exception e) {
                }
                break;
            // The returned "Authorization" is stored both in MeetingConstants.AUTHORIZATION and in
            // Constants.auth before bindUser runs. A failed reply only removes the loading
            // overlay.
            case 16448:// 创建token
                if (result.isFlag() && result.getData() != null) {
                    JSONObject jsonObject = JSONObject.parseObject(result.getData());
                    tjToken = jsonObject.getString("Authorization");
                    MeetingConstants.AUTHORIZATION = tjToken;
                    Constants.auth = tjToken;
                    bindUser();
                } else {
                    ScLoading.dismiss(getActivity());
                }
                break;
            // A reply with no biz part, or no local meeting number, throws inside the try, which
            // stops the chain and removes the overlay.
            case 16441:// 绑定用户
                if (result.isFlag() && result.getData() != null) {
                    TJBindUser tjBindUser = new Gson().fromJson(result.getData(), TJBindUser.class);
                    try {
                        localPmi = tjBindUser.getBiz().getLocalPmi();
                        subscribe();
                    } catch (Exception e) {
                        ScLoading.dismiss(getActivity());
                    }
                } else {
                    ScLoading.dismiss(getActivity());
                }
                break;
            // A "000000" retcode gives a meeting id in biz, which is combined with the password
            // and localPmi into MeetingInfoBean before saving. "200085" shows the server's desc,
            // replaced by a longer title-format hint when desc mentions the title format. Every
            // other code shows a generic retry toast.
            case 16449:// 预约会议
                if (result.isFlag() && result.getData() != null) {
                    JSONObject json = JSONObject.parseObject(result.getData());
                    String retcode = json.getString("retcode");
                    if (retcode.equals("000000")) {
                        MeetingIdBean bean = JSONObject.parseObject(json.getString("biz"), MeetingIdBean.class);
                        HandleSaveBean.MeetingInfoBean meetingInfoBean = new HandleSaveBean.MeetingInfoBean();
                        meetingInfoBean.setMeetingId(String.valueOf(bean.getMeetingId()));
                        meetingInfoBean.setMeetingPwd(password);
                        meetingInfoBean.setMeetingNo(localPmi);
                        meetingInfoBean.setRoleName(binding.createUserName.getText().toString());
                        handleSaveBean.setMeetingInfo(meetingInfoBean);
                        saveScheduleInfo();
                    } else if (retcode.equals("200085")) {
                        ScLoading.dismiss(getActivity());
                        String desc = json.getString("desc");
                        if (desc.contains("会议标题格式允许")) {
                            ScToastUtil.showCenterToast(getActivity(), "会议标题格式允许50位字符以内，仅支持汉字数字字母以及中划线，下划线，括号，逗号组合");
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), desc);
                        }
                    } else {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } else {
                    ScLoading.dismiss(getActivity());
                }
                break;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled camera or picker, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FILE_TAKE_PHOTO_REQUEST_CODE:// 拍照
                // A background thread reads the photo's rotation, decodes it from the URI, rotates
                // it upright, and writes it back; the path returned replaces cameraSavePath. It
                // then posts 16452 so the upload starts through the handler. If decoding fails,
                // the overlay is removed on the UI thread.
                ScLoading.show(getActivity());
                if (imageUri == null || StringUtils.isEmpty(imageUri.getPath())) {
                    ScLoading.dismiss(getActivity());
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        Uri uri = imageUri;
                        try {
                            int degree = ImageUtil.getBitmapDegree(cameraSavePath);
                            bitmap = ImageUtil.getBitmapFormUri(getActivity(), uri, 128);
                            bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap == null || bitmap.getByteCount() <= 0) {
                            runOnUiThread(() -> ScLoading.dismiss(getActivity()));
                            return;
                        }
                        ImageUtil otil = new ImageUtil();
                        cameraSavePath = otil.bitmapToFile(bitmap, cameraSavePath);//得到输出路径
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        Message message = new Message();
                        message.what = 16452;
                        handler.sendMessage(message);
                    }
                }).start();
                break;

            case FILE_CHOOSE_PHOTO_REQUEST_CODE://相册
                // For each image the source path is picked this way: cropped and not compressed
                // uses the crop path, neither uses the original path, and compressed uses the
                // compress path. The image is then compressed again on this thread. The output
                // path goes into compressPath, position is reset, and 16453 starts the uploads.
                ScLoading.show(getActivity());
                if (data != null) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        cameraSavePathList = new ArrayList<>();
                        position = 0;
                        for (int i = 0; i < images.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            String realPath;
                            if ((images.get(i).isCut() && !images.get(i).isCompressed())) {
                                realPath = images.get(i).getCutPath();
                            } else if ((!images.get(i).isCut() && !images.get(i).isCompressed())) {
                                realPath = images.get(i).getPath();
                            } else {
                                realPath = images.get(i).getCompressPath();
                            }
                            Bitmap bitmap = ScImageUtil.compressImageBySize(realPath);
                            bitmap = ScImageUtil.compressImageByQuality(bitmap, 128);
                            if (bitmap != null && bitmap.getByteCount() > 0) {
                                ImageUtil otil = new ImageUtil();
                                realPath = otil.bitmapToFile(bitmap, realPath);//得到输出路径
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                            localMedia.setCompressPath(realPath);
                            cameraSavePathList.add(localMedia);
                        }
                        Message message = new Message();
                        message.what = 16453;
                        handler.sendMessage(message);
                    }
                }

                break;

            case 10083:// 描述
                if (data != null) {
                    String content = data.getStringExtra("content");
                    binding.desc.setText(content);
                }
                break;

            // 2 is the request code AddPeopleActivity was started with in onClick.
            case 2:// 邀请参会人
                if (data != null) {
                    setInvitePeople(data);
                }
                break;
            case 20001:// 选择会议室
                if (data != null) {
                    setSelectMeetingResultData(data);
                }
                break;
            case 10081:// 设置提醒
                if (data != null) {
                    setAlarm(data);
                }
                break;


        }

    }

    /**
     * Times arrive as yyyyMMddHHmm. They are shown in the display pattern, stored in the startTime
     * and endTime fields, and also placed in the bean directly. The chosen room, together with the
     * current user's phone and name, becomes the offline info that validateForm requires.
     */
    private void setSelectMeetingResultData(Intent data) {
        if (data == null) {
            return;
        }
        String selectStartTime = data.getStringExtra("startTime");
        String selectEndTime = data.getStringExtra("endTime");
        String jsonData = data.getStringExtra("selectMeetingBean");
        binding.startTime.setText(ScTimeUtil.getDate(selectStartTime, "yyyyMMddHHmm", "yyyy年MM月dd日EE HH:mm"));
        startTime = binding.startTime.getText().toString();
        binding.endTime.setText(ScTimeUtil.getDate(selectEndTime, "yyyyMMddHHmm", "yyyy年MM月dd日EE HH:mm"));
        endTime = binding.endTime.getText().toString();
        handleSaveBean.setStartTime(selectStartTime);
        handleSaveBean.setEndTime(selectEndTime);
        SelectMeetingBean bean = JSONObject.parseObject(jsonData, SelectMeetingBean.class);
        binding.room.setText(bean.getRoomName());
        binding.closeRoom.setVisibility(View.VISIBLE);
        HandleSaveBean.OfflineMeetingInfoBean offlineMeetingInfoBean = new HandleSaveBean.OfflineMeetingInfoBean();
        offlineMeetingInfoBean.setCreateUserphone(SpUtil.getInstance().decodeString(SysCode.USER_phone));
        offlineMeetingInfoBean.setMeetingRoom(bean.getId());
        offlineMeetingInfoBean.setRoleName(SpUtil.getInstance().decodeString(SysCode.USER_name));
        offlineMeetingInfoBean.setRoomName(bean.getRoomName());
        handleSaveBean.setOfflineMeetingInfo(offlineMeetingInfoBean);

    }


    // send: "1" 上传拍照图片，其他为上传相册选择的图片
    private void uploadFile(String send) {
        binding.filesView.setVisibility(View.VISIBLE);
        try {
            if (send.equals("1")) {
                OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
                    @Override
                    public void onFailed() {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }

                    @Override
                    public void onSuccess(String from) {
                        ScLoading.dismiss(getActivity());
                        if (ScStringUtil.isNotBlank(from)) {
                            OkUploadUtil.FileBean fileBean = new Gson().fromJson(from, OkUploadUtil.FileBean.class);
                            if (fileBean.getFlag()) {
                                fileBeanList.add(fileBean.getData());
                                fileListAdapter.notifyDataSetChanged();
                            } else {
                                ScToastUtil.showCenterToast(getActivity(), "上传失败");
                            }
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "上传失败");
                        }
                    }
                }).upload(cameraSavePath);
            } else {
                requestFile();
            }
        } catch (Exception e) {
            ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
        }
    }

    // 多文件上传，逐个上传
    private void requestFile() throws Exception {
        // Uploads the item at position, and each success adds it and calls this method again for
        // the next one. After the last item, the list is cut to its first 9 with a toast and
        // handed to the adapter again. A failure stops the batch, and files already uploaded stay.
        // For example, 8 attached plus 3 picked gives 11, which is cut to 9.
        int size = cameraSavePathList.size();
        String realPath;
        // compressPath is set for every entry by onActivityResult, so the realPath fallback
        // applies only when it is null.
        if (cameraSavePathList.get(position).getCompressPath() != null) {
            realPath = cameraSavePathList.get(position).getCompressPath();
        } else {
            realPath = cameraSavePathList.get(position).getRealPath();
        }
        OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
            @Override
            public void onFailed() {
                fileListAdapter.notifyDataSetChanged();
                ScLoading.dismiss(getActivity());
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }

            @Override
            public void onSuccess(String from) throws Exception {
                if (ScStringUtil.isNotBlank(from)) {
                    OkUploadUtil.FileBean fileBean = new Gson().fromJson(from, OkUploadUtil.FileBean.class);
                    if (fileBean.getFlag()) {
                        fileBeanList.add(fileBean.getData());
                        position++;
                        // With size 3, the uploads run at positions 0, 1 and 2; after the third,
                        // position becomes 3 and the batch ends.
                        if (position + 1 <= size) {
                            requestFile();
                        } else {
                            if (fileBeanList.size() > 8) {
                                fileBeanList = fileBeanList.subList(0, 9);
                                ScToastUtil.showCenterToast(getActivity(), "上传附件最多支持9张");
                            }
                            fileListAdapter.setNewInstance(fileBeanList);
                            fileListAdapter.notifyDataSetChanged();
                            ScLoading.dismiss(getActivity());
                        }
                    } else {
                        fileListAdapter.notifyDataSetChanged();
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "上传失败");
                    }
                } else {
                    fileListAdapter.notifyDataSetChanged();
                    ScLoading.dismiss(getActivity());
                    ScToastUtil.showCenterToast(getActivity(), "上传失败");
                }

            }
        }).upload(realPath);
    }


    public String randomCode() {
        // Six digits, each 0 to 9, from SecureRandom. Building a string keeps any leading zeros,
        // and the value is also kept in password for the 16449 branch.
        StringBuilder code = new StringBuilder();
        SecureRandom random = new SecureRandom();
        int count = 6;
        for (int i = 0; i < count; i++) {
            int bit = random.nextInt(10);
            code.append(bit);
        }
        password = code.toString();
        return code.toString();
    }

    @Override
    protected void setScreenState(Boolean mScreenOrientation, Boolean mHideNavigationBar) {
        // Whatever values are passed in, the base class is always given true and true.
        super.setScreenState(true, true);
    }
}
