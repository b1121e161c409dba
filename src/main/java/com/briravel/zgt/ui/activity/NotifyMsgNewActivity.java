/*
 * Hosts a NotifyMsgFragment, created with the argument "activity", in the R.id.fragment container;
 * initData does no work.
 */
package com.briravel.zgt.ui.activity;

import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityNotifyMsgNewBinding;
import com.briravel.zgt.ui.fragment.NotifyMsgFragment;

public class NotifyMsgNewActivity extends ScBaseActivity {
    ActivityNotifyMsgNewBinding binding;
    @Override
    protected View getInflater() {
        binding = ActivityNotifyMsgNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The fragment replaces anything already in R.id.fragment and is committed allowing state
        // loss, so the commit does not throw after state is saved.
        NotifyMsgFragment fragment = NotifyMsgFragment.newInstance("activity");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }
}
