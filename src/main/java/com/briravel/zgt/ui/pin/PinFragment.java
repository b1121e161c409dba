/*
 * Shows one of three lists of pin items (all, received or sent), picked by the string passed to
 * newInstance. initView installs the matching adapter and click handlers, then starts that list's
 * first fetch; pull-to-refresh and refreshData start the same fetch again. WstRestClient requests
 * are tagged with a code, and handleMessage uses msg.what to tell the replies apart. Each reply
 * dismisses the loading dialog, parses a PinDataBean and refills the list. Sending a receipt
 * triggers a refetch, and the fragment also posts an "update" PinEvent on EventBus.
 */
package com.briravel.zgt.ui.pin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentPinBinding;
import com.briravel.zgt.entity.PinDataBean;
import com.briravel.zgt.event.PinEvent;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so that the network replies and the 10086 update signal all go
 * through handleMessage on the handler created in initView.
 */
public class PinFragment extends ScBaseFragment implements Handler.Callback {

    /**
     * Bundle key under which newInstance stores the list kind and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * List kind: "qb" for all, "sdd" for received, "fcd" for sent. Every branch in initView, the
     * refresh paths and the receipt reply compares against it, and any other value sets up no list
     * and sends no request.
     */
    private String mParam1;
    /**
     * Reused by every item click; each click overwrites it before starting the next activity.
     */
    private Intent intent;
    private Handler handler;
    /**
     * Only the adapter and list that match mParam1 are created in initView; the other two stay
     * null for the life of the fragment.
     */
    private PinMultipleAdapter pinMultipleAdapter1, pinMultipleAdapter2, pinMultipleAdapter3;
    /**
     * Each list is the same instance that was given to its adapter, so handleMessage edits it in
     * place and then hands it back through setList.
     */
    private List<PinDataBean.ListBean> listItems1, listItems2, listItems3;
    FragmentPinBinding binding;

    @Override
    protected View getLayoutId() {
        // Inflates the view binding and returns its root, which serves as the fragment's content
        // view.
        binding = FragmentPinBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void initView() {
        // A Handler with no Looper argument binds to the looper of the calling thread, so
        // handleMessage runs on that thread.
        handler = new Handler(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds transparent spacing between rows rather than a visible divider line.
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(12)
                .build());
        // Each initList method installs its adapter and also sends that list's first request.
        if (mParam1.equals("qb")) {//全部
            initList1();
        } else if (mParam1.equals("sdd")) {//收到的
            initList2();
        } else if (mParam1.equals("fcd")) {//发出的
            initList3();
        }
        // Shown after the first request is sent; it is dismissed when any reply other than 10086
        // arrives.
        ScLoading.show(getActivity());
    }

    @Override
    protected void initData() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Repeats the branch from refreshData but does not show the loading dialog.
                if (mParam1.equals("qb")) {//全部
                    getAll();
                } else if (mParam1.equals("sdd")) {//收到的
                    getReceive();
                } else if (mParam1.equals("fcd")) {//发出的
                    getSend();
                }
                // Sent right away, before the fetch reply has arrived, so listeners hear "update"
                // at the time of the pull and not after the list changes.
                handler.sendEmptyMessage(10086);
            }
        });
    }

    @Override
    protected void refreshData() {
        ScLoading.show(getActivity());
        if (mParam1.equals("qb")) {//全部
            getAll();
        } else if (mParam1.equals("sdd")) {//收到的
            getReceive();
        } else if (mParam1.equals("fcd")) {//发出的
            getSend();
        }
        handler.sendEmptyMessage(10086);
    }

    /**
     * All-items tab. Row types 1, 2 and 3 are set in handleMessage, and only type 1 rows react to
     * child clicks by sending a receipt.
     */
    private void initList1() {
        listItems1 = new ArrayList<>();
        pinMultipleAdapter1 = new PinMultipleAdapter(listItems1);
        binding.recyclerView.setAdapter(pinMultipleAdapter1);
        pinMultipleAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listItems1.get(position).getItemType() == 1) {//需要回执
                    if (listItems1.get(position).getOptions() != null && listItems1.get(position).getOptions().size() > 0) {
                        String optionsId = null;
                        // Scans every option without stopping, so if several are checked, the last
                        // one in list order is sent.
                        for (int i = 0; i < listItems1.get(position).getOptions().size(); i++) {
                            if (listItems1.get(position).getOptions().get(i).isCheck()) {
                                optionsId = listItems1.get(position).getOptions().get(i).getId();
                            }
                        }
                        if (optionsId != null) {
                            setAnswer(listItems1.get(position).getId(), listItems1.get(position).getPinId(), optionsId);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "请选择你要回执的选项");
                        }
                    } else {
                        // A row with no options still sends a receipt, with an empty optionsId.
                        setAnswer(listItems1.get(position).getId(), listItems1.get(position).getPinId(), "");
                    }
                }
            }
        });
        pinMultipleAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A blank pinId marks an item this user sent, so it opens the sent-detail screen;
                // any other item opens the received-detail screen.
                if (ScStringUtil.isBlank(listItems1.get(position).getPinId())) {
                    intent = new Intent(getActivity(), PinDetailSendActivity.class);
                    intent.putExtra("id", listItems1.get(position).getId());
                    // Sent items have no pinId of their own, so the item id is passed as both
                    // extras.
                    intent.putExtra("pinId", listItems1.get(position).getId());
                } else {
                    intent = new Intent(getActivity(), PinDetailReceiveActivity.class);
                    intent.putExtra("id", listItems1.get(position).getId());
                    intent.putExtra("pinId", listItems1.get(position).getPinId());
                }
                ScActivityUtil.start(getActivity(), intent);
            }
        });
        getAll();
    }

    /**
     * Received tab. It uses the same receipt handling as initList1, but a row opens detail only
     * when it has a pinId.
     */
    private void initList2() {
        listItems2 = new ArrayList<>();
        pinMultipleAdapter2 = new PinMultipleAdapter(listItems2);
        binding.recyclerView.setAdapter(pinMultipleAdapter2);
        pinMultipleAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listItems2.get(position).getItemType() == 1) {//需要回执
                    if (listItems2.get(position).getOptions() != null && listItems2.get(position).getOptions().size() > 0) {
                        String optionsId = null;
                        for (int i = 0; i < listItems2.get(position).getOptions().size(); i++) {
                            if (listItems2.get(position).getOptions().get(i).isCheck()) {
                                optionsId = listItems2.get(position).getOptions().get(i).getId();
                            }
                        }
                        if (optionsId != null) {
                            setAnswer(listItems2.get(position).getId(), listItems2.get(position).getPinId(), optionsId);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "请选择你要回执的选项");
                        }
                    } else {
                        setAnswer(listItems2.get(position).getId(), listItems2.get(position).getPinId(), "");
                    }
                }
            }
        });
        pinMultipleAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ScStringUtil.isNotBlank(listItems2.get(position).getPinId())) {
                    intent = new Intent(getActivity(), PinDetailReceiveActivity.class);
                    intent.putExtra("id", listItems2.get(position).getId());
                    intent.putExtra("pinId", listItems2.get(position).getPinId());
                    ScActivityUtil.start(getActivity(), intent);
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
            }
        });
        getReceive();
    }

    /**
     * Sent tab. It has no child-click handler, so no receipt can be sent from it, and every row
     * opens the sent-detail screen.
     */
    private void initList3() {
        listItems3 = new ArrayList<>();
        pinMultipleAdapter3 = new PinMultipleAdapter(listItems3);
        binding.recyclerView.setAdapter(pinMultipleAdapter3);
        pinMultipleAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                intent = new Intent(getActivity(), PinDetailSendActivity.class);
                intent.putExtra("id", listItems3.get(position).getId());
                intent.putExtra("pinId", listItems3.get(position).getId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });
        getSend();
    }

    /**
     * The three fetch methods differ only in endpoint and reply code. Each asks for page 1 with
     * 1000 rows in a single request and sends the current token as a JSON body.
     */
    private void getAll() {
        RequestBean requestBean = new RequestBean();
        requestBean.setPageNum(1);
        requestBean.setPageSize(1000);
        requestBean.setToken(MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/pin/getPinAllByUserId",
                HttpMethod.POST_JSON, new Gson().toJson(requestBean), ResponseType.CUSTOM, handler, 0x4053);
    }

    private void getReceive() {
        RequestBean requestBean = new RequestBean();
        requestBean.setPageNum(1);
        requestBean.setPageSize(1000);
        requestBean.setToken(MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/getPinAccept",
                HttpMethod.POST_JSON, new Gson().toJson(requestBean), ResponseType.CUSTOM, handler, 0x4055);
    }

    private void getSend() {
        RequestBean requestBean = new RequestBean();
        requestBean.setPageNum(1);
        requestBean.setPageSize(1000);
        requestBean.setToken(MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/pin/getPinSend",
                HttpMethod.POST_JSON, new Gson().toJson(requestBean), ResponseType.CUSTOM, handler, 0x4054);
    }

    /**
     * Posts the receipt as form fields. Its 0x4056 reply makes handleMessage refetch the current
     * list and post a delayed update event.
     */
    private void setAnswer(String id, String pinId, String optionsId) {
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("pinId", pinId);
        params.put("optionsId", optionsId);
        params.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/updateStatusNew",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 0x4056);
    }

    /**
     * Identifies the user by the userId stored in SpUtil instead of the token. Its 0x4065 reply
     * has no case in handleMessage, so that reply only closes the loading dialog and the refresh.
     */
    private void updateRead(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/updateReadStatus",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 0x4065);
    }

    /**
     * The dispatch point for every request in this class.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every network reply dismisses the loading dialog and finishes the refresh after 100 ms.
        // The 10086 update signal leaves both alone.
        if (msg.what != 10086) {
            ScLoading.dismiss(getActivity());
        }
        // The 10086 messages carry no obj, so soapResult is null on that path; the 10086 case
        // never reads it.
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what != 10086) {
            binding.refreshLayout.finishRefresh(100);
        }
        switch (msg.what) {
            case 0x4053:
                try {
                    // A false flag or null data leaves the list as it was with no message. Parse
                    // errors show a retry toast.
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        PinDataBean pinDataBean = new Gson().fromJson(soapResult.getData(), PinDataBean.class);
                        // Each row gets a type. A blank pinId gives type 3 (sent). A pinId with
                        // status 0 gives type 1 (receipt input shown). A pinId with any other
                        // status, or a null status, gives type 2.
                        if (pinDataBean.getList() != null && pinDataBean.getList().size() > 0) {
                            listItems1.clear();
                            listItems1.addAll(pinDataBean.getList());
                            for (int i = 0; i < listItems1.size(); i++) {
                                if (ScStringUtil.isBlank(listItems1.get(i).getPinId())) {//发出的
                                    listItems1.get(i).setItemType(3);
                                } else {//收到的
                                    if (listItems1.get(i).getStatus() != null && listItems1.get(i).getStatus() == 0) {//如果已读未回执 展示输入栏
                                        listItems1.get(i).setItemType(1);
                                    } else {//如果已读已回执 不展示任何东西
                                        listItems1.get(i).setItemType(2);
                                    }
                                }
                            }
                            // Rows are typed before setList so the adapter sees the final types
                            // when it binds them.
                            pinMultipleAdapter1.setList(listItems1);
                        } else {
                            // An empty or missing list clears listItems1 and the adapter, then
                            // sets the empty layout.
                            listItems1.clear();
                            pinMultipleAdapter1.setList(listItems1);
                            pinMultipleAdapter1.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                } catch (Exception ex) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // Sent-list reply: every row becomes type 3 without checking pinId or status.
            case 0x4054:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        PinDataBean pinDataBean = new Gson().fromJson(soapResult.getData(), PinDataBean.class);
                        if (pinDataBean.getList() != null && pinDataBean.getList().size() > 0) {
                            listItems3.clear();
                            listItems3.addAll(pinDataBean.getList());
                            for (int i = 0; i < listItems3.size(); i++) {
                                listItems3.get(i).setItemType(3);
                            }
                            pinMultipleAdapter3.setList(listItems3);
                        } else {
                            listItems3.clear();
                            pinMultipleAdapter3.setList(listItems3);
                            pinMultipleAdapter3.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                } catch (Exception ex) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // Received-list reply, typed with the same rules as the all-items list.
            case 0x4055:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        PinDataBean pinDataBean = new Gson().fromJson(soapResult.getData(), PinDataBean.class);
                        if (pinDataBean.getList() != null && pinDataBean.getList().size() > 0) {
                            listItems2.clear();
                            listItems2.addAll(pinDataBean.getList());
                            for (int i = 0; i < listItems2.size(); i++) {
                                if (ScStringUtil.isBlank(listItems2.get(i).getPinId())) {//发出的
                                    listItems2.get(i).setItemType(3);
                                } else {//收到的
                                    if (listItems2.get(i).getStatus() != null && listItems2.get(i).getStatus() == 0) {//如果已读未回执 展示输入栏
                                        listItems2.get(i).setItemType(1);
                                    } else {//如果已读已回执 不展示任何东西
                                        listItems2.get(i).setItemType(2);
                                    }
                                }
                            }
                            pinMultipleAdapter2.setList(listItems2);
                        } else {
                            listItems2.clear();
                            pinMultipleAdapter2.setList(listItems2);
                            pinMultipleAdapter2.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                } catch (Exception ex) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // A receipt reply with a true flag and non-null data refetches whichever list is
            // showing; any other result shows a retry toast and leaves the list unchanged.
            case 0x4056:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        if (mParam1.equals("qb")) {//全部
                            getAll();
                        } else if (mParam1.equals("sdd")) {//收到的
                            getReceive();
                        } else if (mParam1.equals("fcd")) {//发出的
                            getSend();
                        }
                        // The update event goes out 2000 ms after the refetch starts, not when its
                        // reply arrives.
                        handler.sendEmptyMessageDelayed(10086, 2000);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } catch (Exception ex) {
                }
                break;
            case 10086:
                // Tells EventBus subscribers that pin data has changed, using the message text
                // "update".
                PinEvent pinEvent = new PinEvent();
                pinEvent.setmMsg("update");
                EventBus.getDefault().post(pinEvent);
                break;
        }
        // Returning false tells the Handler this callback did not fully consume the message, so it
        // also falls through to the Handler's own handleMessage.
        return false;
    }

    /**
     * The factory that stores the list kind in the arguments Bundle; a fragment built without it
     * leaves mParam1 null.
     */
    public static PinFragment newInstance(String param1) {
        PinFragment fragment = new PinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Copies the list kind into mParam1, which every branch in this class reads.
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * The JSON body for the three list fetches. Gson serializes its fields by name: pageNum,
     * pageSize and token.
     */
    public class RequestBean {
        private Integer pageNum;
        private Integer pageSize;
        private String token;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
