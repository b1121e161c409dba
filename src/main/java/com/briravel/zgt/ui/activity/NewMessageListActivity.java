/*
 * Shows a NewMsgListFragment in the R.id.content container and swaps in a fresh instance whenever
 * a LoginEvent carries "login_service" or "un_login_service". The activity subscribes to the
 * default EventBus in initData and unsubscribes in onDestroy, so events only reach it between
 * those two calls.
 */
package com.briravel.zgt.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityNewMessageListBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.fragment.NewMsgListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMessageListActivity extends ScBaseActivity{
    private NewMessageListActivity activity;
    private NewMsgListFragment newMsgListFragment;
    ActivityNewMessageListBinding binding;


    @Override
    protected View getInflater() {
        binding = ActivityNewMessageListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        setView();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    /**
     * Each call builds a new fragment and replaces whatever occupies R.id.content, so the old
     * fragment's state is discarded. commitAllowingStateLoss lets this run even after state has
     * been saved, but the change may then be lost on restore.
     */
    private void setView() {
        newMsgListFragment = new NewMsgListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(R.id.content, newMsgListFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Any other message string matches no case and is ignored.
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

    /**
     * The passed flags are ignored; the base is always called with true, true.
     */
    @Override
    protected void setScreenState(Boolean isLandScreen, Boolean isFullScreen) {
        super.setScreenState(true, true);
    }
}
