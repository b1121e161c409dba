/*
 * Shows the management screen for one group and lets the user switch its mute flag. initData loads
 * the group's info by groupid (reply code 0x125), and that reply sets isQuiet and the icon from
 * isMute. A tap flips isQuiet, redraws the icon and sends the new flag (reply code 0x129) before
 * the server answers. Both requests share one handler, and handleMessage dismisses the loading
 * dialog for each reply.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActicityGroupsettingBinding;
import com.briravel.zgt.entity.GroupLeaderBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义：群设置
 */
public class GroupSettingActivity extends ScBaseActivity implements Handler.Callback {
    private GroupSettingActivity activity;
    private ActicityGroupsettingBinding binding;
    private Handler handler;
    /**
     * Mirrors the mute icon: true shows icon_open and matches isMute "1".
     */
    private boolean isQuiet = false;
    private String groupid;
    /**
     * Replaced by the parsed group info on each 0x125 reply.
     */
    private GroupLeaderBean leaderBean;
    @Override
    protected View getInflater() {
        binding = ActicityGroupsettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        binding.title.appTitleName.setText("群管理");
        binding.title.appBack.setOnClickListener(new MyClick());
        binding.imgQuiet.setOnClickListener(new MyClick());
        leaderBean=new GroupLeaderBean();
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("groupid") != null) {
            groupid = getIntent().getStringExtra("groupid");
            queryUserGroup(groupid);
        }else {
            groupid="";
        }
    }

    private class MyClick extends OnClickNoRepeatListener {
        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;
                case R.id.img_quiet:
                case R.id.img_top:
                    // The icon switches and the request is sent before the server answers.
                    // handleMessage switches it back when the 0x129 reply is not successful.
                    if (!isQuiet) {
                        isQuiet = true;
                    } else {
                        isQuiet = false;
                    }
                    setQuiet(isQuiet);
                    break;
            }
        }
    }
    /**
     * 设置免疫干扰
     *
     * @param id
     * @param isMute
     */
    private void setQuiet(String id,String isMute) {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("id", id);
        map.put("isMute", isMute);
        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/updateGroupInfoById", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 0x129);
    }

    /**
     * 获取groupid 获取用户群信息
     *
     * @param groupid
     */
    private void queryUserGroup(String groupid) {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("groupId", groupid);
        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/queryUserGroupInfo", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 0x125);
    }

    /**
     * 设置免疫干扰
     * @param b
     */
    private void setQuiet(boolean b){
        if (b){
            binding.imgQuiet.setBackgroundResource(R.mipmap.icon_open);
            setQuiet(groupid,"1");
        }else {
            binding.imgQuiet.setBackgroundResource(R.mipmap.icon_close);
            setQuiet(groupid,"0");
        }

    }
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        ScLoading.dismiss(activity);
        SoapResult res = (SoapResult) msg.obj;
        switch (msg.what) {

            case 0x125:
                try {
                    if (res.isFlag() && res.getData() != null) {
                        JsonParser jparser = new JsonParser();
                        JsonObject asJsonObject = jparser.parse(res.getData()).getAsJsonObject();
                        // The group fields sit under "data". A missing key throws and ends in the
                        // catch toast.
                        String commod = asJsonObject.get("data").getAsJsonObject().toString();
                        GroupLeaderBean bean = new Gson().fromJson(commod, GroupLeaderBean.class);
                        leaderBean=bean;
                        // Only "1" counts as muted; any other value, null included, shows the
                        // closed icon.
                        if ("1".equals(bean.getIsMute())){
                            isQuiet = true;
                            binding.imgQuiet.setBackgroundResource(R.mipmap.icon_open);
                        }else {
                            isQuiet = false;
                            binding.imgQuiet.setBackgroundResource(R.mipmap.icon_close);
                        }

                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
            case 0x129:
                // A null result also counts as failure. Example: isQuiet is false and a tap sets
                // it to true with icon_open; a failed reply turns it back to false with
                // icon_close.
                if (res == null || !res.isFlag()) {
                    isQuiet = !isQuiet;
                    binding.imgQuiet.setBackgroundResource(isQuiet ? R.mipmap.icon_open : R.mipmap.icon_close);
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
        }
        return false;
    }
}
