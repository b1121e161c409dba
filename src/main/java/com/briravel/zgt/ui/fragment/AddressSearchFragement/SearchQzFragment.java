/*
 * Searches groups by the text that arrives in an EventBus event and pages through the results in a
 * pull-to-refresh list. Each request goes through WstRestClient with request code 272, and the
 * reply comes back as a SoapResult through handleMessage, which parses the rows into SearchQzBean
 * items and hands them to setUserList. The fields currentPageNo, isComplete and mList are shared
 * by the refresh listener, the event handler and the reply handler, which keep them in step. A
 * sticky ShareMessageEvent switches item clicks from opening the group chat to sharing into that
 * group.
 */
package com.briravel.zgt.ui.fragment.AddressSearchFragement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.ShareMessageWindow;
import com.briravel.zgt.databinding.FragmentSearchQzBinding;
import com.briravel.zgt.entity.SearchQzBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.SearchQzAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchQzFragment extends ScBaseFragment implements Handler.Callback {

    private FragmentSearchQzBinding binding;
    private Handler handler;
    private String searchName = "";
    /**
     * Set once a page comes back empty or shorter than pageSize. After that, load-more sends no
     * request and only closes the footer.
     */
    private boolean isComplete = false;
    private int currentPageNo = 1, pageSize = 10;
    private List<SearchQzBean> mList;
    private SearchQzAdapter adapter;
    ShareMessageWindow shareMessageWindow;
    private boolean share = false;
    private AddressShareBean addressShareBean;

    @Override
    protected View getLayoutId() {
        binding = FragmentSearchQzBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        initList();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void initData() {
        // Whether sharing succeeds or fails, the window posts a ShareMessageFlagEvent with the
        // outcome and then finishes the host activity.
        shareMessageWindow = new ShareMessageWindow(getActivity(), new ShareMessageCallBack() {
            @Override
            public void onSuccess() {
                ShareMessageFlagEvent shareMessageFlagEvent = new ShareMessageFlagEvent();
                shareMessageFlagEvent.setFlag(true);
                EventBus.getDefault().post(shareMessageFlagEvent);
                getActivity().finish();
            }

            @Override
            public void onError() {
                ShareMessageFlagEvent shareMessageFlagEvent = new ShareMessageFlagEvent();
                shareMessageFlagEvent.setFlag(false);
                EventBus.getDefault().post(shareMessageFlagEvent);
                getActivity().finish();
            }
        });
    }

    private void initList() {
        // This is a static call, so the header creator becomes the default for SmartRefreshLayouts
        // built after it runs, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);//禁止越界拖动
                return new ClassicsHeader(context);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo++;
                    setSearchResult();
                } else {
                    // A what of -1 has no branch in handleMessage, so its only effect is to close
                    // the load-more animation and the loading dialog.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                setSearchResult();
                refreshLayout.setNoMoreData(false);//设置不是最后一页，重新打开上拉加载
            }
        });
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls by
        // itself.
        binding.rvLxr.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mList = new ArrayList<>();
        adapter = new SearchQzAdapter(getActivity(), mList);
        binding.rvLxr.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // In share mode the shared bean is filled with the tapped group's id, name and
                // image, marked GROUP, and shown in the centered window. Otherwise the group
                // conversation opens, with "group" passed under "key".
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mList.get(position).getGroupId());
                    addressShareBean.setUserName(mList.get(position).getGroupName());
                    addressShareBean.setUserHead(mList.get(position).getGroupImg());
                    addressShareBean.setConversationType(Conversation.ConversationType.GROUP);
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER,0,0);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "group");
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, mList.get(position).getGroupId(), mList.get(position).getGroupName(), bundle);
                }
            }
        });
    }

    private void setSearchResult() {
        // The loading dialog shown here is dismissed in handleMessage when the reply for request
        // code 272 arrives.
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", "3");
        map.put("queryStr", searchName);
        // The code 272 becomes msg.what on the reply, and handleMessage matches on it.
        WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 272);
    }

    private void setUserList(List<SearchQzBean> list) {
        // The empty view and the list are toggled only for the first page, so an empty later page
        // leaves the current list on screen.
        if (currentPageNo == 1) {
            if (list == null || list.size() == 0) {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            } else {
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (adapter == null) {
            return;
        } else if (list == null || list.size() == 0) {
            isComplete = true;
            return;
        } else {
            // For example, with pageSize 10, a page of 7 rows marks the search complete. A full
            // page of 10 leaves it open, and the next empty page closes it.
            if (list.size() < pageSize)
                isComplete = true;
        }
        if (currentPageNo == 1) {
            mList.clear();
            mList.addAll(list);
        } else {
            mList.addAll(list);
        }
        // mList is handed back to the adapter on every call, so the adapter and mList share one
        // list.
        adapter.setNewInstance(mList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message, the -1 sentinel included, ends both the refresh and load-more animations
        // after 100 ms and dismisses the loading dialog.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(getActivity());
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 272) {
            if (result.isFlag()) {
                if (result.getData() != null) {
                    try {
                        // Only the rows array under groupPageList is taken; it is turned back into
                        // JSON text so Gson can map it to a typed list.
                        JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("groupPageList").getAsJsonObject().get("rows") != null) {
                            String rows = jsonObject.get("groupPageList").getAsJsonObject().get("rows").toString();
                            setUserList(new Gson().fromJson(rows, new TypeToken<List<SearchQzBean>>() {
                            }.getType()));
                        } else {
                            binding.noEmpty.setVisibility(View.GONE);
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }

                }
            } else if (currentPageNo > 1) {
                // The page number goes back one step on a failed reply, so the next load-more asks
                // for the same page again. For example, a failure on page 3 resets it to 2, and
                // the next pull requests 3.
                currentPageNo--;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        // Only events tagged "AddressSearchActivity" start a search. The old results are dropped
        // first by giving the adapter a new empty list, which becomes mList.
        if ("AddressSearchActivity".equals(event.getPosition())) {
            List<SearchQzBean> list = new ArrayList<>();
            if (adapter != null) {
                adapter.setNewInstance(list);
                mList = list;
            }
            searchName = event.getmMsg();
            currentPageNo = 1;
            isComplete = false;
            setSearchResult();
        }
    }

    /**
     * As a sticky subscriber it also receives a ShareMessageEvent posted before registration. A
     * blank share payload leaves share mode off.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareMessageEvent event) {
        if (ScStringUtil.isNotBlank(event.getShareData())){
            share = true;
            addressShareBean = new Gson().fromJson(event.getShareData(), AddressShareBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing every sticky event stops an earlier share request from reaching the next
        // instance that registers.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
