/*
 * Runs the account page hosted by HomeActivity. It fills the header from user fields stored in
 * SpUtil, and it routes taps on its entries to service jumps, a web view or other activities.
 * Login and logout arrive as EventBus LoginEvents that refill or clear the header, and the avatar
 * also follows a HomeShareViewModel shared with the activity. Version checks go through
 * WstRestClient with a Handler bound to this fragment, so replies return to handleMessage keyed by
 * msg.what. refreshData sends the silent check that toggles the update dot, and the update entry
 * sends the manual check that opens a download dialog.
 */
package com.briravel.zgt.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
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
import com.briravel.zgt.databinding.FragmentMineAdBinding;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.ShareActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.homeVm.HomeShareViewModel;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.ClickEventHelper;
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

public class MineAdFragment extends ScBaseFragment implements View.OnClickListener, Handler.Callback {
    FragmentMineAdBinding binding;
    /**
     * Holds getActivity() cast to HomeActivity in initView, so hosting this fragment in any other
     * activity throws ClassCastException there. Most of the navigation and loading calls below use
     * this field as their context.
     */
    private HomeActivity activity;
    /**
     * Built in initView with this fragment as its callback. It is handed to WstRestClient as the
     * reply target, so network results arrive in handleMessage.
     */
    private Handler handler;
    /**
     * Starts as "1". getDefaultOption overwrites it from SpUtil before each manual check. The
     * 16481 branch of handleMessage reads it to choose which downloader shows the update dialog.
     */
    private String updateType = "1";
    /**
     * Taken from ViewModelProvider(activity), so it is the same instance the host activity and its
     * other fragments see, and posts made there reach this fragment.
     */
    private HomeShareViewModel homeShareViewModel;
    @Override
    protected View getLayoutId() {
        // Every binding field used below comes from this inflation, so binding must be set before
        // initView or any refresh touches the views.
        binding=FragmentMineAdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregistering in onDestroy. Between the two calls,
        // LoginEvents posted on any thread are delivered to onMessageEvent on the main thread.
        EventBus.getDefault().register(this);
        handler=new Handler(this);
        activity=(HomeActivity)getActivity();
        binding.mineBsjl.setOnClickListener(this);
        binding.mineDzkb.setOnClickListener(this);
        binding.mineBjjd.setOnClickListener(this);
        binding.mineAuth.setOnClickListener(this);
        binding.mineZhaq.setOnClickListener(this);
        binding.mineYjfk.setOnClickListener(this);
        binding.mineSc.setOnClickListener(this);
        binding.mineSet.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.mineSwhz.setOnClickListener(this);
        binding.mineShare.setOnClickListener(this);
        binding.mineUpdate.setOnClickListener(this);
        binding.meInfo.setOnClickListener(this);
        binding.scan.setOnClickListener(this);
        binding.question.setOnClickListener(this);
        binding.mineAd1.setOnClickListener(this);
        binding.mineAd2.setOnClickListener(this);
        binding.mineAd3.setOnClickListener(this);
        binding.mineCare.setOnClickListener(this);

        // 设置开关监听器
        binding.careCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on also opens the care service. Either state is saved under CARE_MODE,
                // which setUserInfo reads back to restore the switch.
                if (isChecked){
                    ServiceJumpUtil.create(getActivity())
                            .setId("2e55882130889422fc26c7dd3d3f099e")
                            .jump();
                }
                SpUtil.getInstance().encode("CARE_MODE",isChecked);
            }
        });
    }


    @Override
    protected void initData() {
        observer();
        setScreenState(activity,true);
        checkAdShow();
        //获取用户信息
        setUserInfo();
        //设置版本
        try {
            // The text becomes, for example, "V 3.2.1". If reading the version name throws, the
            // exception is printed and the label keeps its layout text.
            binding.updateNum.setText("V "+ AppInfo.getVersionName(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkGwy();
    }

    @Override
    protected void refreshData() {
        setScreenState(activity,true);
        // setUserInfo returns early for a logged-out user without touching visibility, so the
        // switch to the logged-out panel has to happen here first.
        if (!MyApplication.myApplication.isLogin()){
            binding.loginBg.setVisibility(View.GONE);
            binding.unLoginBg.setVisibility(View.VISIBLE);
        }
        setUserInfo();
        checkAdShow();
        // Only refreshData runs the silent update check. initData does not, so the update dot
        // appears only after a refresh.
        checkUpdate();
        checkGwy();
    }
    private void observer() {
        homeShareViewModel = new ViewModelProvider(activity).get(HomeShareViewModel.class);
        // This fragment's view is the lifecycle owner, so the observer goes with the view. Only
        // the "GET_PHOTO" tag is handled.
        homeShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean data) {
                switch (data.getTag()) {
                    case "GET_PHOTO":
                        String path = (String)data.getData();
                        if (ScStringUtil.isNotBlank(path)){
                            // A non-blank path is loaded as a round image, with the default icon
                            // used both while loading and on error. A blank path leaves the
                            // current avatar in place.
                            ScImageLoadUtil.create(activity).setPath(path).setRadius(360).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(binding.meHeadIcon);
                        }
                        break;
                }
            }
            @Override
            public void error(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps proceed only when isClickAllowed() returns true; all others are dropped before the id
        // is checked.
        if (!ScClickCountUtil.isClickAllowed()){
            return;
        }
        int i = v.getId();
        if (i == R.id.mine_bsjl) {
            ScToastUtil.showCenterToast(activity,"开发完善中...");
        } else if (i == R.id.mine_dzkb) {
            ScToastUtil.showCenterToast(activity,"开发完善中...");
        } else if (i == R.id.mine_bjjd) {
            ServiceJumpUtil.create(activity)
                    .setId("5b15f69a8d0b74568199bd9432cb5176")
                    .jump();
        } else if (i == R.id.mine_auth) {
            // 构建外链WebView配置
            String h5Url = "https://slb.gateway.example:9200/affairs-face/#/auth-affair-history/list";
            // Opens the authorization-history page in a web view titled 授权记录 over the current
            // activity, using the HydraManager singleton initialized with this config.
            HydraConfig config = new HydraConfig.Builder()
                    .setWebParam(h5Url,//h5页面地址（外链）
                            "0",
                            "1",
                            "授权记录")
                    .create();
            // 通过HydraManager跳转到WebView
            HydraManager.getInstance().init(config).loadWebView(requireActivity());
        } else if (i == R.id.mine_zhaq) {
            ScToastUtil.showCenterToast(activity,"开发完善中...");
        } else if (i == R.id.mine_yjfk) {
            //意见反馈
            ServiceJumpUtil.create(activity).setId("336d65c7eb16faddac3d29311feb62b7").jump();
        } else if(i==R.id.mine_set){
            ScActivityUtil.start(activity, SettingActivity.class);
        }else if(i==R.id.mine_sc){
            // The tap is recorded before the login check, so it is logged whether or not the user
            // ends up on the collection or the login screen.
            ClickEventHelper.updateNoCheck(getActivity(), "163");
            if (MyApplication.myApplication.isLogin()) {
                ScActivityUtil.start(activity, MyCollectActivity.class);
            }else {
                ScActivityUtil.start(activity, LoginActivity.class);
            }
        }else if(i==R.id.setting){
            ScActivityUtil.start(activity, SettingActivity.class);
        }else if(i==R.id.mine_swhz){
            ServiceJumpUtil.create(activity)
                    .setId("23609f182ddec5ad57bf4c775132e107")
                    .jump();
        }else if(i==R.id.mine_share){
            ScActivityUtil.start(activity, ShareActivity.class);
        }else if(i==R.id.mine_update){
            ClickEventHelper.updateNoCheck(getActivity(), "176");
            // The manual check needs a network connection. Without one, only a toast is shown, and
            // no request or loading indicator starts.
            if (ScNetStateUtil.isNetworkConnected()){
                getDefaultOption();
            }else{
                ScToastUtil.showCenterToast(activity,"请先连接网络");
            }
        }else if(i==R.id.me_info){
            if (MyApplication.myApplication.isLogin()) {
                //个人信息,判断是个人还是法人
                if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
                    //法人
                    ClickEventHelper.updateNoCheck(getActivity(), "161");
                    ScActivityUtil.start(activity, LegalUserInfoActivity.class);
                }else if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))||"4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
                    ClickEventHelper.updateNoCheck(getActivity(), "160");
                    ScActivityUtil.start(activity, UserInfoActivity.class);
                }
            }else {
                ScActivityUtil.start(activity, LoginActivity.class);
            }
        }else if(i==R.id.scan){
            ClickEventHelper.updateNoCheck(getActivity(), "162");
            ScActivityUtil.start(activity, QrCodeActivity.class);
        }else if(i==R.id.question){
            ClickEventHelper.updateNoCheck(getActivity(), "182");
            //常见问题
            ServiceJumpUtil.create(activity)
                    .setId("e8879e753c7cd0dbd4bb342e892fa3c9")
                    .jump();
        }else if (i == R.id.mineAd1) {
            jumpWja("J2561294745");
        }else if(i==R.id.mineAd2){
            jumpWja("J5600334562");
        }else if(i==R.id.mineAd3){
            jumpWja("J9938845222");
        }else if(i==R.id.mine_care){
            ServiceJumpUtil.create(getActivity())
                    .setId("2e55882130889422fc26c7dd3d3f099e")
                    .jump();
        }
    }
    private void setUserInfo() {
        // If the key was never written, the switch is unchecked, so a fresh install starts with
        // care mode off.
        if (SpUtil.getInstance().hasKey("CARE_MODE") && SpUtil.getInstance().decodeBoolean("CARE_MODE")){
            binding.careCheck.setChecked(true);
        }else {
            binding.careCheck.setChecked(false);
        }
        // For a logged-out user, only the care switch is synced here. The header keeps whatever
        // the caller or clearUserInfo last set.
        if (!MyApplication.myApplication.isLogin()){
            return;
        }
        binding.loginBg.setVisibility(View.VISIBLE);
        binding.unLoginBg.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl))){
            ScImageLoadUtil.create(activity).setPath(SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl)).setRadius(360).setError(R.mipmap.default_icon).load(binding.meHeadIcon);
        }else {
            ScImageLoadUtil.create(activity).setPath(R.mipmap.mine_head_default).load(binding.meHeadIcon);
        }
        // A phone-number name is masked with hideString(name, 3, 4), and any other name with
        // hideStringName.
        if (CommUtil.isPhone(SpUtil.getInstance().decodeString(SysCode.USER_name))){
            binding.userName.setText(CommUtil.hideString(SpUtil.getInstance().decodeString(SysCode.USER_name),3,4));
        }else {
            binding.userName.setText(CommUtil.hideStringName(SpUtil.getInstance().decodeString(SysCode.USER_name)));
        }
        // For type "2" users, the masked name is replaced with the enterprise name.
        if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            binding.userName.setText(SpUtil.getInstance().decodeString(SysCode.ENTERPRISENAME));
        }

        //实名认证图标
        if (SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel)!=null){
            // Level "1" shows mine_id2, "0" shows mine_id1, and "2" or "3" show mine_id3. Any
            // other value leaves the icon as it was.
            switch (SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel)){
                case "1":
                    binding.identityImg.setImageResource(R.mipmap.mine_id2);
                    break;
                case "0":
                    binding.identityImg.setImageResource(R.mipmap.mine_id1);
                    break;
                case "3":
                case "2":
                    binding.identityImg.setImageResource(R.mipmap.mine_id3);
                    break;
            }
        }
    }
    /**
     * Resets the header to its logged-out look, then clears the stored user data through
     * MyApplication.
     */
    private void clearUserInfo(){
        binding.loginBg.setVisibility(View.GONE);
        binding.unLoginBg.setVisibility(View.VISIBLE);
        ScImageLoadUtil.create(activity).setPath(R.mipmap.mine_head_default).load(binding.meHeadIcon);
        binding.userName.setText("");
        MyApplication.myApplication.clearUserData();
    }
    private void checkUpdate(){
        // This silent check only sends the request when a network is connected. The reply comes
        // back as 16496 and only toggles the update dot.
        if (ScNetStateUtil.isNetworkConnected()){
            updateApkTip();
        }
    }

    private void checkGwy() {
        //企业认证没有公务员
        if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            binding.gwyImg.setVisibility(View.GONE);
            binding.identityImg.setImageResource(R.mipmap.mine_fr_icon);
        }else {
            binding.gwyImg.setVisibility(View.VISIBLE);
            // In all other cases, level "0" hides the badge. Otherwise the badge shows only when
            // the role string contains "1": for example, "1,3" shows it and "2" hides it.
            if (SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel).equals("0")){
                binding.gwyImg.setVisibility(View.GONE);
            }else {
                if (SpUtil.getInstance().decodeString(SysCode.USER_role).contains("1")){
                    binding.gwyImg.setVisibility(View.VISIBLE);
                }else {
                    binding.gwyImg.setVisibility(View.GONE);
                }
            }
        }
    }

    private void getDefaultOption() {
        // Read fresh on each manual check, so a value saved to SpUtil since the last check takes
        // effect.
        updateType=SpUtil.getInstance().decodeString(SysCode.UPDATE_TYPE);
        updateApk();
    }
    /**
     * 版本更新
     */
    private void updateApk() {
        // The loading indicator shown here is dismissed at the start of the 16481 branch of
        // handleMessage, which runs for every reply carrying that code.
        ScLoading.show(activity);
        Map<String, String> pd = new HashMap();
        // The server compares the installed version code with the latest release. A token is added
        // only for logged-in users. The request is tagged 16481 so the reply reaches the
        // manual-check branch.
        pd.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(activity)));
        //安卓
        pd.put("osType", "1");
        //渠道
        pd.put("channelId", "08800455433e403b94a4722f393ecc67");
        if (MyApplication.myApplication.isLogin()) {
            pd.put("token",MyApplication.myApplication.getToken());
        }
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersionCheck", HttpMethod.POST_JSON, pd, ResponseType.CUSTOM, handler, 16481);
    }
    /**
     * 检查是否有新版本并显示提示
     */
    private void updateApkTip() {
        // This request body is built the same way as in updateApk. The differences are that no
        // loading indicator is shown and the reply is tagged 16496, which only toggles the update
        // dot.
        Map<String, String> pd = new HashMap();
        pd.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(activity)));
        //安卓
        pd.put("osType", "1");
        //渠道
        pd.put("channelId", "08800455433e403b94a4722f393ecc67");
        if (MyApplication.myApplication.isLogin()) {
            pd.put("token",MyApplication.myApplication.getToken());
        }
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersionCheck", HttpMethod.POST_JSON, pd, ResponseType.CUSTOM, handler, 16496);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // "login_service" refills the header, "un_login_service" clears it, and "un_update" exits
        // the app. Any other message is ignored.
        if (event.getMsg().equals("login_service")){
            //用户登录
            setUserInfo();
        }else if (event.getMsg().equals("un_login_service")){
            //用户退出
            clearUserInfo();
        }else if (event.getMsg().equals("un_update")){
            ScAppUtil.exit();
        }
    }
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // msg.obj is cast to SoapResult for every code, including codes not handled below.
        SoapResult soapResult = (SoapResult) msg.obj;
        int what = msg.what;
        // 16496: 新版本提示, 16656: 更新方式, 16481: 手动检查更新
        if (what == 16496) {
            try {
                if (soapResult.isFlag() && soapResult.getData() != null){
                    //更新版本
                    UpdateBean updateBean = JSONObject.parseObject(soapResult.getData(), UpdateBean.class);
                    if (updateBean.getVersion() != null) {
                        int version = updateBean.getVersion();
                        if (DownloadUtil.instance().getVersionCode(activity) < version){
                            binding.updateTip.setVisibility(View.VISIBLE);
                        }else {
                            binding.updateTip.setVisibility(View.GONE);
                        }
                    }
                }
            }catch (Exception e){
                binding.updateTip.setVisibility(View.GONE);
            }
        }else if (what == 16656){
            try {
                // Non-blank data becomes updateType. A failed, blank or unparsable reply falls
                // back to "0". In every case the manual updateApk request is sent next.
                if (soapResult.isFlag()&& StringUtils.isNotBlank(soapResult.getData())){
                    updateType=soapResult.getData();
                    updateApk();
                }else {
                    updateType="0";
                    updateApk();
                }
            }catch (Exception e){
                updateType="0";
                updateApk();
            }
        }else if(what==16481){
            // Dismissing first closes the loading indicator whatever the outcome, including the
            // toast and exception paths below.
            ScLoading.dismiss(activity);
            try {
                // An update dialog opens only when the version is present and notes, downloadUrl,
                // md5Lenght, releaseType, upgradeType and versionName are all non-blank. If any of
                // these is missing, nothing is shown at all, not even a toast.
                if (soapResult.isFlag()&&soapResult.getData() != null) {
                    UpdateBean updateBean = JSONObject.parseObject(soapResult.getData(), UpdateBean.class);
                    if (updateBean.getVersion() != null) {
                        int version = updateBean.getVersion();
                        if (ScStringUtil.isNotBlank(updateBean.getNotes())){
                            String notes = updateBean.getNotes();
                            if (ScStringUtil.isNotBlank(updateBean.getDownloadUrl())){
                                String downloadUrl = updateBean.getDownloadUrl();
                                if (ScStringUtil.isNotBlank(updateBean.getMd5Lenght())){
                                    String md5Lenght = updateBean.getMd5Lenght();
                                    if (ScStringUtil.isNotBlank(updateBean.getReleaseType())){
                                        String releaseType = updateBean.getReleaseType();
                                        if (ScStringUtil.isNotBlank(updateBean.getUpgradeType())){
                                            String upgradeType=updateBean.getUpgradeType();
                                            if (ScStringUtil.isNotBlank(updateBean.getVersionName())){
                                                String versionName=updateBean.getVersionName();
                                                // If the installed version code is equal to or above
                                                // the server's, a toast says this is already the
                                                // latest version.
                                                if (DownloadUtil.instance().getVersionCode(activity) < version){
                                                    if (DownloadUtil.instance().getVersionCode(activity) < version){
                                                        // Only the exact value "1" selects OkDownLoadUtil.
                                                        // Anything else, including null, uses DownloadUtil.
                                                        // Cancelling the forced dialog exits the app.
                                                        if ("1".equals(updateType)){
                                                            OkDownLoadUtil.get().showUpdateDialog(activity, upgradeType, notes, downloadUrl, md5Lenght, version,versionName, new OkDownLoadUtil.onCancelClickListener() {
                                                                @Override
                                                                public void onCancelClick() {
                                                                    ScAppUtil.exit();
                                                                }
                                                            });
                                                        }else {
                                                            DownloadUtil.instance().showUpdateDialog(activity, upgradeType, notes, downloadUrl, md5Lenght, version,versionName, new DownloadUtil.onCancelClickListener() {
                                                                @Override
                                                                public void onCancelClick() {
                                                                    // 非强制更新，取消后继续使用当前版本
                                                                }
                                                            });
                                                        }
                                                    }
                                                }else {
                                                    ScToastUtil.showCenterToast(activity,"已经是最新版本");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else {
                    // A failed flag or null data is reported as already up to date, and so is any
                    // exception thrown while parsing or showing the dialog.
                    ScToastUtil.showCenterToast(activity,"已经是最新版本");
                }
            }catch (Exception e){
                ScToastUtil.showCenterToast(activity,"已经是最新版本");
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private void checkAdShow() {
        // The ad area is hidden on every initData and refreshData, so the three ad entries are
        // never visible.
        binding.mineAd.setVisibility(View.GONE);
    }
    private void jumpWja(String id) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView, so no LoginEvent reaches this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void noVisibleData() {

    }
}
