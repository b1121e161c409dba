/*
 * Shows a paged, drill-down address book: a horizontal breadcrumb row of organizations, a list of
 * sub-departments and a list of people, with only one of the two lists visible at a time. initView
 * wires the views and pull-to-refresh, and initData picks the starting organization from the
 * launching intent and sends the first requests. Each request passes the handler and its own
 * request code, and handleMessage switches on that code, parses the JSON and feeds setBookList or
 * setList. Both lists share currentPageNo and pageSize, but each has its own "no more pages" flag.
 * A sticky ShareMessageEvent puts person taps into share mode, and an extra "from" of "group"
 * makes a tap return the picked user to the caller.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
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
import com.briravel.zgt.customview.WetMarkBg;
import com.briravel.zgt.databinding.ActivityMyapartmentBinding;
import com.briravel.zgt.entity.BookListBean;
import com.briravel.zgt.entity.UserOrgBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressTipsAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.BookListAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.MyApaertmentAdapter;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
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

/**
 * Implements Handler.Callback so that every network reply and the internal -1 "stop spinner"
 * message arrive in handleMessage on the handler created in initView.
 */
public class BookListActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Kept as a field so that anonymous listeners and callbacks can reach the activity for toasts,
     * loading dialogs and starting activities.
     */
    Activity activity;
    private ActivityMyapartmentBinding binding;
    private AddressTipsAdapter tipsAdapter;
    private BookListAdapter bookListAdapter;
    /**
     * Adapter for the people list; it displays mOrgPerList.
     */
    private MyApaertmentAdapter adapter;
    /**
     * Breadcrumb trail from the root organization down to the one being shown. The last entry is
     * the current level, and the tips adapter renders this list horizontally.
     */
    private List<UserOrgBean> mOrgList;
    /**
     * Rows of the sub-department list, accumulated across pages.
     */
    private List<BookListBean> mBookList;
    /**
     * Rows of the people list, accumulated across pages. Whether it is empty also decides which
     * list onLoadMore pages.
     */
    private List<UserOrgListBean> mOrgPerList;
    private Handler handler;
    /**
     * One-based page counter shared by both lists. It is reset to 1 whenever a new organization is
     * opened or the user pulls to refresh.
     */
    private int currentPageNo = 1;
    /**
     * Rows requested per page. A reply with fewer rows than this marks the list as complete.
     */
    private int pageSize = 10;
    /**
     * orgId is the organization whose sub-departments were last requested, and userId the one
     * whose people were last requested. Refresh and load-more reuse them. from is copied from the
     * intent extra.
     */
    private String orgId = "", userId = "", from = "";
    private String isHasUse = "";
    /**
     * True once the people list has received a short or empty page. After that, load-more only
     * stops the spinner.
     */
    private boolean isComplete = false;
    /**
     * Same as isComplete, but for the sub-department list.
     */
    private boolean isComplete_book = false;
    private Conversation.ConversationType conversationType;
    ShareMessageWindow shareMessageWindow;
    /**
     * Set by the sticky ShareMessageEvent. While true, tapping a person opens the share window
     * instead of the detail screen.
     */
    private boolean share = false;
    private AddressShareBean addressShareBean;

    @Override
    protected View getInflater() {
        binding = ActivityMyapartmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registering here delivers any pending sticky ShareMessageEvent straight away, so share
        // mode is known before the lists can be tapped.
        EventBus.getDefault().register(this);
        activity = this;
        // Passing this as the callback routes all handler messages to handleMessage.
        handler = new Handler(this);
        conversationType = Conversation.ConversationType.PRIVATE;
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appTitleName.setText("通讯录");
        binding.title.appRight.setVisibility(View.GONE);
        binding.title.appBack.setOnClickListener(new MyClick());
        binding.rlSearch.setOnClickListener(new MyClick());
        //设置下拉刷新组建
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Sets the process-wide default header for SmartRefreshLayout and turns off
            // over-scroll bounce on each layout that asks for one.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                //创建Hearder
                refreshLayout.setEnableOverScrollBounce(false);
                return new ClassicsHeader(context);
            }
        });
        //监听事件
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The list to page is chosen by whether any people are loaded, not by which list
                // is visible. With people loaded, the next page of userId's people is requested;
                // otherwise the next page of orgId's sub-departments is.
                if (mOrgPerList.size() > 0) {
                    if (!isComplete) {
                        currentPageNo++;
                        setOrgUserApartList(userId);
                    } else {
                        //没有更多了
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    if (!isComplete_book) {
                        currentPageNo++;
                        setOrgApartList(orgId);
                    } else {
                        //没有更多了
                        handler.sendEmptyMessage(-1);
                    }
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                // Only the visible list is reloaded from page 1, after its completion flag is
                // cleared so that paging can resume.
                if (binding.bookList.isShown()) {
                    isComplete_book = false;
                    setOrgApartList(orgId);
                }
                if (binding.addressList.isShown()) {
                    isComplete = false;
                    setOrgUserApartList(userId);
                }
                // Stops the header animation at once. The reply to the reload request also
                // finishes the refresh when it arrives.
                handler.sendEmptyMessage(-1);
            }
        });
        View container = findViewById(R.id.container);
        // Draws a watermark background built from the stored user name followed by the stored
        // phone, in white.
        container.setBackground(new WetMarkBg(SpUtil.getInstance().decodeString(SysCode.USER_name) + SpUtil.getInstance().decodeString(SysCode.USER_phone), "#FFFFFF"));
        initList();

    }

    @Override
    protected void initData() {
        // "id" names the organization to open. A "type" of "1" means its people are listed; any
        // other value lists its sub-departments.
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        if (StringUtils.isNotBlank(id)) {
            // Requests the breadcrumb chain for the given id. Reply 275 replaces mOrgList with the
            // server's list.
            setOrgTipsList(id);
            if ("1".equals(type)) {
                userId = id;
                setOrgUserApartList(id);
            } else {
                orgId = id;
                setOrgApartList(id);
            }
        } else {
            // With no id, the breadcrumbs start from a single local root entry, and the
            // sub-departments of the same fixed root id are loaded.
            setOrgTipsList();
            orgId = "1991c39e428947efa27cb3bdd74a69d4";
            setOrgApartList("1991c39e428947efa27cb3bdd74a69d4");
        }
        // Both outcomes of the share window post a ShareMessageFlagEvent carrying the result and
        // close this screen. The post also reaches onGetMessageFlag here.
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

    /**
     * Creates the three lists and their adapters, then attaches the click handlers. It has to run
     * before initData, whose requests and replies write into these lists.
     */
    private void initList() {
        binding.addressList.setLayoutManager(new LinearLayoutManager(this));
        binding.bookList.setLayoutManager(new LinearLayoutManager(this));
        mOrgList = new ArrayList<>();
        mOrgPerList = new ArrayList<>();
        mBookList = new ArrayList<>();
        adapter = new MyApaertmentAdapter(this, mOrgPerList);
        binding.addressList.setAdapter(adapter);
        adapter.setOnItemClickBtnListener(new MyApaertmentAdapter.onItemClickListener() {

            @Override
            public void onClickClick(int position) {
                // A person whose phone is hidden gets a "no permission" toast, and neither the
                // link-user request nor the dial happens.
                if ("1".equals(mOrgPerList.get(position).getIsPhoneHidden())) {
                    ScToastUtil.showCenterToast(activity, "您暂无权限");
                    return;
                }
                // Records the person as a recent contact through request 262 before dialing. The
                // stored phone is encrypted, so it is decrypted with AESUtil before being passed
                // to the dialer.
                addLinkUser(mOrgPerList.get(position).getOutUserId());
                String phone = AESUtil.decryptAES(mOrgPerList.get(position).getUserPhone(), "AES_KEY_16_CHARS", "AES_KEY_16_CHARS");
                callByPhone(phone);
            }

            @Override
            public void onClickMessage(int position) {
                // Tapping message on one's own entry does nothing, because the current user id
                // equals the listed user id.
                if (mOrgPerList.get(position).getMyUserId().equals(mOrgPerList.get(position).getOutUserId())) {
                    return;
                }
                if ("1".equals(mOrgPerList.get(position).getIsMessageHidden())) {
                    ScToastUtil.showCenterToast(activity, "您暂无权限");
                    return;
                }
                // Opens a private RongIM conversation with the person, using their user name as
                // the conversation title.
                RongIM.getInstance().startConversation(activity, conversationType, mOrgPerList.get(position).getOutUserId(), mOrgPerList.get(position).getUserName(), null);
            }

            @Override
            public void onItemClick(int position) {
                // A tap has three outcomes. In share mode it fills the share bean with this person
                // and shows the share window. In "group" mode it returns the person's out-user id
                // with result code -1 (RESULT_OK) and closes. Otherwise it opens
                // AddressDetailActivity for the person.
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mOrgPerList.get(position).getId());
                    addressShareBean.setUserName(mOrgPerList.get(position).getUserName());
                    addressShareBean.setUserHead(mOrgPerList.get(position).getUserImg());
                    addressShareBean.setConversationType(Conversation.ConversationType.PRIVATE);
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                } else if ("group".equals(from)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mOrgPerList.get(position).getOutUserId());
                    setResult(-1, intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, AddressDetailActivity.class);
                    intent.putExtra("id", mOrgPerList.get(position).getId());
                    intent.putExtra("userid", mOrgPerList.get(position).getOutUserId());
                    intent.putExtra("orgId", mOrgPerList.get(position).getUserOrganization());
                    ScActivityUtil.start(activity, intent);
                }
            }
        });

        binding.rvTips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tipsAdapter = new AddressTipsAdapter(this, mOrgList);
        binding.rvTips.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickBtnListener(new AddressTipsAdapter.onItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // Tapping the last breadcrumb (the current level) does nothing.
                if (position == mOrgList.size() - 1) {
                    return;
                }
                // Cuts the trail back to the tapped entry. For example, with [root, A, B] a tap on
                // position 1 keeps [root, A] and then reloads A's sub-departments from page 1.
                List<UserOrgBean> newOrgList = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    newOrgList.add(mOrgList.get(i));
                }
                mOrgList.clear();
                mOrgList.addAll(newOrgList);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                // Clearing the people list makes onLoadMore page the sub-department list again
                // after this navigation.
                if (mOrgPerList.size() > 0) {
                    mOrgPerList.clear();
                }
                orgId = mOrgList.get(position).getOrgId();
                isComplete_book = false;
                isComplete = false;
                currentPageNo = 1;
                setOrgApartList(orgId);
            }
        });
        bookListAdapter = new BookListAdapter(this, mBookList);
        bookListAdapter.setOnItemClickBtnListener(new BookListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Drilling into a sub-department first appends it to the breadcrumb trail. The
                // department id becomes userId in both branches and also orgId in the second.
                UserOrgBean bean = new UserOrgBean();
                bean.setOrgName(mBookList.get(position).getOrganizationShortname());
                bean.setOrgId(mBookList.get(position).getId());
                mOrgList.add(bean);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                userId = mBookList.get(position).getId();
                // When the server says the department has users, the people list is shown and
                // paged. Otherwise the department's own sub-departments are loaded into the same
                // list.
                if ("1".equals(mBookList.get(position).getIsHasUser())) {
                    isHasUse = "1";
                    currentPageNo = 1;
                    isComplete = false;
                    isComplete_book = false;
                    binding.bookList.setVisibility(View.GONE);
                    binding.addressList.setVisibility(View.VISIBLE);
                    setOrgUserApartList(mBookList.get(position).getId());
                } else {
                    isHasUse = "0";
                    binding.bookList.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    orgId = mBookList.get(position).getId();
                    currentPageNo = 1;
                    isComplete = false;
                    isComplete_book = false;
                    setOrgApartList(mBookList.get(position).getId());
                }
            }
        });
        binding.bookList.setAdapter(bookListAdapter);
    }

    //设置个人的通讯录分页列表
    private void setList(List<UserOrgListBean> data) {
        // Visibility is decided only for the first page: an empty first page shows the empty view,
        // and a non-empty one shows the people list. Later empty pages leave the screen as it is.
        if (currentPageNo == 1) {
            if (data == null || data.size() == 0) {
                binding.addressList.setVisibility(View.GONE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.addressList.setVisibility(View.VISIBLE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }
        if (adapter == null) {
            return;
        }
        // An empty page ends paging. A non-empty page replaces the list on page 1 and is appended
        // on later pages.
        if (data == null || data.size() == 0) {
            isComplete = true;
        } else {
            //设置是否加载完毕
            if (data.size() < pageSize) {
                // For example, with pageSize 10, a second page of 4 rows sets isComplete, and the
                // next load-more only sends message -1.
                isComplete = true;
            }
            if (currentPageNo == 1) {
                mOrgPerList.clear();
                mOrgPerList.addAll(data);
            } else {
                mOrgPerList.addAll(data);
            }
            binding.bookList.setVisibility(View.GONE);
            binding.addressList.setVisibility(View.VISIBLE);
            adapter.setNewInstance(mOrgPerList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors setList for sub-department rows, using mBookList, bookListAdapter and
     * isComplete_book.
     */
    private void setBookList(List<BookListBean> bookListBeans) {
        if (currentPageNo == 1) {
            if (bookListBeans == null || bookListBeans.size() == 0) {
                binding.addressList.setVisibility(View.GONE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.addressList.setVisibility(View.GONE);
                binding.bookList.setVisibility(View.VISIBLE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }
        if (adapter == null) {
            return;
        }
        // An empty or missing page marks the sub-department list complete. Otherwise page 1
        // replaces mBookList and later pages are appended.
        if (bookListBeans == null || bookListBeans.size() == 0) {
            isComplete_book = true;
        } else {
            //设置是否加载完毕
            if (bookListBeans.size() < pageSize) {
                // A page shorter than pageSize is treated as the last one.
                isComplete_book = true;
            }
            if (currentPageNo == 1) {
                mBookList.clear();
                mBookList.addAll(bookListBeans);
            } else {
                mBookList.addAll(bookListBeans);
            }
            binding.bookList.setVisibility(View.VISIBLE);
            binding.addressList.setVisibility(View.GONE);
            bookListAdapter.setNewInstance(mBookList);
            bookListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Seeds the breadcrumb trail with a single local root entry when no organization id was
     * supplied, so no server request is needed for it.
     */
    private void setOrgTipsList() {
        UserOrgBean bean = new UserOrgBean();
        bean.setOrgName("通讯录");
        bean.setOrgId("1991c39e428947efa27cb3bdd74a69d4");
        mOrgList.add(bean);
    }

    private void addLinkUser(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("id", userId);
        // The reply arrives as code 262, which only posts a "nearlink" EventBusEvent on success.
        WstRestClient.getInstance().apiRequest("/addressBook/addLinkUser", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 262);
    }

    private void callByPhone(String phone) {
        // Asks for the phone permission first. Once it is granted, ACTION_DIAL opens the dialer
        // with the number filled in but does not place the call. A denial does nothing.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.PHONE)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void onFiled() {
                    }
                }).request(activity);
    }

    //请求企业和部门的关系
    private void setOrgTipsList(String id) {
        // Shows the loading dialog, which handleMessage dismisses when reply 275 arrives.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserOrgListById", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 275);
    }

    //请求部门列表
    private void setOrgApartList(String id) {
        // Fetches one page of sub-departments of the given id, using the current page counter, so
        // callers must set currentPageNo first. The reply comes back as code 259.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", application.getToken());
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/addressBook/queryOrgListPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 259);
    }

    //请求人员列表
    private void setOrgUserApartList(String id) {
        // Fetches one page of people in the given organization, using the current page counter.
        // The reply comes back as code 260.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("organizationId", id);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserByOrgIdPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 260);
    }

    /**
     * Required by View.OnClickListener, but the views use MyClick instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Every message, whether a reply or the internal -1, ends both the refresh and the
        // load-more animation after 100 ms.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);

        // The -1 message carries no object, so result is null there. Only the request codes below
        // read it.
        SoapResult result = (SoapResult) message.obj;
        ScLoading.dismiss(activity);
        switch (message.what) {
            // Sub-department page: the reply data is a JSON object whose "rows" array is parsed as
            // BookListBean and passed to setBookList.
            case 259:
                // A failed or empty reply hides both lists, shows the empty view and a "no data"
                // toast, whatever page was requested.
                if (!result.isFlag() || result.getData() == null) {
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    binding.bookList.setVisibility(View.GONE);
                    ScToastUtil.showCenterToast(activity, "暂无数据");
                    return false;
                }
                try {
                    JsonObject dataJson = new JsonParser().parse(result.getData()).getAsJsonObject();
                    if (dataJson != null && dataJson.get("rows") != null) {
                        List<BookListBean> bookLists = new Gson().fromJson(dataJson.get("rows").toString(), new TypeToken<List<BookListBean>>() {
                        }.getType());
                        setBookList(bookLists);
                    } else {
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                        binding.addressList.setVisibility(View.GONE);
                        binding.bookList.setVisibility(View.GONE);
                        return false;
                    }
                } catch (Exception e) {
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    binding.bookList.setVisibility(View.GONE);
                    ScToastUtil.showCenterToast(activity, "暂无数据");
                }
                break;
            // People page: "rows" is parsed as UserOrgListBean and passed to setList. Any failure,
            // missing rows or parse error shows the empty view with no toast.
            case 260:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // 用gson解析
                        JsonObject dataJson = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (dataJson != null && dataJson.get("rows") != null) {
                            List<UserOrgListBean> bookLists = new Gson().fromJson(dataJson.get("rows").toString(), new TypeToken<List<UserOrgListBean>>() {
                            }.getType());
                            setList(bookLists);

                        } else {
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                            return false;
                        }

                    } else {
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                        binding.addressList.setVisibility(View.GONE);
                        binding.bookList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    binding.bookList.setVisibility(View.GONE);
                }
                break;
            case 262:
                try {
                    // Only a successful link-user reply posts the "nearlink" event. Failures and
                    // errors are ignored.
                    if (result.isFlag()) {
                        EventBusEvent eventBusEvent = new EventBusEvent();
                        eventBusEvent.setPosition("nearlink");
                        EventBus.getDefault().post(eventBusEvent);
                    }
                } catch (Exception e) {
                }
                break;
            // Breadcrumb chain: unlike the paged replies, the data here is parsed directly as a
            // JSON array of UserOrgBean.
            case 275:
                // 用gson解析
                try {
                    if (result.isFlag() && result.getData() != null) {
                        List<UserOrgBean> orgs = new Gson().fromJson(result.getData(), new TypeToken<List<UserOrgBean>>() {
                        }.getType());
                        // Replaces the breadcrumb list object itself, so the tips click handler
                        // then works on the server's list. On failure the previous trail stays.
                        mOrgList = orgs;
                        tipsAdapter.setNewInstance(orgs);
                        tipsAdapter.setMyData(mOrgList);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Because the event is sticky, an event posted before this screen registered is still
     * delivered. A blank payload leaves share mode off.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(ShareMessageEvent event) {
        if (ScStringUtil.isNotBlank(event.getShareData())) {
            share = true;
            addressShareBean = new Gson().fromJson(event.getShareData(), AddressShareBean.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFlag(ShareMessageFlagEvent event) {
        // This activity is still registered when the share window posts this event, so it lands
        // here too. The event has already reached every subscriber, so it is not posted again.
        EventBus.getDefault().unregister(this);
        // Closing here also happens after the share window's own finish call, so the screen closes
        // once whatever the outcome.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event, including the share payload, so later screens do not start in
        // share mode.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Handles the back arrow and the search bar.
     */
    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;
                case R.id.rl_search:
                    // In share mode the share payload is posted again before search opens, so the
                    // search screen can receive it.
                    if (share) {
                        ShareMessageEvent event = new ShareMessageEvent();
                        event.setShareData(new Gson().toJson(addressShareBean));
                        EventBus.getDefault().post(event);
                    }
                    ScActivityUtil.start(activity, AddressSearchActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

}
