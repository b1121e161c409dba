/*
 * A bottom dialog for picking an administrative area by drilling down from the 广西 root value
 * 450000000000. A horizontal tab strip (areaTabList) holds the path walked so far, and the
 * vertical list (areaBeanList) holds the current level's children. Those children are fetched from
 * /common/xzqh/queryChildAreaList and arrive in handleMessage through the Handler. Tapping a child
 * appends it to the path and loads its children, and tapping a tab trims the path back to that
 * tab. On OK both lists are saved in SpUtil for the next opening, and each selected entry is
 * stored and passed to OnCheckListener.
 */
package com.briravel.zgt.ui.search.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogSearchAreaCheckBinding;
import com.briravel.zgt.ui.search.adapter.AreaCheckAdapter;
import com.briravel.zgt.ui.search.adapter.AreaTabAdapter;
import com.briravel.zgt.ui.search.bean.AreaBean;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so area query replies come back through handleMessage on this
 * instance.
 */
public class AreaCheckFragment extends BaseViewDialogFragment implements Handler.Callback, View.OnClickListener {
    private FragmentManager mFragmentManager;
    private OnCheckListener onCheckListener;

    /**
     * Stores only the manager. setCheckListener must also be called before the user taps OK,
     * because onClick invokes the listener directly.
     */
    public static AreaCheckFragment create(FragmentManager mFragmentManager) {
        AreaCheckFragment fragment = new AreaCheckFragment();
        fragment.setFragmentManager(mFragmentManager);
        return fragment;
    }

    private Handler handler;
    private AreaTabAdapter areaTabAdapter;
    private AreaCheckAdapter areaCheckAdapter;
    private List<AreaBean> areaTabList = new ArrayList<>();
    private List<AreaBean> areaBeanList = new ArrayList<>();
    /**
     * The current level's own entry, reinserted at the top of each newly loaded child list so the
     * level itself can be picked. When it is null or holds the root value, handleMessage inserts
     * 自治区本级 and 不限 instead.
     */
    private AreaBean addBean = null;

    DialogSearchAreaCheckBinding binding;

    @Override
    public View getLayoutRes() {
        // initView and initData both read binding, so this inflation has to happen before them.
        binding = DialogSearchAreaCheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        setLocal(Local.BOTTOM);
        // The handler is passed to apiRequest, and replies tagged 0x4575 are processed in
        // handleMessage.
        handler = new Handler(this);
        binding.cancel.setOnClickListener(this);
        binding.ok.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        areaCheckAdapter = new AreaCheckAdapter();
        binding.recyclerView.setAdapter(areaCheckAdapter);

        binding.tabLayout.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        areaTabAdapter = new AreaTabAdapter();
        binding.tabLayout.setAdapter(areaTabAdapter);
    }

    @Override
    protected void initData() {
        // Restoring needs both keys, which onClick writes together. The last tab, the deepest
        // level saved, is marked selected.
        if (SpUtil.getInstance().hasKey(SysCode.SX_AREA_LIST)
                && SpUtil.getInstance().hasKey(SysCode.SX_AREA_TAB)) {
            areaTabList = JSONArray.parseArray(SpUtil.getInstance().decodeString(SysCode.SX_AREA_TAB), AreaBean.class);
            areaBeanList = JSONArray.parseArray(SpUtil.getInstance().decodeString(SysCode.SX_AREA_LIST), AreaBean.class);
            areaTabList.get(areaTabList.size() - 1).setSelect(true);

            areaTabAdapter.setList(areaTabList);
            areaCheckAdapter.setList(areaBeanList);
            setTitle();
        } else {
            // First use: fetch the root's children and show a single 广西 tab. Its refresh flag is
            // false, so tapping it does nothing.
            getArea("450000000000");
            AreaBean areaBean = new AreaBean();
            areaBean.setText("广西");
            areaBean.setValue("450000000000");
            areaBean.setSelect(true);
            areaBean.setRefresh(false);
            areaTabList.add(areaBean);
            areaTabAdapter.setList(areaTabList);
        }
        areaTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A refresh flag of false marks the current tab, and tapping it is ignored.
                if (!areaTabList.get(i).isRefresh()) {
                    return;
                }
                // The fourth tab (index 3) is never re-entered. This matches the four-tab cap
                // applied when drilling down.
                if (i == 3) {
                    return;
                }
                //删除 tab
                areaTabList = areaTabList.subList(0, i + 1);
                // After trimming to tabs 0..i, every tab becomes tappable and then tab i is marked
                // current. Example: with path 广西/A/B, tapping A (i=1) leaves 广西/A and reloads A's
                // children.
                for (int j = 0; j < areaTabList.size(); j++) {
                    areaTabList.get(j).setRefresh(true);
                }
                areaTabList.get(i).setSelect(true);
                areaTabList.get(i).setRefresh(false);
                areaTabAdapter.setList(areaTabList);
                // A non-root tab becomes addBean again so it heads its own child list. The root
                // resets addBean so handleMessage adds 自治区本级 and 不限.
                if (i != 0) {
                    addBean = areaTabList.get(i);
                    addBean.setSelect(true);
                    addBean.setRefresh(false);
                }else {
                    addBean =null;
                }
                getArea(areaTabList.get(i).getValue());
            }
        });
        areaCheckAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Rows with the root value, the empty 不限 value or refresh false are only selected,
                // never drilled into.
                if (areaBeanList.get(i).getValue().equals("450000000000") || areaBeanList.get(i).getValue().equals("")
                        || !areaBeanList.get(i).isRefresh()) {
                    // Selection is single: clear every row, mark row i, rebind the list and
                    // refresh the header.
                    for (int j = 0; j < areaBeanList.size(); j++) {
                        areaBeanList.get(j).setSelect(false);
                    }
                    areaBeanList.get(i).setSelect(true);
                    areaCheckAdapter.setList(areaBeanList);
                    setTitle();
                    return;
                }
                if (!areaBeanList.get(i).isRefresh()) {
                    return;
                }
                // Drilling down: every existing tab is unselected and made tappable before the new
                // tab is appended.
                for (int j = 0; j < areaTabList.size(); j++) {
                    areaTabList.get(j).setSelect(false);
                    areaTabList.get(j).setRefresh(true);
                }
                // With four tabs the path is full, so the row is only selected and no fifth tab is
                // added. The tab flags changed just above stay changed.
                if (areaTabList.size() == 4) {
                    for (int j = 0; j < areaBeanList.size(); j++) {
                        areaBeanList.get(j).setSelect(false);
                    }
                    areaBeanList.get(i).setSelect(true);
                    areaCheckAdapter.setList(areaBeanList);
                    setTitle();
                    return;
                }
                // The same AreaBean object becomes both the new tab and addBean, so its flags are
                // shared by the tab strip and the next child list.
                AreaBean bean = areaBeanList.get(i);
                bean.setSelect(true);
                bean.setRefresh(false);
                areaTabList.add(bean);
                areaTabAdapter.setList(areaTabList);

                addBean = areaBeanList.get(i);
                addBean.setText(addBean.getText());
                addBean.setSelect(true);
                addBean.setRefresh(false);
                getArea(areaBeanList.get(i).getValue());
            }
        });
    }

    /**
     * 头部地区
     */
    private void setTitle() {
        // The header text is the name of the last selected row, with 本级 appended when that row is
        // at index 0 and is not 不限. With one tab only that text shows. Otherwise every tab name is
        // joined with / in front of it. Example: tabs 广西 and A with row 0 (A) selected gives
        // 广西/A/A本级. Any exception blanks the header.
        String text = "";
        try {
            for (int i = 0; i < areaBeanList.size(); i++) {
                if (areaBeanList.get(i).isSelect()) {
                    if (!areaBeanList.get(i).getText().equals("不限") && i == 0) {
                        text = areaBeanList.get(i).getText() + "本级";
                    } else {
                        text = areaBeanList.get(i).getText();
                    }
                }
            }
            if (areaTabList.size() == 1) {
                binding.fullArea.setText(text);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < areaTabList.size(); j++) {
                    stringBuilder.append(areaTabList.get(j).getText()).append("/");
                }
                stringBuilder.append(text);
                binding.fullArea.setText(stringBuilder.toString());
            }
        } catch (Exception ex) {
            text = "";
            binding.fullArea.setText(text);
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismissDialog();
        } else if (id == R.id.ok) {
            //点击确定
            SpUtil.getInstance().encode(SysCode.SX_AREA_TAB, new Gson().toJson(areaTabList));
            // Both lists are saved before the 本级 suffix is added below. A restored session
            // therefore keeps the plain name, and setTitle appends 本级 itself.
            SpUtil.getInstance().encode(SysCode.SX_AREA_LIST, new Gson().toJson(areaBeanList));
            // Each selected row gets 本级 appended if it is row 0 and not 不限, is stored under
            // SX_AREA, and is sent to onCheckListener. The rename also changes the in-memory bean.
            for (int i = 0; i < areaBeanList.size(); i++) {
                if (areaBeanList.get(i).isSelect()) {
                    if (i == 0&&!areaBeanList.get(i).getText().equals("不限")) {
                        areaBeanList.get(i).setText(areaBeanList.get(i).getText()+"本级");
                    }
                    SpUtil.getInstance().encode(SysCode.SX_AREA, new Gson().toJson(areaBeanList.get(i)));
                    onCheckListener.onCheck(areaBeanList.get(i));
                }
            }
            dismissDialog();
        }
    }

    /**
     * 根据行政区划代码查询下级地区
     */
    private void getArea(String xzqh) {
        // Shows the loader that handleMessage dismisses. The reply is tagged 0x4575, the value
        // handleMessage checks.
        ScLoading.show(requireActivity());
        Map<String, String> queryMap = new HashMap<>(1);
        queryMap.put("areaCode", xzqh);
        WstRestClient.getInstance()
                .apiRequest("/common/xzqh/queryChildAreaList", HttpMethod.POST_FORM, queryMap,
                        ResponseType.CUSTOM, handler, 0x4575);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        SoapResult result = (SoapResult) message.obj;
        // The loader is dismissed for every message, before the what check.
        ScLoading.dismiss(requireActivity());
        if (message.what == 0x4575) {
            try {
                // A failed reply or a reply without data leaves an empty list, which still gets
                // the level entries below.
                if (result.isFlag() && result.getData() != null) {
                    areaBeanList = JSONArray.parseArray(result.getData(), AreaBean.class);
                } else {
                    areaBeanList.clear();
                }
                // At a non-root level its own entry goes first. At the root, 自治区本级 and then 不限 are
                // each inserted at index 0, so 不限 ends up first and selected, and addBean ends up
                // holding 不限.
                if (addBean!=null&&!addBean.getValue().equals("450000000000")){
                    areaBeanList.add(0, addBean);
                }else {
                    addBean = new AreaBean();
                    addBean.setText("自治区本级");
                    addBean.setValue("450000000000");
                    addBean.setRefresh(false);
                    areaBeanList.add(0, addBean);

                    addBean = new AreaBean();
                    addBean.setText("不限");
                    addBean.setValue("");
                    addBean.setRefresh(false);
                    addBean.setSelect(true);
                    areaBeanList.add(0, addBean);
                }
                areaCheckAdapter.setList(areaBeanList);
                setTitle();
            } catch (Exception ex) {
                // Any exception restarts from the root, with a single 广西 tab and a fresh fetch of
                // its children.
                getArea("450000000000");
                AreaBean areaBean = new AreaBean();
                areaBean.setText("广西");
                areaBean.setValue("450000000000");
                areaBean.setSelect(true);
                areaBean.setRefresh(false);
                areaTabList.clear();
                areaTabList.add(areaBean);
                areaTabAdapter.setList(areaTabList);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * 设置管理器
     *
     * @param fragmentManager FragmentManager
     * @return 构建器本身
     */
    public AreaCheckFragment setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * 设置监听器
     *
     * @param onCheckListener OnCheckListener
     * @return 构建器本身
     */
    public AreaCheckFragment setCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
        return this;
    }

    /**
     * 获取当前状态
     *
     * @return 是否正在显示
     */
    public static boolean isShowing() {
        // Being static, this checks the shared dialog field rather than this particular fragment.
        return null != dialog && dialog.isShowing();
    }

    /**
     * 显示弹窗
     *
     * @return 构建器本身
     */
    public AreaCheckFragment show() {
        // Shows the dialog using the manager given to create or setFragmentManager.
        show(mFragmentManager);
        return this;
    }

    /**
     * Called once per selected row on OK. A choice in row 0 other than 不限 arrives with 本级 already
     * appended.
     */
    public interface OnCheckListener {
        void onCheck(AreaBean item);
    }
}
