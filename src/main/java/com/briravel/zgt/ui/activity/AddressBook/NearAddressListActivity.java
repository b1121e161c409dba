/*
 * Shows one paged contact list, either recent contacts or followed users, picked by the "tag"
 * intent extra that also becomes the screen title. Each page is posted to a gateway endpoint with
 * the token, page number and page size, and the reply comes back to this activity's Handler under
 * request code 263 or 265. handleMessage parses the "rows" array into NearUserBean objects, and
 * setList either replaces or extends the shared mList that the adapter shows. currentPageNo and
 * isComplete are shared by load-more, setList and the EventBus reload, and together they decide
 * whether another page is requested.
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
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityNearaddresslistBinding;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.adapter.AddressAdapter.NearAddressAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearAddressListActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    Activity activity;
    private Handler handler;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes what the
     * adapter holds.
     */
    private List<NearUserBean> mList;
    private NearAddressAdapter addressAdapter;
    private String title;
    private ActivityNearaddresslistBinding binding;
    /**
     * Pages are 1-based; a page of 1 means the result replaces the list instead of being appended
     * to it.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    /**
     * Set once a page comes back shorter than pageSize or empty; after that, load-more makes no
     * request.
     */
    private boolean isComplete = false;

    @Override
    protected View getInflater() {
        binding = ActivityNearaddresslistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        // The handler is built with this activity as its Callback, so gateway replies and the -1
        // messages all go to handleMessage.
        handler = new Handler(this);
        EventBus.getDefault().register(this);
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appRight.setVisibility(View.GONE);
        binding.title.appBack.setOnClickListener(this);
        title = getIntent().getStringExtra("tag");
        binding.title.appTitleName.setText(title);
        // The creator is set on the SmartRefreshLayout class, not on binding.refreshLayout, so it
        // supplies headers to refresh layouts that have no header of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
                return new ClassicsHeader(context);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 1 returns 10 rows, so the next load-more asks for page 2; if page
                // 2 returns 4 rows, isComplete becomes true and later load-more calls only send
                // -1.
                if (!isComplete) {
                    currentPageNo += 1;
                    if ("最近联系人".equals(title)) {
                        setNearLinkUserList();
                    } else {
                        setFocusUserList();
                    }
                } else {
                    // The -1 message carries no data; handleMessage still stops the load-more
                    // spinner, so the gesture does not hang.
                    handler.sendEmptyMessage(-1);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh makes no request here; the -1 message only makes handleMessage
                // end the refresh animation.
                handler.sendEmptyMessage(-1);
            }
        });

        // The adapter and mList must exist before initData's first reply reaches setList.
        initNearList();
    }

    @Override
    protected void initData() {
        if ("最近联系人".equals(title)) {
            setNearLinkUserList();
        } else {
            setFocusUserList();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.app_back) {
            finish();
        }
    }

    private void initNearList() {
        binding.nearAddressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList = new ArrayList<>();
        addressAdapter = new NearAddressAdapter(mList, this);
        binding.nearAddressList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(activity, AddressDetailActivity.class);
                // The position indexes mList directly, which stays valid because mList is the
                // adapter's own data list.
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("userid", mList.get(position).getOutUserId());
                ScActivityUtil.start(activity, intent);
            }
        });
    }


    private void setNearLinkUserList() {
        ScLoading.show(activity);
        Map<String, String> param = new HashMap<>();
        // Both requests send the same three fields and differ only in endpoint and request code.
        // The loading dialog shown here is dismissed in handleMessage when any message arrives.
        param.put("token", application.getToken());
        param.put("pageNum", String.valueOf(currentPageNo));
        param.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/addressBook/queryLinkUserListPage",HttpMethod.POST_BODY,param, ResponseType.CUSTOM, handler,263 );
    }

    private void setFocusUserList() {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserFocusPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 265);
    }

    /**
     * The empty view is toggled only on page 1, so a short or empty later page keeps the rows
     * already shown.
     */
    private void setList(List<NearUserBean> recordlist) {
        if (currentPageNo == 1) {
            if (recordlist == null || recordlist.size() == 0) {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            } else {
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            }
        }
        // Guard for a reply that arrives before initNearList has built the adapter.
        if (addressAdapter == null) {
            return;
        }
        if (recordlist != null && recordlist.size() != 0) {
            if (recordlist.size() < pageSize) {
                isComplete = true;
            }
            if (currentPageNo == 1) {
                this.mList.clear();
                this.mList.addAll(recordlist);
            } else {
                this.mList.addAll(recordlist);
            }
            // setNewInstance gets the same mList it already holds, and notifyDataSetChanged then
            // redraws every row.
            addressAdapter.setNewInstance(this.mList);
            addressAdapter.notifyDataSetChanged();
        } else {
            // An empty or null page ends paging, so later load-more gestures only send -1.
            isComplete = true;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both finish calls run for every message, so any open refresh or load-more gesture ends
        // whatever the reply was.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(activity);
        // msg.obj is null for -1 messages; it is only dereferenced inside the 263/265 branch.
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 263 || msg.what == 265) {
            try {
                // A failed flag or null data shows the empty view, even on a later page where rows
                // are already shown.
                if (soapResult.isFlag() && soapResult.getData() != null) {
                    JsonObject jsonObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                    if (jsonObject != null && jsonObject.get("rows") != null) {
                        this.setList(new Gson().fromJson(jsonObject.get("rows").toString(),
                                new TypeToken<List<NearUserBean>>() {
                                }.getType()));
                    } else {
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.noEmpty.setVisibility(View.GONE);
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ScToastUtil.showCenterToast(activity, "请稍后再试");
            }
        }
        // Returning false also lets the Handler's own handleMessage run, as the Handler.Callback
        // contract provides.
        return false;
    }

    /**
     * Delivered on the main thread, so the request and the later UI changes do not need their own
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        String position = event.getPosition();
        switch (position) {
            case "nearlink":
                // Reloads recent contacts from page 1.
                currentPageNo = 1;
                isComplete = false;
                setNearLinkUserList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView, so the bus holds no
        // reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
