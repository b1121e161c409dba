/*
 * Lists the devices saved as commonly used and lets the user remove any entry except the device in
 * hand. initView creates the Handler and binds the adapter, and initData fetches the list and sets
 * the tap listener. A tap opens a confirmation dialog whose OK button calls delete. A successful
 * delete calls getData again, so the list reloads from the server. Both requests report to
 * handleMessage by request code, and a failure with error code "-2001" clears the login through
 * UserInfoManager and opens HomeActivity.
 */
package com.briravel.zgt.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.CustomDialogFragment;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityCommonUseDeviceBinding;
import com.briravel.zgt.entity.DeviceItemListInfo;
import com.briravel.zgt.ui.adapter.CommonUseDeviceAdapter;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SystemUtils;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 常用设备 */
public class CommonUseDeviceActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback{

    private Handler handler;
    private ActivityCommonUseDeviceBinding binding;
    private CommonUseDeviceAdapter adapter;
    /**
     * Replaced by each parsed reply and passed to setList, so positions from taps index the rows
     * the adapter shows.
     */
    private List<DeviceItemListInfo> deviceList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityCommonUseDeviceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The Handler has to exist before initData calls getData, since the request is given this
        // Handler to reply through.
        handler = new Handler(this);
        binding.backLayout.setOnClickListener(this);
        binding.deviceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on an empty list; rows arrive only with the first reply.
        adapter = new CommonUseDeviceAdapter(deviceList);
        binding.deviceRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row whose deviceId equals this device's MAC address ignores taps, so the
                // current device cannot be removed here.
                if(!SystemUtils.getDeviceMAC().equals(deviceList.get(position).getDeviceId())){
                    CustomDialogFragment.create(getSupportFragmentManager())
                            .setTitle("提示")
                            .setContent("确认将该设备从常用设备中删除？")
                            .setCancelContent("取消")
                            .setOkContent("确认")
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
                                public void onClick(View v) {
                                    // Records the click under event code "173" before the delete
                                    // request is sent.
                                    ClickEventHelper.update(getActivity(), "173");
                                    CustomDialogFragment.dismissDialogFragment();
                                    // The entry is read when OK is pressed, using the position
                                    // captured at tap time.
                                    delete(deviceList.get(position).getId());
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**获取常用设备列表*/
    private void getData(){
        Map<String, String> parse = new HashMap<>();
        parse.put("token", MyApplication.myApplication.getToken());
        // 0x4577 tags the list reply in handleMessage; 0x4579 in delete tags the delete reply.
        WstRestClient.getInstance().apiRequest("/zgt-rest/commonDeviceManager/queryDeviceList", HttpMethod.POST_FORM, parse, ResponseType.CUSTOM, handler, 0x4577);
    }

    /**删除*/
    private void delete(String id){
        Map<String, String> parse = new HashMap<>();
        parse.put("token", MyApplication.myApplication.getToken());
        parse.put("id", id);
        WstRestClient.getInstance().apiRequest("/zgt-rest/commonDeviceManager/deleteDevice", HttpMethod.POST_FORM, parse, ResponseType.CUSTOM, handler, 0x4579);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_layout: {
                // finish runs only when ScClickCountUtil.isClickAllowed() returns true.
                if (ScClickCountUtil.isClickAllowed()) {
                    finish();
                }
            }
            break;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            case 0x4577:{
                // A reply whose flag is true but whose data is null also falls to the else branch
                // and shows the error name it carries.
                if(soapResult.isFlag() && soapResult.getData() != null){
                    try {
                        this.deviceList = JSONArray.parseArray(soapResult.getData(), DeviceItemListInfo.class);
                        adapter.setList(deviceList);
                    }catch (Exception e){
                        // A malformed array is only logged; the rows on screen stay as they were.
                        e.printStackTrace();
                    }
                }else{
                    ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                    // Only this error code logs the user out; other failures just show the toast.
                    if ("-2001".equals(soapResult.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
            }
            break;
            case 0x4579:{
                if(soapResult.isFlag()){
                    // Rather than removing the row locally, the whole list is fetched again so it
                    // matches the server.
                    getData();
                }else{
                    ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                    if ("-2001".equals(soapResult.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
