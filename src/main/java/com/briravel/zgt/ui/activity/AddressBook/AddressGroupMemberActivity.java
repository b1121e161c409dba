/*
 * Shows the members of one group as a paged, pull-to-refresh list and opens a member's detail page
 * when a row is tapped. initData reads the group id and requests page 1. Each request goes through
 * WstRestClient, and the reply comes back to handleMessage on this activity's Handler with what
 * 281. There it is parsed and merged by setList. currentPageNo and isComplete are shared by the
 * refresh listener, the request method and the reply handler, and they decide which page is asked
 * for next and whether load-more still calls the server.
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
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

// 群成员
public class AddressGroupMemberActivity extends ScBaseActivity implements Handler.Callback {

    private ActivitySuredelgroupmemberBinding binding;
    private Activity activity;
    private Handler handler;
    /**
     * Holds the rows the adapter shows. setList appends to it in place. onRefresh replaces it with
     * a new empty list and hands that list to the adapter.
     */
    private List<GroupDetailBean> mUserList;
    private SureDelGroupMemberAdapter adapter;
    /**
     * One-based number of the page last requested. It is raised before a load-more request and
     * lowered again when that request fails, so a retry asks for the same page.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    /**
     * Set once a page comes back short or empty. After that, load-more stops calling the server.
     */
    private boolean isComplete = false;
    /**
     * Filled from the intent in initData and reused for every refresh and load-more request.
     */
    private String groupid;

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

        binding.name.setText("群成员");
        binding.appRight.setVisibility(View.GONE);

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);// 是否启用越界回弹
                return new ClassicsHeader(context);
            }
        });
        //刷新监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //刷新监听
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // handleMessage closes the refresh and load-more indicators for any message, so the
                // response to the request below closes them.
                mUserList = new ArrayList<>();
                adapter.setNewInstance(mUserList);
                adapter.notifyDataSetChanged();
                // Resetting the page to 1 makes setList clear the list and refill it rather than
                // append when this response arrives.
                currentPageNo = 1;
                isComplete = false;
                setFocusUserList(groupid);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageSize 10, a second page of 4 rows sets isComplete. The next load-more
                // then skips the request and only posts -1.
                if (!isComplete) {
                    currentPageNo++;
                    setFocusUserList(groupid);
                } else {
                    // Message -1 carries no data and matches no case. handleMessage uses it only
                    // to close the load-more indicator.
                    handler.sendEmptyMessage(-1);
                }
            }
        });

        initList();
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the caller sent no "groupid", and the request is then
        // sent with that null.
        groupid = getIntent().getStringExtra("groupid");

        setFocusUserList(groupid);
    }


    private void initList() {
        binding.delList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mUserList = new ArrayList<>();
        adapter = new SureDelGroupMemberAdapter(this, mUserList, false);
        binding.delList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(activity, AddressDetailActivity.class);
                // position indexes mUserList because the adapter was given this same list.
                intent.putExtra("userid", mUserList.get(position).getRyUserid());
                ScActivityUtil.start(activity, intent);
            }
        });
        adapter.setNewInstance(mUserList);
        adapter.notifyDataSetChanged();
    }


    private void setFocusUserList(String groupid) {
        // The loading dialog shown here is dismissed in handleMessage, whatever message arrives.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("groupId", groupid);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // 281 is the what value that handleMessage matches to route this reply to the list update.
        WstRestClient.getInstance().apiRequest("/addressBook/queryGroupUserPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 281);
    }

    private void setList(List<GroupDetailBean> list) {
        if (null == adapter) return;
        // An empty or missing page only marks the list complete and leaves the shown rows
        // unchanged.
        if (null == list || list.size() == 0) {
            isComplete = true;
            return;
        }

        // A page shorter than pageSize is taken as the last one, so 7 rows with pageSize 10 ends
        // paging.
        if (list.size() < pageSize) {
            isComplete = true;
        }

        // Page 1 replaces the rows. Later pages are appended after the earlier ones.
        if (currentPageNo == 1) {
            mUserList.clear();
            mUserList.addAll(list);
        } else {
            mUserList.addAll(list);
        }
        adapter.setNewInstance(mUserList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both indicators are closed on every message, because a reply cannot tell whether it came
        // from a refresh or a load-more.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);

        ScLoading.dismiss(activity);
        // For the -1 message obj is null. result is read only inside case 281.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 281:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonParser parse = new JsonParser();
                        JsonObject jsonObject = parse.parse(result.getData()).getAsJsonObject();
                        // A reply without "rows" leaves the list, the page number and isComplete
                        // as they were.
                        if (jsonObject != null && jsonObject.get("rows") != null) {
                            Gson gson = new Gson();
                            List<GroupDetailBean> detail = gson.fromJson(jsonObject.get("rows").toString(),
                                    new TypeToken<List<GroupDetailBean>>() {
                                    }.getType());
                            setList(detail);
                        }
                    } else if (currentPageNo > 1) {
                        currentPageNo--;
                    }
                } catch (Exception e) {
                    if (currentPageNo > 1) {
                        currentPageNo--;
                    }
                }
                break;
        }

        return false;
    }

    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View view) {
            int id = view.getId();
            if (id == R.id.app_back) {
                finish();
            } else if (id == R.id.app_right) {
                Intent intent = new Intent();
                // Returns the current rows as JSON under "delList" with RESULT_OK. The button that
                // triggers this is hidden in initView.
                intent.putExtra("delList", new Gson().toJson(mUserList));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
