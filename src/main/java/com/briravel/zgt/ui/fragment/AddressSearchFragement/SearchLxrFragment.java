/*
 * Shows paged search results read from the reply's linkUserPageList rows. A tapped row either
 * opens AddressDetailActivity or, in share mode, fills the share data and shows a share popup. A
 * search term arrives through an EventBusEvent and setSearchResult posts the query for
 * currentPageNo. The reply comes back through the handler to handleMessage, which parses the rows
 * and passes them to setUserList to replace or extend mUserList. currentPageNo and isComplete are
 * shared between the refresh listener, the event handler and the reply path. When the popup
 * reports success or failure, a ShareMessageFlagEvent is posted and the host activity is finished.
 */
package com.briravel.zgt.ui.fragment.AddressSearchFragement;

import android.content.Context;
import android.content.Intent;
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
import com.briravel.zgt.customview.ShareMessageWindow;
import com.briravel.zgt.databinding.FragmentSearchLxrBinding;
import com.briravel.zgt.entity.SearchLxrBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.AddressDetailActivity;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.SearchLxrAdapter;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLxrFragment extends ScBaseFragment implements Handler.Callback {
    private FragmentSearchLxrBinding binding;
    private Handler handler;
    private String searchName="";
    private boolean isComplete = false;
    private int currentPageNo = 1;
    private int pageSize = 10;
    private List<SearchLxrBean> mUserList;
    private SearchLxrAdapter adapter;
    /**
     * Created in initData, and used only when share mode is on.
     */
    ShareMessageWindow shareMessageWindow;
    private boolean share = false;
    private AddressShareBean addressShareBean;
    @Override
    protected View getLayoutId() {
        binding=FragmentSearchLxrBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        shareMessageWindow = new ShareMessageWindow(getActivity(), new ShareMessageCallBack() {
            @Override
            public void onSuccess() {
                // The flag tells subscribers such as SearchDwFragment.onGetMessageFlag whether
                // sharing succeeded; both outcomes then finish the host activity.
                ShareMessageFlagEvent event = new ShareMessageFlagEvent();
                event.setFlag(true);
                EventBus.getDefault().post(event);
                getActivity().finish();
            }

            @Override
            public void onError() {
                ShareMessageFlagEvent event = new ShareMessageFlagEvent();
                event.setFlag(false);
                EventBus.getDefault().post(event);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void refreshData() {
        // One-shot flag in shared preferences keyed by the class name; it is reset to "false" so
        // the automatic refresh happens once each time the flag is set.
        if("true".equals(SpUtil.getInstance().decodeString("SearchLxrFragment"))){
            binding.refreshLayout.autoRefresh();
            SpUtil.getInstance().encode("SearchLxrFragment","false");
        }
    }

    @Override
    protected void initView() {
        // Registering also delivers any sticky ShareMessageEvent already posted, which can turn
        // share mode on before the first search.
        EventBus.getDefault().register(this);

        handler=new Handler(this);

        initList();
    }

    private void initList() {
        // This default header creator is static, so it affects every SmartRefreshLayout created
        // afterwards.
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
                if(!isComplete){
                    currentPageNo++;
                    setSearchResult();
                }else {
                    // The -1 message only ends the load-more animation and dismisses the loading
                    // dialog; no request is sent.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo=1;
                // A refresh reopens paging and clears the no-more-data state so load-more works
                // again.
                isComplete = false;
                setSearchResult();
                refreshLayout.setNoMoreData(false);
            }
        });
        binding.rvLxr.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // The RecyclerView refuses vertical scrolling and so never consumes vertical drags
                // itself.
                return false;
            }
        });
        mUserList = new ArrayList<>();
        adapter = new SearchLxrAdapter(getActivity(), mUserList);
        binding.rvLxr.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Share mode needs both the flag set by the sticky ShareMessageEvent and a popup
                // created in initData.
                if(share && shareMessageWindow!=null){
                    addressShareBean.setUserId(mUserList.get(position).getId());
                    addressShareBean.setUserName(mUserList.get(position).getUserName());
                    addressShareBean.setUserHead(mUserList.get(position).getUserImg());
                    // The tapped user's id, name and image, together with a private conversation
                    // type, are written into the shared bean before the popup receives it.
                    addressShareBean.setConversationType(Conversation.ConversationType.PRIVATE);
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER,0,0);
                }else {
                    Intent intent = new Intent(getActivity(), AddressDetailActivity.class);
                    intent.putExtra("id", mUserList.get(position).getId());
                    // Two identifiers are passed: the row id as "id" and getOutUserId as "userid".
                    intent.putExtra("userid", mUserList.get(position).getOutUserId());
                    ScActivityUtil.start(getActivity(), intent);
                }
            }
        });
    }

    private void setSearchResult() {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        // The query matches SearchDwFragment's except for type "1", and the reply is read from
        // linkUserPageList instead of orgPageList.
        map.put("type", "1");
        map.put("queryStr", searchName);

        // 272 comes back as msg.what, and handleMessage uses it to tell this reply from the -1
        // message.
        WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 272);
    }

    private void setUserList(List<SearchLxrBean> userList) {
        // The empty view is decided only on page 1, so an empty later page keeps the rows already
        // loaded.
        if(currentPageNo==1){
            if(userList!=null && userList.size()!=0 ){
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            }else {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            }
        }
        if(adapter==null){
            return;
        }
        // An empty or null page only ends paging and leaves mUserList and the adapter as they are;
        // on page 1 the empty view is still switched on above.
        if(userList == null || userList.size()==0){
            isComplete = true;
        }else{
            // With pageSize 10, a page of 4 rows is added and then marks the end, so the next
            // pull-up sends -1; a page of exactly 10 keeps paging open.
            if(userList.size()<pageSize){
                isComplete = true;
            }
            // Page 1 replaces the rows, and later pages append to them.
            if(currentPageNo==1){
                mUserList.clear();
                mUserList.addAll(userList);
            }else{
                mUserList.addAll(userList);
            }
            adapter.setNewInstance(mUserList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both animations are ended because this method answers refreshes as well as load-more
        // requests.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(getActivity());

        SoapResult result = (SoapResult) msg.obj;
        // For the -1 message obj is null but is never read, because msg.what is tested first and
        // && short-circuits.
        if(msg.what==272 && result.isFlag()){
            // A successful reply without data changes nothing, and it does not roll the page back
            // either.
            if(result.getData()!=null){
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObj = jsonParser.parse(result.getData()).getAsJsonObject();
                    // If linkUserPageList is absent, getAsJsonObject throws and the catch leaves
                    // the list as it was.
                    if(jsonObj!=null && jsonObj.get("linkUserPageList").getAsJsonObject().get("rows")!=null){
                        setUserList(new Gson().fromJson(jsonObj.get("linkUserPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchLxrBean>>(){}.getType()));
                    }else {
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }else if(msg.what==272 && currentPageNo>1){
            // An unsuccessful reply rolls the page back, so the next pull-up requests the same
            // page: if page 2 fails, the page returns to 1 and the next load-more asks for 2
            // again.
            currentPageNo--;
        }
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent eb) {
        // Only events tagged "AddressSearchActivity" start a new search from page 1.
        if("AddressSearchActivity".equals(eb.getPosition())){
            List<SearchLxrBean> mList =new ArrayList<>();
            currentPageNo = 1;
            isComplete = false;
            if(adapter!=null){
                adapter.setNewInstance(mList);
                // The adapter and mUserList now hold the same new list, so later addAll calls
                // update the rows that are displayed.
                mUserList = mList;
            }
            searchName = eb.getmMsg();
            setSearchResult();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareMessageEvent eb) {
        // A blank payload leaves share mode as it was.
        if (ScStringUtil.isNotBlank(eb.getShareData())) {
            share = true;
            addressShareBean = new Gson().fromJson(eb.getShareData(), AddressShareBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Sticky events are removed for the whole bus, so share mode does not reach subscribers
        // that register later.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
