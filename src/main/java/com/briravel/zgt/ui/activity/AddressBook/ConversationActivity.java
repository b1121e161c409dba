/*
 * Hosts one chat screen, private or group, whose target id and title come from the query of the
 * launching intent's data URI. initView installs a static message-click listener, and initData
 * registers a private contact with the backend, embeds the conversation fragment and asks
 * GetUserService for missing user info. Backend replies and the "image picked" signal arrive as
 * Handler messages, keyed by request code, in handleMessage. The pin state isTop is read from the
 * IM client and kept in step with the results the detail screens return. onResume reinstalls the
 * listener and refreshes group members, and onDestroy removes the listener only while it is still
 * this screen's.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.application.ScBaseApplication;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.DownShowDialog;
import com.briravel.zgt.customview.WetMarkBg;
import com.briravel.zgt.databinding.ActivityConversationBinding;
import com.briravel.zgt.entity.GroupDetailBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.service.GetUserService;
import com.briravel.zgt.ui.fragment.AddressIMFragment.MyConversationFragment;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.contactcard.activities.ContactDetailActivity;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConversationActivity extends ScBaseActivity implements Handler.Callback , View.OnClickListener {
    private ScBaseApplication application ;
    ActivityConversationBinding binding ;
    /**
     * Pin state of the conversation. It starts from the "top" extra, is overwritten by the IM
     * client lookup in reShowView and by detail-screen results, and is passed on whenever a detail
     * screen opens.
     */
    private boolean isTop = false ;
    private Bundle bundle ;
    private static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;
    private MyConversationFragment conversationFragment ;
    private Message message ;
    private Handler handler ;
    /**
     * Conversation kind from the "key" extra. "group" enables the member fetch and skips
     * addLinkUser; any other value, or null when there are no extras, is treated as a private
     * chat.
     */
    private String key ;
    /**
     * Group members handed to the IM SDK's member provider for @-mentions; setIMlist rebuilds it
     * in place.
     */
    private List<UserInfo> mList ;
    /**
     * Local file path of the image picked in onActivityResult, read later by sendImage when
     * message 16452 is handled.
     */
    private String shareUrl;
    private List<String> phoneClickList = new ArrayList<>();
    /**
     * Last tapped tel link, kept with its scheme so callByPhone can parse it directly into a dial
     * URI.
     */
    private String phone = "" ;
    /**
     * Target id from the URI's targetId parameter: a user id in private chats, a group id in group
     * chats.
     */
    private String userid;

    @Override
    protected View getInflater() {
        // Kept in a field so later methods and callbacks can reach the views.
        binding = ActivityConversationBinding.inflate(getLayoutInflater());
        return binding.getRoot() ;
    }

    @Override
    protected void initView() {
        // Replies from WstRestClient and the image-picked message are both delivered to
        // handleMessage through this handler.
        handler = new Handler(this) ;
        application = (ScBaseApplication) ScBaseApplication.getAppContext() ;
        binding.appBack.setOnClickListener(this);
        binding.appRight.setOnClickListener(this);                //更多
        binding.appBack.setOnClickListener(this);
        // The activity expects a data URI carrying title and targetId; a launch without one throws
        // here.
        String titleName = getIntent().getData().getQueryParameter("title");
        binding.name.setText(titleName);
        // Builds and registers the click listener; onResume registers the same instance again.
        onItemTipOnclick();
    }

    @Override
    protected void initData() {
        userid = getIntent().getData().getQueryParameter("targetId");
        bundle = getIntent().getExtras();
        mList = new ArrayList<UserInfo>() ;
        message = new Message() ;
        // Without extras, key stays null, so the chat counts as private and addLinkUser runs.
        if(bundle != null){
            key = bundle.getString("key") ;
            isTop = bundle.getBoolean("top") ;
        }
        if(!"group".equals(key)){
            // Private chats are reported to the backend as a recent contact; the reply comes back
            // as code 262.
            addLinkUser(userid) ;
        }
        // The only option in the phone dialog; showPhonePop's switch matches on this same text.
        phoneClickList.add("拨打电话");          //点击手机号后的操作选项
        reShowView();
        // Asks GetUserService to load the target only when the IM SDK has no cached info for it.
        if(RongUserInfoManager.getInstance().getUserInfo(userid) == null) {
            Intent intent = new Intent(getActivity(), GetUserService.class);
            intent.putExtra("userid", userid);
            startService(intent);
        }
    }

     /**
      * Replaces the container with a fresh conversation fragment, reloads the pin state and paints
      * a watermark. It runs from initData and again from onResume after history was cleared, so
      * the fragment is rebuilt each time.
      */
     private void reShowView(){
         conversationFragment = new MyConversationFragment() ;
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.container, conversationFragment);
         transaction.commit();
         // The chat kind is chosen by whether the whole data URI contains "group", not by key. The
         // pin state arrives asynchronously, so isTop keeps the extra's value until the callback
         // runs.
         if (getIntent().getData().toString().contains("group")){     //   判断群聊还是单聊
             // 群
             RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, userid, new RongIMClient.ResultCallback<Conversation>() {
                 @Override
                 public void onSuccess(Conversation conversation) {
                     if (conversation != null){
                         isTop = conversation.isTop() ;                                                  //判断该会话是否置顶
                     }
                 }

                 @Override
                 public void onError(RongIMClient.ErrorCode errorCode) {

                 }
             });
         }else {                      // 单聊
            RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userid, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    if (conversation != null){
                        isTop = conversation.isTop() ;
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ScLogUtil.i(errorCode.getMessage());
                }
            });
        }
        // The watermark text is the stored name followed by the phone, e.g. "Ann" and "555" give
        // "Ann555", drawn on the given background colour.
        View view = findViewById(R.id.container) ;
        String userName = SpUtil.getInstance().decodeString(SysCode.USER_name);
        String phone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
        WetMarkBg bg = new WetMarkBg(userName+phone,"#F2F6F7");
        view.setBackground(bg);
     }

    /**
     * Held in a field so onDestroy can compare it with the SDK's current listener before clearing.
     */
    private RongIM.ConversationClickListener clickListener;

    /**
     * 点击头像 跳转到个人信息
     */
    private void onItemTipOnclick() {
        clickListener = new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Portrait taps open AddressDetailActivity for that user; returning true
                // suppresses the SDK's default action.
                Intent intent = new Intent(getActivity() , AddressDetailActivity.class) ;
                intent.putExtra("userid" , userInfo.getUserId()) ;
                ScActivityUtil.start(getActivity() , intent);
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                Log.d("","");
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                // Tel links are stored and offered through the phone dialog, and http links open
                // in the app's web view via HydraManager. Both return true so the SDK does nothing
                // more; any other link falls back to the SDK's default handling.
                if(s.startsWith("tel")){
                    phone = s ;
                    showPhonePop() ;
                    return true ;
                }else if(s.startsWith("http")){
                    HydraConfig config = new HydraConfig.Builder().setWebParam(s).create() ;
                    HydraManager.getInstance().init(config).loadWebView(getActivity()) ;
                    return true ;
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        };
        RongIM.setConversationClickListener(clickListener);
    }

    /**
     * Posts the token and contact id; the reply reaches handleMessage as code 262.
     */
    private void addLinkUser(String id){
        Map<String,String> map = new HashMap<>() ;
        map.put("token" , application.getToken()) ;
        map.put("id" , id) ;
        WstRestClient.getInstance().apiRequest("/addressBook/addLinkUser", HttpMethod.POST_BODY,map,
                ResponseType.CUSTOM, handler, 262);
    }

    /**
     * 获取群的用户列表
     */
    private void setGroupList(){
        // Requests the group's members, using userid as groupId; the reply is parsed under code
        // 281 and passed to setIMlist.
        Map<String,String> map = new HashMap<>() ;
        map.put("token" , application.getToken()) ;
        map.put("groupId" , userid) ;
        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupUserPage", HttpMethod.POST_BODY,map,
                ResponseType.CUSTOM, handler, 281);
    }

    /**
     * 调用融云接口， 获取群荣云id的， 用于@消息
     * @param list
     */
    private void setIMlist(final List<GroupDetailBean> list){
        // Converts each member to a UserInfo with its IM id, name and portrait, leaving the
        // portrait null instead of parsing a null image.
        mList.clear();
        for(int i =0 ;i < list.size() ; i++){
            String userImg = list.get(i).getUserImg();
            UserInfo userInfo  = new UserInfo(list.get(i).getRyUserid() ,list.get(i).getUserName() ,userImg == null ? null : Uri.parse(userImg));
            mList.add(userInfo) ;
        }
        // The provider is replaced on every call, but it reads the mList field, so the SDK
        // receives the members from the latest reply.
        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {               //调用融云接口， 获取群荣云id的
                iGroupMemberCallback.onGetGroupMembersResult(mList);
            }
        });
    }

    /**
     * Sends the picked image to rongId using the fragment's conversation type. A loading dialog is
     * shown, and both success and error dismiss it and show a toast.
     */
    private void sendImage(String rongId){
        ScLoading.show(getActivity());
        Uri imageUri = Uri.parse("file://" + shareUrl);
        Conversation.ConversationType conversationType = conversationFragment.getConversationType();
        ImageMessage msgcontent = ImageMessage.obtain(imageUri, imageUri);
        RongIM.getInstance().sendImageMessage(conversationType, rongId, msgcontent,
                null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }
                    @Override
                    public void onSuccess(Message message) {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity() , "发送成功");

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity() , "转发失败");
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Code 16452 posts no obj; the null cast is harmless because sr is read only in the other
        // cases.
        SoapResult sr = (SoapResult) msg.obj;
        switch (msg.what){
            case 262:                               //已添加成为好友
                try{
                    if(sr.isFlag()){
                        // A successful contact registration posts a "nearlink" EventBus event for
                        // subscribers that refresh their lists.
                        EventBusEvent eventBusEvent = new EventBusEvent() ;
                        eventBusEvent.setPosition("nearlink") ;
                        EventBus.getDefault().post(eventBusEvent) ;              //会话列表刷新左滑动列表
                    }
                }catch (Exception e){
                    e.getMessage() ;
                }
                break ;
            case 281:                         //获取群和成员列表
                if(sr.isFlag() && sr.getData() != null){
                    try{
                        JsonParser jsonParser = new JsonParser() ;
                        // The reply is a JSON object whose "rows" array holds the members. Parse
                        // errors are swallowed, leaving mList as it was.
                        JsonObject jsonObject = jsonParser.parse(sr.getData()).getAsJsonObject() ;
                        if(jsonObject != null && jsonObject.get("rows")!=null){
                            List<GroupDetailBean> list = new Gson().fromJson(jsonObject.get("rows").toString() ,
                                    new TypeToken<List<GroupDetailBean>>() {}.getType());
                            setIMlist(list);
                        }
                    }catch (Exception e){

                    }
                }
                break ;
            case 296:
                if(sr.isFlag() && sr.getData() != null){
                    try{
                        JsonParser jsonParser = new JsonParser() ;
                        JsonObject jsonObject = jsonParser.parse(sr.getData()).getAsJsonObject() ;
                        // A primitive status of "1" shows online; any other or missing status
                        // shows offline.
                        if(jsonObject.get("status") != null && jsonObject.get("status").isJsonPrimitive()
                                && "1".equals(jsonObject.get("status").getAsString())){
                            binding.status.setText("在线");
                        } else {
                            binding.status.setText("离线");
                        }
                    }catch (Exception e){

                    }
                }
                break;
            case 16452:                                  //图片选择完成，发送图片
                // Posted by onActivityResult after shareUrl is set, so the send runs from the
                // handler rather than inside the result callback.
                sendImage(userid);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_back:
                finish();
                break;
            case R.id.app_right:
                // Repeated taps are throttled. The screen opened depends on whether the data URI
                // contains "group", and its result returns under request code 6 (group) or 1
                // (member).
                if (ScClickCountUtil.isClickAllowed()){
                    try{
                        if (getIntent().getData().toString().contains("group")){       // 通过当前链接是否包含group 判断是个人还是群  群详情
                            Intent groupIntent = new Intent(getActivity() , AddressGroupDetailActivity.class) ;
                            groupIntent.putExtra("groupid" , userid) ;
                            groupIntent.putExtra("top" , isTop) ;
                            ScActivityUtil.startForResult(getActivity() ,groupIntent , 6);
                        }else {
                            Intent detailIntent = new Intent(getActivity() , AddressMemberDetailActivity.class) ;
                            detailIntent.putExtra("userid" , userid) ;
                            detailIntent.putExtra("isFrom" , "1") ;
                            detailIntent.putExtra("top" , isTop) ;
                            ScActivityUtil.startForResult(getActivity() ,detailIntent , 1);
                        }
                    }catch (Exception e){
                        ScToastUtil.showCenterToast(getActivity() ,"请稍后再试") ;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick or a plain back leaves all state
        // untouched.
        if(resultCode == RESULT_OK ){
            switch (requestCode){
                case FILE_CHOOSE_PHOTO_REQUEST_CODE:
                    if(data != null){
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // An empty selection sends nothing. Otherwise the first item is used: its
                        // crop path if cropped but not compressed, its original path if neither,
                        // and its compressed path in every other case.
                        if (selectList.size() > 0) {
                            // 图片选择结果回调
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 裁剪过
                                shareUrl = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 原图
                                shareUrl = selectList.get(0).getPath();
                            } else {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                shareUrl = selectList.get(0).getCompressPath();
                            }
                            android.os.Message message = new android.os.Message() ;
                            message.what = 16452 ;
                            handler.sendMessage(message) ;
                        }
                    }
                    break ;
                case 1:                //个人详情返回 更新置顶状态
                    // Detail screens report the possibly changed pin state in "top", which
                    // defaults to false when absent.
                    isTop = data.getBooleanExtra("top" , false) ;
                    break ;
                case 6:
                    // The group screen may also return a new name, which replaces the title.
                    if (data.getStringExtra("name") != null){
                        String s = data.getStringExtra("name") ;
                        binding.name.setText(s);
                    }
                    isTop = data.getBooleanExtra("top" , false) ;
                    break;
                case 32:
                    // Code 32 carries a chosen contact card, which is forwarded to
                    // ContactDetailActivity together with this conversation's target and type.
                    if (data.getParcelableExtra("contact") != null){
                        UserInfo userInfo = data.getParcelableExtra("contact");
                        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                        intent.putExtra("contact", userInfo);
                        intent.putExtra("targetId", userid);
                        intent.putExtra("conversationType", conversationFragment.getConversationType());
                        ScActivityUtil.start(getActivity() , intent);
                    }
                    break;
        }
        }
    }

    private void showPhonePop(){                                    //聊天界面点击手机号后的操作弹框
        // The inflated layout only serves as the anchor view for showAtLocation.
        View pv = LayoutInflater.from(this).inflate(R.layout.activity_addressdetail, null) ;
        DownShowDialog dia = DownShowDialog.onCreate(this) ;
        dia.setList(phoneClickList).setCancelButton("取消").setClickListener(new DownShowDialog.ClickListener() {
            @Override
            public void itemClick(int item, String str) {
                // Options are matched by their text, so this label must equal the one added in
                // initData.
                if(ClickCountUtil.isClickAllowed()) {
                    switch (str) {
                        case "拨打电话":
                            callByPhone();
                            break;
                    }
                }
            }
            @Override
            public void cancelClick(View v) {
            }
        }).showAtLocation(pv, Gravity.NO_GRAVITY, 0, 0) ;
    }

    private void callByPhone(){                                     //拨打电话并带入手机号
        // Dials only after the phone permission is granted. ACTION_DIAL opens the dialer with the
        // number filled in, since phone already holds the tel: URI.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.PHONE).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(phone));
                startActivity(intent);
            }
            @Override
            public void onFiled() {
            }
        }).request(getActivity());
    }

    @Override
    protected void onResume() {
        // A "1" in CLEAR_history marks history cleared elsewhere. The fragment is rebuilt and the
        // flag reset to "0", so the rebuild happens once per clear.
        if ("1".equals(SpUtil.getInstance().decodeString(SysCode.CLEAR_history))){
            reShowView();
            SpUtil.getInstance().encode(SysCode.USER_TOP , "USER_TOP");
            SpUtil.getInstance().encode(SysCode.CLEAR_history , "0");
        }
        // Group members are refetched on every resume, not only at launch.
        if ("group".equals(key)) {                                                 //   获取群成员信息列表
            setGroupList();
        }
        // The listener is static: a chat opened on top of this one replaces it, and clears it
        // when closed.
        RongIM.setConversationClickListener(clickListener);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener only if no other chat has replaced it, so closing this screen
        // cannot remove a newer screen's listener.
        if (RongContext.getInstance().getConversationClickListener() == clickListener) {
            RongIM.setConversationClickListener(null);
        }
        // Posts a "clear_unread" event on exit for any subscriber that tracks unread counts.
        LoginEvent loginEvent  = new LoginEvent() ;
        loginEvent.setMsg("clear_unread") ;
        EventBus.getDefault().post(loginEvent) ;
    }
}
