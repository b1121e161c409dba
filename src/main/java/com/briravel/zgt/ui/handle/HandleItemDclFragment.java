/*
 * Shows one of three schedule lists, picked by the "param1" argument: "dcl", "ycl" or "wfq" map to
 * request type "1", "2" or "3" and to Handler message code 1, 2 or 3. initView builds the list for
 * that value and sends the first request, and pull-to-refresh or a "SearchHandle" EventBus event
 * sends it again with the current search text. handleMessage reads msg.what to choose the list and
 * msg.obj as a SoapResult, then parses the data into a new list for that adapter. Tapping a row
 * opens a program or meeting detail screen for the row's id.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentHandleItemDclBinding;
import com.briravel.zgt.entity.HandleDayBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandleItemDclFragment extends ScBaseFragment implements Handler.Callback {

    private static final String ARG_PARAM1 = "param1";

    FragmentHandleItemDclBinding binding;
    private Handler handler;
    /**
     * Set only in onCreate from the arguments that newInstance puts in, and read with equals() in
     * initView, initData and onMessageEvent, so the fragment needs that argument before its views
     * are built.
     */
    private String mParam1;
    private Intent intent;

    /**
     * Only the list and adapter pair that matches mParam1 is created in initView; the other two
     * pairs stay null in this fragment.
     */
    private List<HandleDayBean> handleList1;
    private HandleAdapter myHandleAdapter1;

    private List<HandleDayBean> handleList2;
    private HandleAdapter myHandleAdapter2;

    private List<HandleDayBean> handleList3;
    private HandleAdapter myHandleAdapter3;

    /**
     * Last text received from a "SearchHandle" event, reused by pull-to-refresh; the first load
     * from initList1/2/3 passes "" instead.
     */
    private String searchName = "";

    @Override
    protected View getLayoutId() {
        binding = FragmentHandleItemDclBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy, so this fragment stops getting search events once
        // it is destroyed.
        EventBus.getDefault().register(this);
        // A Handler built with only a Callback uses the Looper of the calling thread, so replies
        // handed to it run handleMessage on that thread, where the views are touched.
        handler = new Handler(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(12.0f)
                .build());
        // Any other value creates no adapter and sends no request, leaving the list blank.
        if (mParam1.equals("dcl")) {
            initList1();
        } else if (mParam1.equals("ycl")) {
            initList2();
        } else if (mParam1.equals("wfq")) {
            initList3();
        }
    }

    @Override
    protected void initData() {
        // Uses the same value-to-type mapping as initView but passes searchName, so a refresh
        // keeps the last search filter.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mParam1.equals("dcl")) {
                    getDb("1", 1, searchName);
                } else if (mParam1.equals("ycl")) {
                    getDb("2", 2, searchName);
                } else if (mParam1.equals("wfq")) {
                    getDb("3", 3, searchName);
                }
            }
        });

    }

    private void initList1() {
        handleList1 = new ArrayList<>();
        myHandleAdapter1 = new HandleAdapter(handleList1);
        binding.recyclerView.setAdapter(myHandleAdapter1);
        // The first load always asks for all items; a search only applies after a "SearchHandle"
        // event arrives.
        getDb("1", 1, "");

        myHandleAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A scheduleType of 1 opens ProgramDetailActivity, and any other value opens
                // MeetingDetailActivity; both get the row's id under "id". The listener reads the
                // handleList1 field, so it always sees the latest list that handleMessage stored
                // there.
                if (handleList1.get(position).getScheduleType() == 1) {
                    intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    intent.putExtra("id", handleList1.get(position).getId());
                } else {
                    intent = new Intent(getActivity(), MeetingDetailActivity.class);
                    intent.putExtra("id", handleList1.get(position).getId());
                }
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    private void initList2() {
        handleList2 = new ArrayList<>();
        myHandleAdapter2 = new HandleAdapter(handleList2);
        binding.recyclerView.setAdapter(myHandleAdapter2);
        getDb("2", 2, "");

        myHandleAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (handleList2.get(position).getScheduleType() == 1) {
                    intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    intent.putExtra("id", handleList2.get(position).getId());
                } else {
                    intent = new Intent(getActivity(), MeetingDetailActivity.class);
                    intent.putExtra("id", handleList2.get(position).getId());
                }
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    private void initList3() {
        handleList3 = new ArrayList<>();
        myHandleAdapter3 = new HandleAdapter(handleList3);
        binding.recyclerView.setAdapter(myHandleAdapter3);
        getDb("3", 3, "");

        myHandleAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (handleList3.get(position).getScheduleType() == 1) {
                    intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    intent.putExtra("id", handleList3.get(position).getId());
                } else {
                    intent = new Intent(getActivity(), MeetingDetailActivity.class);
                    intent.putExtra("id", handleList3.get(position).getId());
                }
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    @Override
    protected void refreshData() {


    }

    /**
     * Use this factory instead of the plain constructor, since onCreate reads mParam1 only from
     * these arguments.
     */
    public static HandleItemDclFragment newInstance(String param1) {
        HandleItemDclFragment fragment = new HandleItemDclFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Sends token, type and likeTheme as a JSON POST; the what code goes to WstRestClient together
     * with the handler, and handleMessage switches on msg.what to pick which list to fill. For
     * example, getDb("2", 2, "abc") asks for type "2" filtered by "abc" and is handled in case 2.
     */
    private void getDb(String type, int what, String likeTheme) {

        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("type", type);
        map.put("likeTheme", likeTheme);

        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryAgentInfo", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, what);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        // Events with any other position value are ignored; if reading the message throws, the
        // search falls back to "" (no filter).
        if ("SearchHandle".equals(event.getPosition())) {
            try {
                searchName = event.getmMsg();
            } catch (Exception e) {
                searchName = "";
            }

            if (mParam1.equals("dcl")) {
                getDb("1", 1, searchName);
            } else if (mParam1.equals("ycl")) {
                getDb("2", 2, searchName);
            } else if (mParam1.equals("wfq")) {
                getDb("3", 3, searchName);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs before the result is checked, so the refresh spinner stops even when the flag is
        // false or parsing fails.
        binding.refreshLayout.finishRefresh(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        List<HandleDayBean> list;
        switch (msg.what) {
            case 1:
                // If the flag is false or the parse throws, the list and empty view are not
                // touched, so the rows from the last good reply stay on screen.
                try {
                    if (soapResult.isFlag()) {
                        list = JSONArray.parseArray(soapResult.getData(), HandleDayBean.class);
                        // A new list replaces the old one instead of clearing it, and it is handed
                        // to the adapter with setNewInstance, so the adapter and the click
                        // listener share this same list.
                        handleList1 = new ArrayList<>();
                        // A reply whose data is "[]" parses to size 0, so the adapter is given an
                        // empty list and the empty-view layout is shown; any row removes that view
                        // again.
                        if (list.size() > 0) {
                            handleList1.addAll(list);
                            myHandleAdapter1.setNewInstance(handleList1);
                            myHandleAdapter1.removeEmptyView();
                        } else {
                            myHandleAdapter1.setNewInstance(handleList1);
                            myHandleAdapter1.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    if (soapResult.isFlag()) {
                        list = JSONArray.parseArray(soapResult.getData(), HandleDayBean.class);
                        handleList2 = new ArrayList<>();
                        if (list.size() > 0) {
                            handleList2.addAll(list);
                            myHandleAdapter2.setNewInstance(handleList2);
                            myHandleAdapter2.removeEmptyView();
                        } else {
                            myHandleAdapter2.setNewInstance(handleList2);
                            myHandleAdapter2.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    if (soapResult.isFlag()) {
                        list = JSONArray.parseArray(soapResult.getData(), HandleDayBean.class);
                        handleList3 = new ArrayList<>();
                        if (list.size() > 0) {
                            handleList3.addAll(list);
                            myHandleAdapter3.setNewInstance(handleList3);
                            myHandleAdapter3.removeEmptyView();
                        } else {
                            myHandleAdapter3.setNewInstance(handleList3);
                            myHandleAdapter3.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; a plain Handler built
        // here does nothing in it.
        return false;
    }

    @Override
    protected void noVisibleData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
