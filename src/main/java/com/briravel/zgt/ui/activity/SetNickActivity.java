/*
 * Lets the user rename an IM group. The current name arrives as an intent extra and fills the text
 * field. The confirm button posts the trimmed name to the address-book service, and handleMessage
 * receives the reply through the Handler created in initData. On success the RongIM group cache is
 * rebuilt with the new name and the saved image, RESULT_OK is set and the screen closes; on
 * failure the server's error text is shown.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySetnickBinding;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.Map;

public class SetNickActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    private ActivitySetnickBinding binding;
    private Handler handler;
    private SetNickActivity activity;

    /**
     * Group id from the "groupid" extra; it stays null when the extra is absent and is sent as the
     * request id and used for the Group object.
     */
    private String groupid;
    private String title;
    /**
     * Image URI string from the "img" extra, kept only to rebuild the Group for the RongIM cache;
     * null gives a Group with a null portrait URI.
     */
    private String img;

    @Override
    protected View getInflater() {
        binding = ActivitySetnickBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.appRight.setOnClickListener(this);
        binding.imgClear.setOnClickListener(this);
        changeState();
    }

    @Override
    protected void initData() {
        activity = this;
        handler = new Handler(this);
        if (getIntent().getStringExtra("groupid") != null) {
            groupid = getIntent().getStringExtra("groupid");
        }
        if (getIntent().getStringExtra("name") != null) {
            title = getIntent().getStringExtra("name");
            binding.etName.setText(title);
        }
        if (getIntent().getStringExtra("img") != null) {
            img = getIntent().getStringExtra("img");
        }
    }

    /**
     * 修改群昵称
     */
    private void changeName(String id, String name) {
        // handleMessage dismisses this loading dialog for every message it receives.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("id", id);
        map.put("groupName", name);
        // Sends token, id and groupName as a form POST; the reply arrives through handler, and
        // handleMessage acts only when msg.what is 297, the code passed here.
        WstRestClient.getInstance().apiRequest("/user-rest/addressBook/updateGroupInfoById", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 297);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.app_right:
                // The name is trimmed before both the blank check and the request, so " abc " is
                // sent as "abc" and "   " only shows the prompt toast.
                if (ScStringUtil.isNotBlank(binding.etName.getText().toString().trim())) {
                    changeName(groupid, binding.etName.getText().toString().trim());
                } else {
                    ScToastUtil.showCenterToast(activity, "请输入群名称");
                }
                break;
            case R.id.img_clear:
                binding.etName.setText("");
                break;
        }
    }

    /**
     * Toggles the clear button on every edit: visible while the field holds non-blank text,
     * INVISIBLE (still taking its layout space) otherwise.
     */
    private void changeState() {
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isNotBlank(binding.etName.getText().toString())) {
                    binding.imgClear.setVisibility(View.VISIBLE);
                } else {
                    binding.imgClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        ScLoading.dismiss(activity);
        // A null result fails inside the try below, and any exception there ends in the failure
        // toast.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 297) {
            try {
                if (result.isFlag() && result.getData() != null) {
                    ScToastUtil.showCenterToast(activity, "群名称修改成功");
                    // The name is read again from the field at reply time, and the Group reuses
                    // the saved image URI.
                    Group group = new Group(groupid, binding.etName.getText().toString().trim(), img != null ? Uri.parse(img) : null);
                    //此刻可通过刷新用户缓存数据的方式，使修改在本地生效
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    // The caller receives RESULT_OK with an empty Intent and no extra data.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    // Error code "-2001" also logs the user out through UserInfoManager and opens
                    // HomeActivity, after the server's error text has been shown.
                    if ("-2001".equals(result.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
            } catch (Exception e) {
                ScToastUtil.showCenterToast(activity, "群名称修改失败");
            }
        }

        return false;
    }
}
