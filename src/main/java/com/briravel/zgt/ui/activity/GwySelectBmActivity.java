/*
 * Lets the user walk down an organisation tree, one level at a time, to pick a department and hand
 * it back to the calling screen. Two lists drive the screen: mOrgList is the breadcrumb shown in
 * the horizontal rvTips row, and list holds the children of the current level shown in
 * addressList. Tapping a department that is not a leaf appends it to the breadcrumb and requests
 * its children. Tapping a leaf finishes with RESULT_OK and the department's name, id and joined
 * path. Tapping a breadcrumb entry cuts the path back to that entry and reloads its children.
 * Every request shows the loading indicator, and its reply comes back through the Handler to
 * handleMessage, which picks the branch by the request's what code.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityGwySelectBmBinding;
import com.briravel.zgt.entity.GwyBmBean;
import com.briravel.zgt.entity.UserOrgBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressTipsAdapter;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GwySelectBmActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * initView and initData read every view through this binding, so it has to be assigned in
     * getInflater first.
     */
    ActivityGwySelectBmBinding binding;

    private Intent intent;
    private Handler handler;
    private GwySelectBmAdapter gwySelectBmAdapter;
    private AddressTipsAdapter tipsAdapter;

    /**
     * Breadcrumb path: index 0 is the root entry set by setOrgTipsList(), and each later entry is
     * a department tapped in the list.
     */
    private List<UserOrgBean> mOrgList = new ArrayList<>();

    /**
     * The same object is handed to the adapter, so a click position indexes straight into it.
     */
    private List<GwyBmBean> list = new ArrayList<>();

    /**
     * Search text. It starts from the "parentStr" intent extra and is replaced on each IME search
     * action.
     */
    private String parentStr = "";
    private String departCode = "";
    private int jb = 1;
    private int currentPageNo = 1;
    /**
     * Sent as pageSize together with currentPageNo, which a breadcrumb tap resets to 1.
     */
    private int pageSize = 999;
    private String orgId = "";

    @Override
    protected View getInflater() {
        binding = ActivityGwySelectBmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Replies from WstRestClient are posted to this handler and then dispatched to
        // handleMessage by their what code.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.appRight.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);
        binding.rvTips.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.addressList.setLayoutManager(new LinearLayoutManager(this));
        intent = getIntent();
        if (null != intent){
            // If the extra is absent, parentStr becomes null.
            parentStr = intent.getStringExtra("parentStr");
            binding.search.setText(parentStr);
        }
    }

    @Override
    protected void initData() {
        tipsAdapter = new AddressTipsAdapter(GwySelectBmActivity.this,mOrgList);
        binding.rvTips.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickBtnListener(new AddressTipsAdapter.onItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // Keeps entries 0 to position inclusive. For example, the path [Root, A, B, C]
                // with position 1 tapped becomes [Root, A].
                List<UserOrgBean> tempOrg = new ArrayList<>();
                for (int i=0 ; i <= position ;i++){
                    tempOrg.add(mOrgList.get(i));
                }
                // The copy is built before clearing, because the kept entries come out of mOrgList
                // itself.
                mOrgList.clear();
                mOrgList.addAll(tempOrg);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                // After truncation the tapped entry is the last one, so its id picks the level to
                // reload.
                orgId = mOrgList.get(position).getOrgId();
                currentPageNo = 1;
                setOrgApartList(orgId);
            }
        });
        gwySelectBmAdapter = new GwySelectBmAdapter();
        binding.addressList.setAdapter(gwySelectBmAdapter);

        // setOrgApartList shows the indicator again, and handleMessage dismisses it when the reply
        // arrives.
        ScLoading.show(getActivity());
        setOrgTipsList();

        gwySelectBmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The entry is appended before the leaf check, so the returned path includes the
                // leaf itself.
                UserOrgBean addBean = new UserOrgBean();
                addBean.setOrgName(list.get(position).getOrganizationShortname());
                addBean.setOrgId(list.get(position).getId());
                mOrgList.add(addBean);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                // A value of "1" marks a leaf department, which ends the selection. Any other
                // value drills down one level.
                if (list.get(position).getIsLeafOrg().equals("1")){//末级部门
                    Intent intent = new Intent();
                    String regionName = "";
                    // Joins the breadcrumb names with hyphens. For example, Root, Dept and Team
                    // give "Root-Dept-Team-", and the trailing hyphen is then trimmed off.
                    for (int i=0 ; i < mOrgList.size() ; i++){
                        regionName += mOrgList.get(i).getOrgName()+"-";
                    }
                    if (regionName.endsWith("-")) {
                        regionName = regionName.substring(0, regionName.length()-1);
                    }
                    intent.putExtra("departName",list.get(position).getOrganizationShortname());
                    intent.putExtra("fullOrgName",regionName);
                    intent.putExtra("departCode",list.get(position).getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    // currentPageNo is not reset here, so it keeps whatever value it already had.
                    setOrgApartList(list.get(position).getId());
                }
            }
        });
        // 搜索事件
        binding.search.setOnTouchListener(new EtOnTouchListener());
        // Shows a search key on the soft keyboard, whose action is caught just below.
        binding.search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
                // Returning true consumes the search action, while any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    parentStr = binding.search.getText().toString();
                    ScLoading.show(getActivity());
                    getData();
                    return true;
                }
                return false;
            }
        });
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the text is non-blank, so whitespace alone
                // keeps it hidden.
                if (StringUtils.isBlank(editable.toString())) {
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                }
                // 限制输入长度
                if (editable.length() > 50){
                    ScToastUtil.showCenterToast(getActivity(), "搜索最多支持50个字");
                    // setText runs this watcher again at length 50, which passes the check, so the
                    // trimming happens only once. The cursor then moves to the end.
                    binding.search.setText(editable.subSequence(0, 50));
                    binding.search.setSelection(50);
                }
            }
        });
        // 搜索事件结束
    }

    /** 搜索触碰监听 */
    private class EtOnTouchListener implements View.OnTouchListener {

        /**
         * Counts touches and alternates between 0 and 1. onTouch returns false, so the EditText
         * still gets its normal touch handling.
         */
        int touch_flag=0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touch_flag++;
            if(touch_flag==2){
                touch_flag=0;
            }

            return false;
        }
    }

    /**
     * Resets the breadcrumb to the single fixed root entry and loads that root's children.
     */
    private void setOrgTipsList(){
        UserOrgBean addBean = new UserOrgBean();
        addBean.setOrgName("通讯录");
        addBean.setOrgId("1991c39e428947efa27cb3bdd74a69d4");
        mOrgList.clear();
        mOrgList.add(addBean);
        tipsAdapter.setNewInstance(mOrgList);
        tipsAdapter.notifyDataSetChanged();
        setOrgApartList("1991c39e428947efa27cb3bdd74a69d4");
    }

    /**
     * Requests an organisation list by id. Its reply, code 275, replaces the breadcrumb.
     */
    private void setOrgTipsList(String id){
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserOrgListById", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 275);
    }

    /**
     * Requests one page of child departments for id. Its reply, code 17766, refills the department
     * list.
     */
    private void setOrgApartList(String id){
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", application.getToken());
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/addressBook/queryOrgListPageNoLimit", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 17766);
    }

    private void getData(){
        //防止重复点击
        if (ScClickCountUtil.isClickAllowed()) {
            Map<String, String> params = new HashMap<>();
            params.put("token", MyApplication.myApplication.getToken());
            params.put("search", parentStr);
            // The reply is posted to the handler with code 16649.
            WstRestClient.getInstance().apiRequest("/civilServantAuth/departListV1", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 16649);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The indicator is dismissed for every reply code before the code is checked.
        ScLoading.dismiss(getActivity());
        boolean flag = false;
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 275:
                try {
                    if (soapResult.isFlag() && null != soapResult.getData()) {
                        Gson gson = new Gson();
                        // This assigns a new list object to mOrgList. Both setNewInstance and
                        // setMyData receive it, so later breadcrumb taps read the new list. If
                        // parsing throws, the old path stays.
                        mOrgList = gson.fromJson(soapResult.getData(), new TypeToken<List<UserOrgBean>>() {
                        }.getType());
                        tipsAdapter.setNewInstance(mOrgList);
                        tipsAdapter.setMyData(mOrgList);
                    }
                }catch (Exception e){

                }
                break;
            case 17766:
                try {
                    if (soapResult.isFlag() && null != soapResult.getData()) {
                        Gson gson = new Gson();
                        List<GwyBmBean> tempData = gson.fromJson(soapResult.getData(), new TypeToken<List<GwyBmBean>>() {
                        }.getType());
                        setList(tempData);
                    }else{
                        // Passing list itself works only because it is already empty: setList
                        // clears list before copying, so a non-empty list passed this way would be
                        // emptied.
                        list.clear();
                        setList(list);
                    }
                }catch (Exception e){
                    // A parse failure shows an empty list rather than the previous level's rows.
                    list.clear();
                    setList(list);
                }
                break;
        }
        // Always false here, because flag is never changed.
        return flag;
    }

    private void setList(List<GwyBmBean> tempData){
        // Copies into the existing list object instead of replacing it, so the adapter and the
        // click handler keep sharing one list.
        list.clear();
        list.addAll(tempData);
        gwySelectBmAdapter.setNewInstance(list);
        gwySelectBmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_back:
                finish();
                break;
            case R.id.app_right:
                // Opens the service with this fixed id through ServiceJumpUtil.
                ServiceJumpUtil.create(getActivity()).setId("73f446f052db7afd3a55a9997959ec85").jump();
                break;
            case R.id.searchCancel:
                binding.searchCancel.setVisibility(View.INVISIBLE);
                // Setting empty text also runs afterTextChanged, which hides the button as well.
                binding.search.setText("");
                break;
        }
    }

    /**
     * Binds each department row of adapter_gwy_select_bm, showing the organisation short name in
     * R.id.name.
     */
    public class GwySelectBmAdapter extends BaseQuickAdapter<GwyBmBean, BaseViewHolder>{

        public GwySelectBmAdapter() {
            super(R.layout.adapter_gwy_select_bm);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, GwyBmBean gwyBmBean) {
            baseViewHolder.setText(R.id.name,gwyBmBean.getOrganizationShortname());
        }
    }

}
