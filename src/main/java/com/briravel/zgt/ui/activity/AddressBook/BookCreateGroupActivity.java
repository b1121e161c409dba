/*
 * Browses an organization tree one page at a time so the user can pick people for a group chat,
 * shows a selected count out of 100, and hands the picks back to the caller. Each request goes
 * through WstRestClient with a message code, and handleMessage sorts the replies by that code.
 * Sub-organization pages go to setBookList and member pages go to setList. Clicks in the
 * breadcrumb, organization and member adapters move through the tree or toggle picks. Everything
 * shares addList, the paging fields and mOrgList. initView must run before initData, because
 * setOrgTipsList() and every request use the lists and handler that initView creates.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressTipsAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.BookListAdapter;
import com.briravel.zgt.ui.adapter.AddressAdapter.CreateGroupAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookCreateGroupActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Assigned in getInflater; every view access below goes through it, so getInflater must run
     * before initView or initData.
     */
    private ActivityCreategroupBinding binding;
    /**
     * Breadcrumb path shown in rvTips, from the root down; the last entry is the level on screen.
     * The tips click handler cuts it back, and the organization click handler appends to it.
     */
    private List<UserOrgBean> mOrgList;
    private AddressTipsAdapter tipsAdapter;
    private CreateGroupAdapter adapter;
    private BookListAdapter bookListAdapter;
    Activity activity;
    private Handler handler;
    /**
     * Members of the organization on screen. Whether it is empty also tells onLoadMore which of
     * the two queries to page.
     */
    private List<UserOrgListBean> mOrgPerList;
    /**
     * Sub-organizations of orgId, shown in bookList.
     */
    private List<BookListBean> mBookList;
    /**
     * One-based page number shared by both paged queries; every navigation and every
     * pull-to-refresh resets it to 1.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    private String orgId = "";
    private String userId = "";
    /**
     * When "1", rows flagged pin-hidden or meeting-hidden ignore clicks.
     */
    private String program = "";
    /**
     * When "1", a single click returns that person as a UserInfo instead of building a multi-pick
     * list.
     */
    private String contact = "";
    /**
     * People picked in this flow, matched by outUserId. It survives paging and the search round
     * trip and is returned as JSON by btn_add.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    /**
     * Count of existing group members, stored as text and parsed with Integer.valueOf each time
     * the counter is drawn, so it must hold a decimal integer. For example, "3" plus two picks
     * shows 5/100.
     */
    private String total = "0";
    private int num = 0;
    /**
     * Set when a member page returns fewer than pageSize rows; from then on onLoadMore only stops
     * its spinner.
     */
    private boolean isComplete = false;
    /**
     * Same as isComplete, but for the sub-organization pages.
     */
    private boolean isComplete_book = false;
    private Conversation.ConversationType conversationType;
    /**
     * When set, rows already checked without addTag "1" (existing members) cannot be unticked, and
     * it is sent as groupId with every member query.
     */
    private String groupid;

    @Override
    protected View getInflater() {
        binding = ActivityCreategroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // id is the organization to open; type "1" means id's members are listed instead of its
        // sub-organizations.
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        String addlist = getIntent().getStringExtra("addlist");

        if (getIntent().getStringExtra("program") != null) {
            binding.title.appTitleName.setText("通讯录");
        }
        // Adding to an existing group: the counter starts from the member count passed as total.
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
        // Restores earlier picks. The counter is total plus the picks, so total "3" and two
        // entries give 5/100. Any parse error is swallowed and leaves the counter as it was.
        if (addlist != null){
            try {
                addList = new Gson().fromJson(addlist, new TypeToken<List<UserOrgListBean>>() {
                }.getType());
                binding.txtAddsize.setText("已选：" + String.valueOf(addList.size() )+ "/100");
                num = Integer.valueOf(total) + addList.size();
                binding.txtAddsize.setText("已选：" + String.valueOf(num) + "/100");
            }catch (Exception e){

            }
        }
        // With a start id, the breadcrumb path is fetched from the server (reply 275) alongside
        // the first list page.
        if (StringUtils.isNotBlank(id)){
            setOrgTipsList(id);
            if ("1".equals(type)) {
                setOrgUserApartList(id);
            }else {
                setOrgApartList(id);
            }
        }else {
            // No start id given: open the root of the address book
            setOrgTipsList();
            // orgId must be set here too, or load-more and refresh would query with an empty id.
            orgId = "1991c39e428947efa27cb3bdd74a69d4";
            setOrgApartList("1991c39e428947efa27cb3bdd74a69d4");
        }
    }

    @Override
    protected void initView() {
        activity = this;
        // Bound to the creating thread's looper, so request replies run handleMessage on the UI
        // thread.
        handler = new Handler(this);
        conversationType = Conversation.ConversationType.PRIVATE;
        binding.title.appBack.setVisibility(View.VISIBLE);
        binding.title.appTitleName.setText("创建群聊");
        binding.title.appRight.setVisibility(View.GONE);

        binding.title.appBack.setOnClickListener(new MyClick());
        binding.rlSearch.setOnClickListener(new MyClick());
        binding.btnAdd.setOnClickListener(new MyClick());

        // A static setter on SmartRefreshLayout that supplies a classic header with overscroll
        // bounce turned off.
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

                // A non-empty member list means members are on screen, so the next member page of
                // userId is fetched; otherwise the next sub-organization page of orgId. Message -1
                // matches no case in handleMessage, so it only ends the spinner.
                if (mOrgPerList.size() > 0) {
                    if (!isComplete) {
                        currentPageNo++;
                        setOrgUserApartList(userId);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }else {
                    if (!isComplete_book) {
                        currentPageNo++;
                        setOrgApartList(orgId);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts at page 1 and reloads whichever list is visible. The -1 message ends
                // the refresh animation right away instead of waiting for the reply.
                currentPageNo = 1;
                isComplete = false;
                isComplete_book = false;
                if (binding.bookList.isShown()){
                    setOrgApartList(orgId);
                }
                if (binding.addressList.isShown()){
                    setOrgUserApartList(userId);
                }
                handler.sendEmptyMessage(-1);
            }
        });

        initList();
    }


    private void initList(){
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
                // In program mode, hidden rows are ignored entirely.
                if ("1".equals(program)) {
                    if ("1".equals(mOrgPerList.get(position).getIsPinHidden())) {
                        return;
                    }
                }
                if ("1".equals(program)) {
                    if ("1".equals(mOrgPerList.get(position).getIsMeetingHidden())) {
                        return;
                    }
                }
                // Single-pick mode returns at once: the result carries outUserId, userName and a
                // Uri of userImg, or a null Uri when there is no image. addList is not touched.
                if ("1".equals(contact)){
                    UserInfo userInfo = new UserInfo(
                            mOrgPerList.get(position).getOutUserId(), mOrgPerList.get(position).getUserName(), mOrgPerList.get(position).getUserImg() == null ? null : Uri.parse(mOrgPerList.get(position).getUserImg()));

                    Intent intent = new Intent();
                    intent.putExtra("contact",userInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }else {
                    // In the normal mode, the row for the signed-in user (myUserId equal to
                    // outUserId) cannot be picked.
                    if (mOrgPerList.get(position).getMyUserId().equals(mOrgPerList.get(position).getOutUserId())) {
                        return;
                    }
                }

                // When adding to an existing group, a row that is checked but lacks addTag "1" is
                // already a member and stays locked.
                if (mOrgPerList.get(position).isChecked() && ScStringUtil.isNotBlank(groupid) && !"1".equals(mOrgPerList.get(position).getAddTag())) {
                    return;
                }
                // Checking marks the row with addTag "1" and appends it. Unchecking drops the
                // addList entries with the same outUserId.
                if (!mOrgPerList.get(position).isChecked()) {
                    mOrgPerList.get(position).setChecked(true);
                    mOrgPerList.get(position).setAddTag("1");
                    addList.add(mOrgPerList.get(position));
                } else {
                    mOrgPerList.get(position).setChecked(false);
                    if (addList.size() > 0){
                        for (int i=0;i<addList.size();i++){
                            if (addList.get(i).getOutUserId().equals(mOrgPerList.get(position).getOutUserId())){
                                addList.remove(i);
                            }
                        }
                    }
                }
                // Counter is existing members plus picks, e.g. total "0" with three picks shows
                // 3/100.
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
                // The last crumb is the current level, so clicking it reloads nothing.
                if (position == mOrgList.size() - 1) {
                    return;
                }

                // Keeps crumbs 0 through position: with path A > B > C, clicking A (position 0)
                // keeps only A and loads A's sub-organizations.
                List<UserOrgBean> orgList = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    orgList.add(mOrgList.get(i));
                }

                mOrgList.clear();
                mOrgList.addAll(orgList);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                // Members are cleared so that onLoadMore pages sub-organizations again.
                if (mOrgPerList.size()>0){
                    mOrgPerList.clear();
                }
                orgId = mOrgList.get(position).getOrgId();
                isComplete_book = false;
                isComplete = false;
                currentPageNo = 1;
                setOrgApartList(orgId);
            }
        });

        bookListAdapter = new BookListAdapter(this,mBookList);
        bookListAdapter.setOnItemClickBtnListener(new BookListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Pushes the clicked organization onto the breadcrumb before loading it.
                UserOrgBean userOrgBean = new UserOrgBean();
                userOrgBean.setOrgName(mBookList.get(position).getOrganizationShortname());
                userOrgBean.setOrgId(mBookList.get(position).getId());

                mOrgList.add(userOrgBean);
                tipsAdapter.setNewInstance(mOrgList);
                tipsAdapter.notifyDataSetChanged();
                userId = mBookList.get(position).getId();
                // isHasUser "1" switches to its member list. Any other value drills into its
                // sub-organizations and makes it the new orgId.
                if ("1".equals(mBookList.get(position).getIsHasUser())) {
                    currentPageNo = 1;
                    isComplete = false;
                    isComplete_book = false;
                    binding.bookList.setVisibility(View.GONE);
                    binding.addressList.setVisibility(View.VISIBLE);
                    setOrgUserApartList(mBookList.get(position).getId());
                }else {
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
     * Handles one page of members. Page 1 replaces the list and decides between the list and the
     * empty view; later pages append. A page shorter than pageSize marks the end, so pages of 10
     * and then 4 stop after the second. Picks are then re-applied by outUserId so they stay ticked
     * across pages and levels.
     */
    private void setList(List<UserOrgListBean> list) {
        if (currentPageNo == 1) {
            if (list == null || list.size() == 0) {
                binding.addressList.setVisibility(View.GONE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.addressList.setVisibility(View.VISIBLE);
                binding.bookList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }
        // Returns before anything is stored if the member adapter is not built yet.
        if (adapter == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            isComplete = true;
            return;
        }
        if (list.size() < pageSize) {
            isComplete = true;
        }
        if (currentPageNo == 1) {
            mOrgPerList.clear();
            mOrgPerList.addAll(list);
        } else {
            mOrgPerList.addAll(list);
        }
        binding.bookList.setVisibility(View.GONE);
        binding.addressList.setVisibility(View.VISIBLE);
        if (addList.size() > 0){
            for (int i=0;i<mOrgPerList.size();i++){
                for (int j=0;j<addList.size();j++){
                    if (addList.get(j).getOutUserId().equals(mOrgPerList.get(i).getOutUserId())){
                        mOrgPerList.get(i).setChecked(true);
                        mOrgPerList.get(i).setAddTag("1");
                    }
                }
            }
        }
        adapter.setNewInstance(mOrgPerList);
        adapter.setContact(contact);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same paging rules as setList, applied to sub-organization pages and the isComplete_book
     * flag.
     */
    private void setBookList(List<BookListBean> list) {

        if (currentPageNo == 1){
            if (list == null || list.size() == 0) {
                binding.bookList.setVisibility(View.GONE);
                binding.addressList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.bookList.setVisibility(View.VISIBLE);
                binding.addressList.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.GONE);
            }
        }

        // Guards on the member adapter, which initList builds together with bookListAdapter.
        if (adapter == null) {
            return;
        }

        if (list == null || list.size() == 0) {
            isComplete_book = true;
            return;
        }

        if (list.size() < pageSize) {
            isComplete_book = true;
        }

        if (currentPageNo == 1) {
            mBookList.clear();
            mBookList.addAll(list);
        } else {
            mBookList.addAll(list);
        }

        binding.bookList.setVisibility(View.VISIBLE);
        binding.addressList.setVisibility(View.GONE);
        bookListAdapter.setNewInstance(mBookList);
        bookListAdapter.notifyDataSetChanged();
    }
    /**
     * Root breadcrumb built locally with the fixed root id; no request is made.
     */
    private void setOrgTipsList() {
        UserOrgBean userOrgBean = new UserOrgBean();
        userOrgBean.setOrgName("通讯录");
        userOrgBean.setOrgId("1991c39e428947efa27cb3bdd74a69d4");
        mOrgList.add(userOrgBean);
    }
    /**
     * Fetches the breadcrumb path for id; the reply arrives as message 275.
     */
    private void setOrgTipsList(String id){
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserOrgListById",
                HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 275);
    }
    /**
     * Requests page currentPageNo of id's sub-organizations; the reply arrives as message 259.
     */
    private void setOrgApartList(String id) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("token", application.getToken());
        WstRestClient.getInstance().apiRequest("/addressBook/queryOrgListPage",
                HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 259);
    }

    /**
     * Requests page currentPageNo of id's members, with the current groupid; the reply arrives as
     * message 260.
     */
    private void setOrgUserApartList(String id){
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getToken());
        params.put("organizationId", id);
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("groupId", groupid);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserByOrgIdPage",
                HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 260);
    }
    /**
     * Every message, including -1, ends the refresh and load-more spinners after 100 ms and closes
     * the loading dialog. Parse errors in each branch are swallowed. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {

        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        ScLoading.dismiss(activity);
        switch (msg.what) {
            // On success, posts an EventBus event with position "nearlink".
            case 262:
                try {
                    if (soapResult.isFlag()) {
                        EventBusEvent eventBusEvent = new EventBusEvent();
                        eventBusEvent.setPosition("nearlink");
                        EventBus.getDefault().post(eventBusEvent);
                    }
                } catch (Exception e) {

                }
                break;
            // The reply is a JSON object whose "rows" array holds the members. No rows, a false
            // flag or null data shows the empty view.
            case 260:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("rows") != null) {
                            List<UserOrgListBean> orgBeanList = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<UserOrgListBean>>() {
                            }.getType());
                            if (orgBeanList != null){
                                binding.addressList.setVisibility(View.VISIBLE);
                                setList(orgBeanList);
                            }
                        }else {
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                        }
                    }else {
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                        binding.addressList.setVisibility(View.GONE);
                        binding.bookList.setVisibility(View.GONE);
                    }

                } catch (Exception e) {

                }
                break;
            // Replaces mOrgList with a new list object and hands it to the tips adapter. Later
            // breadcrumb clicks read this field, so they work on the server's path.
            case 275:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        mOrgList = new Gson().fromJson(soapResult.getData(), new TypeToken<List<UserOrgBean>>() {
                        }.getType());
                        tipsAdapter.setNewInstance(mOrgList);
                        tipsAdapter.setMyData(mOrgList);
                    }

                } catch (Exception e) {

                }
                break;
            // Same "rows" parsing for sub-organizations; a false flag changes nothing but the
            // spinners.
            case 259:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("rows") != null) {
                            List<BookListBean> orgBeanList = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<BookListBean>>() {
                            }.getType());
                            if (orgBeanList != null){
                                binding.bookList.setVisibility(View.VISIBLE);
                                binding.empty.emptyView.setVisibility(View.GONE);
                                setBookList(orgBeanList);
                            }
                        }else {
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                            binding.addressList.setVisibility(View.GONE);
                            binding.bookList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Debounced clicks for back, search and confirm.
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

                    // Search gets the current picks, the group context and program, and reports
                    // back under request code 5.
                    intent = new Intent(activity,GroupSearchActivity.class);

                    if (addList.size() > 0){
                        intent.putExtra("addlist",new Gson().toJson(addList));
                    }
                    if (ScStringUtil.isNotBlank(groupid)){
                        intent.putExtra("groupid",groupid);
                        intent.putExtra("total",total);
                    }
                    intent.putExtra("program",program);
                    ScActivityUtil.startForResult(activity,intent,5);

                    break;
                case R.id.btn_add:
                    // Returns all picks as JSON; with none picked this is an empty JSON array.
                    Intent intentadd = new Intent();
                    intentadd.putExtra("addlist",new Gson().toJson(addList));
                    setResult(RESULT_OK,intentadd);
                    finish();
                    break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 5 (search) is handled, and only when it reports RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    String addlist = data.getStringExtra("addlist");
                    // The search result replaces the picks outright, and the counter is recomputed
                    // from total.
                    addList.clear();
                    addList = new Gson().fromJson(addlist, new TypeToken<List<UserOrgListBean>>() {}.getType());
                    int count = Integer.valueOf(total) + addList.size();
                    binding.txtAddsize.setText("已选：" + String.valueOf(count) + "/100");
                    if (addList.size() > 0){
                        // First unticks every row this flow had picked (addTag "1"), then re-ticks
                        // the rows found in the returned list. Existing members without the tag
                        // keep their check.
                        for (int i=0;i<mOrgPerList.size();i++){
                            if ("1".equals(mOrgPerList.get(i).getAddTag())){
                                mOrgPerList.get(i).setChecked(false);
                            }
                        }
                        for (int i=0;i<mOrgPerList.size();i++){
                            for (int j=0;j<addList.size();j++){
                                if (addList.get(j).getOutUserId().equals(mOrgPerList.get(i).getOutUserId())){
                                    mOrgPerList.get(i).setChecked(true);
                                    mOrgPerList.get(i).setAddTag("1");
                                }
                            }
                        }
                    }else {
                        // With no picks returned, every row this flow had picked is unticked.
                        for (int i=0;i<mOrgPerList.size();i++){
                            if ("1".equals(mOrgPerList.get(i).getAddTag())){
                                mOrgPerList.get(i).setChecked(false);
                            }
                        }
                    }

                    adapter.setNewInstance(mOrgPerList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }
    }
}
