/*
 * Shows one schedule entry fetched by id and lets the user answer an invitation, cancel the
 * schedule, edit it or share it. initData reads the id from the launching intent and calls
 * getDayHandle. Every server reply arrives on the Handler and handleMessage routes it by msg.what;
 * the detail reply is parsed into handleDayDetailBean and rendered by saveData. The "more" dialog
 * and the sharing code read that bean, and the "more" dialog opens only once a detail load has
 * succeeded. Sharing goes through a contact picker whose result reaches setListFromCheck through
 * onActivityResult, which sends each picked user a private chat message describing the schedule;
 * an edit result or a successful status change reloads the detail.
 */
package com.briravel.zgt.ui.handle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.fragment.BottomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.Message.Diary.DiaryMessage;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityProgramDetailBinding;
import com.briravel.zgt.entity.HandleDayDetailBean;
import com.briravel.zgt.entity.UserInfoBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.activity.AddressBook.AddressGreateGroupActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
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
 * Activity that is its own click listener and its own Handler.Callback, so button taps and network
 * replies both come back into this class.
 */
public class ProgramDetailActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * View binding created in getInflater; initView, saveData and the dialogs reach every view
     * through it.
     */
    ActivityProgramDetailBinding binding;
    /**
     * Shared Intent field, reused for the launching intent in initData and for intents built for
     * other screens, so its value depends on the last code that assigned it.
     */
    private Intent intent;
    /**
     * Handler bound to this activity as callback; it is passed to every WstRestClient request so
     * replies land in handleMessage.
     */
    private Handler handler;

    /**
     * Schedule id taken from the "id" extra; it is sent with the detail request, both status
     * updates, the invite screen and the edit screen.
     */
    private String id = "";
    /**
     * Stays null until the first successful detail reply; the "more" button checks it before
     * opening the dialog that reads it.
     */
    private HandleDayDetailBean handleDayDetailBean;

    /**
     * Backing list of the file adapter; saveData clears and refills this same list object instead
     * of replacing it.
     */
    private List<OkUploadUtil.FileBean.DataBean> fileBeanList = new ArrayList<>();
    private FileListAdapter fileListAdapter;
    /**
     * Holds the last user lookup result from reply 323.
     */
    private List<UserInfoBean> mUserList = new ArrayList<>();

    /**
     * Contacts chosen in the share picker, replaced by each picker result.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    /**
     * Out-user ids with no profile in the chat library's user cache, joined with commas into a
     * single lookup request.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    protected View getInflater() {
        // Inflates the binding here so the base class receives the root view and binding is ready
        // before initView uses it.
        binding = ActivityProgramDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Handler created with this activity as its callback, so messages are handled on the
        // thread that builds the activity.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.alarm.setOnClickListener(this);
        binding.more.setOnClickListener(this);
        binding.invite.setOnClickListener(this);
        // Vertical layout manager whose canScrollVertically returns false, so the file list itself
        // never scrolls.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter gets fileBeanList by reference, so later refills of that list are what it
        // shows after a notify.
        fileListAdapter = new FileListAdapter(fileBeanList, false);
        binding.recyclerView.setAdapter(fileListAdapter);
        // With more than one file the whole list goes to the preview as JSON with type "multi";
        // with exactly one, only that file's path goes as "single"; with no files nothing is
        // started.
        fileListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent = new Intent(getActivity(), PreviewActivity.class);
                if (fileBeanList.size() > 1){
                    intent.putExtra("data", new Gson().toJson(fileBeanList));
                    intent.putExtra("type", "multi");
                    ScActivityUtil.start(getActivity(), intent);
                }else if (fileBeanList.size() == 1){
                    intent.putExtra("data",fileBeanList.get(position).getFilePath());
                    intent.putExtra("type", "single");
                    ScActivityUtil.start(getActivity(), intent);
                }
            }
        });

        // Reads the schedule id after the adapter is set up; if there is no launching intent, id
        // keeps its initial empty value.
        intent = getIntent();
        if (intent != null){
            id = intent.getStringExtra("id");
        }

        // Starts the first detail load; the screen is filled only when reply 16455 arrives.
        getDayHandle();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the toolbar taps by view id; views with no case here do nothing.
        switch (v.getId()){
            case R.id.app_back:
                finish();
                break;

            // Opens the "more" dialog only after a detail load, because the dialog reads the
            // bean's status fields; any exception while building it is caught and the tap has no
            // effect.
            case R.id.more:
                if (handleDayDetailBean != null){
                    try {
                        showMoreDialog();
                    }catch (Exception e){

                    }
                }
                break;

            case R.id.alarm:
                // Opens the reminder dialog, whose two buttons only close it.
                showAlarmDialog();
                break;

            case R.id.invite:
                // Opens the invite screen for the same schedule id.
                intent = new Intent(getActivity(), HandleInviteActivity.class);
                intent.putExtra("id", id);
                ScActivityUtil.start(getActivity(), intent);
                break;
        }
    }

    /**
     * Posts token, stored user id and schedule id as JSON; the reply comes back with what 16455,
     * and handleMessage then parses it and calls saveData.
     */
    private void getDayHandle(){
        Map<String, String> mMap = new HashMap<>();
        mMap.put("token", application.getToken());
        mMap.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        mMap.put("id", id);

        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryScheduleInfoById", HttpMethod.POST_JSON, mMap, ResponseType.CUSTOM, handler, 16455);
    }

    /**
     * Request body for both status endpoints, turned into JSON by Gson so its id, status and token
     * fields become the JSON keys.
     */
    public class UpdateInvite{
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
     * Sends the current user's answer to the invitation; the radio group passes 4, 5 or 6, and a
     * successful reply (16456) closes this screen.
     */
    private void acceptInvite(int status){
        UpdateInvite updateInvite = new UpdateInvite();
        updateInvite.setId(id);
        updateInvite.setStatus(status);
        updateInvite.setToken(application.getToken());
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/invite/updateInviteStatusById", HttpMethod.POST_JSON, new Gson().toJson(updateInvite), ResponseType.CUSTOM, handler, 16456);
    }

    /**
     * Changes the schedule's own status; the cancel button passes 3, and a successful reply
     * (16457) reloads the detail.
     */
    private void updateInvite(int status){
        UpdateInvite updateInvite = new UpdateInvite();
        updateInvite.setId(id);
        updateInvite.setStatus(status);
        updateInvite.setToken(application.getToken());
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/updateScheduleStatusById", HttpMethod.POST_JSON, new Gson().toJson(updateInvite), ResponseType.CUSTOM, handler, 16457);
    }

    private void showAlarmDialog() {
        // Centered dialog from the base library built from the reminder layout.
        final BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.CENTER);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_handle_alarm);
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView zdl = v.findViewById(R.id.zdl);
                TextView ck = v.findViewById(R.id.ck);

                zdl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                    }
                });

                ck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    /**
     * Bottom sheet with share, edit and cancel entries, shown only after handleDayDetailBean is
     * set because the visibility rules below read it.
     */
    private void showMoreDialog() throws Exception{

        final BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_handle_todo);
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                LinearLayout share = v.findViewById(R.id.share);
                LinearLayout change = v.findViewById(R.id.change);
                LinearLayout cancel = v.findViewById(R.id.cancel);

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the contact picker with request code 1; onActivityResult passes
                        // its result to setListFromCheck, which sends the share messages.
                        Intent intent = new Intent(getActivity(), AddressGreateGroupActivity.class);
                        intent.putExtra("shareHandle", "shareHandle");
                        ScActivityUtil.startForResult(getActivity(), intent, 1);
                        dialog.dismissDialogFragment();
                    }
                });

                change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the edit screen with the old id and the current bean as JSON;
                        // request code 10086 makes onActivityResult reload the detail.
                        intent = new Intent(getActivity(), ProgramCreateActivity.class);
                        intent.putExtra("oldId", id);
                        intent.putExtra("data", new Gson().toJson(handleDayDetailBean));
                        ScActivityUtil.startForResult(getActivity(), intent, 10086);
                        dialog.dismissDialogFragment();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the server to set the schedule status to 3; the reload after
                        // success redraws the status label.
                        updateInvite(3);
                        dialog.dismissDialogFragment();
                    }
                });

                // Share is always visible. Edit and cancel show only when the status is 0 and
                // there is no personal invitation status; for example status 0 with perStatus "4"
                // shows share alone.
                if (handleDayDetailBean.getStatus() != 0){
                    share.setVisibility(View.VISIBLE);
                    change.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                }else{
                    if (handleDayDetailBean.getPerStatus() == null){
                        share.setVisibility(View.VISIBLE);
                        change.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.VISIBLE);
                    }else{
                        share.setVisibility(View.VISIBLE);
                        change.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                    }
                }
            }
        });
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.setWithMax(true);
        dialog.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        ScLoading.dismiss(getActivity());
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            // Invitation answer reply: success closes the screen, failure shows a retry toast.
            case 16456:
                if (soapResult.isFlag()){
                    finish();
                }else{
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;

            // Status change reply: success refetches the detail so the new status is shown.
            case 16457:
                try {
                    if (soapResult.isFlag()){

                        getDayHandle();
                    }else{
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                }catch (Exception e){

                }
                break;

            // Detail reply: a flagged result with data becomes the bean and is rendered; otherwise
            // the server's error name is shown, and error code "-2001" also logs the user out and
            // opens HomeActivity.
            case 16455:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null){
                        handleDayDetailBean = JSONObject.parseObject(soapResult.getData(), HandleDayDetailBean.class);

                        saveData();
                    }else{
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                }catch (Exception e){

                }
                break;

            // User lookup reply from queryUsersInfo; a body of the literal text "null" is skipped,
            // otherwise the list refreshes the chat user cache through setUserInfo.
            case 323:
                ScLoading.dismiss(getActivity());
                try {
                    if (soapResult.isFlag() && !soapResult.getData().equals("null")) {
                        List<UserInfoBean> detailBeanHttps = JSONArray.parseArray(soapResult.getData(), UserInfoBean.class);
                        mUserList = detailBeanHttps;
                        setUserInfo(detailBeanHttps);
                    }
                } catch (Exception ignored) {
                }
                break;
        }

        return false;
    }

    /**
     * Renders handleDayDetailBean into the views; a parse failure on the times throws out of here
     * and handleMessage catches it, so the fields after that point keep their old values.
     */
    private void saveData() throws Exception{

        if (handleDayDetailBean != null){
            binding.theme.setText(handleDayDetailBean.getTheme());

            String status = "";
            // Maps the status code to a label and decides the "more" button: shown for 0, 1 and
            // any unknown code, hidden for 2, 3 and 4.
            switch (handleDayDetailBean.getStatus()){
                case 0:
                    status = "未开始";

                    // The answer radio group appears only when a personal status exists, and
                    // perStatus "4", "5" and "6" select sure, cancel and wait.
                    if (handleDayDetailBean.getPerStatus() == null){
                        binding.acceptMeetingBg.setVisibility(View.GONE);
                    }else{
                        binding.acceptMeetingBg.setVisibility(View.VISIBLE);
                        switch (handleDayDetailBean.getPerStatus()){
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

                        // The listener is attached after the initial check is set, so on the first
                        // render that check sends no request; a later user choice calls
                        // acceptInvite with 4, 5 or 6.
                        binding.acceptMeetingBg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // A request goes out only when isClickAllowed returns true. Other
                                // checks change the radio button without notifying the server.
                                if (ScClickCountUtil.isClickAllowed()){
                                    switch (checkedId){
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
                    binding.more.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    status = "已结束";
                    binding.more.setVisibility(View.GONE);
                    break;

                case 3:
                    status = "已取消";
                    binding.more.setVisibility(View.GONE);
                    break;

                case 4:
                    status = "已超时";
                    binding.more.setVisibility(View.GONE);
                    break;

                default:
                    binding.more.setVisibility(View.VISIBLE);
                    status = "正常";
                    break;
            }

            binding.status.setText(status);

            // Start and end times arrive as twelve digits for year, month, day, hour and minute,
            // and are shown in the long form with the weekday name.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmm");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日EE HH:mm");

            Date date = sdf1.parse(handleDayDetailBean.getStartTime());
            Date date1 = sdf1.parse(handleDayDetailBean.getEndTime());

            binding.startTime.setText(sdf2.format(date));
            binding.endTime.setText(sdf2.format(date1));

            binding.createUserName.setText(handleDayDetailBean.getCreateUserName());
            binding.inviteNum.setText(handleDayDetailBean.getInviteStr());

            // isWarn: -1 no reminder, 0 at start, otherwise minutes before start
            if (handleDayDetailBean.getIsWarn() == -1){
                binding.timeTxt.setText("无提醒");
            }else if (handleDayDetailBean.getIsWarn() == 0){
                binding.timeTxt.setText("开始时提醒");
            } else if (handleDayDetailBean.getIsWarn() == 60){
                binding.timeTxt.setText("1小时前提醒");
            }else{
                binding.timeTxt.setText( handleDayDetailBean.getIsWarn() + "分钟前提醒");
            }

            binding.source.setText( handleDayDetailBean.getSourceInfo());

            // Address and description rows are hidden and their text is cleared when the value is
            // blank, so a reload does not leave stale text behind.
            if (ScStringUtil.isNotBlank(handleDayDetailBean.getAddress())){
                binding.positionView.setVisibility(View.VISIBLE);
                binding.position.setText("地点: " + handleDayDetailBean.getAddress());
            }else{
                binding.positionView.setVisibility(View.GONE);
                binding.position.setText("");
            }

            if (ScStringUtil.isNotBlank(handleDayDetailBean.getDescription())){
                binding.descView.setVisibility(View.VISIBLE);
                binding.desc.setText("描述: " + handleDayDetailBean.getDescription());
            }else{
                binding.descView.setVisibility(View.GONE);
                binding.desc.setText("");
            }

            // The list is cleared before refilling so a reload does not duplicate rows; annexes
            // are copied into upload-file beans so the same adapter and preview screen can show
            // them.
            fileBeanList.clear();
            if (handleDayDetailBean.getAnnexList() != null && handleDayDetailBean.getAnnexList().size() > 0) {
                binding.filesView.setVisibility(View.VISIBLE);
                for (int i = 0; i < handleDayDetailBean.getAnnexList().size(); i++) {
                    OkUploadUtil.FileBean.DataBean dataBean = new OkUploadUtil.FileBean.DataBean();
                    dataBean.setFileName(handleDayDetailBean.getAnnexList().get(i).getAnnexName());
                    dataBean.setFilePath(handleDayDetailBean.getAnnexList().get(i).getAnnexUrl());
                    fileBeanList.add(dataBean);
                }
            } else {
                binding.filesView.setVisibility(View.GONE);
            }

            // Hands the same refilled list to the adapter and then notifies it so the rows redraw.
            fileListAdapter.setNewInstance(fileBeanList);
            fileListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Parses the picked contacts from the "addlist" JSON extra, starts a single lookup for those
     * not found in the user cache, then sends the schedule message to every picked contact without
     * waiting for that lookup.
     */
    private void setListFromCheck(Intent data){
        String daseStr = data.getStringExtra("addlist");
        addList.clear();
        addList = new Gson().fromJson(daseStr, new TypeToken<List<UserOrgListBean>>() {
        }.getType());

        for (int i = 0; i < addList.size(); i++) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(addList.get(i).getOutUserId());
            if (userInfo == null) {
                stringList.add(addList.get(i).getOutUserId());
            }
        }
        // Lookup runs only when at least one id is missing; for example ids "a" and "b" become the
        // single value "a,b".
        if (stringList.size() > 0) {
            String s = TextUtils.join(",", stringList);
            queryUsersInfo(s);
        }


        for (int i = 0; i < addList.size(); i++) {
            sendDemoMessage(addList.get(i).getOutUserId());
        }

    }

    /**
     * 按人员id查询人员信息
     */
    private void queryUsersInfo(String id) {

        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("outUserIds", id);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserListByOutUserId", HttpMethod.POST_BODY,
                map, ResponseType.CUSTOM, handler, 323);
    }

    /**
     * Sends one private chat message carrying the schedule id, status label, theme, start time and
     * creator to a single user; it reads handleDayDetailBean, which is set before the share entry
     * can be reached.
     */
    private void sendDemoMessage(String outUserId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

        String status = "";
        // Same status labels as saveData, except that an unknown code leaves the label empty
        // instead of using a default.
        switch (handleDayDetailBean.getStatus()){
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

        // Reformats the twelve-digit start time into a dashed date and a colon-separated time for
        // the message card.
        String startTime = ScTimeUtil.getDate(handleDayDetailBean.getStartTime(),"yyyyMMddHHmm","yyyy-MM-dd HH:mm");

        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(outUserId, conversationType, DiaryMessage.obtain(handleDayDetailBean.getId(), "智桂通日程",status,handleDayDetailBean.getTheme(),startTime,handleDayDetailBean.getCreateUserName()));
        // Each send raises its own toast, so sharing with three people can show three success
        // toasts.
        RongIM.getInstance().sendMessage(message, "日程", "日程", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                ScToastUtil.showCenterToast(getActivity(),"分享成功");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                ScToastUtil.showCenterToast(getActivity(),"请稍后再试");
            }

        });
    }

    /**
     * For each user whose isDelete is "0", refreshes that user's cached name and avatar, using an
     * empty Uri when there is no image; for any other user, removes the private conversation with
     * them.
     */
    private void setUserInfo(List<UserInfoBean> mUserList) {
        for (int i = 0; i < mUserList.size(); i++) {
            if ("0".equals(mUserList.get(i).getIsDelete())) {
                if (mUserList.get(i).getUserImg() != null){
                    UserInfo bean1 = new io.rong.imlib.model.UserInfo(mUserList.get(i).getOutUserId(), mUserList.get(i).getUserName(), Uri.parse(mUserList.get(i).getUserImg()));
                    RongIM.getInstance().refreshUserInfoCache(bean1);
                }else{
                    UserInfo bean1 = new io.rong.imlib.model.UserInfo(mUserList.get(i).getOutUserId(), mUserList.get(i).getUserName(), Uri.parse(""));
                    RongIM.getInstance().refreshUserInfoCache(bean1);
                }

            } else {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                RongIM.getInstance().removeConversation(conversationType, mUserList.get(i).getOutUserId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bean) {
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
    protected void setScreenState(Boolean isVisable, Boolean isHide) {
        // Ignores both arguments and always passes true for both to the base class.
        super.setScreenState(true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 10086 comes from the edit screen and reloads the detail; code 1 comes from
        // the share picker.
        if (requestCode == 10086){
            getDayHandle();
        }
        if (requestCode == 1) {
            setListFromCheck(data);
        }
    }
}
