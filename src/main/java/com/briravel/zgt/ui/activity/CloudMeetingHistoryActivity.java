/*
 * Shows past meetings in a list that can be filtered by a search string, refreshed by pulling
 * down, and opened into a detail screen. getInflater builds the binding, initView sets up the list
 * layout, and initData wires the listeners and sends the first request. Every load goes through
 * getDayHandleList, which posts a form to the server with the activity's Handler as the reply
 * target. handleMessage later runs on that Handler with the result. cloudMeetingBeanList is
 * replaced on each reply and is what item taps index into, so it must stay the same list the
 * adapter shows.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityCloudMeetingHistoryBinding;
import com.briravel.zgt.entity.CloudMeetingBean;
import com.briravel.zgt.ui.adapter.CloudMeetingAdapter;
import com.briravel.zgt.ui.handle.MeetingDetailActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 历史会议页面
 */
public class CloudMeetingHistoryActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Assigned in getInflater and null until then; every view access below goes through it.
     */
    ActivityCloudMeetingHistoryBinding binding;

    private Handler handler;
    private Intent intent;
    /**
     * Replaced with a freshly parsed list on each successful reply and handed to the adapter, so
     * tap positions index the rows on screen.
     */
    private List<CloudMeetingBean> cloudMeetingBeanList = new ArrayList<>();
    private CloudMeetingAdapter cloudMeetingAdapter;

    protected View getInflater() {
        binding = ActivityCloudMeetingHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    protected void initView() {
        // The activity itself is the callback, so server replies reach handleMessage on the thread
        // that created this Handler.
        handler = new Handler(this);
        binding.title.appTitleName.setText("历史会议");
        binding.title.appBack.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);

        //列表展示
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置item间距
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(12).build());
    }

    protected void initData() {
        cloudMeetingAdapter = new CloudMeetingAdapter("history");
        binding.recyclerView.setAdapter(cloudMeetingAdapter);

        cloudMeetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                intent = new Intent(getActivity(), MeetingDetailActivity.class);
                // The position indexes cloudMeetingBeanList, the same list passed to
                // setNewInstance, so the id sent to the detail screen belongs to the tapped row.
                intent.putExtra("id", cloudMeetingBeanList.get(i).getId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });

        //搜索框监听
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the field holds non-blank text; text made only
                // of whitespace counts as blank.
                if (StringUtils.isBlank(editable.toString())) {
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                }

                //限制只能输入汉字、英文、数字
                String expression = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern pattern = Pattern.compile(expression, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(editable);
                // If any character of the text falls in one of the ranges above, the whole field
                // is cleared, not just that character.
                if (matcher.find()) {
                    ScToastUtil.showCenterToast(getActivity(), "只能输入汉字,英文，数字");
                    // setText fires afterTextChanged again with empty text, which hides the clear
                    // button and matches nothing, so the nested call ends there.
                    binding.searchEt.setText("");
                } else if (editable.length() > 200) {
                    ScToastUtil.showCenterToast(getActivity(), "内容最多支持输入200个字符");
                    // For example, 205 pasted characters are cut to the first 200; the nested
                    // afterTextChanged then sees length 200, which passes both checks.
                    binding.searchEt.setText(editable.subSequence(0, 200));
                    // setText moves the cursor, so it is put back after the 200th character where
                    // typing would continue.
                    binding.searchEt.setSelection(200);
                }
            }
        });

        //回车触发搜索
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted as well, so an Enter key that reports no specific action
                // also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {//点击软键盘搜索键
                    if (ScStringUtil.isBlank(binding.searchEt.getText().toString())) {
                        ScToastUtil.showCenterToast(getActivity(), "搜索内容不能为空");
                        // Returning false leaves the action unhandled, while a real search returns
                        // true to consume it.
                        return false;
                    }
                    ScLoading.show(getActivity());
                    getDayHandleList();
                    return true;
                }
                return false;
            }
        });

        ScLoading.show(getActivity());
        // The first load runs with the field empty, so it requests the list without a search
        // filter.
        getDayHandleList();

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the current search text and shows no loading dialog;
                // handleMessage ends the refresh animation.
                getDayHandleList();
            }
        });
    }

    /**
     * 查询会议列表
     */
    private void getDayHandleList() {
        Map<String, String> parse = new HashMap<>();
        parse.put("token", application.getToken());
        parse.put("type", "2");
        // searchStr is sent only for non-blank text, so clearing the field brings back the
        // unfiltered list; the text is sent as typed, without trimming.
        if (ScStringUtil.isNotBlank(binding.searchEt.getText().toString())) {
            parse.put("searchStr", binding.searchEt.getText().toString());
        }
        // The request code 0x0163 is the value handleMessage switches on to recognise this reply.
        WstRestClient.getInstance().apiRequest("/schedule/queryMyMeetingInfo", HttpMethod.POST_FORM, parse, ResponseType.CUSTOM, handler, 0x0163);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog and the refresh indicator are closed before the result is examined,
        // so both end on success, failure or an unknown request code.
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x0163: {
                try {
                    // A null result, or one whose flag is false, keeps the rows already in the
                    // adapter and adds the empty-view layout.
                    if (soapResult != null && soapResult.isFlag()) {

                        cloudMeetingBeanList = JSONArray.parseArray(soapResult.getData(), CloudMeetingBean.class);

                        // An empty array still goes through setNewInstance, so old rows are
                        // cleared before the empty view shows.
                        if (cloudMeetingBeanList.size() == 0) {
                            cloudMeetingAdapter.setNewInstance(cloudMeetingBeanList);
                            cloudMeetingAdapter.setEmptyView(R.layout.layout_empty_view);
                        } else {
                            // When rows are present, any empty view left from an earlier search is
                            // removed first.
                            cloudMeetingAdapter.removeEmptyView();
                            cloudMeetingAdapter.setNewInstance(cloudMeetingBeanList);
                        }
                    } else {
                        cloudMeetingAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                } catch (Exception e) {
                    // A parse failure resets both the field and the adapter to one empty list, so
                    // taps and rows still agree, and the user is told loading failed.
                    cloudMeetingBeanList = new ArrayList<>();
                    cloudMeetingAdapter.setNewInstance(cloudMeetingBeanList);
                    cloudMeetingAdapter.setEmptyView(R.layout.layout_empty_view);
                    ScToastUtil.showCenterToast(getActivity(), "数据加载失败");
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back: {
                finish();
            }
            break;
            case R.id.search_cancel: {
                // Clearing the text also hides the clear button through the text watcher, and the
                // reload then omits searchStr.
                binding.searchEt.setText("");
                getDayHandleList();
            }
            break;

        }
    }

    @Override
    protected void setScreenState(Boolean isFull, Boolean isDrak) {
        // The arguments are ignored; this screen always passes true, true to the base class.
        super.setScreenState(true, true);
    }

}
