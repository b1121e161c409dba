/*
 * Shows the signed-in user's department address book: a horizontal breadcrumb of organization
 * levels, a paged list of sub-departments and a paged list of members, with visibility switched
 * among the two lists and an empty view. Each request goes through WstRestClient with this
 * activity's Handler. handleMessage routes each reply by its integer tag (257 to 262) into setList
 * or setBookList, which replace or append depending on currentPageNo. Paging state (currentPageNo,
 * isComplete, isComplete_book, orgId, userId) is shared by the refresh listener, breadcrumb taps
 * and department taps, so each of these resets it before requesting. A sticky ShareMessageEvent
 * switches member taps from opening a detail screen to showing a share popup.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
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
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressTipsAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.BookListAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.MyApaertmentAdapter;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so the Handler built in initView sends network replies and the -1
 * stop-spinner messages straight into handleMessage.
 */
public class MyApartmentActivity extends ScBaseActivity implements
        View.OnClickListener, android.os.Handler.Callback {
    Activity activity;
    ShareMessageWindow shareMessageWindow;
    private Intent intent;
    private ActivityMyapartmentBinding binding;
    private List<UserOrgListBean> mOrgPerList;
    private MyApaertmentAdapter adapter;
    private List<BookListBean> mBookList;
    private BookListAdapter bookListAdapter;
    private List<UserOrgBean> mOrgList;
    private AddressTipsAdapter tipsAdapter;
    private Handler handler;
    /**
     * One-based page number shared by the member list and the department list; it is reset to 1 on
     * refresh and on navigation so the next reply replaces the list instead of appending.
     */
    private int currentPageNo = 1;
    /**
     * A returned page shorter than this marks its list as complete; for example, 7 rows against 10
     * sets the completion flag.
     */
    private int pageSize = 10;
    /**
     * Organization whose sub-departments are listed; refresh and load more both page this id.
     */
    private String orgId = "";
    /**
     * Holds an organization id, not a user id: it is set from a department's id or from the first
     * member's getUserOrganization, and it is passed to setOrgUserApartList.
     */
    private String userId = "";
    private String phone = "";
    private Conversation.ConversationType conversationType;
    /**
     * True once a member page comes back short or empty; after that, load more only stops the
     * spinner.
     */
    private boolean isComplete = false;
    /**
     * Same rule as isComplete, applied to the department list.
     */
    private boolean isComplete_book = false;
    /**
     * Turned on by a sticky ShareMessageEvent with non-blank data; it makes member taps and the
     * search button carry addressShareBean.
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
        // Registered here, before any data loads, because onGetMessage is a sticky subscriber: a
        // ShareMessageEvent posted before this screen opened is delivered during this call, so
        // share mode is known before the first tap.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        activity = this;
        // Handler(Callback) binds to the looper of the calling thread, so replies reach
        // handleMessage on the UI thread, where touching views is allowed.
        handler = new Handler(this);
        conversationType = Conversation.ConversationType.PRIVATE;
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appTitleName.setText("我的部门");
        binding.title.appRight.setVisibility(View.GONE);
        binding.title.appBack.setOnClickListener(new MyClick());
        binding.rlSearch.setOnClickListener(new MyClick());
        //下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);//关闭越界回弹
                return new ClassicsHeader(context);
            }
        });

        //刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A non-empty member list means the screen is in member mode. A breadcrumb tap
                // clears mOrgPerList, which is what sends load more back to the department branch.
                if (mOrgPerList.size() > 0) {//展示人员
                    if (!isComplete) {
                        currentPageNo++;
                        setOrgUserApartList(userId);
                    } else {
                        // A message with what -1 and a null obj reaches handleMessage, which
                        // finishes the load-more animation. No case matches -1, so nothing else
                        // runs.
                        handler.sendEmptyMessage(-1);
                    }
                } else {//展示部门
                    if (!isComplete_book) {
                        currentPageNo++;
                        setOrgApartList(orgId);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1 of whichever list is visible. isShown also requires every parent
                // to be visible.
                currentPageNo = 1;
                isComplete = false;
                if (binding.bookList.isShown()) {
                    setOrgApartList(orgId);
                }
                if (binding.addressList.isShown()) {
                    setOrgUserApartList(userId);
                }

                // Ends the refresh animation even when only the empty view is showing and neither
                // list reloaded.
                handler.sendEmptyMessage(-1);

            }
        });

        // Draws a watermark from the stored user name and phone behind the whole screen.
        findViewById(R.id.container).setBackground(new WetMarkBg(SpUtil.getInstance().decodeString(SysCode.USER_name) +
                SpUtil.getInstance().decodeString(SysCode.USER_phone), "#FFFFFF"));

        initList();


    }

    @Override
    protected void initData() {
        // Two requests go out together, the breadcrumb (257) and the first member page (258);
        // their replies may arrive in either order.
        setOrgTipsList();
        setOrgPersonList();

        // Whether sharing succeeds or fails, the popup posts a ShareMessageFlagEvent carrying the
        // result and then closes this screen.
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
     * The adapters wrap the field lists themselves, so clearing or adding to those lists and then
     * calling notifyDataSetChanged is how the views are refreshed.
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
                // A member flagged "1" in isPhoneHidden cannot be called; a toast is shown
                // instead.
                if ("1".equals(mOrgPerList.get(position).getIsPhoneHidden())) {
                    ScToastUtil.showCenterToast(activity, "您暂无权限");
                    return;
                }
                // Records the member as a recent contact (reply tag 262) before dialing. The
                // stored phone number is AES-encrypted and is decrypted only here.
                addLinkUser(mOrgPerList.get(position).getOutUserId());
                String phone = AESUtil.decryptAES(mOrgPerList.get(position).getUserPhone(), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
                callByPhone(phone);
            }


            @Override
            public void onClickMessage(int position) {
                // Tapping message on your own entry does nothing, since myUserId equals outUserId.
                if (mOrgPerList.get(position).getMyUserId().equals(mOrgPerList.get(position).getOutUserId()))
                    return;
                if ("1".equals(mOrgPerList.get(position).getIsMessageHidden())) {
                    ScToastUtil.showCenterToast(activity, "您暂无权限");
                    return;
                }
                // Opens a private RongIM conversation, using the member's outUserId as the target
                // and their name as the title.
                RongIM.getInstance().startConversation(activity,
                        conversationType,
                        mOrgPerList.get(position).getOutUserId(),
                        mOrgPerList.get(position).getUserName(), null);

            }

            @Override
            public void onItemClick(int position) {
                // In share mode the tapped member becomes the private-chat target of the share
                // bean and the popup is centered over the screen. Otherwise the member's detail
                // screen opens with its id, outUserId and organization.
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mOrgPerList.get(position).getId());
                    addressShareBean.setUserName(mOrgPerList.get(position).getUserName());
                    addressShareBean.setUserHead(mOrgPerList.get(position).getUserImg());
                    addressShareBean.setConversationType(Conversation.ConversationType.PRIVATE);
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                } else {
                    Intent intent = new Intent(activity, AddressDetailActivity.class);
                    intent.putExtra("id", mOrgPerList.get(position).getId());
                    intent.putExtra("userid", mOrgPerList.get(position).getOutUserId());
                    intent.putExtra("orgId", mOrgPerList.get(position).getUserOrganization());
                    ScActivityUtil.start(MyApartmentActivity.this, intent);
                }
            }
        });


        binding.rvTips.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tipsAdapter = new AddressTipsAdapter(this, mOrgList);
        binding.rvTips.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickBtnListener(new AddressTipsAdapter.onItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // Tapping the last crumb, which is the current level, is ignored.
                if (position == mOrgList.size() - 1) {
                    return;
                }
                // Clearing the members switches load more back to department mode.
                if (mOrgPerList.size() > 0) {
                    mOrgPerList.clear();
                    adapter.notifyDataSetChanged();
                }
                // Keeps crumbs 0 through position. For example, with [A, B, C], tapping B
                // (position 1) leaves [A, B], and B's sub-departments are then reloaded from page
                // 1.
                List<UserOrgBean> beans = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    beans.add(mOrgList.get(i));
                }
                mOrgList.clear();
                mOrgList.addAll(beans);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();

                currentPageNo = 1;
                isComplete = false;
                isComplete_book = false;
                orgId = mOrgList.get(position).getOrgId();
                setOrgApartList(orgId);

            }
        });


        bookListAdapter = new BookListAdapter(this, mBookList);
        bookListAdapter.setOnItemClickBtnListener(new BookListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Drilling into a department pushes a new crumb. If isHasUser is "1" its members
                // are listed; otherwise its sub-departments are listed and orgId moves to it.
                currentPageNo = 1;
                UserOrgBean userOrgBean = new UserOrgBean();
                userOrgBean.setOrgName(mBookList.get(position).getOrganizationShortname());
                userOrgBean.setOrgId(mBookList.get(position).getId());
                mOrgList.add(userOrgBean);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();

                // Set in both branches, so a later load more in member mode pages this department.
                userId = mBookList.get(position).getId();
                if ("1".equals(mBookList.get(position).getIsHasUser())) {
                    currentPageNo = 1;
                    isComplete = false;
                    isComplete_book = false;
                    binding.bookList.setVisibility(View.GONE);
                    binding.addressList.setVisibility(View.VISIBLE);
                    setOrgUserApartList(mBookList.get(position).getId());
                } else {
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

    /**
     * Shows members from one reply. On page 1 it chooses between the empty view and the list. Null
     * or empty rows mark the list complete and leave the data unchanged. A short page also marks
     * it complete. Page 1 replaces the data and later pages append. For example, page 2 with 4
     * rows is appended and sets isComplete, so the next load more only stops the spinner.
     */
    private void setList(List<UserOrgListBean> rows) {
        // Returns before touching any view if the adapters are not built yet.
        if (adapter == null)
            return;
        if (currentPageNo == 1) {
            if (rows == null || rows.size() == 0) {
                binding.addressList.setVisibility(View.GONE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);

            } else {
                binding.addressList.setVisibility(View.VISIBLE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }

        if (rows == null || rows.size() == 0) {
            isComplete = true;
            return;
        }
        if (rows.size() < pageSize) {
            isComplete = true;
        }
        if (currentPageNo == 1) {
            mOrgPerList.clear();
            mOrgPerList.addAll(rows);
        } else {
            mOrgPerList.addAll(rows);
        }
        binding.bookList.setVisibility(View.GONE);
        binding.addressList.setVisibility(View.VISIBLE);
        adapter.setNewInstance(mOrgPerList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same paging rules as setList, applied to departments and isComplete_book. Here the
     * empty-view choice on page 1 runs before the adapter check.
     */
    private void setBookList(List<BookListBean> rows) {
        if (currentPageNo == 1) {
            if (rows == null || rows.size() == 0) {
                binding.bookList.setVisibility(View.GONE);
                binding.addressList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.bookList.setVisibility(View.VISIBLE);
                binding.addressList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }

        if (adapter == null)
            return;
        if (rows == null || rows.size() == 0) {
            isComplete_book = true;
            return;
        }
        if (rows.size() < pageSize) {
            isComplete_book = true;
        }
        if (currentPageNo == 1) {
            mBookList.clear();
            mBookList.addAll(rows);
        } else {
            mBookList.addAll(rows);
        }

        binding.bookList.setVisibility(View.VISIBLE);
        binding.addressList.setVisibility(View.GONE);
        bookListAdapter.setNewInstance(mBookList);
        bookListAdapter.notifyDataSetChanged();

    }

    /**
     * Asks for the phone permission first. ACTION_DIAL only opens the dialer with the number
     * filled in; it does not place the call.
     */
    private void callByPhone(final String phone) {
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.PHONE).setPermissionListener(new PermissionCallBack() {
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


    /**
     * The loading dialog shown here and in the three fetches below is dismissed by handleMessage
     * when any reply arrives.
     */
    private void setOrgTipsList() {
        ScLoading.show(activity);

        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest(
                "/addressBook/queryUserOrgListByToken",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                257);

    }

    /**
     * Requests the current user's own member page; only the token and paging are sent, so the
     * server chooses the organization.
     */
    private void setOrgPersonList() {
        ScLoading.show(activity);

        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest(
                "/addressBook/queryOrgUserPage",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                258);


    }

    /**
     * Requests one page of the sub-departments under orgId, using the shared currentPageNo.
     */
    private void setOrgApartList(String orgId) {
        ScLoading.show(activity);

        Map<String, String> map = new HashMap<>();
        map.put("id", orgId);
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest(
                "/addressBook/queryOrgListPage",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                259);


    }

    /**
     * Requests one page of the members of the given organization, using the shared currentPageNo.
     */
    private void setOrgUserApartList(String organizationId) {
        ScLoading.show(activity);

        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("organizationId", organizationId);
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));

        WstRestClient.getInstance().apiRequest(
                "/addressBook/queryUserByOrgIdPage",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                260);


    }

    /**
     * No loading dialog here, but the 262 reply still passes through handleMessage, which
     * dismisses loading and finishes any refresh.
     */
    private void addLinkUser(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("id", id);

        WstRestClient.getInstance().apiRequest(
                "/addressBook/addLinkUser",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                262);

    }


    /**
     * Left empty; clicks on the back and search views go through MyClick instead.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Every message, including the -1 ones, first ends refresh and load more after 100 ms and
     * dismisses loading. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult result = (SoapResult) msg.obj;
        ScLoading.dismiss(activity);
        switch (msg.what) {
            case 257://查询部门配置
                try {
                    // For 257 the data is the whole crumb list. The field gets a new list object,
                    // so the adapter is handed that object again.
                    if (result.isFlag() && result.getData() != null) {
                        Type type = new TypeToken<List<UserOrgBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        mOrgList = gson.fromJson(result.getData(), type);
                        tipsAdapter.setNewInstance(mOrgList);
                        tipsAdapter.setMyData(mOrgList);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        // Error code -2001 logs the user out and opens HomeActivity; other errors
                        // only show the server's message.
                        if (("-2001").equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }

                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
            case 258://查询通讯录成员配置
                try {
                    if (result.isFlag()) {
                        if (result.getData() != null) {
                            JsonParser jsonParser = new JsonParser();
                            // Paged replies are a JSON object whose "rows" array holds the page. A
                            // reply without "rows" leaves the views unchanged.
                            JsonObject object = jsonParser.parse(result.getData()).getAsJsonObject();
                            if (object != null) {
                                if (object.get("rows") != null) {
                                    Type type = new TypeToken<List<UserOrgListBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<UserOrgListBean> userOrgListBeans = gson.fromJson(object.get("rows").toString(), type);
                                    // Takes the organization of the first member, so that later
                                    // refresh and load more page the same organization through
                                    // setOrgUserApartList.
                                    userId = userOrgListBeans.get(0).getUserOrganization();
                                    setList(userOrgListBeans);
                                }

                            }

                        } else {
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.addressList.setVisibility(View.GONE);
                        binding.bookList.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                    binding.addressList.setVisibility(View.GONE);
                    binding.bookList.setVisibility(View.GONE);
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                }

                break;
            case 259://查询部门
                try {
                    if (result.isFlag()) {
                        if (result.getData() != null) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject object = jsonParser.parse(result.getData()).getAsJsonObject();
                            if (object != null) {
                                if (object.get("rows") != null) {
                                    Type type = new TypeToken<List<BookListBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<BookListBean> bookListBeans = gson.fromJson(object.get("rows").toString(), type);

                                    // Only a non-empty page reaches setBookList. An empty page, or
                                    // a failed flag, changes nothing except stopping the spinner.
                                    if (bookListBeans.size() > 0) {
                                        binding.bookList.setVisibility(View.VISIBLE);
                                        binding.empty.emptyView.setVisibility(View.GONE);
                                        setBookList(bookListBeans);
                                    }


                                } else {
                                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                                    binding.addressList.setVisibility(View.GONE);
                                    binding.bookList.setVisibility(View.GONE);
                                }
                            } else {
                                binding.empty.emptyView.setVisibility(View.VISIBLE);
                                binding.addressList.setVisibility(View.GONE);
                                binding.bookList.setVisibility(View.GONE);
                            }

                        }
                    }


                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    binding.bookList.setVisibility(View.GONE);
                }
                break;
            case 260://查询公司或等级下的成员列表
                try {
                    if (result.isFlag()) {
                        if (result.getData() != null) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject object = jsonParser.parse(result.getData()).getAsJsonObject();
                            if (object != null) {
                                if (object.get("rows") != null) {
                                    Type type = new TypeToken<List<UserOrgListBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // Forces member mode before setList, which then applies the
                                    // page-1 empty check and the paging rules.
                                    List<UserOrgListBean> userOrgListBeans = gson.fromJson(object.get("rows").toString(), type);
                                    binding.addressList.setVisibility(View.VISIBLE);
                                    binding.empty.emptyView.setVisibility(View.GONE);
                                    binding.bookList.setVisibility(View.GONE);
                                    setList(userOrgListBeans);
                                } else {
                                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                                    binding.addressList.setVisibility(View.GONE);
                                    binding.bookList.setVisibility(View.GONE);
                                }
                            } else {
                                binding.empty.emptyView.setVisibility(View.VISIBLE);
                                binding.addressList.setVisibility(View.GONE);
                                binding.bookList.setVisibility(View.GONE);
                            }


                        } else {
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                        }

                    } else {
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                        binding.addressList.setVisibility(View.GONE);
                        binding.bookList.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    binding.bookList.setVisibility(View.GONE);
                }
                break;
            case 262://添加最近联系人
                try {
                    // On success it posts an EventBusEvent with position "nearlink" for any
                    // subscriber; failures and parse errors are ignored.
                    if (result.isFlag()) {
                        EventBusEvent eventBusEvent = new EventBusEvent();
                        eventBusEvent.setPosition("nearlink");
                        EventBus.getDefault().post(eventBusEvent);
                    }
                } catch (Exception e) {

                }

                break;
        }

        return false;
    }


    /**
     * Sticky delivery hands over the last ShareMessageEvent posted before registration; blank data
     * leaves share mode off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onGetMessage(ShareMessageEvent event) {
        if (ScStringUtil.isNotBlank(event.getShareData())) {
            share = true;
            addressShareBean = new Gson().fromJson(event.getShareData(),AddressShareBean.class);
        }
    }

    /**
     * Posted by the share popup's callbacks; it unregisters this screen and closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFlag(ShareMessageFlagEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every sticky event keeps an old ShareMessageEvent from putting the next screen
        // that registers into share mode.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Routes the back and search clicks by view id.
     */
    private class MyClick extends OnClickNoRepeatListener {
        private Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View view) {
            int id = view.getId();
            if (id == R.id.app_back) {
                finish();
            } else if (id == R.id.rl_search) {
                // In share mode the bean is re-posted as a sticky event before the search screen
                // opens, so a subscriber that registers later still receives it.
                if (share) {
                    ShareMessageEvent event = new ShareMessageEvent();
                    event.setShareData(new Gson().toJson(addressShareBean));
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                }
                ScActivityUtil.start(activity, AddressSearchActivity.class);
            }
        }
    }
}
