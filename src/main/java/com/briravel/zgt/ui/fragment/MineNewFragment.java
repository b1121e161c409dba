/*
 * Builds the personal tab: a header that shows the stored user name and avatar or a login prompt,
 * shortcut buttons, and a card list loaded from a special-config request. initView wires the
 * clicks and observes the activity-scoped HomeShareViewModel for photo updates. initData draws the
 * header, asks for the user image and requests the config, while refreshData and login events only
 * redraw the header. getMineConfig turns each config group into a title row and a card row, then
 * replaces rows and the adapter's list together on the UI thread.
 */
package com.briravel.zgt.ui.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentMineNewBinding;
import com.briravel.zgt.entity.mine.MineMainListBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.adapter.mine.MineMainListAdapter;
import com.briravel.zgt.ui.homeVm.HomeShareViewModel;
import com.briravel.zgt.ui.homeVm.HomeViewModel;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Mine" tab: the user header, settings and scan buttons, and a list of cards configured as
 * special-config groups (one title row plus one card per group).
 */
public class MineNewFragment extends ScBaseFragment {

    /**
     * Special-config code of the mine page cards.
     */
    private static final String MINE_SPECIAL_CODE = "1742205871937";
    /**
     * Group of the mine config that carries the ad-management switch (url "1" on) instead of cards.
     */
    private static final String MINE_AD_GROUP = "我的广告";
    /**
     * Service id opened by the care-mode card through ServiceJumpUtil.
     */
    private static final String CARE_MODE_SERVICE_ID = "2e55882130889422fc26c7dd3d3f099e";
    /**
     * Card type that cardType returns when the first entry's applyType is missing, not a number,
     * or outside 1 to 7.
     */
    private static final int DEFAULT_CARD_TYPE = 7;

    private FragmentMineNewBinding binding;
    /**
     * Host activity, cast once in initView; click handlers, view-model lookups and the UI-thread
     * post in getMineConfig all use it, so the fragment must sit in a HomeActivity.
     */
    private HomeActivity activity;
    private MineMainListAdapter adapter;
    /**
     * Copy of the rows last handed to the adapter; getMineConfig clears and refills it along with
     * the adapter.
     */
    private final List<MineMainListBean> rows = new ArrayList<>();
    private HomeShareViewModel homeShareViewModel;

    @Override
    protected View getLayoutId() {
        binding = FragmentMineNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        activity = (HomeActivity) getActivity();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MineMainListAdapter(rows);
        adapter.setOnSpecialClickedListener(new MineMainListAdapter.OnSpecialClickedListener() {
            @Override
            public void checkUpdate() {
                // A stored update type is forwarded as is; when none is stored, "1" is sent.
                String updateType = SpUtil.getInstance().decodeString(SysCode.UPDATE_TYPE);
                // HomeActivity runs the version check on GET_UPDATE.
                new ViewModelProvider(activity).get(HomeViewModel.class).getLiveDataBean()
                        .setValue(new LiveDataBean("GET_UPDATE", ScStringUtil.isNotBlank(updateType) ? updateType : "1"));
            }

            @Override
            public void careCheck() {
                // Opens the care-mode service by its id.
                ServiceJumpUtil.create(activity).setId(CARE_MODE_SERVICE_ID).jump();
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Each button first asks ScClickCountUtil.isClickAllowed, and a refused click does
        // nothing.
        binding.settingButton.setOnClickListener(v -> {
            if (ScClickCountUtil.isClickAllowed()) {
                ScActivityUtil.start(activity, SettingActivity.class);
            }
        });
        binding.scanButton.setOnClickListener(v -> {
            if (!ScClickCountUtil.isClickAllowed()) {
                return;
            }
            // The click event "1002" is recorded before the login check, so it is counted for
            // logged-out users too; they are sent to login instead of the scan service.
            ClickEventHelper.update(activity, "1002");
            if (MyApplication.myApplication.isLogin()) {
                ServiceJumpUtil.create(activity).setId("c88a04a10a7208206fece4f3f698c335").jump();
            } else {
                ScActivityUtil.start(activity, LoginActivity.class);
            }
        });
        // The login prompt, the user block and the edit button all lead to openUserInfo.
        binding.headerContent.llLogin.setOnClickListener(v -> openUserInfo());
        binding.headerContent.userInfoContainer.setOnClickListener(v -> openUserInfo());
        binding.headerContent.editButtonContainer.setOnClickListener(v -> openUserInfo());

        // Scoped to the activity, so this fragment shares one HomeShareViewModel with the activity
        // and its sibling fragments; the observer is removed along with the fragment's view.
        homeShareViewModel = new ViewModelProvider(activity).get(HomeShareViewModel.class);
        homeShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean liveDataBean) {
                // Only the GET_PHOTO tag is acted on here; it redraws the header from stored
                // values.
                if (HomeShareViewModel.GET_PHOTO.equals(liveDataBean.getTag())) {
                    setUserHeader();
                }
            }

            @Override
            public void error(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {
        // The home tab calls setScreenState with true; this tab passes false.
        setScreenState(activity, false);
        // The header is drawn from stored values before the image request, so it shows at once.
        setUserHeader();
        homeShareViewModel.getUserImg();
        // The config is requested only here; refreshData does not reload it.
        getMineConfig();
    }

    @Override
    protected void refreshData() {
        // Each refresh redoes only the screen state and the header.
        setScreenState(activity, false);
        setUserHeader();
    }

    @Override
    protected void noVisibleData() {
    }

    /**
     * Logged-in users open their profile (legal persons, type "2", the legal-person one); others
     * go to login.
     */
    private void openUserInfo() {
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        if (!MyApplication.myApplication.isLogin()) {
            ScActivityUtil.start(activity, LoginActivity.class);
            return;
        }
        // The user type is read from storage; any value other than "2", including none, opens the
        // ordinary profile and records event 160 instead of 161.
        String userType = SpUtil.getInstance().decodeString(SysCode.USER_type);
        if ("2".equals(userType)) {
            ClickEventHelper.updateNoCheck(activity, "161");
            ScActivityUtil.start(activity, LegalUserInfoActivity.class);
        } else {
            ClickEventHelper.updateNoCheck(activity, "160");
            ScActivityUtil.start(activity, UserInfoActivity.class);
        }
    }

    private void setUserHeader() {
        // Logged in: the stored name is shown and the avatar is loaded from the stored URL, with
        // the default image as placeholder and error image; a blank URL sets the default image
        // directly. Logged out: the name is hidden, the login prompt is shown and the avatar is
        // reset.
        if (MyApplication.myApplication.isLogin()) {
            binding.headerContent.userName.setVisibility(View.VISIBLE);
            binding.headerContent.llLogin.setVisibility(View.GONE);
            binding.headerContent.userName.setText(SpUtil.getInstance().decodeString(SysCode.USER_name));
            String head = SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl);
            if (ScStringUtil.isNotBlank(head)) {
                ScImageLoadUtil.create(activity).setPath(head)
                        .setError(R.mipmap.default_image).setPlaceholder(R.mipmap.default_image)
                        .load(binding.headerContent.userAvatar);
            } else {
                binding.headerContent.userAvatar.setImageResource(R.mipmap.default_image);
            }
        } else {
            binding.headerContent.userName.setVisibility(View.GONE);
            binding.headerContent.llLogin.setVisibility(View.VISIBLE);
            binding.headerContent.userAvatar.setImageResource(R.mipmap.default_image);
        }
    }

    /**
     * Each group becomes a title row (its name) and one card whose type is the first entry's
     * applyType (1–7), or a plain list when that is missing; the MINE_AD_GROUP group stores the
     * ad-management switch (SysCode.IS_OPEN_MINE_AD) instead.
     */
    private void getMineConfig() {
        try {
            AgileOkUtil.create(activity).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String json) {
                    // Example: group A with three entries of applyType "2", the ad group whose
                    // first entry url is "1", an empty group C, and group B whose first applyType
                    // is "x" give the rows title A, card 2, title B, card 7; the ad switch is
                    // stored as true and C is dropped.
                    ThirdSpecialResponse response = new Gson().fromJson(json, new TypeToken<ThirdSpecialResponse>() {
                    }.getType());
                    // Any missing or unflagged part ends the callback early, leaving the rows
                    // already shown.
                    if (response == null || !response.isFlag() || response.getData() == null
                            || response.getData().getComsSpecialGroup() == null) {
                        return;
                    }
                    List<MineMainListBean> newRows = new ArrayList<>();
                    for (ComsSpecialGroup group : response.getData().getComsSpecialGroup()) {
                        List<ComsSpecialApply> applies = group.getComsSpecialApply();
                        // A group with no entries adds neither a title nor a card.
                        if (applies == null || applies.isEmpty()) {
                            continue;
                        }
                        if (MINE_AD_GROUP.equals(group.getGroupName())) {
                            // The switch is stored as true only when the first entry's url is
                            // exactly "1"; any other value stores false.
                            SpUtil.getInstance().encode(SysCode.IS_OPEN_MINE_AD, "1".equals(applies.get(0).getUrl()));
                            continue;
                        }
                        MineMainListBean title = new MineMainListBean(MineMainListBean.TYPE_TITLE);
                        title.setMainTitle(group.getGroupName());
                        // A title row gets an empty entry list rather than null.
                        title.setComsSpecialApply(new ArrayList<>());
                        newRows.add(title);
                        MineMainListBean card = new MineMainListBean(cardType(applies.get(0)));
                        card.setComsSpecialApply(applies);
                        newRows.add(card);
                    }
                    // The rows are built away from the view first; then the shared list and the
                    // adapter are changed together on the UI thread, because the callback's thread
                    // is not fixed here.
                    activity.runOnUiThread(() -> {
                        rows.clear();
                        rows.addAll(newRows);
                        // The adapter receives its own copy of the new rows, separate from the
                        // rows field.
                        adapter.setList(new ArrayList<>(newRows));
                    });
                }

                // A failed request leaves the current rows and the ad switch unchanged.
                @Override
                public void onFailed() {
                }
            }).getThirdSpecialData("", MINE_SPECIAL_CODE);
        } catch (Exception e) {
            // An exception while setting up the request is printed, and the list stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Trims and parses applyType; a null value throws and is caught like a non-number. Example: "
     * 3 " gives 3, while "8" and "x" give DEFAULT_CARD_TYPE.
     */
    private int cardType(ComsSpecialApply apply) {
        try {
            int type = Integer.parseInt(apply.getApplyType().trim());
            if (type >= 1 && type <= 7) {
                return type;
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_CARD_TYPE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Login and logout both redraw the header and request the user image again; the card list
        // is not reloaded.
        if ("login_service".equals(loginEvent.getMsg()) || "un_login_service".equals(loginEvent.getMsg())) {
            setUserHeader();
            homeShareViewModel.getUserImg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
