/*
 * Edits a group announcement, saves it to the server, and then announces it in the group chat with
 * an @all mention. initData takes groupid, the current text and notifyid from the intent and
 * starts queryUserinfo, whose reply (code 292) fills userBean with the sender's name, image and
 * id. Publishing posts those fields with the typed text (reply code 306). Only a successful save
 * triggers notifyAllUser, whose RongIM send callback ends the activity with RESULT_OK. A save made
 * before the 292 reply arrives uses the fresh AddressUserBean created in initView.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityEditgroupnotifyBinding;
import com.briravel.zgt.entity.AddressUserBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EditGroupNotifyActivity extends ScBaseActivity implements Handler.Callback{

    private ActivityEditgroupnotifyBinding binding;

    /**
     * comment and notifyid default to empty strings when the intent lacks those extras; groupid
     * stays null in that case.
     */
    private  String  groupid,comment="",notifyid="";
    private AddressUserBean userBean;
    private Handler handler;
    private Activity activity;

    @Override
    protected View getInflater() {
        binding = ActivityEditgroupnotifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        activity=this;
        binding.appBack.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());
        // userBean starts as a new AddressUserBean and is replaced only when the 292 reply
        // succeeds with data other than the text "null".
        userBean=new AddressUserBean();



        binding.etNotify.setFocusable(true);
        binding.etNotify.setFocusableInTouchMode(true);
        binding.etNotify.requestFocus();
        // The keyboard request runs once on the Timer's thread 500 ms after setup; cancel then
        // ends the timer so its thread doesn't keep running.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) binding.etNotify.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.etNotify, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    protected void initData() {
        if(getIntent().getStringExtra("groupid")!=null){
            groupid=getIntent().getStringExtra("groupid");
        }
        if(getIntent().getStringExtra("comment")!=null){
            comment=getIntent().getStringExtra("comment");
            // The existing announcement text is prefilled so the user edits it in place.
            binding.etNotify.setText(comment);
        }
        if(getIntent().getStringExtra("notifyid")!=null){
            notifyid=getIntent().getStringExtra("notifyid");
        }
        queryUserinfo();
    }
    private void queryUserinfo() {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        // The user id comes from the value stored under SysCode.ADDRESS_userid, not from the
        // intent.
        params.put("outUserId", SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid));
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserInfoByOutUserId", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 292);
    }
    private void createGroupNotify(String id,String announcementContent) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        // id is notifyid, which is the empty string when no "notifyid" extra was passed.
        params.put("id", id);
        params.put("groupId", groupid);
        params.put("announcementContent", announcementContent);
        params.put("userName", userBean.getUserName());
        // A null image is sent as an empty string, so the userImg parameter is always present.
        if(userBean.getUserImg()!=null){
            params.put("userImg", userBean.getUserImg());
        }else{
            params.put("userImg", "");
        }

        params.put("userId", userBean.getOutUserId());
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/use-rest/addressBook/saveOrUpdateGroupAnnouncement", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 306);
    }
    private void notifyAllUser(){
        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.ALL;
        MentionedInfo mentionedInfo = new MentionedInfo(type, null, null);
        // The message body is the fixed prefix followed by the trimmed text, which is read from
        // the field again at send time.
        TextMessage textMessage = TextMessage.obtain("群公告@所有人"+binding.etNotify.getText().toString().trim());
        textMessage.setMentionedInfo(mentionedInfo);
        // groupid is used as the target id of a GROUP conversation, so the message goes to that
        // group chat.
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupid, Conversation.ConversationType.GROUP, textMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Log.d("==>", ":");
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // The result intent carries no extras; it only signals RESULT_OK to the caller.
                ScToastUtil.showCenterToast(activity,"群公告发布成功");
                Intent intent = new Intent();
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.d("==>", ":");
                // On a send error the activity stays open. Publishing again repeats the save
                // request as well as the chat message.
                ScToastUtil.showCenterToast(activity,"群公告发布失败");
            }
        });
    }

    @Override
    public boolean handleMessage(android.os.Message message) {

        SoapResult msg = (SoapResult) message.obj;
        ScLoading.dismiss(activity);
        try {
            switch (message.what) {
                case 292:
                    try {
                        if (msg.isFlag()) {
                            // The literal text "null" in the data is treated as no payload, so
                            // userBean keeps its previous value.
                            if (!msg.getData().equals("null")) {
                                userBean = new Gson().fromJson(msg.getData(), AddressUserBean.class);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 306:
                    try {
                        if (msg.isFlag()) {
                            if (!msg.getData().equals("null")) {
                                // The chat message is sent only after the server confirms the save
                                // with a payload other than "null"; a false flag shows nothing at
                                // all.
                                notifyAllUser();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while checking this reply, such as null data, is reported
                        // to the user as a failed publish.
                        ScToastUtil.showCenterToast(activity,"群公告发布失败");
                    }
                    break;

            }
        } catch (Exception e) {

        }
        return false;
    }

    private class MyClick extends OnClickNoRepeatListener {
        @Override
        public void onClickNoRepeat(View view) {
            int resid = view.getId();
            if (resid == R.id.app_back) {
                finish();
            } else if (resid == R.id.app_right) {
                // 发布群公告
                if(ScStringUtil.isNotBlank(binding.etNotify.getText().toString().trim())){
                    // Whitespace-only input is rejected with a toast, and the trimmed text is what
                    // gets saved.
                    createGroupNotify(notifyid,binding.etNotify.getText().toString().trim());
                }else{
                    ScToastUtil.showCenterToast(activity,"请输入内容");
                }


            }
        }
    }
}
