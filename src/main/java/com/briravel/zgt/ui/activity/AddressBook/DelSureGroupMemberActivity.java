/*
 * Shows a group's members page by page, collects the ones the user taps for removal, and returns
 * them to the caller as JSON. initData reads "groupid" and calls setFocusUserList, which posts a
 * page request whose reply reaches handleMessage with code 281; setList then merges the parsed
 * rows into mUserList, the list the adapter displays. Pull-to-refresh, load-more and the reply
 * handler all share currentPageNo and isComplete, and the page number is rolled back whenever a
 * reply can't be used. Tapped rows move from mUserList to delList, and app_right returns delList
 * under "delList" with RESULT_OK.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySuredelgroupmemberBinding;
import com.briravel.zgt.entity.GroupDetailBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.SureDelGroupMemberAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelSureGroupMemberActivity extends ScBaseActivity implements Handler.Callback {

    private ActivitySuredelgroupmemberBinding binding;
    private Activity activity;
    private Handler handler;
    private SureDelGroupMemberAdapter adapter;
    /**
     * mUserList is what the adapter shows; delList grows with every member tapped for removal and
     * is never cleared by refresh, so its entries stay hidden after reloads.
     */
    private List<GroupDetailBean> mUserList, delList;
    private String groupid;


    /**
     * currentPageNo is 1-based and is sent as pageNum; pageSize also decides when the last page
     * has been reached.
     */
    private int currentPageNo = 1,
            pageSize = 10;

    private boolean isComplete = false; //是否到达最后一条

    @Override
    protected View getInflater() {
        binding = ActivitySuredelgroupmemberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        binding.appBack.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());
        // This is a static call on the SmartRefreshLayout class, not on this activity's layout; it
        // sets the default header with overscroll bounce turned off.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);//是否启用越界回弹
                return new ClassicsHeader(context);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo++;
                    setFocusUserList(groupid);
                } else {
                    // Nothing is requested. The empty message -1 still goes through handleMessage,
                    // whose finishLoadMore call stops the load-more spinner before the switch
                    // matches no case.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 with an empty list, but delList is kept, so
                // members already marked stay out of the reloaded pages.
                mUserList = new ArrayList<GroupDetailBean>();
                adapter.setNewInstance(mUserList);
                adapter.notifyDataSetChanged();
                currentPageNo = 1;
                isComplete = false;
                setFocusUserList(groupid);
            }
        });
        initList();
    }

    @Override
    protected void initData() {
        groupid=getIntent().getStringExtra("groupid");
        setFocusUserList(groupid);
    }

    private void initList() {
        binding.delList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mUserList = new ArrayList<GroupDetailBean>();
        delList=new ArrayList<GroupDetailBean>();
        adapter = new SureDelGroupMemberAdapter(this, mUserList,true);
        binding.delList.setAdapter(adapter);
        adapter.setOnItemClickBtnListener(new SureDelGroupMemberAdapter.onItemClickListener() {
            @Override
            public void onDelItemClick(int itemId) {
                // A row whose getRyUserid equals its getMyRyUserid is ignored, so that member
                // can't be marked for removal.
                if(mUserList.get(itemId).getRyUserid().equals(mUserList.get(itemId).getMyRyUserid())){
                    return;
                }

                // The entry is copied to delList before it is removed, because itemId is a
                // position and removal shifts the later rows.
                delList.add(mUserList.get(itemId));
                mUserList.remove(itemId);
                adapter.setNewInstance(mUserList);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setNewInstance(mUserList);
        adapter.notifyDataSetChanged();
    }

    private void setFocusUserList(String groupid) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupid);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The what code 281 routes the reply to the matching case in handleMessage.
        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupUserPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 281);
    }
    private boolean isInDelList(GroupDetailBean item) {
        for (GroupDetailBean del : delList) {
            // Members are matched by ryUserid only; an item with a null ryUserid is never treated
            // as deleted.
            if (item.getRyUserid() != null && item.getRyUserid().equals(del.getRyUserid())) {
                return true;
            }
        }
        return false;
    }

    private void setList(List<GroupDetailBean> mList){
        if (adapter == null) {
            return;
        }
        List<GroupDetailBean> list = mList;
        // An empty or null page means there is no more data: isComplete is set and the displayed
        // list is left as it is.
        if (list == null || list.size() == 0) {
            isComplete = true;
            return;
        }
        // A short page is taken as the last one. For example, with pageSize 10 a reply of 7 rows
        // sets isComplete and still adds those 7 rows.
        if (list.size() < pageSize) {
            isComplete = true;
        }
        List<GroupDetailBean> shown = new ArrayList<GroupDetailBean>();
        for (GroupDetailBean item : list) {
            if (!isInDelList(item)) {
                shown.add(item);
            }
        }
        // Page 1 replaces the contents and later pages append; the same list object is kept and
        // handed to the adapter again.
        if (currentPageNo == 1) {
            mUserList.clear();
            mUserList.addAll(shown);
        } else {
            mUserList.addAll(shown);
        }
        adapter.setNewInstance(mUserList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Both finish calls run for every message, so whichever of refresh or load-more is active
        // ends, along with the loading dialog.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(activity);
        SoapResult msg = (SoapResult) message.obj;
        switch (message.what) {
            case 281:
                boolean loaded = false;
                try {
                    // Returning here still runs the finally block, so an unsuccessful or empty
                    // reply counts as not loaded.
                    if (!msg.isFlag() || msg.getData() == null) {
                        return false;
                    }
                    JsonObject rtn = new JsonParser().parse(msg.getData()).getAsJsonObject();
                    if(rtn==null){
                        return false;
                    }
                    if(rtn.get("rows")==null){
                        return false;
                    }
                    List<GroupDetailBean> list = new Gson().fromJson(rtn.get("rows").toString(), new TypeToken<List<GroupDetailBean>>() {}.getType());
                    setList(list);
                    loaded = true;

                } catch (Exception e) {
                } finally {
                    // This undoes the increment from onLoadMore when the reply wasn't used. For
                    // example, a failed request for page 3 leaves currentPageNo at 2, so the next
                    // load-more asks for page 3 again; page 1 is never decremented.
                    if (!loaded && currentPageNo > 1) {
                        currentPageNo--;
                    }
                }
                break;

        }
        return false;
    }

    private class MyClick extends OnClickNoRepeatListener {
        public void onClickNoRepeat(View view) {
            int resid = view.getId();
            if (resid == R.id.app_back) {
                finish();
            } else if (resid == R.id.app_right) {
                Intent intent = new Intent();
                // Only the members tapped in this session are returned, not the remaining ones.
                intent.putExtra("delList", new Gson().toJson(delList));
                setResult(-1, intent);
                finish();
            }
        }
    }
}
