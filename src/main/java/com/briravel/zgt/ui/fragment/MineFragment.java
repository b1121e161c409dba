/*
 * Drives the "mine" tab of the home screen. It shows the logged-in user's avatar, masked name and
 * certification badges, all read from SpUtil storage, and routes each menu tap to an activity, a
 * service jump or a toast. It also checks for app updates. EventBus login and verification events,
 * subscribed in initView and dropped in onDestroy, repaint or clear the header. Update checks are
 * asynchronous: updateApkTip and updateApk send the same version request through WstRestClient
 * with different what codes, and handleMessage sorts replies by that code, either toggling a
 * red-dot tip or opening a download dialog. initData, refreshData and the click and event handlers
 * all use the activity, handler and binding fields set up in getLayoutId and initView.
 */
package com.briravel.zgt.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentMineBinding;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.event.VerifyServiceEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.ShareActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.DownloadUtil;
import com.briravel.zgt.utils.OkDownLoadUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends ScBaseFragment implements View.OnClickListener, Handler.Callback {

    /**
     * Created in getLayoutId, so it is null before that call. Every view read or write in this
     * class goes through it.
     */
    FragmentMineBinding binding;

    @Override
    protected View getLayoutId() {
        // Inflated with no parent, and the root is handed back to the base class as the fragment's
        // whole view.
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Cast from getActivity() in initView, so hosting this fragment in any activity other than
     * HomeActivity throws ClassCastException there.
     */
    private HomeActivity activity;
    private String authStatus = "";
    /**
     * Receives the WstRestClient replies. Because this fragment is the Callback, every reply ends
     * up in handleMessage.
     */
    private Handler handler;

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy. From here on, the three onMessageEvent overloads
        // start receiving posted events.
        EventBus.getDefault().register(this);
        // Handler(Callback) binds to the Looper of the thread running initView, so replies are
        // handled on that thread.
        handler = new Handler(this);
        activity = (HomeActivity) getActivity();
        binding.mineBsjl.setOnClickListener(this);
        binding.mineDzkb.setOnClickListener(this);
        binding.mineBjjd.setOnClickListener(this);
        binding.mineZhaq.setOnClickListener(this);
        binding.mineYjfk.setOnClickListener(this);
        binding.mineSc.setOnClickListener(this);
        binding.mineSet.setOnClickListener(this);
        binding.mineShare.setOnClickListener(this);
        binding.mineUpdate.setOnClickListener(this);
        binding.meInfo.setOnClickListener(this);
        binding.scan.setOnClickListener(this);
        binding.question.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        setScreenState(activity, false);
        setUserInfo();
        try {
            // If AppInfo.getVersionName throws, the catch below leaves the label's layout text
            // unchanged. For a version name 3.2 the label reads "V 3.2".
            binding.updateNum.setText("V " + AppInfo.getVersionName(activity));
        } catch (Exception e) {
        }
        //检查是不是公务员
        checkGwy();
    }

    @Override
    protected void refreshData() {

        setScreenState(activity, false);

        // Only switches to the logged-out header. It never calls setUserInfo, so after a login the
        // header is redrawn by the LoginEvent subscriber instead.
        if (!MyApplication.myApplication.isLogin()){
            binding.loginBg.setVisibility(View.GONE);
            binding.unLoginBg.setVisibility(View.VISIBLE);
        }
        // Runs on every refresh, silently updating the update tip without a loading dialog.
        checkUpdate();
        checkGwy();
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when isClickAllowed returns true. Otherwise the tap is ignored.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.me_info://判断是否登录-是个人还是法人
                    if (MyApplication.myApplication.isLogin()) {
                        // A stored USER_type of "2" opens the legal-person profile, and "1" or "4"
                        // opens the personal one. Any other value, including null, does nothing
                        // while logged in.
                        if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                            ScActivityUtil.start(activity, LegalUserInfoActivity.class);
                        } else if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type)) || "4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                            ScActivityUtil.start(activity, UserInfoActivity.class);
                        }
                    } else {
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                    break;
                case R.id.mine_bsjl:
                    // This entry, mine_dzkb and mine_zhaq only show a centred toast.
                    ScToastUtil.showCenterToast(activity, "开发完善中...");
                    break;
                case R.id.mine_dzkb:
                    ScToastUtil.showCenterToast(activity, "开发完善中...");
                    break;
                case R.id.mine_bjjd://办件进度
                    // Opens the service registered under this fixed id. The same pattern is used
                    // for feedback and the question entry.
                    ServiceJumpUtil.create(activity).setId("5b15f69a8d0b74568199bd9432cb5176").jump();
                    break;
                case R.id.mine_zhaq:
                    ScToastUtil.showCenterToast(activity, "开发完善中...");
                    break;
                case R.id.mine_yjfk://意见反馈
                    ServiceJumpUtil.create(activity).setId("336d65c7eb16faddac3d29311feb62b7").jump();
                    break;
                case R.id.mine_sc://我的收藏
                    if (MyApplication.myApplication.isLogin()) {
                        ScActivityUtil.start(activity, MyCollectActivity.class);
                    } else {
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                    break;
                case R.id.mine_set:
                    ScActivityUtil.start(activity, SettingActivity.class);
                    break;
                case R.id.mine_share:
                    ScActivityUtil.start(activity, ShareActivity.class);
                    break;
                case R.id.mine_update:
                    // The manual check goes through getDefaultOption and shows a loading dialog.
                    // Offline, only a toast appears and no request is sent.
                    if (ScNetStateUtil.isNetworkConnected()) {
                        getDefaultOption();
                    } else {
                        ScToastUtil.showCenterToast(activity, "请先连接网络");
                    }
                    break;
                case R.id.question:
                    ServiceJumpUtil.create(activity).setId("e8879e753c7cd0dbd4bb342e892fa3c9").jump();
                    break;
                case R.id.scan:
                    ScActivityUtil.start(activity, QrCodeActivity.class);
                    break;
            }
        }
    }

    /**
     * 设置个人信息
     */
    private void setUserInfo() {
        // When logged out, the header is left as it is. Switching it to the logged-out layout is
        // done by refreshData or clearUserInfo.
        if (!MyApplication.myApplication.isLogin()) {
            return;
        }
        binding.loginBg.setVisibility(View.VISIBLE);
        binding.unLoginBg.setVisibility(View.GONE);
        // A non-blank stored avatar URL is loaded as a circle (radius 360), with the default icon
        // used both while loading and on error. Otherwise the local default head image is shown.
        if (StringUtils.isNotBlank(SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl))) {
            ScImageLoadUtil.create(activity).setPath(SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl))
                    .setRadius(360)
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon).load(binding.meHeadIcon);
        } else {
            ScImageLoadUtil.create(activity).setPath(R.mipmap.mine_head_default).load(binding.meHeadIcon);
        }
        //判断是否实名认证
        if ("0".equals(SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel))) {
            // Certification level "0" shows the full stored name. Any other level, including null,
            // shows the name masked by hideStringName.
            binding.userName.setText(SpUtil.getInstance().decodeString(SysCode.USER_name));
        } else {
            binding.userName.setText(CommUtil.hideStringName(SpUtil.getInstance().decodeString(SysCode.USER_name)));
        }
        //个人还是法人
        if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
            // For legal persons (type "2"), the personal name just set is replaced by the masked
            // enterprise name. Names longer than three characters use hideStringNew, and shorter
            // ones use hideString with 0 and 3.
            if (SpUtil.getInstance().decodeString(SysCode.ENTERPRISENAME).length() > 3) {
                binding.userName.setText(CommUtil.hideStringNew(SpUtil.getInstance().decodeString(SysCode.ENTERPRISENAME)));
            } else {
                binding.userName.setText(CommUtil.hideString(SpUtil.getInstance().decodeString(SysCode.ENTERPRISENAME), 0, 3));
            }
        }

        // The null check is needed because a switch on a null String throws NullPointerException.
        // Levels outside "0" to "3" keep whatever badge image was already there.
        if (SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel) != null) {
            switch (SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel)) {
                case "1":
                    binding.identityImg.setImageResource(R.mipmap.icon_lable03);
                    break;
                case "2":
                case "3":
                    binding.identityImg.setImageResource(R.mipmap.icon_lable02);
                    break;
                case "0":
                    binding.identityImg.setImageResource(R.mipmap.icon_lable01);
                    break;
            }
        }
    }

    /**
     * 清除个人信息
     */
    private void clearUserInfo() {
        // Resets the header views first, then clears the stored user data through MyApplication,
        // so later reads of SpUtil keys see the cleared state.
        binding.loginBg.setVisibility(View.GONE);
        binding.unLoginBg.setVisibility(View.VISIBLE);
        ScImageLoadUtil.create(activity).setPath(R.mipmap.mine_head_default).load(binding.meHeadIcon);
        binding.userName.setText("");
        MyApplication.myApplication.clearUserData();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        if (ScNetStateUtil.isNetworkConnected()) {
            updateApkTip();
        }
    }

    /**
     * 检查是不是公务员
     */
    private void checkGwy() {
        // Legal persons get no badge. For others, level "0" shows the not-certified image.
        // Otherwise the role string is searched for "1": "1,3" contains it and gets the certified
        // image, and so does "10", because contains matches any substring.
        if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
            binding.gwyImg.setVisibility(View.GONE);
        } else {
            binding.gwyImg.setVisibility(View.VISIBLE);
            if (SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel).equals("0")) {
                binding.gwyImg.setImageResource(R.mipmap.gwy_mine_wrz);
            } else
            if (SpUtil.getInstance().decodeString(SysCode.USER_role).contains("1")) {
                binding.gwyImg.setImageResource(R.mipmap.gwy_mine_yrz);
            } else {
                binding.gwyImg.setImageResource(R.mipmap.gwy_mine_wrz);
            }
        }
    }

    /**
     * Chooses which download dialog handleMessage opens. The default "1" is overwritten by
     * getDefaultOption or by the 16656 branch before each manual request.
     */
    private String updateType = "1";

    private void getDefaultOption() {
        // Read from storage just before the request, so the latest stored setting is used. A
        // missing value gives null, which later selects DownloadUtil.
        updateType = SpUtil.getInstance().decodeString(SysCode.UPDATE_TYPE);
        updateApk();
    }

    //更新app
    private void updateApk() {
        // Shown here and dismissed at the start of the 16481 branch of handleMessage, whatever the
        // reply holds.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        // The local version code is sent as a string with osType "1" and a fixed channelId. The
        // server compares these against its latest release.
        map.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(activity)));
        map.put("osType", "1");
        map.put("channelId", "YOUR_CHANNEL_ID");
        // The what code 16481 routes the reply to the dialog branch of handleMessage.
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersion", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 16481);
    }

    /**
     * Sends the same body as updateApk but without a loading dialog. Its reply, tagged 16496, only
     * toggles updateTip.
     */
    private void updateApkTip() {
        Map<String, String> map = new HashMap<>();
        map.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(activity)));
        map.put("osType", "1");
        map.put("channelId", "YOUR_CHANNEL_ID");
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersion", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 16496);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // "login_service" redraws the header, "un_login_service" clears it, "un_update" exits the
        // app, and "change_head" reloads the avatar from the stored URL. Any other message is
        // ignored.
        if (event.getMsg().equals("login_service")) {
            setUserInfo();
        } else if (event.getMsg().equals("un_login_service")) {
            clearUserInfo();
        } else if (event.getMsg().equals("un_update")) {
            ScAppUtil.exit();
        } else if (event.getMsg().equals("change_head")) {
            // Unlike setUserInfo, this skips the blank check, so a blank URL falls to the error
            // image instead of the local default head.
            ScImageLoadUtil.create(activity).setPath(SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl))
                    .setRadius(360)
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon).load(binding.meHeadIcon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        // Redraws only when verification reports "true" and the event's scene is empty.
        // Scene-bound verifications leave the header alone.
        if ("true".equals(event.getMsg()) && event.isSceneEmpty()) {
            setUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyServiceEvent event) {
        // Only the "service" message triggers a redraw. Other VerifyServiceEvent messages are
        // ignored.
        if (event.getMsg().equals("service")) {
            setUserInfo();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Cast before the switch, so every what code handled below expects a SoapResult from
        // WstRestClient in obj.
        SoapResult result = (SoapResult) message.obj;

        switch (message.what) {
            // The tip is shown only when the server version is higher. For example, local 12 and
            // server 13 shows it, while 13 and 13 hides it. A missing version leaves the tip
            // unchanged, and any exception hides it.
            case 16496:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        UpdateBean updateBean = JSONObject.parseObject(result.getData(), UpdateBean.class);
                        if (updateBean.getVersion() != null) {
                            int version = updateBean.getVersion();
                            if (DownloadUtil.instance().getVersionCode(activity) < version) {
                                binding.updateTip.setVisibility(View.VISIBLE);
                            } else {
                                binding.updateTip.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    binding.updateTip.setVisibility(View.GONE);
                }
                break;
            case 16481:
                // Dismissed before parsing so the loading dialog closes on every outcome,
                // including the exception path.
                ScLoading.dismiss(activity);
                try {
                    // A failed flag, null data or a parse exception all end in the same "already
                    // latest" toast.
                    if (result.isFlag() && result.getData() != null) {
                        UpdateBean updateBean = JSONObject.parseObject(result.getData(), UpdateBean.class);
                        // every field must be present, otherwise nothing is shown
                        if (updateBean.getVersion() != null) {
                            int version = updateBean.getVersion();
                            if (ScStringUtil.isNotBlank(updateBean.getNotes())) {
                                String notes = updateBean.getNotes();
                                if (ScStringUtil.isNotBlank(updateBean.getDownloadUrl())) {
                                    String downloadUrl = updateBean.getDownloadUrl();
                                    if (ScStringUtil.isNotBlank(updateBean.getMd5Lenght())) {
                                        String md5Lenght = updateBean.getMd5Lenght();
                                        if (ScStringUtil.isNotBlank(updateBean.getReleaseType())) {
                                            updateBean.getReleaseType();
                                            if (ScStringUtil.isNotBlank(updateBean.getUpgradeType())) {
                                                String upgradeType = updateBean.getUpgradeType();
                                                if (ScStringUtil.isNotBlank(updateBean.getVersionName())) {
                                                    String versionName = updateBean.getVersionName();

                                                    // When the local code is equal or higher, for
                                                    // example 13 against a server 13, the user sees the
                                                    // "already latest" toast instead of a dialog.
                                                    if (DownloadUtil.instance().getVersionCode(activity) < version) {
                                                        if (DownloadUtil.instance().getVersionCode(activity) < version) {
                                                            // "1" picks the OkDownLoadUtil dialog. Any other
                                                            // value, including null from storage, picks
                                                            // DownloadUtil. Cancelling the forced dialog exits the
                                                            // whole app.
                                                            if ("1".equals(updateType)) {
                                                                OkDownLoadUtil.get().showUpdateDialog(activity, upgradeType, notes, downloadUrl, md5Lenght, version, versionName, new OkDownLoadUtil.onCancelClickListener() {
                                                                    @Override
                                                                    public void onCancelClick() {
                                                                        ScAppUtil.exit();
                                                                    }
                                                                });
                                                            } else {
                                                                DownloadUtil.instance().showUpdateDialog(activity, upgradeType, notes, downloadUrl, md5Lenght, version, versionName, new DownloadUtil.onCancelClickListener() {
                                                                    @Override
                                                                    public void onCancelClick() {
                                                                        // 非强制更新，取消后继续使用当前版本
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    } else {
                                                        ScToastUtil.showCenterToast(activity, "已经是最新版本");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ScToastUtil.showCenterToast(activity, "已经是最新版本");
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "已经是最新版本");
                }
                break;
            case 16656:
                try {
                    if (result.isFlag() && StringUtils.isNotBlank(result.getData())) {
                        // A successful, non-blank reply becomes updateType. Otherwise, or on an
                        // exception, "0" is used, which selects DownloadUtil. Every path then
                        // calls updateApk, chaining into the manual update request.
                        updateType = result.getData();
                        updateApk();
                    } else {
                        updateType = "0";
                        updateApk();
                    }
                } catch (Exception e) {
                    updateType = "0";
                    updateApk();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run next. A plain Handler does
        // nothing there, so replies are handled only here.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events that touch its views.
        EventBus.getDefault().unregister(this);
    }

}
