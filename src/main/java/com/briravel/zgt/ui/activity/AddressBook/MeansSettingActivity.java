/*
 * Shows a contact's profile settings: a nickname row that opens SetNickActivity and a switch that
 * follows or unfollows the contact. initData reads the contact id and the starting state from the
 * "id" and "type" extras. A switch tap flips onoff and sends it with reply code 0x108. The switch
 * image changes only once that reply succeeds, and a successful reply also posts an EventBusEvent
 * with position "focus" or "unfocus" on the default EventBus.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityMeansettingBinding;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.activity.SetNickActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 定义：个人资料设置
 */
public class MeansSettingActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    Activity activity;
    private ActivityMeansettingBinding binding;
    private Handler handler;
    /**
     * "1" means followed and anything else means not. It is flipped before the reply, so it holds
     * the requested state until handleMessage confirms or reverts it.
     */
    private String onoff = "";
    private String id;

    @Override
    protected View getInflater() {
        binding = ActivityMeansettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appTitleName.setText("资料设置");
        binding.title.appRight.setVisibility(View.GONE);
        binding.title.appBack.setOnClickListener(this);
        binding.addressNick.setOnClickListener(this);
        binding.imgSwitch.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        id=getIntent().getStringExtra("id");
        // The starting state comes from the "type" extra and is drawn straight away.
        onoff = getIntent().getStringExtra("type");
        switchOnOff(onoff);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.address_nick:
                ScActivityUtil.start(this, SetNickActivity.class);
                break;
            case R.id.img_switch:
                // Only the flag flips here; the image waits for the reply.
                if ("1".equals(onoff)) {
                    onoff = "0";
                } else {
                    onoff = "1";
                }
                setFocus(id,onoff);
                break;
        }
    }

    /**
     * 开关控制
     *
     * @param show
     */
    private void switchOnOff(String show) {
        if (show.equals("1")) {
            binding.imgSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            binding.imgSwitch.setImageResource(R.mipmap.switch_off);
        }
    }

    /**
     * 关注
     */
    private void setFocus(String id,String type) {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("id", id);
        map.put("type", type);//关注-1-取消关注-0
        WstRestClient.getInstance().apiRequest("/addressBook/focusOrFreeUser", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 0x108);
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult res = (SoapResult) msg.obj;
        ScLoading.dismiss(activity);
        switch (msg.what) {
            case 0x108://关注
                try {
                    // On success the image, the toast and the event all follow the already flipped
                    // onoff.
                    if (res.isFlag()) {
                        EventBusEvent event = new EventBusEvent();
                        if ("1".equals(onoff)) {
                            binding.imgSwitch.setImageResource(R.mipmap.switch_on);
                            Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
                            event.setPosition("focus");
                        } else {
                            binding.imgSwitch.setImageResource(R.mipmap.switch_off);
                            Toast.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
                            event.setPosition("unfocus");
                        }
                        // Posted on the default bus so subscribers elsewhere can react to the
                        // follow change.
                        EventBus.getDefault().post(event);
                    } else {
                        // A rejected reply only flips onoff back; the image was never changed, so
                        // it still matches.
                        onoff = "1".equals(onoff) ? "0" : "1";
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as one from a null result, also
                    // reverts onoff and redraws the switch from it.
                    onoff = "1".equals(onoff) ? "0" : "1";
                    switchOnOff(onoff);
                    Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return false;
    }
}
