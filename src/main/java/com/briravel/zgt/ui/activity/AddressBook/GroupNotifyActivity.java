/*
 * Shows one group's announcement, fetched by the group id passed in the intent, and lets the user
 * clear it or open EditGroupNotifyActivity to create or edit it. Loading and deleting both report
 * back to handleMessage through the Handler, tagged 0x130 and 0x131; a successful delete clears
 * the cached id and content, then loads again. The text of txtCreate doubles as state: "清空" after
 * a successful load, "创建" otherwise, and the right-hand button branches on that text. When the
 * editor returns RESULT_OK for request code 0x07, this screen closes.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityGroupnotifyBinding;
import com.briravel.zgt.entity.GroupNotifyBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

public class GroupNotifyActivity extends ScBaseActivity implements Handler.Callback {
    private ActivityGroupnotifyBinding binding;
    private Activity activity;
    private Handler handler;
    private String groupid;
    private GroupNotifyBean notifyBean;
    /**
     * Content and id of the loaded announcement, passed to the editor; they stay empty strings
     * when none is loaded, and delete is skipped while notifyid is blank.
     */
    private String comment = "";
    private String notifyid = "";

    @Override
    protected View getInflater() {
        binding = ActivityGroupnotifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        notifyBean = new GroupNotifyBean();
        binding.appBack.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());
        binding.btnAdd.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        // Without a groupid extra no request is sent and groupid stays null.
        if (getIntent().getStringExtra("groupid") != null) {
            groupid = getIntent().getStringExtra("groupid");
            getGroupNotify(groupid);
        }
    }

    private void getGroupNotify(String groupid) {
        ScLoading.show(activity);
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("groupId", groupid);
        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/queryGroupAnnouncementByGroupId", HttpMethod.GET, param, ResponseType.CUSTOM, handler, 0x130);
    }

    private void delGroupNotify(String id) {
        ScLoading.show(activity);
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("id", id);
        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/deleteGroupAnnouncementById", HttpMethod.POST_BODY, param, ResponseType.CUSTOM, handler, 0x131);
    }

    private void initGroupNotify(GroupNotifyBean notifyBean) {
        String userName = notifyBean.getUserName();
        // Caches the id and content that delete and the editor need.
        notifyid = notifyBean.getId();
        comment = notifyBean.getAnnouncementContent();
        binding.txtName.setText(userName);
        binding.txtJob.setText(notifyBean.getAnnouncementTime());
        binding.txtNotify.setText(notifyBean.getAnnouncementContent());
        // Without an image path the imgName view is shown in place of the avatar.
        if (notifyBean.getUserImg() != null) {
            binding.imgName.setVisibility(View.INVISIBLE);
            binding.imgHead.setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity).setPath(notifyBean.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(binding.imgHead);
        } else {
            binding.imgName.setVisibility(View.VISIBLE);
            binding.imgHead.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x130://获取群公告
                try {
                    // Success with data shows the announcement and switches the right action to
                    // clear; any other reply, and any parse error in the catch below, shows the
                    // empty view and the create action.
                    if (result.isFlag() && result.getData() != null) {
                        binding.noEmpty.setVisibility(View.VISIBLE);
                        binding.empty.emptyView.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        notifyBean = gson.fromJson(result.getData(), GroupNotifyBean.class);
                        initGroupNotify(notifyBean);
                        binding.txtCreate.setText("清空");
                    } else {
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                        binding.txtCreate.setText("创建");
                    }
                } catch (Exception e) {
                    binding.noEmpty.setVisibility(View.GONE);
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                    binding.txtCreate.setText("创建");
                }
                break;
            case 0x131://删除群公告
                try {
                    // A successful delete resets the cached fields first, so the editor does not
                    // receive stale values, then reloads the announcement.
                    if (result.isFlag() && result.getData() != null) {
                        comment = "";
                        notifyid = "";
                        getGroupNotify(groupid);
                    }
                } catch (Exception e) {

                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x07 is the request code used for both editor launches, so a successful edit closes this
        // screen instead of reloading it.
        if (resultCode == RESULT_OK && requestCode == 0x07) {
            finish();
        }
    }

    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View view) {
            switch (view.getId()) {
                case R.id.app_back://返回
                    finish();
                    break;
                case R.id.app_right://创建/清空
                    // Branches on the label's text rather than on a flag, so the literals here
                    // must match those set in handleMessage.
                    String right = binding.txtCreate.getText().toString().trim();
                    if ("创建".equals(right)) {
                        intent = new Intent(activity, EditGroupNotifyActivity.class);
                        intent.putExtra("groupid", groupid);
                        intent.putExtra("comment", comment);
                        intent.putExtra("notifyid", notifyid);
                        ScActivityUtil.startForResult(activity, intent, 0x07);
                    } else {
                        if (ScStringUtil.isNotBlank(notifyid)) {
                            delGroupNotify(notifyid);
                        }
                    }
                    break;
                case R.id.btn_add://新建/修改
                    // This button always opens the editor, whatever the label says, passing the
                    // current content and id (empty strings when nothing is loaded).
                    intent = new Intent(activity, EditGroupNotifyActivity.class);
                    intent.putExtra("groupid", groupid);
                    intent.putExtra("comment", comment);
                    intent.putExtra("notifyid", notifyid);
                    ScActivityUtil.startForResult(activity, intent, 0x07);
                    break;
            }
        }
    }
}
