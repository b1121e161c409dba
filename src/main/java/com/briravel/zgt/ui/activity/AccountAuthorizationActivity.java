/*
 * Lists the services the user has authorized and lets rows be removed after a detail page reports
 * success. initData creates one empty list, builds the adapter on it, wires row clicks, then
 * requests the list with the stored token. The reply comes back through handleMessage with what
 * code 361. On success the JSON data is parsed into that same list, or the empty view is shown
 * when the array is empty. On failure the error name is toasted, and error code -2001 also logs
 * the user out and opens HomeActivity. A row tap opens ServiceAuthorizeDetailActivity for a
 * result, and onActivityResult removes the returned position.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAccountAuthorizationBinding;
import com.briravel.zgt.entity.ServiceAuthorizeListInfo;
import com.briravel.zgt.ui.adapter.AccountAuthorizationAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号授权页面
 * */
public class AccountAuthorizationActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback{
    ActivityAccountAuthorizationBinding binding;
    AccountAuthorizationAdapter accountAuthorizationAdapter;
    private Context context;
    private Activity activity;
    private Handler handler;
    /**
     * The same instance is passed to the adapter constructor and later to setNewInstance, so
     * clearing or filling it here changes what the adapter shows; onActivityResult reads its size
     * after the adapter removes a row.
     */
    private List<ServiceAuthorizeListInfo> authorizeListInfo;
    /**
     * Request code sent with the detail page launch and matched again in onActivityResult; any
     * other request code never removes a row.
     */
    private final int DELETE_AUTHORIZE_RESULT = 20201;

    @Override
    protected View getInflater() {
        binding = ActivityAccountAuthorizationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        context = this;
        activity = this;
        handler = new Handler(this);

        authorizeListInfo = new ArrayList<>();
        accountAuthorizationAdapter = new AccountAuthorizationAdapter(authorizeListInfo, context);
        binding.authorizeRecycler.setNestedScrollingEnabled(false);
        binding.authorizeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.authorizeRecycler.setAdapter(accountAuthorizationAdapter);
        accountAuthorizationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    // The bounds check drops clicks whose index is not inside the current list,
                    // for example position 3 when the list holds 3 items.
                    if (authorizeListInfo != null && authorizeListInfo.size() > position) {
                        Intent intent = new Intent(context, ServiceAuthorizeDetailActivity.class);
                        intent.putExtra("serviceId", authorizeListInfo.get(position).getId());
                        intent.putExtra("serviceName", authorizeListInfo.get(position).getServiceName());
                        intent.putExtra("authorizeTime", authorizeListInfo.get(position).getCreateTime());
                        intent.putExtra("serviceIcon", authorizeListInfo.get(position).getIcon());
                        // The row index is sent along so that onActivityResult can read a
                        // "position" extra from the returned intent and remove that same row.
                        intent.putExtra("position", position);
                        ScActivityUtil.startForResult(activity, intent, DELETE_AUTHORIZE_RESULT);
                    }
                }
            }
        });

        getServiceAuthorize();
    }

    private void getServiceAuthorize() {
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        // The token is the only body field; the reply is posted to this activity's handler with
        // what code 361, which handleMessage matches.
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryUserServiceAuthByToken", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 361);
    }

    @Override
    public void onClick(View v) {
        if (ScClickCountUtil.isClickAllowed()) {
            if (v.getId() == R.id.back_layout) {
                finish();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog is dismissed for every message, before the what code is checked.
        ScLoading.dismiss(getActivity());
        // The cast runs before the what check, so any message sent to this handler must carry a
        // SoapResult or null in obj.
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 361) {
            if (soapResult != null && soapResult.isFlag()) {
                // Success first shows the list and hides both the empty and exception views; if
                // data is null, nothing else changes and the previous rows stay visible.
                binding.authorizeRecycler.setVisibility(View.VISIBLE);
                binding.emptyView.getRoot().setVisibility(View.GONE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                try {
                    if (soapResult.getData() != null) {
                        Gson gson = new Gson();
                        // data is expected to be a JSON array; a parse failure lands in the catch
                        // below with the list views already made visible.
                        List<ServiceAuthorizeListInfo> infoList = gson.fromJson(soapResult.getData(), new TypeToken<List<ServiceAuthorizeListInfo>>() {}.getType());
                        if (null == authorizeListInfo) {
                            authorizeListInfo = new ArrayList<>();
                        } else {
                            authorizeListInfo.clear();
                        }
                        if (null != infoList) {
                            // A non-empty array replaces the list contents and refreshes the
                            // adapter; an empty array switches to the empty view instead.
                            if (infoList.size() > 0) {
                                authorizeListInfo.addAll(infoList);
                                accountAuthorizationAdapter.setNewInstance(authorizeListInfo);
                                accountAuthorizationAdapter.notifyDataSetChanged();
                            } else {
                                binding.authorizeRecycler.setVisibility(View.GONE);
                                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                binding.exceptionView.getRoot().setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (soapResult != null) {
                ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                // The error name is toasted for every failed reply; only the string code -2001
                // also clears the login and opens HomeActivity.
                if ("-2001".equals(soapResult.getErrorCode())) {
                    UserInfoManager.getInstance().LoginOut();
                    ScActivityUtil.start(getActivity(), HomeActivity.class);
                }
            }
        }
        // Returning false reports the message as not handled, after all work above is already
        // done.
        return false;
    }


    /**
     * 处理回调
     * @param requestCode   请求码
     * @param resultCode   结果的resultCode
     * @param data  回调的intent
     * description: 处理回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A row is removed only when all of these hold: RESULT_OK, the matching request code, a
        // non-null intent and a position other than -1. For example, removing position 0 from a
        // one-item list leaves size 0 and switches to the empty view.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DELETE_AUTHORIZE_RESULT) {
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position == -1) return;
                    accountAuthorizationAdapter.remove(position);
                    accountAuthorizationAdapter.notifyDataSetChanged();
                    if (authorizeListInfo.size() == 0) {
                        binding.authorizeRecycler.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
