package com.briravel.zgt.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScDateUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.FragmentNotifyMsgBinding;
import com.briravel.zgt.entity.BmzxBean;
import com.briravel.zgt.entity.MessageFormsBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.NewMessageListActivity;
import com.briravel.zgt.ui.adapter.MessageCenterAdapter;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message centre: one row per message category (MessageCenterAdapter) with its latest message and
 * an unread dot, a pinned "便民服务" row with the newest convenience information, a bar asking to
 * turn notifications on while they are off, and "全部已读". A category row opens
 * NewMessageListActivity for that category. With the argument "activity" the screen is hosted by
 * NotifyMsgNewActivity and shows a back arrow.
 */
public class NotifyMsgFragment extends ScBaseFragment implements View.OnClickListener, Handler.Callback {

    private static final String ARG_PARAM = "param";
    private static final int WHAT_FORMS = 16443;
    private static final int WHAT_CLEAR = 16444;
    private static final int WHAT_BMFW = 16445;

    FragmentNotifyMsgBinding binding;
    private String mParam;
    private Handler mHandler;
    private MessageCenterAdapter messageCenterAdapter;
    private final List<MessageFormsBean> formsList = new ArrayList<>();
    private BmzxBean.ListBean bmfwBean;
    private boolean isRegistered;

    public static NotifyMsgFragment newInstance(String param) {
        NotifyMsgFragment fragment = new NotifyMsgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    protected View getLayoutId() {
        binding = FragmentNotifyMsgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        mHandler = new Handler(this);
        if ("activity".equals(mParam)) {
            binding.appBack.setVisibility(View.VISIBLE);
            binding.appBack.setOnClickListener(this);
        } else {
            binding.appBack.setVisibility(View.GONE);
        }
        binding.removeUnread.setOnClickListener(this);
        binding.openInform.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.bmfwLayout.setOnClickListener(this);
        binding.bmfwLayout.setVisibility(View.GONE);

        messageCenterAdapter = new MessageCenterAdapter(formsList);
        binding.messageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.messageRecycler.setAdapter(messageCenterAdapter);
        messageCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ScClickCountUtil.isClickAllowed() && position < formsList.size()) {
                    Intent intent = new Intent(getActivity(), NewMessageListActivity.class);
                    intent.putExtra("messageId", formsList.get(position).getId());
                    ScActivityUtil.start(getActivity(), intent);
                }
            }
        });
        binding.messageRefreshLayout.setEnableLoadMore(false);
        binding.messageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        setScreenState(getActivity(), true);
        if (!isRegistered) {
            EventBus.getDefault().register(this);
            isRegistered = true;
        }
        loadData();
    }

    @Override
    protected void refreshData() {
        setScreenState(getActivity(), true);
        loadData();
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegistered) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        switch (loginEvent.getMsg()) {
            case "login_service":
            case "un_login_service":
                loadData();
                break;
        }
    }

    private void loadData() {
        showNotifyHint();
        getBmfwInfo();
        if (!MyApplication.myApplication.isLogin()) {
            formsList.clear();
            messageCenterAdapter.setNewInstance(formsList);
            binding.messageRefreshLayout.finishRefresh(100);
            return;
        }
        getMessageForms();
    }

    /**
     * The bar is shown only while the app's notifications are switched off.
     */
    private void showNotifyHint() {
        if (getActivity() == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        binding.hintLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    private void getMessageForms() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "YOUR_CHANNEL_ID");
        String credentNo = AESUtil.encryptString2Base64(SpUtil.getInstance().decodeString(SysCode.USER_credentNo), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
        params.put("credentNo", credentNo);
        params.put("credentType", SpUtil.getInstance().decodeString(SysCode.USER_type));
        params.put("messageFormsId", "");
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        WstRestClient.getInstance().apiRequest("/zww/scmprest/msg/pushLog/queryMessageForms", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, WHAT_FORMS);
    }

    /**
     * Newest convenience information, shown in the pinned row.
     */
    private void getBmfwInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "08800455433e403b94a4722f393ecc67");
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        WstRestClient.getInstance().apiRequest("/zww/information/page", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, mHandler, WHAT_BMFW);
    }

    private void userRemoveUnread() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        params.put("key", "all");
        WstRestClient.getInstance().apiRequest("/scmp-rest/msg/pushLog/clearReadInfo", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, WHAT_CLEAR);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        binding.messageRefreshLayout.finishRefresh(100);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case WHAT_FORMS:
                try {
                    if (result != null && result.isFlag() && StringUtils.isNotBlank(result.getData())) {
                        JsonElement jsonElement = new JsonParser().parse(result.getData());
                        if (jsonElement.isJsonObject()) {
                            JsonObject response = jsonElement.getAsJsonObject();
                            if (response.get("list") != null) {
                                List<MessageFormsBean> list = new Gson().fromJson(response.get("list").toString(), new TypeToken<List<MessageFormsBean>>() {
                                }.getType());
                                formsList.clear();
                                if (list != null) {
                                    formsList.addAll(list);
                                }
                                messageCenterAdapter.setNewInstance(formsList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(getActivity(), "消息加载失败");
                }
                break;
            case WHAT_CLEAR:
                if (result != null && result.isFlag()) {
                    SpUtil.getInstance().encode("hotIsUnRead", false);
                    SpUtil.getInstance().encode("systemIsUnRead", false);
                    getMessageForms();
                } else if (result != null && ScStringUtil.isNotBlank(result.getErrorName())) {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                }
                break;
            case WHAT_BMFW:
                try {
                    if (result != null && result.isFlag() && result.getData() != null) {
                        JsonElement jsonElement = new JsonParser().parse(result.getData());
                        if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().get("list") != null) {
                            List<BmzxBean.ListBean> list = new Gson().fromJson(jsonElement.getAsJsonObject().get("list").toString(),
                                    new TypeToken<List<BmzxBean.ListBean>>() {
                                    }.getType());
                            if (list != null && !list.isEmpty()) {
                                setBmfw(list.get(0));
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
        return false;
    }

    private void setBmfw(BmzxBean.ListBean bean) {
        bmfwBean = bean;
        binding.bmfwLayout.setVisibility(View.VISIBLE);
        binding.bmfwTitleTv.setText("便民服务");
        binding.bmfwContentTv.setText(ScStringUtil.isNotBlank(bean.getName()) ? bean.getName() : "");
        if (StringUtils.isNotBlank(bean.getPostTime())) {
            binding.bmfwTimeTv.setText(ScDateUtil.getDate(bean.getPostTime(), "yyyyMMddHHmmss", "yyyy-MM-dd"));
        } else {
            binding.bmfwTimeTv.setText("");
        }
        ScImageLoadUtil.create(getActivity())
                .setPath(ScStringUtil.isNotBlank(bean.getImgPath()) ? bean.getImgPath() : R.mipmap.notify_msg_sys)
                .setError(R.mipmap.notify_msg_sys)
                .load(binding.bmfwIcon);
        binding.dotIcon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            getActivity().finish();
        } else if (id == R.id.remove_unread) {
            if (!ScClickCountUtil.isClickAllowed()) {
                return;
            }
            if (!MyApplication.myApplication.isLogin()) {
                ScToastUtil.showCenterToast(getActivity(), "请登录");
                return;
            }
            CommonThreeDialog.create(getActivity())
                    .setCancelAble(false)
                    .setContentText("是否将所有消息设为已读？")
                    .setButtonTwoText("取消", "确认")
                    .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View v) {
                            userRemoveUnread();
                        }

                        @Override
                        public void onCancelClick(View v) {

                        }
                    })
                    .build();
        } else if (id == R.id.open_inform) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
            try {
                startActivity(intent);
            } catch (Exception e) {
                Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                details.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(details);
            }
        } else if (id == R.id.close_layout) {
            binding.hintLayout.setVisibility(View.GONE);
        } else if (id == R.id.bmfw_layout) {
            if (bmfwBean != null && ScStringUtil.isNotBlank(bmfwBean.getUrl()) && ScClickCountUtil.isClickAllowed()) {
                HydraConfig config = new HydraConfig.Builder()
                        .setWebParam(bmfwBean.getUrl(), "1", "1", bmfwBean.getName())
                        .create();
                HydraManager.getInstance().init(config).loadWebView(getActivity());
            }
        }
    }
}
