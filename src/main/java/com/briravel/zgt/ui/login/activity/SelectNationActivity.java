/*
 * Lets the user pick a country and returns its name and code to the calling screen. initData sets
 * up the list adapter and requests the full list. handleMessage stores the reply in allNationList,
 * marks the country whose name matched the incoming nationName, and applies the current search
 * text. filterNationList rebuilds displayNationList on each search edit, and item clicks move the
 * single selection. The done button returns whatever nationName and nationCode hold at that
 * moment, while cancel closes without a result.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySelectNationBinding;
import com.briravel.zgt.entity.SelectNationBean;
import com.briravel.zgt.ui.login.adapter.SelectNationAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择国家
 *
 */
public class SelectNationActivity extends ScBaseActivity  implements View.OnClickListener, Handler.Callback {
    // 1.声明全局变量
    ActivitySelectNationBinding binding;
    private Intent intent;
    private Handler handler;
    private SelectNationAdapter selectNationAdapter;
    /**
     * Full list from the server; it is replaced as a whole when the reply arrives.
     */
    private List<SelectNationBean> allNationList = new ArrayList<>();
    /**
     * Rebuilt as a new list on every filter pass. It holds the same bean objects as allNationList,
     * so selection flags set through either list are shared.
     */
    private List<SelectNationBean> displayNationList = new ArrayList<>();
    /**
     * Starts as the name passed in by the caller and is updated on each click. If nothing is
     * picked and no server name matches, done returns it together with an empty code.
     */
    private String nationName="";
    private String nationCode="";

    // 2.视图布局
    @Override
    protected View getInflater() {
        binding = ActivitySelectNationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    // 3.初始化控件，单击事件监听器
    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.cancel.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; the adapter-null guard in filterNationList covers
                // edits made before initData creates the adapter.
                filterNationList(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.comm_line)//设置分隔线颜色
                .setSize(1f)//设置分隔线宽度
                .build());
    }

    // 4.初始化参数，绑定数据，发送请求
    @Override
    protected void initData() {
        intent = getIntent();
        //------------返显数据------------
        if (intent.getStringExtra("nationName") != null) {
            nationName = intent.getStringExtra("nationName");
        }
        selectNationAdapter = new SelectNationAdapter(displayNationList);
        selectNationAdapter.setEmptyView(R.layout.layout_empty_view);
        binding.recyclerView.setAdapter(selectNationAdapter);
        selectNationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the current displayNationList field, so positions refer to the filtered list
            // that is showing now.
            if (position < 0 || position >= displayNationList.size()) {
                return;
            }
            SelectNationBean selectNationBean = displayNationList.get(position);
            // Clears every country, including those hidden by the filter, so at most one stays
            // marked after a click.
            for (int i = 0; i < allNationList.size(); i++) {
                allNationList.get(i).setSelect(false);
            }
            selectNationBean.setSelect(true);
            selectNationAdapter.notifyDataSetChanged();
            nationName=selectNationBean.getNationName();
            nationCode=selectNationBean.getNationCode();
        });

        //------------发送请求------------
        Map<String, String> requestMap = new HashMap<>();
        // The request has no parameters; the reply arrives in handleMessage under code 20480.
        WstRestClient.getInstance().apiRequest("/zgt-rest/common/getNation", HttpMethod.GET, requestMap, ResponseType.CUSTOM, handler, 20480);
    }

    // 5.点击事件处理
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel://-------取消------
                finish();
                break;
            case R.id.done://-------确定------
                intent = new Intent();
                intent.putExtra("nationName", nationName);
                intent.putExtra("nationCode", nationCode);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    protected void setScreenState(Boolean canVolumeScreenCopy, Boolean canScreenJpeg) {
        super.setScreenState(true, true);
    }

    //7.网络请求回调
    @Override
    public boolean handleMessage(Message message) {
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 20480: //获取国家列表
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                            // A null list from the parser would throw in the loop below; the catch
                            // just prints it, leaving the previous list in place.
                            allNationList = JSONArray.parseArray(soapResult.getData(), SelectNationBean.class);
                            if (ScStringUtil.isNotBlank(nationName)) {
                                for (int i = 0; i < allNationList.size(); i++) {
                                    // When several entries share the incoming name, all are marked
                                    // and the last match's code is kept.
                                    if (nationName.equals(allNationList.get(i).getNationName())) {
                                        allNationList.get(i).setSelect(true);
                                        nationCode=allNationList.get(i).getNationCode();
                                    }
                                }
                            }
                            // Applies whatever the user typed while the request was pending,
                            // instead of showing the unfiltered list.
                            filterNationList(binding.searchEt.getText().toString());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
        return false;
    }

    private void filterNationList(String keyword) {
        if (selectNationAdapter == null) {
            return;
        }
        displayNationList = new ArrayList<>();
        // Surrounding spaces are ignored, and an empty or all-space keyword shows every country.
        String text = keyword == null ? "" : keyword.trim();
        if (text.length() == 0) {
            displayNationList.addAll(allNationList);
        } else {
            String lowerText = text.toLowerCase(Locale.ROOT);
            for (int i = 0; i < allNationList.size(); i++) {
                SelectNationBean selectNationBean = allNationList.get(i);
                String nationName = selectNationBean.getNationName() == null ? "" : selectNationBean.getNationName();
                String nationCode = selectNationBean.getNationCode() == null ? "" : selectNationBean.getNationCode();
                // An entry matches if its name contains the text as typed, or if its name or code
                // contains it once both sides are lowercased. For example, "  ca " trims to "ca",
                // which matches name "Canada" and also code "CA".
                if (nationName.contains(text)
                        || nationName.toLowerCase(Locale.ROOT).contains(lowerText)
                        || nationCode.toLowerCase(Locale.ROOT).contains(lowerText)) {
                    displayNationList.add(selectNationBean);
                }
            }
        }
        // Hands the new list object to the adapter, because the field now points to a fresh list.
        selectNationAdapter.setList(displayNationList);
        selectNationAdapter.notifyDataSetChanged();
    }

}
