/*
 * Shows paged search results read from the reply's orgPageList rows in a pull-to-refresh list, and
 * opens BookListActivity for a tapped row. A search term arrives through an EventBusEvent and
 * setSearchResult posts the query for currentPageNo. The reply comes back through the handler to
 * handleMessage, which parses the rows and passes them to setOrgList to replace or extend
 * mOrgList. The refresh listener, the event handler and the reply path share currentPageNo and
 * isComplete: the page is moved forward before a load-more request and moved back when the reply
 * is unsuccessful. initView must run before any request, because it registers for events and
 * creates the handler.
 */
package com.briravel.zgt.ui.fragment.AddressSearchFragement;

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
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentSearchDwBinding;
import com.briravel.zgt.entity.SearchZzdwBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.ui.activity.AddressBook.BookListActivity;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.SearchZzdwAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so replies sent to handler are processed in handleMessage on the
 * looper of the thread that ran initView.
 */
public class SearchDwFragment extends ScBaseFragment implements Handler.Callback {
    private FragmentSearchDwBinding binding;
    private Handler handler;
    private String searchName = "";
    /**
     * Becomes true once a page brings fewer than pageSize rows, and stays true until a refresh or
     * a new search resets it; while it is true, load-more sends no request.
     */
    private boolean isComplete = false;
    /**
     * Pages start at 1, and page 1 is the only page that replaces the list and decides the empty
     * view.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    private List<SearchZzdwBean> mOrgList;
    private SearchZzdwAdapter adapter;
    /**
     * share is set only together with addressShareBean, by a sticky ShareMessageEvent.
     */
    private boolean share = false;
    private AddressShareBean addressShareBean;

    @Override
    protected View getLayoutId() {
        binding = FragmentSearchDwBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // Registering also delivers any sticky ShareMessageEvent already on the bus, so share mode
        // can be on before the first search.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        initList();
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void refreshData() {
        // One-shot flag in shared preferences keyed by the class name; it is reset to "false" so
        // the automatic refresh runs once each time the flag is set.
        if ("true".equals(SpUtil.getInstance().decodeString("SearchDwFragment"))) {
            binding.refreshLayout.autoRefresh();
            SpUtil.getInstance().encode("SearchDwFragment", "false");
        }
    }

    private void initList() {
        // This creator is static, so it applies to every SmartRefreshLayout created after this
        // call, not only this fragment's.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo++;
                    setSearchResult();
                } else {
                    // The -1 message only ends the load-more animation and dismisses the loading
                    // dialog in handleMessage; no request is sent.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                // Clearing isComplete and the no-more-data state lets load-more work again after a
                // refresh.
                isComplete = false;
                setSearchResult();
                refreshLayout.setNoMoreData(false);
            }
        });
        binding.rvLxr.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // The RecyclerView refuses vertical scrolling, so it never consumes vertical drags
                // itself.
                return false;
            }
        });
        mOrgList = new ArrayList<>();
        adapter = new SearchZzdwAdapter(getActivity(), mOrgList);
        binding.rvLxr.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if(share){
                    ShareMessageEvent event = new ShareMessageEvent();
                    event.setShareData(new Gson().toJson(addressShareBean));
                    // The share data is posted again as sticky, so a subscriber that registers
                    // later, after the new screen opens, still receives it.
                    EventBus.getDefault().postSticky(event);
                }
                Intent intent = new Intent(getActivity(), BookListActivity.class);
                intent.putExtra("id", mOrgList.get(position).getId());
                intent.putExtra("type", mOrgList.get(position).getIsHasUser());
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    /**
     * Each call shows a loading dialog, and handleMessage dismisses it whatever the reply is.
     */
    private void setSearchResult() {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", "2");
        map.put("queryStr", searchName);
        // 272 is the what code the reply carries back, and handleMessage matches it to tell a real
        // reply from the -1 message.
        WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 272);
    }

    private void setOrgList(List<SearchZzdwBean> orgList) {
        // The empty view is decided only for page 1, so an empty later page keeps the rows already
        // shown.
        if (currentPageNo == 1) {
            if (orgList != null && orgList.size() != 0) {
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            }
        }
        if (adapter == null) {
            return;
        }
        // An empty or null page ends paging and is replaced by an empty list, so on page 1 it
        // clears mOrgList.
        if (orgList == null || orgList.size() == 0) {
            isComplete = true;
            orgList = new ArrayList<>();
        }

        // With pageSize 10, a page of 7 rows sets isComplete and the next pull-up sends -1 instead
        // of a request; a full page of 10 leaves paging open.
        if (orgList.size() < pageSize) {
            isComplete = true;
        }

        if (currentPageNo == 1) {
            mOrgList.clear();
            mOrgList.addAll(orgList);
        } else {
            mOrgList.addAll(orgList);
        }
        adapter.setNewInstance(mOrgList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both animations are ended because this one method handles replies to a refresh as well
        // as to a load-more.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(getActivity());

        // For the -1 message obj is null, but result is never read then, because each test checks
        // msg.what first and && short-circuits.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 272 && result.isFlag() && result.getData() != null) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObj = jsonParser.parse(result.getData()).getAsJsonObject();
                // If orgPageList is absent, getAsJsonObject throws; the catch below leaves the
                // list and page number as they were.
                if (jsonObj != null && jsonObj.get("orgPageList").getAsJsonObject().get("rows") != null) {
                    setOrgList(new Gson().fromJson(jsonObj.get("orgPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchZzdwBean>>() {
                    }.getType()));
                } else {
                    binding.noEmpty.setVisibility(View.GONE);
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        } else if (msg.what == 272 && currentPageNo > 1) {
            // An unsuccessful reply or one without data rolls the page back, so the next pull-up
            // asks for it again: if a request for page 3 fails, the page returns to 2 and the next
            // load-more requests 3.
            currentPageNo--;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent eb) {
        // Only events tagged "AddressSearchActivity" start a new search.
        if ("AddressSearchActivity".equals(eb.getPosition())) {
            List<SearchZzdwBean> mList =new ArrayList<>();
            currentPageNo = 1;
            isComplete = false;
            if(adapter!=null){
                adapter.setNewInstance(mList);
                // The adapter and mOrgList now hold the same new list, so later addAll calls in
                // setOrgList change the rows that are displayed.
                mOrgList = mList;
            }
            searchName = eb.getmMsg();
            setSearchResult();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareMessageEvent eb) {
        if (ScStringUtil.isNotBlank(eb.getShareData())) {
            share = true;
            addressShareBean = new Gson().fromJson(eb.getShareData(), AddressShareBean.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFlag(ShareMessageFlagEvent event) {
        // The event has already reached every subscriber, so it is not posted again.
        EventBus.getDefault().unregister(this);
        // Unregistering first stops further events from reaching this fragment while its activity
        // finishes.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing sticky events clears them for the whole bus, so share mode does not carry over
        // to subscribers that register later.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
