/*
 * Shows the settings page for one chat group. It loads the caller's settings for the group named
 * by the "groupid" extra, then a page of members into a six-column grid. The user can pin the
 * group, mute it, show it in the address book, rename it, invite or remove members, clear the
 * history, quit or disband it. Every request to the app's own API goes through WstRestClient with
 * this activity's Handler and a numeric tag, and handleMessage dispatches each reply by that tag.
 * The settings reply (293) stores leaderBean and only then requests members (281); setList depends
 * on this order because it reads leaderBean's owner flag. Pin and mute changes go both to the
 * RongIM conversation and to the server record, and on leaving, the group name and pin flag go
 * back to the caller as the result.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonNewDialog;
import com.briravel.zgt.databinding.ActivityGroupdetaillistBinding;
import com.briravel.zgt.entity.GroupDetailBean;
import com.briravel.zgt.entity.GroupLeaderBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.SetNickActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressBookNearListAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressGroupDetailAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群组详情
 */
public class AddressGroupDetailActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * View binding inflated in getInflater; every widget read or change in this class goes through
     * it.
     */
    private ActivityGroupdetaillistBinding binding;


    private String title = "群组详情";
    /**
     * Built in initView with this activity as its Callback, so replies that WstRestClient delivers
     * to it run handleMessage.
     */
    private Handler handler;

    Activity activity;

    /**
     * Read from the "groupid" extra in initData. It is the target of every RongIM call and the
     * group id of every API request here.
     */
    private String groupid;
    /**
     * The caller's settings for this group, set only by the 293 reply and null until then. Owner
     * checks that can run before that reply guard against null, either with a null test or inside
     * a try block.
     */
    private GroupLeaderBean leaderBean;

    /**
     * Every member request sends page currentPageNo with size pageSize (5). currentPageNo is only
     * read in this class, so setList always takes the first-page branch and replaces the list.
     */
    private int currentPageNo = 1;
    private int pageSize = 5;
    private AddressGroupDetailAdapter addressAdapter;
    private List<GroupDetailBean> mList;

    private Message[] message;

    /**
     * Switch states for the three toggles. isTop and isFromTop both start from the "top" extra,
     * and isFromTop is what the back handlers return to the caller. isWorn true means
     * do-not-disturb, which the server stores as isWarn "0".
     */
    private boolean isTop = false;
    private boolean isFromTop = false;
    private boolean isWorn = false;

    private boolean isShow = false;

    private boolean isComplete = false;

    /**
     * Member count from the 281 reply's "total", passed to the invite and group QR screens; it
     * stays empty until that reply arrives.
     */
    private String total = "";


    /**
     * Set from the 293 reply. The back handlers return a result only when it is non-blank, so
     * leaving before the reply arrives returns no data.
     */
    private String groupName = "";
    /**
     * Image path from the 293 reply, forwarded to the rename and QR screens; it stays empty when
     * the server sends no image.
     */
    private String groupImg = "";
    private String memberJson;

    private List<String> nameList = new ArrayList<>();


    private String delTag = "";

    private String nameZdy = "1";

    /**
     * Kept so showDialog does not open a second confirm dialog while one is already showing.
     */
    private CommonNewDialog clearDialog;

    @Override
    protected View getInflater() {
        binding = ActivityGroupdetaillistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Registers with EventBus, which onDestroy undoes, and gives each tappable view its own
     * MyClick. It then builds the empty member grid; data loading starts in initData.
     */
    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);

        EventBus.getDefault().register(this);
        binding.appBack.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());
        binding.groupExit.setOnClickListener(new MyClick());
        binding.groupName.setOnClickListener(new MyClick());
        binding.groupDel.setOnClickListener(new MyClick());
        binding.rlMember.setOnClickListener(new MyClick());
        binding.imgTop.setOnClickListener(new MyClick());
        binding.imgTxl.setOnClickListener(new MyClick());
        binding.imgWorning.setOnClickListener(new MyClick());
        binding.llOne.setOnClickListener(new MyClick());
        binding.llFour.setOnClickListener(new MyClick());
        binding.groupSetting.setOnClickListener(new MyClick());
        binding.groupClear.setOnClickListener(new MyClick());
        binding.groupCode.setOnClickListener(new MyClick());
        binding.jubao.setOnClickListener(new MyClick());
        initNearList();
    }

    @Override
    protected void initData() {
        // Both the settings request below and every later call use this id.
        groupid = getIntent().getStringExtra("groupid");
        queryUserGroup(groupid);

        // isFromTop and isTop come from the same "top" extra and default to false.
        isFromTop = getIntent().getBooleanExtra("top", false);
        isTop = getIntent().getBooleanExtra("top", false);
    }

    /**
     * Back handling for the View.OnClickListener this activity implements. The app_back view
     * itself is wired to MyClick in initView, which repeats the same logic.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_back) {
            if (ScStringUtil.isNotBlank(groupName)) {
                Intent intent = new Intent();
                intent.putExtra("name", groupName);
                intent.putExtra("top", isFromTop);
                setResult(RESULT_OK, intent);
            }
            finish();
        }

    }

    /**
     * Click handler for every tappable view, based on OnClickNoRepeatListener. The shared intent
     * field is reassigned before each screen launch, so no extras carry over between cases.
     */
    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back: {
                    if (ScStringUtil.isNotBlank(groupName)) {
                        Intent intent = new Intent();
                        intent.putExtra("name", groupName);
                        intent.putExtra("top", isFromTop);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                }
                // The owner's button disbands the group, and the member's button calls the
                // self-quit request.
                case R.id.group_del:
                    delGroup(groupid);
                    break;
                case R.id.group_exit:
                    quitGroup(groupid);
                    break;
                case R.id.group_clear:
                    showDialog();
                    break;
                case R.id.group_name:
                    // Only the group owner (isAuthor "1") may open the rename screen. It starts
                    // with request 6, and onActivityResult reloads the settings when it returns
                    // OK.
                    if (leaderBean != null && "1".equals(leaderBean.getIsAuthor())) {
                        intent = new Intent(activity, SetNickActivity.class);
                        intent.putExtra("groupid", groupid);
                        intent.putExtra("name", groupName);
                        intent.putExtra("img", groupImg);
                        ScActivityUtil.startForResult(activity, intent, 6);
                    } else {
                        ScToastUtil.showCenterToast(activity, "您不是群主，没有权限管理");
                    }
                    break;
                case R.id.group_code:
                    intent = new Intent(activity, AddressGroupCodeActivity.class);
                    intent.putExtra("total", total);
                    intent.putExtra("groupid", groupid);
                    // Before the settings reply, the QR screen gets an empty name and image. total
                    // may also still be empty if the member reply has not arrived yet.
                    if (leaderBean != null) {
                        intent.putExtra("name", leaderBean.getGroupName());
                        intent.putExtra("img", groupImg);
                    } else {
                        intent.putExtra("name", "");
                        intent.putExtra("img", "");

                    }
                    ScActivityUtil.start(activity, intent);
                    break;
                case R.id.rl_member:
                    intent = new Intent(activity, AddressGroupMemberActivity.class);
                    intent.putExtra("groupid", groupid);
                    ScActivityUtil.start(activity, intent);
                    break;
                // Flips the pin state and copies it into isFromTop, so the caller learns the new
                // state when this screen closes.
                case R.id.img_top:
                    if (!isTop) {
                        isTop = true;
                    } else {
                        isTop = false;
                    }
                    isFromTop = isTop;
                    setTop(isTop);
                    break;
                case R.id.img_txl:
                    // Flips the address-book display flag; setShow updates the icon and the
                    // server.
                    if (!isShow) {
                        isShow = true;
                    } else {
                        isShow = false;
                    }
                    setShow(isShow);
                    break;
                case R.id.img_worning:
                    // Flips the mute flag; setWorn changes the icon and server only after RongIM
                    // accepts the change.
                    if (!isWorn) {
                        isWorn = true;
                    } else {
                        isWorn = false;
                    }
                    setWorn(isWorn);
                    break;
                // Opens the group notice screen for this group with request 7.
                case R.id.ll_one:
                    intent = new Intent(activity, GroupNotifyActivity.class);
                    intent.putExtra("groupid", groupid);
                    ScActivityUtil.startForResult(activity, intent, 7);
                    break;
                case R.id.ll_four:
                    // Chat-history search gets this group as its target and "group" as its key.
                    intent = new Intent(activity, ChatHistorySearchActivity.class);
                    intent.putExtra("targetid", groupid);
                    intent.putExtra("key", "group");
                    ScActivityUtil.start(activity, intent);
                    break;
                case R.id.group_setting:
                    // The try block covers a tap that comes before leaderBean is loaded; the
                    // exception is caught and the tap does nothing.
                    try {
                        if ("1".equals(leaderBean.getIsAuthor())) {
                            intent = new Intent(activity, GroupSettingActivity.class);
                            intent.putExtra("groupid", groupid);
                            ScActivityUtil.start(activity, intent);
                        } else {
                            ScToastUtil.showCenterToast(activity, "您不是群主，没有权限管理");
                        }
                    } catch (Exception e) {

                    }
                    break;
                case R.id.jubao:
                    // Opens a service through ServiceJumpUtil, using the fixed id passed here.
                    ServiceJumpUtil.create(activity)
                            .setId("a0b9068da14da20d0aa88709a315aef6")
                            .jump();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Sets up a six-column grid backed by mList, which setList later fills and then tells the
     * adapter to redraw.
     */
    private void initNearList() {
        binding.nearList.setLayoutManager(new GridLayoutManager(this, 6));
        mList = new ArrayList<>();
        addressAdapter = new AddressGroupDetailAdapter(mList, this);
        binding.nearList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickBtnListener(new AddressBookNearListAdapter.onItemClickListener() {
            @Override
            public void onImgClickClick(int position) {

                // The marker tiles that setList appends are recognised by userId. "add" opens the
                // invite screen (request 1), "del" opens the member removal screen (request 4),
                // and any other tile opens that member's detail by ryUserid.
                if ("add".equals(mList.get(position).getUserId())) {
                    Intent intent = new Intent(activity, AddressGreateGroupActivity.class);
                    intent.putExtra("groupid", groupid);
                    intent.putExtra("total", total);
                    ScActivityUtil.startForResult(activity, intent, 1);
                } else if ("del".equals(mList.get(position).getUserId())) {
                    Intent intent = new Intent(activity, DelSureGroupMemberActivity.class);
                    intent.putExtra("groupid", groupid);
                    ScActivityUtil.startForResult(activity, intent, 4);
                } else {
                    Intent intent = new Intent(activity, AddressDetailActivity.class);
                    intent.putExtra("userid", mList.get(position).getRyUserid());
                    ScActivityUtil.start(activity, intent);
                }
            }
        });

    }


    /**
     * Updates the icon and sends isTop "1" or "0" to the server right away, then asks RongIM to
     * pin or unpin the group conversation. The server update does not wait for RongIM to succeed.
     */
    private void setTop(boolean isTop) {
        Conversation.ConversationType mConversationType = Conversation.ConversationType.GROUP;

        if (isTop) {
            //当前会话不置顶，设置为置顶状态
            binding.imgTop.setBackgroundResource(R.mipmap.icon_open);
            updateGroupDetail(groupid, "1", "", "");
            // Only a successful pin posts the "setTop" EventBus event; a successful unpin just
            // shows a toast.
            RongIM.getInstance().setConversationToTop(mConversationType, groupid, isTop, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ScToastUtil.showCenterToast(activity, "置顶成功");
                    EventBusEvent evnet = new EventBusEvent();
                    evnet.setPosition("setTop");
                    EventBus.getDefault().post(evnet);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            //当前会话已置顶，取消置顶
            binding.imgTop.setBackgroundResource(R.mipmap.icon_close);
            updateGroupDetail(groupid, "0", "", "");
            RongIM.getInstance().setConversationToTop(mConversationType, groupid, isTop, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ScToastUtil.showCenterToast(activity, "已取消置顶");

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * Unlike setTop, the icon and the server's isWarn value change only inside RongIM's success
     * callback. If RongIM reports an error, neither the icon nor the server value changes.
     */
    private void setWorn(boolean isWorn) {
        Conversation.ConversationType mConversationType = Conversation.ConversationType.GROUP;

        if (isWorn) {
            Conversation.ConversationNotificationStatus notificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            //当前原状态为接收新消息并提醒，设置为免打扰
            RongIM.getInstance().setConversationNotificationStatus(mConversationType, groupid, notificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    binding.imgWorning.setBackgroundResource(R.mipmap.icon_open);
                    // isWarn "0" marks do-not-disturb; the 293 reply maps "0" back to isWorn true
                    // and an open icon.
                    updateGroupDetail(groupid, "", "", "0");

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        } else {
            //当前原状态为免打扰，设置为接收新消息并提醒
            Conversation.ConversationNotificationStatus notificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
            RongIM.getInstance().setConversationNotificationStatus(mConversationType, groupid, notificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    binding.imgWorning.setBackgroundResource(R.mipmap.icon_close);
                    updateGroupDetail(groupid, "", "", "1");
                    // After switching back to notify, the status is read again, and
                    // getIsWornStatus only logs it.
                    getIsWornStatus();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        }
    }

    /**
     * 获取群是否免打扰
     */
    private void getIsWornStatus() {
        Conversation.ConversationType mConversationType = Conversation.ConversationType.GROUP;

        RongIMClient.getInstance().getConversationNotificationStatus(mConversationType, groupid, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                Log.d("", "");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });


    }

    private void setShow(boolean isShow) {
        // Only the server record changes here. isShow becomes "1" or "0", and the pin and mute
        // parameters go as empty strings.
        if (isShow) {
            binding.imgTxl.setBackgroundResource(R.mipmap.icon_open);
            updateGroupDetail(groupid, "", "1", "");
        } else {
            binding.imgTxl.setBackgroundResource(R.mipmap.icon_close);
            updateGroupDetail(groupid, "", "0", "");
        }
    }


    /**
     * Removes the group conversation from RongIM's local list. It is used after quitting, after
     * disbanding, and when the settings reply shows the user is no longer in the group. Both
     * outcomes are only logged.
     */
    private void delListGroup() {
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        RongIM.getInstance().removeConversation(conversationType, groupid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.d("", "");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("", "");
            }
        });
    }

    private void showDialog() {
        // A new confirm dialog is built each time unless the previous one is still showing.
        if (clearDialog == null || !clearDialog.isShowing()) {
            clearDialog = new CommonNewDialog("清除所有聊天记录？",
                    "取消",
                    "清除",
                    activity,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing starts before the dialog closes; both clearing steps finish
                            // asynchronously in RongIM callbacks.
                            clearRemoteHistory();
                            clearDialog.dismiss();
                        }
                    });
            // The inflated layout is used only as the parent view passed to showAtLocation.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_addressmemberdetail, null);
            clearDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Clears the server-side group history first with record time 0L. Local messages are deleted
     * in clearHistory only after that succeeds. ScLoading shown here is dismissed by whichever
     * step finishes or fails.
     */
    private void clearRemoteHistory() {
        ScLoading.show(activity);
        RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupid, 0L, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                clearHistory();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ScLoading.dismiss(activity);
                ScToastUtil.showCenterToast(activity, "清除失败");
            }
        });
    }

    private void clearHistory() {
        RongIM.getInstance().deleteMessages(Conversation.ConversationType.GROUP, groupid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // CLEAR_history is set to "1" only once both remote and local clearing have
                // succeeded.
                ScLoading.dismiss(activity);
                SpUtil.getInstance().encode(SysCode.CLEAR_history, "1");
                ScToastUtil.showCenterToast(activity, "已清除");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ScLoading.dismiss(activity);
                ScToastUtil.showCenterToast(activity, "清除失败");
            }
        });
    }


    /**
     * 群成员列表
     */
    private void setFocusUserList(String groupId) {
        // Sends page currentPageNo with size 5. Reply tag 281 feeds setList and the member count
        // label.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupId);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));

        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupUserPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 281);
    }

    /**
     * 查询群组信息
     */
    private void judgeLeader(String groupId) {
        // Requests the group info by id under reply tag 289.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupId);

        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupInfoById", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 289);
    }

    /**
     * GET request for the caller's own settings in this group, under tag 293: name, owner flag,
     * pin, mute, show and image. It is sent again after members are added or removed and when the
     * rename screen returns OK.
     */
    private void queryUserGroup(String groupId) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupId);

        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/queryUserGroupInfo", HttpMethod.GET, params, ResponseType.CUSTOM, handler, 293);
    }

    /**
     * Always sends all three flags. Each caller fills one and passes "" for the other two; for
     * example, setShow(true) sends isTop "", isShow "1" and isWarn "". The 295 reply only checks
     * the flag.
     */
    private void updateGroupDetail(String groupId, String isTop, String isShow, String isWorn) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("id", groupId);
        params.put("isTop", isTop);
        params.put("isShow", isShow);
        params.put("isWarn", isWorn);

        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/updateUserGroupInfoById", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 295);
    }

    /**
     * Renames the group on the server under tag 297. The reply handler displays the groupName
     * field, not the name argument, so groupName must already hold the new name for the label to
     * change.
     */
    private void changeName(String groupId, String name) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("id", groupId);
        params.put("groupName", name);

        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/updateGroupInfoById", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 297);
    }

    /**
     * Self-quit uses type "1" and the user id stored under SysCode.ADDRESS_userid. Its reply, tag
     * 290, closes this screen.
     */
    private void quitGroup(String groupId) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("userId", SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid));
        params.put("groupId", groupId);
        params.put("type", "1");
        params.put("token", application.getToken());

        WstRestClient.getInstance().apiRequest("/addressBook/quitRyGroup", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 290);
    }

    /**
     * Removal of other members uses type "2" with a comma-joined id list from the removal screen.
     * Its reply, tag 294, reloads members and settings and keeps this screen open.
     */
    private void quitGroup(String id, String groupId) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("userId", id);
        params.put("groupId", groupId);
        params.put("type", "2");
        params.put("token", application.getToken());

        WstRestClient.getInstance().apiRequest("/addressBook/quitRyGroup", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 294);
    }


    /**
     * Disbands the group; reply tag 291 closes this screen.
     */
    private void delGroup(String groupId) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupId);

        WstRestClient.getInstance().apiRequest("/addressBook/delRyGroup", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 291);
    }

    /**
     * Rebuilds the grid from one page of members and then appends the marker tiles. It needs
     * leaderBean, which is already set because the first member request is sent only from the 293
     * reply. A null or empty page marks isComplete and leaves the grid as it was.
     */
    private void setList(List<GroupDetailBean> list) {
        if (addressAdapter == null) return;

        if (list == null || list.size() == 0) {
            isComplete = true;
        } else {
            // A page shorter than pageSize is treated as the last one; for example, 3 rows with a
            // size of 5 sets isComplete.
            if (list.size() < pageSize) {
                isComplete = true;
            }

            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(list);
            } else {
                mList.addAll(list);
            }

            if ("1".equals(leaderBean.getIsAuthor())) {
                try {
                    // For the owner, a list of more than four entries loses its last entry through
                    // the inner remove call. A full page of 5 then leaves 4 members, plus add and
                    // del, which is six cells, one grid row.
                    if (mList.size() > 4) {
                        mList.remove(mList.remove(mList.size() - 1));
                    }
                } catch (Exception e) {

                }
                GroupDetailBean bean = new GroupDetailBean();
                GroupDetailBean bean2 = new GroupDetailBean();
                bean.setUserId("add");
                bean.setUserImg("");
                bean.setUserName("");

                bean2.setUserId("del");
                bean2.setUserImg("");
                bean2.setUserName("");

                mList.add(bean);
                mList.add(bean2);
            } else {
                // Non-owners get only the add tile, so a full page of 5 members also fills six
                // cells.
                GroupDetailBean bean = new GroupDetailBean();
                bean.setUserId("add");
                bean.setUserImg("");
                bean.setUserName("");
                mList.add(bean);
            }

            // The same mList is handed back to the adapter before the full redraw.
            addressAdapter.setNewInstance(mList);
            addressAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 添加群成员
     */
    private void addGroupUser(String groupId, String userids) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupId);
        params.put("userIds", userids);

        WstRestClient.getInstance().apiRequest("/addressBook/joinRyGroup", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 288);
    }

    /**
     * Dispatches each API reply by its tag, the int passed to apiRequest. ScLoading is dismissed
     * first for every reply, including tags with no case. Returning false lets the Handler go on
     * with its own handling.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 290:
                try {
                    // After a successful quit, this removes the local conversation, stores "DEL"
                    // under SysCode.GROUO_DEL, posts "quitgroup" on EventBus, and finishes without
                    // setting a result.
                    if (result.isFlag() && result.getData() != null) {
                        delListGroup();
                        SpUtil.getInstance().encode(SysCode.GROUO_DEL, "DEL");
                        ScToastUtil.showCenterToast(activity, "退出群聊成功");
                        EventBusEvent evnet = new EventBusEvent();
                        evnet.setPosition("quitgroup");
                        EventBus.getDefault().post(evnet);
                        finish();
                    }
                } catch (Exception e) {

                }

                break;
            case 291:
                try {
                    // Disband success takes the same steps as quitting but posts "delgroup".
                    if (result.isFlag() && result.getData() != null) {
                        delListGroup();
                        SpUtil.getInstance().encode(SysCode.GROUO_DEL, "DEL");
                        ScToastUtil.showCenterToast(activity, "解散群聊成功");
                        EventBusEvent evnet = new EventBusEvent();
                        evnet.setPosition("delgroup");
                        EventBus.getDefault().post(evnet);
                        finish();
                    }
                } catch (Exception e) {

                }

                break;
            case 281:
                if (result.isFlag() && result.getData() != null) {
                    JsonObject asJsonObject = null;
                    try {
                        // The member page arrives as JSON whose "rows" array is parsed into
                        // GroupDetailBean entries. Any parse error is swallowed and the grid stays
                        // as it was.
                        asJsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (asJsonObject != null && asJsonObject.get("rows") != null) {
                            List<GroupDetailBean> groupLeaderBeans = new Gson().fromJson(asJsonObject.get("rows").toString(), new TypeToken<List<GroupDetailBean>>() {
                            }.getType());
                            setList(groupLeaderBeans);

                        }
                        if (asJsonObject != null && asJsonObject.get("total") != null) {
                            // The count is stored in total and shown with a person suffix; for
                            // example, a total of 12 shows as "12人".
                            total = String.valueOf(asJsonObject.get("total").getAsInt());
                            binding.txtMore.setText(String.valueOf(asJsonObject.get("total").getAsInt()) + "人");

                        }
                    } catch (Exception e) {

                    }
                } else {
                    // Failures show the server's error name. Error code "-2001" also logs the user
                    // out and opens HomeActivity.
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    if ("-2001".equals(result.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
                break;
            case 293:
                if (result.isFlag() && result.getData() != null) {
                    try {
                        JsonObject asJsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                        // The settings sit under a nested "data" object. If it is missing or not
                        // an object, the exception falls to the catch below.
                        String data = asJsonObject.get("data").getAsJsonObject().toString();
                        leaderBean = new Gson().fromJson(data, GroupLeaderBean.class);
                        binding.txtGroupname.setText(leaderBean.getGroupName());
                        binding.txtName.setText(leaderBean.getGroupName());
                        groupName = leaderBean.getGroupName();
                        // The owner sees disband and group settings; others see only quit.
                        if ("1".equals(leaderBean.getIsAuthor())) {
                            binding.groupExit.setVisibility(View.GONE);
                            binding.groupDel.setVisibility(View.VISIBLE);
                            binding.groupSetting.setVisibility(View.VISIBLE);
                        } else {
                            binding.groupExit.setVisibility(View.VISIBLE);
                            binding.groupDel.setVisibility(View.GONE);
                            binding.groupSetting.setVisibility(View.GONE);
                        }
                        //获取置顶状态
                        if ("1".equals(leaderBean.getIsTop())) {
                            isTop = true;
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_open);
                        } else {
                            isTop = false;
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_close);
                        }
                        // The pin icon and isTop end up following the "top" extra, so the server's
                        // isTop value applied just above is replaced.
                        if (isFromTop) {
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_open);

                        } else {
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_close);

                        }
                        isTop = isFromTop;
                        //获取免打扰状态
                        if ("0".equals(leaderBean.getIsWarn())) {
                            isWorn = true;
                            binding.imgWorning.setBackgroundResource(R.mipmap.icon_open);
                        } else {
                            isWorn = false;
                            binding.imgWorning.setBackgroundResource(R.mipmap.icon_close);
                        }
                        //获取通讯录显示状态
                        if ("1".equals(leaderBean.getIsShow())) {
                            isShow = true;
                            binding.imgTxl.setBackgroundResource(R.mipmap.icon_open);
                        } else {
                            isShow = false;
                            binding.imgTxl.setBackgroundResource(R.mipmap.icon_close);
                        }
                        //获取群头像
                        if (leaderBean.getGroupImg() != null) {
                            groupImg = leaderBean.getGroupImg();
                            ScImageLoadUtil.create(activity).
                                    setPath(leaderBean.getGroupImg())
                                    .setPlaceholder(R.mipmap.wdqz).setError(R.mipmap.wdqz)
                                    .load(binding.groupImg);

                        }
                        // Pushes the group's name and image into RongIM's group info cache; a
                        // missing image gives a null Uri.
                        Group group = new Group(groupid, leaderBean.getGroupName(), leaderBean.getGroupImg() == null ? null : Uri.parse(leaderBean.getGroupImg()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        // The member list is requested only now, after leaderBean is set, because
                        // setList reads it.
                        setFocusUserList(groupid);
                    } catch (Exception e) {
                        Toast.makeText(activity, "您不在当前群组", Toast.LENGTH_SHORT).show();
                        delListGroup();
                        SpUtil.getInstance().encode(SysCode.GROUO_DEL, "DEL");
                        finish();

                    }

                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    if ("-2001".equals(result.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
                break;
            case 288:
                try {
                    // After adding members, both the grid and the settings are reloaded.
                    if (result.isFlag() && result.getData() != null) {
                        ScToastUtil.showCenterToast(activity, "成员添加成功");
                        setFocusUserList(groupid);
                        queryUserGroup(groupid);
                    }
                } catch (Exception e) {

                }

                break;
            case 294:
                try {
                    // After removing members, the same two reloads run, so the count and the grid
                    // update.
                    if (result.isFlag() && result.getData() != null) {
                        setFocusUserList(groupid);
                        queryUserGroup(groupid);
                    }
                } catch (Exception e) {

                }
                break;
            case 295:
                // The settings update needs no further work on success, and its data is not used.
                if (result.isFlag()) {
                    result.getData();
                }

                break;
            case 297:
                try {
                    // The rename reply shows whatever groupName holds when it arrives.
                    if (result.isFlag() && result.getData() != null) {
                        binding.txtGroupname.setText(groupName);
                        binding.txtName.setText(groupName);
                    }
                } catch (Exception e) {

                }
                break;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent evnet) {
        switch (evnet.getPosition()) {

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same name and pin result as the back button, then finishes; the
        // call still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ScStringUtil.isNotBlank(groupName)) {
                Intent intent = new Intent();
                intent.putExtra("name", groupName);
                intent.putExtra("top", isFromTop);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The invite screen returns a JSON list under "addlist". Each entry's
                    // outUserId is comma-joined, so ids a and b become "a,b", and sent through
                    // addGroupUser with reply tag 288.
                    String memberResult = data.getStringExtra("addlist");
                    List<UserOrgListBean> addList = new ArrayList<>();
                    List<String> idList = new ArrayList<>();
                    addList = new Gson().fromJson(memberResult, new TypeToken<List<UserOrgListBean>>() {
                    }.getType());
                    if (addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            idList.add(addList.get(i).getOutUserId());
                        }
                    }
                    addGroupUser(groupid, TextUtils.join(",", idList));
                    break;
                case 4:
                    try {
                        // The removal screen returns a list under "delList" whose ryUserid values
                        // are joined. Nothing is sent when the list is empty, and parse errors are
                        // swallowed.
                        String delResult = data.getStringExtra("delList");
                        List<GroupDetailBean> delList = new ArrayList<>();
                        List<String> delIdList = new ArrayList<>();
                        delList = new Gson().fromJson(delResult, new TypeToken<List<GroupDetailBean>>() {
                        }.getType());
                        if (delList.size() > 0) {
                            for (int i = 0; i < delList.size(); i++) {
                                delIdList.add(delList.get(i).getRyUserid());
                            }
                            quitGroup(TextUtils.join(",", delIdList), groupid);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 6:
                    // When the rename screen returns, the settings are reloaded so the name and
                    // image labels update.
                    queryUserGroup(groupid);
                    break;
            }
        }
    }

}
