/*
 * Shows the address-book hub: a list of recent contacts plus buttons that open other contact
 * screens. Each onResume shows a loading dialog and posts a request for the first page of recent
 * contacts. The response returns through the Handler to handleMessage with code 0x107, where its
 * JSON rows become NearUserBean objects that replace the adapter's data. Row taps open the detail
 * screen. The phone and message buttons check each user's hidden flag before dialing or opening a
 * private chat. Error code -2001 logs the user out and returns to the home screen.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAddressbookBinding;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.NearAddressAdapter;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressBookActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityAddressbookBinding binding;
    Activity activity;
    private NearAddressAdapter nearListAdapter;
    /**
     * The click handlers index this list by adapter position, so they assume it holds the rows the
     * adapter shows.
     */
    private List<NearUserBean> nearList;
    /**
     * Created in initView with this activity as its callback, so request results arrive in
     * handleMessage on the thread that created it.
     */
    private Handler handler;

    @Override
    protected View getInflater() {
        binding = ActivityAddressbookBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        initNearList();
        activity = this;
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.txtMore.setOnClickListener(this);
        binding.addressWdbm.setOnClickListener(this);
        binding.addressTxl.setOnClickListener(this);
        binding.addressWdqz.setOnClickListener(this);
        binding.addressTbgz.setOnClickListener(this);
        binding.rlSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Connects the recycler view to an adapter over the empty nearList; handleMessage fills it
     * later.
     */
    private void initNearList() {
        binding.nearList.setLayoutManager(new LinearLayoutManager(activity));
        nearList = new ArrayList<>();
        nearListAdapter = new NearAddressAdapter(nearList, this);
        binding.nearList.setAdapter(nearListAdapter);
        nearListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent=new Intent(activity, AddressDetailActivity.class);
                intent.putExtra("id",nearList.get(position).getId());
                intent.putExtra("userid",nearList.get(position).getOutUserId());
                ScActivityUtil.start(activity,intent);
            }
        });
        nearListAdapter.setOnItemClickBtnListener(new NearAddressAdapter.onItemClickListener() {
            @Override
            public void onPhoneClick(int position) {
                // Only the exact value "1" blocks dialing and shows the no-permission toast; any
                // other value, including null, allows the call.
                if ("1".equals(nearList.get(position).getIsPhoneHidden())){//电话权限
                    ScToastUtil.showCenterToast(activity,"您暂无权限");
                }else {
                    // The stored number is AES-encrypted and is decrypted only when the user taps
                    // the phone button.
                    String phone = AESUtil.decryptAES(nearList.get(position).getUserPhone(), "AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER");
                    callByPhone(phone);
                }
            }

            @Override
            public void onClickMessage(int position) {
                // Same rule as the phone flag: "1" blocks the private message, and anything else
                // opens the chat.
                if ("1".equals(nearList.get(position).getIsMessageHidden())){//私信权限
                    ScToastUtil.showCenterToast(activity,"您暂无权限");
                }else {                    
                    // The private chat is keyed by the external user id, not the list id, and uses
                    // the user name as the title.
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, nearList.get(position).getOutUserId(), nearList.get(position).getUserName(), null);
                }
            }
        });
    }

    /**
     * The dialer opens only after the phone permission is granted; a refusal does nothing.
     * ACTION_DIAL fills in the number without placing the call.
     */
    private void callByPhone(String phone) {
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.PHONE).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                // 系统跳转电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onFiled() {
            }
        }).request(activity);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Routes each header button to its screen by view id; unlisted ids are ignored.
        switch (v.getId()) {
            case R.id.app_back://返回
                finish();
                break;
            case R.id.txt_more:
                intent = new Intent(this, NearAddressListActivity.class);
                intent.putExtra("tag", "最近联系人");
                ScActivityUtil.start(this, intent);
                break;
            case R.id.address_wdbm:
                ScActivityUtil.start(this, MyApartmentActivity.class);
                break;
            case R.id.address_txl://通讯录
                ScActivityUtil.start(this, BookListActivity.class);
                break;
            case R.id.address_wdqz://我的群组
                ScActivityUtil.start(this, AddressGroupActivity.class);
                break;
            case R.id.address_tbgz:
                ScActivityUtil.start(this, new Intent(this, FocusListActivity.class));
                break;
            case R.id.rl_search:
                ScActivityUtil.start(this, AddressSearchActivity.class);
                break;
        }
    }


    /**
     * 获取最新列表
     */
    private void setNearLinkUserList() {
        // Always asks for page 1 with 10 entries, so this screen shows at most 10 recent contacts;
        // the more button opens a separate list screen.
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // The result arrives asynchronously as a SoapResult in handleMessage, tagged 0x107.
        WstRestClient.getInstance().apiRequest("/addressBook/queryLinkUserListPage", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 0x107);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismisses the dialog shown in onResume before anything else, so it also closes on
        // failures.
        ScLoading.dismiss(activity);
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 0x107) {
            // Success needs both the flag and non-null data; otherwise the server's error name is
            // toasted.
            if (soapResult.isFlag() && soapResult.getData() != null) {
                try {
                    JsonParser parser = new JsonParser();//创建解析对象parser
                    JsonObject obj = parser.parse(soapResult.getData()).getAsJsonObject();//得到data
                    // A response without a rows field leaves the current list unchanged.
                    if (obj != null && obj.get("rows") != null) {
                        Gson gson = new Gson();
                        List<NearUserBean> groupBeanList = gson.fromJson(obj.get("rows").toString(), new TypeToken<List<NearUserBean>>() {
                        }.getType());
                        // For example, {"rows":[{...},{...}]} yields two NearUserBean rows that
                        // replace what was shown before.
                        nearListAdapter.setList(groupBeanList);
                    }
                } catch (Exception e) {
                    Log.e("AddressBookActivity", "queryLinkUserListPage parse failed", e);
                    ScToastUtil.showCenterToast(getActivity(), "数据解析失败");
                }
            } else {
                ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                // Error code -2001 clears the stored login and sends the user to HomeActivity.
                if ("-2001".equals(soapResult.getErrorCode())) {
                    UserInfoManager.getInstance().LoginOut();
                    ScActivityUtil.start(getActivity(), HomeActivity.class);
                }
            }
        }
        // Returning false lets the Handler fall through to its own empty handleMessage.
        return false;
    }

    @Override
    protected void onResume() {
        // The recent list reloads every time the screen returns to the foreground, for example
        // after a call or chat.
        ScLoading.show(activity);
        setNearLinkUserList();
        super.onResume();
    }
}
