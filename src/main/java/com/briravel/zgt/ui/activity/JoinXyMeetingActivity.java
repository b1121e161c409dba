/*
 * Reads the meeting number and password from the launching Intent, falling back to stored settings
 * when the screen opens from a link, and prefills the number field. The call button first requests
 * camera and microphone permission. It then hands the number, password and mute flags to
 * MeetingHelper. A failure shows as a toast on the UI thread, and success needs no action here.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityJoinXyMeetingBinding;
import com.briravel.zgt.utils.MeetingCallback;
import com.briravel.zgt.utils.MeetingHelper;
import com.briravel.zgt.utils.SysCode;

/**
 * Join an XYLink video meeting by number. Opened from a meeting link or QR code ("isUrl" true),
 * the title and meeting number come from the XY_SETTING_* values the caller stored; the
 * "MeetingNumber" and "MeetingPassword" extras take precedence when given. The two switches turn
 * the microphone and camera on for the call (both off by default). "历史会议" opens the history.
 */
public class JoinXyMeetingActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityJoinXyMeetingBinding binding;
    /**
     * Stays empty unless initData finds a non-blank password, so makeCall always passes a non-null
     * string.
     */
    private String meetingPassword = "";

    @Override
    protected View getInflater() {
        binding = ActivityJoinXyMeetingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.history.setOnClickListener(this);
        binding.makeCall.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        boolean isUrl = intent.getBooleanExtra("isUrl", false);
        // The stored title is read only for link launches; otherwise, or when it is blank, the
        // default title shows.
        String title = isUrl ? SpUtil.getInstance().decodeString(SysCode.XY_SETTING_TITLE) : null;
        binding.tvTitle.setText(ScStringUtil.isNotBlank(title) ? title : "加入会议");

        String number = intent.getStringExtra("MeetingNumber");
        if (ScStringUtil.isBlank(number) && isUrl) {
            number = SpUtil.getInstance().decodeString(SysCode.XY_SETTING_MEETINGNUMBER);
        }
        if (ScStringUtil.isNotBlank(number)) {
            binding.number.setText(number);
            // Puts the cursor after the prefilled number so typing appends to it.
            binding.number.setSelection(number.length());
        }
        String password = intent.getStringExtra("MeetingPassword");
        if (ScStringUtil.isBlank(password) && isUrl) {
            password = SpUtil.getInstance().decodeString(SysCode.XY_SETTING_MEETINGPSD);
        }
        if (ScStringUtil.isNotBlank(password)) {
            meetingPassword = password;
        }
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isSetStatusBarText) {
        // Ignores both arguments and always passes true for both flags to the base class.
        super.setScreenState(true, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            finish();
        } else if (id == R.id.history) {
            ScActivityUtil.start(getActivity(), XyMeetingHistoryActivity.class);
        } else if (id == R.id.make_call) {
            if (!ScClickCountUtil.isClickAllowed()) {
                return;
            }
            // The number is read from the field at click time, so an edited prefill is the number
            // dialled. It is final so the permission callback can capture it.
            final String number = binding.number.getText().toString().trim();
            if (ScStringUtil.isBlank(number)) {
                ScToastUtil.showCenterToast(getActivity(), "请输入会议号");
                return;
            }
            // makeCall runs only after camera and audio permission are granted; a refusal shows a
            // toast and dials nothing.
            PermissionHandler.getInstance()
                    .setPermissionType(PermissionHandler.CAMERA_RECORD_AUDIO)
                    .setPermissionListener(new PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            makeCall(number);
                        }

                        @Override
                        public void onFiled() {
                            ScToastUtil.showCenterToast(getActivity(), "获得摄像头和麦克风权限后才能加入会议");
                        }
                    }).request(getActivity());
        }
    }

    private void makeCall(String number) {
        MeetingHelper.getInstance().init(getActivity())
                .setCallNumber(number)
                .setPassword(meetingPassword)
                .setMicMute(!binding.switchAudio.isChecked())
                .setVideoMute(!binding.switchVideo.isChecked())
                .makeCall(new MeetingCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // Posted to the UI thread so the toast works whichever thread delivers the
                        // failure; a blank message falls back to a generic text.
                        runOnUiThread(() -> ScToastUtil.showCenterToast(getActivity(),
                                ScStringUtil.isNotBlank(errorMessage) ? errorMessage : "加入会议失败"));
                    }
                });
    }
}
