/*
 * Lets the user pick a recent private or group chat as the target for content passed in as JSON
 * under the AddressShareBean extra. Each onResume loads up to 100 recent conversations and turns
 * the cached user or group info into AddressChooseBean rows. It then signals the Handler with
 * 0x2766 to refresh the adapter. Tapping a row copies that target into the share bean and shows
 * ShareMessageWindow, whose success callback closes this screen. The header buttons instead post
 * the share bean as a sticky ShareMessageEvent and open another contact screen. A
 * ShareMessageFlagEvent posted back later reports the result and closes this screen too.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.ShareMessageWindow;
import com.briravel.zgt.databinding.ActivityAddressChooseBinding;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.adapter.AddressChooseAdapter;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressChooseBean;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.utils.SoapResult;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择好友/群聊 分享message
 */
public class AddressChooseActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityAddressChooseBinding binding;
    private AddressChooseAdapter addressChooseAdapter;
    /**
     * The same list object goes to the adapter. getConversationList clears and refills it in
     * place, and the Handler then calls notifyDataSetChanged.
     */
    private List<AddressChooseBean> addressChooseBeanList = new ArrayList<>();
    private Handler handler;
    @Override
    protected View getInflater() {
        binding = ActivityAddressChooseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; it lets this screen receive ShareMessageFlagEvent
        // while other screens are on top.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.txtMore.setOnClickListener(this);
        binding.addressWdbm.setOnClickListener(this);
        binding.addressTxl.setOnClickListener(this);
        binding.addressWdqz.setOnClickListener(this);
        binding.addressTbgz.setOnClickListener(this);
        binding.rlSearch.setOnClickListener(this);
        // The popup's callback ends this screen after a successful share; on error the screen
        // stays open so another target can be chosen.
        shareMessageWindow = new ShareMessageWindow(getActivity(), new ShareMessageCallBack() {
            @Override
            public void onSuccess() {
                finish();
                ScToastUtil.showCenterToast(getActivity(),"分享成功");
            }

            @Override
            public void onError() {
                ScToastUtil.showCenterToast(getActivity(),"分享失败");
            }
        });
        intent = getIntent();
        // Without this extra addressShareBean stays null, and row taps then do nothing.
        if (intent.getStringExtra("AddressShareBean") != null) {
            addressShareBean = new Gson().fromJson(intent.getStringExtra("AddressShareBean"), AddressShareBean.class);
        }
    }

    @Override
    protected void initData() {
        binding.nearList.setLayoutManager(new LinearLayoutManager(getActivity()));
        addressChooseAdapter = new AddressChooseAdapter(addressChooseBeanList);
        binding.nearList.setAdapter(addressChooseAdapter);
        addressChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both the popup and the share bean must exist before a row can be used as a share
                // target.
                if (shareMessageWindow != null && addressShareBean != null) {
                    // The same bean is changed on every tap, so choosing a second row overwrites
                    // the first target before the popup shows again.
                    addressShareBean.setUserId(addressChooseBeanList.get(position).getId());
                    addressShareBean.setUserName(addressChooseBeanList.get(position).getName());
                    addressShareBean.setUserHead(addressChooseBeanList.get(position).getUri());
                    addressShareBean.setConversationType(addressChooseBeanList.get(position).getConversationType());
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each target button first posts the share bean as a sticky event, so the screen it opens
        // can still receive it after starting. If no bean was passed, Gson writes null as the text
        // "null".
        switch (v.getId()) {
            case R.id.app_back://返回
                finish();
                break;
            case R.id.txt_more:
                // Unlike the other buttons, this one posts no share event.
                intent = new Intent(this, NearAddressListActivity.class);
                intent.putExtra("tag", "最近联系人");
                ScActivityUtil.start(this, intent);
                break;
            case R.id.address_wdbm:
                ShareMessageEvent shareMessageEvent1 = new ShareMessageEvent();
                shareMessageEvent1.setShareData(new Gson().toJson(addressShareBean));
                EventBus.getDefault().postSticky(shareMessageEvent1);
                ScActivityUtil.start(getActivity(), MyApartmentActivity.class);
                break;
            case R.id.address_txl://通讯录
                ShareMessageEvent shareMessageEvent2 = new ShareMessageEvent();
                shareMessageEvent2.setShareData(new Gson().toJson(addressShareBean));
                EventBus.getDefault().postSticky(shareMessageEvent2);
                ScActivityUtil.start(getActivity(), BookListActivity.class);
                break;
            case R.id.address_wdqz://我的群组
                ShareMessageEvent shareMessageEvent3 = new ShareMessageEvent();
                shareMessageEvent3.setShareData(new Gson().toJson(addressShareBean));
                EventBus.getDefault().postSticky(shareMessageEvent3);
                ScActivityUtil.start(getActivity(), AddressGroupActivity.class);
                break;
            case R.id.address_tbgz:
                ShareMessageEvent shareMessageEvent4 = new ShareMessageEvent();
                shareMessageEvent4.setShareData(new Gson().toJson(addressShareBean));
                EventBus.getDefault().postSticky(shareMessageEvent4);
                ScActivityUtil.start(getActivity(), FocusListActivity.class);
                break;
            case R.id.rl_search:
                ShareMessageEvent shareMessageEvent5 = new ShareMessageEvent();
                shareMessageEvent5.setShareData(new Gson().toJson(addressShareBean));
                EventBus.getDefault().postSticky(shareMessageEvent5);
                ScActivityUtil.start(getActivity(), AddressSearchActivity.class);
                break;
        }
    }

    /**
     * Fetches at most 100 private and group conversations, starting from timestamp 0, from the IM
     * client.
     */
    private void getConversationList() {
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Clearing before rebuilding keeps rows from piling up when onResume runs again.
                AddressChooseActivity.this.addressChooseBeanList.clear();
                if (conversations != null) {
                    try {
                        for (int i = 0; i < conversations.size(); i++) {
                            if (conversations.get(i).getConversationType() == Conversation.ConversationType.PRIVATE) {
                                // Only users found in the local info cache become rows; a null
                                // result skips that conversation. For example, three conversations
                                // (a cached user, a cached group and an uncached user) give two
                                // rows.
                                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversations.get(i).getTargetId());
                                if (userInfo != null) {
                                    AddressChooseBean bean = new AddressChooseBean();
                                    bean.setId(userInfo.getUserId());
                                    bean.setName(userInfo.getName());
                                    bean.setUri(userInfo.getPortraitUri());
                                    bean.setConversationType(Conversation.ConversationType.PRIVATE);
                                    addressChooseBeanList.add(bean);
                                }
                            } else if (conversations.get(i).getConversationType() == Conversation.ConversationType.GROUP) {
                                // Groups follow the same rule: a conversation without cached group
                                // info is left out.
                                Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(conversations.get(i).getTargetId());
                                if (groupInfo != null) {
                                    AddressChooseBean bean = new AddressChooseBean();
                                    bean.setId(groupInfo.getId());
                                    bean.setName(groupInfo.getName());
                                    bean.setUri(groupInfo.getPortraitUri());
                                    bean.setConversationType(Conversation.ConversationType.GROUP);
                                    addressChooseBeanList.add(bean);
                                }
                            }
                        }
                        // The adapter refresh goes through the Handler rather than being done
                        // inside the IM callback.
                        handler.sendEmptyMessage(0x2766);
                    } catch (Exception e) {
                        ScLogUtil.i(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On error the list is emptied and redrawn, so rows from an earlier load do not
                // stay on screen.
                AddressChooseActivity.this.addressChooseBeanList.clear();
                handler.sendEmptyMessage(0x2766);
            }
        }, 0, 100, conversationTypes);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Refresh code 0x2766 redraws the list from addressChooseBeanList; msg.obj is not used for
        // this code.
        ScLoading.dismiss(getActivity());
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 0x2766) {
            addressChooseAdapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * Delivered on the main thread. The result of a share done in another screen is toasted, and
     * this screen closes in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareMessageFlagEvent event) {
        if (event.isFlag()) {
            ScToastUtil.showCenterToast(getActivity(), "分享成功");
        } else {
            ScToastUtil.showCenterToast(getActivity(), "分享失败");
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up conversations that began while another screen was on
        // top.
        getConversationList();
    }

    @Override
    protected void setScreenState(Boolean isTranslucentStatus, Boolean isTranslucentNavigation) {
        // Ignores its arguments and always requests translucent status and navigation bars.
        super.setScreenState(true, true);
    }

    /**
     * Holds the launching Intent, read once in initView.
     */
    Intent intent;
    ShareMessageWindow shareMessageWindow;
    /**
     * Share payload decoded from the launching intent; row taps fill in the chosen target before
     * the popup is shown.
     */
    private AddressShareBean addressShareBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
