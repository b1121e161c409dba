/*
 * Provides an address-book search screen: a search field above a tab bar linked to a ViewPager2 of
 * four result fragments. Pressing the keyboard's search action runs search(), which checks the
 * trimmed text, shows the result area, moves to the first tab, posts the keyword over EventBus and
 * stores a "true" flag under each fragment's key in SpUtil. The clear icon's visibility follows
 * the field's content through a TextWatcher. The public jump methods let other code switch tabs by
 * index. Tab titles and fragments are matched purely by list position.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAddressSearchBinding;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.fragment.AddressSearchFragement.SearchAllFragment;
import com.briravel.zgt.ui.fragment.AddressSearchFragement.SearchDwFragment;
import com.briravel.zgt.ui.fragment.AddressSearchFragement.SearchLxrFragment;
import com.briravel.zgt.ui.fragment.AddressSearchFragement.SearchQzFragment;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AddressSearchActivity extends ScBaseActivity implements Handler.Callback {
    private ActivityAddressSearchBinding binding;
    private Activity activity;
    /**
     * Created in initView with this activity as its callback; handleMessage returns false, so any
     * message sent to it is left unhandled.
     */
    private Handler handler;
    /**
     * Tab titles, in the same order as the fragment list built in setSearchResult; index 0 is the
     * all-results tab that search() selects.
     */
    private List<String> list_title;
    @Override
    protected View getInflater() {
        binding = ActivityAddressSearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.searchLayout.setOnTouchListener(new EtOnTouchListener());
        binding.imgClear.setOnClickListener(new MyClick());
        binding.btnSearch.setOnClickListener(new MyClick());
        binding.appBack.setOnClickListener(new MyClick());

        activity = this;
        handler = new Handler(this);
        // Focus is requested first so that the delayed keyboard request below targets an already
        // focused field.
        binding.txtSearch.setFocusable(true);
        binding.txtSearch.setFocusableInTouchMode(true);
        binding.txtSearch.requestFocus();
        // One-shot task that opens the soft keyboard 500 ms later, running on the Timer's own
        // background thread rather than the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) binding.txtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.txtSearch, 0);
            }
        }, 500);

        // Gets its own EtOnTouchListener instance, separate from the tab bar's, so each view keeps
        // its own counter.
        binding.txtSearch.setOnTouchListener(new EtOnTouchListener());
        //点击搜索
        binding.txtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        changeState();
    }

    @Override
    protected void initData() {
        setSearchResult();
    }

    /**
     * Builds the pager and tabs. The four fragment instances are created once here and returned
     * as-is by createFragment, so positions 1, 2 and 3 are the pages that jumpLxr, jumpQz and
     * jumpZzdw select.
     */
    private void setSearchResult(){
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("联系人");
        list_title.add("群组");
        list_title.add("组织单位");
        final List<Fragment> fragmentList=new ArrayList<>(4);
        fragmentList.add(new SearchAllFragment());
        fragmentList.add(new SearchLxrFragment());
        fragmentList.add(new SearchQzFragment());
        fragmentList.add(new SearchDwFragment());
        binding.searchPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }
            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        // Each tab's text is list_title at the same position, so both lists must keep equal length
        // and order, or get(position) would throw or mislabel a tab.
        new TabLayoutMediator(binding.searchLayout, binding.searchPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(list_title.get(position));
            }
        }).attach();
        // With a limit equal to the page count of 4, all four pages stay alive around any current
        // page, so switching tabs does not destroy and recreate the fragments.
        binding.searchPager.setOffscreenPageLimit(fragmentList.size());

    }

    private class MyClick extends OnClickNoRepeatListener {
        Intent intent=new Intent();
        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                // Closes the screen without setting a result.
                case R.id.app_back:
                    finish();
                    break;
                case R.id.btn_search:// 在搜索框输入后,点击搜索按钮
                    finish();
                    break;
                case R.id.img_clear:// 删除搜索框 中内容
                    // Clearing the text also hides the result area; the TextWatcher then hides the
                    // clear icon, because the field is now blank.
                    binding.txtSearch.setText("");
                    binding.show.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Counts touches in a cycle of two: the flag goes to 1, then back to 0 on the next touch. It
     * returns false, so the touch is never consumed and the view's normal handling, such as focus
     * or tab selection, still happens.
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

    //是否显示 清除
    private void changeState() {
        binding.txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Blank means empty or whitespace only, so "   " leaves the icon INVISIBLE, which
                // keeps its layout space, unlike GONE.
                if (StringUtils.isNotBlank(binding.txtSearch.getText().toString())) {// 有内容
                    binding.imgClear.setVisibility(View.VISIBLE);
                } else {
                    binding.imgClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //搜索逻辑
    private void search(){
        // A search runs only when isClickAllowed() returns true; otherwise the action is ignored.
        if (ScClickCountUtil.isClickAllowed()) {
            // Trimmed so that whitespace around the keyword neither reaches the fragments nor gets
            // past the blank check.
            String key = binding.txtSearch.getText().toString().trim();
            if (StringUtils.isBlank(key)){
                Toast.makeText(activity, getString(R.string.toast_search_forbid_null), Toast.LENGTH_SHORT).show();
            }else{
                binding.show.setVisibility(View.VISIBLE);
                // Switches to the all-results tab without animation before the keyword is posted.
                binding.searchPager.setCurrentItem(0,false);

                // The event carries this activity's name as its position and the keyword as its
                // message, for whichever EventBus subscribers handle it.
                EventBusEvent eventBusEvent = new EventBusEvent();
                eventBusEvent.setPosition("AddressSearchActivity");
                eventBusEvent.setmMsg(key);
                EventBus.getDefault().post(eventBusEvent);
                // A "true" flag is stored for each of the four result fragments under its class
                // name on every accepted search.
                SpUtil.getInstance().encode("SearchAllFragment","true");
                SpUtil.getInstance().encode("SearchLxrFragment","true");
                SpUtil.getInstance().encode("SearchDwFragment","true");
                SpUtil.getInstance().encode("SearchQzFragment","true");
            }
        }
    }

    /**
     * Selects the second page, which is SearchLxrFragment in setSearchResult's order; like jumpQz
     * and jumpZzdw it needs the adapter set by initData first.
     */
    public void jumpLxr(){
        binding.searchPager.setCurrentItem(1,false);
    }
    public void jumpQz(){
        binding.searchPager.setCurrentItem(2,false);
    }
    public void jumpZzdw(){
        binding.searchPager.setCurrentItem(3,false);
    }
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }



}
