/*
 * Shows a cloud-meeting home screen: a fixed four-entry shortcut grid (join, quick, book, history)
 * above a list of the user's meetings loaded from the server. The list is requested on every
 * onResume and on pull-to-refresh. The reply comes back through the Handler with tag 355 to
 * handleMessage, which replaces cloudMeetingBeanList and gives it to the adapter or shows an empty
 * view. Item taps read cloudMeetingBeanList by position, so it must stay the list the adapter
 * displays. An error code of -2001 logs the user out and opens HomeActivity.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityCloudMeetingBinding;
import com.briravel.zgt.entity.CloudMeetingBean;
import com.briravel.zgt.ui.adapter.CloudMeetingAdapter;
import com.briravel.zgt.ui.handle.MeetingDetailActivity;
import com.briravel.zgt.ui.handle.MeetingSubscribeActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 云会议
 */

public class CloudMeetingActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    ActivityCloudMeetingBinding binding;

    private Handler handler;
    private Intent intent;
    private CloudMeetingAdapter cloudMeetingAdapter;

    /**
     * Grid labels. Their order must match both the click switch in initData and the icon switch in
     * CloudMeetingTopAdapter, because both work by position.
     */
    List<String> topList = new ArrayList<>();
    /**
     * Backs both the meeting adapter and item clicks; each successful load replaces it whole.
     */
    private List<CloudMeetingBean> cloudMeetingBeanList = new ArrayList<>();


    @Override
    protected View getInflater() {
        binding = ActivityCloudMeetingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);

        binding.title.appTitleName.setText("云会议");
        binding.title.appBack.setOnClickListener(this);
        // Four columns so the four shortcuts fill one row; vertical scrolling is turned off for
        // this grid.
        binding.topRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(CloudMeetingActivity.this, RecyclerView.VERTICAL, false));
        //RecyclerView 设置间隔
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(CloudMeetingActivity.this).setOrientation(RecyclerView.VERTICAL).setStyle(3).setColorRes(R.color.transparent).setSize(12.0F).build());

    }


    @Override
    protected void initData() {

        topList.add("加入会议");
        topList.add("快速会议");
        topList.add("预约会议");
        topList.add("历史会议");
        CloudMeetingTopAdapter cloudMeetingTopAdapter = new CloudMeetingTopAdapter();
        binding.topRecyclerView.setAdapter(cloudMeetingTopAdapter);
        cloudMeetingTopAdapter.setNewInstance(topList);
        cloudMeetingTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions 0 and 1 open the same screen and differ only in the role extra.
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), CreateMeetingActivity.class);
                        intent.putExtra("role", "加入");
                        ScActivityUtil.start(getActivity(), intent);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), CreateMeetingActivity.class);
                        intent.putExtra("role", "发起");
                        ScActivityUtil.start(getActivity(), intent);
                        break;
                    case 2:
                        ScActivityUtil.start(getActivity(), MeetingSubscribeActivity.class);
                        break;
                    case 3:
                        ScActivityUtil.start(getActivity(), CloudMeetingHistoryActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });

        cloudMeetingAdapter = new CloudMeetingAdapter("current");
        binding.recyclerView.setAdapter(cloudMeetingAdapter);

        cloudMeetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent = new Intent(getActivity(), MeetingDetailActivity.class);
                // The position indexes cloudMeetingBeanList, which is the list given to
                // setNewInstance on the last non-empty load.
                intent.putExtra("id", cloudMeetingBeanList.get(position).getId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // No loading dialog here; the refresh header shows progress, and handleMessage
                // closes it.
                getDayHandleList();

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.app_back) {
            finish();
        }
    }

    /**
     * 查询我的会议列表
     */
    private void getDayHandleList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("type", "1");
        // The reply is tagged 355 for handleMessage.
        WstRestClient.getInstance().apiRequest("/schedule/queryMyMeetingInfo", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 355);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog and the refresh header are closed for every reply, success or
        // failure, so neither keeps spinning. finishRefresh(100) closes the header after a 100 ms
        // delay.
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh(100);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            //会议列表
            case 355:
                try {
                    if (result != null && result.isFlag()) {
                        // If parsing returns null, the list falls back to an empty one, so the
                        // size check below cannot throw.
                        List<CloudMeetingBean> parsedList = JSONArray.parseArray(result.getData(), CloudMeetingBean.class);
                        cloudMeetingBeanList.clear();
                        cloudMeetingBeanList = parsedList != null ? parsedList : new ArrayList<>();
                        // A non-empty result removes any empty view left by an earlier load.
                        // Otherwise the empty layout is set and the adapter is redrawn.
                        if (cloudMeetingBeanList.size() > 0) {
                            cloudMeetingAdapter.removeEmptyView();
                            cloudMeetingAdapter.setNewInstance(cloudMeetingBeanList);
                        } else {
                            cloudMeetingAdapter.setEmptyView(R.layout.layout_empty_view);
                            cloudMeetingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null result gets a generic network-failure toast in place of the
                        // server's error name.
                        ScToastUtil.showCenterToast(getActivity(), result != null ? result.getErrorName() : "网络请求失败");
                        // The code -2001 is treated as an ended session: login state is cleared
                        // and HomeActivity is opened.
                        if (result != null && "-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isImmersive) {
        // Ignores the arguments and always asks the base class for full-screen, immersive mode.
        super.setScreenState(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made on the screens
        // opened from here appear. handleMessage dismisses this dialog.
        ScLoading.show(getActivity());
        getDayHandleList();
    }

    /**
     * Grid adapter for topList. Icons are picked by layout position, not by label text, so they
     * follow the order of topList.
     */
    public class CloudMeetingTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CloudMeetingTopAdapter() {
            super(R.layout.adapter_cloud_meeting_top);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {

            holder.setText(R.id.name, s);
            Integer path;
            switch (holder.getLayoutPosition()) {
                case 0:
                    path = R.mipmap.cloud_join_meeting;
                    break;
                case 1:
                    path = R.mipmap.cloud_fast_meeting;
                    break;
                case 2:
                    path = R.mipmap.cloud_book_meeting;
                    break;
                case 3:
                    path = R.mipmap.cloud_history_meeting;
                    break;
                default:
                    path = R.mipmap.default_icon;
                    break;
            }
            // Any position past 3 falls back to default_icon.
            ScImageLoadUtil.create(getContext()).setPath(path).load((ImageView) holder.getView(R.id.icon));

        }
    }

}
