/*
 * Shows one address-book contact's detail screen and lets the user pin or mute that private chat,
 * clear or search its history, file a report, or start a group with the contact. initData reads
 * the contact id and the caller's "top" flag and requests the profile, and handleMessage fills the
 * views when the reply arrives with what 292. The pin and mute toggles change the icon at once,
 * send the new setting to the server (its reply, what 307, is otherwise ignored) and apply it to
 * the RongIM conversation. A failed RongIM pin call rolls back the pin state. Leaving by the back
 * button or the back key returns RESULT_OK with the current pin flag under "top".
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonNewDialog;
import com.briravel.zgt.databinding.ActivityAddressmemberdetailBinding;
import com.briravel.zgt.entity.AddressUserBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so replies to requests that target this handler come back into
 * handleMessage, keyed by the request code passed to apiRequest.
 */
public class AddressMemberDetailActivity extends ScBaseActivity implements Handler.Callback {
    /**
     * Confirmation popup for clearing chat history; it is kept so showDialog can avoid opening a
     * second one while it is showing.
     */
    private CommonNewDialog clearDialog;
    private String isFrom = "";
    private AddressMemberDetailActivity activity;
    private ActivityAddressmemberdetailBinding binding;
    private Handler handler;
    /**
     * Profile parsed from the 292 reply. It stays null until that succeeds, and the pin and mute
     * taps do nothing while it is null because updateUserOpt reads its out user id.
     */
    private AddressUserBean userBean;
    /**
     * Contact id from the "userid" extra; it is used both as the profile lookup key and as the
     * RongIM private conversation target id.
     */
    private String userid;
    /**
     * Holds the one-member list built from the loaded profile, which is sent as JSON to
     * SureGroupMemberActivity.
     */
    private List<UserOrgListBean> addList=new ArrayList<>();
    /**
     * isTop is the current pin toggle. isFromTop starts from the caller's "top" extra, decides the
     * pin state shown after loading, and is what gets returned to the caller.
     */
    private boolean isTop=false,isFromTop = false;
    /**
     * True when do-not-disturb is on. The server value is inverted: isWarn "0" means on.
     */
    private boolean isWorn=false;

    @Override
    protected View getInflater() {
        binding = ActivityAddressmemberdetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The handler must exist before initData issues the profile request that targets it.
        handler = new Handler(this);
        activity = this;
        // Each view gets its own MyClick instance, and all of them route through the same switch
        // on view id.
        binding.appBack.setOnClickListener(new MyClick());
        binding.addMember.setOnClickListener(new MyClick());
        binding.imgTop.setOnClickListener(new MyClick());
        binding.imgWorning.setOnClickListener(new MyClick());
        binding.llFour.setOnClickListener(new MyClick());
        binding.clearHistory.setOnClickListener(new MyClick());
        binding.userHead.setOnClickListener(new MyClick());
        binding.jubao.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        try {
            // Any exception while reading the extras or starting the request is swallowed
            // silently.
            userid = getIntent().getStringExtra("userid");
            queryUserinfo(userid);
            // Both flags start from the same "top" extra, which defaults to false; the 292 reply
            // later applies isFromTop as the pin state.
            isFromTop=getIntent().getBooleanExtra("top",false);
            isTop=getIntent().getBooleanExtra("top",false);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the token and contact id as a request body; handleMessage handles the reply under what
     * 292.
     */
    private void queryUserinfo(String id) {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("outUserId", id);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserInfoByOutUserId", HttpMethod.POST_BODY, map,
                ResponseType.CUSTOM, handler, 292);
    }

    //修改人员信息
    private void updateUserOpt(String isTop,String isWarn) {
        // Shown here and dismissed in handleMessage when the 307 reply arrives.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        // The operator ids come from values saved in SpUtil, while both target fields carry the
        // contact's out user id, so userBean must already be loaded.
        map.put("optUserid", SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid));
        map.put("optId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        map.put("beOptUserid", userBean.getOutUserId());
        map.put("beOptId", userBean.getOutUserId());

        // Callers pass an empty string for the setting they are not changing. For example,
        // setTop(true) sends isTop "1" with isWarn "".
        map.put("isTop", isTop);
        map.put("isWarn", isWarn);
        map.put("token", application.getToken());
        // Sent as a form post; handleMessage receives the reply under 307.
        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/saveOrUpdateUserOpt", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, 307);
    }

    /**
     * Applies a pin state. The icon and the server update happen first, and the RongIM result then
     * either confirms them or rolls back the local flags and icon.
     */
    private void setTop(boolean top){
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        if (top) {
            updateUserOpt("1","");
            binding.imgTop.setBackgroundResource(R.mipmap.icon_open);
            RongIM.getInstance().setConversationToTop(conversationType, userid, top, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ScToastUtil.showCenterToast(activity,"置顶成功");
                    EventBusEvent busEvent = new EventBusEvent();
                    busEvent.setPosition("setTop");
                    // Posts a "setTop" event so EventBus subscribers can react after pinning
                    // succeeds; unpinning posts nothing.
                    EventBus.getDefault().post(busEvent);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Resets both flags set in MyClick and the icon, so the next tap tries to pin
                    // again.
                    isTop = false;
                    isFromTop = false;
                    binding.imgTop.setBackgroundResource(R.mipmap.icon_close);
                    ScToastUtil.showCenterToast(activity,"置顶失败");
                }
            });
        } else {
            updateUserOpt("0","");
            binding.imgTop.setBackgroundResource(R.mipmap.icon_close);
            RongIM.getInstance().setConversationToTop(conversationType, userid, top, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ScToastUtil.showCenterToast(activity,"已取消置顶");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Mirror of the pin rollback: it restores the pinned flags and icon.
                    isTop = true;
                    isFromTop = true;
                    binding.imgTop.setBackgroundResource(R.mipmap.icon_open);
                    ScToastUtil.showCenterToast(activity,"取消置顶失败");
                }
            });
        }
    }

    /**
     * When worn is true, it sends isWarn "0" and sets DO_NOT_DISTURB; when false, it sends "1" and
     * NOTIFY. Both RongIM callbacks are empty, so the icon and isWorn keep the value set by the
     * tap whatever RongIM returns.
     */
    private void setWorn(boolean worn){
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        if(worn){
            binding.imgWorning.setBackgroundResource(R.mipmap.icon_open);
            updateUserOpt("","0");
            Conversation.ConversationNotificationStatus conversationNotificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            RongIM.getInstance().setConversationNotificationStatus(conversationType, userid, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }else{
            binding.imgWorning.setBackgroundResource(R.mipmap.icon_close);
            updateUserOpt("","1");
            Conversation.ConversationNotificationStatus conversationNotificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;;
            RongIM.getInstance().setConversationNotificationStatus(conversationType, userid, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /**
     * Builds a new popup only when none exists or the previous one is closed, so repeated taps do
     * not stack dialogs.
     */
    private void showDialog() {
        if (clearDialog == null || (!clearDialog.isShowing())) {
            clearDialog = new CommonNewDialog(
                    "清除所有聊天记录？", "取消", "清除", activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming starts the two-step clear: remote history first, then local
                    // messages.
                    clearRemoteHistory();
                    clearDialog.dismiss();
                }
            });

            // A fresh layout view is inflated only to serve as the anchor showAtLocation needs to
            // centre the popup.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_addressmemberdetail,null);
            clearDialog.showAtLocation(view,Gravity.CENTER, 0, 0);
        }
    }
    //删除本地消息
    private void clearHistory() {

        // Runs only after the remote clean succeeds and deletes the local messages of the private
        // conversation with userid.
        RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, userid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                // The loading indicator shown in clearRemoteHistory is dismissed here on success,
                // or in the error callback of either step.
                ScLoading.dismiss(activity);
                // Records a "1" under CLEAR_history in SpUtil once both steps have succeeded.
                SpUtil.getInstance().encode(SysCode.CLEAR_history,"1");
                ScToastUtil.showCenterToast(activity,"已清除");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ScLoading.dismiss(activity);
                ScToastUtil.showCenterToast(activity,"清除失败");
            }
        });
    }

    /**
     * Passes 0 as the record time for the remote clean. The loading shown here stays up until
     * clearHistory's callbacks or this error path dismiss it.
     */
    private void clearRemoteHistory() {
        ScLoading.show(activity);
        RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, userid, 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                clearHistory();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ScLoading.dismiss(activity);
                ScToastUtil.showCenterToast(activity,"清除失败");
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        // Each reply is cast to SoapResult, and the loading indicator is dismissed for every
        // request code before dispatch.
        SoapResult result = (SoapResult) message.obj;
        ScLoading.dismiss(activity);
        switch (message.what) {
            case 292:
                try {
                    // A data string of "null" is treated as no profile, and any exception during
                    // parsing or binding is swallowed.
                    if (result.isFlag() && !result.getData().equals("null")) {
                        userBean = new Gson().fromJson(result.getData(), AddressUserBean.class);
                        binding.txtName.setText(userBean.getUserName());
                        binding.txtJob.setText(userBean.getOrgName());

                        String name = userBean.getUserName();
                        // The avatar placeholder shows only the last two characters, so a
                        // four-character name "ABCD" becomes "CD"; names of two or fewer
                        // characters stay whole.
                        if (name.length() > 2) {
                            name = name.substring(name.length() - 2, name.length());
                        }
                        // A non-null image path loads the picture, with default_icon as both
                        // placeholder and error image; otherwise the shortened name stands in.
                        if (userBean.getUserImg() != null) {
                            binding.imgName.setVisibility(View.INVISIBLE);
                            binding.imgHead.setVisibility(View.VISIBLE);
                            ScImageLoadUtil.create(activity).setPath(userBean.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(binding.imgHead);
                        } else {
                            binding.imgName.setText(name);
                            binding.imgName.setVisibility(View.VISIBLE);
                            binding.imgHead.setVisibility(View.INVISIBLE);
                        }

                        // The server's isTop is applied first and then overridden by isFromTop, so
                        // the caller's "top" extra decides the final icon and isTop.
                        if ("1".equals(userBean.getIsTop())) {
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_open);
                            isTop = true;
                        } else {
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_close);
                            isTop = false;
                        }
                        if (isFromTop) {
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_open);
                        } else {
                            binding.imgTop.setBackgroundResource(R.mipmap.icon_close);
                        }
                        isTop = isFromTop;

                        // isWarn "0" maps to do-not-disturb on, matching what setWorn sends. Any
                        // other value, including null, means off.
                        if("0".equals(userBean.getIsWarn())){
                            binding.imgWorning.setBackgroundResource(R.mipmap.icon_open);
                            isWorn=true;
                        }else{
                            binding.imgWorning.setBackgroundResource(R.mipmap.icon_close);
                            isWorn=false;
                        }


                        // Copies only the image, name and id into the member list handed to
                        // SureGroupMemberActivity.
                        UserOrgListBean bean = new UserOrgListBean();
                        bean.setUserImg(userBean.getUserImg());
                        bean.setUserName(userBean.getUserName());
                        bean.setOutUserId(userBean.getOutUserId());
                        addList.add(bean);
                    }
                } catch (Exception e) {

                }
                break;

            // Reply to updateUserOpt. Nothing is read from it; reaching here only ends the loading
            // shown there.
            case 307:
                try {
                    if (result.isFlag() && !result.getData().equals("null")) {

                    }
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }

        // Returning false tells Handler the message was not fully handled, so its own
        // handleMessage also runs.
        return false;
    }


    /**
     * Click handler dispatching by view id. The intent field is replaced on each click that opens
     * another screen.
     */
    private class MyClick extends OnClickNoRepeatListener {

        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    Intent intent1 = new Intent();
                    // -1 is RESULT_OK. The caller receives the latest pin state under "top", the
                    // same as on the back-key path.
                    intent1.putExtra("top",isFromTop);
                    setResult(-1,intent1);
                    finish();
                    break;
                case R.id.add_member:
                    intent = new Intent(activity, SureGroupMemberActivity.class);
                    intent.putExtra("addlist", new Gson().toJson(addList));
                    // Request code 1 ties this call to onActivityResult, which closes this screen
                    // when the group flow returns RESULT_OK.
                    ScActivityUtil.startForResult(activity, intent, 1);
                    break;
                case R.id.jubao:
                    // Opens a service page through ServiceJumpUtil using a fixed id.
                    ServiceJumpUtil.create(activity).setId("a0b9068da14da20d0aa88709a315aef6").jump();
                    break;
                case R.id.ll_four:
                    intent = new Intent(activity, ChatHistorySearchActivity.class);
                    intent.putExtra("targetid", userid);
                    // Searches this conversation's history. Request code 5 has no branch in
                    // onActivityResult.
                    ScActivityUtil.startForResult(activity, intent, 5);
                    break;
                case R.id.clear_history:
                    showDialog();
                    break;
                case R.id.img_top:
                    // Ignored until the profile loads, because setTop calls updateUserOpt, which
                    // reads userBean.
                    if (userBean == null) break;
                    if (!isTop) {
                        isTop = true;
                    } else {
                        isTop = false;
                    }
                    // Keeps isFromTop in step so the value returned on back reflects this tap.
                    isFromTop = isTop;
                    setTop(isTop);
                    break;
                case R.id.img_worning:
                    // Same guard as pinning, because setWorn also calls updateUserOpt.
                    if (userBean == null) break;
                    if (!isWorn) {
                        isWorn = true;
                    } else {
                        isWorn = false;
                    }
                    setWorn(isWorn);
                    break;
                case R.id.userHead:
                    intent = new Intent(activity, AddressDetailActivity.class);
                    intent.putExtra("userid", userid);
                    ScActivityUtil.start(activity, intent);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the group flow succeeds, this screen finishes with RESULT_OK and an empty intent,
        // so on this path the caller gets no "top" extra.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the back button before finishing, and the key event still goes
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
            Intent intent1 = new Intent();
            intent1.putExtra("top",isFromTop);
            setResult(-1,intent1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
