/*
 * Shows the participants of one item across four tabs, each a HandleInviteFragment built from a
 * tab key and the id from the launching intent. The one titles list sets both the page count and
 * the tab labels, so each page and its tab line up by position.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityHandleInviteBinding;

import java.util.ArrayList;
import java.util.List;

public class HandleInviteActivity extends ScBaseActivity implements View.OnClickListener {
    ActivityHandleInviteBinding binding;
    private Intent intent;
    private String id = "";

    @Override
    protected View getInflater() {
        binding = ActivityHandleInviteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, so id can be null despite its
        // empty default.
        intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        binding.title.appTitleName.setText("查看参与人");
        binding.title.appBack.setOnClickListener(this);

        // The order of these titles must match the createFragment switch, because both are matched
        // by position.
        final List<String> list = new ArrayList<>(4);
        list.add("已接受");
        list.add("已拒绝");
        list.add("待定");
        list.add("全部");

        //设置数据源
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return HandleInviteFragment.newInstance("yjs", id);
                    case 1:
                        return HandleInviteFragment.newInstance("yjj", id);
                    case 2:
                        return HandleInviteFragment.newInstance("dd", id);
                    case 3:
                        return HandleInviteFragment.newInstance("qb", id);
                    // Only positions beyond the list size would reach this branch, and
                    // getItemCount never reports such a position.
                    default:
                        return HandleInviteFragment.newInstance("", "");
                }
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });


        // attach has to run after the adapter is set, because the mediator needs the pager's
        // adapter when it attaches.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(list.get(position));
            }
        }).attach();

        // Keeping the offscreen limit equal to the tab count keeps all four pages loaded at once.
        binding.viewPager.setOffscreenPageLimit(list.size()); //设置预加载，预加载全部页面
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setScreenState(Boolean hideStatusBar, Boolean hideNavigationBar) {
        // The incoming arguments are ignored, and both bars are always hidden.
        super.setScreenState(true, true);
    }

    @Override
    public void onClick(View view) {
        // Only the title's back button is wired to this listener, and it closes the screen.
        if (view.getId() == R.id.app_back) {
            finish();
        }
    }
}
