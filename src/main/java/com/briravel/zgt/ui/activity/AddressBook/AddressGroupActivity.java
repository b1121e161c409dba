/*
 * Shows the user's groups as a paged list and, on a tap, either opens that group's chat or, in
 * share mode, shows a share popup for it. Each request goes through WstRestClient with this
 * screen's Handler as the reply target, and handleMessage dispatches on the message code: 280 for
 * a page of groups and 279 for a created group. Parsed rows flow into setList. currentPageNo,
 * isComplete and mList are shared state: onResume, the delete and quit events and a successful
 * create reset to page 1, and load-more advances the page until a short or empty page marks the
 * list complete. A sticky ShareMessageEvent switches the screen into share mode, and the share
 * window's callbacks post a ShareMessageFlagEvent and close the screen.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonEditDialog;
import com.briravel.zgt.customview.ShareMessageWindow;
import com.briravel.zgt.databinding.ActivityAddressgroupBinding;
import com.briravel.zgt.entity.MyGroupBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.MyGroupAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressGroupActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    private ActivityAddressgroupBinding binding;
    /**
     * Backing list bound to the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<MyGroupBean> mList;
    private MyGroupAdapter addressAdapter;
    /**
     * Receives every gateway reply for this screen, which handleMessage dispatches by message
     * code.
     */
    private Handler handler;

    /**
     * 1-based page number sent as pageNum; onResume, the delete and quit events and a successful
     * create each set it back to 1.
     */
    private int currentPageNo = 1;
    /**
     * Rows per page, and also the threshold: a page with fewer rows than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Set once a short or empty page arrives; after that, load-more only stops its spinner instead
     * of requesting another page.
     */
    private boolean isComplete = false;

    @Override
    protected View getInflater() {
        binding = ActivityAddressgroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

    }


    Activity activity;

    @Override
    protected void initView() {
        activity = this;
        // Bound to handleMessage; with no Looper argument the Handler uses the Looper of the
        // thread that creates it.
        handler = new Handler(this::handleMessage);
        // Paired with unregister in onDestroy. Registering here is also what delivers a pending
        // sticky ShareMessageEvent to onGetMessage.
        EventBus.getDefault().register(this);
        binding.appBack.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());

        // The creator is static, so it sets the header for every SmartRefreshLayout created
        // afterwards, with over-scroll bounce turned off.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);
                return new ClassicsHeader(context);
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Fetches the next page only while more may remain; otherwise an empty message
                // with what -1 reaches handleMessage, which just ends the load-more animation.
                if (!isComplete) {
                    currentPageNo += 1;
                    setFocusUserList();
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh does not reload data here; it only ends the refresh animation
                // through handleMessage.
                handler.sendEmptyMessage(-1);
            }
        });
        initNearList();
    }

    private String title = "特别关注";
    private CommonEditDialog editDialog;

    @Override
    protected void initData() {
        // The share outcome is broadcast as a ShareMessageFlagEvent, true on success and false on
        // error, and this screen closes either way.
        shareMessageWindow = new ShareMessageWindow(getActivity(), new ShareMessageCallBack() {
            @Override
            public void onSuccess() {
                ShareMessageFlagEvent messageFlagEvent = new ShareMessageFlagEvent();
                messageFlagEvent.setFlag(true);
                EventBus.getDefault().post(messageFlagEvent);
                finish();
            }

            @Override
            public void onError() {
                ShareMessageFlagEvent messageFlagEvent = new ShareMessageFlagEvent();
                messageFlagEvent.setFlag(false);
                EventBus.getDefault().post(messageFlagEvent);
                finish();
            }
        });
    }

    /**
     * Binds a vertical list to mList and decides on each tap between sharing the tapped group and
     * opening its group conversation.
     */
    private void initNearList() {
        binding.nearAddressList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mList = new ArrayList<>();
        addressAdapter = new MyGroupAdapter(mList, this);
        binding.nearAddressList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Share mode needs both the sticky share event and the window from initData; the
                // tapped group's id, name and image then fill the share bean parsed from that
                // event.
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mList.get(position).getId());
                    addressShareBean.setUserName(mList.get(position).getGroupName());
                    addressShareBean.setUserHead(mList.get(position).getGroupImg());
                    addressShareBean.setConversationType(Conversation.ConversationType.GROUP);
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                } else {
                    Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                    // 单聊为 PRIVATE，也可以是其他类型
                    String targetId = mList.get(position).getId();
                    //单聊为对方id
                    String title = mList.get(position).getGroupName();//会话标题，单聊时为对方名称
                    Bundle bundle = new Bundle();
                    String disPlay = "group";
                    bundle.putString("key", disPlay);
                    RongIM.getInstance().startConversation(activity, conversationType, targetId, title, bundle);
                }
            }
        });
    }

    private void addGroup() {
    }

    private String groupName;

    private void setGroup(String groupName) {
        ScLoading.show(activity);
        this.groupName = groupName;
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("groupName", groupName);
        WstRestClient.getInstance().apiRequest("/addressBook/addRyGroup",
                HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 279);
    }

    /**
     * Requests one page with isShow 1 and the current pageNum and pageSize, and the reply arrives
     * at handleMessage as code 280. Callers set currentPageNo before calling.
     */
    private void setFocusUserList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("isShow", "1");
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupPage",
                HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 280);
    }

    /**
     * Only page 1 chooses between the empty view and the list; later pages leave visibility alone.
     * With pageSize 10, a page of 10 rows keeps paging on, a page of 7 is added and sets
     * isComplete, and an empty page sets isComplete without touching mList.
     */
    private void setList(List<MyGroupBean> list) {
        if (currentPageNo == 1) {
            if (list == null || list.size() == 0) {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            } else {
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (addressAdapter == null) return;
        if (list != null && list.size() != 0) {
            if (list.size() < pageSize) {
                isComplete = true;
            }
            // Page 1 replaces the rows so that a reload does not duplicate them.
            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(list);
            } else {
                mList.addAll(list);
            }
            // Rebinds the adapter to mList, which matters after onMessageEvent has swapped in a
            // new list object.
            addressAdapter.setNewInstance(mList);
            addressAdapter.notifyDataSetChanged();
        } else {
            isComplete = true;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Every message, including the -1 one from the refresh listener, first stops both spinners
        // after 100 ms and dismisses the loading dialog.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(activity);
        // obj is null for the -1 message, but that code matches no case, so the null is never
        // read.
        SoapResult result = (SoapResult)message.obj;
        switch (message.what) {
            // A successful create that returns data shows the new group's name in a toast and
            // reloads from page 1.
            case 279:
                try {
                    if (result.isFlag()) {
                        if (null != result.getData()) {
                            ScToastUtil.showCenterToast(activity, "群组" + groupName + "创建成功");
                            currentPageNo = 1;
                            setFocusUserList();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 280:
                try {
                    if (result.isFlag()) {
                        if (null != result.getData()) {
                            // Group rows are expected under "rows". Without them on page 1 the
                            // empty view is shown, the same as for a failed request.
                            JsonObject object = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (object != null && object.get("rows") != null) {
                                // The rows array is serialized back to text and parsed into beans;
                                // the TypeToken supplies the generic list type.
                                List<MyGroupBean> list = new Gson().fromJson(object.get("rows").toString(), new TypeToken<List<MyGroupBean>>() {
                                }.getType());
                                setList(list);
                            } else if (currentPageNo == 1) {
                                binding.noEmpty.setVisibility(View.GONE);
                                binding.empty.emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (currentPageNo == 1) {
                            // A successful reply with no data, or a failed reply, also shows the
                            // empty view on page 1; on later pages nothing changes, so rows
                            // already loaded stay.
                            binding.noEmpty.setVisibility(View.GONE);
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else if (currentPageNo == 1) {
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing by
        // default.
        return false;
    }

    /**
     * Routes clicks by view id: the right button opens the create-group screen with type
     * createGroup, and back closes this screen.
     */
    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_right:
                    intent = new Intent(getActivity(), AddressGreateGroupActivity.class);
                    intent.putExtra("type", "createGroup");
                    ScActivityUtil.start(getActivity(), intent);
                    break;
                case R.id.app_back:
                    finish();
                    break;
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent hb) {
        // Deleting or leaving a group elsewhere reloads the list from page 1.
        switch (hb.getPosition()) {
            case "delgroup":
            case "quitgroup":
                // The new list reaches the adapter when setList rebinds it with the reply.
                // Clearing isComplete lets paging resume.
                mList = new ArrayList<>();
                currentPageNo = 1;
                isComplete = false;
                setFocusUserList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a finished screen. Clearing sticky events keeps a
        // leftover ShareMessageEvent from putting a later instance into share mode.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Share mode flag; only onGetMessage sets it, and each item tap checks it.
     */
    private boolean share = false;
    private AddressShareBean addressShareBean;
    ShareMessageWindow shareMessageWindow;

    /**
     * Because the subscriber is sticky, an event posted before this screen registered arrives on
     * registration. A non-blank payload parses into the share bean, hides the create button and
     * turns share mode on; a blank one changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(ShareMessageEvent event) {
        if (ScStringUtil.isNotBlank(event.getShareData())) {
            binding.appRight.setVisibility(View.GONE);
            share = true;
            addressShareBean = new Gson().fromJson(event.getShareData(), AddressShareBean.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list from page 1 every time the screen becomes visible, including the first
        // time.
        currentPageNo = 1;
        isComplete = false;
        setFocusUserList();
    }
}
