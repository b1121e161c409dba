/*
 * Shows a paged list of the user's followed contacts and, on tap, either opens the contact's
 * detail page or, once a sticky share event has arrived, fills a share bean and shows a share
 * popup. Page requests go through WstRestClient with this activity's Handler and the tag 0x109,
 * which handleMessage switches on to parse the "rows" array and pass it to setList. setList merges
 * each page into mList, the list the adapter shows, and sets isComplete when a page comes back
 * short or empty, which stops load-more from asking for more. Both onResume and pull-to-refresh
 * reset to page 1 before requesting.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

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
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.ShareMessageWindow;
import com.briravel.zgt.databinding.ActivityNearaddresslistBinding;
import com.briravel.zgt.entity.FocusUserBean;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.FocusAddressAdapter;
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

public class FocusListActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    private ActivityNearaddresslistBinding binding;
    private String title = "特别关注";
    Activity activity;
    private Handler handler;
    private List<FocusUserBean> mList;
    private FocusAddressAdapter addressAdapter;
    /**
     * One-based page number sent as pageNum; load-more increments it, while refresh and onResume
     * reset it to 1.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    /**
     * Becomes true once a page returns fewer than pageSize rows or none at all; while true,
     * load-more sends no request.
     */
    private boolean isComplete = false;
    /**
     * Set to true only in onGetMessage, in the same step that fills addressShareBean; it is never
     * set back to false here.
     */
    private boolean share = false;
    private AddressShareBean addressShareBean;
    ShareMessageWindow shareMessageWindow;

    @Override
    protected View getInflater() {
        binding = ActivityNearaddresslistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        EventBus.getDefault().register(this);
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appRight.setVisibility(View.GONE);
        binding.title.appBack.setOnClickListener(this);
        binding.title.appTitleName.setText(title);
        // This is a static setter, so the header creator applies to SmartRefreshLayout instances
        // in general, not only to this screen's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);
                return new ClassicsHeader(context);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!isComplete) {
                    currentPageNo++;
                    setFocusUserList();
                } else {
                    // Nothing handles -1, but handleMessage still runs its finishRefresh and
                    // finishLoadMore calls first, which stops the load-more spinner when no
                    // request is made.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isComplete is cleared here so load-more can fetch later pages again.
                isComplete = false;
                // mList is replaced with a new object, so the adapter is pointed at it again by
                // setNewInstance in setList.
                mList = new ArrayList<FocusUserBean>();
                currentPageNo = 1;
                setFocusUserList();
            }
        });
        initNearList();
    }

    @Override
    protected void initData() {
        // Both outcomes post a ShareMessageFlagEvent carrying the result and then close this
        // screen.
        shareMessageWindow = new ShareMessageWindow(getActivity(), new ShareMessageCallBack() {
            @Override
            public void onSuccess() {
                ShareMessageFlagEvent event = new ShareMessageFlagEvent();
                event.setFlag(true);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError() {
                ShareMessageFlagEvent event = new ShareMessageFlagEvent();
                event.setFlag(false);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes to the front, for example after
        // returning from AddressDetailActivity.
        ScLoading.show(activity);
        mList = new ArrayList<FocusUserBean>();
        currentPageNo = 1;
        setFocusUserList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_back:
                finish();
                break;
        }
    }

    //设置List
    private void initNearList() {
        binding.nearAddressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList = new ArrayList<FocusUserBean>();
        addressAdapter = new FocusAddressAdapter(mList, this);
        binding.nearAddressList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent;
                // Share mode runs only when a share event has arrived and initData has created the
                // popup; otherwise the tap opens the detail page.
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mList.get(position).getBeFocusUserid());
                    addressShareBean.setUserName(mList.get(position).getBeFocusUsername());
                    addressShareBean.setUserHead(mList.get(position).getBeFocusUserimg());
                    addressShareBean.setConversationType(Conversation.ConversationType.PRIVATE);
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                } else {
                    intent = new Intent(activity, AddressDetailActivity.class);
                    // Passes both the follow record's id and the followed user's id to the detail
                    // screen.
                    intent.putExtra("id", mList.get(position).getBeFocusId());
                    intent.putExtra("userid", mList.get(position).getBeFocusUserid());
                    ScActivityUtil.start(activity, intent);
                }
            }
        });
    }

    //获取关注用户列表
    private void setFocusUserList() {
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("pageNum", currentPageNo + "");
        param.put("pageSize", pageSize + "");
        // The reply arrives in handleMessage as a message tagged 0x109.
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserFocusPage", HttpMethod.POST_BODY, param, ResponseType.CUSTOM, handler, 0x109);
    }

    //加载列表
    private void setList(List<FocusUserBean> FocusUserBeans) {
        // The empty view is toggled only for page 1, so an empty later page does not hide rows
        // that are already shown.
        if (currentPageNo == 1) {
            if (FocusUserBeans == null || FocusUserBeans.size() == 0) {
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            } else {
                binding.empty.emptyView.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (addressAdapter == null) return;
        if (FocusUserBeans != null && FocusUserBeans.size() != 0) {
            // With pageSize 10, a page of 7 rows marks the end at once; a full page of 10 leaves
            // isComplete false, so one more request is made, and its empty result sets it at the
            // else branch below.
            if (FocusUserBeans.size() < pageSize) {
                isComplete = true;
            }
            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(FocusUserBeans);
            } else {
                mList.addAll(FocusUserBeans);
            }
            // Re-binds the adapter to the current mList, which is needed because refresh and
            // onResume replace the list object.
            addressAdapter.setNewInstance(mList);
            addressAdapter.notifyDataSetChanged();
        } else {
            isComplete = true;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, including failures and the -1 sent by load-more, so the spinners
        // and the loading dialog always end.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x109://关注列表
                // Parse or cast errors are swallowed, so a malformed reply leaves the list as it
                // was.
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonObject content = new JsonParser().parse(result.getData()).getAsJsonObject();
                        // A reply without "rows" shows the empty view whatever page was asked for.
                        if (content != null && content.get("rows") != null) {
                            Gson gson = new Gson();
                            List<FocusUserBean> numbers = gson.fromJson(content.get("rows").toString(), new TypeToken<List<FocusUserBean>>() {
                            }.getType());
                            setList(numbers);
                        } else {
                            binding.noEmpty.setVisibility(View.GONE);
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
                break;
        }
        return false;
    }

    /**
     * The subscription is sticky, so a share event posted before initView registered this activity
     * is still delivered on registration; blank share data leaves normal tap behaviour.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(ShareMessageEvent shareMessageEvent) {
        if (ScStringUtil.isNotBlank(shareMessageEvent.getShareData())) {
            share = true;
            Gson gson = new Gson();
            addressShareBean = gson.fromJson(shareMessageEvent.getShareData(), AddressShareBean.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event on the default bus, not only the share event, so a later
        // screen does not start in share mode again.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
