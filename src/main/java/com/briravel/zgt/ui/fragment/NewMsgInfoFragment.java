/*
 * Shows the pushed-message log for one message type as a paged list with pull-to-refresh and
 * load-more. initData wires the adapter, the refresh listener and item taps, then
 * getMessageContent posts a page request whose reply comes back through WstRestClient to this
 * fragment's Handler callback, tagged 16440. handleMessage stops the refresh animations, chooses
 * the empty, exception or list view, and hands parsed items to setTypeData, which replaces or
 * appends them. Paging state lives in currentPageNo and isComplete, shared by the listeners,
 * refreshData and setTypeData. A 403 reply clears the login, posts un_login_service on EventBus
 * and finishes the host activity.
 */
package com.briravel.zgt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentNewMessageBinding;
import com.briravel.zgt.entity.BmzxBean;
import com.briravel.zgt.entity.MessageFormsBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.NewMessageListAdapter;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so this same object receives the network replies; mHandler wraps it
 * and exists only after initData, so getMessageContent must not run before initData.
 */
public class NewMsgInfoFragment extends ScBaseFragment implements Handler.Callback {
    FragmentNewMessageBinding binding;
    private Intent intent;
    private MyApplication application;
    private ScBaseActivity activity;
    /**
     * Backs item taps by position and is kept in step with the adapter's data: cleared and
     * refilled on page 1, appended to on later pages.
     */
    private List<MessageFormsBean.MessagePushLogVoEntity> showList = new ArrayList<>();
    /**
     * 1-based page index sent as pageNum; onRefresh and refreshData reset it to 1, and load-more
     * increments it.
     */
    private int currentPageNo = 1;
    private NewMessageListAdapter messageListAdapter;
    private Handler mHandler;
    /**
     * Set once a page returns fewer than 20 items or none; while it is true, load-more sends no
     * request and only ends the animation. Only onRefresh clears it.
     */
    private boolean isComplete = false;

    /**
     * Stays empty when the fragment is created without arguments; otherwise it holds the id given
     * to newInstance and is sent as messageFormsId.
     */
    private String messageFormsId = "";
    private static final String ARG_PARAM = "msgId";

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * @param id 消息类型id
     */
    public static NewMsgInfoFragment newInstance(String id) {
        // Storing the id in the arguments Bundle keeps it across fragment recreation; initData
        // reads it back under ARG_PARAM.
        NewMsgInfoFragment fragment = new NewMsgInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutId() {
        binding = FragmentNewMessageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; loginEvent receives its events on the main
        // thread.
        EventBus.getDefault().register(this);
        activity = (ScBaseActivity) getActivity();
        setView();

    }


    @Override
    protected void initData() {
        setScreenState(activity, true);
        // Created before any request, since getMessageContent and the load-more branch both send
        // messages through it.
        mHandler = new Handler(this);
        application = (MyApplication) MyApplication.getAppContext();
        intent = activity.getIntent();
        if (getArguments() != null) {
            messageFormsId = getArguments().getString(ARG_PARAM);
        }

        // A fresh list goes to the adapter here; setTypeData later swaps in each first page
        // through setNewInstance.
        showList = new ArrayList<>();
        messageListAdapter = new NewMessageListAdapter(showList);
        binding.itemRecycler.setAdapter(messageListAdapter);
        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a first page of 13 items sets isComplete, so the next pull calls
                // finishLoadMoreWithNoMoreData instead of requesting page 2, and the -1 message
                // makes handleMessage dismiss the loading dialog.
                if (!isComplete) {
                    currentPageNo+=1;
                    getMessageContent();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 and re-enables load-more, undoing an earlier
                // no-more-data state.
                currentPageNo = 1;
                isComplete = false;
                getMessageContent();
                refreshLayout.setNoMoreData(false);
            }
        });
        if (messageListAdapter != null) {
            messageListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // A tap acts only when ScClickCountUtil allows the click.
                    if (ScClickCountUtil.isClickAllowed()) {
                        // isShowDetails "1" opens value as a web page through Hydra, and "2"
                        // passes value as a service id to ServiceJumpUtil with source 4017. Any
                        // other value ignores the tap, and a value failing the check shows an
                        // under-construction toast.
                        if ("1".equals(showList.get(position).getIsShowDetails())) {
                            if (StringUtils.isNotBlank(showList.get(position).getValue()) && showList.get(position).getValue().startsWith("http")) {
                                HydraConfig config = new HydraConfig.Builder().setWebParam(showList.get(position).getValue(), "1", "0", "").create();
                                HydraManager.getInstance().init(config).loadWebView(getActivity());
                            } else {
                                ScToastUtil.showCenterToast(activity, "正在建设中");
                            }

                        } else if ("2".equals(showList.get(position).getIsShowDetails())) {
                            if (StringUtils.isNotBlank(showList.get(position).getValue())) {
                                ServiceJumpUtil.create(getActivity())
                                        .setId(showList.get(position).getValue())
                                        .setServiceSource("4017")
                                        .jump();
                            } else {
                                ScToastUtil.showCenterToast(activity, "正在建设中");
                            }
                        }
                    }
                }
            });
        }
        // The loading dialog shown here is dismissed by the first handleMessage call, whatever its
        // what code.
        ScLoading.show(getActivity());
        getMessageContent();
        // Inside HomeActivity the exception view's retry button is hidden, since that button opens
        // HomeActivity through startWithFinish.
        if (activity instanceof HomeActivity) {
            binding.exceptionView.errorRefresh.setVisibility(View.GONE);
        }
        binding.exceptionView.errorRefresh.setOnClickListener(v -> {
            ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
        });

        // The error view's button reruns refreshData.
        binding.errorView.errorRefresh.setOnClickListener(v -> {
            refreshData();
        });
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void refreshData() {
        // Resets to page 1 without clearing isComplete, shows the refresh header through
        // autoRefresh and requests the first page.
        setScreenState(activity, true);
        currentPageNo = 1;
        binding.messageRefreshLayout.autoRefresh();
        getMessageContent();
    }

    private void setView() {
        // Starts with the empty and exception views hidden; loginEvent reruns this to reset them.
        binding.emptyView.emptyView.setVisibility(View.GONE);
        binding.exceptionView.exceptionView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.itemRecycler.setLayoutManager(layoutManager);
        binding.itemRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * 获取消息推送列表
     */
    private void getMessageContent() {
        // When logged out, no request is sent; an empty message with what -1 stops the animations
        // and dismisses the loading dialog.
        if (!application.isLogin()) {//未登录
            binding.itemRecycler.setVisibility(View.GONE);
            binding.emptyView.emptyView.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(-1);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "YOUR_CHANNEL_ID");
        // The stored credential number is AES-encrypted and Base64-encoded before sending, while
        // the credential type goes as stored.
        map.put("credentNo", AESUtil.encryptString2Base64(SpUtil.getInstance().decodeString(SysCode.USER_credentNo), "YOUR_AES_KEY", "YOUR_AES_IV"));
        map.put("credentType", SpUtil.getInstance().decodeString(SysCode.USER_type));
        map.put("messageFormsId", messageFormsId);
        map.put("pageNum", String.valueOf(currentPageNo));
        // The page size of 20 must match the threshold in setTypeData, which treats a shorter page
        // as the last one.
        map.put("pageSize", "20");
        // The reply reaches handleMessage with what 16440.
        WstRestClient.getInstance()
                .apiRequest("/zww/scmprest/msg/pushLog/queryMessagePushLogPage", HttpMethod.POST_JSON,
                        map, ResponseType.CUSTOM, mHandler, 16440);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Login and logout both only reset view visibility, with no list reload. handleMessage
        // posts un_login_service itself on a 403, so this also runs then.
        String msg = event.getMsg();
        switch (msg) {
            case "login_service":
            case "un_login_service":
                setView();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    private void setTypeData(List<MessageFormsBean.MessagePushLogVoEntity> typeListData) {
        if (messageListAdapter == null) {
            return;
        }
        // A non-empty page shows the list, and fewer than 20 items marks it as the last page. For
        // example, 20 items on page 2 keeps load-more open, while 7 items end it.
        if (typeListData != null && !typeListData.isEmpty()) {
            binding.itemRecycler.setVisibility(View.VISIBLE);
            binding.emptyView.emptyView.setVisibility(View.GONE);
            if (typeListData.size() < 20) {
                isComplete = true;
            }

            // Page 1 replaces everything, so a pull-down after scrolling drops older pages. Later
            // pages are appended to both showList and the adapter so tap positions line up.
            if (currentPageNo == 1) {
                showList.clear();
                showList.addAll(typeListData);
                messageListAdapter.setNewInstance(typeListData);
            } else {
                showList.addAll(typeListData);
                messageListAdapter.addData(typeListData);
            }
        } else {
            // An empty or null page ends paging. The empty view replaces the list only on page 1,
            // so an empty page 3 leaves pages 1 and 2 on screen.
            isComplete = true;
            if (currentPageNo == 1) {
                binding.itemRecycler.setVisibility(View.GONE);
                binding.emptyView.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs for every message, including the -1 sent when logged out or when there is no more
        // data, so the spinners and the loading dialog always stop.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        ScLoading.dismiss(getActivity());
        // obj is null for the -1 messages; no case matches -1, so those reach the final return
        // false.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 16440:
                if (result != null && result.isFlag()) {
                    binding.emptyView.emptyView.setVisibility(View.GONE);
                    binding.exceptionView.exceptionView.setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(result.getData())) {
                        try {
                            // Only a JSON object payload is parsed, and its list array becomes the
                            // page; an object without list shows the empty view. A non-object
                            // payload or a parse exception falls through to the exception view
                            // below.
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (jsonObject != null && jsonObject.get("list") != null) {
                                    List<MessageFormsBean.MessagePushLogVoEntity> pagodaListListBean = new Gson().fromJson(jsonObject.get("list").toString(), new TypeToken<List<MessageFormsBean.MessagePushLogVoEntity>>() {
                                    }.getType());
                                    setTypeData(pagodaListListBean);
                                } else {
                                    binding.emptyView.emptyView.setVisibility(View.VISIBLE);
                                    binding.itemRecycler.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A blank payload shows the empty view only on page 1; on later pages it
                        // falls through to the exception view.
                        if (currentPageNo == 1) {
                            binding.emptyView.emptyView.setVisibility(View.VISIBLE);
                            binding.itemRecycler.setVisibility(View.GONE);
                            return false;
                        }
                    }

                } else {
                    // errorCode or errCode equal to 403 is treated as an expired login: user data
                    // is cleared, un_login_service is posted and the host activity finishes. Any
                    // other failure shows the exception view.
                    if (result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))) {
                        ScToastUtil.showCenterToast(activity, "您好，您还未登录或登录信息已失效，请重新登录");
                        application.clearUserData();
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setMsg("un_login_service");
                        EventBus.getDefault().post(loginEvent);
                        activity.finish();
                        return false;
                    }
                }
                binding.exceptionView.exceptionView.setVisibility(View.VISIBLE);
                binding.itemRecycler.setVisibility(View.GONE);
                break;
            case 533:
                // Reply code 533 is parsed as a BmzxBean. A successful parse returns with the list
                // visible and nothing else changed, null data on page 1 shows the empty view, and
                // a parse failure, a null bean or a false flag shows the exception view.
                if (result.isFlag()) {
                    binding.emptyView.emptyView.setVisibility(View.GONE);
                    binding.exceptionView.exceptionView.setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    if (result.getData() != null) {
                        try {
                            BmzxBean bmzxBean = new Gson().fromJson(result.getData(), BmzxBean.class);
                            if (bmzxBean != null) {
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (currentPageNo == 1) {
                            binding.emptyView.emptyView.setVisibility(View.VISIBLE);
                            binding.itemRecycler.setVisibility(View.GONE);
                            return false;
                        }
                    }
                }
                binding.exceptionView.exceptionView.setVisibility(View.VISIBLE);
                binding.itemRecycler.setVisibility(View.GONE);


                break;
        }
        return false;
    }
}
