/*
 * Lets the user search contacts page by page and pick people to add to a group chat, then hands
 * the picks back to the caller. initData seeds the group id, the existing member count, earlier
 * picks and a mode flag from the intent extras. A search, refresh or load-more calls
 * setSearchResult, whose reply arrives in handleMessage under code 0x110. setUserList then merges
 * it into mUserList, the list the adapter shows. Item clicks add or remove entries in addList and
 * redraw the counter as total plus addList size out of 100, and the add button returns addList as
 * JSON in the "addlist" extra with RESULT_OK.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityGroupsearchBinding;
import com.briravel.zgt.entity.SearchLxrBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.SearchGroupAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊
 */
public class GroupSearchActivity extends ScBaseActivity implements Handler.Callback {
    private Activity activity;
    private ActivityGroupsearchBinding binding;

    /**
     * Rows shown by the adapter. The same instance is handed to the adapter and then changed in
     * place, so setUserList and the click handler both work on the displayed data.
     */
    private List<SearchLxrBean> mUserList;
    private SearchGroupAdapter adapter;
    /**
     * People picked so far, including any passed in through the "addlist" extra. Entries are
     * matched to rows only by outUserId.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    private Handler handler;
    /**
     * Set once a page comes back empty or shorter than pageSize. While it is true, load-more sends
     * no request.
     */
    private boolean isComplete = false;
    private int currentPageNo = 1;
    private int pageSize = 10;
    private String groupid="";
    /**
     * Count of existing members, kept as a string and parsed with Integer.valueOf whenever the
     * counter is redrawn.
     */
    private String total="0";
    /**
     * When it is "1", rows flagged pin-hidden or meeting-hidden cannot be picked, and preselected
     * rows get addTag "0" instead of "1".
     */
    private String program="";
    @Override
    protected View getInflater() {
        binding = ActivityGroupsearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        binding.appBack.setOnClickListener(new MyClick());
        binding.btnSearch.setOnClickListener(new MyClick());
        binding.btnAdd.setOnClickListener(new MyClick());
        initList();//联系人列表
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("groupid") != null) {
            groupid= getIntent().getStringExtra("groupid");
        }
        // The counter first shows the existing count alone; the addlist block below may overwrite
        // it.
        if (getIntent().getStringExtra("total") != null) {
            total= getIntent().getStringExtra("total");
            binding.txtAddsize.setText("已选："+total+"/100");
        }
        if (getIntent().getStringExtra("addlist") != null) {
            try{
                // Restores earlier picks so they stay selected. Example: total "3" and two
                // passed-in entries give "已选：5/100". If parsing throws, the exception is swallowed
                // and the counter keeps the value set above.
                addList = new Gson().fromJson(getIntent().getStringExtra("addlist"), new TypeToken<List<UserOrgListBean>>() {
                }.getType());
                int last = Integer.valueOf(total)+addList.size();
                binding.txtAddsize.setText("已选："+String.valueOf(last)+"/100");
            }catch (Exception e){}
        }else {
            binding.txtAddsize.setText("已选："+total+"/100");
        }
        if (getIntent().getStringExtra("program") != null) {
            program= getIntent().getStringExtra("program");

        }

    }

    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;
                case R.id.btn_add:
                    Intent intent = new Intent();
                    // The result carries every pick: the ones passed in plus those made here,
                    // minus any unchecked on this screen.
                    intent.putExtra("addlist", (new Gson()).toJson(addList));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.btn_search:
                    if (ScStringUtil.isNotBlank(binding.txtSearch.getText().toString().trim())) {
                        // Resetting the page and isComplete makes setUserList treat the reply as
                        // page one, so it replaces the old rows instead of appending to them.
                        currentPageNo = 1;
                        isComplete = false;
                        setSearchResult(binding.txtSearch.getText().toString().trim());
                    } else {
                        ScToastUtil.showCenterToast(activity, "请输入搜索内容");
                    }
                    break;
            }
        }
    }

    /**
     * 加载联系人列表
     *
     */
    private void initList() {
        // The creator is registered through a static setter on SmartRefreshLayout, so it becomes
        // the default header for refresh layouts in general, not only for this screen's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);
                return new ClassicsHeader(context);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more reuses the current search text with the next page number.
                if (!isComplete) {
                    currentPageNo++;
                    setSearchResult(binding.txtSearch.getText().toString().trim());
                } else {
                    // Code -1 has no case in handleMessage, so it only reaches the lines there
                    // that close the refresh and load-more indicators.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                // mUserList is replaced by a fresh empty list here. setUserList later fills this
                // new list and hands it to the adapter with setNewInstance.
                mUserList = new ArrayList<>();
                adapter.setDiffNewData(mUserList);
                adapter.notifyDataSetChanged();
                // The search response closes the refresh indicator.
                setSearchResult(binding.txtSearch.getText().toString().trim());
            }
        });
        // 创建列表
        binding.rvLxr.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//如果需要锁定竖直方向就返回false.(true是滑动)
            }
        });
        mUserList = new ArrayList<>();
        adapter = new SearchGroupAdapter(activity, mUserList);
        binding.rvLxr.setAdapter(adapter);
        // 设置点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clicks are ignored, in this order: for hidden rows in program "1" mode, for
                // checked rows of an existing group that were not picked here, and for the
                // signed-in user's own row.
                if ("1".equals(program)&&"1".equals(mUserList.get(position).getIsPinHidden())){
                    return;
                }
                if ("1".equals(program)&& "1".equals(mUserList.get(position).getIsMeetingHidden())){
                    return;
                }
                //如果已有群组，跳过已选中人员
                if (ScStringUtil.isNotBlank(groupid)&&mUserList.get(position).isChecked()&&!"1".equals(mUserList.get(position).getAddTag())){
                    return;
                }
                // The row's outUserId is compared with the id stored in SpUtil under
                // SysCode.ADDRESS_userid; getOutUserId must not be null here.
                if (mUserList.get(position).getOutUserId().equals(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid))){
                    return;
                }
                if (!mUserList.get(position).isChecked()){
                    mUserList.get(position).setChecked(true);
                    mUserList.get(position).setAddTag("1");
                    // Each pick is copied into a new UserOrgListBean, so addList holds its own
                    // objects rather than the search rows.
                    UserOrgListBean bean=new UserOrgListBean();
                    bean.setOutUserId(mUserList.get(position).getOutUserId());
                    bean.setUserId(mUserList.get(position).getUserId());
                    bean.setOrganizationName(mUserList.get(position).getOrganizationName());
                    bean.setAddTag("1");
                    String name=mUserList.get(position).getUserName();
                    // Strips the search highlight markup from the name. Example: "<font
                    // color='#255EDC'>ab</font>cd" loses both tags and becomes "abcd".
                    String temp=name,temp2;
                    if (name.contains("</font>")){
                        temp=name.toString().replace("</font>","");
                    }
                    temp2=temp;
                    if (temp.contains("<font color='#255EDC'>")){
                        temp2=temp.toString().replace("<font color='#255EDC'>","");
                    }
                    bean.setUserName(temp2);
                    if (mUserList.get(position).getUserImg()!=null){
                        bean.setUserImg(mUserList.get(position).getUserImg());
                    }
                    addList.add(bean);
                }else {
                    // Unchecking drops every addList entry with the same outUserId. The i-- keeps
                    // the loop on the element that slid into the removed slot, so adjacent
                    // duplicates are removed too.
                    mUserList.get(position).setChecked(false);
                    if (addList.size()>0){
                        for (int i=0;i<addList.size();i++){
                            if (addList.get(i).getOutUserId().equals(mUserList.get(position).getOutUserId())){
                                addList.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // Example: total "3" with four picks shows "已选：7/100".
                int last = Integer.valueOf(total)+addList.size();
                binding.txtAddsize.setText("已选："+String.valueOf(last)+"/100");
                GroupSearchActivity.this.adapter.setNewInstance(mUserList);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Sends the query for page currentPageNo with pageSize rows and the current group id. The
     * reply comes back through handler as code 0x110, and handleMessage dismisses the loading
     * dialog shown here.
     */
    private void setSearchResult(String query) {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("groupId", groupid);
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", "1");
        map.put("queryStr", query);
        WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 0x110);
    }

    /**
     * Merges one page of rows. The empty view is toggled only on page one. An empty page just sets
     * isComplete and leaves the shown rows alone, and a page shorter than pageSize, for example 7
     * of 10 rows, also ends paging. Page one replaces mUserList, and later pages append to it.
     */
    private void setUserList(List<SearchLxrBean> list) {
        //设置联系人列表
        if (currentPageNo == 1) {
            if (null == list || list.size() == 0) {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            } else {
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null) {
            if (null == list || list.size() == 0) {
                isComplete = true;
                return;
            }
            if (list.size() < pageSize) {
                isComplete = true;
            }
            if (currentPageNo == 1) {
                mUserList.clear();
                mUserList.addAll(list);
            } else {
                mUserList.addAll(list);
            }
            //判断添加集合数据
            if (addList.size() > 0) {
                for (int i = 0; i < mUserList.size(); i++) {
                    for (int j = 0; j < addList.size(); j++) {
                        if (addList.get(j).getOutUserId().equals(mUserList.get(i).getOutUserId())) {
                            mUserList.get(i).setChecked(true);
                            if ("1".equals(program)){
                                mUserList.get(i).setAddTag("0");
                            }else {
                                mUserList.get(i).setAddTag("1");
                            }

                        }
                    }
                }
            }
            adapter.setNewInstance(mUserList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message, including -1 from load-more, closes both indicators and the loading
        // dialog.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(activity);
        SoapResult res = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x110://返回搜索结果
                try {
                    if (res.isFlag() && res.getData() != null) {
                        JsonParser jparser = new JsonParser();
                        JsonObject asJsonObject = jparser.parse(res.getData()).getAsJsonObject();
                        // Rows are read from linkUserPageList.rows. If linkUserPageList itself is
                        // absent, the call chain throws and the catch shows the retry toast.
                        if (asJsonObject != null && asJsonObject.get("linkUserPageList").getAsJsonObject().get("rows") != null) {
                            String commod = asJsonObject.get("linkUserPageList").getAsJsonObject().get("rows").toString();
                            List<SearchLxrBean> mlist = new Gson().fromJson(commod, new TypeToken<List<SearchLxrBean>>() {
                            }.getType());
                            setUserList(mlist);
                        } else {
                            binding.noEmpty.setVisibility(View.GONE);
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
        }
        return false;
    }

}
