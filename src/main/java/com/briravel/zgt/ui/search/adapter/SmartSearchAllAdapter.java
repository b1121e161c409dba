/*
 * Renders grouped search results. Each SearchAllBean row shows a type label and search text and
 * holds a nested, non-scrolling RecyclerView. The row's type code picks the nested adapter: "101"
 * uses SmartSearchAppAdapter over getMlList, "02" uses SmartSearchNewMatterAdapter over getMlList,
 * and "03" uses SmartSearchMsgAdapter over getMSearchMsgList. One instance of each nested adapter
 * is kept in a field, refilled with setNewInstance, and has its listeners reattached on every bind
 * so they capture the current row's item. Taps open services through ServiceJumpUtil or web pages
 * through HydraManager, and a row's ll_all area reports its position to the listener set by
 * setOnItemClickBtnListener.
 */
package com.briravel.zgt.ui.search.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.SmartSearch.SearchAllBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.ServiceJumpUtil;

import java.util.List;

public class SmartSearchAllAdapter extends BaseQuickAdapter<SearchAllBean, BaseViewHolder> {
    /**
     * Created on the first "101" row and only refilled after that, so every row of that type
     * shares this one instance.
     */
    private SmartSearchAppAdapter searchAppAdapter;
    private SmartSearchNewMatterAdapter searchMatterAdapter;
    private SmartSearchMsgAdapter searchMsgAdapter;
    private onItemClickListener onItemClickListener;
    /**
     * Nested list of the row bound most recently; each convert call reassigns it before use.
     */
    private RecyclerView mRv;

    /**
     * The given list becomes the adapter's initial data, one row per result group.
     */
    public SmartSearchAllAdapter(List<SearchAllBean> list) {
        super(R.layout.item_smart_search_all_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SearchAllBean item) {
        // Each row layout has its own nested list, looked up from the holder on every bind.
        mRv = holder.findView(R.id.rv);
        //设置垂直还是水平
        if (mRv.getLayoutManager() == null) {
            // Vertical scrolling is switched off so that scroll gestures are handled by the outer
            // list.
            mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //禁止RecyclerView滑动
                    return false;
                }
            });
        }
        // Null values clear the label, so a recycled view shows no text from an earlier row.
        if (item.getTypeName() != null) {
            holder.setText(R.id.style_txt, item.getTypeName());
        } else {
            holder.setText(R.id.style_txt, "");
        }
        if (item.getSearch() != null) {
            holder.setText(R.id.search_txt, item.getSearch());
        } else {
            holder.setText(R.id.search_txt, "");
        }
        // The three type checks are independent. A null or unknown type matches none of them, and
        // the nested list keeps whatever adapter it already had.
        if ("101".equals(item.getType())) {
            if (searchAppAdapter == null) {
                searchAppAdapter = new SmartSearchAppAdapter(item.getMlList());
            } else {
                searchAppAdapter.setNewInstance(item.getMlList());
            }
            // Reattached on every bind so the callback reads this row's item. Index i is used on
            // both the adapter data and item.getMlList, which were given the same list.
            searchAppAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    // Returns early when the adapter has no item at the tapped index.
                    if (searchAppAdapter.getItem(i) == null) {
                        return;
                    }
                    if (ScClickCountUtil.isClickAllowed()) {
                        // Jumps by the service id with setSaveUsed(true). Every service jump in
                        // this adapter passes the same source code.
                        ServiceJumpUtil.create(getContext())
                                .setId(item.getMlList().get(i).getId())
                                .setSaveUsed(true)
                                .setServiceSource("4014")
                                .jump();
                    }
                }
            });
            searchAppAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    if (searchAppAdapter.getItem(i) == null) {
                        return;
                    }
                    // Without a services list, the shortcut taps do nothing. zd1 uses entry 0 and
                    // zd2 uses entry 1, so a zd2 tap needs at least two entries.
                    if (item.getMlList().get(i).getServicesList() == null) {
                        return;
                    }
                    if (ScClickCountUtil.isClickAllowed()) {
                        switch (view.getId()) {
                            case R.id.zd1:
                                ServiceJumpUtil.create(getContext())
                                        .setId(item.getMlList().get(i).getId())
                                        .setInsideUrl(item.getMlList().get(i).getServicesList().get(0).getServiceAddress())
                                        .setSaveUsed(true)
                                        .setServiceSource("4014")
                                        .jump();
                                break;
                            case R.id.zd2:
                                ServiceJumpUtil.create(getContext())
                                        .setId(item.getMlList().get(i).getId())
                                        .setInsideUrl(item.getMlList().get(i).getServicesList().get(1).getServiceAddress())
                                        .setSaveUsed(true)
                                        .setServiceSource("4014")
                                        .jump();
                                break;
                        }
                    }
                }
            });
            // A divider is added only when none exists, so rebinding a recycled view does not
            // stack dividers.
            if (mRv.getItemDecorationCount() == 0) {
                mRv.addItemDecoration(new RecyclerViewDivider.Builder(getContext())
                        .setStyle(3)
                        .setColorRes(R.color.comm_line)
                        .build());
            }
            // The adapter is attached after its listeners are set, replacing any adapter this view
            // showed for an earlier row.
            mRv.setAdapter(searchAppAdapter);
        }
        if ("02".equals(item.getType())) {
            if (searchMatterAdapter == null) {
                // The context is cast to Activity here and in every web or login jump below, so
                // the list must be hosted directly by an Activity.
                searchMatterAdapter = new SmartSearchNewMatterAdapter((Activity) getContext(), item.getMlList());
            } else {
                searchMatterAdapter.setNewInstance(item.getMlList());
            }
            // Same single-divider guard as for the "101" rows.
            if (mRv.getItemDecorationCount() == 0) {
                mRv.addItemDecoration(new RecyclerViewDivider.Builder(getContext())
                        .setStyle(3)
                        .setColorRes(R.color.comm_line)
                        .build());
            }
            mRv.setAdapter(searchMatterAdapter);
            searchMatterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    // A logged-out user is sent to LoginActivity instead of the web page.
                    if (MyApplication.myApplication.isLogin()) {
                        // The matter title is percent-encoded before it is added to the query string.
                        String mUrl = "https://portal.example:22364/eventInquiry/#/?word=" + Uri.encode(item.getMlList().get(i).getTitle());
                        // A HydraConfig is built from the URL and three fixed arguments, and
                        // HydraManager then loads the page from the host Activity.
                        HydraConfig hydraConfig = new HydraConfig.Builder()
                                .setWebParam(mUrl, "1", "0", "")
                                .create();
                        HydraManager.getInstance().init(hydraConfig).loadWebView((Activity) getContext());
                    } else {
                        ScActivityUtil.start((Activity) getContext(), LoginActivity.class);
                    }
                }
            });
            searchMatterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    // All three child actions need login and otherwise open LoginActivity; each
                    // builds its page address from the matter's task code and area code, and
                    // passes its own title string.
                    switch (view.getId()) {
                        case R.id.bszn:
                            if (MyApplication.myApplication.isLogin()) {
                                // The task code and area code are appended to the query as they
                                // are.
                                String mUrl = "https://gov-service.example/jmopen1/webapp/html5/zgtzwdt/index.html#/guide-detail?sxbm=" + item.getMlList().get(i).getTaskCode() + "&qhdm=" + item.getMlList().get(i).getAreaCode();
                                HydraConfig hydraConfig = new HydraConfig.Builder()
                                        .setWebParam(mUrl, "0", "1", "办事指南")
                                        .create();
                                HydraManager.getInstance().init(hydraConfig).loadWebView((Activity) getContext());
                            } else {
                                ScActivityUtil.start((Activity) getContext(), LoginActivity.class);
                            }
                            break;
                        case R.id.wyyy:
                            if (MyApplication.myApplication.isLogin()) {
                                // The page opens only when isSchedule is exactly "1". A blank or
                                // any other value does nothing and shows no message.
                                if (ScStringUtil.isNotBlank(item.getMlList().get(i).getIsSchedule())) {
                                    if ("1".equals(item.getMlList().get(i).getIsSchedule())) {
                                        String scheduleuUrl = "https://gov-service.example/jmopen1/webapp/html5/zgtzwdt/index.html#/guide-book?sxbm=" + item.getMlList().get(i).getTaskCode() + "&qhdm=" + item.getMlList().get(i).getAreaCode();
                                        HydraConfig hydraConfig = new HydraConfig.Builder()
                                                .setWebParam(scheduleuUrl, "0", "1", "我要预约")
                                                .create();
                                        HydraManager.getInstance().init(hydraConfig).loadWebView((Activity) getContext());
                                    }
                                }
                            } else {
                                ScActivityUtil.start((Activity) getContext(), LoginActivity.class);
                            }
                            break;
                        case R.id.zxbl:
                            if (MyApplication.myApplication.isLogin()) {
                                // A non-blank url is only required for this action to open; the
                                // address opened is built from the task code and area code.
                                if (ScStringUtil.isNotBlank(item.getMlList().get(i).getUrl())) {
                                    String mOnlineUrl = "https://gov-service.example/jmopen1/webapp/html5/zgtzwdt/index.html#/guide-apply?sxbm=" + item.getMlList().get(i).getTaskCode() + "&qhdm=" + item.getMlList().get(i).getAreaCode();
                                    HydraConfig hydraConfig = new HydraConfig.Builder()
                                            .setWebParam(mOnlineUrl, "0", "1", "在线办理")
                                            .create();
                                    HydraManager.getInstance().init(hydraConfig).loadWebView((Activity) getContext());
                                }
                            } else {
                                ScActivityUtil.start((Activity) getContext(), LoginActivity.class);
                            }
                            break;
                    }
                }
            });
        }
        if ("03".equals(item.getType())) {
            if (searchMsgAdapter == null) {
                searchMsgAdapter = new SmartSearchMsgAdapter(item.getMSearchMsgList());
            } else {
                searchMsgAdapter.setNewInstance(item.getMSearchMsgList());
            }
            searchMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    // Returns early when the message adapter has no item at the tapped index.
                    if (searchMsgAdapter.getItem(i) == null) {
                        return;
                    }
                    // Same gate as the other actions: nothing opens unless
                    // ScClickCountUtil.isClickAllowed() returns true.
                    if (!ScClickCountUtil.isClickAllowed()) {
                        return;
                    }
                    // Only a positive docId opens details; 0 or a negative id is ignored.
                    if (!(item.getMSearchMsgList().get(i).getDocId() > 0)) {
                        return;
                    }
                    // The docId is appended to the details address, and the page then opens
                    // through HydraManager like the matter pages.
                    String detailUrl = "https://data-share.example/#/details?docId=" + item.getMSearchMsgList().get(i).getDocId();
                    HydraConfig hydraConfig = new HydraConfig.Builder()
                            .setWebParam(detailUrl, "0", "0", "")
                            .create();
                    HydraManager.getInstance().init(hydraConfig).loadWebView((Activity) getContext());
                }
            });
            // Same single-divider guard as the other two types.
            if (mRv.getItemDecorationCount() == 0) {
                mRv.addItemDecoration(new RecyclerViewDivider.Builder(getContext())
                        .setStyle(3)
                        .setColorRes(R.color.comm_line)
                        .build());
            }
            mRv.setAdapter(searchMsgAdapter);
        }
        // The click listener is wrapped in OnClickNoRepeatListener. The position is looked up from
        // the item when the click happens, so it follows the current data.
        holder.getView(R.id.ll_all).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                // setOnItemClickBtnListener must have been called before any row's ll_all is
                // tapped.
                onItemClickListener.onClickAll(getItemPosition(item));
            }
        });
    }

    /**
     * 设置"全部"点击监听
     */
    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        // Replaces any earlier listener; rows already bound also use the new one, since they read
        // this field when clicked.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义接口
     */
    public interface onItemClickListener {
        /**
         * pos is the index of the tapped row's bean in this adapter's data.
         */
        void onClickAll(int pos);
    }
}
