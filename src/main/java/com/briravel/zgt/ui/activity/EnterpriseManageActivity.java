/*
 * Shows the current user's bindings and lets them be changed, in one of two modes chosen by the
 * stored SysCode.USER_type. With type "1" each row can be bound to or unbound from an enterprise;
 * with type "2" the add button and the sub-account title appear and bound people can be unbound or
 * new sub-accounts added. Every request goes through WstRestClient with this activity's Handler
 * and a request code, and handleMessage switches on that code: 16531 list, 16532 unbind, 16533 add
 * sub-account, 16534 bind. Each successful change calls getData again, which replaces
 * enterpriseList, the list the row click handler indexes into.
 */
package com.briravel.zgt.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.fragment.CustomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.EnterpriseBindWindow;
import com.briravel.zgt.databinding.ActivityEnterpriseManageBinding;
import com.briravel.zgt.entity.EnterpriseBean;
import com.briravel.zgt.imp.EnterpriseCallBack;
import com.briravel.zgt.ui.adapter.EnterpriseAdapter;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业管理和账号管理
 **/
public class EnterpriseManageActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    ActivityEnterpriseManageBinding binding;

    private Handler handler;
    private EnterpriseAdapter enterpriseAdapter;
    private EnterpriseBindWindow enterpriseBindWindow;
    private List<EnterpriseBean> enterpriseList = new ArrayList<>();
    /**
     * Read once when the activity object is constructed, so a later change to USER_type only takes
     * effect in a new instance; it is also sent with every list and unbind request.
     */
    private String type = SpUtil.getInstance().decodeString(SysCode.USER_type);

    @Override
    protected View getInflater() {
        binding = ActivityEnterpriseManageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        // Handler(Callback) uses the looper of the thread running initView, so all request replies
        // reach handleMessage on that thread; it must exist before initData calls getData.
        handler = new Handler(this);
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.picture_color_transparent)
                .setSize(10.0F).build());

        // The adapter also receives the type, so the row layout can depend on the mode.
        enterpriseAdapter = new EnterpriseAdapter(type);
        binding.recyclerView.setAdapter(enterpriseAdapter);

        // The whole list comes back in one response, so only pull-to-refresh is enabled and it
        // simply repeats getData.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // The loading dialog is shown only for the first load; a pull-to-refresh relies on its own
        // indicator, which handleMessage stops on every reply.
        ScLoading.show(getActivity());
        getData();

        if ("2".equals(type)) {
            binding.add.setVisibility(View.VISIBLE);
            binding.titleName.setText("子账号管理");
        }

        enterpriseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only the row's handle view reacts. shipState "0" offers binding, and only in
                // type "1". shipState "1" offers unbinding: type "1" passes the enterprise code
                // and type "2" passes the user's ID card number, both as showBtnDialog's id.
                if (view.getId() == R.id.handle) {
                    if ("0".equals(enterpriseList.get(position).getShipState())) {
                        //绑定企业
                        if ("1".equals(type)) {
                            showBtnDialog("绑定提示", "是否确认与该企业产生绑定关系？", "暂不绑定", "绑定", enterpriseList.get(position).getEnterpriseCode());
                        }
                    } else if ("1".equals(enterpriseList.get(position).getShipState())) {
                        //解绑企业
                        if ("1".equals(type)) {
                            showBtnDialog("解绑提示", "是否确认与该企业解除绑定关系？", "暂不解绑", "解绑", enterpriseList.get(position).getEnterpriseCode());
                            //解绑子账号
                        } else if ("2".equals(type)) {
                            showBtnDialog("解绑提示", "是否与该人员解除绑定关系？", "暂不解绑", "解绑", enterpriseList.get(position).getUserIdcard());
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the bind list for the current token and type; the reply comes back as request code
     * 16531 with the list AES-encrypted in its data.
     */
    private void getData() {
        /* 请求参数 */
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("userType", type);

        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryUserBindAesV2", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 16531);
    }

    /**
     * The parameter is whatever showBtnDialog received (an enterprise code in type "1", an ID card
     * number in type "2"); it is encrypted with AESUtil's V1 variant and sent under the key
     * idCard.
     */
    private void releaseBind(String idCard) {
        ScLoading.show(getActivity());
        /* 请求参数 */
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("userType", type);
        map.put("idCard", AESUtil.encryptString2Base64V1(idCard));

        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/unBindUser", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 16532);
    }

    /**
     * Sent as a JSON body rather than a form; only the ID card number is encrypted, the name is
     * sent as typed.
     */
    private void createBind(String idCard, String userName) {
        ScLoading.show(getActivity());
        /* 请求参数 */
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("userName", userName);
        map.put("userIdcard", AESUtil.encryptString2Base64V1(idCard));

        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/legalBindUser", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 16533);
    }

    /**
     * Here the token travels under the key subjectid, and the enterprise code goes unencrypted in
     * the request body; the reply arrives as 16534.
     */
    private void accessBind(String enterpriseCode) {
        ScLoading.show(getActivity());
        /* 请求参数 */
        Map<String, String> map = new HashMap<>();
        map.put("subjectid", MyApplication.myApplication.getToken());
        map.put("enterpriseCode", enterpriseCode);

        WstRestClient.getInstance().apiRequest("/gxrz-rest/user/userBinding", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 16534);

    }

    private void showAddAccountDialog() {
        // The window's callback supplies (msg, msg2) as name and ID card number, so createBind
        // receives them in reversed order, msg2 first.
        enterpriseBindWindow = new EnterpriseBindWindow(getActivity(), new EnterpriseCallBack() {
            @Override
            public void onResult(String msg, String msg2) {
                enterpriseBindWindow.dismiss();
                createBind(msg2, msg);
            }
        });
        enterpriseBindWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The OK action is chosen by comparing btnOkContent with the two labels used by the row click
     * handler, so changing a label at a call site without changing it here makes OK only close the
     * dialog.
     */
    private void showBtnDialog(String title, String message, String btnNoContent, String btnOkContent, String id) {
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle(title)
                .setContent(message)
                .setCancelContent(btnNoContent)
                .setOkContent(btnOkContent)
                .setOkColor(getResources().getColor(R.color.app_blue))
                .setCancelOutside(true)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();
                    }
                })
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialogFragment.dismissDialogFragment();

                        if ("解绑".equals(btnOkContent)) {
                            releaseBind(id);
                        } else if ("绑定".equals(btnOkContent)) {
                            accessBind(id);
                        }
                    }
                })
                .show();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every reply arrives with a SoapResult in obj; finishRefresh runs for all four codes, so
        // an unbind or bind reply also ends a pull-to-refresh still in progress.
        SoapResult result = (SoapResult) message.obj;
        binding.refreshLayout.finishRefresh();
        switch (message.what) {
            //获取绑定列表
            case 16531: {
                try {
                    ScLoading.dismiss(getActivity());
                    if (result.isFlag() && result.getData() != null) {
                        // An empty list arrives as the literal "[]" and is shown as the empty view
                        // without going through decryption.
                        if ("[]".equals(result.getData())) {
                            enterpriseList.clear();
                            enterpriseAdapter.setList(enterpriseList);
                            enterpriseAdapter.setEmptyView(R.layout.layout_empty_view);
                            return false;
                        }
                        String data = AESUtil.decryptAESV1(result.getData());
                        ScLogUtil.i("企业信息：" + data);
                        enterpriseList.clear();
                        // enterpriseList is replaced by the freshly parsed list and the same
                        // reference goes to the adapter, so positions in the click handler still
                        // match the rows shown.
                        enterpriseList = JSONArray.parseArray(data, EnterpriseBean.class);
                        // A decrypted but empty array takes the else branch and shows the same
                        // empty view as the "[]" case.
                        if (enterpriseList.size() > 0) {
                            enterpriseAdapter.setList(enterpriseList);
                            enterpriseAdapter.removeEmptyView();
                        } else {
                            enterpriseAdapter.setList(enterpriseList);
                            enterpriseAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                    } else {
                        enterpriseList.clear();
                        enterpriseAdapter.setList(enterpriseList);
                        enterpriseAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                } catch (Exception e) {
                    // Any failure here (null result, decryption or parse error) ends in the same
                    // state as an empty list: cleared data and the empty view.
                    e.printStackTrace();
                    enterpriseList.clear();
                    enterpriseAdapter.setList(enterpriseList);
                    enterpriseAdapter.setEmptyView(R.layout.layout_empty_view);
                }
                break;
            }

            //解除绑定
            case 16532: {
                try {
                    ScLoading.dismiss(getActivity());
                    if (result.isFlag() && result.getData() != null) {
                        ScToastUtil.showCenterToast(getActivity(), "已解绑");
                        // Reloads without the loading dialog, so only the list change shows that
                        // the unbind took effect.
                        getData();
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            //新增子账户
            case 16533: {
                try {
                    ScLoading.dismiss(getActivity());
                    if (result.isFlag() && result.getData() != null) {
                        // The loading dialog opened here stays up until the 16531 reply to this
                        // getData call dismisses it.
                        ScLoading.show(getActivity());
                        getData();
                        ScToastUtil.showCenterToast(getActivity(), "新增成功");
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            //绑定
            case 16534: {
                try {
                    ScLoading.dismiss(getActivity());
                    if (result.isFlag() && result.getData() != null) {
                        ScToastUtil.showCenterToast(getActivity(), "已绑定");
                        // Rebinding refreshes the list so the row's shipState and handle button
                        // show the new state.
                        getData();
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which for a plain
        // Handler does nothing.
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The add button is only made visible in type "2", so this path is reached only in
        // sub-account mode.
        if (id == R.id.add) {
            showAddAccountDialog();
        } else if (id == R.id.back) {
            finish();
        }
    }
}
