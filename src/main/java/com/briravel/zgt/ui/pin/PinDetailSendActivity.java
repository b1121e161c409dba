/*
 * Shows the detail of a pin the current user sent, and lets them leave messages and add receivers.
 * initData reads the id extra and posts it to the info endpoint. The reply arrives in
 * handleMessage as code 16473 and is parsed into pinReceiveBean. handleData then fills the header,
 * attachment grid, receipt counter, message list and receiver strip, and setHuiZhiDone fills the
 * options and wires the message box. A successful message send (16472) or receiver addition
 * (16482) ends by calling getSend again, so the screen is rebuilt from a fresh server copy rather
 * than patched locally.
 */
package com.briravel.zgt.ui.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityPinDetailSendBinding;
import com.briravel.zgt.entity.PinReceiveBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.activity.AddressBook.AddressDetailActivity;
import com.briravel.zgt.ui.activity.AddressBook.AddressGreateGroupActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.PreviewActivity;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click listener for the back and receipt buttons and as the Handler callback.
 * Every server reply for this screen therefore comes back through handleMessage, told apart by
 * msg.what.
 */
public class PinDetailSendActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityPinDetailSendBinding binding;
    private Intent intent;
    private Handler handler;
    private PinReceiveBean pinReceiveBean;
    private PinFileAdapter pinFileAdapter;
    private PinOptionsAdapter pinOptionsAdapter;
    private PinLeaveMsgAdapter pinLeaveMsgAdapter;
    private PinAcceptAdapter pinAcceptAdapter;
    /**
     * The adapters are built once around these lists, so reloads clear and refill them in place.
     * The options list is the one exception: setHuiZhiDone replaces it.
     */
    private List<PinReceiveBean.OptionsBean> optionsBeanList = new ArrayList<>();
    private List<PinReceiveBean.AnnexsBean> annexsBeanList = new ArrayList<>();
    private List<PinReceiveBean.LeavesBean> leavesBeanList = new ArrayList<>();
    private List<PinReceiveBean.AcceptsBean> acceptsBeanList = new ArrayList<>();
    /**
     * id keys the detail fetch. pinId keys messages, receivers and receipts. Both come from the
     * launching intent.
     */
    private String id;
    private String pinId;
    /**
     * Rebuilt from the current receivers before a picker is launched, and refilled from the
     * picker's JSON result in setInvitePeople.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    private List<UserOrgListBean> mLists = new ArrayList<>();
    /**
     * Set on the first load so that later reloads do not attach another length-limit TextWatcher
     * to the message box.
     */
    private boolean leaveWatcherAdded;

    @Override
    protected View getInflater() {
        binding = ActivityPinDetailSendBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.checkReceive.setOnClickListener(this);
        binding.sendLeave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Layout managers in this method report no scrolling, so each list lays out all its rows
        // inside the outer page instead of scrolling on its own.
        binding.recyclerViewLeave.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.recyclerViewLeave.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.line_D5D8DD)
                .setSize(1.0F)
                .build());
        // Adapters start with the empty field lists; handleData fills them after the first reply.
        pinLeaveMsgAdapter = new PinLeaveMsgAdapter(leavesBeanList);
        binding.recyclerViewLeave.setAdapter(pinLeaveMsgAdapter);
        binding.recyclerViewOptions.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pinOptionsAdapter = new PinOptionsAdapter(optionsBeanList, "send");
        binding.recyclerViewOptions.setAdapter(pinOptionsAdapter);
        //附件列表
        binding.recyclerViewFile.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pinFileAdapter = new PinFileAdapter(annexsBeanList);
        binding.recyclerViewFile.setAdapter(pinFileAdapter);
        //接收人列表横向显示
        binding.recyclerViewAccept.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pinAcceptAdapter = new PinAcceptAdapter(acceptsBeanList);
        binding.recyclerViewAccept.setAdapter(pinAcceptAdapter);//设置适配器
        // Opens the contact detail for the tapped receiver by its book user id. Any exception
        // while doing so is ignored, so the tap simply does nothing.
        pinAcceptAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    intent = new Intent(getActivity(), AddressDetailActivity.class);
                    intent.putExtra("userid", acceptsBeanList.get(position).getBookUserId());
                    ScActivityUtil.start(getActivity(), intent);
                } catch (Exception e) {

                }
            }
        });
        // Triggers the first load. With no intent, nothing is requested and the screen stays
        // empty.
        try {
            intent = getIntent();
            if (intent != null) {
                id = intent.getStringExtra("id");
                pinId = intent.getStringExtra("pinId");
                getSend(id);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Renders pinReceiveBean into the views and does nothing if no bean was parsed. Exceptions
     * thrown here reach handleMessage, which swallows them, so a failure part-way leaves the views
     * updated so far in place.
     */
    private void handleData() throws Exception {
        if (pinReceiveBean == null) {
            return;
        }
        binding.name.setText(pinReceiveBean.getUserName());
        ScImageLoadUtil.create(getActivity()).setError(R.mipmap.default_icon).setRadius(10).setPath(pinReceiveBean.getUserHead()).load(binding.head);
        binding.time.setText(pinReceiveBean.getCreateTime());
        // The timed-send row is shown only when a non-blank timing time is present.
        if (ScStringUtil.isNotBlank(pinReceiveBean.getTimingTime())){
            binding.dsTimeBg.setVisibility(View.VISIBLE);
            binding.dsTime.setText(pinReceiveBean.getTimingTime());
        }else {
            binding.dsTimeBg.setVisibility(View.GONE);
        }
        binding.content.setText(pinReceiveBean.getContent());
        // Attachments are refreshed only when the reply has some. An empty list leaves the
        // previous grid content untouched.
        if (pinReceiveBean.getAnnexs() != null && pinReceiveBean.getAnnexs().size() > 0) {
            annexsBeanList.clear();
            annexsBeanList.addAll(pinReceiveBean.getAnnexs());
            pinFileAdapter.setNewInstance(annexsBeanList);
            pinFileAdapter.notifyDataSetChanged();
            // Re-registered on each load. A tap on any cell previews all attachments, not just the
            // tapped one. For example, 3 attachments go as a JSON array with type "multi", while 1
            // attachment goes as its bare file path with type "single".
            pinFileAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    List<OkUploadUtil.FileBean.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < annexsBeanList.size(); i++) {
                        OkUploadUtil.FileBean.DataBean databean = new OkUploadUtil.FileBean.DataBean();
                        databean.setFilePath(annexsBeanList.get(i).getAnnexUrl());
                        databean.setFileName(annexsBeanList.get(i).getAnnexName());
                        dataBeans.add(databean);
                    }
                    intent = new Intent(getActivity(), PreviewActivity.class);
                    if (dataBeans.size() > 1) {
                        intent.putExtra("data", new Gson().toJson(dataBeans));
                        intent.putExtra("type", "multi");
                        ScActivityUtil.start(getActivity(), intent);
                    } else if (dataBeans.size() == 1) {
                        intent.putExtra("data", dataBeans.get(0).getFilePath());
                        intent.putExtra("type", "single");
                        ScActivityUtil.start(getActivity(), intent);
                    }
                }
            });
        }
        // Label reads receipts over total; for example, 3 of 10 receivers who replied gives
        // "(3/10)".
        binding.checkReceive.setText("查看回执详情(" + pinReceiveBean.getPersonReceiptNum() + "/" + pinReceiveBean.getPersonNum() + ")");
        // A null or zero count shows the "no messages" text.
        if (pinReceiveBean.getLeaveNum() != null && pinReceiveBean.getLeaveNum() > 0) {
            binding.leaveNum.setText(pinReceiveBean.getLeaveNum() + "条留言");
        } else {
            binding.leaveNum.setText("暂无留言");
        }
        // The empty placeholder is removed when messages exist and set when none do, so the list
        // never shows both.
        if (pinReceiveBean.getLeaves() != null && pinReceiveBean.getLeaves().size() > 0) {
            leavesBeanList.clear();
            leavesBeanList.addAll(pinReceiveBean.getLeaves());
            pinLeaveMsgAdapter.removeEmptyView();
            pinLeaveMsgAdapter.setNewInstance(leavesBeanList);
            pinLeaveMsgAdapter.notifyDataSetChanged();
        } else {
            leavesBeanList.clear();
            pinLeaveMsgAdapter.setNewInstance(leavesBeanList);
            pinLeaveMsgAdapter.setEmptyView(R.layout.layout_empty_pin_leave);
        }
        if (pinReceiveBean.getAccepts() != null && pinReceiveBean.getAccepts().size() > 0) {
            // The label counts every receiver, but the strip shows at most six. With 9 receivers
            // the label says 9 and the adapter gets subList(0, 6), a view over acceptsBeanList.
            binding.acceptNum.setText("（" + pinReceiveBean.getAccepts().size() + "人）");
            acceptsBeanList.clear();
            acceptsBeanList.addAll(pinReceiveBean.getAccepts());
            if (acceptsBeanList.size() > 6) {
                pinAcceptAdapter.setNewInstance(acceptsBeanList.subList(0, 6));
            } else {
                pinAcceptAdapter.setNewInstance(acceptsBeanList);
            }
            // The footer is inflated only once across reloads. Its listener reads acceptsBeanList
            // at click time, so it always sees the latest reload.
            if (!pinAcceptAdapter.hasFooterLayout()) {
                View footView = getLayoutInflater().inflate(R.layout.adapter_pin_accept_foot, binding.recyclerViewAccept, false);
                pinAcceptAdapter.addFooterView(footView);
                footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All current receivers are passed pre-checked with add tag "-1" to the
                        // group picker, with request code 2. Its result is handled in
                        // setInvitePeople.
                        addList.clear();
                        for (int i = 0; i < acceptsBeanList.size(); i++) {
                            UserOrgListBean userOrgListBean = new UserOrgListBean();
                            userOrgListBean.setChecked(true);
                            userOrgListBean.setOutUserId(acceptsBeanList.get(i).getBookUserId());
                            userOrgListBean.setOrganizationName("");
                            userOrgListBean.setUserImg(acceptsBeanList.get(i).getUserHead());
                            userOrgListBean.setUserId(acceptsBeanList.get(i).getAcceptUserId());
                            userOrgListBean.setUserName(acceptsBeanList.get(i).getUserName());
                            userOrgListBean.setAddTag("-1");
                            addList.add(userOrgListBean);
                        }
                        intent = new Intent(getActivity(), AddressGreateGroupActivity.class);
                        if (addList.size() > 0) {
                            intent.putExtra("addlist", new Gson().toJson(addList));
                        }
                        intent.putExtra("groupid", "groupid");
                        intent.putExtra("program", "1");
                        ScActivityUtil.startForResult(getActivity(), intent, 2);
                    }
                });
            }
            pinAcceptAdapter.notifyDataSetChanged();
        } else {
            binding.acceptNum.setText("（0人）");
        }
        // Opens the invite screen with the same pre-checked receivers and pinId, using request
        // code 8. onActivityResult reloads when that screen returns with a result other than OK.
        binding.acceptBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addList.clear();
                for (int i = 0; i < acceptsBeanList.size(); i++) {
                    UserOrgListBean userOrgListBean = new UserOrgListBean();
                    userOrgListBean.setChecked(true);
                    userOrgListBean.setOutUserId(acceptsBeanList.get(i).getBookUserId());
                    userOrgListBean.setOrganizationName("");
                    userOrgListBean.setUserImg(acceptsBeanList.get(i).getUserHead());
                    userOrgListBean.setUserId(acceptsBeanList.get(i).getAcceptUserId());
                    userOrgListBean.setUserName(acceptsBeanList.get(i).getUserName());
                    userOrgListBean.setAddTag("-1");
                    addList.add(userOrgListBean);
                }
                intent = new Intent(getActivity(), InvitePeopleActivity.class);
                if (addList.size() > 0) {
                    intent.putExtra("addlist", new Gson().toJson(addList));
                }
                intent.putExtra("pinId", pinId);
                ScActivityUtil.startForResult(getActivity(), intent, 8);
            }
        });
        // Runs last, so options and message-box wiring happen only after the rest rendered without
        // throwing.
        setHuiZhiDone();
    }

    /**
     * Fills the options list and wires the message box. It runs on every load, so each step here
     * must tolerate being repeated.
     */
    private void setHuiZhiDone() {
        if (pinReceiveBean.getOptions() != null && pinReceiveBean.getOptions().size() > 0) {
            optionsBeanList.clear();
            // The clear empties the previous list object. From here on, the field and the adapter
            // share the bean's own options list.
            optionsBeanList = pinReceiveBean.getOptions();
            pinOptionsAdapter.setNewInstance(optionsBeanList);
            pinOptionsAdapter.notifyDataSetChanged();
        }
        if (!leaveWatcherAdded) {
        leaveWatcherAdded = true;
        binding.editLeave.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims input to 500 characters. The setText call fires this method again, but the
                // length is then 500, so it stops. For example, pasting 520 characters keeps the
                // first 500 and moves the cursor to the end.
                if (s.length() > 500) {
                    ScToastUtil.showCenterToast(getActivity(), "最多支持500个字");
                    binding.editLeave.setText(s.subSequence(0, 500));
                    binding.editLeave.setSelection(500);   //设置光标在最后
                }
            }
        });
        }
        // Replaces the activity listener set in initView. Whitespace-only input is rejected with a
        // toast before any request is made.
        binding.sendLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScStringUtil.isBlank(binding.editLeave.getText().toString())) {
                    ScToastUtil.showCenterToast(getActivity(), "请输入留言内容");
                    return;
                }
                sendLeave();
            }
        });
    }

    /**
     * Shows the loading dialog, which handleMessage dismisses. The form-posted id returns as code
     * 16473.
     */
    private void getSend(String id) {
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/pin-rest/pin/getPinInfoShow", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 16473);

    }

    /**
     * Sends the typed text with pinId and the session token; the reply returns as code 16472.
     */
    private void sendLeave() {
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("leaveMessage", binding.editLeave.getText().toString());
        params.put("pinId", pinId);
        params.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/leavemessage/addLeave", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 16472);

    }

    /**
     * Posts a JSON body that Gson builds from AddBean's fields; the reply returns as code 16482.
     */
    private void addAccept(List<AddAcceptBean> list) {
        ScLoading.show(getActivity());
        AddBean addBean = new AddBean();
        addBean.setPinId(pinId);
        addBean.setAddAcceptBeans(list);
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/addAccept", HttpMethod.POST_JSON, new Gson().toJson(addBean), ResponseType.CUSTOM, handler, 16482);
    }

    /**
     * Each reply first dismisses the loading dialog, then is cast to SoapResult. A success needs
     * both the flag and non-null data. Exceptions are swallowed, and returning false lets the
     * handler process the message as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        ScLoading.dismiss(getActivity());
        SoapResult soapResult = (SoapResult) msg.obj;
        try {
            switch (msg.what) {
                case 16472:
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // Clears the box and reloads, so the new message appears from the server's
                        // copy.
                        binding.editLeave.setText("");
                        getSend(id);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        // Error code "-2001" logs the user out and returns to the home screen.
                        if ("-2001".equals(soapResult.getErrorCode())){
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                    break;
                case 16473:
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // The data string is parsed as JSON into a new bean, replacing the
                        // previous one before rendering.
                        pinReceiveBean = new Gson().fromJson(soapResult.getData(), PinReceiveBean.class);
                        handleData();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                    break;
                case 16482:
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // Reloads so the strip and counts include the newly added receivers.
                        getSend(id);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                    break;

            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Views with other ids are ignored.
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.checkReceive:
                // The receipt screen is keyed by pinId, not by the detail id.
                intent = new Intent(getActivity(), PinCheckReceiveActivity.class);
                intent.putExtra("id", pinId);
                ScActivityUtil.start(getActivity(), intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is handled only with an OK result and data. Code 8 reloads only when the result
        // is not OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (data != null) {
                    setInvitePeople(data);
                }
            }
        } else {
            if (requestCode == 8) {
                getSend(id);
            }
        }
    }

    /**
     * Parses the picker's JSON list and submits only people who are not already receivers.
     * Matching uses book user id against out user id. For example, with receivers A and B and a
     * picker result of A, B and C, only C is sent. If nobody is new, no request is made.
     */
    private void setInvitePeople(Intent data) {
        String str_addlist = data.getStringExtra("addlist");
        addList.clear();
        mLists = new Gson().fromJson(str_addlist, new TypeToken<List<UserOrgListBean>>() {
        }.getType());
        addList.addAll(mLists);
        if (addList.size() > 0) {
            List<AddAcceptBean> list = new ArrayList<>();
            Set<String> fooSet = new HashSet<String>();
            for (int i = 0; i < acceptsBeanList.size(); i++) {
                fooSet.add(acceptsBeanList.get(i).getBookUserId());
            }
            for (UserOrgListBean userOrgListBean : addList) {
                if (!fooSet.contains(userOrgListBean.getOutUserId())) {
                    AddAcceptBean addAcceptBean = new AddAcceptBean();
                    addAcceptBean.setAcceptBookUserId(userOrgListBean.getOutUserId());
                    addAcceptBean.setAcceptUserId(userOrgListBean.getUserId());
                    list.add(addAcceptBean);
                }
            }
            if (list.size() > 0) {
                addAccept(list);
            }
        }
    }

    /**
     * Request body for addAccept. Gson names the JSON keys after the fields acceptList and pinId,
     * not after the accessor names.
     */
    public class AddBean {
        private List<AddAcceptBean> acceptList;
        private String pinId;

        public List<AddAcceptBean> getAddAcceptBeans() {
            return acceptList;
        }

        public void setAddAcceptBeans(List<AddAcceptBean> acceptList) {
            this.acceptList = acceptList;
        }

        public String getPinId() {
            return pinId;
        }

        public void setPinId(String pinId) {
            this.pinId = pinId;
        }
    }

    /**
     * One receiver to add, identified by both its book user id and its user id.
     */
    public class AddAcceptBean {
        private String acceptBookUserId;
        private String acceptUserId;

        public String getAcceptBookUserId() {
            return acceptBookUserId;
        }

        public void setAcceptBookUserId(String acceptBookUserId) {
            this.acceptBookUserId = acceptBookUserId;
        }

        public String getAcceptUserId() {
            return acceptUserId;
        }

        public void setAcceptUserId(String acceptUserId) {
            this.acceptUserId = acceptUserId;
        }
    }
}
