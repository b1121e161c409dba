/*
 * Fills a ViewPager2 with three PinFragment instances and keeps a custom three-tab header in step
 * with it through currentTab, in both directions. A header click moves the pager, and a swipe
 * updates the header. The activity registers with EventBus in initData and unregisters in
 * onDestroy. The two badge counts come from two independent gateway requests. Their replies arrive
 * in this activity as Handler messages, told apart by their what codes.
 */
package com.briravel.zgt.ui.pin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.scmpframebase.adapter.HomeFragmentPagerAdapter;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityPinBinding;
import com.briravel.zgt.event.PinEvent;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pin (receipt notice) home: three PinFragment tabs, "全部" (qb), "收到的" (sdd) and "发出的" (fcd),
 * and a button to create a new pin. The badge "red" on the received tab shows the number of unread
 * received pins and "huizhi" the number still waiting for a receipt; both are reloaded on resume
 * and whenever a tab posts PinEvent "update".
 */
public class PinActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Message codes for the two count requests. handleMessage routes each reply to its badge by
     * these values, so they must stay distinct.
     */
    private static final int WHAT_NOT_READ = 0x4060;
    private static final int WHAT_PIN_NUM = 0x4061;

    ActivityPinBinding binding;
    private Handler handler;
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected tab, from 0 to 2, in the order the fragments are added in initData.
     */
    private int currentTab = 0;

    @Override
    protected View getInflater() {
        binding = ActivityPinBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Takes this activity as its callback, so both count replies arrive in handleMessage.
        handler = new Handler(this);
        binding.appTitleName.setText("PIN");
        binding.appBack.setOnClickListener(this);
        binding.addProgram.setOnClickListener(this);
        binding.tab1.setOnClickListener(this);
        binding.tab2.setOnClickListener(this);
        binding.tab3.setOnClickListener(this);
        // Both badges stay hidden until a count above zero arrives.
        binding.red.setVisibility(View.GONE);
        binding.huizhi.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        fragmentList.add(PinFragment.newInstance("qb"));
        fragmentList.add(PinFragment.newInstance("sdd"));
        fragmentList.add(PinFragment.newInstance("fcd"));
        binding.viewPager.setAdapter(new HomeFragmentPagerAdapter(this, fragmentList));
        // A limit equal to the tab count keeps all three fragments created instead of rebuilding
        // them on a swipe.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // currentTab is recorded before changeTab runs, so changeTab finds the pager
                // already on that page and does not move it again.
                currentTab = position;
                changeTab();
            }
        });
        // Colours the header for the starting tab, 0.
        changeTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are fetched again on every resume, which picks up changes made on screens
        // started from here.
        getNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isSetStatusBarText) {
        super.setScreenState(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinEvent(PinEvent event) {
        // Events with any other message are ignored.
        if ("update".equals(event.getmMsg())) {
            getNum();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            finish();
        } else if (id == R.id.add_program) {
            if (ScClickCountUtil.isClickAllowed()) {
                ScActivityUtil.start(getActivity(), PinCreateActivity.class);
            }
        } else if (id == R.id.tab1) {
            currentTab = 0;
            changeTab();
        } else if (id == R.id.tab2) {
            currentTab = 1;
            changeTab();
        } else if (id == R.id.tab3) {
            currentTab = 2;
            changeTab();
        }
    }

    private void changeTab() {
        // Moves the pager, without animation, only after a header click. When called from
        // onPageSelected the pager is already on the right page.
        if (binding.viewPager.getCurrentItem() != currentTab) {
            binding.viewPager.setCurrentItem(currentTab, false);
        }
        int blue = getResources().getColor(R.color.msg_blue);
        int gray = getResources().getColor(R.color.msg_gray);
        // The chosen tab turns blue and the other two gray. The selected state is also set so that
        // any state-based drawables follow.
        binding.tabTxt1.setTextColor(currentTab == 0 ? blue : gray);
        binding.tabTxt2.setTextColor(currentTab == 1 ? blue : gray);
        binding.tabTxt3.setTextColor(currentTab == 2 ? blue : gray);
        binding.tabTxt1.setSelected(currentTab == 0);
        binding.tabTxt2.setSelected(currentTab == 1);
        binding.tabTxt3.setSelected(currentTab == 2);
    }

    /**
     * Unread received pins and pins waiting for a receipt, both for the current user.
     */
    private void getNum() {
        Map<String, String> params = new HashMap<>();
        // Both requests send the current token and are independent, so either badge can update
        // before the other, or without it.
        params.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/getNotReadNum",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, WHAT_NOT_READ);
        Map<String, String> params2 = new HashMap<>();
        params2.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/getPinNum",
                HttpMethod.POST_FORM, params2, ResponseType.CUSTOM, handler, WHAT_PIN_NUM);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Assumes WstRestClient puts a SoapResult or null in obj; showNum accepts null.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case WHAT_NOT_READ:
                showNum(binding.red, result);
                break;
            case WHAT_PIN_NUM:
                showNum(binding.huizhi, result);
                break;
            default:
                break;
        }
        // Returning false passes the message on to Handler.handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * The reply data is the count as a number; a failed reply, a count of 0 or anything that is
     * not a number hides the badge. Counts over 99 show "99+".
     */
    private void showNum(android.widget.TextView badge, SoapResult result) {
        int num = 0;
        if (result != null && result.isFlag() && result.getData() != null) {
            try {
                // Parsing as a double and then truncating accepts "5.0" as 5 and "3.7" as 3. "-2"
                // gives -2, which hides the badge.
                num = (int) Double.parseDouble(result.getData().trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
        }
        if (num > 0) {
            // A count of 150 shows "99+"; a count of 42 shows "42".
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
