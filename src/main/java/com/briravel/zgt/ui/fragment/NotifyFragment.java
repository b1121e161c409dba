package com.briravel.zgt.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.FragmentNotifyBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.SysCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyFragment extends ScBaseFragment {

    private HomeActivity activity;
    private NotifyChatFragment notifyChatFragment;
    private NewMsgListFragment notifyMsgFragment;

    FragmentNotifyBinding binding;

    @Override
    protected View getLayoutId() {
        binding = FragmentNotifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        activity = (HomeActivity) getActivity();
        setView();
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void initData() {
        setScreenState(activity, true);
    }

    @Override
    protected void refreshData() {
        setScreenState(activity, true);
    }

    private void setView() {
        notifyChatFragment = new NotifyChatFragment();
        notifyMsgFragment = new NewMsgListFragment();

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (SpUtil.getInstance().decodeString(SysCode.USER_role).contains("1")) {
            ft.replace(R.id.content, notifyChatFragment);
        } else {
            ft.replace(R.id.content, notifyMsgFragment);
        }
        ft.commitAllowingStateLoss();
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
}
