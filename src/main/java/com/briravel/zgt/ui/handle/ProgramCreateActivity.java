/*
 * Collects and submits a calendar schedule entry, either creating a new one or editing an existing
 * one named by the "oldId" extra. initData picks the mode. In edit mode the entry is fetched
 * through WstRestClient, and once handleMessage receives it, changeMeeting fills the screen and
 * handleSaveBean. In create mode the form gets rounded default start and end times instead. Child
 * screens for the description, reminder and invitees return through onActivityResult, and camera
 * or gallery photos are shrunk and then uploaded one at a time into fileBeanList. Network replies
 * and worker results reach the main thread as Handler messages with four fixed what codes, and
 * validateForm must run before saveScheduleInfo because it copies the remaining form fields into
 * the request bean.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.briravel.zgt.databinding.ActivityProgramCreateBinding;
import com.briravel.zgt.entity.HandleDayDetailBean;
import com.briravel.zgt.entity.HandleSaveBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.PictureSelectorUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 创建日程
 */
public class ProgramCreateActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback{
    /**
     * View binding created in getInflater; every other method reaches the views through it.
     */
    ActivityProgramCreateBinding binding;
    /**
     * Built on this activity as its Handler.Callback. It is passed to WstRestClient so that
     * replies land in handleMessage, and the photo worker thread uses it to hand results back to
     * the main thread.
     */
    private Handler handler;
    /**
     * Request body for the save call, filled in piecemeal. initData sets the user and fixed
     * fields, setAlarm sets the reminder, and setInvitePeople or changeMeeting sets the invitees.
     * validateForm adds the rest just before sending.
     */
    private HandleSaveBean handleSaveBean = new HandleSaveBean();
    /**
     * Invitees that are currently checked. They are serialized into the AddPeopleActivity intent
     * so that screen opens with them preselected, and the list is rebuilt from its result.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    /**
     * Full list decoded from AddPeopleActivity's last result, with checked and unchecked entries
     * alike.
     */
    private List<UserOrgListBean> mLists = new ArrayList<>();
    /**
     * Attachments in display order, either uploaded or loaded from the fetched entry. The adapter
     * shows this list, and validateForm turns it into annex entries, so the order sets each
     * annex's px.
     */
    private List<OkUploadUtil.FileBean.DataBean> fileBeanList = new ArrayList<>();
    private FileListAdapter fileListAdapter;
    private Intent intent;
    /**
     * Request codes for gallery picking and camera capture; onActivityResult routes on these
     * alongside the literal codes 2, 10081 and 10083.
     */
    private static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;
    private static final int FILE_TAKE_PHOTO_REQUEST_CODE = 111;
    /**
     * Target file for the camera. After capture it is replaced by the path that the rotated,
     * re-saved bitmap is written to, and uploadFile("1") sends that path.
     */
    private String cameraSavePath = ""; //拍照路径
    /**
     * Content URI for cameraSavePath, handed to the camera app; onActivityResult checks it before
     * decoding.
     */
    private Uri imageUri;
    /**
     * Gallery images waiting to be uploaded; each one holds the path to send in its compress path.
     */
    private List<LocalMedia> cameraSavePathList;
    /**
     * Index into cameraSavePathList of the next image that requestFile uploads; it is reset to 0
     * before each batch.
     */
    private int position = 0;
    /**
     * True only when a non-blank "oldId" arrived. It switches how the form is loaded, the title,
     * whether an id is saved, and the success message.
     */
    private boolean isChange = false;
    private String id = "";
    /**
     * Reminder label and channel in the form that SetAlarmActivity exchanges them. They are sent
     * so that screen opens on the current choice, and they are replaced from its result.
     */
    private String txTime = "无提醒";
    private String txType = "短信";
    /**
     * Entry fetched in edit mode, parsed from the 16455 reply.
     */
    private HandleDayDetailBean handleDayDetailBean;
    /**
     * Choices for ChooseHandleTimeWeekDialog's three wheels: date entries from
     * ScTimeUtil.getTimeList, plus two-digit hours and minutes.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Current start and end in "yyyy年MM月dd日EE HH:mm" form. They are kept alongside the TextViews
     * and passed to the week dialog as its starting selection.
     */
    private String startTime, endTime;

    @Override
    protected View getInflater() {
        binding = ActivityProgramCreateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Created here so that it exists before initData issues the detail request that replies to
        // it.
        handler = new Handler(this);
        binding.appTitleName.setText("创建日程");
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

        //适配器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            // Vertical scrolling is turned off for the attachment list, so the list does not
            // scroll within itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // fileBeanList is passed to both the constructor and setNewInstance. Later code changes
        // that list and calls notifyDataSetChanged, and it calls setNewInstance again when the
        // field is replaced.
        fileListAdapter = new FileListAdapter(fileBeanList, true);
        binding.recyclerView.setAdapter(fileListAdapter);
        fileListAdapter.setNewInstance(fileBeanList);
        // Remove button for an attachment. It drops the row and hides the attachment section once
        // no rows remain; any exception, such as one from a stale position, is swallowed.
        fileListAdapter.setOnItemClickBtnListener(new FileListAdapter.onItemClickListener() {
            @Override
            public void onItemMember(int position) {
                try {
                    fileBeanList.remove(position);
                    fileListAdapter.notifyDataSetChanged();
                    if (fileBeanList.size() == 0) {
                        binding.filesView.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }
            }
        });


    }

    @Override
    protected void initData() {
        // Edit mode needs a non-blank "oldId"; without one the screen creates a new entry.
        intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("oldId");
            if (ScStringUtil.isNotBlank(id)) {
                isChange = true; //修改
            }
        }
        if (isChange) {
            getDayHandle();
        } else { //创建
            // The default start comes from "selectTime" in "yyyyMMddHHmmss" form, or from the
            // current time when that extra is absent.
            String time = "";
            if (intent.getStringExtra("selectTime") != null) {
                time = intent.getStringExtra("selectTime");
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // Display pattern with the weekday; validateForm, changeMeeting and the week dialog
            // all parse and format with this same pattern.
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
            if (ScStringUtil.isBlank(time)) {
                time = format.format(new Date());
            }

            try {
                Date date = format.parse(time);
                Date date1 = format.parse(time);
                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                calendar.setTime(date);
                calendar1.setTime(date1);
                // Rounds the start up to the next half hour. For example, 10:12 becomes 10:30,
                // 10:30 stays 10:30, and 10:45 becomes 11:00. Seconds are left in place, but the
                // display pattern drops them.
                if (calendar.get(Calendar.MINUTE) > 30) {
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
                    calendar.set(Calendar.MINUTE, 0);
                } else {
                    calendar.set(Calendar.MINUTE, 30);
                }

                binding.startTime.setText(format2.format(calendar.getTime()));
                startTime = format2.format(calendar.getTime());
                // The end defaults to one hour after the rounded start, so 10:30 gives 11:30. A
                // parse error skips both defaults and leaves the time fields empty.
                calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
                binding.endTime.setText(format2.format(calendar.getTime()));
                endTime = format2.format(calendar.getTime());
            } catch (Exception ignored) {

            }
        }

        // User id, name and token are read from the SpUtil store; the creator name is also shown
        // on screen.
        handleSaveBean.setCreateUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
        handleSaveBean.setCreateUserName(SpUtil.getInstance().decodeString(SysCode.USER_name));
        handleSaveBean.setToken(SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));
        binding.createUserName.setText(SpUtil.getInstance().decodeString(SysCode.USER_name));
        // Fixed values for every save: schedule type 1, a reminder of -1 (none) until setAlarm or
        // changeMeeting changes it, and a fixed source label.
        handleSaveBean.setScheduleType(1); //日程
        handleSaveBean.setIsWarn(-1);
        handleSaveBean.setSourceInfo("待办日程");

        yearList = ScTimeUtil.getTimeList();
        //时分
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }

        binding.theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the title back to 50 characters and puts the cursor at the end. The setText
                // call fires this watcher again, but at 50 characters it then does nothing.
                if (s.length() > 50) {
                    ScToastUtil.showCenterToast(getActivity(), "日程标题格式允许50位字符以内");
                    binding.theme.setText(s.subSequence(0, 50));
                    binding.theme.setSelection(50);
                }
            }
        });
    }

    //根据id获取日程详情
    private void getDayHandle() {
        // Requests the entry by id using the stored token and user id. The reply arrives in
        // handleMessage under 16455, which parses it and calls changeMeeting.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", application.getToken());
        paramMap.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        paramMap.put("id", id);
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryScheduleInfoById", HttpMethod.POST_JSON,
                paramMap, ResponseType.CUSTOM, this.handler, 16455);

    }

    //修改
    private void changeMeeting() throws Exception {
        //设置数据
        if (handleDayDetailBean != null) {
            // Runs only when handleDayDetailBean is set. A parse failure throws back to
            // handleMessage, which ignores it and leaves the form partly filled.
            binding.theme.setText(handleDayDetailBean.getTheme());
            binding.appTitleName.setText("修改日程");

            // Server times use "yyyyMMddHHmm" and are reformatted to the display pattern. The same
            // strings are kept in the startTime and endTime fields to seed the week dialog.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
            Date startTime = format.parse(handleDayDetailBean.getStartTime());
            Date endTime = format.parse(handleDayDetailBean.getEndTime());
            binding.startTime.setText(format2.format(startTime));
            binding.endTime.setText(format2.format(endTime));

            this.startTime = format2.format(startTime);
            this.endTime = format2.format(endTime);
            binding.inviteNum.setText(handleDayDetailBean.getInviteStr());

            // Maps the stored minutes-before value back to the labels that setAlarm parses: -1 is
            // none, 0 is at start, 60 is one hour, and any other n becomes "n分钟前". This lets a
            // round trip through SetAlarmActivity keep the value.
            if (handleDayDetailBean.getIsWarn() == -1) { //无提醒
                binding.timeTxt.setText("无提醒");
                txTime = "无提醒";
            } else if (handleDayDetailBean.getIsWarn() == 0) { //开始提醒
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
            // The channel is reset to "短信" here because the fetched entry does not carry one.
            txType = "短信";

            // The address and description sections are revealed only when they have content.
            if (ScStringUtil.isNotBlank(handleDayDetailBean.getAddress())) {
                binding.positionView.setVisibility(View.VISIBLE);
                binding.position.setText(handleDayDetailBean.getAddress());
            }

            if (ScStringUtil.isNotBlank(handleDayDetailBean.getDescription())) {
                binding.descView.setVisibility(View.VISIBLE);
                binding.desc.setText(handleDayDetailBean.getDescription());
            }

            // Each existing annex becomes an attachment row with its name and URL, appended after
            // anything already in fileBeanList.
            if (handleDayDetailBean.getAnnexList() != null && handleDayDetailBean.getAnnexList().size() > 0) {
                binding.filesView.setVisibility(View.VISIBLE);
                for (int i = 0; i < handleDayDetailBean.getAnnexList().size(); i++) {
                    OkUploadUtil.FileBean.DataBean dataBean1 = new OkUploadUtil.FileBean.DataBean();
                    dataBean1.setFileName(handleDayDetailBean.getAnnexList().get(i).getAnnexName());
                    dataBean1.setFilePath(handleDayDetailBean.getAnnexList().get(i).getAnnexUrl());
                    fileBeanList.add(dataBean1);
                }
                fileListAdapter.setNewInstance(fileBeanList);
            }

            // Each invitee is rebuilt twice: as a checked UserOrgListBean for AddPeopleActivity's
            // preselection, and as an InvitesBean for the save request. With no invitees, the
            // request's invites become null.
            addList.clear();
            if (handleDayDetailBean.getInvites() != null && handleDayDetailBean.getInvites().size() > 0) {
                List<HandleSaveBean.InvitesBean> inviteList = new ArrayList<>();
                List<UserOrgListBean> lists = new ArrayList<>();
                for (int i = 0; i < handleDayDetailBean.getInvites().size(); i++) {
                    UserOrgListBean userOrgListBean = new UserOrgListBean();
                    userOrgListBean.setUserId(handleDayDetailBean.getInvites().get(i).getBeInviteUserId());
                    userOrgListBean.setUserName(handleDayDetailBean.getInvites().get(i).getBeInviteUserName());
                    userOrgListBean.setUserImg(handleDayDetailBean.getInvites().get(i).getInviteHead());
                    userOrgListBean.setOutUserId(handleDayDetailBean.getInvites().get(i).getOutUserId());
                    userOrgListBean.setOrganizationName(handleDayDetailBean.getInvites().get(i).getOrganizationName());
                    userOrgListBean.setChecked(true);
                    lists.add(userOrgListBean);

                    HandleSaveBean.InvitesBean inviteBean = new HandleSaveBean.InvitesBean();
                    inviteBean.setBeInviteUserId(handleDayDetailBean.getInvites().get(i).getBeInviteUserId());
                    inviteBean.setBeInviteUserName(handleDayDetailBean.getInvites().get(i).getBeInviteUserName());
                    inviteBean.setInviteHead(handleDayDetailBean.getInvites().get(i).getInviteHead());
                    inviteBean.setOutUserId(handleDayDetailBean.getInvites().get(i).getOutUserId());
                    inviteBean.setOrganizationName(handleDayDetailBean.getInvites().get(i).getOrganizationName());
                    inviteList.add(inviteBean);

                }
                addList.addAll(lists);
                handleSaveBean.setInvites(inviteList);
            } else {
                handleSaveBean.setInvites(null);
            }
        }
    }

    private void saveScheduleInfo() {
        ScLoading.show(getActivity());
        // Sends the whole bean as JSON; the reply reaches handleMessage under 16451.
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/saveScheduleInfo", HttpMethod.POST_JSON,
                new Gson().toJson(handleSaveBean), ResponseType.CUSTOM, this.handler, 16451);
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initView, switching on the view id.
        switch (v.getId()) {
            case R.id.app_back: //关闭
                finish();
                break;
            case R.id.positionShow: //显示地点
                binding.positionView.setVisibility(View.VISIBLE);
                binding.positionShow.setVisibility(View.GONE);
                break;
            case R.id.positionHide: //隐藏地点
                // Hiding the address or description also clears its text, so validateForm does not
                // copy it.
                binding.position.setText("");
                binding.positionView.setVisibility(View.GONE);
                binding.positionShow.setVisibility(View.VISIBLE);
                break;
            case R.id.desc: //日程描述
                // Opens the description editor with the current text; the edited text comes back
                // under request 10083.
                intent = new Intent(getActivity(), DescActivity.class);
                intent.putExtra("content", binding.desc.getText().toString());
                ScActivityUtil.startForResult(getActivity(), intent, 10083);
                break;
            case R.id.descShow:
                binding.descView.setVisibility(View.VISIBLE);
                binding.descShow.setVisibility(View.GONE);
                break;
            case R.id.descHide:
                binding.desc.setText("");
                binding.descView.setVisibility(View.GONE);
                binding.descShow.setVisibility(View.VISIBLE);
                break;
            case R.id.startTime:
                // ClickCountUtil gates repeated taps before the picker opens; the end field below
                // uses the same gate.
                if (ClickCountUtil.isClickAllowed()) {
                    showTimeWeekDialog("start");
                }
                break;
            case R.id.endTime:
                if (ClickCountUtil.isClickAllowed()) {
                    showTimeWeekDialog("end");
                }
                break;
            case R.id.addFile:
            case R.id.fileShow: //日程附件
                // Nine attachments is the cap, so with nine already present no picker opens.
                if (fileBeanList.size() > 8) {
                    ScToastUtil.showCenterToast(getActivity(), "上传附件最多支持9张");
                    return;
                }
                showFileDialog();
                break;
            case R.id.alarm: //提醒
                // Sends the current reminder so SetAlarmActivity can show it; the choice comes
                // back under 10081.
                intent = new Intent(getActivity(), SetAlarmActivity.class);
                intent.putExtra("txTime", txTime);
                intent.putExtra("txType", txType);
                ScActivityUtil.startForResult(getActivity(), intent, 10081);
                break;
            case R.id.addPeople: //增加参与人
                intent = new Intent(getActivity(), AddPeopleActivity.class);
                // "addlist" is passed only when there are invitees; the result comes back under
                // request 2.
                if (addList.size() > 0) {
                    intent.putExtra("addlist", new Gson().toJson(addList));
                }
                ScActivityUtil.startForResult(getActivity(), intent, 2);
                break;
            case R.id.done:
                // Validation fills the bean first. In edit mode the id is then set, so the save
                // call carries the existing entry's id.
                if (ClickCountUtil.isClickAllowed()) {
                    if (validateForm()) {
                        ScLoading.show(getActivity());
                        if (isChange) {
                            handleSaveBean.setId(id);
                        }
                        saveScheduleInfo();
                    }
                }
                break;
        }
    }

    /**
     * 提交表单
     */
    private boolean validateForm() {
        // A blank title stops the save before anything is copied into the bean.
        if (ScStringUtil.isBlank(binding.theme.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入日程主题");
            return false;
        }

        handleSaveBean.setTheme(binding.theme.getText().toString());
        // Address and description are copied only when non-blank, so a blank field leaves the
        // bean's current value as it is.
        if (ScStringUtil.isNotBlank(binding.position.getText().toString())) {
            handleSaveBean.setAddress(binding.position.getText().toString());
        }

        if (ScStringUtil.isNotBlank(binding.desc.getText().toString())) {
            handleSaveBean.setDescription(binding.desc.getText().toString());
        }

        // The display strings are converted back to "yyyyMMddHHmm" for the request.
        handleSaveBean.setStartTime(ScTimeUtil.getDate(binding.startTime.getText().toString(), "yyyy年MM月dd日EE HH:mm", "yyyyMMddHHmm"));
        handleSaveBean.setEndTime(ScTimeUtil.getDate(binding.endTime.getText().toString(), "yyyy年MM月dd日EE HH:mm", "yyyyMMddHHmm"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");
        Date currentDate = Calendar.getInstance().getTime();
        try {
            Date date = format.parse(binding.startTime.getText().toString());
            // Rejects a start more than 60 seconds in the past, counted in whole seconds. A start
            // 90 seconds ago fails and one 30 seconds ago passes. A parse failure skips this
            // check.
            if ((currentDate.getTime() - date.getTime()) / 1000 > 60) {
                ScToastUtil.showCenterToast(getActivity(), "不可预约之前的日期");
                return false;
            }
        } catch (Exception ignored) {

        }

        // Attachments become annexes whose px is their list index, starting at 0. With no
        // attachments, annexs is left as it was.
        if (fileBeanList.size() > 0) {
            List<HandleSaveBean.AnnexsBean>  annexsBeans = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {
                HandleSaveBean.AnnexsBean data = new HandleSaveBean.AnnexsBean();
                data.setAnnexName(fileBeanList.get(i).getFileName());
                data.setAnnexUrl(fileBeanList.get(i).getFilePath());
                data.setPx(i);
                annexsBeans.add(data);
            }
            handleSaveBean.setAnnexs(annexsBeans);
        }

        return true;
    }

    //邀请人
    private void setInvitePeople(Intent data) {
        // Handles the AddPeopleActivity result. It rebuilds addList and the request's invites from
        // the checked entries only, and updates the label; for example, three checked entries give
        // "已邀请3人".
        String dataString = data.getStringExtra("addlist");
        addList.clear();
        mLists = new Gson().fromJson(dataString, new TypeToken<List<UserOrgListBean>>() {}.getType());
        if (mLists.size() > 0) {
            List<HandleSaveBean.InvitesBean> invitesBeans = new ArrayList<>();
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).isChecked()) {
                    HandleSaveBean.InvitesBean bean = new HandleSaveBean.InvitesBean();
                    bean.setBeInviteUserId(mLists.get(i).getUserId());
                    bean.setBeInviteUserName(mLists.get(i).getUserName());
                    bean.setInviteHead(mLists.get(i).getUserImg());
                    bean.setOutUserId(mLists.get(i).getOutUserId());
                    bean.setOrganizationName(mLists.get(i).getOrganizationName());

                    invitesBeans.add(bean);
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

    private void setAlarm(Intent data) {
        // The result carries the label "time" and the channel "timeType". The label decides the
        // stored minutes: "无提醒" stores -1, anything containing "开始时" stores 0, anything containing
        // "小时" stores 60, and otherwise the number before "分钟前" is stored, so "15分钟前" gives 15.
        String txt = data.getStringExtra("time");
        String type = data.getStringExtra("timeType");
        txTime = txt;
        txType = type;
        if (txt.equals("无提醒")) {
            handleSaveBean.setIsWarn(-1);
            binding.timeTxt.setText(txt);
        } else {
            // Shows "label/channel" for every choice except no reminder.
            binding.timeTxt.setText(txt + "/" + type);
            if (txt.contains("开始时")) {
                handleSaveBean.setIsWarn(0);
            } else {
                if (txt.contains("小时")) { //1小时前
                    handleSaveBean.setIsWarn(60);
                } else {
                    handleSaveBean.setIsWarn(Integer.valueOf(txt.replace("分钟前", "")));
                }
            }
        }
    }

    //选择时间
    private void showTimeDialog(TextView textView, String title, String type) {
        // Wheel date picker bounded from January 1 twenty years back to December 1 twenty years
        // ahead. Its preselection is read from the TextView in "yyyy年MM月dd日 HH:mm" form, without
        // the weekday.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(System.currentTimeMillis());

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR);
        int minute = startDate.get(Calendar.MINUTE);

        //起始时间
        Calendar startTime = Calendar.getInstance();
        startTime.set(year - 20, 0, 1);
        //结束时间
        Calendar endTime = Calendar.getInstance();
        endTime.set(year + 20, 11, 1);

        ChooseTimeDialog.onCreate(getActivity())
                .setCancelable(false)
                .setTitleString(title)
                .setShowTimeType(true, true, true, true, true, false)
                .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.comm_black), getResources().getColor(R.color.color_c3c3c3))
                .setRangDate(startTime, endTime)
                .setWheelTime(textView.getText().toString(),"yyyy年MM月dd日 HH:mm")
                .setCompleteClick(new ChooseTimeDialog.CompleteClick() {
                    @Override
                    public void onClick(String time) {

                        if (StringUtils.isNotBlank(time)) {
                            // The picker returns "yyyy-MM-dd HH:mm:ss", which is converted to the
                            // weekday-free display pattern.
                            String newTime = ScTimeUtil.getDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");
                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

                            // An end earlier than the start shown in the start TextView is refused
                            // with a toast; an end equal to the start is accepted.
                            if ("end".equals(type)) {
                                try {
                                    Date startDay = format.parse(newTime);
                                    Date endDay = format.parse(binding.startTime.getText().toString());
                                    if (endDay.getTime() > startDay.getTime()) { //开始时间大于结束时间不切换
                                        ScToastUtil.showCenterToast(getActivity(), "开始时间不能大于结束时间");
                                    } else {
                                        String timeStr = ScTimeUtil.getDate(newTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"); //时间显示转换
                                        textView.setText(timeStr);
                                    }

                                } catch (Exception ignored) {

                                }

                            } else if ("start".equals(type)) { //开始
                                //判断选择的时间
                                boolean flag = judgeTime(ScTimeUtil.getDate(time, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmm"));
                                // A start must pass judgeTime and must not fall after the end
                                // currently shown.
                                if (!flag) {
                                    ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                                    return;
                                }
                                try {
                                    Date startDay = format.parse(newTime);
                                    Date endDay = format.parse(binding.endTime.getText().toString());
                                    if (startDay.getTime() > endDay.getTime()) { //开始时间大于结束时间不切换
                                        ScToastUtil.showCenterToast(getActivity(), "开始时间不能大于结束时间");
                                    } else {
                                        String timeStr = ScTimeUtil.getDate(newTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"); //时间显示转换
                                        textView.setText(timeStr);
                                    }

                                } catch (Exception ignored) {

                                }

                            }
                        }

                    }
                })
                .showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

    //日历选择
    private void showTimeWeekDialog(String type) {
        // Picker shared by both time fields. The type says which field is being set, and the
        // current start and end seed the wheels.
        ChooseHandleTimeWeekDialog.onCreate(getActivity(), type)
                .setCancelable(true)
                .setCurrentTime(this.startTime, this.endTime)
                .setDividerColor(getResources().getColor(R.color.color_999999), getResources().getColor(R.color.app_blue), getResources().getColor(R.color.color_9c9c9c))
                .setWheelTime(yearList, hourList, minuteList)
                .setCompleteClick(new ChooseHandleTimeWeekDialog.CompleteClick() {
                    @Override
                    public void onClick(String type, String time) {

                        try {
                            if (StringUtils.isNotBlank(time)) {
                                // The picker returns "yyyy-MM-ddEE HH:mm", which is converted to
                                // the display pattern used by both TextViews.
                                String newTime = ScTimeUtil.getDate(time, "yyyy-MM-ddEE HH:mm", "yyyy年MM月dd日EE HH:mm");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");

                                if ("start".equals(type)) { //开始
                                    //判断选择的时间
                                    boolean flag = judgeTime(ScTimeUtil.getDate(time, "yyyy-MM-ddEE HH:mm", "yyyyMMddHHmm"));
                                    // A past start is refused before anything on screen changes.
                                    if (!flag) {
                                        ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                                        return;
                                    }
                                    Date startDay = format.parse(newTime);
                                    Date endDay = format.parse(binding.endTime.getText().toString());
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(startDay);
                                    // A new start always resets the end to one hour later while
                                    // keeping it on the same day. For a start at 23:20 the end is
                                    // clamped to 23:59. A start of exactly 23:59 is moved to 00:00
                                    // the next day, with the end at 01:00.
                                    if (calendar.get(Calendar.HOUR_OF_DAY) == 23) {
                                        if (calendar.get(Calendar.MINUTE) == 59) {
                                            calendar.add(Calendar.MINUTE, 1);
                                            startDay = calendar.getTime();
                                            calendar.add(Calendar.HOUR_OF_DAY, 1);
                                        } else {
                                            calendar.set(Calendar.MINUTE, 59);
                                        }
                                    } else {
                                        calendar.add(Calendar.HOUR_OF_DAY, 1);
                                    }
                                    endDay = calendar.getTime();
                                    startTime = format.format(startDay);
                                    endTime = format.format(endDay);
                                    binding.startTime.setText(startTime);
                                    binding.endTime.setText(endTime);

                                } else if ("end".equals(type)) {
                                    // The end must be strictly after the start, so an end equal to
                                    // the start is refused.
                                    Date day = format.parse(newTime);
                                    Date endDay = format.parse(binding.startTime.getText().toString());
                                    if (endDay.getTime() >= day.getTime()) {
                                        ScToastUtil.showCenterToast(getActivity(), "结束时间不能小于等于开始时间");
                                        return;
                                    }
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(day);
                                    // Here startDay holds the chosen end's day of month and end
                                    // holds the start's. Only these day-of-month numbers are
                                    // compared, so an end on the 12th after a start on the 11th is
                                    // refused as crossing a day.
                                    int startDay = calendar.get(Calendar.DAY_OF_MONTH);
                                    calendar.setTime(endDay);
                                    int end = calendar.get(Calendar.DAY_OF_MONTH);
                                    if (startDay > end) {
                                        ScToastUtil.showCenterToast(getActivity(), "日程不允许跨天");
                                        return;
                                    }
                                    endTime = format.format(day);
                                    // The field stores the formatted Date while the TextView gets
                                    // the converted string; both use the same display pattern.
                                    binding.endTime.setText(newTime);
                                }
                            }

                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);


    }

    /**
     * Compares the value, after ScTimeUtil.getDate reformats it, with the current time truncated
     * to the minute, so any time within the current minute still passes. It shows its own toast
     * when the value is earlier. A ParseException leaves the result true.
     */
    private boolean judgeTime(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            String time = ScTimeUtil.getDate(date, "yyyyMMddHHmmss", "yyyyMMddHHmm");
            Date currentDate = format.parse(format.format(new Date()));
            Date selectDate = format.parse(time);
            if (selectDate.before(currentDate)) {
                ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                return false;
            }


        } catch (ParseException ignored) {

        }
        return true;
    }

    //上传文件DiaLog
    private void showFileDialog() {
        // Bottom sheet offering camera, gallery or cancel; each choice dismisses the sheet.
        BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_handle_file);
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView camera = (TextView) v.findViewById(R.id.camera);
                TextView picture = (TextView) v.findViewById(R.id.picture);
                TextView cancel = (TextView) v.findViewById(R.id.cancel);

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTakePhoto();
                        dialog.dismissDialogFragment();
                    }
                });

                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery picker's result returns under
                        // FILE_CHOOSE_PHOTO_REQUEST_CODE.
                        PictureSelectorUtil.create().initPictureSelector(getActivity(), 5, 1, true, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                        dialog.dismissDialogFragment();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                    }
                });
            }
        });
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.setWithMax(true);
        dialog.show();

    }

    //获取拍照权限
    private void chooseTakePhoto() {
        // Capture starts only after the camera permission is granted; a refusal does nothing.
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.CAMERA_PICTURE)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        takePhoto();
                    }

                    @Override
                    public void onFiled() {

                    }
                })
                .request(getActivity());
    }

    //拍照
    private void takePhoto() {
        // The output file is named by the capture time to the second, inside a folder from
        // ScTimeUtil.getBirthDate. Any existing file with that name is deleted and recreated
        // empty. An IOException is only printed, and the camera intent is still sent.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        //获取照片路径
        cameraSavePath = ScCommUtil.getImgFilePath() + ScTimeUtil.getBirthDate() + File.separator + format.format(date) + ".jpg";
        File takePhotoFile = new File(cameraSavePath);
        if (takePhotoFile.exists()) {
            takePhotoFile.delete();
        }
        try {
            ScFileUtil.checkFile(cameraSavePath);
            takePhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = null;
        // The FileProvider authority is the package name plus ".provider", which has to match a
        // provider declared for the app, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", takePhotoFile);

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // EXTRA_OUTPUT makes the camera write the full image into takePhotoFile rather than return
        // a thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, FILE_TAKE_PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2: //添加邀请人
                if (data != null) {
                    setInvitePeople(data);
                }
                break;
            case 10083: //描述信息
                if (data != null) {
                    String str = data.getStringExtra("content");
                    binding.desc.setText(str);
                }
                break;
            case FILE_TAKE_PHOTO_REQUEST_CODE: //拍照
                // Decoding, rotation and re-saving run off the main thread. On success the worker
                // posts 16452, so the upload starts on the main thread; on failure it only hides
                // the loading dialog.
                ScLoading.show(getActivity());
                if (imageUri != null && !StringUtils.isEmpty(imageUri.getPath())) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri = imageUri;
                            Bitmap bitmap = null;
                            try {
                                // The rotation is read from the saved file before decoding and
                                // then applied to the decoded bitmap.
                                int degree = ImageUtil.getBitmapDegree(cameraSavePath);
                                bitmap = ImageUtil.getBitmapFormUri(getActivity(), uri, 128);
                                bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null && bitmap.getByteCount() > 0) {
                                // The processed bitmap is written out, and the returned path
                                // replaces cameraSavePath, which the single upload reads.
                                cameraSavePath = new ImageUtil().bitmapToFile(bitmap, cameraSavePath);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                Message message = new Message();
                                message.what = 16452;
                                handler.sendMessage(message);
                            } else {
                                runOnUiThread(() -> ScLoading.dismiss(getActivity()));
                            }
                        }
                    }).start();
                } else {
                    ScLoading.dismiss(getActivity());
                }
                break;
            case FILE_CHOOSE_PHOTO_REQUEST_CODE: //从相册选择
                ScLoading.show(getActivity());
                if (data != null) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        // Starts a fresh batch and resets the upload index before queuing the
                        // selected images.
                        cameraSavePathList = new ArrayList<>();
                        position = 0;
                        for (int i = 0; i < list.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            String fileName;
                            // A cropped-only image uses its crop, an untouched image uses the
                            // original, and any compressed image uses its compressed file.
                            if (list.get(i).isCut() && !list.get(i).isCompressed()) {
                                // 裁剪过
                                fileName = list.get(i).getCutPath();
                            } else if (!list.get(i).isCut() && !list.get(i).isCompressed()) {
                                // 原图
                                fileName = list.get(i).getPath();
                            } else {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                fileName = list.get(i).getCompressPath();
                            }

                            // ScImageUtil shrinks each image on this thread. When the result is
                            // null or empty, the selected path is queued unchanged.
                            Bitmap mBitmap = ScImageUtil.compressImageBySize(fileName);
                            Bitmap newBitmap = ScImageUtil.compressImageByQuality(mBitmap, 128);
                            if (null != newBitmap && newBitmap.getByteCount() > 0) {
                                String newPath = new ImageUtil().bitmapToFile(newBitmap, fileName);
                                if (!newBitmap.isRecycled()) {
                                    newBitmap.recycle();
                                }
                                localMedia.setCompressPath(newPath);
                            } else {
                                localMedia.setCompressPath(fileName);
                            }
                            cameraSavePathList.add(localMedia);
                        }
                        // Posting 16453 starts the chained upload once every image is queued.
                        Message message = new Message();
                        message.what = 16453;
                        handler.sendMessage(message);
                    }
                }
                break;
            case 10081: //修改提醒时间
                if (data != null) {
                    setAlarm(data);
                }
                break;
        }
    }

    //上传附件到服务器
    private void uploadFile(String type) {
        // Reveals the attachment section before uploading. Type "1" sends the single camera file,
        // and any other value starts the chain over cameraSavePathList. An exception thrown while
        // starting shows a retry toast.
        binding.filesView.setVisibility(View.VISIBLE);
        try {
             if (type.equals("1")) { //单个文件
                OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
                    @Override
                    public void onFailed() {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        ScLoading.dismiss(getActivity());
                        if (ScStringUtil.isNotBlank(result)) {
                            OkUploadUtil.FileBean fileBean = new Gson().fromJson(result, OkUploadUtil.FileBean.class);
                            // On success the server's file record is added and shown; a false flag
                            // or a blank reply only shows a toast.
                            if (fileBean.getFlag()) { //上传成功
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
            } else { //多个文件
                requestFile();
            }
        } catch (Exception ignored) {
            ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
        }
    }

    private void requestFile() throws Exception {
        // Uploads the image at position, and the success callback calls this method again for the
        // next one, so uploads run one after another. With three images it sends indexes 0, 1 and
        // 2 and stops once position reaches 3.
        int size = cameraSavePathList.size();
        String savePath = "";
        // Prefers the compressed path and falls back to the real path.
        if (cameraSavePathList.get(position).getCompressPath() != null) {
            savePath = cameraSavePathList.get(position).getCompressPath();
        } else {
            savePath = cameraSavePathList.get(position).getRealPath();
        }
        OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
            @Override
            public void onFailed() {
                // Any failure ends the chain, and images already uploaded stay in the list.
                fileListAdapter.notifyDataSetChanged();
                ScLoading.dismiss(getActivity());
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }

            @Override
            public void onSuccess(String result) throws Exception {
                if (ScStringUtil.isNotBlank(result)) {
                    OkUploadUtil.FileBean fileBean = new Gson().fromJson(result, OkUploadUtil.FileBean.class);
                    if (fileBean.getFlag()) { //上传成功
                        fileBeanList.add(fileBean.getData());
                        position++;
                        if (position + 1 <= size) { //分批上传
                            requestFile();
                        } else {
                            // After the last upload the list is cut to its first nine entries. For
                            // example, with seven present and four picked, eleven become nine and
                            // a toast says so.
                            if (fileBeanList.size() > 8) {
                                fileBeanList = fileBeanList.subList(0, 9);
                                ScToastUtil.showCenterToast(getActivity(), "上传附件最多支持9张");
                            }
                            // setNewInstance is called again because the field may now refer to a
                            // different list object.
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
        }).upload(savePath);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is the SoapResult for the two network replies. The photo messages 16452 and
        // 16453 carry none, and their branches never read it.
        final SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 16451: //创建日程
                ScLoading.dismiss(getActivity());
                // On success the screen closes; an edit also reports RESULT_OK to the caller.
                if (result.isFlag()) {
                    if (isChange) { //修改
                        ScToastUtil.showCenterToast(getActivity(), "修改成功");
                        setResult(RESULT_OK);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "创建成功");
                    }
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 16455: //根据id获取日程详情
                ScLoading.dismiss(getActivity());
                try {
                    // Parses the detail with fastjson and fills the form; any failure while
                    // parsing or filling is ignored.
                    if (result.isFlag() && result.getData() != null) {
                        handleDayDetailBean = JSONObject.parseObject(result.getData(), HandleDayDetailBean.class);
                        changeMeeting();
                    }
                } catch (Exception ignored) {
                }
                break;
            // Posted by the camera worker thread once the processed photo file is written.
            case 16452:
                try {
                    uploadFile("1");
                } catch (Exception ignored) {
                }
                break;
            // Posted once all picked gallery images are queued in cameraSavePathList.
            case 16453:
                try {
                    uploadFile("2");
                } catch (Exception ignored) {
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    protected void setScreenState(Boolean isLandscape, Boolean isFullScreen) {
        // Passes true for both flags, whatever arguments arrive.
        super.setScreenState(true, true);
    }
}
