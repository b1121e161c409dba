/*
 * Shows one address-book contact's profile and lets the user chat, call, follow or unfollow, or
 * reveal and copy the phone number. initData sends a profile request by outUserId. The response
 * comes back through handleMessage, which parses it into userBean, logs a view, and fills the
 * screen with initMemberDetail. Every request passes the shared handler with its own message code,
 * and handleMessage switches on that code. userBean stays null until that profile response
 * succeeds, so most click actions depend on it. The activity registers with EventBus in initView,
 * unregisters in onDestroy, and updates the follow state from focus and unfocus events.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.DownShowDialog;
import com.briravel.zgt.customview.WetMarkBg;
import com.briravel.zgt.databinding.ActivityAddressdetailBinding;
import com.briravel.zgt.entity.AddressUserBean;
import com.briravel.zgt.entity.OtherZwList;
import com.briravel.zgt.entity.SettingVo;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own Handler.Callback, so every request built with the handler field reports back to
 * handleMessage on the thread that created the handler.
 */
public class AddressDetailActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityAddressdetailBinding binding;
    Activity activity;
    /**
     * Created in initView with this activity as callback; each request passes it along with a
     * distinct what code that handleMessage uses to route the result.
     */
    private Handler handler;
    private Conversation.ConversationType conversationType;
    /**
     * All three start as empty strings; orgId keeps that value, and is sent empty, unless the
     * intent carries a non-blank orgId.
     */
    private String id = "", orgId = "", userId = "";
    /**
     * Text currently shown for the phone: either the masked form of userPhone or userPhone itself.
     * The eye toggle compares the two to decide which state it is in.
     */
    private String phone = "";
    /**
     * Plain phone number decrypted in initMemberDetail; dialing and copying always use this value,
     * never the masked one.
     */
    private String userPhone = "";
    /**
     * Null until response 292 succeeds. The chat, follow, job and call-menu actions read it, so
     * they depend on that response having arrived.
     */
    private AddressUserBean userBean;
    private List<OtherZwList> otherList;
    /**
     * Options for the call menu. Each entry must match a case label in showDownPop, and
     * initMemberDetail may rebuild it from the user's settings.
     */
    private List<String> downList;
    /**
     * Options for the phone menu, matched by exact text in showPhonePop.
     */
    private List<String> phoneClickList;
    /**
     * Holds the raw JSON text of the last successful profile response.
     */
    private String targetUser = "";

    @Override
    protected View getInflater() {
        binding = ActivityAddressdetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        // Registration lets onMessageEvent receive follow-state events; onDestroy removes it so
        // the bus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        conversationType = Conversation.ConversationType.PRIVATE;
        // The "userid" extra is the outUserId that the profile query uses; it is also the chat
        // target and the value compared with the logged-in user's id.
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userid");
        if (StringUtils.isNotBlank(getIntent().getStringExtra("orgId"))) {
            orgId = getIntent().getStringExtra("orgId");
        }
        // Each view gets its own MyClick instance, and each instance carries its own reusable
        // Intent field.
        binding.appBack.setOnClickListener(new MyClick());
        binding.rlMsg.setOnClickListener(new MyClick());
        binding.rlVoice.setOnClickListener(new MyClick());
        binding.rlCall.setOnClickListener(new MyClick());
        binding.likeBg.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());
        binding.imgEyes.setOnClickListener(new MyClick());
        binding.addressPhone.setOnClickListener(new MyClick());
        binding.otherList.setOnClickListener(new MyClick());
        binding.addressApart.setOnClickListener(new MyClick());
        binding.addressJob.setOnClickListener(new MyClick());
        binding.jubao.setOnClickListener(new MyClick());
        // Draws a watermark built from the stored user name followed by the stored phone, on a
        // white background colour.
        findViewById(R.id.container).setBackground(new WetMarkBg(SpUtil.getInstance().decodeString(SysCode.USER_name) + SpUtil.getInstance().decodeString(SysCode.USER_phone), "#FFFFFF"));
    }

    @Override
    protected void initData() {
        // Starts empty so the other-organisation screen receives an empty JSON list if the profile
        // never fills it.
        otherList = new ArrayList<>();
        downList = new ArrayList<>();
        // Default call menu offers both voice and video; the settings handling in initMemberDetail
        // can narrow it.
        downList.add("语音通话");
        downList.add("视频通话");
        phoneClickList = new ArrayList<>();
        phoneClickList.add("普通电话");
        phoneClickList.add("复制");
        // The result arrives later in handleMessage as code 292; the screen stays unfilled until
        // then.
        queryUserinfo(userId);
        // Hides the follow button when the viewed contact is the logged-in user, by comparing the
        // stored address-book user id with userId.
        if (SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid).equals(userId)) {
            binding.likeBg.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void showPhonePop() {
        // This inflated layout is never attached; it only supplies a view for showAtLocation to
        // anchor the dialog to.
        @SuppressLint({"NewApi", "LocalSuppress"})
        View viewContainer =
                LayoutInflater.
                        from(AddressDetailActivity.this).
                        inflate(R.layout.activity_addressdetail, null);
        DownShowDialog.onCreate(AddressDetailActivity.this).setList(phoneClickList)
                .setCancelButton("取消").setClickListener(new DownShowDialog.ClickListener() {
                    @Override
                    public void itemClick(int position, String msg) {
                        // Item taps pass through ClickCountUtil first; if it refuses the click,
                        // nothing happens.
                        if (ClickCountUtil.isClickAllowed()) {
                            switch (msg) {
                                case "普通电话":
                                    callByPhone();
                                    break;
                                case "复制":
                                    //获取剪贴板管理器：
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the plain decrypted number, not the masked text, to
                                    // the clipboard with no label.
                                    cm.setPrimaryClip(ClipData.newPlainText(null, userPhone));
                                    ScToastUtil.showCenterToast(getActivity(), "已复制到粘贴板");
                                    break;
                            }

                        }
                    }

                    @Override
                    public void cancelClick(View v) {
                    }
                }).showAtLocation(viewContainer, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * type is "1" to follow and "0" to unfollow, as the like-button branch chooses; the result
     * comes back as code 264.
     */
    private void setFocus(String id, String type) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("id", id);
        params.put("type", type);
        WstRestClient.getInstance().apiRequest("/addressBook/focusOrFreeUser", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 264);

    }

    /**
     * Records a profile view (type "1") for the loaded user. The response code 17764 has no case
     * in handleMessage, so its only effect there is dismissing the loading dialog.
     */
    private void saveAction() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        params.put("targetUser", userBean.getId());
        params.put("type", "1");
        WstRestClient.getInstance().apiRequest("/addressBook/serviceLog", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 17764);
    }

    /**
     * Records a phone reveal (type "2"), sent each time the eye toggle unmasks the number; code
     * 17765 likewise has no handling case.
     */
    private void savePhoneAction() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        params.put("targetUser", userBean.getId());
        params.put("type", "2");
        WstRestClient.getInstance().apiRequest("/addressBook/serviceLog", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 17765);
    }

    /**
     * Looks a user up by address-book id; code 261 has no case in handleMessage, so a response
     * only closes the loading dialog.
     */
    private void getUserInfo(String id, String orgId) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("orgId", orgId);
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserInfoById", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 261);
    }

    /**
     * The main profile lookup. It sends the token, orgId (possibly empty) and the outUserId; the
     * reply is code 292.
     */
    private void queryUserinfo(String outUserId) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("orgId", orgId);
        params.put("outUserId", outUserId);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserInfoByOutUserId", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 292);
    }


    /**
     * On success handleMessage posts a "nearlink" EventBus event; code 262.
     */
    private void addLinkUser(String id) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/addressBook/addLinkUser", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 262);
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every response object is cast to SoapResult. The loading dialog is closed before the
        // switch, so even codes without a case, such as 17764, 17765 and 261, dismiss it.
        SoapResult result = (SoapResult) msg.obj;
        ScLoading.dismiss(activity);
        switch (msg.what) {
            // Only a successful result broadcasts the "nearlink" event; failures are dropped
            // silently.
            case 262:
                if (result.isFlag()) {
                    try {
                        EventBusEvent eventBusEvent = new EventBusEvent();
                        eventBusEvent.setPosition("nearlink");
                        EventBus.getDefault().post(eventBusEvent);
                    } catch (Exception e) {
                    }
                }
                break;
            // The new follow state comes from flipping the current isFocus locally, not from the
            // response body. For example, "0" becomes "1" with the check icon shown, and any other
            // value becomes "0".
            case 264:
                try {
                    if (result.isFlag()) {
                        if ("0".equals(userBean.getIsFocus())) {
                            userBean.setIsFocus("1");
                            binding.imgFocus.setVisibility(View.VISIBLE);
                            binding.likeTxt.setText("取消关注");
                            ScToastUtil.showCenterToast(getActivity(), "关注成功");
                        } else {
                            userBean.setIsFocus("0");
                            binding.imgFocus.setVisibility(View.GONE);
                            binding.likeTxt.setText("+ 关注");
                            ScToastUtil.showCenterToast(getActivity(), "取消成功");
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 292:
                try {
                    // The data must be present and must not be the literal text "null"; otherwise
                    // the empty view and the server's error message are shown.
                    if (result.isFlag() && !result.getData().equals("null")) {
                        binding.noEmpty.setVisibility(View.VISIBLE);
                        binding.empty.emptyView.setVisibility(View.GONE);
                        targetUser = result.getData();
                        // userBean is assigned here before saveAction and initMemberDetail,
                        // because both read from it.
                        userBean = new Gson().fromJson(result.getData(), AddressUserBean.class);
                        saveAction();
                        initMemberDetail(userBean);
                    } else {
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        // Error code "-2001" logs the user out and opens HomeActivity.
                        if ("-2001".equals(result.getErrorCode())) {
                            //去登录页面
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning false reports that the message was not consumed; all handling has already
        // happened above.
        return false;
    }

    /**
     * 初始化人员功能
     *
     * @param detail
     */
    private void initMemberDetail(AddressUserBean detail) {
        // Adds the contact to the IM user cache only when it is not already cached, so chat and
        // call screens can show a name and avatar. A missing image becomes an empty Uri.
        if (RongUserInfoManager.getInstance().getUserInfo(detail.getOutUserId()) == null) {
            UserInfo user;
            if (detail.getUserImg() != null) {
                user = new UserInfo(detail.getOutUserId(), detail.getUserName(), Uri.parse(detail.getUserImg()));
            } else {
                user = new UserInfo(detail.getOutUserId(), detail.getUserName(), Uri.parse(""));
            }
            RongIM.getInstance().refreshUserInfoCache(user);
        }
        // Only "0" counts as not followed; any other value, including null, shows the followed
        // state.
        if ("0".equals(detail.getIsFocus())) {
            binding.imgFocus.setVisibility(View.GONE);
            binding.likeTxt.setText("+ 关注");
        } else {
            binding.imgFocus.setVisibility(View.VISIBLE);
            binding.likeTxt.setText("取消关注");
        }
        // "1" selects the male icon; every other value, including null, selects the female icon.
        if ("1".equals(detail.getUserSex())) {
            binding.imgSex.setImageResource(R.mipmap.man);
        } else {
            binding.imgSex.setImageResource(R.mipmap.woman);
        }
        // Maps the position type codes 1 to 4 to labels; an unknown code leaves txtType unchanged,
        // and null skips the switch.
        if (detail.getRzType() != null) {
            switch (detail.getRzType()) {
                case "1":
                    binding.txtType.setText("主职");
                    break;
                case "2":
                    binding.txtType.setText("挂职");
                    break;
                case "3":
                    binding.txtType.setText("兼职");
                    break;
                case "4":
                    binding.txtType.setText("借调");
                    break;
            }
        }

        // The text avatar uses the last two characters of the name; for example, a three-character
        // name "ABC" gives "BC". Names of two characters or fewer are used whole.
        String name = detail.getUserName();
        if (name.length() > 2) {
            name = name.substring(name.length() - 2, name.length());
        }
        // With an image URL, the photo is loaded and tapping it opens a single-image preview;
        // without one, the short name is shown instead.
        if (detail.getUserImg() != null) {
            binding.imgName.setVisibility(View.INVISIBLE);
            binding.imgHead.setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity).setPath(detail.getUserImg())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load(binding.imgHead);
            binding.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    intent.putExtra("data", detail.getUserImg());
                    intent.putExtra("type", "single");
                    ScActivityUtil.start(getActivity(), intent);
                }
            });
        } else {
            binding.imgName.setText(name);
            binding.imgName.setVisibility(View.VISIBLE);
            binding.imgHead.setVisibility(View.INVISIBLE);
        }

        binding.txtTitleName.setText(detail.getUserName());
        binding.txtTitleAddress.setText(detail.getOrgName());
        binding.addressName.setText(detail.getUserName());
        binding.addressApart.setText(detail.getOrgName());
        binding.addressJob.setText(detail.getOrganizationName());
        binding.addressWork.setText(detail.getUserPosition());
        binding.addressPhoneJob.setText(detail.getBgPhone());
        binding.addressPlace.setText(detail.getBgAddress());
        binding.addressPlaceWork.setText(detail.getBgAddress());

        // The server sends the phone encrypted; it is decrypted with AES using the given key and
        // IV, and then shown masked first.
        userPhone = AESUtil.decryptAES(detail.getUserPhone(), "YOUR_AES_KEY", "YOUR_AES_IV");
        phone = userPhone;
        phone = mobileEncrypt(phone);
        binding.addressPhone.setText(phone);


        // The other-organisation row appears only when the list is non-empty, and its label embeds
        // the count, such as 3 for a three-item list.
        if (detail.getOtherZwList() != null && detail.getOtherZwList().size() > 0) {
            binding.txtOther.setText("其他" + String.valueOf(detail.getOtherZwList().size()) + "个组织信息");
            otherList = detail.getOtherZwList();
            binding.otherList.setVisibility(View.VISIBLE);
        } else {
            binding.otherList.setVisibility(View.GONE);
        }
        if (detail.getSettingVo() != null) {
            SettingVo settingVo = detail.getSettingVo();
            // A whitelisted user ("1") returns here, so every default visibility and the full call
            // menu stay as they are.
            if ("1".equals(settingVo.getIsWhite())) {
                return;
            } else {
                // In leader mode the phone row and call button follow phoneHidden, and the call
                // menu and buttons follow the video, voice and message flags.
                if ("1".equals(settingVo.getLeaderModel())) {
                    if ("1".equals(settingVo.getPhoneHidden())) {//电话隐藏
                        binding.llPhone.setVisibility(View.GONE);
                        binding.rlCall.setVisibility(View.GONE);
                    } else {
                        binding.llPhone.setVisibility(View.VISIBLE);
                        binding.rlCall.setVisibility(View.VISIBLE);
                    }
                    // These blocks run one after another and each replaces downList. For
                    // videoHidden "1" with voiceHidden null, the first block gives voice only, the
                    // second restores voice and video, and neither combined check matches, so both
                    // options remain.
                    if ("1".equals(settingVo.getVideoHidden())) {
                        downList = new ArrayList<>();
                        downList.add("语音通话");
                    } else {
                        downList = new ArrayList<>();
                        downList.add("语音通话");
                        downList.add("视频通话");
                    }
                    if ("1".equals(settingVo.getVoiceHidden())) {
                        downList = new ArrayList<>();
                        downList.add("视频通话");
                    } else {
                        downList = new ArrayList<>();
                        downList.add("语音通话");
                        downList.add("视频通话");
                    }
                    // With videoHidden "1" and voiceHidden "0" the final menu is voice only; the
                    // reverse pair gives video only.
                    if ("1".equals(settingVo.getVideoHidden()) && "0".equals(settingVo.getVoiceHidden())) {
                        downList = new ArrayList<>();
                        downList.add("语音通话");
                    }
                    if ("0".equals(settingVo.getVideoHidden()) && "1".equals(settingVo.getVoiceHidden())) {
                        downList = new ArrayList<>();
                        downList.add("视频通话");
                    }
                    // The call-menu button is hidden only when both video and voice are hidden.
                    if ("1".equals(settingVo.getVideoHidden()) && "1".equals(settingVo.getVoiceHidden())) {
                        binding.rlVoice.setVisibility(View.GONE);
                    } else {
                        binding.rlVoice.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(settingVo.getMessageHidden())) {
                        binding.rlMsg.setVisibility(View.GONE);
                    } else {
                        binding.rlMsg.setVisibility(View.VISIBLE);
                    }
                } else if ("1".equals(settingVo.getAdvancedModel())) {//高级模式
                    if ("1".equals(settingVo.getPhoneHidden())) {//电话隐藏
                        binding.llPhone.setVisibility(View.GONE);
                        binding.rlCall.setVisibility(View.GONE);
                    } else {
                        binding.llPhone.setVisibility(View.VISIBLE);
                        binding.rlCall.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Routes every button tap by view id. Several cases read userBean and therefore expect the
     * profile to have loaded.
     */
    private class MyClick extends OnClickNoRepeatListener {
        /**
         * Reused holder that the navigation cases replace before each start.
         */
        Intent intent = new Intent();

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    AddressDetailActivity.this.finish();
                    break;
                case R.id.img_eyes:
                    //明文和暗文显示
                    if (phone.equals(userPhone)) {
                        phone = mobileEncrypt(userPhone);
                        binding.imgEyes.setImageResource(R.mipmap.close_eyes);
                        binding.addressPhone.setText(phone);
                        // The tag records the display state; the number's own click handler shows
                        // the dial-or-copy menu only for "clickOn".
                        binding.addressPhone.setTag("clickOff");
                    } else {
                        binding.imgEyes.setImageResource(R.mipmap.open_eyes);
                        binding.addressPhone.setText(userPhone);
                        binding.addressPhone.setTag("clickOn");
                        phone = userPhone;
                        savePhoneAction();
                    }
                    break;
                case R.id.rl_msg:
                    //聊天显示
                    if (SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid).equals(userId)) {
                        return;
                    }
                    // Opens a private conversation whose target is userId (the outUserId), titled
                    // with the contact's name.
                    RongIM.getInstance().startConversation(activity, conversationType, userId, userBean.getUserName(), null);
                    break;
                case R.id.rl_voice:
                    //融云音视频通话
                    if (SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid).equals(userId)) {
                        return;
                    }
                    showDownPop();
                    break;
                case R.id.rl_call:
                    //拨打电话
                    callByPhone();
                    break;
                case R.id.likeBg:
                    //关注
                    if ("0".equals(userBean.getIsFocus())) {
                        setFocus(userBean.getId(), "1");
                    } else {
                        setFocus(userBean.getId(), "0");
                    }
                    break;
                case R.id.address_phone:
                    //明文显示时弹出拨号或复制选项
                    if ("clickOn".equals(binding.addressPhone.getTag())) {
                        showPhonePop();
                    }

                    break;
                case R.id.app_right:
                    // Opens the settings screen only once the profile has loaded, passing the id
                    // and the current follow flag as "type".
                    if (userBean != null) {
                        intent = new Intent(activity, MeansSettingActivity.class);
                        intent.putExtra("id", userBean.getId());
                        intent.putExtra("type", userBean.getIsFocus());
                        ScActivityUtil.start(activity, intent);
                    }
                    break;
                case R.id.other_list:
                    // Passes the other-organisation list as JSON, along with the row's label text
                    // as the title.
                    intent = new Intent(activity, AddressOtherZzActivity.class);
                    intent.putExtra("other", new Gson().toJson(otherList));
                    intent.putExtra("title", binding.txtOther.getText().toString().trim());
                    ScActivityUtil.start(activity, intent);
                    break;
                case R.id.address_job:
                    // Opens the organisation's member list using the user's organisation id, with
                    // type "1".
                    intent = new Intent(getActivity(), BookListActivity.class);
                    intent.putExtra("id", userBean.getUserOrganization());
                    intent.putExtra("type", "1");
                    ScActivityUtil.start(getActivity(), intent);
                    break;
                case R.id.jubao:
                    // Opens a service page by its fixed identifier through ServiceJumpUtil.
                    ServiceJumpUtil.create(activity).setId("a0b9068da14da20d0aa88709a315aef6").jump();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests the phone permission first and, once granted, opens the dialer with the plain
     * number filled in; ACTION_DIAL does not place the call itself. A denial does nothing.
     */
    private void callByPhone() {
        PermissionHandler.getInstance().
                setPermissionType(PermissionHandler.PHONE).
                setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + userPhone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void onFiled() {

                    }
                }).
                request(activity);
    }

    @SuppressLint("NonConstantResourceId")
    private void showDownPop() {
        @SuppressLint({"NewApi", "LocalSuppress"})
        View viewContainer =
                LayoutInflater.
                        from(AddressDetailActivity.this).
                        inflate(R.layout.activity_addressdetail, null);
        DownShowDialog.onCreate(AddressDetailActivity.this).setList(downList)
                .setCancelButton("取消").setClickListener(new DownShowDialog.ClickListener() {
                    @Override
                    public void itemClick(int position, String msg) {
                        if (ClickCountUtil.isClickAllowed()) {
                            switch (msg) {
                                case "语音通话":
                                    // Calls go to the contact's outUserId, the IM identity, not to
                                    // the address-book id.
                                    RongCallKit.startSingleCall(activity, userBean.getOutUserId(),
                                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                                    break;
                                case "视频通话":
                                    RongCallKit.startSingleCall(activity, userBean.getOutUserId(),
                                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void cancelClick(View v) {
                    }
                }).showAtLocation(viewContainer, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 手机号中间四位脱敏
     *
     * @param phone
     * @return
     */
    private static String mobileEncrypt(String phone) {
        if (StringUtils.isEmpty(phone) || (phone.length() != 11)) {
            return phone;
        } else {
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
    }

    /**
     * Runs on the main thread because it updates views. It mirrors follow changes made on other
     * screens into both the UI and userBean; other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent message) {
        switch (message.getPosition()) {
            case "unfocus":
                binding.imgFocus.setVisibility(View.INVISIBLE);
                binding.likeTxt.setText("+ 关注");
                userBean.setIsFocus("0");
                break;
            case "focus":
                binding.imgFocus.setVisibility(View.VISIBLE);
                binding.likeTxt.setText("取消关注");
                userBean.setIsFocus("1");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

}
