/*
 * Hosts a search field above three tabs in a ViewPager2, each tab a HandleItemDclFragment created
 * with a mode string. Pressing the keyboard search action posts an EventBusEvent tagged
 * "SearchHandle" that carries the trimmed text. A text watcher shows the clear button only for
 * non-blank input and caps the input at 100 characters.
 */
package com.briravel.zgt.ui.handle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityHandleItemBinding;
import com.briravel.zgt.event.EventBusEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HandleItemActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityHandleItemBinding binding;

    @Override
    protected View getInflater() {
        binding = ActivityHandleItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.title.appTitleName.setText("事项");
        binding.title.appBack.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);
        binding.searchEt.setFocusable(true);
        binding.searchEt.setFocusableInTouchMode(true);
        binding.searchEt.requestFocus();

        // Label order must match the createFragment positions: 0 is "dcl", 1 is "ycl" and 2 is
        // "wfq".
        final List<String> tabList = new ArrayList<>(3);
        tabList.add("待处理");
        tabList.add("已处理");
        tabList.add("我发起");

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                // getItemCount returns 3, so positions only run from 0 to 2 and the default branch
                // is not reached.
                switch (position) {
                    case 0:
                        return HandleItemDclFragment.newInstance("dcl");
                    case 1:
                        return HandleItemDclFragment.newInstance("ycl");
                    case 2:
                        return HandleItemDclFragment.newInstance("wfq");
                    default:
                        return HandleItemDclFragment.newInstance("");
                }
            }

            @Override
            public int getItemCount() {
                return tabList.size();
            }
        });

        // Attached after the adapter is set; each tab takes its label from tabList at the same
        // position.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabList.get(position));
            }
        }).attach();

        // A limit equal to the tab count keeps all three pages created rather than rebuilding them
        // as the user swipes.
        binding.viewPager.setOffscreenPageLimit(tabList.size());
    }

    @Override
    protected void initData() {
        binding.searchEt.setOnTouchListener(new EtOnTouchListener());
        binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE hides the clear button but keeps its layout space, so the field does
                // not shift.
                if (StringUtils.isBlank(s.toString())) {
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                }
                // For example, pasting 120 characters shows the toast, keeps the first 100 and
                // puts the cursor at the end. setText re-enters this method with length 100, so
                // the cut happens only once.
                if (s.length() > 100) {
                    ScToastUtil.showCenterToast(getActivity(), "搜索最多支持100个字");
                    binding.searchEt.setText(s.subSequence(0, 100));
                    binding.searchEt.setSelection(100);
                }
            }
        });
    }

    private void search() {
        // Posts only when isClickAllowed returns true. Blank input is still posted, as an empty
        // string after trim.
        if (ScClickCountUtil.isClickAllowed()) {
            String searchText = binding.searchEt.getText().toString().trim();
            EventBusEvent event = new EventBusEvent();
            event.setPosition("SearchHandle");
            event.setmMsg(searchText);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void setScreenState(Boolean protrait, Boolean takePhoto) {
        // Ignores both arguments and always passes true, true.
        super.setScreenState(true, true);
    }

    /**
     * touch_flag cycles 0, 1, 0 on successive touches. Returning false lets the EditText handle
     * each touch normally.
     */
    private class EtOnTouchListener implements View.OnTouchListener {
        int touch_flag = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touch_flag++;
            if (touch_flag == 2) {
                touch_flag = 0;
            }
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.search_cancel:
                // Clearing the text runs the watcher, which hides the clear button again.
                binding.searchEt.setText("");
                break;
        }
    }
}
