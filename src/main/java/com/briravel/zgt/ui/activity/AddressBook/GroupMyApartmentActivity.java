/*
 * Lets the user walk an organization's department tree and pick people, either to add to a group
 * or, in contact mode, to return a single person. initData fires two requests, one for the
 * department path and one for the first page of contacts. WstRestClient posts each response to
 * handler under a request code, and handleMessage parses the rows with Gson and hands them to
 * setList (people) or setBookList (sub-departments). Both lists share currentPageNo, and the
 * breadcrumb and department taps reset it before loading again. Picks gather in addList, which
 * round-trips as JSON with the search screen (request code 5) and becomes this activity's result.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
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
import com.briravel.zgt.databinding.ActivityCreategroupBinding;
import com.briravel.zgt.entity.BookListBean;
import com.briravel.zgt.entity.UserOrgBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressTipsAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.BookListAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.CreateGroupAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * 我的部门：选择群成员
* */
public class GroupMyApartmentActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    private ActivityCreategroupBinding binding;

    /**
     * Holds this activity as the Context for the loading dialog and for starting the search
     * screen.
     */
    Activity activity;
    /**
     * Built in initView with this activity as its Callback, so every WstRestClient response
     * arrives in handleMessage, told apart by the request code passed as the last argument.
     */
    private Handler handler;
    /**
     * One page counter is shared by the people and department lists. Each drill-down, breadcrumb
     * tap and refresh sets it back to 1, and setList/setBookList replace rather than append when
     * it is 1.
     */
    private int currentPageNo = 1;
    /**
     * A page that comes back with fewer than this many rows marks its list as complete. For
     * example, 10 rows may mean more remain, while 7 rows ends paging.
     */
    private int pageSize = 10;
    /**
     * Breadcrumb path shown in rvTips; the last entry is the department currently open.
     */
    private List<UserOrgBean> mOrgList;
    /**
     * People rows shown in addressList. Whether it is empty decides which list onLoadMore pages.
     */
    private List<UserOrgListBean> mOrgPerList;
    /**
     * Sub-department rows shown in bookList.
     */
    private List<BookListBean> mBookList;
    private AddressTipsAdapter tipsAdapter;
    private CreateGroupAdapter adapter;
    private BookListAdapter bookListAdapter;
    private String orgId = "";//当前部门ID
    private String userId = "";//当前人员列表所在部门ID
    private String phone = "";
    private Conversation.ConversationType conversationType;
    /**
     * groupid is set only when the caller passes a groupid extra. It is sent as groupId, and when
     * it is not blank, rows already checked without addTag "1" cannot be unchecked.
     */
    private String groupid, program = "";
    /**
     * Set by setList on an empty or short page. After that, onLoadMore only sends -1 to end the
     * spinner and makes no request.
     */
    private boolean isComplete = false;//是否加载到底部
    private boolean isComplete_book = false;//是否加载到底部
    /**
     * People picked so far, matched to rows by getOutUserId. It is serialized with Gson for the
     * result and for the search screen.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    /**
     * Count of existing members, kept as a String and parsed with Integer.valueOf each time the
     * counter is drawn. It defaults to "0" when no group is given.
     */
    private String total = "0";
    /**
     * Last selected count shown, equal to total plus addList.size().
     */
    private int num = 0;
    /**
     * When "1", a tap on a person returns that person as a UserInfo instead of toggling a
     * selection.
     */
    private String contact = "";


    @Override
    protected View getInflater() {
        // binding is created here, and every other method reads its views through it.
        binding = ActivityCreategroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        conversationType = Conversation.ConversationType.PRIVATE;
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appTitleName.setText("我的部门");
        binding.title.appRight.setVisibility(View.GONE);
        binding.title.appBack.setOnClickListener(new MyClick());
        binding.rlSearch.setOnClickListener(new MyClick());
        binding.btnAdd.setOnClickListener(new MyClick());
        //全局设置刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);//关闭越界回弹功能
                return new ClassicsHeader(context);
            }
        });
        //设置刷新加载监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The list to page is chosen by whether people rows exist, not by which view is
                // visible. The page number goes up before the request, so the response is
                // appended.
                if (mOrgPerList.size() > 0) {
                    if (!isComplete) {
                        currentPageNo++;//页码+1
                        setOrgUserApartList(userId);//加载人员数据
                    } else {
                        // The -1 message matches no case in handleMessage, but it still reaches
                        // the finishRefresh/finishLoadMore calls there, which ends the gesture.
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    if (!isComplete_book) {
                        currentPageNo++;//页码+1
                        setOrgApartList(orgId);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both completion flags are cleared, then each visible list reloads from page 1.
                // If both views were shown, both requests would go out.
                currentPageNo = 1;//页码归位
                isComplete = false;//加载完毕状态
                isComplete_book = false;//加载完毕状态
                if (binding.bookList.isShown()) {
                    setOrgApartList(orgId);
                }
                if (binding.addressList.isShown()) {
                    setOrgUserApartList(userId);
                }
                // Ends the pull gesture at once. The real response later calls finishRefresh again
                // through handleMessage.
                handler.sendEmptyMessage(-1);
            }
        });
        initList();
    }

    @Override
    protected void initData() {
        // A groupid extra means members are being added to an existing group. total is read only
        // in this branch, so without a groupid it stays "0".
        if (getIntent().getStringExtra("groupid") != null) {
            groupid = getIntent().getStringExtra("groupid");
            total = getIntent().getStringExtra("total");
            binding.txtAddsize.setText("已选：" + total + "/100");
        }
        if (getIntent().getStringExtra("program") != null) {
            program = getIntent().getStringExtra("program");
        }
        if (getIntent().getStringExtra("contact") != null) {
            contact = getIntent().getStringExtra("contact");
        }
        // Requests 257 (department path) and 258 (first contacts page) go out together. Each one
        // shows the loading dialog, and the first response to arrive dismisses it.
        setOrgTipsList();
        setOrgPersonList();
        // Restores an earlier selection passed in by the caller. For example, with total "4" and 3
        // entries, the counter reads 已选：7/100. If parsing fails or total is not numeric, the
        // counter keeps its earlier text.
        String addListJson = getIntent().getStringExtra("addlist");
        if (addListJson != null) {
            try {
                addList = new Gson().fromJson(addListJson, new TypeToken<List<UserOrgListBean>>() {
                }.getType());
                int count = Integer.valueOf(total) + addList.size();
                num = count;
                binding.txtAddsize.setText("已选：" + String.valueOf(num) + "/100");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clicks on the title, search bar and add button go through MyClick, so this interface method
     * has no work.
     */
    @Override
    public void onClick(View v) {

    }

    /*
     * 联系人列表
     * */

    private void initList() {
        // The adapters are given the same list instances as the fields. Editing mOrgPerList,
        // mOrgList or mBookList and then calling notifyDataSetChanged is how the UI updates.
        binding.addressList.setLayoutManager(new LinearLayoutManager(this));
        binding.bookList.setLayoutManager(new LinearLayoutManager(this));
        mOrgList = new ArrayList<>();
        mOrgPerList = new ArrayList<>();
        mBookList = new ArrayList<>();
        adapter = new CreateGroupAdapter(this, mOrgPerList);
        binding.addressList.setAdapter(adapter);
        adapter.setOnItemClickBtnListener(new CreateGroupAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //不可见的人员
                if ("1".equals(program) && "1".equals(mOrgPerList.get(position).getIsPinHidden())) {
                    return;
                }
                if ("1".equals(program) && "1".equals(mOrgPerList.get(position).getIsMeetingHidden())) {
                    return;
                }
                // Contact mode builds a UserInfo from the row's outUserId, name and image Uri
                // (null if there is no image), returns it with RESULT_OK and closes the screen
                // without touching addList.
                if ("1".equals(contact)) {//提供联系人信息
                    String userImg = mOrgPerList.get(position).getUserImg();
                    UserInfo userInfo = new UserInfo(mOrgPerList.get(position).getOutUserId(), mOrgPerList.get(position).getUserName(), userImg == null ? null : Uri.parse(userImg));
                    Intent intent = new Intent();
                    intent.putExtra("contact", userInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // The current user's own row is skipped. Any exception here, such as a null
                // getMyUserId, is swallowed and the row stays selectable.
                try {
                    if (mOrgPerList.get(position).getMyUserId().equals(mOrgPerList.get(position).getOutUserId())) {//跳过本人
                        return;
                    }
                } catch (Exception e) {
                }
                // When adding to an existing group, a row that is checked but lacks addTag "1"
                // came from the server as an existing member, so it stays locked.
                if (mOrgPerList.get(position).isChecked() && ScStringUtil.isNotBlank(groupid) && !"1".equals(mOrgPerList.get(position).getAddTag())) {
                    return;
                }
                //不为已选人员时可选
                if (!mOrgPerList.get(position).isChecked()) {
                    // addTag "1" marks the row as picked on this screen, which keeps it removable
                    // and lets onActivityResult uncheck it later.
                    mOrgPerList.get(position).setChecked(true);
                    mOrgPerList.get(position).setAddTag("1");
                    addList.add(mOrgPerList.get(position));
                } else {//否则取消选中
                    mOrgPerList.get(position).setChecked(false);
                    if (addList.size() > 0) {
                        // Removes addList entries whose outUserId matches the tapped row.
                        for (int i = 0; i < addList.size(); i++) {
                            if (addList.get(i).getOutUserId().equals(mOrgPerList.get(position).getOutUserId())) {
                                addList.remove(i);
                            }
                        }
                    }
                }
                // For example, with total "2" and 3 picks, num is 5 and the counter reads
                // 已选：5/100.
                num = Integer.valueOf(total) + addList.size();
                binding.txtAddsize.setText("已选：" + String.valueOf(num) + "/100");
                adapter.setNewInstance(mOrgPerList);
                adapter.notifyDataSetChanged();
            }
        });

        binding.rvTips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tipsAdapter = new AddressTipsAdapter(this, mOrgList);
        binding.rvTips.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickBtnListener(new AddressTipsAdapter.onItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // A tap on the last crumb, the department already open, does nothing.
                if (position == mOrgList.size() - 1) {
                    return;
                }
                // Clearing the people rows makes onLoadMore page departments from now on.
                if (mOrgPerList.size() > 0) {
                    mOrgPerList.clear();
                }
                // Cuts the path back to the tapped crumb, inclusive. For example, with path A>B>C,
                // a tap at position 1 keeps A and B and then loads B's sub-departments.
                List<UserOrgBean> bookLists = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    bookLists.add(mOrgList.get(i));
                }
                mOrgList.clear();
                mOrgList.addAll(bookLists);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                currentPageNo = 1;//页码归位
                isComplete = false;//加载完毕状态
                isComplete_book = false;//加载完毕状态
                // orgId follows the tapped crumb, so refresh and load-more of the department list
                // use it.
                orgId = mOrgList.get(position).getOrgId();
                setOrgApartList(orgId);//加载部门数据
            }
        });
        bookListAdapter = new BookListAdapter(this, mBookList);
        bookListAdapter.setOnItemClickBtnListener(new BookListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPageNo = 1;//页码归位
                // Drilling into a department adds it to the breadcrumb path before choosing what
                // to load.
                UserOrgBean userOrgBean = new UserOrgBean();
                userOrgBean.setOrgName(mBookList.get(position).getOrganizationShortname());
                userOrgBean.setOrgId(mBookList.get(position).getId());
                mOrgList.add(userOrgBean);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                // userId is set to the tapped department's id in both branches, and the people
                // paging uses it as organizationId.
                userId = mBookList.get(position).getId();
                // A department with isHasUser "1" shows its people. Any other value shows its
                // sub-departments.
                if ("1".equals(mBookList.get(position).getIsHasUser())) {//是否含有用户，含有则加载人员列表
                    currentPageNo = 1;//页码归位
                    isComplete = false;//加载完毕状态
                    isComplete_book = false;//加载完毕状态
                    binding.bookList.setVisibility(View.GONE);
                    binding.addressList.setVisibility(View.VISIBLE);
                    setOrgUserApartList(mBookList.get(position).getId());//加载用户数据
                } else {
                    binding.bookList.setVisibility(View.VISIBLE);
                    binding.addressList.setVisibility(View.GONE);
                    orgId = mBookList.get(position).getId();
                    currentPageNo = 1;//页码归位
                    isComplete = false;//加载完毕状态
                    isComplete_book = false;//加载完毕状态
                    setOrgApartList(mBookList.get(position).getId());//加载部门数据
                }
            }
        });
        binding.bookList.setAdapter(bookListAdapter);
    }

    /*
     * 加载人员
     * */
    private void setList(List<UserOrgListBean> userOrgBeans) {
        // Visibility and the empty view are decided only on page 1, so an empty later page leaves
        // the current list on screen.
        if (currentPageNo == 1) {
            if (userOrgBeans == null || userOrgBeans.size() == 0) {
                binding.addressList.setVisibility(View.GONE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.addressList.setVisibility(View.VISIBLE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }
        // setList does nothing more until initList has built the adapter.
        if (adapter == null) {
            return;
        }
        if (userOrgBeans == null || userOrgBeans.size() == 0) {
            isComplete = true;//加载完毕状态
        } else {
            if (userOrgBeans.size() < pageSize) {
                isComplete = true;//加载完毕状态
            }
            // Page 1 replaces the rows, and later pages append.
            if (currentPageNo == 1) {
                mOrgPerList.clear();
                mOrgPerList.addAll(userOrgBeans);
            } else {
                mOrgPerList.addAll(userOrgBeans);
            }
            binding.bookList.setVisibility(View.GONE);
            binding.addressList.setVisibility(View.VISIBLE);
            // Rows whose outUserId is in addList are checked again, so picks survive paging,
            // refreshes and moves between departments. An exception here stops the marking
            // partway.
            try {
                if (addList.size() > 0) {
                    for (int i = 0; i < mOrgPerList.size(); i++) {
                        for (int j = 0; j < addList.size(); j++) {
                            if (addList.get(j).getOutUserId().equals(mOrgPerList.get(i).getOutUserId())) {
                                mOrgPerList.get(i).setChecked(true);
                                mOrgPerList.get(i).setAddTag("1");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            adapter.setNewInstance(mOrgPerList);
            // The contact mode flag is passed to the adapter again on each update.
            adapter.setContact(contact);
            adapter.notifyDataSetChanged();
        }
    }

    private void setBookList(List<BookListBean> userOrgBeans) {
        // Mirrors setList for sub-departments, using isComplete_book for the end of paging.
        if (currentPageNo == 1) {
            if (userOrgBeans == null || userOrgBeans.size() == 0) {
                binding.bookList.setVisibility(View.GONE);
                binding.addressList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.bookList.setVisibility(View.VISIBLE);
                binding.addressList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }
        if (adapter == null) {
            return;
        }
        if (userOrgBeans == null || userOrgBeans.size() == 0) {
            isComplete_book = true;//加载完毕状态
        } else {
            // A short page, such as 4 rows against pageSize 10, marks the department list
            // complete.
            if (userOrgBeans.size() < pageSize) {
                isComplete_book = true;//加载完毕状态
            }
            if (currentPageNo == 1) {
                mBookList.clear();
                mBookList.addAll(userOrgBeans);
            } else {
                mBookList.addAll(userOrgBeans);
            }
            binding.bookList.setVisibility(View.VISIBLE);
            binding.addressList.setVisibility(View.GONE);

            bookListAdapter.setNewInstance(mBookList);
            bookListAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 获取组织树目录
     * */
    private void setOrgTipsList() {
        // Request 257: its response replaces mOrgList with the department path for the breadcrumb.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());

        WstRestClient.getInstance().apiRequest("/addressBook/queryUserOrgListByToken", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 257);

    }


    /*
     * 全部联系人页码
     * */
    private void setOrgPersonList() {
        // Request 258: the first page of all contacts, scoped by groupId so the server can flag
        // existing members.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("groupId", groupid);
        WstRestClient.getInstance().apiRequest("/addressBook/queryOrgUserPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 258);

    }

    /*
     * 组织目录下部门页码
     * */
    private void setOrgApartList(final String item) {
        // Request 259: one page of sub-departments under the given id, shown through setBookList.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("id", item);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/addressBook/queryOrgListPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 259);

    }

    /*
     * 组织目录下人员页码
     * */
    private void setOrgUserApartList(String item) {
        // Request 260: one page of people in the given organization, shown through setList.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("organizationId", item);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("groupId", groupid);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserByOrgIdPage", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 260);

    }

    /*
     * 添加常用联系人
     * */
    private void addLinkUser(final String userId) {

        // Request 262: on success, the response posts an EventBus event with position "nearlink".
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("id", userId);

        WstRestClient.getInstance().apiRequest("/addressBook/addLinkUser", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 262);

    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message, including the -1 used to end gestures, stops the refresh and load-more
        // spinners after 100 ms and dismisses the loading dialog.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult result = (SoapResult) message.obj;
        ScLoading.dismiss(activity);
        switch (message.what) {
            case 257://组织目录
                try {
                    // On success, mOrgList is pointed at the parsed list, and later breadcrumb
                    // edits work on that new list. On failure, the error is shown, and error code
                    // "-2001" also logs the user out and opens HomeActivity. Parse errors are
                    // swallowed, and the old path stays.
                    if (result.isFlag() && result.getData() != null) {
                        List<UserOrgBean> bookLists = new Gson().fromJson(result.getData(), new TypeToken<List<UserOrgBean>>() {
                        }.getType());
                        mOrgList = bookLists;
                        tipsAdapter.setNewInstance(mOrgList);
                        tipsAdapter.setMyData(mOrgList);
                    } else {//请求错误时操作
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        if ("-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 258://全部联系人
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // data is a JSON object whose "rows" array is turned back into a string so
                        // Gson can read it as a typed list.
                        JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("rows") != null) {

                            List<UserOrgListBean> bookLists = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<UserOrgListBean>>() {
                            }.getType());
                            // The first row's organization becomes userId, so load-more and
                            // refresh of the all-contacts view continue through
                            // queryUserByOrgIdPage for that organization. With no rows userId
                            // is left as it is.
                            if (bookLists.size() > 0) {
                                userId = bookLists.get(0).getUserOrganization();
                            }
                            setList(bookLists);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 259://组织目录下部门页码（数据是部门）
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("rows") != null) {

                            List<BookListBean> bookLists = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<BookListBean>>() {
                            }.getType());
                            // An empty department page is still passed on, so setBookList can
                            // show the empty view or mark the end.
                            if (bookLists.size() > 0) {
                                binding.bookList.setVisibility(View.VISIBLE);
                                binding.empty.emptyView.setVisibility(View.GONE);
                            }
                            setBookList(bookLists);


                        } else {
                            // A response with no "rows" key shows the empty view and hides both
                            // lists.
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 260://组织目录下部门页码（数据是用户人员）
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("rows") != null) {

                            List<UserOrgListBean> bookLists = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<UserOrgListBean>>() {
                            }.getType());
                            // Visibility is set here for any non-empty page. setList sets it again
                            // on page 1 and handles empty pages.
                            if (bookLists.size() > 0) {
                                binding.addressList.setVisibility(View.VISIBLE);
                                binding.empty.emptyView.setVisibility(View.GONE);
                                binding.bookList.setVisibility(View.GONE);
                            }
                            setList(bookLists);
                        } else {
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 262://添加常用联系人
                try {
                    if (result.isFlag()) {
                        EventBusEvent eventBusEvent = new EventBusEvent();
                        eventBusEvent.setPosition("nearlink");
                        EventBus.getDefault().post(eventBusEvent);
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the search screen, request code 5, changes the selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    try {
                        String addListJson = data.getStringExtra("addlist");
                        addList.clear();
                        // The search screen's list replaces addList entirely, and the counter is
                        // worked out again from total.
                        addList = new Gson().fromJson(addListJson, new TypeToken<List<UserOrgListBean>>() {
                        }.getType());
                        int count = Integer.valueOf(total) + addList.size();
                        binding.txtAddsize.setText("已选：" + String.valueOf(count) + "/100");
                        // Matching rows are checked. If the returned list is empty, only rows with
                        // addTag "1" (picked here) are unchecked, so existing members stay
                        // checked.
                        if (addList.size() > 0) {
                            for (int i = 0; i < mOrgPerList.size(); i++) {
                                for (int j = 0; j < addList.size(); j++) {
                                    if (addList.get(j).getOutUserId().equals(mOrgPerList.get(i).getOutUserId())) {
                                        mOrgPerList.get(i).setChecked(true);
                                        mOrgPerList.get(i).setAddTag("1");
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < mOrgPerList.size(); i++) {
                                if ("1".equals(mOrgPerList.get(i).getAddTag())) {
                                    mOrgPerList.get(i).setChecked(false);
                                }
                            }
                        }

                        adapter.setNewInstance(mOrgPerList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
            }
        }
    }


    /**
     * Handles the title back button, the add button and the search bar through
     * OnClickNoRepeatListener.
     */
    private class MyClick extends OnClickNoRepeatListener {
        Intent i = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;
                case R.id.btn_add: {
                    Intent intent = new Intent();
                    // Returns the whole selection as JSON under "addlist", the same key initData
                    // and onActivityResult read.
                    intent.putExtra("addlist", new Gson().toJson(addList));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                case R.id.rl_search: {
                    i = new Intent(activity, GroupSearchActivity.class);
                    i.putExtra("program", program);
                    // addlist is sent only when something is picked, and groupid/total only when a
                    // group is set. Request code 5 is the code onActivityResult handles.
                    if (addList.size() > 0) {
                        i.putExtra("addlist", new Gson().toJson(addList));
                    }
                    if (ScStringUtil.isNotBlank(groupid)) {
                        i.putExtra("groupid", groupid);
                        i.putExtra("total", total);
                    }
                    ScActivityUtil.startForResult(activity, i,5);
                    break;
                }

            }
        }
    }
}
