package com.briravel.zgt.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.adapter.HomeFragmentPagerAdapter;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.FragmentNewMsgListBinding;
import com.briravel.zgt.entity.MessageFormsBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.activity.NewMessageListActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;
import com.xylink.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMsgListFragment extends ScBaseFragment implements View.OnClickListener, Handler.Callback {


    FragmentNewMsgListBinding binding;
    private ScBaseActivity activity;
    private MyApplication application;
    private List<Fragment> fragmentList;
    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;
    private Handler mHandler;
    private int clickTabNum = 0;

    private NewMsgInfoFragment allFragment;
    private NewMsgInfoFragment hotFragment;
    private NewMsgInfoFragment systemFragment;

    @Override
    protected View getLayoutId() {
        binding = FragmentNewMsgListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        //消息列表页显示返回箭头
        activity = (ScBaseActivity) getActivity();
        if (activity instanceof NewMessageListActivity) {
            binding.appBack.setVisibility(View.VISIBLE);
            binding.appBack.setOnClickListener(this);
        } else {
            binding.appBack.setVisibility(View.GONE);
        }
        binding.removeUnread.setOnClickListener(this);
        binding.rlAll.setOnClickListener(this);
        binding.rlHot.setOnClickListener(this);
        binding.rlSystem.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        setScreenState(activity, true);

        EventBus.getDefault().register(this);
        mHandler = new Handler(this);
        application = MyApplication.myApplication;
        fragmentList = new ArrayList<>();

        allFragment = NewMsgInfoFragment.newInstance("");
        hotFragment = NewMsgInfoFragment.newInstance("147");
        systemFragment = NewMsgInfoFragment.newInstance("139");

        fragmentList.add(allFragment);
        fragmentList.add(hotFragment);
        fragmentList.add(systemFragment);
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getActivity(), fragmentList);
        binding.viewPager2.setAdapter(homeFragmentPagerAdapter);
        binding.viewPager2.setOffscreenPageLimit(-1);
        binding.viewPager2.setUserInputEnabled(false);  //是否允许滚动


        String messageId = activity.getIntent().getStringExtra("messageId");
        if (TextUtils.isNotEmpty(messageId) && "147".equals(messageId)) {
            clickTabNum = 1;
        } else if (TextUtils.isNotEmpty(messageId) && "139".equals(messageId)) {
            clickTabNum = 2;
        } else {
            clickTabNum = 0;
        }
        binding.viewPager2.setCurrentItem(clickTabNum, false);
        changeTab();

        binding.viewPager2.setSaveEnabled(false);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                clickTabNum = position;
                changeTab();
            }
        });

        // 本地点
        if (SpUtil.getInstance().decodeBoolean("hotIsUnRead")) {
            binding.dotHot.setVisibility(View.VISIBLE);
        } else {
            binding.dotHot.setVisibility(View.GONE);
        }

        if (SpUtil.getInstance().decodeBoolean("systemIsUnRead")) {
            binding.dotSystem.setVisibility(View.VISIBLE);
        } else {
            binding.dotSystem.setVisibility(View.GONE);
        }

        //获取类型
        getMessageForms();
    }

    @Override
    protected void refreshData() {
        setScreenState(activity, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        switch (loginEvent.getMsg()) {
            case "login_service":
            case "un_login_service":
                setView();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void noVisibleData() {

    }


    private boolean isClearAll = false;

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 16439:
                try {
                    if (result != null && result.isFlag() && StringUtils.isNotBlank(result.getData())) {
                        JsonParser jsonParser = new JsonParser();
                        JsonElement jsonElement = jsonParser.parse(result.getData());
                        if (jsonElement.isJsonObject()) {
                            JsonObject response = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (response != null && response.get("list") != null) {
                                setReadsStateData(new Gson().fromJson(response.get("list").toString(), new TypeToken<List<MessageFormsBean>>() {
                                }.getType()));
                            }

                        }

                    }
                } catch (Exception e) {

                }
                break;

            case 16442:
                if (result != null && result.isFlag()) {
                    switch (clickTabNum) {
                        case 1:
                            SpUtil.getInstance().encode("hotIsUnRead", false);
                            binding.dotHot.setVisibility(View.GONE);
                            break;
                        case 2:
                            SpUtil.getInstance().encode("systemIsUnRead", false);
                            binding.dotSystem.setVisibility(View.GONE);
                            break;
                    }

                    if (isClearAll) {
                        isClearAll = false;
                        SpUtil.getInstance().encode("hotIsUnRead", false);
                        SpUtil.getInstance().encode("systemIsUnRead", false);
                        binding.dotHot.setVisibility(View.GONE);
                        binding.dotSystem.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_back:
                activity.finish();
                break;
            case R.id.remove_unread:
                if (ScClickCountUtil.isClickAllowed()) {
                    if (!application.isLogin()) {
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
                                    isClearAll = true;
                                    userRemoveUnread("all");
                                }

                                @Override
                                public void onCancelClick(View v) {

                                }
                            })
                            .build();
                }
                break;

            case R.id.rl_all:
                clickTabNum = 0;
                changeTab();
                break;
            case R.id.rl_hot:
                clickTabNum = 1;
                changeTab();

                if (SpUtil.getInstance().hasKey("hotIsUnRead")) {
                    userRemoveUnread("147");
                }
                break;
            case R.id.rl_system:
                clickTabNum = 2;
                changeTab();

                if (SpUtil.getInstance().hasKey("systemIsUnRead")) {
                    userRemoveUnread("139");
                }
                break;
        }
    }

    private void changeTab() {
        switch (clickTabNum) {
            case 0:
                binding.viewPager2.setCurrentItem(clickTabNum, false);
                binding.textAll.setTextColor(getResources().getColor(R.color.msg_blue));
                binding.viewLineAll.setVisibility(View.VISIBLE);
                binding.textHot.setTextColor(getResources().getColor(R.color.msg_gray));
                binding.viewLineHot.setVisibility(View.GONE);
                binding.textSystem.setTextColor(getResources().getColor(R.color.msg_gray));
                binding.viewLineSystem.setVisibility(View.GONE);
                break;
            case 1:
                binding.viewPager2.setCurrentItem(clickTabNum, false);
                binding.textAll.setTextColor(getResources().getColor(R.color.msg_gray));
                binding.viewLineAll.setVisibility(View.GONE);
                binding.textHot.setTextColor(getResources().getColor(R.color.msg_blue));
                binding.viewLineHot.setVisibility(View.VISIBLE);
                binding.textSystem.setTextColor(getResources().getColor(R.color.msg_gray));
                binding.viewLineSystem.setVisibility(View.GONE);
                break;
            case 2:
                binding.viewPager2.setCurrentItem(clickTabNum, false);
                binding.textAll.setTextColor(getResources().getColor(R.color.msg_gray));
                binding.viewLineAll.setVisibility(View.GONE);
                binding.textHot.setTextColor(getResources().getColor(R.color.msg_gray));
                binding.viewLineHot.setVisibility(View.GONE);
                binding.textSystem.setTextColor(getResources().getColor(R.color.msg_blue));
                binding.viewLineSystem.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getMessageForms() {
        if (!application.isLogin()) {
            ScToastUtil.showCenterToast(getActivity(), "请登录");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("channelId", "YOUR_CHANNEL_ID");
        String credentNo = AESUtil.encryptString2Base64(SpUtil.getInstance().decodeString(SysCode.USER_credentNo), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
        params.put("credentNo", credentNo);
        params.put("credentType", SpUtil.getInstance().decodeString(SysCode.USER_type));
        params.put("messageFormsId", "");
        params.put("pageNum", "1");
        params.put("pageSize", "10");

        WstRestClient.getInstance().apiRequest("/zww/scmprest/msg/pushLog/queryMessageForms", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 16439);
    }

    private void userRemoveUnread(String key) {
        if (!application.isLogin()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        params.put("key", key);
        WstRestClient.getInstance().apiRequest("/scmp-rest/msg/pushLog/clearReadInfo", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 16442);
    }

    private void setReadsStateData(List<MessageFormsBean> list) {
        for (MessageFormsBean bean : list) {
            if ("147".equals(bean.getId())) {
                SpUtil.getInstance().encode("hotIsUnRead", bean.getReadsState() == 1);

                if (bean.getReadsState() == 1) {
                    binding.dotHot.setVisibility(View.VISIBLE);
                } else {
                    binding.dotHot.setVisibility(View.GONE);
                }
            }
            if ("139".equals(bean.getId())) {
                SpUtil.getInstance().encode("systemIsUnRead", bean.getReadsState() == 1);

                if (bean.getReadsState() == 1) {
                    binding.dotSystem.setVisibility(View.VISIBLE);
                } else {
                    binding.dotSystem.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setView() {

    }
}
