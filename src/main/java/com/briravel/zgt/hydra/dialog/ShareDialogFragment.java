/*
 * Bottom share sheet for one service: it shows the service icon, name and company, five share
 * targets, a collect toggle, a feedback link and an optional customer service button. The caller
 * fills the service and customer service fields through fluent setters, sets an
 * OnShareClickListener, then calls show(); initView reads these fields, so they must be set first.
 * Collect state comes from the server: initData sends a check request with code 17760, and tapping
 * the collect icon sends an add (17762) or delete (17761) request. handleMessage routes each reply
 * by its message code through the Handler made in initView. Share taps report a type string to the
 * listener and close the sheet.
 */
package com.briravel.zgt.hydra.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.DialogWebShareBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.dialog.CustomerServiceFragment;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

public class ShareDialogFragment extends BaseViewDialogFragment implements Handler.Callback, View.OnClickListener {
    DialogWebShareBinding binding;
    private FragmentManager mFragmentManager;
    private OnShareClickListener onShareClickListener;
    private Handler handler;
    private String serviceId = "";
    private String serviceName = "";
    private String serviceIcon = "";
    private String serviceCompany = "";
    /**
     * Together with customerServiceUrl, this chooses which customer service path onClick takes.
     */
    public String customerServicePhone = "";
    public String customerServiceUrl = "";
    /**
     * Mirrors the last collect state shown on the icon; only isShowCollect sets it, and pick uses
     * it to choose add or delete.
     */
    private boolean isCollect = false;
    /**
     * Read once in initView; changing it after the view is built has no effect.
     */
    public boolean finalIsShowCustomerService;

    public static ShareDialogFragment create(FragmentManager fragmentManager) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setFragmentManager(fragmentManager);
        return shareDialogFragment;
    }

    @Override
    public View getLayoutRes() {
        binding = DialogWebShareBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        setLocal(BaseViewDialogFragment.Local.BOTTOM);
        // Replies from WstRestClient are delivered here and go to handleMessage; the handler must
        // exist before initData sends the first request.
        handler = new Handler(this);

        binding.shareCancel.setOnClickListener(this);
        binding.collectImg.setOnClickListener(this);
        binding.customerServiceButton.setOnClickListener(this);
        if (finalIsShowCustomerService){
            binding.customerServiceButton.setVisibility(View.VISIBLE);
        }else {
            binding.customerServiceButton.setVisibility(View.GONE);
        }
        binding.feedbackButton.setOnClickListener(this);
        binding.shareWechat.setOnClickListener(this);
        binding.shareFriend.setOnClickListener(this);
        binding.shareQq.setOnClickListener(this);
        binding.shareWeibo.setOnClickListener(this);
        binding.shareZgt.setOnClickListener(this);

        // The service fields are used only at this point, so their setters must run before show().
        ScImageLoadUtil.create(getActivity())
                .setPath(serviceIcon)
                .setError(R.mipmap.default_icon)
                .load(binding.appIcon);
        binding.appTitle.setText(serviceName);
        binding.appSubtitle.setText(serviceCompany);
    }

    @Override
    protected void initData() {
        judgeCollectShow();
        // The in-app share target shows only when the user is logged in and the stored role string
        // contains "1" as a substring, so roles "1", "10" or "21" all qualify. INVISIBLE keeps its
        // slot in the layout.
        if (MyApplication.myApplication.isLogin() && SpUtil.getInstance().decodeString(SysCode.USER_role).contains("1")) {
            binding.shareZgt.setVisibility(View.VISIBLE);
        } else {
            binding.shareZgt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each share target logs a click code, passes its type to the listener (wechat "1", friend
        // "2", qq "3", weibo "4", in-app "5"), then dismisses; the listener must be set.
        switch (view.getId()) {
            case R.id.share_wechat:
                ClickEventHelper.update(getActivity(), "195");
                onShareClickListener.onClick("1");
                dismissDialog();
                break;
            case R.id.share_friend:
                ClickEventHelper.update(getActivity(), "196");
                onShareClickListener.onClick("2");
                dismissDialog();
                break;
            case R.id.share_qq:
                ClickEventHelper.update(getActivity(), "197");
                onShareClickListener.onClick("3");
                dismissDialog();
                break;
            case R.id.share_weibo:
                ClickEventHelper.update(getActivity(), "198");
                onShareClickListener.onClick("4");
                dismissDialog();
                break;
            case R.id.share_zgt:
                ClickEventHelper.update(getActivity(), "199");
                onShareClickListener.onClick("5");
                dismissDialog();
                break;
            case R.id.share_cancel:
                dismissDialog();
                break;
            case R.id.collectImg:
                // The loading indicator shown here is cleared in handleMessage when the reply
                // arrives.
                ScLoading.show(requireActivity());
                pick(isCollect);
                break;
            case R.id.feedbackButton:
                ServiceJumpUtil.create(getActivity())
                        .setId("336d65c7eb16faddac3d29311feb62b7")
                        .jump();
                dismissDialog();
                break;
            case R.id.customerServiceButton:

                // If both URL and phone are set, a chooser dialog is shown; if only the phone is
                // set, the dialer opens; if only the URL is set, a web page opens. If neither is
                // set, nothing happens and the sheet stays open.
                if (!TextUtils.isEmpty(customerServiceUrl) && !TextUtils.isEmpty(customerServicePhone)) {
                    // The activity is held in a local because the posted chooser runs after this
                    // sheet is dismissed; it is posted so it runs on a later pass of the main
                    // loop.
                    Activity activity = requireActivity();
                    dismissDialog();
                    activity.getWindow().getDecorView().post(() -> showCustomerServiceDialog(activity));
                } else if (!TextUtils.isEmpty(customerServicePhone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + customerServicePhone);
                    intent.setData(data);
                    startActivity(intent);
                    dismissDialog();
                } else if (!TextUtils.isEmpty(customerServiceUrl)) {
                    HydraConfig hydraConfig = new HydraConfig.Builder()
                            .setWebParam(customerServiceUrl, "1", "1", "")
                            .create();
                    HydraManager.getInstance().init(hydraConfig).loadWebView(getActivity());
                    dismissDialog();
                }
                break;
        }
    }

    /**
     * Uses the activity passed in rather than this fragment's own, since the sheet is already
     * dismissed when this runs. Login type "0" opens the service URL, "1" dials the phone, and any
     * other value does nothing.
     */
    private void showCustomerServiceDialog(Activity activity) {

        CustomerServiceFragment.create(mFragmentManager)
                .setDimAmount(0.5f)
                .setLoginInfo(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))
                .setLoginTypeListener(loginType -> {
                    switch (loginType) {
                        case "0":
                            HydraConfig hydraConfig = new HydraConfig.Builder()
                                    .setWebParam(customerServiceUrl, "1", "1", "")
                                    .create();
                            HydraManager.getInstance().init(hydraConfig).loadWebView(activity);
                            break;
                        case "1":
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + customerServicePhone);
                            intent.setData(data);
                            activity.startActivity(intent);
                            break;
                    }
                }).show();
    }

    /**
     * Asks the server only when a service id is set and the user is logged in; otherwise the
     * collect area is hidden at once. The reply comes back with code 17760.
     */
    private void judgeCollectShow() {
        if (ScStringUtil.isNotBlank(serviceId) && MyApplication.myApplication.isLogin()) {
            Map<String, String> params = new HashMap<>(3);
            params.put("token", MyApplication.myApplication.getToken());
            params.put("channelId", "08800455433e403b94a4722f393ecc67");
            params.put("appId", serviceId);
            WstRestClient.getInstance()
                    .apiRequest("/appCollect/checkIsCollect",
                            HttpMethod.POST_JSON,
                            params,
                            ResponseType.CUSTOM,
                            handler,
                            17760);
        } else {
            isShowCollect(false, false);
        }
    }

    /**
     * When shown, a collected state sets the share_un_pick image and isCollect to true; an
     * uncollected state sets share_pick and false. When hidden, isCollect keeps its value.
     */
    private void isShowCollect(boolean isShow, boolean isCollectResource) {
        if (isShow) {
            binding.collectBg.setVisibility(View.VISIBLE);
            if (isCollectResource) {
                binding.collectImg.setImageResource(R.mipmap.share_un_pick);
                isCollect = true;
            } else {
                binding.collectImg.setImageResource(R.mipmap.share_pick);
                isCollect = false;
            }
        } else {
            binding.collectBg.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter is the current state. true sends delete with code 17761 and click code "194";
     * false sends add with code 17762 and click code "193".
     */
    private void pick(boolean isCollect) {
        int code;
        String url;
        if (isCollect) {
            ClickEventHelper.update(getActivity(), "194");
            url = "/appCollect/delAppCollect";
            code = 17761;
        } else {
            ClickEventHelper.update(getActivity(), "193");
            url = "/appCollect/addAppCollect";
            code = 17762;
        }
        Map<String, String> params = new HashMap<>(3);
        params.put("token", MyApplication.myApplication.getToken());
        params.put("channelId", "08800455433e403b94a4722f393ecc67");
        params.put("appId", serviceId);
        WstRestClient.getInstance()
                .apiRequest(url,
                        HttpMethod.POST_JSON,
                        params,
                        ResponseType.CUSTOM,
                        handler,
                        code);
    }


    @Override
    public boolean handleMessage(@NonNull Message message) {
        // The result is cast before the attachment check; a detached fragment returns at once, so
        // no views or toasts are touched.
        SoapResult result = (SoapResult) message.obj;
        if (getActivity() == null) {
            return false;
        }
        // The loading indicator is dismissed for every reply code, including the initial check.
        ScLoading.dismiss(requireActivity());
        switch (message.what) {
            case 17760:
                try {
                    // Data equal to the string "true" means collected; other non-null data means
                    // not collected. A failed call, null data or an exception hides the collect
                    // area.
                    if (result.isFlag() && result.getData() != null) {
                        if ("true".equals(result.getData())) {
                            //已收藏
                            isShowCollect(true, true);
                        } else {
                            //未收藏
                            isShowCollect(true, false);
                        }
                    } else {
                        isShowCollect(false, false);
                    }
                } catch (Exception exception) {
                    isShowCollect(false, false);
                }
                break;
            case 17762:
                try {
                    // Either outcome shows a toast (fixed text on success, the server's error name
                    // otherwise) and then closes the sheet, so isCollect is not updated here.
                    if (result.isFlag() && result.getData() != null) {
                        ScToastUtil.showCenterToast(getActivity(), "收藏成功");
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception exception) {
                    dismissDialog();
                }
                dismissDialog();
                break;
            case 17761:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        ScToastUtil.showCenterToast(getActivity(), "取消收藏");
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception exception) {
                    dismissDialog();
                }
                dismissDialog();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }


    @Override
    protected boolean isCancel() {
        // Returns true to the base class cancel hook.
        return true;
    }

    public ShareDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public ShareDialogFragment setShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
        return this;
    }

    public ShareDialogFragment setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ShareDialogFragment setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
        return this;
    }

    public ShareDialogFragment setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
        return this;
    }

    public ShareDialogFragment setFinalIsShowCustomerService(boolean finalIsShowCustomerService) {
        this.finalIsShowCustomerService = finalIsShowCustomerService;
        return this;
    }

    /**
     * Shows the sheet with the manager stored by create or setFragmentManager.
     */
    public ShareDialogFragment show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Each getter returns exactly what the matching setter stored, or an empty string if it was
     * never set.
     */
    public String getServiceName() {
        return serviceName;
    }

    public ShareDialogFragment setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public ShareDialogFragment setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
        return this;
    }

    public String getServiceCompany() {
        return serviceCompany;
    }

    public ShareDialogFragment setServiceCompany(String serviceCompany) {
        this.serviceCompany = serviceCompany;
        return this;
    }

    /**
     * shareType is one of "1" to "5", as sent from onClick.
     */
    public interface OnShareClickListener {
        void onClick(String shareType);
    }
}
