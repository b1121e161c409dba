/*
 * Shows the signed-in user's profile from values cached in SpUtil: avatar, name, phone,
 * certification badge, civil-servant status, sex and birth date. Taps lead to the verification,
 * phone-change, enterprise, personalisation and account-deletion screens. initView registers with
 * EventBus and onDestroy unregisters, so VerifyEvent results arrive only while the page is alive.
 * A face check this page started for a phone change leads on to ChangePhoneDoneActivity. A passing
 * result with an empty scene refetches the user info, caches the decrypted JSON and runs
 * setUserInfo again.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityUserInfoBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.login.activity.ChangePhoneDoneActivity;
import com.briravel.zgt.ui.login.activity.ChangePhoneEditActivity;
import com.briravel.zgt.ui.login.dialog.JudgeTypeFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class UserInfoActivity extends ScBaseActivity implements View.OnClickListener {

    /**
     * Static handle to the latest page. onDestroy clears it only when it still points at that same
     * object, so destroying an older page leaves a newer page's reference in place.
     */
    public static UserInfoActivity instance;

    ActivityUserInfoBinding binding;
    /**
     * Shared by every navigation branch, including the dialog callback and the event handler. Each
     * branch assigns a new Intent before using it.
     */
    private Intent intent;
    /**
     * Parsed from the cached USER_JSON in setUserInfo. When that JSON is blank the object from the
     * previous call is kept.
     */
    private GXUserInfo gxUserInfo;
    /**
     * 本页发起的手机号修改核验，只处理自己发起的结果
     */
    private boolean isEditPhone = false;

    @Override
    protected View getInflater() {
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        instance = this;
        EventBus.getDefault().register(this);
        binding.backLayout.setOnClickListener(this);
        binding.identityLayout.setOnClickListener(this);
        binding.numberLayout.setOnClickListener(this);
        binding.legalLayout.setOnClickListener(this);
        binding.personalisedOutfitLayout.setOnClickListener(this);
        binding.deleteAccountTxt.setOnClickListener(this);
        binding.gwyBg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setUserInfo();
    }

    /**
     * Reads every value from SpUtil on each call, so it can run both from initData and again after
     * onMessageEvent has stored fresh data.
     */
    private void setUserInfo() {
        String head = SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl);
        if (ScStringUtil.isNotBlank(head)) {
            ScImageLoadUtil.create(getActivity()).setPath(head)
                    .setRadius(360)
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon).load(binding.userHead);
        } else {
            ScImageLoadUtil.create(getActivity()).setPath(R.mipmap.mine_head_default).load(binding.userHead);
        }
        // Certification level codes: "0" counts as not verified, "1" as basic, and "2" or "3" as
        // advanced. The click handlers below use the same codes.
        String level = SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel);
        String name = SpUtil.getInstance().decodeString(SysCode.USER_name);
        //未实名时显示原名，实名后脱敏
        binding.userName.setText("0".equals(level) ? name : CommUtil.hideStringName(name));
        // Unlike the header name, this row is masked at every level.
        binding.name.setText(CommUtil.hideStringName(name));
        binding.cardType.setText(SpUtil.getInstance().decodeString(SysCode.User_IdcardTypeTxt));
        binding.number.setText(CommUtil.hideString(SpUtil.getInstance().decodeString(SysCode.USER_phone), 3, 4));
        // The null check matters because a switch on a null String throws. Any other value leaves
        // the badge as it was.
        if (level != null) {
            switch (level) {
                case "1":
                    binding.identityBtn.setImageResource(R.mipmap.icon_lable03);
                    break;
                case "2":
                case "3":
                    binding.identityBtn.setImageResource(R.mipmap.icon_lable02);
                    break;
                case "0":
                    binding.identityBtn.setImageResource(R.mipmap.icon_lable01);
                    break;
            }
        }
        //公务员认证
        if ("0".equals(level) || !SpUtil.getInstance().decodeString(SysCode.USER_role).contains("1")) {
            binding.gwyIcon.setImageResource(R.mipmap.gwy_mine_wrz);
            binding.gwyTxt.setText("未认证");
        } else {
            binding.gwyIcon.setImageResource(R.mipmap.gwy_mine_yrz);
            binding.gwyTxt.setText("已认证");
        }

        String json = SpUtil.getInstance().decodeString(SysCode.USER_JSON);
        // A failed parse sets gxUserInfo to null, so the sex row keeps whatever it showed before.
        if (ScStringUtil.isNotBlank(json)) {
            try {
                gxUserInfo = new Gson().fromJson(json, GXUserInfo.class);
            } catch (Exception e) {
                gxUserInfo = null;
            }
        }
        if (gxUserInfo != null && gxUserInfo.getExtproperties() != null) {
            String sex = gxUserInfo.getExtproperties().getUserSex();
            // "1" shows 男 and "2" shows 女. Any other non-blank code is shown as it is, and a blank
            // code clears the row.
            if ("1".equals(sex)) {
                binding.sex.setText("男");
            } else if ("2".equals(sex)) {
                binding.sex.setText("女");
            } else {
                binding.sex.setText(ScStringUtil.isNotBlank(sex) ? sex : "");
            }
        }
        // 出生日期取自身份证号
        String credentNo = SpUtil.getInstance().decodeString(SysCode.USER_credentNo);
        // For a number that passes checkIdcard, characters 6 to 13 form the date. For example
        // "19900512" at that position becomes "1990-05-12". When the check fails, the whole row is
        // hidden.
        if (CommUtil.checkIdcard(credentNo)) {
            binding.birthTime.setText(credentNo.substring(6, 10) + "-" + credentNo.substring(10, 12) + "-" + credentNo.substring(12, 14));
            binding.birthLayout.setVisibility(View.VISIBLE);
        } else {
            binding.birthLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps refused by ScClickCountUtil are dropped before any branch runs.
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            //实名认证升级
            case R.id.identity_layout:
                // Only levels other than "2" and "3" reach VerifyActivity. The "isUpgradeLevel"
                // extra of "true" makes VerifyActivity upgrade the level after a passed face
                // check.
                String level = SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel);
                if ("2".equals(level) || "3".equals(level)) {
                    ScToastUtil.showCenterToast(getActivity(), "您已完成高级实名认证");
                    return;
                }
                intent = new Intent(getActivity(), VerifyActivity.class);
                intent.putExtra("source", "2");
                intent.putExtra("isUpgradeLevel", "true");
                intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                intent.putExtra("user", SpUtil.getInstance().decodeString(SysCode.USER_name));
                intent.putExtra("ONLY_ALIPAY", false);
                ScActivityUtil.start(getActivity(), intent);
                break;
            //修改手机号
            case R.id.number_layout:
                // Role "4" is treated as a visitor and cannot change the phone number.
                if ("4".equals(SpUtil.getInstance().decodeString(SysCode.USER_role))) {
                    ScToastUtil.showCenterToast(getActivity(), "游客请完成认证后使用");
                    return;
                }
                JudgeTypeFragment.create(getSupportFragmentManager())
                        .setDimAmount(0.5f)
                        .setTitle("修改手机号")
                        .setItem1("原手机号验证码")
                        .setLoginInfo(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))
                        .setLoginTypeListener(loginType -> {
                            // "0" edits the number directly, passing the current phone. "1" goes
                            // through a face check first. Any other value does nothing.
                            switch (loginType) {
                                case "0":
                                    intent = new Intent(getActivity(), ChangePhoneEditActivity.class);
                                    intent.putExtra("phone", SpUtil.getInstance().decodeString(SysCode.USER_phone));
                                    ScActivityUtil.start(getActivity(), intent);
                                    break;
                                case "1":
                                    // Set before launching so that onMessageEvent accepts only a
                                    // result this page asked for. It is cleared when that result
                                    // is used.
                                    isEditPhone = true;
                                    intent = new Intent(getActivity(), VerifyActivity.class);
                                    intent.putExtra("source", "2");
                                    intent.putExtra("EXTRA_VERIFY_SCENE", VerifyEvent.SCENE_USER_INFO_EDIT_PHONE);
                                    intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                                    intent.putExtra("ONLY_ALIPAY", false);
                                    ScActivityUtil.start(getActivity(), intent);
                                    break;
                            }
                        }).show();
                break;
            //企业管理
            case R.id.legal_layout:
                ScActivityUtil.start(getActivity(), EnterpriseManageActivity.class);
                break;
            case R.id.personalised_outfit_layout:
                ScActivityUtil.start(getActivity(), PersonalizeActivity.class);
                break;
            case R.id.delete_account_txt:
                ScActivityUtil.start(getActivity(), DeleteAccountActivity.class);
                break;
            //公务员认证
            case R.id.gwyBg:
                // Civil-servant certification needs a level other than "0".
                if ("0".equals(SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel))) {
                    ScToastUtil.showCenterToast(getActivity(), "请先完成实名认证");
                    return;
                }
                ScActivityUtil.start(getActivity(), GwyCertifyActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread. Events whose msg is not the string "true" are ignored, so failures
     * and cancels never act here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        if (!"true".equals(event.getMsg())) {
            return;
        }
        if (event.isScene(VerifyEvent.SCENE_USER_INFO_EDIT_PHONE)) {
            if (!isEditPhone) {
                return;
            }
            // Cleared first, so a second matching event is ignored. The certifyId travels on as
            // bizCode along with the usingZgtFace flag.
            isEditPhone = false;
            intent = new Intent(getActivity(), ChangePhoneDoneActivity.class);
            intent.putExtra("phone", SpUtil.getInstance().decodeString(SysCode.USER_phone));
            intent.putExtra("type", "face");
            intent.putExtra("bizCode", event.getCertifyId());
            intent.putExtra("usingZgtFace", event.isUsingZgtFace());
            ScActivityUtil.start(getActivity(), intent);
        } else if (event.isSceneEmpty()) {
            // 认证等级已升级：如登录时一样重新获取个人信息再刷新
            Map<String, String> forms = new HashMap<>();
            // The app token is sent as subjectid. The reply is handled by the inline Handler
            // callback.
            forms.put("subjectid", MyApplication.myApplication.getToken());
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, forms,
                    ResponseType.CUSTOM, new Handler(msg -> {
                        // Only a flagged reply with non-blank data is used. The data is decrypted,
                        // stored as USER_JSON and passed to UserInfoManager. Its onSuccess
                        // re-reads the cache through setUserInfo; a failure leaves the page
                        // unchanged.
                        SoapResult result = (SoapResult) msg.obj;
                        if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                            String dataAES = AESUtil.decryptAESV1(result.getData());
                            SpUtil.getInstance().encode(SysCode.USER_JSON, dataAES);
                            UserInfoManager.getInstance().getUserInfo(new Gson().fromJson(dataAES, GXUserInfo.class)).handleInfo(new UserInfoManager.UserCallBack() {
                                @Override
                                public void onSuccess() {
                                    setUserInfo();
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        }
                        return false;
                    }), 320);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }
}
