/*
 * Lists the user's linked third-party accounts and binds or unbinds them. Every server call goes
 * through WstRestClient with this activity's Handler, and handleMessage sorts each SoapResult
 * reply by its request code. A list reply refills the adapter, and a successful bind or unbind
 * reloads the list. Binding the CREDENCE_ZFB class first fetches auth info from the server, then
 * runs the Alipay AuthTask on a worker thread, takes auth_code from its result and submits it with
 * thirdBind. Any other class sends a WeChat SendAuth request instead, and unbinding asks for
 * confirmation first.
 */
package com.briravel.zgt.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.fragment.CustomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityAccountBinding;
import com.briravel.zgt.entity.AccountBean;
import com.briravel.zgt.ui.adapter.AccountAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第三方账号绑定（支付宝、微信）
 */
public class AccountActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set to this activity in initView. onDestroy clears it only while it still points here, so
     * destroying an older screen does not wipe the reference to a newer one.
     */
    public static AccountActivity instance;

    private static final String CREDENCE_ZFB = "Credence_008";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Each apiRequest passes one of these codes and its reply comes back as msg.what with the
     * SoapResult in msg.obj. A new request needs its own code and a matching case in
     * handleMessage.
     */
    private static final int HANDLE_QUERY_LIST = 16540;
    private static final int HANDLE_UNBIND = 16541;
    private static final int HANDLE_BIND = 16542;
    private static final int HANDLE_ZFB_AUTH_INFO = 16543;

    ActivityAccountBinding binding;
    private Handler handler;
    private AccountAdapter accountAdapter;
    /**
     * Each list reply replaces this list rather than clearing it. The row click handler reads
     * positions from it, so it must be the list the adapter was last given.
     */
    private List<AccountBean.CredenceListDTO> accountList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        instance = this;
        // The Handler uses this activity as its Callback and is bound to the current thread's
        // Looper. It must exist before initData sends the first request.
        handler = new Handler(this);
        binding.title.appTitleName.setText("第三方账号绑定");
        binding.title.appBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.picture_color_transparent)
                .setSize(1.0F).build());
        accountAdapter = new AccountAdapter();
        binding.recyclerView.setAdapter(accountAdapter);
        accountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Each row's bind state picks the action: a bound account is unbound after
            // confirmation, and an unbound one starts the bind flow at once.
            if (view.getId() == R.id.btnBind && ScClickCountUtil.isClickAllowed()) {
                AccountBean.CredenceListDTO item = accountList.get(position);
                if (item.isBind()) {
                    showUnbindDialog(item.getCredenceClass());
                } else {
                    bind(item.getCredenceClass());
                }
            }
        });

        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getData());

        // handleMessage dismisses the spinner on every reply, including pull-to-refresh replies
        // where no spinner was shown.
        ScLoading.show(getActivity());
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryUserThirdByOpenId", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, HANDLE_QUERY_LIST);
    }

    private void showUnbindDialog(String credenceClass) {
        // The prompt names 微信 for any class other than CREDENCE_ZFB. Unbinding starts only from
        // the OK button, after the dialog is dismissed.
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle("解绑提示")
                .setContent("是否确认解除与" + (CREDENCE_ZFB.equals(credenceClass) ? "支付宝" : "微信") + "的绑定关系？")
                .setCancelContent("暂不解绑")
                .setOkContent("解绑")
                .setOkColor(getResources().getColor(R.color.app_blue))
                .setCancelOutside(true)
                .setCancelListener(v -> CustomDialogFragment.dismissDialogFragment())
                .setOkListener(v -> {
                    CustomDialogFragment.dismissDialogFragment();
                    unbind(credenceClass);
                })
                .show();
    }

    private void unbind(String credenceClass) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("credenceClass", credenceClass);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/thirdUnbindV2", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, HANDLE_UNBIND);
    }

    /**
     * 绑定：先取得第三方授权码，再提交绑定
     */
    private void bind(String credenceClass) {
        if (CREDENCE_ZFB.equals(credenceClass)) {
            ScLoading.show(getActivity());
            // The server's reply carries the auth info string for AuthTask. It arrives as
            // HANDLE_ZFB_AUTH_INFO and continues in startZfbAuth.
            WstRestClient.getInstance().apiRequest("/alipay/userInfoAuth", HttpMethod.POST_BODY, new HashMap<String, String>(),
                    ResponseType.CUSTOM, handler, HANDLE_ZFB_AUTH_INFO);
        } else {
            // This path shows no loading spinner, unlike the Alipay one.
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WX_APP_ID, true);
            if (!api.isWXAppInstalled()) {
                ScToastUtil.showCenterToast(getActivity(), "您还未安装微信客户端");
                return;
            }
            api.registerApp(WX_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "zgt_wx_bind";
            api.sendReq(req);
        }
    }

    private void startZfbAuth(String authInfo) {
        // authV2 blocks until the Alipay flow returns, so it runs on a new thread. The outcome is
        // handled back on the UI thread because it shows toasts and starts requests.
        new Thread(() -> {
            Map<String, String> result = new AuthTask(AccountActivity.this).authV2(authInfo, true);
            runOnUiThread(() -> {
                String authCode = "";
                if (result != null && result.get("result") != null) {
                    // The result field is a list of key=value pairs joined by &. For example,
                    // "success=true&auth_code=abc" yields authCode "abc". If auth_code appears
                    // twice the last one wins, and a missing field leaves authCode empty.
                    for (String item : result.get("result").split("&")) {
                        if (item.startsWith("auth_code=")) {
                            authCode = item.substring("auth_code=".length());
                        }
                    }
                }
                // Binding continues only when resultStatus is exactly "9000" and a non-blank code
                // was found. A null result, any other status or a missing code all end in the
                // failure toast.
                if (result != null && "9000".equals(result.get("resultStatus")) && ScStringUtil.isNotBlank(authCode)) {
                    thirdBind(authCode, CREDENCE_ZFB);
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "支付宝授权失败");
                }
            });
        }).start();
    }

    /**
     * This is the last step of binding: it sends the third-party code with its credence class, and
     * the reply arrives as HANDLE_BIND.
     */
    private void thirdBind(String code, String credenceClass) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("code", code);
        map.put("credenceClass", credenceClass);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/thirdBindV2", HttpMethod.POST_FORM, map,
                ResponseType.CUSTOM, handler, HANDLE_BIND);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_back) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This runs for every reply before the switch, so the spinner and the refresh animation
        // stop whichever request answered.
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh();
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case HANDLE_QUERY_LIST:
                // Each reply starts a fresh list. On failure or a parse error the adapter gets an
                // empty list, so stale rows disappear, and any error name is shown as a toast.
                accountList = new ArrayList<>();
                try {
                    if (result.isFlag() && result.getData() != null) {
                        AccountBean bean = JSONObject.parseObject(result.getData(), AccountBean.class);
                        if (bean != null && bean.getCredenceList() != null) {
                            accountList.addAll(bean.getCredenceList());
                        }
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                accountAdapter.setList(accountList);
                break;
            case HANDLE_UNBIND:
            case HANDLE_BIND:
                try {
                    if (result.isFlag()) {
                        // Bind and unbind replies share this branch, and msg.what picks the toast.
                        // Success reloads the list so the row's bind state updates.
                        ScToastUtil.showCenterToast(getActivity(), msg.what == HANDLE_BIND ? "绑定成功" : "已解绑");
                        getData();
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case HANDLE_ZFB_AUTH_INFO:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        // A blank payload skips the Alipay step and falls through to the
                        // error-name toast, or to nothing when there is no error name.
                        startZfbAuth(result.getData());
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; for a plain Handler
        // that method does nothing.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
