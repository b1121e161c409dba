/*
 * Lets the current user join a group chat described by a link string passed in the "content"
 * extra. initData reads the group's title, id and member count from the link's query parameters
 * and displays them. The confirm button sends the stored user id to the join endpoint.
 * handleMessage then handles the reply: it refreshes the chat SDK's cached group info, opens the
 * group conversation and closes this screen. On an expired token it logs out and goes to the home
 * screen.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityJoingroupBinding;
import com.briravel.zgt.entity.SearchQzBean;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.Map;

// 加入群聊
public class AddressJoinGroupActivity extends ScBaseActivity implements Handler.Callback {

    private ActivityJoingroupBinding binding;
    private Activity activity;
    private Handler handler;

    /**
     * Raw link text from the intent. The three fields below are taken from its query parameters.
     */
    private String content = "";
    private String title = "";
    private String total = "";
    /**
     * Keeps "" if parsing fails, and null if the link has no "id" parameter.
     */
    private String groupid = "";

    @Override
    protected View getInflater() {
        binding = ActivityJoingroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);

        binding.title.appTitleName.setText("加入群聊");
        binding.title.appBack.setOnClickListener(new MyClick());
        binding.nextBtn.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        try {
            // Any exception while reading or parsing the link is swallowed, so the screen still
            // opens and shows whatever values were set before the failure.
            content = getIntent().getStringExtra("content");
            Uri uri = Uri.parse(content);
            title = uri.getQueryParameter("title");
            groupid = uri.getQueryParameter("id");
            total = uri.getQueryParameter("total");
        } catch (Exception e) {
        }

        binding.titleTxt.setText(title);
        // total is shown as given, as text, without checking that it is a number.
        binding.detail.setText("当前群内共" + total + "人");
    }

    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View view) {
            int id = view.getId();
            if (id == R.id.app_back) {
                finish();
            } else if (id == R.id.next_btn) {
                // The user id saved in SpUtil under SysCode.ADDRESS_userid is the only member sent
                // to the join request.
                addGroupUser(groupid, SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid));
            }

        }
    }

    private void addGroupUser(String groupid, String suretxt) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupid);
        // "userIds" is filled with the single stored id passed in as suretxt.
        params.put("userIds", suretxt);
        WstRestClient.getInstance().apiRequest("/addressBook/joinRyGroup", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 288);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        ScLoading.dismiss(activity);

        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 288:
                try {
                    // The outer flag means the request succeeded. Whether the join itself worked
                    // is the "flag" inside the returned data.
                    if (result.isFlag() && result.getData() != null) {
                        JSONObject resultobj = JSONObject.parseObject(result.getData());
                        // A refused join shows the server's errMsg, yet the code below still opens
                        // the group conversation and finishes.
                        if (!resultobj.getBoolean("flag")) {// 加群失败
                            ScToastUtil.showCenterToast(getActivity(), resultobj.getString("errMsg"));
                        } else {// 加群成功
                            JsonParser parse = new JsonParser();
                            JsonObject jsonObject = parse.parse(result.getData()).getAsJsonObject();
                            // The group info is read from the "data" member of the same reply that
                            // holds the inner flag.
                            SearchQzBean detail = new Gson().fromJson(jsonObject.get("data"), SearchQzBean.class);
                            // A missing group image becomes a null portrait URI instead of being
                            // parsed.
                            Group group = new Group(detail.getGroupId(), detail.getGroupName(), detail.getGroupImg() == null ? null : Uri.parse(detail.getGroupImg()));
                            // Putting the new name and image into the SDK cache lets the
                            // conversation opened next show them.
                            RongIM.getInstance().refreshGroupInfoCache(group);

                            ScToastUtil.showCenterToast(activity, "已加入该群组");
                        }
                        // The "key"="group" extra is passed to the conversation screen with the
                        // group id and title taken from the link.
                        Bundle bundle = new Bundle();
                        bundle.putString("key", "group");
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, groupid,
                                title, bundle);
                        finish();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        // Error code "-2001" clears the login through UserInfoManager and sends
                        // the user to HomeActivity.
                        if ("-2001".equals(result.getErrorCode())) {//token失效
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }

        return false;
    }
}
