/*
 * Runs a paged keyword search over convenience-information entries and shows the hits in a
 * pull-to-refresh list. A search starts from an EventBus event or from a pull or load-more
 * gesture. Each one builds a request in getSearchMessage, and the reply reaches handleMessage on
 * the handler, which parses it and hands the rows to resetData. currentPageNo, isComplete and
 * messageList are shared by these steps: load-more raises the page before asking, a failed page
 * lowers it again, and a short page closes paging until the next refresh or search.
 */
package com.briravel.zgt.ui.fragment.HomeSearchFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.FragmentHomeSearchMsgBinding;
import com.briravel.zgt.entity.BmzxBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.adapter.MessageBmzxAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged search results for convenience information (便民资讯), the second tab of SearchActivity.
 * Search terms arrive over EventBus like in HomeSearchAllFragment; replies come back with what
 * 833. A row opens its page in the web container.
 */
public class HomeSearchMsgFragment extends ScBaseFragment implements Handler.Callback {
    private FragmentHomeSearchMsgBinding binding;
    private static final String ARG_PARAM = "param";
    private static final int PAGE_SIZE = 10;
    private MessageBmzxAdapter messageAdapter;
    /**
     * Rows shown so far across pages, kept in step with the adapter; the click handler reads a
     * tapped row's URL and name from here, not from the adapter.
     */
    private final List<BmzxBean.ListBean> messageList = new ArrayList<>();
    /**
     * Keyword sent as the request's name field; it is empty until the first search event arrives
     * and is reused by refreshes and later pages.
     */
    private String searchName = "";
    /**
     * 1-based page of the last request; onLoadMore raises it before asking, and handleMessage
     * lowers it again when that page fails, so the next load-more retries the same page.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back empty or shorter than PAGE_SIZE; while true, load-more sends no
     * request. A refresh or a new search clears it.
     */
    private boolean isComplete = false;
    /**
     * Created in initView with this fragment as callback, so request replies and the -1 message
     * sent from onLoadMore both land in handleMessage.
     */
    private Handler handler;

    /**
     * Factory that stores param in the fragment arguments under ARG_PARAM before the fragment is
     * attached.
     */
    public static HomeSearchMsgFragment newInstance(String param) {
        HomeSearchMsgFragment fragment = new HomeSearchMsgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutId() {
        binding = FragmentHomeSearchMsgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so search events are delivered only between the
        // two.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        initList();
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void refreshData() {
        // Like the service tab: one refresh per "true" flag written by SearchActivity.
        if ("true".equals(SpUtil.getInstance().decodeString("SearchMsgFragment"))) {
            binding.refreshLayout.autoRefresh();
            SpUtil.getInstance().encode("SearchMsgFragment", "false");
        }
    }

    private void initList() {
        messageAdapter = new MessageBmzxAdapter(new ArrayList<>(), "2");
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rv.addItemDecoration(new RecyclerViewDivider.Builder(getActivity()).setStyle(3).setColorRes(R.color.common_background).build());
        binding.rv.setAdapter(messageAdapter);
        binding.rv.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over at page 1 and reopens paging; setNoMoreData(false) lets
                // the footer load more again after an earlier no-more-data state.
                currentPageNo = 1;
                isComplete = false;
                getSearchMessage();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo++;
                    getSearchMessage();
                } else {
                    // With paging closed no request is sent, so the empty message -1 is posted
                    // only to dismiss the loading dialog and end the refresh and load-more
                    // animations; it matches no reply code and changes no data.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position check skips a tap on a row that messageList no longer has, and a
                // row without a non-blank URL does nothing.
                if (position < messageList.size() && ScClickCountUtil.isClickAllowed()) {
                    String url = messageList.get(position).getUrl();
                    if (ScStringUtil.isNotBlank(url)) {
                        HydraConfig config = new HydraConfig.Builder()
                                .setWebParam(url, "1", "1", messageList.get(position).getName())
                                .create();
                        HydraManager.getInstance().init(config).loadWebView(getActivity());
                    }
                }
            }
        });
    }

    private void getSearchMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "08800455433e403b94a4722f393ecc67");
        map.put("name", searchName);
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        // The reply is delivered to handler with what 833, which handleMessage uses to tell it
        // apart from the -1 message.
        WstRestClient.getInstance().apiRequest("/zww/information/page", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 833);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs for every message, so the loading dialog and both refresh-layout animations stop
        // whatever the outcome.
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult result = (SoapResult) msg.obj;
        boolean loaded = false;
        if (msg.what == 833 && result != null && result.isFlag()) {
            try {
                if (result.getData() != null) {
                    // Only a JSON object reply counts as loaded; when its list field is absent,
                    // null is passed, so resetData treats it as an empty page.
                    JsonElement jsonElement = new JsonParser().parse(result.getData());
                    if (jsonElement.isJsonObject()) {
                        JsonElement list = jsonElement.getAsJsonObject().get("list");
                        resetData(list == null ? null : new Gson().fromJson(list.toString(),
                                new TypeToken<List<BmzxBean.ListBean>>() {
                                }.getType()));
                        loaded = true;
                    }
                } else if (!"网络未连接，请先连接网络！".equals(result.getErrorName())) {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                }
            } catch (Exception e) {
                ScToastUtil.showCenterToast(getActivity(), "数据解析失败");
            }
        }
        // Example: load-more raised the page from 2 to 3 and the reply failed or could not be
        // parsed, so the page goes back to 2 and the next load-more asks for 3 again; page 1 is
        // never lowered.
        if (msg.what == 833 && !loaded && currentPageNo > 1) {
            currentPageNo--;
        }
        return false;
    }

    /**
     * Page 1 replaces the rows, later pages append; a page shorter than PAGE_SIZE ends paging.
     */
    private void resetData(List<BmzxBean.ListBean> list) {
        // An empty or missing page closes paging; on page 1 it also clears the shown rows, while
        // on later pages the rows already shown stay.
        if (list == null || list.isEmpty()) {
            isComplete = true;
            if (currentPageNo == 1) {
                messageList.clear();
                messageAdapter.setNewInstance(new ArrayList<>());
            }
            return;
        }
        // Example with PAGE_SIZE 10: a page of 7 rows is shown and sets isComplete, so the next
        // load-more ends with no more data instead of asking for another page.
        if (list.size() < PAGE_SIZE) {
            isComplete = true;
        }
        if (currentPageNo == 1) {
            messageList.clear();
            messageList.addAll(list);
            // The adapter is handed a fresh list while messageList keeps its own, so the two are
            // separate list objects.
            messageAdapter.setNewInstance(new ArrayList<>(list));
        } else {
            messageList.addAll(list);
            messageAdapter.addData(list);
        }
    }

    /**
     * "SearchActivity" starts a new search; "clear" empties the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        // A new search clears the rows, stores the keyword, resets paging, shows the loading
        // dialog that handleMessage dismisses, and requests page 1.
        if ("SearchActivity".equals(event.getPosition())) {
            messageList.clear();
            if (messageAdapter != null) {
                messageAdapter.setNewInstance(new ArrayList<>());
            }
            searchName = event.getmMsg();
            currentPageNo = 1;
            isComplete = false;
            binding.refreshLayout.setNoMoreData(false);
            ScLoading.show(getActivity());
            getSearchMessage();
        } else if ("clear".equals(event.getPosition())) {
            // Only the rows are cleared; searchName and the page state stay, so a later refresh
            // repeats the last keyword.
            messageList.clear();
            if (messageAdapter != null) {
                messageAdapter.setNewInstance(new ArrayList<>());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
