/*
 * Lets the user browse every meeting room or search rooms by name and minimum capacity, then pick
 * a room and a time and hand that choice back to the caller. `queryAllMeeting` and `queryMeeting`
 * send requests through `WstRestClient` with `handler` and the codes 17744 and 17745.
 * `handleMessage` parses each reply with Gson and switches which of `selectList`, `searchList` and
 * the empty view is visible. The search text and `maxNum` together form the current filter, and
 * `id` is passed through unchanged. Tapping a search result opens `MeetingTimeSelectActivity` with
 * request 20002, and `onActivityResult` forwards that screen's result and finishes.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.NumKeyPopupWindow;
import com.briravel.zgt.databinding.ActivitySelectmeetingBinding;
import com.briravel.zgt.entity.AllMeetingBean;
import com.briravel.zgt.entity.SelectMeetingBean;
import com.briravel.zgt.imp.KeyNumCallBack;
import com.briravel.zgt.ui.adapter.AllMeetingAdapter;
import com.briravel.zgt.ui.adapter.SelectMeetingAdapter;
import com.briravel.zgt.ui.handle.MeetingTimeSelectActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements KeyNumCallBack so the numeric popup reports the chosen capacity through onSelectNum,
 * and Handler.Callback so replies from WstRestClient arrive in handleMessage on the handler built
 * in initView.
 */
public class SelectMeetingActivity extends ScBaseActivity implements View.OnClickListener, KeyNumCallBack, Handler.Callback {
    private ActivitySelectmeetingBinding binding;
    private NumKeyPopupWindow keyPopupWindow;  // 键盘
    /**
     * An empty string means no capacity filter; it is sent unchanged as "maxCount", and reset and
     * search-cancel compare against "" to decide whether any filter is still active.
     */
    private String maxNum = "";   // 会议的最大人数
    private Activity activity;
    /**
     * Replaced by a freshly parsed list on each successful 17744 reply, so the item-click toggle
     * always works on the list the adapter was last given.
     */
    private List<AllMeetingBean> mAllList;   // 所有的会议室
    private AllMeetingAdapter allAdapter;
    private Handler handler;
    private List<SelectMeetingBean> mSelectList;
    private SelectMeetingAdapter adapter;
    /**
     * Stays null unless the starting intent carried "id"; it is handed to AllMeetingAdapter and
     * forwarded to MeetingTimeSelectActivity.
     */
    private String id;  // 传过来的id

    @Override
    protected View getInflater() {
        // initView and initData both dereference binding, so it has to be set here before they
        // run.
        binding = ActivitySelectmeetingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.backLayout.setOnClickListener(this);
        binding.holdNum.setOnClickListener(this);
        binding.reSet.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);

        binding.searchEt.setFocusable(true);
        binding.searchEt.setFocusableInTouchMode(true);
        binding.searchEt.requestFocus();

        // Created once here; showKeyNum repeats the null check so the popup still exists if this
        // did not run.
        if(keyPopupWindow == null) {
            keyPopupWindow = new NumKeyPopupWindow(getActivity(), this);
        }

        activity = this;

        // Because this activity is the callback, every message WstRestClient posts to handler,
        // including the -1 from load-more, ends up in handleMessage.
        handler = new Handler(this);
    }

    @Override
    protected void initData() {
        mAllList = new ArrayList<>();
        mSelectList = new ArrayList<>();

        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }

        // 设置刷新视图
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // 关闭越界回弹
            layout.setEnableOverScrollBounce(false);
            return new ClassicsHeader(context);
        });

        // 加载数据
        allAdapter = new AllMeetingAdapter(activity, mAllList, id);
        binding.selectList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.selectList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity()).setStyle(3).setColorRes(R.color.comm_line).build());
        binding.selectList.setAdapter(allAdapter);
        binding.selectList.setNestedScrollingEnabled(false);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the visible list is reloaded. When the empty view is showing, the query that
                // matches the current filters is sent again.
                if (binding.selectList.isShown()) {
                    mAllList.clear();
                    queryAllMeeting();
                } else if (binding.searchList.isShown()) {
                    mSelectList.clear();
                    queryMeeting(binding.searchEt.getText().toString().trim(), maxNum);
                } else if ("".equals(binding.searchEt.getText().toString().trim()) && "".equals(maxNum)) {
                    queryAllMeeting();
                } else {
                    queryMeeting(binding.searchEt.getText().toString().trim(), maxNum);
                }
                // Clears the no-more-data state so a later pull-up can fire onLoadMore again.
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No case in handleMessage matches -1, so this only dismisses loading and ends the
                // refresh and load-more animations; no further page is fetched.
                handler.sendEmptyMessage(-1);
            }
        });

        // 加载会议列表的 item 收起和打开
        allAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Flips the tapped room between expanded and collapsed, then hands the whole list
                // back to the adapter and redraws it.
                if (!mAllList.get(position).isOpen()) {
                    mAllList.get(position).setOpen(true);
                } else {
                    mAllList.get(position).setOpen(false);
                }
                allAdapter.setNewInstance(mAllList);
                allAdapter.notifyDataSetChanged();
            }
        });

        adapter = new SelectMeetingAdapter(mSelectList, activity);
        binding.searchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.searchList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity()).setStyle(3).setColorRes(R.color.comm_line).build());
        binding.searchList.setAdapter(adapter);
        binding.searchList.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(activity, MeetingTimeSelectActivity.class);
                // The tapped room travels as "info"; request code 20002 is the one
                // onActivityResult waits for.
                intent.putExtra("info", (Serializable) mSelectList.get(position));
                if (id != null) {
                    intent.putExtra("id", id);
                }
                ScActivityUtil.startForResult(getActivity(), intent, 20002);
            }
        });

        // The listener always returns false, so the EditText still receives every touch and keeps
        // its normal focus and cursor handling.
        binding.searchEt.setOnTouchListener(new EtOnTouchListener());
        binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the text is not blank.
                if (StringUtils.isBlank(editable.toString())) {
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                }

                //超过上限
                if (editable.length() > 100) {
                    ScToastUtil.showCenterToast(getActivity(), "搜索最多支持100个字");
                    binding.searchEt.setText(editable.subSequence(0, 100));
                    binding.searchEt.setSelection(100);
                }
            }
        });
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank search only shows a toast and returns false. Otherwise the name is
                    // sent together with the current capacity filter.
                    if (ScStringUtil.isBlank(binding.searchEt.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入搜索条件");
                        return false;
                    } else {
                        queryMeeting(binding.searchEt.getText().toString().trim(), maxNum);
                        return true;
                    }
                }
                return false;
            }
        });

        // 加载所有的会议室
        queryAllMeeting();
    }

    private class EtOnTouchListener implements View.OnTouchListener {
        /**
         * Counts touches and wraps back to 0 on the second one; onTouch never consumes the event.
         */
        int touch_flag = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touch_flag++;
            if (touch_flag == 2) {
                touch_flag = 0;
            }
            return false;
        }
    }

    // 显示键盘
    private void showKeyNum() {
        if (keyPopupWindow == null) {
            keyPopupWindow = new NumKeyPopupWindow(getActivity(), this);
        }
        // Shown centred over the whole window.
        keyPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 查询所有的会议室信息
    private void queryAllMeeting() {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        // Only the token is sent, so the server returns every room regardless of the search text
        // or capacity.
        map.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/schedule/queryAllRoomList", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 17744);
    }

    // 根据条件查询会议室
    private void queryMeeting(String roomName, String maxCount) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        // Either value may be "", as happens after reset or search-cancel, leaving only the other
        // condition to filter on.
        map.put("maxCount", maxCount);
        map.put("roomName", roomName);
        WstRestClient.getInstance().apiRequest("/schedule/queryMeetingRoomList", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 17745);
    }

    @Override
    public void onClick(View v) {
        // Clicks are acted on only when isClickAllowed() returns true.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.holdNum:  // 容纳数
                    // Hides the soft keyboard before the numeric popup opens so the two do not
                    // overlap.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    showKeyNum();
                    break;
                case R.id.reSet:  // 重置
                    // Clears the capacity filter and restores the placeholder label and colour.
                    // With no search text, the already loaded full list is shown again without a
                    // new request; otherwise the room name is searched again with no capacity.
                    maxNum = "";
                    binding.holdNum.setText("容纳人数");
                    binding.holdNum.setBackgroundColor(ContextCompat.getColor(this, R.color.tran_blue));
                    if ("".equals(binding.searchEt.getText().toString().trim())) {
                        binding.empty.getRoot().setVisibility(View.GONE);
                        binding.meetingHead.setVisibility(View.GONE);
                        binding.searchList.setVisibility(View.GONE);
                        binding.selectList.setVisibility(View.VISIBLE);
                    } else {
                        queryMeeting(binding.searchEt.getText().toString(), maxNum);
                    }

                    break;
                case R.id.search_cancel:
                    // Setting empty text triggers afterTextChanged, which hides this cancel
                    // button.
                    binding.searchEt.setText("");
                    if ("".equals(maxNum)) {
                        binding.empty.getRoot().setVisibility(View.GONE);
                        binding.meetingHead.setVisibility(View.GONE);
                        binding.searchList.setVisibility(View.GONE);
                        binding.selectList.setVisibility(View.VISIBLE);
                    } else {
                        // A capacity filter is still active, so rooms are searched by capacity
                        // alone.
                        queryMeeting("", maxNum);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSelectNum(String maxNum) {
        // Stores the chosen capacity, marks the button white to show the filter is active, and
        // searches at once with the current trimmed text.
        this.maxNum = maxNum;
        binding.holdNum.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.meetingHead.setVisibility(View.VISIBLE);
        binding.holdNum.setText("容纳人数: " + maxNum);
        queryMeeting(binding.searchEt.getText().toString().trim(), maxNum);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, so the loading dialog and both refresh animations always end,
        // the animations after 100 ms.
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // For the -1 load-more message obj is null; the cast succeeds and no case reads result.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 17744: // 查询所有的会议室
                if (result.isFlag()) {
                    try {
                        // Only the exact text "[]" counts as empty here. A reply such as "[ ]"
                        // goes to Gson instead, which yields an empty list and shows an empty room
                        // list rather than the empty view.
                        if (result.getData() == null || "[]".equals(result.getData())) {
                            binding.selectList.setVisibility(View.GONE);
                            binding.searchList.setVisibility(View.GONE);
                            binding.empty.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.selectList.setVisibility(View.VISIBLE);
                            binding.searchList.setVisibility(View.GONE);
                            binding.empty.getRoot().setVisibility(View.GONE);
                            mAllList = new Gson().fromJson(result.getData(), new TypeToken<List<AllMeetingBean>>() {
                            }.getType());
                            allAdapter.setNewInstance(mAllList);
                            allAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        binding.selectList.setVisibility(View.GONE);
                        binding.searchList.setVisibility(View.GONE);
                        binding.empty.getRoot().setVisibility(View.VISIBLE);
                    }
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    // Error code "-2001" logs the user out and opens HomeActivity; any other
                    // failure only shows the server's error text.
                    if ("-2001".equals(result.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
                break;
            case 17745:    // 根据条件查询会议室
                if (result.isFlag()) {
                    try {
                        if (result.getData() == null || "[]".equals(result.getData())) {
                            binding.selectList.setVisibility(View.GONE);
                            binding.searchList.setVisibility(View.GONE);
                            binding.empty.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.selectList.setVisibility(View.GONE);
                            binding.searchList.setVisibility(View.VISIBLE);
                            binding.empty.getRoot().setVisibility(View.GONE);
                            // mSelectList is reassigned so that the item-click handler indexes
                            // into the same list the adapter displays.
                            mSelectList = new Gson().fromJson(result.getData(), new TypeToken<List<SelectMeetingBean>>() {
                            }.getType());
                            adapter.setNewInstance(mSelectList);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        binding.selectList.setVisibility(View.GONE);
                        binding.searchList.setVisibility(View.GONE);
                        binding.empty.getRoot().setVisibility(View.VISIBLE);
                    }
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    if ("-2001".equals(result.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
                break;
        }

        // Returning false lets Handler run its own handleMessage as well, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled time selection, leaves this screen open so
        // another room can be picked.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The three extras are copied unchanged, and still null if missing, into this activity's
        // result, so the caller receives the room and time chosen one screen deeper.
        if (requestCode == 20002 && data != null) {
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");
            String selectMeetingBean = data.getStringExtra("selectMeetingBean");

            Intent intent = new Intent();
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("selectMeetingBean", selectMeetingBean);

            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
