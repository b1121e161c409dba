/*
 * Lists the user's past video meetings and rejoins one when tapped. initData posts the session
 * token to "/xyMeeting/queryHistoryMeeting" and gives this activity as the Handler callback, so
 * the reply comes to handleMessage under request code 17769. There it is parsed into
 * HistoryMeetingBean rows that XyHistoryMeetingAdapter shows. A tap stores the meeting number in
 * mCallNumber. If the row has a saved password, the camera permission is requested and then
 * jointMeeting runs; if not, a password dialog collects one. jointMeeting calls NemoSDK.makeCall
 * and opens XyCallActivity on success, or shows the password dialog again when the password was
 * wrong.
 */
package com.briravel.zgt.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKErrorCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.PasswordEditText;
import com.briravel.zgt.databinding.ActivityXyMeetingHistoryBinding;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;
import com.xylink.uisdk.XyCallActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 历史会议展示
 */
public class XyMeetingHistoryActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Assigned in getInflater, so initView and initData need that method to have run first.
     */
    ActivityXyMeetingHistoryBinding binding;

    /**
     * The same instance is held by the adapter after a successful load, so a clicked row position
     * indexes straight into it.
     */
    private List<HistoryMeetingBean> list=new ArrayList<>();
    private XyHistoryMeetingAdapter xyHistoryMeetingAdapter;

    private Handler handler;


    private ProgressDialog progressDialog;
    //密码弹框
    private AlertDialog passwordDialog;
    /**
     * Set on each tap and read again inside the makeCall success callback to tell XyCallActivity
     * which meeting to show.
     */
    private String mCallNumber;


    @Override
    protected View getInflater() {
        binding = ActivityXyMeetingHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.layoutTitle.appBack.setOnClickListener(this);
        binding.layoutTitle.appTitleName.setText("历史会议");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xyHistoryMeetingAdapter = new XyHistoryMeetingAdapter(list);
        binding.recyclerView.setAdapter(xyHistoryMeetingAdapter);
    }

    @Override
    protected void initData() {
        historyMeeting();
        // Built once and reused both for rows without a saved password and for wrong-password
        // retries.
        passwordDialog=new AlertDialog.Builder(this,R.style.DemoDialogStyle).create();
        View contentView=View.inflate(this,R.layout.view_meeting_password,null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> passwordDialog.dismiss());
        passwordDialog.setView(contentView);
        // Not cancelable, so only the close icon or a completed password entry dismisses it.
        passwordDialog.setCancelable(false);
        passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        PasswordEditText passwordEt = contentView.findViewById(R.id.meeting_password);
        passwordEt.setOnTextChangeListener((password, completed) -> {
            if (completed) {
                // Cleared before the join so the next time the dialog opens it starts empty.
                passwordEt.setText("");
                passwordDialog.dismiss();
                jointMeeting(password);
            }

        });

        xyHistoryMeetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {

                mCallNumber=list.get(position).getMeetingNo();
                // Example: meetingPwd "" shows the dialog, while "123456" asks for the camera
                // permission and then joins with "123456".
                if(ScStringUtil.isBlank(list.get(position).getMeetingPwd())){
                    passwordDialog.show();
                }else {
                    checkPermission(list.get(position).getMeetingPwd());
                }

            }
        });

    }

    /**
     * 申请相机权限后加入会议
     * @param meetingPassword 密码
     */
    private void checkPermission(String meetingPassword) {
        // If the camera permission is denied, onFiled does nothing: no call is made and no loading
        // dialog is shown.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        jointMeeting(meetingPassword);
                    }

                    @Override
                    public void onFiled() {

                    }
                }).request(getActivity());

    }


    private void jointMeeting(String meetingPassword) {

        // Shown before the call and hidden in both the success and the failure callback.
        showLoading();
        NemoSDK.getInstance().makeCall(mCallNumber, meetingPassword, true, true, new MakeCallResponse() {
            @Override
            public void onCallSuccess() {
                ScLogUtil.i("success go XyCallActivity");
                hideLoading();
                // The call screen opens with video and microphone muted.
                Intent intent = new Intent(XyMeetingHistoryActivity.this.getActivity(), XyCallActivity.class);
                intent.putExtra("number", mCallNumber);
                intent.putExtra("muteVideo", true);
                intent.putExtra("muteMic", true);
                startActivity(intent);
            }

            @Override
            public void onCallFail(String errorCode, String errorMsg) {
                // Moves the dialog and toast work onto the main thread; the emitted 0 is only a
                // trigger and is ignored.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    hideLoading();
                    // A wrong password reopens the dialog so the user can retry with the same
                    // mCallNumber; any other failure shows the code and message.
                    if (NemoSDKErrorCode.WRONG_PASSWORD.getCode().equals(errorCode)) {
                        passwordDialog.show();
                    } else {
                        ScToastUtil.showCenterToast(XyMeetingHistoryActivity.this.getActivity(), "Error Code: " + errorCode + ", msg: " + errorMsg);
                    }
                });
            }
        });
    }


    //查询历史会议
    private void historyMeeting() {
        Map<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("token", MyApplication.myApplication.getToken());
        // 17769 comes back as msg.what, and handleMessage uses it to pick this reply.
        WstRestClient.getInstance().apiRequest("/xyMeeting/queryHistoryMeeting", HttpMethod.POST_FORM, paramsMap, ResponseType.CUSTOM, handler, 17769);
    }

    /**
     * 回调方法
     *
     * @param msg 结果
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Casts before the switch, so every message given to this callback is taken to carry a
        // SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 17769:
                // Any parse or cast failure is swallowed, and the list keeps its old rows.
                try {
                    if (soapResult.isFlag() && null != soapResult.getData()) {
                        // Replaces the field with the parsed list and hands the same instance to
                        // the adapter, keeping click positions and adapter rows in step.
                        list=(List<HistoryMeetingBean>) new Gson().fromJson(soapResult.getData(), new TypeToken<List<HistoryMeetingBean>>() {
                        }.getType());
                        xyHistoryMeetingAdapter.setNewInstance(list);
                    }else {
                        // Error code "-2001" logs the user out through UserInfoManager; other
                        // failures are ignored.
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id ==R.id.app_back) {
            finish();
        }
    }

    @Override
    protected void setScreenState(Boolean isFullState, Boolean isShowStatusBar) {
        // Ignores the arguments it is given and always asks the base class for full-screen mode
        // with the status bar shown.
        super.setScreenState(true, true);
    }

    private void showLoading() {
        // Created lazily. hideLoading nulls it, so each showLoading after a hide builds a new
        // dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("请稍后");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }


    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Rows come from setNewInstance after loading. Start and end time are set to "" when blank so
     * a reused row view does not keep another meeting's times.
     */
    public class XyHistoryMeetingAdapter extends BaseQuickAdapter<HistoryMeetingBean, BaseViewHolder> {
        public XyHistoryMeetingAdapter(List<HistoryMeetingBean> data) {
            super(R.layout.item_history_meeting);
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryMeetingBean item) {

            if (ScStringUtil.isNotBlank(item.getMeetingName())) {
                helper.setText(R.id.title, item.getMeetingName());
            }
            if (ScStringUtil.isNotBlank(item.getStartTime())) {
                helper.setText(R.id.startTime, item.getStartTime());
            } else {
                helper.setText(R.id.startTime, "");
            }

            if (ScStringUtil.isNotBlank(item.getEndTime())) {
                // The "- " prefix makes the two time fields read as a range, for example "09:00"
                // then "- 10:00".
                helper.setText(R.id.endTime, "- "+item.getEndTime());
            } else {
                helper.setText(R.id.endTime, "");
            }
        }
    }


    /**
     * Filled by Gson from the reply's data by field name. The fields typed Object hold whatever
     * JSON type the server sends and are never read here.
     */
    public class HistoryMeetingBean {

        private String id;
        private Object meetingOften;
        private String meetingId;
        private String meetingPwd;
        private Object remember;
        private String meetingNo;
        private Object roleName;
        private String startTime;
        private String endTime;
        private String meetingName;
        private Object status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getMeetingOften() {
            return meetingOften;
        }

        public void setMeetingOften(Object meetingOften) {
            this.meetingOften = meetingOften;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getMeetingPwd() {
            return meetingPwd;
        }

        public void setMeetingPwd(String meetingPwd) {
            this.meetingPwd = meetingPwd;
        }

        public Object getRemember() {
            return remember;
        }

        public void setRemember(Object remember) {
            this.remember = remember;
        }

        public String getMeetingNo() {
            return meetingNo;
        }

        public void setMeetingNo(String meetingNo) {
            this.meetingNo = meetingNo;
        }

        public Object getRoleName() {
            return roleName;
        }

        public void setRoleName(Object roleName) {
            this.roleName = roleName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }

}
