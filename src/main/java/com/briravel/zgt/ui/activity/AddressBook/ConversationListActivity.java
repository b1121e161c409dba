/*
 * Shows the IM SDK's conversation list fragment and fills the SDK's group and user caches from the
 * backend. onCreate embeds the fragment, requests the group list (code 280) and recent contacts
 * (code 277), and installs static click and receive listeners; every received message repeats both
 * requests. handleMessage registers info providers and pushes each returned group or contact into
 * the SDK cache. Tapping a conversation opens it with a "key" extra of "group" or "user" for the
 * chat screen to read.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.MyGroupBean;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationListActivity extends FragmentActivity implements Handler.Callback{
	private ConversationListFragment conversationListFragment;                 //展示会话列表的面板
	private Conversation.ConversationType[] conversationTypes;
	private String[] strArray = {"RC:TxtMsg"};
	private TextView name ;
	private RelativeLayout mBack ;
	private List<NearUserBean> mList = new ArrayList<>() ;
	private Handler handler ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation_list) ;
		handler = new Handler(this) ;
		name = (TextView) findViewById(R.id.name) ;
		name.setText("即时通讯");
		mBack = (RelativeLayout)findViewById(R.id.app_back) ;
		mBack.setOnClickListener(new MyClick());
		name.setOnClickListener(new MyClick());
		initview() ;
		setGroupList();
		setNearLinkUserList() ;
		initClick() ;
		setListner() ;
	}

	/**
	 * 加载聊天对话框
	 * fragment方式加载。
	 */
	private void initview() {
		conversationTypes = new Conversation.ConversationType[] { Conversation.ConversationType.PRIVATE};
		conversationListFragment = new ConversationListFragment();
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
				.appendPath("conversationlist")
				.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")                    //设置私聊会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")                      //设置群组会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")                   //设置公共账号会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")                //设置应用会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")        //设置系统会话聚合显示
				.build();
		conversationListFragment.setUri(uri);                 //设置 Uri
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, conversationListFragment);
		transaction.commit();
	}

	private void setListner(){   // 收到消息后刷新群和联系人信息
		RongIMClient.getInstance();
		// The listener is static and global, so each received message triggers both backend
		// requests again while it stays registered.
		RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
			@Override
			public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
				setGroupList();
				setNearLinkUserList() ;
				return true;
			}
		});
	}

	/**
	 * 获取群列表
	 */
	private void setGroupList(){
		// Fetches the user's groups; the reply is handled as code 280.
		final Map<String,String> map =new HashMap<>() ;
		map.put("token" , MyApplication.myApplication.getToken()) ;
		WstRestClient.getInstance().apiRequest("/addressBook/queryGroupPage",HttpMethod.POST_BODY,
				 map, ResponseType.CUSTOM,handler ,280);

	}

	/**
	 * 获取常用联系人列表
	 */
	private void setNearLinkUserList(){
		// Fetches recent contacts; the reply is handled as code 277.
		final Map<String,String> map =new HashMap<>() ;
		map.put("token" , MyApplication.myApplication.getToken()) ;
		WstRestClient.getInstance().apiRequest("/addressBook/queryRyLinkUserList", HttpMethod.POST_BODY,
				 map, ResponseType.CUSTOM,handler ,277);
	}

	@Override
	public boolean handleMessage(android.os.Message msg) {
		SoapResult sr = (SoapResult) msg.obj;
		switch (msg.what){
			case 280:
				if(sr.isFlag() && sr.getData() != null){
					// This provider returns null for every id, so group names come only from the
					// refreshGroupInfoCache calls below.
					RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
						@Override
						public Group getGroupInfo(String s) {
							return null;
						}
					} , true);
					try{
						JsonParser jsonParser = new JsonParser() ;
						JsonObject jsonObject = jsonParser.parse(sr.getData()).getAsJsonObject() ;
						if(jsonObject != null && jsonObject.get("rows")!=null){
							List<MyGroupBean> list = new Gson().fromJson(jsonObject.get("rows").toString() ,
									new TypeToken<List<MyGroupBean>>() {}.getType());
							if(list.size() > 0){
								for(int i = 0 ; i < list.size() ; i++){
									// Each row becomes a Group with an empty portrait URI and is
									// pushed straight into the SDK cache.
									Group group = new Group(list.get(i).getId() , list.get(i).getGroupName() ,Uri.parse("")) ;
									RongIM.getInstance().refreshGroupInfoCache(group);
								}
							}
						}
					}catch (Exception e){

					}
				}
				break ;
			case 277:
				if(sr.isFlag() && sr.getData() != null){
					// Every lookup returns the signed-in user's stored id, name and image,
					// whatever id is asked for; contacts are cached directly below instead.
					RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
						@Override
						public UserInfo getUserInfo(String s) {
							return new UserInfo(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid) ,
									SpUtil.getInstance().decodeString(SysCode.ADDRESS_username) , Uri.parse(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userimg)));
						}
					} , true);                                          //就是为了刷新自己的头像

					try{
						List<NearUserBean> mList = new ArrayList<>();
						// Unlike code 280, this reply's data is a bare JSON array of contacts.
						mList = new Gson().fromJson(sr.getData() , new TypeToken<List<NearUserBean>>(){}.getType()) ;
						if(mList.size() > 0){
							for(int i = 0 ; i < mList.size() ; i++){
								UserInfo info ;
								// A missing image becomes an empty URI, so the contact is still
								// cached with its name.
								if(mList.get(i).getUserImg() != null){
									info = new UserInfo(mList.get(i).getOutUserId() , mList.get(i).getUserName() , Uri.parse(mList.get(i).getUserImg())) ;
									RongIM.getInstance().refreshUserInfoCache(info);
								}else{
									info = new UserInfo(mList.get(i).getOutUserId() , mList.get(i).getUserName() , Uri.parse("")) ;
									RongIM.getInstance().refreshUserInfoCache(info);
								}
							}
						}
					}catch (Exception e){
						e.getMessage() ;
					}
				}
				break ;
		}
		return false;
	}

	private void initClick(){
		RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
			@Override
			public boolean onConversationClick(Context context, View view, UIConversation conversation) {
				Bundle bundle = new Bundle() ;
				// Group conversations get key "group" so the chat screen fetches members; all
				// other types get "user".
				if(conversation.getConversationType().equals(Conversation.ConversationType.GROUP)){
					bundle.putString("key" , "group") ;
				}else{
					bundle.putString("key" , "user") ;
				}
				// Starts the chat with the list's title and the extras; returning true stops the
				// SDK's own handling of the tap.
				RongIM.getInstance().startConversation(context, conversation.getConversationType(),
						conversation.getConversationTargetId() , conversation.getUIConversationTitle() , bundle);
				return true;
			}

			@Override
			public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
				return false;
			}

			@Override
			public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
				return false;
			}

			@Override
			public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
				return false;
			}
		});
	}

	private class MyClick extends OnClickNoRepeatListener {
		@Override
		public void onClickNoRepeat(View v) {
			// Only the back button acts; the title shares this listener but a tap on it does
			// nothing.
			if(v.getId() == R.id.app_back){
				finish() ;
			}
		}
	}

	@Override
	protected void onResume() {
		// The list fragment is replaced with a new one on every resume, including right after
		// onCreate built one.
		initview();
		super.onResume();
	}
}
