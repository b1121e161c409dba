/*
 * Shows a centered dialog that loads a list of nations from the gateway, lets the user narrow it
 * with a search box and pick one entry, and passes the chosen name and code to a listener.
 * initData builds the adapter and sends a GET request, whose reply comes back through
 * handleMessage; that reply replaces allNationList, flags the entry matching a preset nationName,
 * and reapplies the current search text. filterNationList rebuilds displayNationList from
 * allNationList on every keystroke and after loading, while item clicks move the selection flag.
 * Callers chain the setters before calling show().
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogSelectNationBinding;
import com.briravel.zgt.entity.SelectNationBean;
import com.briravel.zgt.ui.login.adapter.SelectNationAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 居中显示的选择弹框，支持按名称或编码搜索过滤。
 */
public class SelectNationFragment extends BaseViewDialogFragment implements View.OnClickListener, Handler.Callback {

    DialogSelectNationBinding binding;

    private Handler handler;

    private static final String KEY_DIM = "bottom_dim";
    /**
     * Starts from the base dialog's default and, when the fragment is recreated, is read back from
     * the saved state under KEY_DIM.
     */
    private float mDimAmount = super.getDimAmount();
    private FragmentManager mFragmentManager;
    /**
     * Holds the full parsed list, while displayNationList holds the filtered subset shown by the
     * adapter; both hold the same bean objects, so a selection flag set through one is seen in the
     * other.
     */
    private List<SelectNationBean> allNationList = new ArrayList<>();
    private List<SelectNationBean> displayNationList = new ArrayList<>();
    private SelectNationAdapter selectNationAdapter;
    /**
     * nationName and nationCode hold the current choice; they stay empty until an item is clicked
     * or a preset name matches a loaded entry.
     */
    private String nationName = "";
    private String nationCode = "";

    private SelectNationListener selectNationListener;

    /**
     * The manager is stored so that the no-argument show() can use it later.
     */
    public static SelectNationFragment create(FragmentManager fragmentManager) {
        SelectNationFragment bottomDialogFragment = new SelectNationFragment();
        bottomDialogFragment.setFragmentManager(fragmentManager);
        return bottomDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
        }
    }

    @Override
    public View getLayoutRes() {
        binding = DialogSelectNationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public SelectNationFragment setDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
        return this;
    }

    public SelectNationFragment setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
        return this;
    }

    public SelectNationFragment show() {
        show(mFragmentManager);
        return this;
    }

    public SelectNationFragment setSelectNationListener(SelectNationListener selectNationListener) {
        this.selectNationListener = selectNationListener;
        return this;
    }

    /**
     * Presets a name to preselect; it only takes effect if set before the list response is
     * handled, which then also fills in nationCode.
     */
    public SelectNationFragment setNationName(String nationName) {
        this.nationName = nationName;
        return this;
    }

    public static void dismissDialogFragment() {
        dismissDialog();
    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on each change, so filtering always starts from
                // the full list and not from the previous result.
                final String query = s == null ? "" : s.toString();
                filterNationList(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        selectNationAdapter = new SelectNationAdapter(displayNationList);
        selectNationAdapter.setEmptyView(R.layout.layout_empty_view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(selectNationAdapter);
        selectNationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Guards against positions outside the currently displayed filtered list.
                if (position >= 0 && position < displayNationList.size()) {
                    final SelectNationBean clickedNation = displayNationList.get(position);
                    // Clears the flag across the full list, not just the visible rows, so a
                    // selection hidden by the filter is also dropped.
                    for (int i = 0; i < allNationList.size(); i++) {
                        allNationList.get(i).setSelect(false);
                    }
                    clickedNation.setSelect(true);
                    selectNationAdapter.notifyDataSetChanged();
                    nationName = clickedNation.getNationName();
                    nationCode = clickedNation.getNationCode();
                }
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The value 20480 travels with the request and comes back as the message code that
        // handleMessage checks.
        WstRestClient.getInstance().apiRequest("/zgt-rest/common/getNation", HttpMethod.GET, params, ResponseType.CUSTOM, handler, 20480);
    }

    public interface SelectNationListener {
        void onCallBack(String nationName, String nationCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismissDialog();

        } else if (id == R.id.done) {
            // Reports whatever is stored, so with nothing chosen both values are empty strings,
            // and a preset name with no match yields an empty code.
            selectNationListener.onCallBack(nationName, nationCode);
            dismissDialog();
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The object is cast before the message code is checked.
        SoapResult ret = (SoapResult) msg.obj;
        if (msg.what == 20480) {
            //解析返回的列表，并恢复已选中的项
            try {
                if (ret.isFlag() && ret.getData() != null) {
                    // Only the full list is replaced here; the displayed list stays unchanged
                    // until filterNationList runs below.
                    allNationList = JSONArray.parseArray(ret.getData(), SelectNationBean.class);
                    if (ScStringUtil.isNotBlank(nationName)) {
                        // The loop does not stop at the first match, so if several entries share
                        // the name, all are flagged and nationCode ends up holding the last one's
                        // code.
                        for (int i = 0; i < allNationList.size(); i++) {
                            if (nationName.equals(allNationList.get(i).getNationName())) {
                                allNationList.get(i).setSelect(true);
                                nationCode = allNationList.get(i).getNationCode();
                            }
                        }
                    }
                    // Reapplies any search text typed before the response arrived.
                    filterNationList(binding.searchEt.getText().toString());
                }
            } catch (Exception e) {
                // A parse failure is only printed, and the previous lists remain in place.
                e.printStackTrace();
            }
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    private void filterNationList(String query) {
        if (selectNationAdapter == null) {
            return;
        }
        // A new list is built and the field reassigned, so the click handler indexes the same list
        // the adapter was last given.
        displayNationList = new ArrayList<>();
        String normalizedQuery = query == null ? "" : query.trim();
        if (normalizedQuery.length() == 0) {
            displayNationList.addAll(allNationList);
        } else {
            // For example, a query of " ch " trims to "ch" and matches a name containing "Ch" or a
            // code "CHN", since "chn" contains "ch"; a null name or code is treated as "" and so
            // never matches a non-empty query.
            String lowerQuery = normalizedQuery.toLowerCase(Locale.ROOT);
            for (int i = 0; i < allNationList.size(); i++) {
                SelectNationBean nation = allNationList.get(i);
                String name = nation.getNationName() == null ? "" : nation.getNationName();
                String code = nation.getNationCode() == null ? "" : nation.getNationCode();
                if (name.contains(normalizedQuery)
                        || name.toLowerCase(Locale.ROOT).contains(lowerQuery)
                        || code.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    displayNationList.add(nation);
                }
            }
        }
        selectNationAdapter.setList(displayNationList);
        selectNationAdapter.notifyDataSetChanged();
    }
}
