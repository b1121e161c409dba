package com.briravel.zgt.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentNotifyChatBinding;
import com.briravel.zgt.databinding.PopNotifyLayoutBinding;
import com.briravel.zgt.entity.UnReadInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.PinEvent;
import com.briravel.zgt.ui.activity.AddressBook.AddressBookActivity;
import com.briravel.zgt.ui.activity.AddressBook.AddressGreateGroupActivity;
import com.briravel.zgt.ui.activity.AddressBook.AddressSearchActivity;
import com.briravel.zgt.ui.activity.CloudMeetingActivity;
import com.briravel.zgt.ui.activity.NewMessageListActivity;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.fragment.AddressIMFragment.CustomConversationListFragment;
import com.briravel.zgt.ui.handle.HandleActivity;
import com.briravel.zgt.ui.handle.HandleItemActivity;
import com.briravel.zgt.ui.handle.MeetingSubscribeActivity;
import com.briravel.zgt.ui.handle.ProgramCreateActivity;
import com.briravel.zgt.ui.pin.PinActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * Messages tab for staff users (role contains "1"): entries for notices (通知公告), to-dos,
 * schedule and pin notices, the address book and meetings, an address book search box, a "+" menu
 * (group chat, scan, new schedule, book a meeting), and the IM conversation list below. The notice
 * and pin entries carry unread badges.
 */
public class NotifyChatFragment extends ScBaseFragment implements View.OnClickListener, Handler.Callback {

    private static final int WHAT_READ_INFO = 16446;
    private static final int WHAT_PIN_NOT_READ = 16447;

    FragmentNotifyChatBinding binding;
    private Handler handler;
    private PopupWindow addPopupWindow;
    private boolean isRegistered;

    @Override
    protected View getLayoutId() {
        binding = FragmentNotifyChatBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.back.setVisibility(View.GONE);
        binding.titleName.setText("消息");
        binding.empty.emptyView.setVisibility(View.GONE);
        binding.searchCancel.setVisibility(View.GONE);
        binding.msgNum.setVisibility(View.GONE);
        binding.pinNum.setVisibility(View.GONE);
        binding.calNum.setVisibility(View.GONE);
        // The box only opens the address book search.
        binding.searchEt.setFocusable(false);
        binding.searchEt.setFocusableInTouchMode(false);
        binding.searchEt.setOnClickListener(this);
        binding.searchVoice.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.address.setOnClickListener(this);
        binding.meeting.setOnClickListener(this);
        binding.tzgg.setOnClickListener(this);
        binding.todo.setOnClickListener(this);
        binding.handle.setOnClickListener(this);
        binding.pin.setOnClickListener(this);
        setConversationList();
    }

    @Override
    protected void initData() {
        setScreenState(getActivity(), true);
        if (!isRegistered) {
            EventBus.getDefault().register(this);
            isRegistered = true;
        }
        getUnReadNum();
    }

    @Override
    protected void refreshData() {
        setScreenState(getActivity(), true);
        getUnReadNum();
    }

    @Override
    protected void noVisibleData() {
        if (addPopupWindow != null && addPopupWindow.isShowing()) {
            addPopupWindow.dismiss();
        }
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
                getUnReadNum();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinEvent(PinEvent event) {
        if ("update".equals(event.getmMsg())) {
            getUnReadNum();
        }
    }

    /**
     * Private, group and public-service conversations one row each; system conversations folded
     * into one row, as on ConversationListActivity.
     */
    private void setConversationList() {
        CustomConversationListFragment conversationListFragment = new CustomConversationListFragment();
        Uri uri = Uri.parse("rong://" + requireActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                .build();
        conversationListFragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, conversationListFragment);
        transaction.commitAllowingStateLoss();
    }

    private void getUnReadNum() {
        if (!MyApplication.myApplication.isLogin()) {
            binding.msgNum.setVisibility(View.GONE);
            binding.pinNum.setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/scmp-rest/msg/pushLog/queryReadInfo", HttpMethod.POST_JSON,
                params, ResponseType.CUSTOM, handler, WHAT_READ_INFO);
        Map<String, String> pinParams = new HashMap<>();
        pinParams.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/getNotReadNum", HttpMethod.POST_FORM,
                pinParams, ResponseType.CUSTOM, handler, WHAT_PIN_NOT_READ);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case WHAT_READ_INFO:
                // read "1" means there are unread notices: a plain dot, no number.
                boolean unread = false;
                try {
                    if (result != null && result.isFlag() && result.getData() != null) {
                        UnReadInfo unReadInfo = new Gson().fromJson(result.getData(), UnReadInfo.class);
                        unread = unReadInfo != null && "1".equals(unReadInfo.getRead());
                    }
                } catch (Exception e) {
                    unread = false;
                }
                binding.msgNum.setText("");
                binding.msgNum.setVisibility(unread ? View.VISIBLE : View.GONE);
                break;
            case WHAT_PIN_NOT_READ:
                int num = 0;
                if (result != null && result.isFlag() && result.getData() != null) {
                    try {
                        num = (int) Double.parseDouble(result.getData().trim());
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                }
                if (num > 0) {
                    binding.pinNum.setText(num > 99 ? "99+" : String.valueOf(num));
                    binding.pinNum.setVisibility(View.VISIBLE);
                } else {
                    binding.pinNum.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.add) {
            showAddMenu();
        } else if (id == R.id.search_et || id == R.id.search_voice) {
            ScActivityUtil.start(getActivity(), AddressSearchActivity.class);
        } else if (id == R.id.address) {
            ScActivityUtil.start(getActivity(), AddressBookActivity.class);
        } else if (id == R.id.meeting) {
            ScActivityUtil.start(getActivity(), CloudMeetingActivity.class);
        } else if (id == R.id.tzgg) {
            ScActivityUtil.start(getActivity(), NewMessageListActivity.class);
        } else if (id == R.id.todo) {
            ScActivityUtil.start(getActivity(), HandleItemActivity.class);
        } else if (id == R.id.handle) {
            ScActivityUtil.start(getActivity(), HandleActivity.class);
        } else if (id == R.id.pin) {
            ScActivityUtil.start(getActivity(), PinActivity.class);
        }
    }

    /**
     * "+" menu under the button: 1 start a group chat, 2 scan, 3 new schedule, 4 book a meeting.
     */
    private void showAddMenu() {
        PopNotifyLayoutBinding popBinding = PopNotifyLayoutBinding.inflate(getLayoutInflater());
        addPopupWindow = new PopupWindow(popBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopupWindow.setOutsideTouchable(true);
        popBinding.menu1.setOnClickListener(view -> {
            addPopupWindow.dismiss();
            Intent intent = new Intent(getActivity(), AddressGreateGroupActivity.class);
            intent.putExtra("type", "createGroup");
            ScActivityUtil.start(getActivity(), intent);
        });
        popBinding.menu2.setOnClickListener(view -> {
            addPopupWindow.dismiss();
            ScActivityUtil.start(getActivity(), QrCodeActivity.class);
        });
        popBinding.menu3.setOnClickListener(view -> {
            addPopupWindow.dismiss();
            ScActivityUtil.start(getActivity(), ProgramCreateActivity.class);
        });
        popBinding.menu4.setOnClickListener(view -> {
            addPopupWindow.dismiss();
            ScActivityUtil.start(getActivity(), MeetingSubscribeActivity.class);
        });
        addPopupWindow.showAsDropDown(binding.add, 0, 0, Gravity.END);
    }
}
